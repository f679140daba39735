package app.order.ui;

import android.content.Intent;
import android.view.View;

import com.id.cashaku.ui.CertifyActivity;

import java.util.Objects;

/**
 * VerifyClickListener: click action when press unselected verify item
 */
public final class VerifyClickListener implements View.OnClickListener{

  public final VerifyItemAdapter adapter;
  public final String status;
  public final String certifyType;

  public VerifyClickListener(
      VerifyItemAdapter adapter, String status, String certifyType
  ){
    this.adapter=adapter;
    this.status=status;
    this.certifyType=certifyType;
  }

  @Override
  public final void onClick(View v){
    Objects.requireNonNull(adapter);
    // Only status "0" opens the certification screen, and other statuses ignore the click. status
    // must be non-null, or equals throws.
    if(status.equals("0")){
      Intent intent=new Intent(adapter.getContext(), CertifyActivity.class);
      intent.putExtra("comeCertifyType", certifyType);
      // The product id comes from the adapter, so clicks on every row carry the same product.
      intent.putExtra("comeCertifyProductId", adapter.productId);
      adapter.getContext().startActivity(intent);
    }
  }
}
