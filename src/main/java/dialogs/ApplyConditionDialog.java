/*
 * Dialog whose content is chosen by fields. imageRes and messageRes are read only in onCreate, so
 * they must be set before the first show. The close icon goes through OrderClickListener with kind
 * 6. The OK button runs the optional listener and then dismisses.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import app.order.ui.OrderClickListener;

/**
 * The home screen's apply-condition notice: an image and a message set before show(). Its button
 * tells the listener, if any, and closes it; the close icon only closes it.
 */
public class ApplyConditionDialog extends Dialog {

    public interface Listener {
        void onConfirm();
    }

    public int imageRes;
    public int messageRes;
    public Listener listener;

    public ApplyConditionDialog(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apply_condition);
        ImageView image = findViewById(R.id.apply_condition_iv);
        TextView message = findViewById(R.id.apply_condition_message_tv);
        // 0 is not a valid resource id, so the image or text from the layout stays in place.
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        if (messageRes != 0) {
            message.setText(messageRes);
        }
        findViewById(R.id.apply_condition_close_iv).setOnClickListener(new OrderClickListener(this, 6));
        findViewById(R.id.apply_condition_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog still closes without one.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }
}
