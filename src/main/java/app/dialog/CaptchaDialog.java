/*
 * Lays out the captcha prompt and connects its buttons. Confirm goes through the shared
 * dispatcher, which reaches the listener through this dialog, and cancel calls the listener
 * directly.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ui.click.ClickDispatcher;

import com.kilkre.pinjol.R;

/**
 * Asked before a code is sent again once it has been sent three times. Either button hands the
 * choice to the listener (confirm through ClickDispatcher kind 4), which sends the code and
 * dismisses this dialog.
 */
public class CaptchaDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public Listener listener;

    public CaptchaDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_captcha);
        findViewById(R.id.captcha_dialog_confirm).setOnClickListener(new ClickDispatcher(this, 4));
        findViewById(R.id.captcha_dialog_cancel).setOnClickListener(v -> {
            // With no listener set, cancel does nothing and the dialog stays open.
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
