/*
 * One click listener class serves many buttons: the constructor stores a target object and a kind,
 * and onClick casts the target to the type its kind needs and runs that action. Back kinds finish
 * the activity, clear kinds empty an input, and the bank kinds open the card list. Kinds 16 and 18
 * send a request whose answer goes to OrderSubmitConsumer on the main thread.
 */
package click;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import app.rx.ResponseDataTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Click listener shared by several screens; kind selects the action and the type target must have.
 * Kinds 1 to 4 are the back buttons of the screens with a custom action bar.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. A target of the wrong type for its kind throws
     * ClassCastException only when the view is clicked.
     */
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
                // Without the checkbox ticked, only a toast is shown and nothing is sent.
                if (!fragment.selectCheckBox.isChecked()) {
                    ToastUtils.showShort("Silakan setujui perjanjian pinjaman terlebih dahulu");
                    break;
                }
                // The request carries the product id, the chosen amount, the chosen days and the
                // product type as text; for example, productType 2 is sent as "2".
                LoanApplyDetailReq req = new LoanApplyDetailReq();
                req.setProductId(fragment.productId);
                req.setLoanAmount(fragment.selectOne);
                req.setPeriods(fragment.selectedDay);
                req.setLoanType(String.valueOf(fragment.productType));
                Observable observable = NetworkClients.getApiService().checkApply(req)
                        .compose(ResponseDataTransformer.INSTANCE)
                        .subscribeOn(Schedulers.io());
                Observable observed = observable.observeOn(AndroidSchedulers.mainThread());
                // HANDLER_17 takes failures. The observer joins the fragment's disposables so this
                // request can be disposed with the fragment's others.
                LambdaObserver observer = new LambdaObserver<>(new OrderSubmitConsumer(fragment, 6), ListeningErrorLogger.HANDLER_17,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observed.subscribe(observer);
                fragment.disposables.add(observer);
                break;
            }
            case 18: {
                // Apply: the server names the next step still open for the product, and
                // OrderSubmitConsumer opens that step or, when all are done, the order confirmation.
                ProductInfoFragment fragment = (ProductInfoFragment) target;
                // The loading indicator is shown before the request, and nothing in this listener
                // hides it again.
                fragment.showLoading();
                // The numeric product id is sent as text.
                Observable observable = NetworkClients.getApiService().getCertifyStatus("" + fragment.product.getId())
                        .compose(ResponseDataTransformer.INSTANCE)
                        .subscribeOn(Schedulers.io());
                Observable observed = observable.observeOn(AndroidSchedulers.mainThread());
                // OrderSubmitConsumer type 8 receives the status and HANDLER_9 receives any
                // failure, both on the main thread.
                LambdaObserver observer = new LambdaObserver<>(new OrderSubmitConsumer(fragment, 8), ListeningErrorLogger.HANDLER_9,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observed.subscribe(observer);
                fragment.disposables.add(observer);
                break;
            }
            // Kinds not listed, such as 5 or 13, do nothing.
            default:
                break;
        }
    }

    /** Opens the user's bank cards. */
    private static void openBankList(androidx.fragment.app.Fragment fragment) {
        // The bundle names the page through myFromContainerKey, and both bank kinds open this same
        // page from either fragment.
        Intent intent = new Intent(fragment.requireActivity(), MyContainerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("myFromContainerKey", "myFromBankList");
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
