/*
 * Lists the verification steps for one product. Each row gets a title looked up from its certify
 * type, and its connector lines are hidden above the first row and below the last. Each row also
 * gets an icon and button chosen by its status. Status "1" shows a done icon and an inert button.
 * Status "0" shows a pending icon, and only the first such row bound gets an active button, whose
 * VerifyClickListener opens certification with this adapter's product id. Rows with other statuses
 * keep whatever the recycled view last showed.
 */
package app.order.ui;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.id.cashaku.ui.view.ImageTextView;
import com.kilkre.pinjol.R;

import app.constant.CertifyType;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import model.ProductDetail;

public final class VerifyItemAdapter extends BaseQuickAdapter{

  /**
   * Static, and filled again by each constructor call; keys are CertifyType values and values are
   * title string ids.
   */
  public static final HashMap TITLE_RES_BY_TYPE;
  /**
   * Set by the first status "0" row bound, which is kept in armedItem. Later status "0" rows get
   * the disabled button; that first row keeps its button when it is bound again after scrolling.
   */
  public boolean actionArmed=false;
  public ProductDetail.VerifyItem armedItem;
  public final String productId;

  static{
    TITLE_RES_BY_TYPE=new HashMap<>();
  }

  public VerifyItemAdapter(String productId, List<ProductDetail.VerifyItem> data){
    super(R.layout.product_detail_vertify_item, data);

    this.productId=productId;
    TITLE_RES_BY_TYPE.put(CertifyType.IDENTIFY, R.string.identify_title);
    TITLE_RES_BY_TYPE.put(CertifyType.CONTACTS, R.string.contacts_title);
    TITLE_RES_BY_TYPE.put(CertifyType.BASE_INFO, R.string.base_info_title);
    TITLE_RES_BY_TYPE.put(CertifyType.JOB_INFO, R.string.job_info_title);
    TITLE_RES_BY_TYPE.put(CertifyType.BANK_CARD, R.string.bankcard_title);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o){
    ProductDetail.VerifyItem item=(ProductDetail.VerifyItem) o;
    String status=item.getStatus();
    String certifyType=item.getCertifyType();
    // certifyType must map to one of the five registered types; otherwise titleRes is null and the
    // intValue call below throws.
    Integer titleRes=(Integer) TITLE_RES_BY_TYPE.get(CertifyType.fromValue(certifyType));
    holder.setText(R.id.product_item_vertify_title_tv, titleRes.intValue());
    // A single-row list takes this first branch, so its bottom line stays visible.
    if(getItemPosition(item)==0){
      holder.getView(R.id.id_line_top).setVisibility(View.INVISIBLE);
      holder.getView(R.id.id_line_bottom).setVisibility(View.VISIBLE);
    }else if(getItemPosition(item)==getItemCount()-1){
      holder.getView(R.id.id_line_top).setVisibility(View.VISIBLE);
      holder.getView(R.id.id_line_bottom).setVisibility(View.INVISIBLE);
    }else{
      holder.getView(R.id.id_line_top).setVisibility(View.VISIBLE);
      holder.getView(R.id.id_line_bottom).setVisibility(View.VISIBLE);
    }
    ImageView iconImageView=holder.getView(R.id.vertify_one_iv);
    ImageTextView buttonImageTextView=holder.getView(R.id.vertify_one_btn);
    if(Objects.equals(status, "0")){
      iconImageView.setImageResource(R.mipmap.detail_unselect_vertify);
      // Take rows with statuses "1", "0" and "0" bound in order: the middle row arms the flag and
      // gets the active button, and the last row gets the disabled one.
      if(!actionArmed||armedItem==item){
        actionArmed=true;
        armedItem=item;
        buttonImageTextView.setBackgroundResource(R.drawable.rounded_product_detail_in_13dp_radius);
        buttonImageTextView.setText(R.string.product_detail_btn_text);
        buttonImageTextView.setImageDrawable(-1);
        buttonImageTextView.setEnabled(true);
        buttonImageTextView.setClickable(true);
        buttonImageTextView.setOnClickListener(new VerifyClickListener(this, status, certifyType));
      }else{
        buttonImageTextView.setBackgroundResource(R.drawable.rounded_product_detail_wait_13dp_radius);
        buttonImageTextView.setText(R.string.product_detail_btn_text);
        buttonImageTextView.setImageDrawable(-1);
        buttonImageTextView.setEnabled(false);
        buttonImageTextView.setClickable(false);
      }
    }else if(Objects.equals(status, "1")){
      iconImageView.setImageResource(R.mipmap.detail_select_vertify);
      buttonImageTextView.setBackgroundResource(R.drawable.rounded_product_detail_ok_13dp_radius);
      buttonImageTextView.setText("");
      buttonImageTextView.setImageDrawable(R.mipmap.detail_vertify_ok);
      buttonImageTextView.setEnabled(false);
      buttonImageTextView.setClickable(false);
    }
  }
}
