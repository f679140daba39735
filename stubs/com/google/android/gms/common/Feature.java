package com.google.android.gms.common;

/**
 * Stand-in for Play services' feature: a named, versioned capability that an API call needs.
 */
public class Feature {
    public final String name;

    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
