/*
 * Shows the agreement layout and hands both clickable views to the shared click dispatchers with
 * the dialog itself, so the handlers can reach its listener. The handlers read the listener field
 * only when clicked, so it can be set at any time before the first click.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;

import com.kilkre.pinjol.R;

/**
 * The splash screen's permission and agreement dialog: it names the permissions the app asks for,
 * links the agreement page (ClickDispatcher2 kind 3) and its agree button moves on to the
 * location check and the permission request (ClickDispatcher kind 3).
 */
public class AgreementDialog extends Dialog {

    /**
     * What the splash screen sets; both click handlers cast it to SplashCallback.
     */
    public interface Listener {
    }

    /**
     * Public so the dispatchers in another package can read it.
     */
    public Listener listener;

    public AgreementDialog(Activity activity) {
        super(activity);
    }

    public void setOnContactClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.agreement_dialog_link).setOnClickListener(new ClickDispatcher2(this, 3));
        findViewById(R.id.agreement_dialog_button).setOnClickListener(new ClickDispatcher(this, 3));
    }
}
