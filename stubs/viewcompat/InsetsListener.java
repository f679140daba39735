// Stand-in for androidx's OnApplyWindowInsetsListener.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    SystemInsets onApplyWindowInsets(View view, SystemInsets insets);
}
