// Stand-in for AppCompat's AppCompatButton.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for AppCompat's AppCompatButton: a platform Button that layouts can inflate.
 */
public class AppCompatButton extends Button {
    /**
     * None of AppCompat's tinting or text helpers are applied here, unlike AppCompat's class.
     */
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
