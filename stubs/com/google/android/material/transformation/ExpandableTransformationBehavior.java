// Stand-in for Material's ExpandableTransformationBehavior (its running animation only).
package com.google.android.material.transformation;

import android.animation.AnimatorSet;

/**
 * Stand-in for Material's ExpandableTransformationBehavior, as far as the code reaches it: the
 * animation it is running, cleared when that animation ends.
 */
public abstract class ExpandableTransformationBehavior {
    /** The running expand or collapse animation, or null. */
    public AnimatorSet currentAnimation;
}
