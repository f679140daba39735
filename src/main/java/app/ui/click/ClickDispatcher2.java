/*
 * Routes clicks from many screens through one listener. The int picked at construction chooses a
 * branch, and target is cast to the class that branch expects, so a mismatched pair throws
 * ClassCastException only when clicked. Several branches check form input, show a toast and stop
 * on bad input. Otherwise they build a request, call the API service on the io scheduler and
 * observe on the main thread. Each such subscription is added to the target's disposables so it
 * can be disposed with that screen. The remaining branches finish an activity, run a dialog
 * callback, open a picker, swap fragments or start an activity.
 */
package app.ui.click;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dialog.AgreementDialog;
import app.dialog.ModifyBankDialog;
import app.dialog.TipDialog;
import app.net.NetworkClients;
import app.order.ActionDispatcher;
import app.order.BankCardFragment;
import app.order.CertifyBankFragment;
import app.order.CertifyWorkFragment;
import app.order.ContactsFragment;
import app.order.CountdownHandler;
import app.order.ErrorReporters;
import app.order.ForgetPasswordFragment;
import app.order.ListeningErrorLogger;
import app.order.LoginFragment;
import app.order.MyProfileFragment;
import app.order.OrderMakeSureFragment;
import app.order.PickerOptionHolder;
import app.order.RegisterFragment;
import app.order.RegisterStepHandler;
import app.order.RegisterSubmitter;
import app.order.SendButtonResetHandler;
import app.order.SettingFragment;
import app.rx.ResponseDataTransformer;
import app.util.AppHelper;

import bean.BankList;
import input.CallbackDispatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.id.cashaku.bean.request.LoanApplyDetailReq;
import com.id.cashaku.ui.GetPictureActivity;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.OrderMakeResultActivity;
import com.id.cashaku.ui.OrderRepayDetailActivity;
import com.kilkre.pinjol.R;

