/*
 * Routes clicks from many screens through one listener. The kind fixed at construction picks a
 * branch, and that branch casts target to the type it expects, then finishes an activity, cancels
 * a dialog, opens a picker or screen, or sends a request. The network branches share one shape:
 * build a service call, run it on the IO scheduler, deliver results on the main thread to a
 * consumer, and store the observer in the fragment's disposables. Any kind outside 0 to 14 submits
 * feedback.
 */
package app.ui.click;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.id.cashaku.bean.response.BankCardListRes;

import java.util.Calendar;
import java.util.List;

import app.constant.CertifyType;
import app.dialog.CaptchaDialog;
import app.dialog.ModifyBankDialog;
import app.dialog.AgreementDialog;
import app.entity.RealNameEntity;
import app.net.NetworkClients;
import app.order.BankCardFragment;
import app.order.CertifyBankFragment;
import app.order.CertifyInfoFragment;
import app.order.CertifyWorkFragment;
import app.order.FeedbackFragment;
import app.order.MyProfileFragment;
import app.order.FaceCertifyFragment;
import app.order.PickerOptionHolder;
import app.order.ProfileResultConsumer;
import app.order.RegisterFragment;
import app.order.RepaymentPlanFragment;
import app.order.ResultConsumer;
import app.order.SettingFragment;
import app.request.CertifyRequest;
import app.request.FeedbackRequest;
import app.rx.ResponseDataTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared click listener; {@code kind} selects the action performed on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the switch branch. Values 0 to 14 have their own cases, and every other value,
     * negative ones included, reaches the feedback branch.
     */
    public final int kind;
    /**
     * Receives the action. Its runtime type must match the cast in the branch for kind, or onClick
     * throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(final Object target, final int kind) {


        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(final View v) {

        switch (kind) {

            case 0:

                final com.id.cashaku.ui.CertifyActivity certifyActivity = (com.id.cashaku.ui.CertifyActivity) target;
                certifyActivity.finish();
                break;

            case 1:

                final com.id.cashaku.ui.OrderInfoCommonActivity orderInfoActivity = (com.id.cashaku.ui.OrderInfoCommonActivity) target;
                orderInfoActivity.finish();
                break;

            case 2:

                final ModifyBankDialog bankDialog = (ModifyBankDialog) target;

                bankDialog.cancel();

                break;

            case 3:

                // Acts only when the dialog has a listener. That listener must be a
                // SplashCallback, which holds both the dialog to close and the splash activity.
                final AgreementDialog.Listener choiceListener = ((AgreementDialog) target).listener;

                if (choiceListener != null) {

                    final SplashCallback callback = (SplashCallback) choiceListener;
                    callback.owner.cancel();
                    final com.id.cashaku.ui.SplashActivity activity = callback.activity;

                    // With location turned off, opens the system location settings for a result.
                    // Otherwise launches the activity's permission request with its permission
                    // list.
                    if (!activity.isLocationEnabled()) {

                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 2033);

                    } else {

                        activity.permissionLauncher.launch(activity.permissions);

                    }
                }
                break;

            case 4:

                final CaptchaDialog.Listener captListener = ((CaptchaDialog) target).listener;

                if (captListener != null) {

                    captListener.onConfirm();

                }

                break;

            // Clears the confirmation card-number field.
            case 5:

                ((CertifyBankFragment) target).confirmCardInput.setText("");
                break;

            case 6:

                final FaceCertifyFragment ocrFragment = (FaceCertifyFragment) target;

                // The report is sent before validation, so it goes out even when the form is
                // rejected.
                report.ErrorUtils.submitReport(5, 12, null);

                // Submission needs the certify key, ID number and name, plus at least one of a
                // certify id, a liveness token or picture-verification mode. If either check
                // fails, a toast asks the user to fill in the information first.
                if (!TextUtils.isEmpty(ocrFragment.certifyKey) && !TextUtils.isEmpty(ocrFragment.idNumberEdit.getText())
                        && !TextUtils.isEmpty(ocrFragment.nameEdit.getText()))
                    if (!TextUtils.isEmpty(ocrFragment.certifyId) || !TextUtils.isEmpty(ocrFragment.livenessToken)
                            || ocrFragment.isPictureVerifying) {


                        final RealNameEntity realName = new RealNameEntity();
                        realName.setFaceVerifying(ocrFragment.isFaceVerifying);
                        realName.setIdNumber(ocrFragment.idNumberEdit.getText().toString());
                        realName.setName(ocrFragment.nameEdit.getText().toString());
                        // In picture-verification mode, the liveness token and certify id stay
                        // unset even when present.
                        if (!ocrFragment.isPictureVerifying) {
                            realName.setLivenessToken(ocrFragment.livenessToken);
                            realName.setCertifyId(ocrFragment.certifyId);
                        }
                        realName.setCertifyKey(ocrFragment.certifyKey);
                        CertifyRequest body = new CertifyRequest();
                        body.setRealName(realName);
                        body.setType(CertifyType.IDENTIFY.type);

                        ocrFragment.showLoading();

                        final Observable apiRes = NetworkClients.getApiService()
                                .submitCertify(body)
                                .compose(ResponseDataTransformer.INSTANCE);

                        // The request runs on the IO scheduler and the results arrive on the main
                        // thread, so the consumer can touch views.
                        final Observable schedulerApiRes = apiRes.subscribeOn(Schedulers.io());

                        final Observable observableMain = schedulerApiRes.observeOn(AndroidSchedulers.mainThread());

                        // Success goes to ProfileResultConsumer and errors to a shared handler.
                        // The completion and subscription hooks do nothing.
                        final LambdaObserver consumerObserver = new LambdaObserver<>(new ProfileResultConsumer(ocrFragment, 1), app.order.ListeningErrorLogger.HANDLER_4,
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());
                        observableMain.subscribe(consumerObserver);

                        // record subscriber
                        ocrFragment.disposables.add(consumerObserver);

                    } else {

                        ToastUtils.showShort("Silakan isi informasi terlebih dahulu");

                    }
                else {

                    ToastUtils.showShort("Silakan isi informasi terlebih dahulu");

                }

                break;

            case 7:

                final CertifyInfoFragment infoFragment = (CertifyInfoFragment) target;

                final Calendar cal = Calendar.getInstance();
                final int year = cal.get(Calendar.YEAR);

                // Offers birth years from 45 down to 18 years before the current year, oldest
                // first. For a current year Y, the array holds Y-45 through Y-18, which is 27+1 =
                // 28 entries.
                final int minYear = year - 45;
                final int maxYear = year - 18;

                final String[] birthday = new String[maxYear - minYear + 1];
                int i = 0;

                for (int n = minYear; n <= maxYear; n++) {

                    birthday[i] = "" + n;
                    i++;

                }

                infoFragment.showWheelDialog("birthday", birthday);

                break;

            case 8:

                final CertifyWorkFragment workFragment = (CertifyWorkFragment) target;

                // Shows no dialog when the job list is null or empty. Otherwise the job names fill
                // the wheel in list order.
                if (workFragment.jobList != null && workFragment.jobList.size() > 0) {

                    final String[] job = new String[workFragment.jobList.size()];
                    int n = 0;

                    for (; n < workFragment.jobList.size(); n++) {

                        job[n] = workFragment.jobList.get(n).getName();

                    }

                    workFragment.showWheelDialog("JOB", job);

                }

                break;

            case 9:

                final app.order.HomeFragment homeFragment = (app.order.HomeFragment) target;

                // requireActivity throws if the fragment is detached, and the host must be the
                // main tab activity or the cast fails.
                final com.id.cashaku.ui.MainTabActivity homeActivity = (com.id.cashaku.ui.MainTabActivity) homeFragment.requireActivity();
                homeActivity.selectSecondTab();

                break;

            case 10:

                final BankCardFragment bankCardFragment = (BankCardFragment) target;

                // Does nothing until the fragment has a bank card item that carries a card.
                if (bankCardFragment.bankCardItem != null && bankCardFragment.bankCardItem.bankCard != null) {

                    final String cardNumber = bankCardFragment.cardNumberEdit.getText().toString();
                    // Only the confirmation is trimmed before the comparison. For example, a card
                    // entry "123 " against a confirmation "123 " compares "123 " with "123" and
                    // shows the mismatch toast.
                    final String confirmNumber = bankCardFragment.confirmEdit.getText().toString().trim();

                    if (!TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(confirmNumber)) {

                        if (!TextUtils.equals(cardNumber, confirmNumber)) {

                            ToastUtils.showShort("Silakan masukkan nomor kartu yang konsisten");

                        } else {

                            final List<BankCardListRes.ProductNameAndSloganList> productList = bankCardFragment.bankCardItem.productList;
                            ModifyBankDialog modifyBankDialog = new ModifyBankDialog(bankCardFragment.getContext(), productList);
                            modifyBankDialog.show();
                            // The listener is attached after show(). It carries the fragment and
                            // the entered card number for the later product choice.
                            modifyBankDialog.setOnModifyBankClickListener(new PickerOptionHolder(bankCardFragment, cardNumber));

                        }

                    } else {

                        ToastUtils.showShort("Silakan isi informasi terlebih dahulu");

                    }
                }
                break;

            case 11:

                // load data
                final MyProfileFragment myFragment = (MyProfileFragment) target;

                final Observable apiRes = NetworkClients.getApiService()
                        .getProfile()
                        .compose(ResponseDataTransformer.INSTANCE);

                final Observable schedulerApiRes = apiRes.subscribeOn(Schedulers.io());

                final Observable observableMain = schedulerApiRes.observeOn(AndroidSchedulers.mainThread());

                // Uses RxJava's missing-error consumer, so a failed profile load is reported
                // through RxJavaPlugins.onError instead of a screen handler.
                final LambdaObserver consumerObserver = new LambdaObserver<>(new ResultConsumer(myFragment, 1), Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observableMain.subscribe(consumerObserver);

                // record subscriber
                myFragment.disposables.add(consumerObserver);

                break;

            case 12:

                final RepaymentPlanFragment rpFragment = (RepaymentPlanFragment) target;

                // Does nothing unless the checkbox is ticked.
                if (rpFragment.selectCheckBox.isChecked()) {

                    final Intent intent = new Intent(rpFragment.requireActivity(), com.id.cashaku.ui.OrderInfoCommonActivity.class);
                    final Bundle bundle = new Bundle();
                    // The extras carry the plan as a parcelable, the fragment key "repayType" and
                    // request type 2.
                    bundle.putParcelable("repaymentPlanRes", rpFragment.repaymentPlan);
                    bundle.putString("orderInfoCommonFragment", "repayType");
                    bundle.putInt("requestType", 2);
                    intent.putExtras(bundle);
                    rpFragment.requireActivity().startActivity(intent);

                }

                break;

            case 13:

                final RegisterFragment regFragment = (RegisterFragment) target;

                // Logs the click, sets progress state 3, then requests the SMS count, in that
                // order.
                regFragment.log("registerVcodeButton click");
                regFragment.setProgressState(3);
                regFragment.requestSmsCount();

                break;

            case 14:

                final SettingFragment settingFragment = (SettingFragment) target;

                // Opens the container activity with a marker extra that names this entry path.
                final Intent intent = new Intent(settingFragment.requireActivity(), com.id.cashaku.ui.MyContainerActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("myFromContainerKey", "myFromUserBack");
                intent.putExtras(bundle);
                settingFragment.startActivity(intent);

                break;


            // Reached by any kind not matched above, and target must be a FeedbackFragment.
            default:

                // submit feedback
                final FeedbackFragment feedbackFragment = (FeedbackFragment) target;

                final FeedbackRequest body = new FeedbackRequest();
                // The trimmed text is sent as it is, empty or not, and applyDefaults runs on the
                // request before it is sent.
                final String content = feedbackFragment.contentInput.getText().toString().trim();
                body.setContent(content);
                body.applyDefaults();

                final Observable feedbackRes = NetworkClients.getApiService()
                        .submitFeedback(body)
                        .compose(ResponseDataTransformer.INSTANCE);

                final Observable feedbackOnIo = feedbackRes.subscribeOn(Schedulers.io());

                final Observable observableFeedback = feedbackOnIo.observeOn(AndroidSchedulers.mainThread());

                // Success goes to an ActionDispatcher of kind 10 for the fragment, and errors go
                // to a shared handler.
                final LambdaObserver feedbackObserver = new LambdaObserver<>(new app.order.ActionDispatcher(feedbackFragment, 10), app.device.ResultCallback.handler20,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                observableFeedback.subscribe(feedbackObserver);

                // record subscriber
                feedbackFragment.disposables.add(feedbackObserver);

                break;

        }
    }
}
