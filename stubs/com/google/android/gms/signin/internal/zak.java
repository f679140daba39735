// Stand-in for Play services' sign-in result; read by signin.SignInResultCreator.
package com.google.android.gms.signin.internal;

import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

import signin.SignInResultCreator;

public final class zak {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zak> CREATOR = new SignInResultCreator();

    public final ConnectionResult connectionResult;
    public final zav response;

    /**
     * The version code is dropped here; the Play services class keeps it.
     */
    public zak(int versionCode, ConnectionResult connectionResult, zav response) {
        this.connectionResult = connectionResult;
        this.response = response;
    }
}
