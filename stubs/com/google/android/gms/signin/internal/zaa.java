// Stand-in for Play services' sign-in resolve-account response; read by signin.ResolveAccountResponseCreator.
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcelable;

import signin.ResolveAccountResponseCreator;

public final class zaa {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zaa> CREATOR = new ResolveAccountResponseCreator();

    public zaa(int versionCode, int connectionResultCode, Intent resolution) {
    }
}
