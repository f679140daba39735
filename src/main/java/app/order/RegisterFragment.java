/*
 * Drives phone registration in two steps, first the phone number and then the verification code
 * with a password, and the visibility of the views shows which step is active. Once the view
 * exists, the phone number hint picker is launched, and its result goes to a callback dispatcher.
 * sendSMS can start the SMS retriever and register a receiver for the incoming code, and it sends
 * the code request. requestSmsCount asks how many codes have been sent for phoneNumber. Both
 * requests run on an IO thread and return on the main thread, and their observers are added to
 * disposables. The receiver registered in sendSMS is unregistered again in onDestroy, or before a
 * new one is registered.
 */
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
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.base.BaseFragment;
import input.CallbackDispatcher;
import config.Preferences;
import app.handler.ErrorCallbacks;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.receiver.SmsReceiver;
import com.elvishew.xlog.XLog;
import report.ErrorUtils;
import app.request.SmsCodeRequest;
import app.request.SmsCountRequest;
import app.retriever.StartRetrieverCall;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.sms.SmsFeatures;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;

import com.kilkre.pinjol.R;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public class RegisterFragment extends BaseFragment {
    public EditText registerPhone;
    public Button registerSend;
    public Button registerComeIn;
    public Button registerVcodeButton;
    public EditText registerVcode;
    public EditText registerPhonePassword;
    public TextView registerSendRemind;
    public LinearLayout verificationCodeLl;

    /**
     * The number used by sendSMS and requestSmsCount; it is not set in this class, so it must be
     * filled before either method is called.
     */
    public String phoneNumber;

    /**
     * Null until sendSMS(false) registers it; onDestroy and later sendSMS calls unregister it.
     */
    public SmsReceiver smsReceiver;

    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Receives the result of the phone number hint picker launched in onViewCreated.
     */
    public ActivityResultLauncher<IntentSenderRequest> phoneHintLauncher;

    /**
     * True only while the phone field is visible and the code section is gone, meaning the
     * code step has not been shown yet.
     */
    public final boolean isPhoneInputStep() {
        return this.registerPhone.getVisibility() == View.VISIBLE && this.verificationCodeLl.getVisibility() == View.GONE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_register, container, false);
        this.registerPhone = (EditText) root.findViewById(R.id.register_phone_edit_text);
        this.registerSendRemind = (TextView) root.findViewById(R.id.register_send_remind_tv);
        this.registerSend = (Button) root.findViewById(R.id.register_send);
        this.registerComeIn = (Button) root.findViewById(R.id.register_come_in);
        this.verificationCodeLl = (LinearLayout) root.findViewById(R.id.verification_code_ll);
        this.registerVcode = (EditText) root.findViewById(R.id.register_vcode_edit_text);
        this.registerVcodeButton = (Button) root.findViewById(R.id.register_vcode_button);
        this.registerPhonePassword = (EditText) root.findViewById(R.id.register_phone_password_et);
        this.registerSendRemind.setText(Html.fromHtml(getString(R.string.register_send_remind)));
        this.registerVcodeButton.setOnClickListener(new ClickDispatcher(this, 13));
        this.registerSend.setOnClickListener(new ClickDispatcher2(this, 12));
        this.registerComeIn.setOnClickListener(new OrderClickListener(this, 21));
        this.registerVcode.addTextChangedListener(new BankInputWatcher(this));
        this.registerPhonePassword.addTextChangedListener(new NameInputWatcher(this));
        this.registerPhone.addTextChangedListener(new NumberInputWatcher(this));
        // Both launchers are registered in onCreateView, before the fragment is started, as the
        // Activity Result API requires. This also means they exist before onViewCreated launches
        // one of them.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RegisterSubmitter(this));
        this.phoneHintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new CallbackDispatcher(this, 15));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Builds a credentials hint picker for phone numbers and launches it with the hint
        // launcher registered above.
        try {
            FragmentActivity activity = requireActivity();
            CredentialsClient hintClient = new CredentialsClient(activity, CredentialsOptions.DEFAULT);
            new CredentialPickerConfig(2, false, true, false, 1);
            CredentialPickerConfig config = new CredentialPickerConfig(2, false, true, false, 1);
            String[] accountTypes = new String[0];
            IntentSender sender = hintClient.getHintPickerIntent(new HintRequest(2, config, false, true, accountTypes, false, null, null))
                    .getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest(sender, null, 0, 0);
            this.phoneHintLauncher.launch(request);
        } catch (Exception e) {
            ErrorUtils.handleError(e);
        }
        // Submits a report with code 0 and state 0.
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
     * When login is false, an SMS retriever task is started and a receiver is registered for its
     * broadcast. When login is true, both are skipped. In both cases a "register" code request is
     * then sent for phoneNumber.
     */
    public final void sendSMS(boolean login) {
        hideLoading();
        if (!login) {
            try {
                // Unregisters any earlier receiver first, so repeated calls never leave two
                // receivers registered; the call throws, and is ignored, if none is registered.
                requireActivity().unregisterReceiver(this.smsReceiver);
            } catch (Exception unused) {
                // receiver was not registered
            }
            try {
                FragmentActivity activity = requireActivity();
                GoogleApi<Api.ApiOptions.NoOptions> client = new SmsRetrieverClient(activity);
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.run(new StartRetrieverCall(client, null));
                builder.setFeatures(new Feature[]{SmsFeatures.RETRIEVER});
                builder.setMethodKey(1568);
                Task task = client.doWrite(builder.build());
                TaskListeners onSuccess = TaskListeners.SMS_RETRIEVER;
                Executor executor = TaskExecutors.MAIN_THREAD;
                // Success and failure listeners both run on the main thread executor.
                task.addOnSuccessListener(executor, onSuccess);
                OrderCallbacks onFailure = OrderCallbacks.SMS_RETRIEVER;
                task.addOnFailureListener(executor, onFailure);
                this.smsReceiver = new SmsReceiver(new SmsRetrieveListener(this));
                IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                // The permission argument means only senders that hold that permission can deliver
                // this broadcast to the receiver.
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
        // The device id is created once, stored, and then reused, so every code request from this
        // install carries the same value.
        String deviceId = Preferences.getString("id_ca_uuid");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            Preferences.putString("id_ca_uuid", deviceId);
        }
        request.setDeviceId(deviceId);
        Observable stream = NetworkClients.getApiService().sendSmsCode(request).compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scope = this.schedulerProvider;
        Objects.requireNonNull(scope);
        Observable subscribed = stream.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = subscribed.observeOn(mainScheduler);
        // Both handlers are given the login flag, so the result and error paths can tell the two
        // modes apart.
        SmsCountdownHandler onResult = new SmsCountdownHandler(this, login, 1);
        SendSmsErrorHandler onError = new SendSmsErrorHandler(this, login);
        LambdaObserver observer = new LambdaObserver<>(onResult, onError,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Asks the API for the code count of phoneNumber; the RegisterStepHandler with selector 0
     * handles the reply.
     */
    public final void requestSmsCount() {
        hideLoading();
        // A null or empty number shows a short toast and sends no
        // request.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            Toast.makeText(requireActivity(), "Nomor telepon kosong", Toast.LENGTH_SHORT).show();
            return;
        }
        log("requestSmsCount phoneNumber:" + this.phoneNumber);
        SmsCountRequest request = new SmsCountRequest();
        request.setPhone(this.phoneNumber);
        request.setType("register");
        // The request is prepared after the phone number and type are set, so any values it builds
        // can include them.
        request.prepare();
        Observable stream = NetworkClients.getApiService().getSmsCount(request).compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider scope = this.schedulerProvider;
        Objects.requireNonNull(scope);
        Observable subscribed = stream.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = subscribed.observeOn(mainScheduler);
        RegisterStepHandler onResult = new RegisterStepHandler(this, 0);
        ErrorCallbacks onError = ErrorCallbacks.SMS_COUNT;
        LambdaObserver observer = new LambdaObserver<>(onResult, onError,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        disposables.add(observer);
    }

    public final void setProgressState(int state) {
        // Forwards the state as the second argument of a report with code 0.
        ErrorUtils.submitReport(0, state, null);
    }

    /**
     * Logs a step of the registration flow.
     */
    public final void log(String message) {
        XLog.d(message);
    }
}
