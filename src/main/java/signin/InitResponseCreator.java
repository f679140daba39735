/*
 * Rebuilds a zai from a safe-parcel. validateObjectHeader returns the end offset, and each field
 * header is then read and dispatched on its field id until that offset is reached.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class InitResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        zat accountRequest = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which hold the field id. Field 1 is an int
            // and field 2 a zat; any other id is skipped, and absent fields keep 0 or null.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    accountRequest = SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(versionCode, accountRequest);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
