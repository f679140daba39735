package app.order;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.Feature;

import app.api.ApiClient;
import app.api.ApiSpec;
import app.apicall.ApiCall;
import app.base.BaseFragment;
import input.CallbackDispatcher;
import config.Preferences;
import app.credentials.AuthOptions;
import app.credentials.HintClient;
import app.exec.MainThreadExecutor;
import app.handler.ErrorCallbacks;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.receiver.SmsReceiver;
import logging.Logger;
import report.ErrorUtils;
import app.request.SmsCodeRequest;
import app.request.SmsCountRequest;
import app.retriever.StartRetrieverCall;
import app.rx.SchedulerProvider;
import app.sms.RetrieverClient;
import app.sms.SmsFeatures;
import app.tasks.FailureEntry;
import app.tasks.PendingTask;
import app.tasks.SuccessEntry;
import app.tasks.TaskState;
import app.tasks.TaskThreads;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;

import com.kilkre.pinjol.R;

import java.util.Objects;
import java.util.UUID;

/**
 * Registration by phone number plus SMS verification code.
 */
public class RegisterFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    public EditText registerPhone;
    public Button registerSend;
    public Button registerComeIn;
    public Button registerVcodeButton;
    public EditText registerVcode;
    public EditText registerPhonePassword;
    public TextView registerSendRemind;
    public LinearLayout verificationCodeLl;

    public String phoneNumber;

    public SmsReceiver smsReceiver;

    public ActivityResultLauncher<Intent> resultLauncher;

    public ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher;

    /**
     * True only while the phone field is visible (0) and the code section is gone (8), meaning the
     * code step has not been shown yet.
     */
    public final boolean isPhoneInputStep() {
        return this.registerPhone.getVisibility() == 0 && this.verificationCodeLl.getVisibility() == 8;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_register, viewGroup, false);
        this.registerPhone = (EditText) inflate.findViewById(R.id.register_phone_edit_text);
        this.registerSendRemind = (TextView) inflate.findViewById(R.id.register_send_remind_tv);
        this.registerSend = (Button) inflate.findViewById(R.id.register_send);
        this.registerComeIn = (Button) inflate.findViewById(R.id.register_come_in);
        this.verificationCodeLl = (LinearLayout) inflate.findViewById(R.id.verification_code_ll);
        this.registerVcode = (EditText) inflate.findViewById(R.id.register_vcode_edit_text);
        this.registerVcodeButton = (Button) inflate.findViewById(R.id.register_vcode_button);
        this.registerPhonePassword = (EditText) inflate.findViewById(R.id.register_phone_password_et);
        this.registerSendRemind.setText(Html.fromHtml(getString(R.string.register_send_remind)));
        this.registerVcodeButton.setOnClickListener(new ClickDispatcher(this, 13));
        this.registerSend.setOnClickListener(new ClickDispatcher2(this, 12));
        this.registerComeIn.setOnClickListener(new OrderClickListener(this, 21));
        this.registerVcode.addTextChangedListener(new BankInputWatcher(this));
        this.registerPhonePassword.addTextChangedListener(new NameInputWatcher(this));
        this.registerPhone.addTextChangedListener(new NumberInputWatcher(this));
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RegisterSubmitter(this));
        // Receives the result of the phone-number hint request started in onViewCreated.
        this.phoneHintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new CallbackDispatcher(this, 15));
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Offers the phone-number hint picker as soon as the view exists. Any failure is only
        // reported, setProgressState still runs, and the number can still be typed by hand.
        try {
            FragmentActivity activity = requireActivity();
            HintClient hintClient = new HintClient(activity, AuthOptions.DEFAULT);
            new CredentialPickerConfig(2, false, true, false, 1);
            CredentialPickerConfig config = new CredentialPickerConfig(2, false, true, false, 1);
            String[] accountTypes = new String[0];
            IntentSender sender = hintClient.getHintIntent(new HintRequest(2, config, false, true, accountTypes, false, null, null))
                    .getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest(sender, null, 0, 0);
            this.phoneHintLauncher.launch(request);
        } catch (Exception e) {
            ErrorUtils.handleError(e);
        }
        setProgressState(0);
    }

    @Override
    public final void onDestroy() {
        try {
            // Drops the receiver sendSMS registered; the call throws when none is registered.
            requireActivity().unregisterReceiver(this.smsReceiver);
        } catch (Exception unused) {
            // receiver was not registered
        }
        super.onDestroy();
    }

    /**
     * When login is false, starts the SMS retriever and registers a fresh receiver before the code
     * request. When login is true, it goes straight to the request.
     */
    public final void sendSMS(boolean login) {
        hideLoading();
        if (!login) {
            try {
                // Unregisters first so repeated sends never leave two receivers registered. The
                // call throws when none is registered, which happens on the first send.
                requireActivity().unregisterReceiver(this.smsReceiver);
            } catch (Exception unused) {
                // receiver was not registered
            }
            try {
                FragmentActivity activity = requireActivity();
                ApiClient<ApiSpec.Options.None> client = new RetrieverClient(activity);
                ApiCall.Builder builder = new ApiCall.Builder<>();
                builder.executor = new StartRetrieverCall(client, null);
                builder.features = new Feature[]{SmsFeatures.RETRIEVER};
                builder.methodKey = 1568;
                PendingTask task = client.execute(1, builder.build());
                TaskListeners onSuccess = TaskListeners.SMS_RETRIEVER;
                TaskState state = (TaskState) task;
                Objects.requireNonNull(state);
                MainThreadExecutor executor = TaskThreads.MAIN;
                state.listeners.add(new SuccessEntry(executor, onSuccess));
                state.flush();
                OrderCallbacks onFailure = OrderCallbacks.SMS_RETRIEVER;
                state.listeners.add(new FailureEntry<>(executor, onFailure));
                state.flush();
                this.smsReceiver = new SmsReceiver(new SmsRetrieveListener(this));
                IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                // Only broadcasts from senders holding the Play services SEND permission reach
                // this receiver. SMS_RETRIEVED is the action used by the SMS Retriever API.
                requireActivity().registerReceiver(this.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
            } catch (Exception e) {
                ErrorUtils.handleError(e);
            }
        }
        log("SendSMS phoneNumber:" + this.phoneNumber);
        SmsCodeRequest request = new SmsCodeRequest();
        request.setPhone(this.phoneNumber);
        request.setType("register");
        request.setLogin(login);
        // The device id is created once and stored, so later requests from the same install send
        // the same id. A missing or empty value produces a new random UUID.
        String deviceId = Preferences.getString("id_ca_uuid");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            Preferences.putString("id_ca_uuid", deviceId);
        }
        request.setDeviceId(deviceId);
        a7.e_2 stream = NetworkClients.getApiService().sendSmsCode(request).b(androidx.fragment.app.n0_2.a);
        SchedulerProvider scope = this.schedulerProvider;
        Objects.requireNonNull(scope);
        Objects.requireNonNull(scope);
        a7.e_2 worker = stream.d(p7.a_2.b_3);
        a7.i_2 mainScheduler = z6.b.a();
        int bufferSize = a7.b.i;
        a7.e_2 observed = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", worker, mainScheduler, bufferSize, "source is null");
        // Both the result and error consumers get the login flag, so each flow can handle its own
        // outcome.
        SmsCountdownHandler onResult = new SmsCountdownHandler(this, login, 1);
        SendSmsErrorHandler onError = new SendSmsErrorHandler(this, login);
        g7.b observer = new g7.b<>(onResult, onError);
        observed.a(observer);
        disposables.a(observer);
    }

    public final void requestSmsCount() {
        hideLoading();
        // A null or empty number shows a short toast (0 is Toast.LENGTH_SHORT) and sends no
        // request.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            Toast.makeText(requireActivity(), "Nomor telepon kosong", 0).show();
            return;
        }
        log("requestSmsCount phoneNumber:" + this.phoneNumber);
        SmsCountRequest request = new SmsCountRequest();
        request.setPhone(this.phoneNumber);
        request.setType("register");
        request.prepare();
        a7.e_2 stream = NetworkClients.getApiService().getSmsCount(request).b(androidx.fragment.app.n0_2.a);
        SchedulerProvider scope = this.schedulerProvider;
        Objects.requireNonNull(scope);
        Objects.requireNonNull(scope);
        a7.e_2 worker = stream.d(p7.a_2.b_3);
        a7.i_2 mainScheduler = z6.b.a();
        int bufferSize = a7.b.i;
        a7.e_2 observed = androidx.fragment.app.n0_2.b(bufferSize, "bufferSize", worker, mainScheduler, bufferSize, "source is null");
        RegisterStepHandler onResult = new RegisterStepHandler(this, 0);
        ErrorCallbacks onError = ErrorCallbacks.SMS_COUNT;
        g7.b observer = new g7.b<>(onResult, onError);
        observed.a(observer);
        disposables.a(observer);
    }

    public final void setProgressState(int state) {
        ErrorUtils.submitReport(0, state, null);
    }

    /**
     * Logs a step of the registration flow.
     */
    public final void log(String message) {
        Logger.debug(message);
    }
}
