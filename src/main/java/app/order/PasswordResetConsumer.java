package app.order;

import app.device.ResultCallback;
import app.response.TokenResponse;
import app.net.NetworkClients;
import app.request.ResetPasswordRequest;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class PasswordResetConsumer implements Consumer {
    public final ForgetPasswordFragment fragment;

    public final String password;

    public final String code;

    @Override
    public final void accept(Object o) {
        ForgetPasswordFragment fragment = this.fragment;
        String password = this.password;
        String passwordCode = this.code;
        TokenResponse response = (TokenResponse) o;
        int index = ForgetPasswordFragment.DEFAULT_INDEX;
        Objects.requireNonNull(fragment);
        String encryptedToken = response.getPublicKey();
        ResetPasswordRequest request = new ResetPasswordRequest();
        request.setPhone(fragment.phone);

        // On failure the error is handled and no request is sent
        try {
            password = ErrorUtils.encryptRsa(password, encryptedToken);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorUtils.handleError(e);
            return;
        }

        request.setPassword(password);
        request.setCode(passwordCode);
        a7.e_2 observable = NetworkClients.getApiService().resetPassword(request)
            .b(ResponseDataTransformer.INSTANCE);

        SchedulerProvider scheduler = fragment.schedulerProvider;
        Objects.requireNonNull(scheduler);
        Objects.requireNonNull(scheduler);
        observable = observable
            .d(Schedulers.io());

        Scheduler scheduler_ = AndroidSchedulers.mainThread();
        a7.e_2 observ = ResponseDataTransformer.observeOn(
            a7.b.i, "bufferSize", observable,
            scheduler_, a7.b.i, "source is null");

        ActionDispatcher actionDispatcher = new ActionDispatcher(fragment, 4);
        ResultCallback callback = ResultCallback.PASSWORD_RESET_ERROR;
        g7.b consumer = new g7.b<>(actionDispatcher, callback);

        observ.a(consumer);
        fragment.disposables.add(consumer);
    }

    public PasswordResetConsumer(ForgetPasswordFragment fragment, String password, String code) {
        this.fragment = fragment;
        this.password = password;
        this.code = code;
    }
}
