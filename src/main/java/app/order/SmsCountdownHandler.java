package app.order;

import com.blankj.utilcode.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import app.base.BaseFragment;
import input.CallbackDispatcher;

/**
 * Runs after an SMS code is sent successfully. Type 0 expects a ForgetPasswordFragment and any
 * other type a RegisterFragment; a mismatch throws ClassCastException.
 */
public final class SmsCountdownHandler implements app.functions.Consumer {

    public final BaseFragment fragment;
    public final boolean showToast;

    public final int type;

    public SmsCountdownHandler(BaseFragment fragment, boolean showToast, int type) {
        this.fragment = fragment;
        this.showToast = showToast;
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0: {
                ForgetPasswordFragment resetFragment = (ForgetPasswordFragment) fragment;
                // The send-code view is disabled before the countdown starts. Nothing in this
                // class re-enables it, so that is left to the tick and completion callbacks.
                resetFragment.sendCodeButton.setClickable(false);
                // start the resend countdown on the main scheduler
                a7.b countdown = a7.b.b(60L, 1L, TimeUnit.SECONDS).c(z6.b.a());
                CountdownHandler tickConsumer = new CountdownHandler(resetFragment, 1);
                f7.a_2.a_3 emptyAction = f7.a_2.b;
                b7.b disposable = new h7.d_2<>(countdown, tickConsumer, emptyAction)
                        .a(new CallbackDispatcher(resetFragment, 7)).d();
                // The countdown is registered with the fragment's disposables, so clearing them
                // stops the ticks.
                resetFragment.disposables.a(disposable);
                // showToast only adds the toast; loading is dismissed either way.
                if (showToast) {
                    ToastUtils.cancel();
                }
                resetFragment.hideLoading();
                break;
            }
            default: {
                RegisterFragment registerFragment = (RegisterFragment) fragment;
                if (showToast) {
                    ToastUtils.cancel();
                    // 8 is View.GONE and 4 is View.INVISIBLE. With the toast the tips are removed
                    // from the layout; without it they are hidden but keep their space.
                    registerFragment.registerSendRemind.setVisibility(8);
                } else {
                    registerFragment.registerSendRemind.setVisibility(4);
                }
                registerFragment.log("SendSMS success");
                registerFragment.registerVcodeButton.setClickable(false);
                // start the resend countdown on the main scheduler
                a7.b countdown = a7.b.b(60L, 1L, TimeUnit.SECONDS).c(z6.b.a());
                RegisterStepHandler tickConsumer = new RegisterStepHandler(registerFragment, 3);
                f7.a_2.a_3 emptyAction = f7.a_2.b;
                b7.b disposable = new h7.d_2<>(countdown, tickConsumer, emptyAction)
                        .a(new SendButtonResetHandler(registerFragment)).d();
                registerFragment.disposables.a(disposable);
                registerFragment.hideLoading();
                break;
            }
        }
    }
}
