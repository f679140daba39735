// Stand-in for Play services' marker of service connections the connection tracker leaves alone.
package internal;

import android.content.ServiceConnection;

public interface UntrackedConnection extends ServiceConnection {
}
