// Stand-in for AppCompat's AppCompatActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for AppCompat's AppCompatActivity: a fragment activity whose action bar is the
 * platform one of its theme.
 */
public class AppCompatActivity extends FragmentActivity {
    private ActionBar actionBar;

    /** The action bar, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }
}
