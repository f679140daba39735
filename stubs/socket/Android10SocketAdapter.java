// Stand-in for OkHttp's Android10SocketAdapter: the platform's SSL sockets through
// android.net.ssl.SSLSockets and SSLParameters (API 29 and later).
package socket;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import platform.Platform;

@SuppressLint("NewApi")
public final class Android10SocketAdapter implements SocketAdapter {

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
        SSLParameters parameters = sslSocket.getSSLParameters();
        parameters.setApplicationProtocols(Platform.alpnProtocolNames(protocols).toArray(new String[0]));
        sslSocket.setSSLParameters(parameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        String protocol = sslSocket.getApplicationProtocol();
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }
}
