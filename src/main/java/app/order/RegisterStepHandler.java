/*
 * Handles the successive results of the phone registration flow, with caseId choosing what accept
 * expects. Case 0 takes the number of SMS requests and either sends an SMS or asks for a captcha.
 * Case 1 takes whether the phone is already registered, and case 2 takes the login response and
 * stores the session. Any other case takes the elapsed count of the resend countdown.
 */
package app.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.dialog.CaptchaDialog;
import io.reactivex.functions.Consumer;
import app.response.ExistResult;
import app.model.LoginResponse;
import config.DebugLog;
import config.Preferences;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.ToastUtils;
import com.id.cashaku.ui.CertifyActivity;
import report.ErrorUtils;

import java.util.Objects;

public final class RegisterStepHandler implements Consumer {
    public final int caseId;
    public final RegisterFragment fragment;

    public RegisterStepHandler(RegisterFragment owner, int caseId) {
        this.caseId = caseId;
        this.fragment = owner;
    }

    @Override
    public final void accept(Object result) {
        switch (this.caseId) {
            case 0: {
                RegisterFragment registerFragment = this.fragment;
                Integer count = (Integer) result;
                Objects.requireNonNull(registerFragment);
                // Fewer than three requests send the SMS directly: a count of 2 calls
                // sendSMS(false). A count of 3 or more opens a CaptchaDialog whose confirmation
                // goes to a ConfirmDialogListener.
                if (count.intValue() < 3) {
                    registerFragment.sendSMS(false);
                } else {
                    CaptchaDialog captchaDialog = new CaptchaDialog(registerFragment.requireActivity());
                    captchaDialog.listener = new ConfirmDialogListener(registerFragment, captchaDialog);
                    captchaDialog.show();
                }
                registerFragment.log("requestSmsCount count:" + count);
                return;
            }
            case 1: {
                RegisterFragment registerFragment = this.fragment;
                ExistResult existResult = (ExistResult) result;
                // The send button becomes clickable again whatever the answer is.
                registerFragment.registerSend.setClickable(true);
                boolean exist = existResult.isExist();
                // The report carries the phone number and the exist flag as JSON.
                ErrorUtils.submitReport(0, 2,
                        com.blankj.utilcode.util.GsonUtils.toJson(com.google.common.collect.ImmutableMap.of("phone", registerFragment.phoneNumber, "exist",
                        exist)));
                // Only a phone that is not yet registered moves on. The phone step is hidden, the
                // code entry is shown and the SMS count is requested.
                if (!exist) {
                    registerFragment.registerPhone.setVisibility(View.GONE);
                    registerFragment.verificationCodeLl.setVisibility(View.VISIBLE);
                    registerFragment.setProgressState(3);
                    registerFragment.requestSmsCount();
                } else {
                    ToastUtils.showShort("Nomor ponsel sudah terdaftar");
                }
                return;
            }
            case 2: {
                RegisterFragment registerFragment = this.fragment;
                LoginResponse registerResult = (LoginResponse) result;
                registerFragment.hideLoading();
                String accessToken = registerResult.getToken();
                String userId = registerResult.getUserId();
                // Both token and user id must be non-empty. Otherwise only the loading indicator
                // is hidden and nothing else happens.
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId)) {
                    DebugLog.setToken(accessToken);
                    DebugLog.setUserId(userId);
                    // The phone is saved before the Adjust event is built, because the event reads
                    // it back from Preferences. The user id is likewise read back from DebugLog
                    // after being set.
                    Preferences.putString("id_ca_phone", registerFragment.phoneNumber);
                    registerFragment.startActivity(new Intent(registerFragment.requireActivity(), CertifyActivity.class));
                    // The host activity is finished right after CertifyActivity starts, so it is
                    // removed from the back stack.
                    registerFragment.requireActivity().finish();
                    registerFragment.setProgressState(11);
                    AdjustEvent adjustEvent = new AdjustEvent("EVENT_TOKEN");
                    adjustEvent.addCallbackParameter("eventKey", "registerEvent");
                    adjustEvent.addCallbackParameter("phone", Preferences.getString("id_ca_phone"));
                    adjustEvent.addCallbackParameter("userId", DebugLog.getUserId());
                    adjustEvent.setCallbackId("Case_Event_ID");
                    Adjust.trackEvent(adjustEvent);
                }
                return;
            }
            default: {
                RegisterFragment registerFragment = this.fragment;
                Long elapsed = (Long) result;
                // The button shows what remains of 60: an elapsed value of 15 shows "45".
                registerFragment.registerVcodeButton.setText(String.valueOf(60L - elapsed.longValue()));
                return;
            }
        }
    }
}
