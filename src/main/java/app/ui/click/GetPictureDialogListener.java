package app.ui.click;

import android.content.DialogInterface;

import com.id.cashaku.ui.GetPictureActivity;

/**
 * Holds the activity so that any dialog click can end it. The dialog itself is not dismissed here.
 */
public final class GetPictureDialogListener implements DialogInterface.OnClickListener {

    public final GetPictureActivity activity;

    public GetPictureDialogListener(final GetPictureActivity activity) {

        this.activity = activity;

    }

    /**
     * Closes the activity when the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked or the position of the item clicked.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        // which is ignored, so every button or item ends the activity.
        activity.finish();

    }
}
