package click;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.n0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.id.cashaku.ui.MyContainerActivity;

import app.net.NetworkClients;
import app.order.BankCardFragment;
import app.order.CertifyBankFragment;
import app.order.FaceCertifyFragment;
import app.order.HomeFragment;
import app.order.ListeningErrorLogger;
import app.order.MyProfileFragment;
import app.order.OrderMakeSureFragment;
import app.order.OrderSubmitConsumer;
import app.order.ProductInfoFragment;

/**
 * Click listener shared by several screens; kind selects the action and the type target must have.
 * Kinds 1 to 4 are the back buttons of the screens with a custom action bar.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
                ((Activity) target).finish();
                break;
            case 9:
                ((CertifyBankFragment) target).cardNumberInput.setText("");
                break;
            case 11:
                ((FaceCertifyFragment) target).loadCertifyInfo("OCR");
                break;
            case 12:
                openBankList((HomeFragment) target);
                break;
            case 14:
                ((BankCardFragment) target).confirmEdit.setText("");
                break;
            case 15:
                openBankList((MyProfileFragment) target);
                break;
            case 16: {
                // Order confirm: only with the loan agreement accepted. The chosen product, amount
                // and term go to the server; OrderSubmitConsumer type 6 takes its answer.
                OrderMakeSureFragment fragment = (OrderMakeSureFragment) target;
                if (!fragment.selectCheckBox.isChecked()) {
                    ToastUtils.a("Silakan setujui perjanjian pinjaman terlebih dahulu", 0);
                    break;
                }
                LoanApplyDetailReq req = new LoanApplyDetailReq();
                req.setProductId(fragment.productId);
                req.setLoanAmount(fragment.selectOne);
                req.setPeriods(fragment.selectedDay);
                req.setLoanType(String.valueOf(fragment.productType));
                a7.e_2 observable = NetworkClients.getApiService().checkApply(req)
                        .b(n0_2.a)
                        .d(p7.a_2.b_3);
                a7.e_2 observed = n0_2.b(a7.b.i, "bufferSize", observable, z6.b.a(), a7.b.i, "source is null");
                g7.b observer = new g7.b<>(new OrderSubmitConsumer(fragment, 6), ListeningErrorLogger.HANDLER_17);
                observed.a(observer);
                fragment.disposables.a(observer);
                break;
            }
            case 18: {
                // Apply: the server names the next step still open for the product, and
                // OrderSubmitConsumer opens that step or, when all are done, the order confirmation.
                ProductInfoFragment fragment = (ProductInfoFragment) target;
                fragment.showLoading();
                a7.e_2 observable = NetworkClients.getApiService().getCertifyStatus("" + fragment.product.getId())
                        .b(n0_2.a)
                        .d(p7.a_2.b_3);
                a7.e_2 observed = n0_2.b(a7.b.i, "bufferSize", observable, z6.b.a(), a7.b.i, "source is null");
                g7.b observer = new g7.b<>(new OrderSubmitConsumer(fragment, 8), ListeningErrorLogger.HANDLER_9);
                observed.a(observer);
                fragment.disposables.a(observer);
                break;
            }
            default:
                break;
        }
    }

    /** Opens the user's bank cards. */
    private static void openBankList(androidx.fragment.app.Fragment fragment) {
        Intent intent = new Intent(fragment.requireActivity(), MyContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("myFromContainerKey", "myFromBankList");
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
