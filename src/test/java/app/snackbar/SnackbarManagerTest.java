/*
 * Exercises SnackbarManager's main-looper handler and its swipe-dismiss listener, plus the
 * animation listener used with ExpandableTransformationBehavior, without any snackbar view. Config
 * swaps in the plain Application, so no app startup runs.
 */
package app.snackbar;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Application;
import android.os.Looper;
import android.os.Message;

import animation.BehaviorAnimatorListener;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The snackbar queue's handler, its swipe-dismiss callback and the behavior's animation listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnackbarManagerTest {

    @Test
    public void handlesRequestsOnTheMainLooper() {
        // getInstance returns the same manager on every call, and its handler runs on the main
        // looper.
        SnackbarManager manager = SnackbarManager.getInstance();
        assertSame(manager, SnackbarManager.getInstance());
        assertSame(Looper.getMainLooper(), manager.handler.getLooper());
        // A what-0 message carrying a SnackbarRequest and a what-1 message with no payload are
        // both handled without throwing. A what-0 message with no request throws
        // NullPointerException, as does onDismiss(null).
        manager.handler.dispatchMessage(Message.obtain(manager.handler, 0, new SnackbarManager.SnackbarRequest()));
        manager.handler.dispatchMessage(Message.obtain(manager.handler, 1));
        assertThrows(NullPointerException.class, () -> manager.handler.dispatchMessage(Message.obtain(manager.handler, 0)));
        assertThrows(NullPointerException.class, () -> new SnackbarSwipeDismissListener().onDismiss(null));
    }

    @Test
    public void behaviorForgetsItsAnimationWhenItEndsOrIsCancelled() {
        // An empty anonymous subclass is enough to hold currentAnimation.
        ExpandableTransformationBehavior behavior = new ExpandableTransformationBehavior() { };
        behavior.currentAnimation = new AnimatorSet();
        behavior.currentAnimation.play(ValueAnimator.ofInt(0, 1));
        behavior.currentAnimation.addListener(new BehaviorAnimatorListener(behavior));
        // Cancelling right after start runs the listener, which clears currentAnimation, so the
        // behavior no longer holds the finished animation.
        behavior.currentAnimation.start();
        behavior.currentAnimation.cancel();
        assertNull(behavior.currentAnimation);
    }
}
