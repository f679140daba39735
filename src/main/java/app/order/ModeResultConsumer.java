/*
 * Success callback for two different requests, chosen by mode. Mode 0 receives a certify type
 * string for CertifyBankFragment and opens either the next certify screen or the order
 * confirmation screen. Any other mode receives a LoginResponse for LoginFragment, stores the
 * token, user id and phone, and opens the main tab screen. value carries the product id in mode 0
 * and the phone number otherwise. Both branches finish the current activity after starting the
 * next one and submit a report.
 */
package app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseFragment;
import app.model.LoginResponse;
import com.id.cashaku.ui.CertifyActivity;
import com.id.cashaku.ui.MainTabActivity;
import com.id.cashaku.ui.OrderMakeSureActivity;
import app.constant.CertifyType;
import config.DebugLog;
import config.Preferences;
import report.ErrorUtils;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class ModeResultConsumer implements Consumer {
    public final int mode;
    public final BaseFragment fragment;
    public final String value;

    @Override
    public final void accept(Object result) {
        // Mode 0 handles the next certify step, any other mode the login result
        switch (this.mode) {
            case 0: {
                CertifyBankFragment bankFragment = (CertifyBankFragment) this.fragment;
                String productId = this.value;
                String certifyType = (String) result;
                Objects.requireNonNull(bankFragment);
                // Ordinals 0 to 4 reopen CertifyActivity for the next certify step, and ordinal 5
                // moves on to order confirmation. Any other ordinal opens nothing, but the report
                // and hideLoading below still run.
                switch (CertifyType.fromValue(certifyType).ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        Intent intent = new Intent(bankFragment.requireContext(), CertifyActivity.class);
                        // This is the activity's own extras bundle, so putString changes that
                        // bundle in place before it is copied into the intent.
                        Bundle extras = ((CertifyActivity) bankFragment.requireActivity()).extras;
                        extras.putString("comeCertifyType", certifyType);
                        intent.putExtras(extras);
                        bankFragment.requireContext().startActivity(intent);
                        bankFragment.requireActivity().finish();
                        break;
                    case 5:
                        intent = new Intent(bankFragment.requireActivity(), OrderMakeSureActivity.class);
                        // OrderMakeSureFragment reads comeProductId from its activity. The certify
                        // extras copied alongside are the bundle it later reads its choices from.
                        intent.putExtra("comeProductId", productId);
                        extras = ((CertifyActivity) bankFragment.requireActivity()).extras;
                        intent.putExtras(extras);
                        bankFragment.requireActivity().startActivity(intent);
                        bankFragment.requireActivity().finish();
                }

                ErrorUtils.submitReport(9, 11, null);
                bankFragment.hideLoading();
                break;
            }
            default: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                String phone = this.value;
                LoginResponse response = (LoginResponse) result;
                loginFragment.hideLoading();
                Objects.requireNonNull(response);
                String newToken = response.getNewToken();
                String token = response.getToken();
                String userId = response.getUserId();
                // The new token is used only when it is non-empty and differs from token.
                // Otherwise a non-empty token is stored. If both are empty, the stored token is
                // left as it was. For example, an empty newToken with a present token stores
                // token.
                if (!TextUtils.isEmpty(newToken) && !Objects.equals(newToken, token)) {
                    DebugLog.setToken(newToken);
                } else if (!TextUtils.isEmpty(token)) {
                    DebugLog.setToken(token);
                }

                DebugLog.setUserId(userId);
                // The phone is saved under id_ca_phone, which OrderSubmitConsumer mode 6 reads
                // back for its Adjust event. That event also reads the user id set above through
                // DebugLog.getUserId.
                Preferences.putString("id_ca_phone", phone);
                loginFragment.startActivity(new Intent(loginFragment.requireActivity(), MainTabActivity.class));
                loginFragment.requireActivity().finish();
                ErrorUtils.submitReport(1, 11, null);
            }
        }

    }

    public ModeResultConsumer(BaseFragment fragment, String value, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.value = value;
    }
}
