// Stand-in for Play services' account response of sign-in (not rebuilt): a status code.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zav {
    public final int statusCode;

    public zav(int statusCode) {
        this.statusCode = statusCode;
    }

    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel parcel) {
            return new zav(parcel.readInt());
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    };
}
