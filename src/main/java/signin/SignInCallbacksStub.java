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

/**
 * Binder stub for incoming sign-in callbacks. Only code 8 acts on its arguments; codes 3, 4, 6, 7
 * and 9 read theirs and then just acknowledge.
 */
public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 1);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Each case must read its arguments in the same order the sender wrote them.
        switch (i) {
            case 3:
                ConnectionResult connectionResult = ParcelCodec.readParcelable(parcel, ConnectionResult.CREATOR);
                zaa resolveAccountResponse = ParcelCodec.readParcelable(parcel, zaa.CREATOR);
                break;
            case 4:
                Status status = ParcelCodec.readParcelable(parcel, Status.CREATOR);
                break;
            case 6:
                Status status2 = ParcelCodec.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                Status status3 = ParcelCodec.readParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = ParcelCodec.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zak signInResult = ParcelCodec.readParcelable(parcel, zak.CREATOR);
                // The cast requires every concrete subclass to be a SignInClientCallbacks;
                // anything else throws ClassCastException here.
                SignInClientCallbacks signInCallback2 = (SignInClientCallbacks) this;
                // deliver the sign-in result on the callbacks' handler
                signInCallback2.handler.post(new SignInResultTask(signInCallback2, signInResult));
                break;
            case 9:
                zag scopeList = ParcelCodec.readParcelable(parcel, zag.CREATOR);
                break;
            default:
                // Unknown codes return false so the transaction counts as unhandled. Known codes
                // reach the no-exception reply below.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
