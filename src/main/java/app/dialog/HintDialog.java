/*
 * Puts the given message into the shared message layout. Its close button uses the order click
 * listener with kind 4; InfoDialog differs only by using kind 3.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import app.order.ui.OrderClickListener;

/**
 * Shows a hint with a close button.
 */
public class HintDialog extends Dialog {
    public final String message;

    public HintDialog(Context context, String message) {
        super(context);
        // Stored so onCreate, which runs on the first show, can place it in the text view.
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message_tv)).setText(message);
        findViewById(R.id.dialog_close_btn).setOnClickListener(new OrderClickListener(this, 4));
    }
}
