// Stand-in for OkHttp's BouncyCastleSocketAdapter: Bouncy Castle JSSE sockets (BCSSLSocket),
// reached by name when the runtime has them.
package socket;

import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import platform.Platform;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
    public static final DeferredSocketAdapter.Factory factory = new DeferredSocketAdapter.Factory() {
        @Override
        public boolean matchesSocket(SSLSocket sslSocket) {
            Class<?> type = socketType();
            return type != null && type.isInstance(sslSocket);
        }

        @Override
        public SocketAdapter create(SSLSocket sslSocket) {
            return new BouncyCastleSocketAdapter();
        }
    };

    /** The BCSSLSocket interface, or null when the runtime has none. */
    static Class<?> socketType() {
        try {
            return Class.forName("org.bouncycastle.jsse.BCSSLSocket");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object call(Object target, String name, Object... args) {
        try {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    return method.invoke(target, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isSupported() {
        return socketType() != null;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        if (matchesSocket(sslSocket)) {
            Object parameters = call(sslSocket, "getParameters");
            call(parameters, "setApplicationProtocols", (Object) Platform.alpnProtocolNames(protocols).toArray(new String[0]));
            call(sslSocket, "setParameters", parameters);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        String protocol = (String) call(sslSocket, "getApplicationProtocol");
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }
}
