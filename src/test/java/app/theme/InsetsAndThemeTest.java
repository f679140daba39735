/*
 * Robolectric tests for two Android helpers. One checks how a window-insets listener adds
 * system-bar insets to a view's padding and how tint-mode numbers map to blend modes. The other
 * checks how a theme overlay is read from view attributes and wrapped around a context at most
 * once.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.internal.InsetsPaddingListener;
import com.google.android.material.internal.ViewUtils;
import com.kilkre.pinjol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsetsAndThemeTest {

    @Test
    public void systemBarInsetsAddToTheInitialPadding() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPaddingRelative(1, 2, 3, 4);
        // The listener records the view's relative padding when it is registered, so the insets
        // are added to 1, 2, 3, 4 and not to padding that earlier insets already changed.
        ViewUtils.doOnApplyWindowInsets(view, new InsetsPaddingListener(true, true, false, null));
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        view.dispatchApplyWindowInsets(insets);
        // Applied twice, the insets still start from the padding captured at registration.
        view.dispatchApplyWindowInsets(insets);
        // With these listener flags, only start and bottom take insets: start is 1 + 10 = 11 and
        // bottom is 4 + 40 = 44. Top and end keep 2 and 3. Had the second dispatch built on the
        // first, start would have been 21.
        assertEquals(11, view.getPaddingStart());
        assertEquals(2, view.getPaddingTop());
        assertEquals(3, view.getPaddingEnd());
        assertEquals(44, view.getPaddingBottom());

        // Attribute value 5 maps to SRC_IN. Value 7 is not a known tint mode, so the default
        // passed in comes back unchanged.
        assertEquals(PorterDuff.Mode.SRC_IN, ViewUtils.parseTintMode(5, null));
        assertEquals(PorterDuff.Mode.DST, ViewUtils.parseTintMode(7, PorterDuff.Mode.DST));
    }

    @Test
    public void overlayFromTheAttributesWrapsTheContextOnce() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no overlay attribute, the original context is returned as it is rather than
        // wrapped.
        assertSame(context, ThemeOverlayHelper.wrapWithOverlay(context, none, 0, 0));
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@android:style/Theme.Material").build();
        // The overlay's style becomes the wrapper's theme, and the application context stays
        // underneath as its base.
        ContextThemeWrapper wrapped = (ContextThemeWrapper) ThemeOverlayHelper.wrapWithOverlay(context, overlay, 0, 0);
        assertEquals(android.R.style.Theme_Material, wrapped.getThemeResId());
        assertSame(context, wrapped.getBaseContext());
        // A context that already carries this overlay is returned unchanged, so repeated calls
        // never stack wrappers.
        assertSame(wrapped, ThemeOverlayHelper.wrapWithOverlay(wrapped, overlay, 0, 0));
    }
}
