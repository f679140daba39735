/*
 * Sign-in screen. A tap on the login button runs login, which checks the two fields and fetches
 * the server's public key through register(). sendLogin then encrypts the password with that key
 * and posts the login, and ModeResultConsumer takes the reply. A failure of either request goes to
 * onLoginError, which hides the loading view that login showed, and both observers are kept in
 * disposables.
 */
package app.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.request.LoginRequest;
import app.response.TokenResponse;
import app.rx.ResponseDataTransformer;
import app.ui.click.ClickDispatcher2;

import com.blankj.utilcode.util.ToastUtils;
import com.kilkre.pinjol.R;

import report.ErrorUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in by phone number and password. The result goes to ModeResultConsumer, which stores the
 * session and opens the main tabs; the links lead to the forget-password and register screens.
 */
public class LoginFragment extends BaseFragment {
    public EditText phoneEdit;
    public EditText passwordEdit;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        this.phoneEdit = rootView.findViewById(R.id.login_phone_edit_text);
        this.passwordEdit = rootView.findViewById(R.id.login_password_edit_text);
        rootView.findViewById(R.id.login_button).setOnClickListener(v -> login());
        rootView.findViewById(R.id.login_forget_password_tv).setOnClickListener(new OrderClickListener(this, 14));
        rootView.findViewById(R.id.login_register_button).setOnClickListener(new ClickDispatcher2(this, 9));
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ErrorUtils.submitReport(1, 0, null);
    }

    /**
     * Checks both fields, then asks for the server's public key; the password is sent encrypted
     * with it.
     */
    public final void login() {
        // The phone number is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String phone = this.phoneEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString();
        // A missing phone number is reported before a missing password, and neither case starts a
        // request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("Silakan masukkan nomor ponsel Anda terlebih dahulu");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("Masukkan kata sandi");
            return;
        }
        showLoading();
        // The register() overload with no arguments is the key request, not a registration, so
        // every login attempt fetches a fresh key.
        Observable observable = NetworkClients.getApiService().register().compose(ResponseDataTransformer.INSTANCE).subscribeOn(Schedulers.io());
        Observable observed = observable.observeOn(AndroidSchedulers.mainThread());
        // The key is handled on the main thread, where sendLogin builds the second call; if
        // encryptRsa throws, LambdaObserver routes the exception to onLoginError.
        LambdaObserver observer = new LambdaObserver<>(key -> sendLogin(phone, password, ((TokenResponse) key).getPublicKey()),
                this::onLoginError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        this.disposables.add(observer);
    }

    private void sendLogin(String phone, String password, String publicKey) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(ErrorUtils.encryptRsa(password, publicKey));
        Observable observable = NetworkClients.getApiService().login(request).compose(ResponseDataTransformer.INSTANCE).subscribeOn(Schedulers.io());
        Observable observed = observable.observeOn(AndroidSchedulers.mainThread());
        // ModeResultConsumer gets the typed phone number along with the login reply.
        LambdaObserver observer = new LambdaObserver<>(new ModeResultConsumer(this, phone, 1), this::onLoginError,
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observed.subscribe(observer);
        this.disposables.add(observer);
    }

    private void onLoginError(Object error) {
        // Hides the loading view for a failure of either call; on success nothing here hides it.
        hideLoading();
        ErrorUtils.handleError((Throwable) error);
    }
}
