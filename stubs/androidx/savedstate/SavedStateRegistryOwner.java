// Stand-in for AndroidX's SavedStateRegistryOwner.
package androidx.savedstate;

/**
 * Stand-in for AndroidX's SavedStateRegistryOwner: marks what a view tree keeps its saved state
 * with.
 */
public interface SavedStateRegistryOwner {
}
