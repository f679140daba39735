package app.order;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.n0_2;

import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.request.SmsCodeRequest;
import app.rx.SchedulerProvider;
import app.ui.click.ClickDispatcher2;
import com.id.cashaku.ui.LoginContainerActivity;
import com.kilkre.pinjol.R;
import report.ErrorUtils;

import java.util.Objects;

public class ForgetPasswordFragment extends BaseFragment {

    public EditText phoneEdit;
    public Button sendCodeButton;
    public EditText vcodeEdit;
    public EditText passwordOneEdit;
    public EditText passwordTwoEdit;
    public TextView sendRemindText;
    public Button submitButton;
    public String phone;

    public static final int DEFAULT_INDEX = 0x0;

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

    public final void requestPasswordReset(boolean shouldClear) {
        this.showLoading();
        SmsCodeRequest resetRequest = new SmsCodeRequest();
        resetRequest.setPhone(this.phone);
        resetRequest.setType("reset_pwd");
        resetRequest.setVoice(Boolean.FALSE);
        a7.e_2 observable = NetworkClients.getApiService().sendSmsCode(resetRequest)
                .b(n0_2.a);
        SchedulerProvider scheduler = this.schedulerProvider;
        Objects.requireNonNull(scheduler);
        Objects.requireNonNull(scheduler);
        observable = observable
                .d(p7.a_2.b_3);
        a7.i_2 scheduler2 = z6.b.a();
        a7.e_2 observ = n0_2.b(a7.b.i, "bufferSize", observable,
                scheduler2, a7.b.i, "source is null");

        SmsCountdownHandler countdownHandler =
                new SmsCountdownHandler(this, shouldClear, 0);
        ListeningErrorLogger errorLogger = ListeningErrorLogger.SMS_CODE_ERROR;
        g7.b consumer =
                new g7.b<>(countdownHandler, errorLogger);

        observ.a(consumer);
        this.disposables.a(consumer);
    }
}
