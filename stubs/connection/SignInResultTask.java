// Stand-in for Play services' task that hands a sign-in result to its callbacks.
package connection;

import com.google.android.gms.signin.internal.zak;

public final class SignInResultTask implements Runnable {
    public final SignInClientCallbacks callbacks;
    public final zak result;

    public SignInResultTask(SignInClientCallbacks callbacks, zak result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public void run() {
        callbacks.onSignInComplete(result);
    }
}
