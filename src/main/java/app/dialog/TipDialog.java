/*
 * Shows a message with one button in the tip layout. The button goes through the shared dispatcher
 * with this dialog, whose listener field the handler reaches.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.ui.click.ClickDispatcher2;

import com.kilkre.pinjol.R;

/**
 * A message with one button; the button tells the listener (ClickDispatcher2 kind 4).
 */
public class TipDialog extends Dialog {

    public interface Listener {
        void onConfirm();
    }

    public Listener listener;

    /**
     * Kept as a CharSequence so styled text keeps its spans when it is set on the view.
     */
    private final CharSequence message;

    public TipDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tip_dialog_message)).setText(message);
        findViewById(R.id.tip_dialog_button).setOnClickListener(new ClickDispatcher2(this, 4));
    }
}
