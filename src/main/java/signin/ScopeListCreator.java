/*
 * Builds a zag from a safe-parcel holding a string list in field 1 and a string in field 2.
 * Headers are walked up to the end offset given by validateObjectHeader.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ScopeListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> scopes = null;
        String token = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Unknown field ids are skipped; a missing field leaves scopes or token null.
            switch ((char) header) {
                case 1:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zag(scopes, token);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
