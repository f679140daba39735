package app.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.n0_2;

import app.base.BaseFragment;
import app.net.NetworkClients;
import app.order.ui.OrderClickListener;
import app.request.LoginRequest;
import app.response.TokenResponse;
import app.ui.click.ClickDispatcher2;

import com.blankj.utilcode.util.ToastUtils;
import com.kilkre.pinjol.R;

import report.ErrorUtils;

/**
 * Sign-in by phone number and password. The result goes to ModeResultConsumer, which stores the
 * session and opens the main tabs; the links lead to the forget-password and register screens.
 */
public class LoginFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    public EditText phoneEdit;
    public EditText passwordEdit;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        this.phoneEdit = (EditText) rootView.findViewById(R.id.login_phone_edit_text);
        this.passwordEdit = (EditText) rootView.findViewById(R.id.login_password_edit_text);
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
        String phone = this.phoneEdit.getText().toString().trim();
        String password = this.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("Silakan masukkan nomor ponsel Anda terlebih dahulu");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("Masukkan kata sandi");
            return;
        }
        showLoading();
        a7.e_2 observable = NetworkClients.getApiService().register().b(n0_2.a).d(p7.a_2.b_3);
        a7.e_2 observed = n0_2.b(a7.b.i, "bufferSize", observable, z6.b.a(), a7.b.i, "source is null");
        g7.b observer = new g7.b<>(key -> sendLogin(phone, password, ((TokenResponse) key).getPublicKey()),
                this::onLoginError);
        observed.a(observer);
        this.disposables.a(observer);
    }

    private void sendLogin(String phone, String password, String publicKey) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(ErrorUtils.encryptRsa(password, publicKey));
        a7.e_2 observable = NetworkClients.getApiService().login(request).b(n0_2.a).d(p7.a_2.b_3);
        a7.e_2 observed = n0_2.b(a7.b.i, "bufferSize", observable, z6.b.a(), a7.b.i, "source is null");
        g7.b observer = new g7.b<>(new ModeResultConsumer(this, phone, 1), this::onLoginError);
        observed.a(observer);
        this.disposables.a(observer);
    }

    private void onLoginError(Object error) {
        hideLoading();
        ErrorUtils.handleError((Throwable) error);
    }
}
