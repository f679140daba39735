// Stand-in for Play services' sign-in request; read by signin.InitResponseCreator.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zat;

import signin.InitResponseCreator;

public final class zai implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zai> CREATOR = new InitResponseCreator();

    public final int versionCode;
    public final zat request;

    public zai(int versionCode, zat request) {
        this.versionCode = versionCode;
        this.request = request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Fields 1 and 2, the layout InitResponseCreator reads. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, request, flags);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
