/*
 * Reads a zaa out of a safe-parcel by walking field headers up to the end offset from
 * validateObjectHeader. The object is built from whichever fields were present.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int versionCode = 0;
        int connectionResultCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Field ids 1 and 2 are ints and 3 is an Intent. Unknown ids are skipped, so parcels
            // with extra fields still parse, and missing fields default to 0 or null.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResultCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd throws unless reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zaa(versionCode, connectionResultCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
