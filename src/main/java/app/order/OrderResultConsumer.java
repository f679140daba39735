/*
 * Handles the certification type returned after a step. It picks the next screen by that type's
 * ordinal, finishes the current activity, hides loading and sends a report.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;

import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;

import app.base.BaseFragment;
import io.reactivex.functions.Consumer;
import app.constant.CertifyType;
import report.ErrorUtils;

import java.util.Objects;

public final class OrderResultConsumer implements Consumer {

   public final String productId;

   public final BaseFragment owner;

   public OrderResultConsumer(BaseFragment owner, String productId) {
      this.owner = owner;
      this.productId = productId;
   }

   @Override
   public final void accept(Object o) {
      // The incoming value must be a String; any other type fails the cast.
      String certifyType = (String) o;

      Objects.requireNonNull(owner);

      int ordinal = CertifyType.fromValue(certifyType).ordinal();
      switch (ordinal) {
         case 0:
         // Ordinals 0 to 4 restart CertifyActivity for that type, which is written into the
         // current activity's extras bundle as comeCertifyType.
         case 1:
         case 2:
         case 3:
         case 4:
            Intent intent = new Intent(owner.requireActivity(), CertifyActivity.class);
            // The hosting activity must be a CertifyActivity, because its extras are read through
            // this cast.
            Bundle extras = ((CertifyActivity) owner.requireActivity()).extras;
            extras.putString("comeCertifyType", certifyType);
            intent.putExtras(extras);
            owner.requireActivity().startActivity(intent);
            owner.requireActivity().finish();
            break;
         // Ordinal 5 moves on to order confirmation with the product id. Other ordinals skip
         // navigation.
         case 5:
            intent = new Intent(owner.requireActivity(), OrderMakeSureActivity.class);
            intent.putExtra("comeProductId", productId);
            extras = ((CertifyActivity) owner.requireActivity()).extras;
            intent.putExtras(extras);
            owner.requireActivity().startActivity(intent);
            owner.requireActivity().finish();
            break;
         default:
            break;
      }
      owner.hideLoading();

      ErrorUtils.submitReport(7, 11, null);
   }

}
