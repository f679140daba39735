/*
 * Shows its layout and closes when its one button is tapped. The listener set on it is stored but
 * never called from this class.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kilkre.pinjol.R;

/**
 * Asks the user to score the app after an order; its button closes it.
 */
public class ScoreDialog extends Dialog {
    /**
     * The screen the dialog belongs to. The dialog calls nothing on it.
     */
    public interface ResultListener {
    }

    /**
     * May stay null; nothing in this class reads it.
     */
    public ResultListener listener;

    public ScoreDialog(Context context) {
        super(context);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        findViewById(R.id.score_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
