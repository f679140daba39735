/*
 * Decodes a zak from a safe-parcel: an int in field 1, a ConnectionResult in field 2 and a zav in
 * field 3. Fields are read in whatever order their headers appear, until the end offset returned
 * by validateObjectHeader.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        zav accountResponse = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the field. Unrecognised ids are skipped using
            // their declared size, and absent fields stay 0 or null.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountResponse = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(versionCode, connectionResult, accountResponse);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
