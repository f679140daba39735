/*
 * A one-button dialog whose click handling lives in OrderClickListener; the dialog itself only
 * keeps the listener the splash screen sets. setOnClickListener has to be called before the button
 * is tapped, because OrderClickListener reads the field at that moment.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import app.order.ui.OrderClickListener;

import com.kilkre.pinjol.R;

/**
 * The dialog the splash screen opens with. Its button goes to OrderClickListener (kind 5), which
 * reads the listener set here to cancel this dialog and check the permissions.
 */
public class SplashDialog extends Dialog {

    /**
     * What the splash screen sets; OrderClickListener casts it to the screen's listener.
     */
    public interface OnDialogClickListener {
    }

    /**
     * Null until setOnClickListener is called.
     */
    public OnDialogClickListener listener;

    public SplashDialog(Activity activity) {
        super(activity);
    }

    public void setOnClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splash);
        findViewById(R.id.splash_dialog_button).setOnClickListener(new OrderClickListener(this, 5));
    }
}
