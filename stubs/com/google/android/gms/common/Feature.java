// Stand-in for Play services' Feature.
package com.google.android.gms.common;

/**
 * Stand-in for Play services' feature: a named, versioned capability that an API call needs
 * (nothing here checks it).
 */
public class Feature {
    /**
     * Keeps neither argument.
     */
    public Feature(String name, long version) {
    }
}
