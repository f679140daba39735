// Stand-in for OkHttp's ConscryptSocketAdapter: sockets of a bundled Conscrypt (org.conscrypt),
// reached through its Conscrypt class when the runtime has one.
package socket;

import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import platform.Platform;

public final class ConscryptSocketAdapter implements SocketAdapter {
    public static final DeferredSocketAdapter.Factory factory = new DeferredSocketAdapter.Factory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            return conscrypt() != null && (Boolean) call("isConscrypt", new Class<?>[]{SSLSocket.class}, sslSocket);
        }

        @Override
        public SocketAdapter create(SSLSocket sslSocket) {
            return new ConscryptSocketAdapter();
        }
    };

    /** The Conscrypt class, or null when the runtime has none. */
    static Class<?> conscrypt() {
        try {
            return Class.forName("org.conscrypt.Conscrypt");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = conscrypt().getMethod(name, types);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSupported() {
        return conscrypt() != null;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        if (matchesSocket(sslSocket)) {
            call("setUseSessionTickets", new Class<?>[]{SSLSocket.class, boolean.class}, sslSocket, true);
            call("setApplicationProtocols", new Class<?>[]{SSLSocket.class, String[].class}, sslSocket,
                    Platform.alpnProtocolNames(protocols).toArray(new String[0]));
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        return matchesSocket(sslSocket)
                ? (String) call("getApplicationProtocol", new Class<?>[]{SSLSocket.class}, sslSocket) : null;
    }
}
