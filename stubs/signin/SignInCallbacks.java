// Stand-in for Play services' sign-in callbacks binder interface.
package signin;

import android.os.IInterface;

/**
 * Declares no methods in this stub, unlike the Play services sign-in callbacks interface, which
 * declares the callback methods the sign-in service calls.
 */
public interface SignInCallbacks extends IInterface {
}
