/*
 * Password-reset screen. It finds the phone, code and two password inputs, and wires the send-code
 * and submit buttons to shared click dispatchers. It also exposes requestPasswordReset, which
 * sends the reset SMS code. ForgetPasswordDialogListener calls that method with the dialog's
 * choice, and the server's answer goes to SmsCountdownHandler together with that flag. The number
 * sent comes from the phone field, not from phoneEdit, and PasswordResetConsumer reads the same
 * field when the new password is submitted.
 */
package app.order;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.request.SmsCodeRequest;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.ui.click.ClickDispatcher2;
import com.id.cashaku.ui.LoginContainerActivity;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordFragment extends BaseFragment {

    public EditText phoneEdit;
    public Button sendCodeButton;
    public EditText vcodeEdit;
    public EditText passwordOneEdit;
    public EditText passwordTwoEdit;
    public TextView sendRemindText;
    public Button submitButton;
    /**
     * This number is used both for the SMS-code request and for the reset request. onCreateView
     * does not fill it, so it is null until assigned.
     */
    public String phone;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ((LoginContainerActivity) this.requireActivity()).titleView.setText(R.string.register_set_password);
        this.phoneEdit = (EditText) rootView.findViewById(R.id.forget_password_phone_edit_text);
        this.sendCodeButton = (Button) rootView.findViewById(R.id.register_vcode_button);
        this.vcodeEdit = (EditText) rootView.findViewById(R.id.register_vcode_edit_text);
        this.passwordOneEdit = (EditText) rootView.findViewById(R.id.forget_password_one_edit_text);
        this.passwordTwoEdit = (EditText) rootView.findViewById(R.id.forget_password_two_edit_text);
        this.sendRemindText = (TextView) rootView.findViewById(R.id.forget_password_send_remind_tv);
        this.submitButton = (Button) rootView.findViewById(R.id.forget_password_come_in);
        // The reminder string resource holds HTML markup, which Html.fromHtml renders into styled
        // text for the TextView.
        this.sendRemindText.setText
            (Html.fromHtml(this.getString(R.string.register_send_remind)));
        this.sendCodeButton.setOnClickListener(
                new ClickDispatcher2(this, 8));
        this.submitButton.setOnClickListener(
                new OrderClickListener(this, 12));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ErrorUtils.submitReport(2, 0, null);
    }

    /**
     * shouldClear is not read in this method; it is passed to SmsCountdownHandler, which receives
     * the response. showLoading runs first, so the loading state is shown while the request is in
     * flight.
     */
    public final void requestPasswordReset(boolean shouldClear) {
        this.showLoading();
        SmsCodeRequest resetRequest = new SmsCodeRequest();
        resetRequest.setPhone(this.phone);
        // Every request from this screen uses type reset_pwd and voice FALSE; only the phone
        // varies.
        resetRequest.setType("reset_pwd");
        resetRequest.setVoice(Boolean.FALSE);
        Observable observable = NetworkClients.getApiService().sendSmsCode(resetRequest)
                .compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scheduler = this.schedulerProvider;
        Objects.requireNonNull(scheduler);
        observable = observable
                .subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainScheduler);

        SmsCountdownHandler countdownHandler =
                new SmsCountdownHandler(this, shouldClear, 0);
        // SmsCountdownHandler only ever sees a successful response. A failed request reaches
        // SMS_CODE_ERROR alone.
        ListeningErrorLogger errorLogger = ListeningErrorLogger.SMS_CODE_ERROR;
        LambdaObserver observer =
                new LambdaObserver<>(countdownHandler, errorLogger, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        observed.subscribe(observer);
        // Each call adds another observer to disposables, so repeated taps start independent
        // requests.
        this.disposables.add(observer);
    }
}
