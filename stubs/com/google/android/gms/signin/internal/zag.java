// Stand-in for Play services' sign-in granted-scopes list; read by signin.ScopeListCreator.
package com.google.android.gms.signin.internal;

import android.os.Parcelable;

import java.util.List;

import signin.ScopeListCreator;

public final class zag {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zag> CREATOR = new ScopeListCreator();

    public zag(List<String> scopes, String token) {
    }
}
