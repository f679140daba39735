// Stand-in for Play services' sign-in client callbacks: the handler results are delivered on.
package connection;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import signin.SignInCallbacksStub;

public abstract class SignInClientCallbacks extends SignInCallbacksStub {
    public final Handler handler;

    public SignInClientCallbacks(Handler handler) {
        this.handler = handler;
    }

    public abstract void onSignInComplete(zak result);
}
