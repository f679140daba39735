/*
 * After an SMS code is sent, disables the send button and starts a 60-tick countdown that reports
 * each second on the main thread and runs a reset step when it ends. The countdown subscription is
 * added to the fragment's disposables, and the loading indicator is hidden.
 */
package app.order;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import app.base.BaseFragment;
import input.CallbackDispatcher;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs after an SMS code is sent successfully. Type 0 expects a ForgetPasswordFragment and any
 * other type a RegisterFragment; a mismatch throws ClassCastException.
 */
public final class SmsCountdownHandler implements Consumer {

    public final BaseFragment fragment;
    /**
     * When true, a pending toast is cancelled. In the register branch it also chooses GONE over
     * INVISIBLE for the tips.
     */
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
                resetFragment.sendCodeButton.setClickable(false);
                // start the resend countdown on the main scheduler
                Flowable countdown = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
                CountdownHandler tickConsumer = new CountdownHandler(resetFragment, 1);
                // doFinally runs on completion, error or disposal, so the reset step also runs
                // when the subscription is disposed early through disposables.
                Disposable disposable = countdown.doOnNext(tickConsumer)
                        .doFinally(new CallbackDispatcher(resetFragment, 7)).subscribe();
                resetFragment.disposables.add(disposable);
                if (showToast) {
                    // ToastUtils.cancel() only dismisses a toast; no new toast is shown.
                    ToastUtils.cancel();
                }
                resetFragment.hideLoading();
                break;
            }
            default: {
                RegisterFragment registerFragment = (RegisterFragment) fragment;
                if (showToast) {
                    ToastUtils.cancel();
                    // With the toast the tips are removed
                    // from the layout; without it they are hidden but keep their space.
                    registerFragment.registerSendRemind.setVisibility(View.GONE);
                } else {
                    registerFragment.registerSendRemind.setVisibility(View.INVISIBLE);
                }
                registerFragment.log("SendSMS success");
                registerFragment.registerVcodeButton.setClickable(false);
                // start the resend countdown on the main scheduler
                Flowable countdown = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
                // Register ticks go to RegisterStepHandler type 3 and the end goes to
                // SendButtonResetHandler, in place of the CountdownHandler and CallbackDispatcher
                // pair used for type 0.
                RegisterStepHandler tickConsumer = new RegisterStepHandler(registerFragment, 3);
                Disposable disposable = countdown.doOnNext(tickConsumer)
                        .doFinally(new SendButtonResetHandler(registerFragment)).subscribe();
                registerFragment.disposables.add(disposable);
                registerFragment.hideLoading();
                break;
            }
        }
    }
}
