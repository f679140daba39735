/*
 * Second step of a password reset. It receives a TokenResponse carrying a public key, encrypts the
 * new password with that key, and sends the phone, the encrypted password and the code to
 * resetPassword. The reset answer goes to ActionDispatcher mode 4 on the main thread, and errors
 * go to ResultCallback.PASSWORD_RESET_ERROR. The observer is registered in the fragment's
 * disposables.
 */
package app.order;

import app.device.ResultCallback;
import app.response.TokenResponse;
import app.net.NetworkClients;
import app.request.ResetPasswordRequest;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class PasswordResetConsumer implements Consumer {
    public final ForgetPasswordFragment fragment;

    /**
     * The plain new password; only its encrypted form leaves this class.
     */
    public final String password;

    public final String code;

    @Override
    public final void accept(Object o) {
        String password = this.password;
        String passwordCode = this.code;
        TokenResponse response = (TokenResponse) o;
        Objects.requireNonNull(fragment);
        String publicKey = response.getPublicKey();
        ResetPasswordRequest request = new ResetPasswordRequest();
        // The phone is read from the fragment when the key arrives, not when this consumer was
        // built.
        request.setPhone(fragment.phone);

        // On failure the error is handled and no request is sent
        try {
            // The key comes from this same response, so each reset uses the key the server has
            // just returned.
            password = ErrorUtils.encryptRsa(password, publicKey);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.handleError(e);
            return;
        }

        request.setPassword(password);
        // The code is sent exactly as passed to the constructor, without encryption.
        request.setCode(passwordCode);
        Observable observable = NetworkClients.getApiService().resetPassword(request)
            .compose(ResponseDataTransformer.INSTANCE);

        SchedulerProvider scheduler = fragment.schedulerProvider;
        Objects.requireNonNull(scheduler);
        observable = observable
            .subscribeOn(Schedulers.io());

        Scheduler mainThread = AndroidSchedulers.mainThread();
        Observable observed = observable.observeOn(mainThread);

        ActionDispatcher actionDispatcher = new ActionDispatcher(fragment, 4);
        ResultCallback callback = ResultCallback.PASSWORD_RESET_ERROR;
        LambdaObserver observer = new LambdaObserver<>(actionDispatcher, callback,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());

        observed.subscribe(observer);
        fragment.disposables.add(observer);
    }

    public PasswordResetConsumer(ForgetPasswordFragment fragment, String password, String code) {
        this.fragment = fragment;
        this.password = password;
        this.code = code;
    }
}
