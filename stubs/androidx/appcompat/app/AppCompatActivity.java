// Stand-in for AppCompat's AppCompatActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for AppCompat's AppCompatActivity: a fragment activity whose action bar is the
 * platform one of its theme.
 */
public class AppCompatActivity extends FragmentActivity implements j {
    private ActionBar actionBar;

    /** The action bar, or null when the theme has none. */
    public ActionBar r() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }
}
