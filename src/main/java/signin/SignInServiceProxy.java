/*
 * Client-side proxy for the ISignInService binder. It sends a sign-in request together with a
 * callback binder as transaction 12 and blocks until the reply arrives.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zai;

import binder.BinderStub;

import codec.ParcelCodec;

import proxy.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {

    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService", 2);
    }

    public final void sendSignInRequest(zai request, SignInCallbacks signInCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        // A null callback is written as a null binder; any other callback must be a BinderStub for
        // the cast below.
        if (signInCallback == null) {
            data.writeStrongBinder(null);
        } else {
            data.writeStrongBinder((BinderStub) signInCallback);
        }
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(12, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply; the
            // finally block recycles both parcels even then.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
