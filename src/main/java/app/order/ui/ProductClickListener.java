/*
 * Handles a product row's action button. With openExternal set, it opens the product's external
 * link through ACTION_VIEW. Otherwise it starts ProductInfoActivity with the product parcelled
 * under "productInfo".
 */
package app.order.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.id.cashaku.ui.ProductInfoActivity;

import home.HomeProductItem;

import java.util.Objects;

/**
 * Button click listener
 */
public final class ProductClickListener implements View.OnClickListener{

  public final ProductAdapter adapter;
  public final boolean openExternal;
  public final HomeProductItem item;

  public ProductClickListener(ProductAdapter adapter, boolean openExternal, HomeProductItem item){
    this.adapter=adapter;
    this.openExternal=openExternal;
    this.item=item;
  }

  @Override
  public final void onClick(View v){
    Objects.requireNonNull(adapter);
    if(openExternal){
      Context context=adapter.getContext();
      String productUrl=item.product.getExternalLink();
      Intent intent=new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      // If no installed app handles this link, startActivity throws ActivityNotFoundException,
      // which is not caught here.
      intent.setData(Uri.parse(productUrl));
      context.startActivity(intent);
      return;
    }
    Intent intent=new Intent(adapter.getContext(), ProductInfoActivity.class);
    Bundle bundle=new Bundle();
    bundle.putParcelable("productInfo", item.product);
    intent.putExtras(bundle);
    adapter.getContext().startActivity(intent);
  }
}
