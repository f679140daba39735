// Stand-in for Play services' account response of sign-in (not rebuilt), read from a parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zav {
    public zav(int statusCode) {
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
