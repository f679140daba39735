/*
 * Handles clicks for many screens by switching on an integer type fixed at construction and
 * casting the stored target to the class that type expects. Most types do one UI step on the
 * target: finish an activity, dismiss a dialog, open a web page, swap a fragment or toggle a
 * layout. Types 11 and 12 check form fields, send a request on the io scheduler and receive the
 * result on the main thread through a handler object. The observer goes into the fragment's
 * disposables. Type 8 builds a bank picker dialog, and type 17 packs repayment data into an intent
 * extra for OrderInfoCommonActivity.
 */
package app.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.id.cashaku.bean.request.RepaymentDetailReq;
import com.id.cashaku.ui.LoginContainerActivity;
import com.id.cashaku.ui.MyContainerActivity;
import com.id.cashaku.ui.OrderInfoCommonActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import com.id.cashaku.ui.OrderZhanInfoActivity;
import com.id.cashaku.ui.SplashActivity;
import com.kilkre.pinjol.R;

import java.util.List;

import app.base.BaseDialogFragment;
import bean.BankList;
import app.constant.CertifyType;
import config.DebugLog;
import app.device.ResultCallback;
import app.dialog.HintDialog;
import app.dialog.InfoDialog;
import dialogs.ApplyConditionDialog;
import app.dialog.PickerDialog;
import app.info.JobInfo;
import com.elvishew.xlog.XLog;
import app.net.NetworkClients;
import app.order.ActionDispatcher;
import app.order.BankListFragment;
import app.order.BankCardDialogListener;
import app.order.BankCardFragment;
import app.order.CertifyBankFragment;
import app.order.CertifyWorkFragment;
import app.order.ContactsFragment;
import app.order.FaceCertifyFragment;
import app.order.ForgetPasswordFragment;
import app.order.HomeFragment;
import app.order.LoginFragment;
import app.order.MyProfileFragment;
import app.order.OrderDefaultResultFragment;
import app.order.PasswordResetConsumer;
import app.order.RepaymentInfoFragment;
import app.order.RepaymentPlanFragment;
import app.order.OrderMakeSureFragment;
import app.order.RegisterFragment;
import app.request.JobInfoReq;
import app.rx.ResponseDataTransformer;
import app.util.AppHelper;
import dialog.SplashDialog;
import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

// Click listener shared by several screens; clickType selects the action for the target object.
public final class OrderClickListener implements View.OnClickListener {
    /**
     * Must agree with the target's class; a mismatch is not caught when the listener is built and
     * throws ClassCastException only on the click.
     */
    public final int clickType;
    /**
     * Held strongly, so the listener keeps its activity, fragment, dialog or adapter reachable for
     * as long as a view holds the listener.
     */
    public final Object target;

