/*
 * Drives the final registration step and fills in the SMS code automatically. accept receives the
 * server's public key, encrypts the typed password with it and posts a RegisterRequest with the
 * code and phone. Success is routed to RegisterStepHandler case 2 and errors to
 * ResultCallback.REGISTER_ERROR. onActivityResult receives the SMS read by the platform and copies
 * the code out of it.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.device.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import com.elvishew.xlog.XLog;
import app.net.NetworkClients;
import app.request.RegisterRequest;
import app.response.TokenResponse;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

public final class RegisterSubmitter implements ActivityResultCallback, Consumer {
    public final RegisterFragment fragment;

    public RegisterSubmitter(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void accept(Object result) {
        RegisterFragment registerFragment = this.fragment;
        TokenResponse tokenResponse = (TokenResponse) result;
        Objects.requireNonNull(registerFragment);
        String key = tokenResponse.getPublicKey();
        String code = registerFragment.registerVcode.getText().toString();
        String password = registerFragment.registerPhonePassword.getText().toString();
        try {
            // The plain password is replaced by its RSA-encrypted form. If encryption throws,
            // loading is hidden, the error is handled and no request is sent.
            password = ErrorUtils.encryptRsa(password, key);
        } catch (Exception e) {
            e.printStackTrace();
            registerFragment.hideLoading();
            ErrorUtils.handleError(e);
            return;
        }
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setPassword(password);
        registerRequest.setCode(code);
        registerRequest.setPhone(registerFragment.phoneNumber);
        registerRequest.setDefaults();
        Observable observable = NetworkClients.getApiService().register(registerRequest).compose(ResponseDataTransformer.INSTANCE);
        SchedulerProvider provider = registerFragment.schedulerProvider;
        Objects.requireNonNull(provider);
        Observable subscribed = observable.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // deliver the result on the main thread
        Observable observed = subscribed.observeOn(mainThread);
        // Case 2 of RegisterStepHandler stores the token and user id and opens the certification
        // screen.
        RegisterStepHandler handler = new RegisterStepHandler(registerFragment, 2);
        ResultCallback onError = ResultCallback.REGISTER_ERROR;
        LambdaObserver observer = new LambdaObserver<>(handler, onError,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        // Adding the observer to the fragment's disposables lets the fragment cancel the request.
        registerFragment.disposables.add(observer);
    }

    @Override
    public final void onActivityResult(Object result) {
        RegisterFragment registerFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) result;
        Objects.requireNonNull(registerFragment);
        // Any code other than RESULT_OK, or a missing intent, leaves the code field unchanged.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            if (data != null) {
                String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                // the first run of four or more digits in the received SMS is the code
                Matcher digits = Pattern.compile("\\d{4,}").matcher(message);
                // A message "Kode 123, OTP 45678" gives "45678", because 123 has only three
                // digits. A message with no such run gives an empty string, which still replaces
                // the field's text.
                String smsCode = digits.find() ? digits.group() : "";
                registerFragment.registerVcode.setText(smsCode);
                // State 6 is set and the code is logged even when no digits were found.
                registerFragment.setProgressState(6);
                registerFragment.log("auto input vcode :" + smsCode);
                XLog.e("message=" + smsCode);
            }
        }
    }
}
