/*
 * Receives sign-in callback transactions on a binder registered under the ISignInCallbacks
 * descriptor and decodes their arguments. Only transaction 8 acts on its data: it posts a
 * SignInResultTask to the handler of the SignInClientCallbacks this stub must also be. Codes 3, 4,
 * 6, 7 and 9 read and drop their parcelables, and unknown codes return false.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import binder.BinderStub;

import codec.ParcelCodec;

import connection.SignInClientCallbacks;
import connection.SignInResultTask;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Arguments are read in the order the caller wrote them, so the two reads in cases 3 and 7
        // must keep their order.
        switch (code) {
            case 3:
                ConnectionResult connectionResult = ParcelCodec.readParcelable(data, ConnectionResult.CREATOR);
                zaa resolveAccountResponse = ParcelCodec.readParcelable(data, zaa.CREATOR);
                break;
            case 4:
                Status status = ParcelCodec.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                Status status2 = ParcelCodec.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                Status status3 = ParcelCodec.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelCodec.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zak signInResult = ParcelCodec.readParcelable(data, zak.CREATOR);
                // This cast throws ClassCastException unless the concrete subclass is a
                // SignInClientCallbacks.
                SignInClientCallbacks callbacks = (SignInClientCallbacks) this;
                // deliver the sign-in result on the callbacks' handler
                callbacks.handler.post(new SignInResultTask(callbacks, signInResult));
                break;
            case 9:
                zag scopeList = ParcelCodec.readParcelable(data, zag.CREATOR);
                break;
            default:
                return false;
        }
        // Every handled code writes an empty no-exception reply; unknown codes return false before
        // reply is touched.
        reply.writeNoException();
        return true;
    }
}
