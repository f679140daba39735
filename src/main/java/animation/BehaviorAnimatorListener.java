package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

/**
 * Sets behavior.currentAnimation back to null when an animation ends. This also runs after a cancel, because
 * cancelling also ends the animator.
 */
public final class BehaviorAnimatorListener extends AnimatorListenerAdapter {

    public final ExpandableTransformationBehavior behavior;

    public BehaviorAnimatorListener(ExpandableTransformationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        behavior.currentAnimation = null;
    }
}