    /**
     * Takes the target first and the type second, the reverse of the field order.
     */
    public OrderClickListener(Object target, int type) {
        this.clickType = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (clickType) {
            case 0: {
                OrderTwoAdapter orderAdapter = (OrderTwoAdapter) target;
                XLog.e("aaaaa");
                AppHelper.openSelfReportPage(orderAdapter.getContext());
                break;
            }
            case 1: {
                OrderMakeSureActivity makeSureActivity = (OrderMakeSureActivity) target;
                makeSureActivity.finish();
                break;
            }
            case 2: {
                OrderZhanInfoActivity zhanInfoActivity = (OrderZhanInfoActivity) target;
                zhanInfoActivity.finish();
                break;
            }
            case 3: {
                InfoDialog infoDialog = (InfoDialog) target;
                infoDialog.dismiss();
                break;
            }
            case 4: {
                HintDialog hintDialog = (HintDialog) target;
                hintDialog.dismiss();
                break;
            }
            case 5: {
                // If the dialog has no listener the click does nothing; otherwise the listener is
                // cast to SplashActivity.ConfirmDialogListener, and any other listener class
                // throws ClassCastException.
                SplashDialog.OnDialogClickListener listener = ((SplashDialog) target).listener;
                if (listener != null) {
                    SplashActivity.ConfirmDialogListener splashListener = (SplashActivity.ConfirmDialogListener) listener;
                    // Cancels the listener's pending task first, then runs the permission check
                    // with the listener's activity.
                    splashListener.task.cancel();
                    SplashActivity.checkPermissionsAndProceed(splashListener.activity);
                }
                break;

            }
            case 6: {
                ApplyConditionDialog noticeDialog = (ApplyConditionDialog) target;
                noticeDialog.dismiss();
                break;
            }
            case 7: {
                BankListFragment bankListFragment = (BankListFragment) target;
                Intent intent = new Intent(bankListFragment.getContext(), MyContainerActivity.class);
                Bundle bundle = new Bundle();
                // The key and value must match what MyContainerActivity reads from its extras to
                // pick its content.
                bundle.putString("myFromContainerKey", "myFromBankHistory");
                intent.putExtras(bundle);
                bankListFragment.requireActivity().startActivity(intent);
                break;
            }
            case 8: {
                CertifyBankFragment certifyBankFragment = (CertifyBankFragment) target;
                // Nothing happens until certifyInfo holds a bank list; an empty list still opens a
                // picker with no entries.
                if (certifyBankFragment.certifyInfo != null && certifyBankFragment.certifyInfo.getBanks() != null) {
                    List<BankList.Bank> bankOptions = certifyBankFragment.certifyInfo.getBanks();
                    // Wheel entries keep the option order, so a selected index matches the same
                    // index in getBanks().
                    String[] bankNames = new String[bankOptions.size()];
                    for (int i = 0; i < bankOptions.size(); i++) {
                        bankNames[i] = bankOptions.get(i).getName();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("dialog_wheel", bankNames);
                    bundle.putBoolean("dialog_back", false);
                    bundle.putBoolean("dialog_cancelable", false);
                    bundle.putBoolean("dialog_cancelable_touch_out_side", false);
                    bundle.putString("dialog_left", certifyBankFragment.getString(R.string.wheel_cancel));
                    bundle.putString("dialog_right", certifyBankFragment.getString(R.string.wheel_ok));

                    PickerDialog dialog = (PickerDialog) BaseDialogFragment.newInstance(PickerDialog.class, bundle);
                    // The picker's result goes to a BankCardDialogListener built with this
                    // fragment and the bank-card certify type.
                    dialog.setWheelDialogListener(new BankCardDialogListener(certifyBankFragment, CertifyType.BANK_CARD.type));
                    // Shown through the child fragment manager, so the dialog belongs to the
                    // fragment rather than the activity.
                    dialog.show(certifyBankFragment.getChildFragmentManager(), "");
                }
                break;
            }
            case 9: {
                ContactsFragment contactsFragment = (ContactsFragment) target;
                contactsFragment.showRelationPicker(contactsFragment.contactTwoSecondTitleTv);
                break;
            }
            case 10: {
                FaceCertifyFragment faceCertifyFragment = (FaceCertifyFragment) target;
                faceCertifyFragment.loadCertifyInfo("LIVENESS");
                break;
            }
            case 11: {
                CertifyWorkFragment workFragment = (CertifyWorkFragment) target;
                // The report is sent before the form is checked, so it goes out even when
                // validation then fails.
                ErrorUtils.submitReport(8, 12, null);

                // If either picker still shows the literal "Silahkan pilih" text, or any of the
                // three text fields is blank after trimming, a toast is shown and no request is
                // made; input of only spaces counts as blank.
                if (TextUtils.equals(workFragment.workText.getText(), "Silahkan pilih") || TextUtils.equals(workFragment.earnText.getText(), "Silahkan pilih") || TextUtils.isEmpty(workFragment.companyEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(workFragment.companyPhoneEdit.getText().toString().trim()) || TextUtils.isEmpty(workFragment.companyAddressEdit.getText().toString().trim())) {

                    Toast.makeText(workFragment.requireActivity(), "Silakan isi informasi terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {
                    JobInfo jobInfo = new JobInfo();
                    jobInfo.setJob(workFragment.workText.getText().toString().trim());
                    jobInfo.setIncome(workFragment.earnText.getText().toString().trim());
                    jobInfo.setCompanyName(workFragment.companyEdit.getText().toString().trim());
                    jobInfo.setCompanyAddress(workFragment.companyAddressEdit.getText().toString().trim());
                    jobInfo.setCompanyPhone(workFragment.companyPhoneEdit.getText().toString().trim());

                    jobInfo.fillDefaults();

                    JobInfoReq jobInfoRequest = new JobInfoReq();
                    jobInfoRequest.setType(CertifyType.JOB_INFO.type);
                    jobInfoRequest.setJobInfo(jobInfo);
                    // Loading is shown before the request starts, and nothing in this branch hides
                    // it again.
                    workFragment.showLoading();
                    // subscribeOn runs the network call on the io scheduler, and observeOn moves
                    // results back to the main thread so the handlers can touch views.
                    Observable requestObservable = NetworkClients.getApiService().saveJobInfo(jobInfoRequest)
                            .compose(ResponseDataTransformer.INSTANCE)
                            .subscribeOn(Schedulers.io());
                    Observable resultObservable = requestObservable.observeOn(AndroidSchedulers.mainThread());
                    // Success goes to an ActionDispatcher built with the fragment and type 3;
                    // errors go to ResultCallback.jobInfoErrorHandler, and the completion action
                    // and subscribe consumer are empty.
                    LambdaObserver observer = new LambdaObserver<>(new ActionDispatcher(workFragment, 3), ResultCallback.jobInfoErrorHandler,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    resultObservable.subscribe(observer);
                    // Keeping the observer in the fragment's disposables lets the fragment dispose
                    // of the request it started.
                    workFragment.disposables.add(observer);
                }
                break;
            }
            case 12: {
                ForgetPasswordFragment fragment = (ForgetPasswordFragment) target;
                // These fields are read without trimming, unlike the job form, so a password of
                // only spaces passes the empty checks.
                String verifyCode = fragment.vcodeEdit.getText().toString();
                String newPsw = fragment.passwordOneEdit.getText().toString();
                String confirmPsw = fragment.passwordTwoEdit.getText().toString();
                // The checks run in order and only the first failure shows. Example: an empty code
                // together with two different passwords shows only the code message.
                if (TextUtils.isEmpty(fragment.phone)) {
                    ToastUtils.showShort("Silakan masukkan nomor ponsel Anda terlebih dahulu");
                } else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showShort("Silakan masukkan kode verifikasi");
                } else if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confirmPsw)) {
                    ToastUtils.showShort("Silakan masukkan kata sandi");
                } else if (!TextUtils.equals(newPsw, confirmPsw)) {
                    ToastUtils.showShort("Kedua kata sandi yang di masukan tidak cocok");
                } else {
                    // The request itself carries no fields; the new password and the code are
                    // handed to PasswordResetConsumer together with the fragment, and that
                    // consumer receives the response.
                    Observable requestObservable = NetworkClients.getApiService().preparePasswordReset()
                            .compose(ResponseDataTransformer.INSTANCE)
                            .subscribeOn(Schedulers.io());
                    Observable resultObservable = requestObservable.observeOn(AndroidSchedulers.mainThread());
                    LambdaObserver observer = new LambdaObserver<>(new PasswordResetConsumer(fragment, newPsw, verifyCode), ResultCallback.resetPasswordErrorHandler,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());
                    resultObservable.subscribe(observer);
                    // As in type 11, the fragment's disposables take the observer so the fragment
                    // can dispose of the request.
                    fragment.disposables.add(observer);

                }

                break;
            }
            case 13: {
                HomeFragment homeFragment = (HomeFragment) target;
                AppHelper.openSelfReportPage(homeFragment.requireActivity());
                break;
            }
            case 14: {
                LoginFragment loginFragment = (LoginFragment) target;
                // Works only while the fragment is hosted by LoginContainerActivity; any other
                // host throws ClassCastException.
                LoginContainerActivity loginActivity = (LoginContainerActivity) loginFragment.requireActivity();
                ForgetPasswordFragment forgetFragment = new ForgetPasswordFragment();
                FragmentManager fManager = loginActivity.getSupportFragmentManager();
                FragmentTransaction trans = fManager.beginTransaction();
                trans.replace(R.id.fragment_container, forgetFragment);
                // Putting the transaction on the back stack makes Back pop it and bring the login
                // screen back.
                trans.addToBackStack(null);
                trans.commit();
                break;
            }
            case 15: {
                BankCardFragment bankCardFragment = (BankCardFragment) target;
                // Clears only the card number field; no other state in the fragment is reset.
                bankCardFragment.cardNumberEdit.setText("");
                break;
            }
            case 16: {
                MyProfileFragment profileFragment = (MyProfileFragment) target;
                AppHelper.openWebPage(profileFragment.getContext(), DebugLog.profileWebUrl);
                break;
            }
            case 17: {
                RepaymentInfoFragment infoFragment = (RepaymentInfoFragment) target;
                // Without a chosen channel the click does nothing.
                if (TextUtils.isEmpty(infoFragment.orderNo)) {
                    break;
                }
                // Past the order number check, planRes must be non-null and payChannel must be
                // decimal integer text; otherwise getPlanNo throws NullPointerException or
                // parseInt throws NumberFormatException.
                Intent intent = new Intent(infoFragment.requireActivity(), OrderInfoCommonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("repaymentPlanRes", infoFragment.planRes);
                // The string "copyCode" under "orderInfoCommonFragment" is the value
                // OrderInfoCommonActivity reads to choose its content.
                bundle.putString("orderInfoCommonFragment", "copyCode");
                RepaymentDetailReq reqData = new RepaymentDetailReq();
                // The plan number goes into repayDate and the order number into repayNote, and
                // orderType fills both overdueDays and the "requestType" extra.
                reqData.setRepayDate(infoFragment.planRes.getPlanNo());
                reqData.setRepayNote(infoFragment.orderNo);
                reqData.setInstallmentNum(infoFragment.term);
                reqData.setOverdueDays(infoFragment.orderType);
                reqData.setRepayMode(Integer.parseInt(infoFragment.payChannel));
                bundle.putParcelable("repaymentDetailReq", reqData);
                bundle.putInt("requestType", infoFragment.orderType);
                intent.putExtras(bundle);
                infoFragment.requireActivity().startActivity(intent);
                break;
            }
            case 18: {
                OrderMakeSureFragment webEntryFragment = (OrderMakeSureFragment) target;
                AppHelper.openWebPage(webEntryFragment.requireActivity(), DebugLog.webEntryUrl);
                break;
            }
            case 19: {
                OrderDefaultResultFragment defaultFragment = (OrderDefaultResultFragment) target;
                AppHelper.openSelfReportPage(defaultFragment.requireActivity());
                break;
            }
            case 20: {
                RepaymentPlanFragment planFragment = (RepaymentPlanFragment) target;
                // GONE becomes VISIBLE with the open icon; VISIBLE or INVISIBLE becomes GONE with
                // the normal icon.
                if (planFragment.zhan2FullLayout.getVisibility() == View.GONE) {
                    planFragment.zhan2FullLayout.setVisibility(View.VISIBLE);
                    planFragment.payIconIv.setImageResource(R.mipmap.order_zhan_open_icon);
                } else {
                    planFragment.payIconIv.setImageResource(R.mipmap.order_zhan_normal_icon);
                    planFragment.zhan2FullLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Every clickType above 20 or below 0 lands here and casts target to RegisterFragment.
            default: {
                // A target of any other class throws ClassCastException here.
                RegisterFragment registerFragment = (RegisterFragment) target;
                // Off the phone input step, the click goes back to it by showing the phone row and
                // hiding the verification code row; on that step it replaces the screen with a new
                // LoginFragment.
                if (!registerFragment.isPhoneInputStep()) {
                    registerFragment.log("comeInButton click !isStepOne()");
                    registerFragment.registerPhone.setVisibility(View.VISIBLE);
                    registerFragment.verificationCodeLl.setVisibility(View.GONE);
                } else {
                    registerFragment.log("comeInButton click go login");
                    LoginContainerActivity loginActivity = (LoginContainerActivity) registerFragment.requireActivity();
                    LoginFragment loginFragment = new LoginFragment();
                    FragmentManager fManager = loginActivity.getSupportFragmentManager();
                    FragmentTransaction trans = fManager.beginTransaction();
                    trans.replace(R.id.fragment_container, loginFragment);
                    // Not added to the back stack here, unlike click type 14.
                    trans.commit();
                }
                break;
            }
        }
    }
}
