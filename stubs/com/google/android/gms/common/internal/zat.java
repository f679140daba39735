// Stand-in for Play services' account request of sign-in (not rebuilt): a session id.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zat implements Parcelable {
    public final int sessionId;

    public zat(int sessionId) {
        this.sessionId = sessionId;
    }

    public static final Parcelable.Creator<zat> CREATOR = new Parcelable.Creator<zat>() {
        @Override
        public zat createFromParcel(Parcel parcel) {
            return new zat(parcel.readInt());
        }

        @Override
        public zat[] newArray(int size) {
            return new zat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(sessionId);
    }
}
