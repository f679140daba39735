// Stand-in for OkHttp's DeferredSocketAdapter: builds its adapter from the first socket it matches.
package socket;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class DeferredSocketAdapter implements SocketAdapter {

    public interface Factory {
        boolean matchesSocket(SSLSocket sslSocket);

        SocketAdapter create(SSLSocket sslSocket);
    }

    private final Factory factory;
    private SocketAdapter delegate;

    public DeferredSocketAdapter(Factory factory) {
        this.factory = factory;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    private synchronized SocketAdapter delegate(SSLSocket sslSocket) {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.create(sslSocket);
        }
        return delegate;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        SocketAdapter adapter = delegate(sslSocket);
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter = delegate(sslSocket);
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }
}
