/*
 * Tests both ends of the sign-in binder traffic in process. SignInServiceProxy writes to a
 * BinderStub that reads back what the proxy sent. SignInClientCallbacks is fed a parcel built by
 * hand with SafeParcelWriter. It must decode transaction 8 and run onSignInComplete on its
 * handler's looper, not on the calling thread.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import binder.BinderStub;

import codec.ParcelCodec;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import connection.SignInClientCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInBinderTest {
    static final String SERVICE = "com.google.android.gms.signin.internal.ISignInService";

    /** The service side: reads the request and the callbacks binder of transaction 12. */
    static class Service extends BinderStub {
        zai request;
        boolean callbacksSent;

        Service() {
            super(SERVICE, 2);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Reads in the order the proxy writes: the request parcelable first, then the
            // callbacks binder, which is null when no callbacks were passed.
            request = ParcelCodec.readParcelable(data, zai.CREATOR);
            callbacksSent = data.readStrongBinder() != null;
            reply.writeNoException();
            // The fields are recorded whatever the code, but only transaction 12 reports as
            // handled.
            return code == 12;
        }
    }

    static class Callbacks extends SignInClientCallbacks {
        zak result;

        Callbacks() {
            // onSignInComplete runs on this main-looper handler, so a result is seen only after
            // that looper is idled.
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onSignInComplete(zak result) {
            this.result = result;
        }
    }

    @Test
    public void proxySendsTheRequestAndCallbacks() throws Exception {
        Service service = new Service();
        // A request with version code 1 whose inner request carries session id 42, with callbacks,
        // so a binder is written.
        new SignInServiceProxy(service).sendSignInRequest(new zai(1, new zat(42)), new Callbacks());
        assertEquals(1, service.request.versionCode);
        assertEquals(42, service.request.request.sessionId);
        assertTrue(service.callbacksSent);
        // The same proxy call with a null inner request and no callbacks; both must come through
        // as absent.
        new SignInServiceProxy(service).sendSignInRequest(new zai(1, null), null);
        assertNull(service.request.request);
        assertFalse(service.callbacksSent);
    }

    @Test
    public void stubDeliversTheSignInResultOnItsHandler() throws Exception {
        Callbacks callbacks = new Callbacks();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks");
        // The 1 marks a non-null parcelable before its body.
        data.writeInt(1);
        // beginObjectHeader returns the start position, so finishObjectHeader can go back and
        // write the body length after the fields.
        int start = SafeParcelWriter.beginObjectHeader(data);
        // Field 1 holds 1 and field 2 holds a ConnectionResult with error code 4.
        SafeParcelWriter.writeInt(data, 1, 1);
        SafeParcelWriter.writeParcelable(data, 2, new ConnectionResult(4), 0);
        SafeParcelWriter.finishObjectHeader(data, start);
        // Rewound so transact reads from the interface token onwards.
        data.setDataPosition(0);
        assertTrue(callbacks.transact(8, data, reply, 0));
        // Still null right after transact, because the result has only been posted to the handler.
        assertNull(callbacks.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, callbacks.result.connectionResult.getErrorCode());
        assertNull(callbacks.result.response);

        // Unknown codes are left unhandled.
        data.setDataPosition(0);
        assertFalse(callbacks.transact(5, data, reply, 0));
    }
}
