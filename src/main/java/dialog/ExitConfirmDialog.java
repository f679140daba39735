/*
 * Two-button confirmation shown by OrderMakeSureActivity. The stay button only closes the dialog.
 * The leave button closes it and then calls back into the activity's back handling.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.id.cashaku.ui.OrderMakeSureActivity;
import com.kilkre.pinjol.R;

/**
 * Asked on the first back press of the order confirmation: leaving presses back again, which the
 * activity then lets through; staying only closes the dialog.
 */
public class ExitConfirmDialog extends Dialog {
    public final OrderMakeSureActivity activity;

    public ExitConfirmDialog(OrderMakeSureActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_confirm);
        findViewById(R.id.exit_confirm_stay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.exit_confirm_leave_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss, so the dialog is already closing when the activity handles
                // back. The activity decides whether this second press leaves the screen.
                activity.onBackPressed();
            }
        });
    }
}