import app.constant.CertifyType;
import config.DebugLog;
import common.ResponseConsumers;
import report.ErrorUtils;
import app.request.CertifyRequest;
import app.request.SmsCountRequest;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Click listener shared by several screens; {@code type} selects the handler
 * and {@code target} is the screen or dialog it acts on.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

  /**
   * Values 0 through 12 pick their own case; any other value falls to the default logout branch.
   */
  public final int type;
  public final Object target;

  public ClickDispatcher2(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0: {
        final GetPictureActivity host = (GetPictureActivity) target;
        host.finish();
        break;
      }
      case 1: {
        final OrderMakeResultActivity host = (OrderMakeResultActivity) target;
        host.finish();
        break;
      }
      case 2: {
        // The dialog's listener must be a PickerOptionHolder. Its value goes out with the owning
        // BankCardFragment's bank name and code as an update for that fragment's certify step.
        final ModifyBankDialog dialog = (ModifyBankDialog) target;
        final ModifyBankDialog.Listener dialogListener = dialog.listener;
        if (dialogListener != null) {
          final PickerOptionHolder listener = (PickerOptionHolder) dialogListener;
          final BankCardFragment owner = listener.fragment;
          final String value = listener.value;
          HashMap<String, Object> form = new HashMap<>();
          form.put("lakmus", value);
          form.put("kakang", owner.bankName);
          form.put("homoterm", owner.bankCode);
          final CertifyRequest req = new CertifyRequest();
          req.setType(owner.certifyStep);
          req.setData(form);
          Observable subscribed = NetworkClients.getApiService()
                  .updateCertify(req)
                  .compose(ResponseDataTransformer.INSTANCE)
                  .subscribeOn(Schedulers.io());
          // results are delivered on the main thread
          Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
          // Success goes to ActionDispatcher mode 5 on the owner and errors go to
          // BANK_UPDATE_ERROR; the completion and subscription callbacks do nothing.
          LambdaObserver sub = new LambdaObserver<>(
                  new ActionDispatcher(owner, 5),
                  ResponseConsumers.BANK_UPDATE_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
          observed.subscribe(sub);
          owner.disposables.add(sub);
        }
        // Cancelled whether or not a listener was set, so this click always closes the dialog.
        dialog.cancel();
        break;
      }
      case 3: {
        final AgreementDialog dialog = (AgreementDialog) target;
        final AgreementDialog.Listener listener = dialog.listener;
        if (listener != null) {
          // The listener must be a SplashCallback; its splash activity opens the page URL held in
          // DebugLog.
          AppHelper.openWebPage(((SplashCallback) listener).activity,
                  DebugLog.pageUrl);
        }
        break;
      }
      case 4: {
        final TipDialog dialog = (TipDialog) target;
        final TipDialog.Listener listener = dialog.listener;
        if (listener != null) {
          listener.onConfirm();
        }
        break;
      }
      case 5: {
        final CertifyBankFragment f = (CertifyBankFragment) target;
        ErrorUtils.submitReport(9, 12, null);
        final String bank = f.bankText.getText().toString();
        final String cardNumber = f.cardNumberInput.getText().toString().trim();
        final String confirmNumber = f.confirmCardInput.getText().toString().trim();
        // Stops with a toast if either card field is empty or the bank text still equals the
        // literal "Silahkan pilih".
        if (TextUtils.isEmpty(cardNumber)
                || TextUtils.isEmpty(confirmNumber)
                || TextUtils.equals(bank, "Silahkan pilih")) {
          ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
          break;
        }
        // Both inputs are trimmed before comparing, so "123 " and "123" count as the same number.
        if (!TextUtils.equals(cardNumber, confirmNumber)) {
          ToastUtils.showShort("Silakan masukkan nomor kartu yang konsisten");
          break;
        }
        HashMap<String, Object> form = new HashMap<>();
        // Without loaded certify info or a bank list the click does nothing, and no toast or
        // loading is shown.
        if (f.certifyInfo == null || f.certifyInfo.getBanks() == null) {
          break;
        }
        final List<BankList.Bank> items = f.certifyInfo.getBanks();
        form.put("lakmus", cardNumber);
        form.put("kakang", bank);
        // With duplicate bank names the last match's code wins. With no match, "homoterm" is left
        // out of the form.
        for (final BankList.Bank item : items) {
          if (item.getName().equals(bank)) {
            form.put("homoterm", item.getCode());
          }
        }
        final CertifyRequest req = new CertifyRequest();
        req.setType(CertifyType.BANK_CARD.type);
        req.setData(form);
        // Loading is shown only after every check has passed.
        f.showLoading();
        Observable subscribed = NetworkClients.getApiService()
                .submitCertify(req)
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        // results are delivered on the main thread
        Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        // Success goes to CallbackDispatcher mode 4. Errors go to ResultConsumer.ROUTE_2, which
        // hands the Throwable to ErrorUtils.handleError.
        LambdaObserver sub = new LambdaObserver<>(
                new CallbackDispatcher(f, 4),
                ResultConsumer.ROUTE_2, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(sub);
        f.disposables.add(sub);
        break;
      }
      case 6: {
        final ContactsFragment f = (ContactsFragment) target;
        f.showRelationPicker(f.contactOneSecondTitleTv);
        break;
      }
      case 7: {
        final CertifyWorkFragment f = (CertifyWorkFragment) target;
        // Does nothing for a null or empty salary list; otherwise the names, in list order, fill
        // the wheel dialog under the key "SALARY".
        if (f.salaryList != null && f.salaryList.size() > 0) {
          final String[] salaryArr = new String[f.salaryList.size()];
          for (int i = 0; i < f.salaryList.size(); i++) {
            salaryArr[i] = f.salaryList.get(i).getName();
          }
          f.showWheelDialog("SALARY", salaryArr);
        }
        break;
      }
      case 8: {
        final ForgetPasswordFragment f = (ForgetPasswordFragment) target;
        // The phone text is stored on the fragment before the empty check, so an empty value is
        // kept too.
        f.phone = f.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(f.phone)) {
          ToastUtils.showShort("Silakan masukkan nomor ponsel Anda terlebih dahulu");
          break;
        }
        f.showLoading();
        final SmsCountRequest req = new SmsCountRequest();
        req.setPhone(f.phone);
        req.setType("reset_pwd");
        req.prepare();
        Observable subscribed = NetworkClients.getApiService()
                .getSmsCount(req)
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        // results are delivered on the main thread
        Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        // Success goes to CountdownHandler mode 0 and errors go to ListeningErrorLogger.HANDLER_8.
        LambdaObserver sub = new LambdaObserver<>(
                new CountdownHandler(f, 0),
                ListeningErrorLogger.HANDLER_8, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(sub);
        f.disposables.add(sub);
        break;
      }
      case 9: {
        final LoginFragment f = (LoginFragment) target;
        LoginContainerActivity activity = (LoginContainerActivity) f.requireActivity();
        RegisterFragment frag = new RegisterFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // Replaces the fragment in fragment_container with a new RegisterFragment. No back stack
        // entry is added, so Back does not return to login through this transaction.
        ft.replace(R.id.fragment_container, frag);
        ft.commit();
        break;
      }
      case 10: {
        final MyProfileFragment f = (MyProfileFragment) target;
        f.startActivity(new Intent(f.requireActivity(), MyContainerActivity.class));
        break;
      }
      case 11: {
        final OrderMakeSureFragment f = (OrderMakeSureFragment) target;
        Intent intent = new Intent(f.requireActivity(), OrderRepayDetailActivity.class);
        Bundle bundle = new Bundle();
        // Packs the product id, selectOne as the loan amount, selectedDay as the periods and the
        // product type as a string, passed as the parcelable "aplDtl".
        LoanApplyDetailReq req = new LoanApplyDetailReq();
        req.setProductId(f.productId);
        req.setLoanAmount(f.selectOne);
        req.setPeriods(f.selectedDay);
        req.setLoanType(String.valueOf(f.productType));
        bundle.putParcelable("aplDtl", req);
        intent.putExtras(bundle);
        f.requireActivity().startActivity(intent);
        break;
      }
      case 12: {
        final RegisterFragment f = (RegisterFragment) target;
        f.log("sendButton click");
        // The same button serves two stages: in the phone step it checks the number and asks
        // whether it exists; otherwise it submits registration.
        if (f.isPhoneInputStep()) {
          f.phoneNumber = f.registerPhone.getText().toString();
          if (TextUtils.isEmpty(f.phoneNumber)) {
            ToastUtils.showShort("Silakan masukkan nomor ponsel Anda terlebih dahulu");
          } else if (!f.phoneNumber.startsWith("08")) {
            ToastUtils.showShort("no telepon diawalin dengan 08");
          } else if (f.phoneNumber.length() > 15) {
            ToastUtils.showShort("no telepon tidak dapat melebihi 15 angka");
          } else {
            // The button is made unclickable before the request; SendButtonResetHandler is the
            // error consumer of this call.
            f.registerSend.setClickable(false);
            f.log("checkPhoneExist phoneNumber:" + f.phoneNumber);
            Observable subscribed = NetworkClients.getApiService()
                    .checkPhoneExist(f.phoneNumber)
                    .compose(ResponseDataTransformer.INSTANCE)
                    .subscribeOn(Schedulers.io());
            // results are delivered on the main thread
            Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
            LambdaObserver sub = new LambdaObserver<>(
                    new RegisterStepHandler(f, 1),
                    new SendButtonResetHandler(f), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            observed.subscribe(sub);
            f.disposables.add(sub);
          }
        } else if (TextUtils.isEmpty(f.registerVcode.getText())) {
          ToastUtils.showShort("Silakan masukkan kode verifikasi");
        } else if (TextUtils.isEmpty(f.registerPhonePassword.getText())) {
          ToastUtils.showShort("Masukkan kata sandi");
        } else {
          f.setProgressState(12);
          f.showLoading();
          Observable subscribed = NetworkClients.getApiService()
                  .register()
                  .compose(ResponseDataTransformer.INSTANCE)
                  .subscribeOn(Schedulers.io());
          // results are delivered on the main thread
          Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
          LambdaObserver sub = new LambdaObserver<>(
                  new RegisterSubmitter(f),
                  ListeningErrorLogger.REGISTER_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
          observed.subscribe(sub);
          f.disposables.add(sub);
        }
        break;
      }
      default: {
        // Any type outside 0 through 12 lands here, so target must be a SettingFragment. A
        // successful logout goes to ResultConsumer.ROUTE_6, which clears the session and restarts
        // at login.
        final SettingFragment f = (SettingFragment) target;
        Observable subscribed = NetworkClients.getApiService()
                .logout()
                .compose(ResponseDataTransformer.INSTANCE)
                .subscribeOn(Schedulers.io());
        // results are delivered on the main thread
        Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        LambdaObserver sub = new LambdaObserver<>(
                ResultConsumer.ROUTE_6,
                ErrorReporters.LOGOUT_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(sub);
        f.disposables.add(sub);
      }
    }
  }
}
