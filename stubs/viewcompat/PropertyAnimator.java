// Stand-in for androidx's ViewPropertyAnimatorCompat, named only as the value type of ViewSupport.animators.
package viewcompat;

public final class PropertyAnimator {
}
