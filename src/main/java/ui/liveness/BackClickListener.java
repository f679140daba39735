/*
 * Routes a click on the view it is attached to into the activity's back-press handling, which
 * LivenessFragment uses for its back button.
 */
package ui.liveness;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackClickListener
        implements View.OnClickListener {
    public final FragmentActivity activity;

    public BackClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
