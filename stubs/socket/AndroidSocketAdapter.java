// Stand-in for OkHttp's AndroidSocketAdapter: the platform's own Conscrypt sockets
// (com.android.org.conscrypt), reached through their public methods.
package socket;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;
import platform.Platform;

public class AndroidSocketAdapter implements SocketAdapter {
    public static final DeferredSocketAdapter.Factory factory = factory("com.android.org.conscrypt");

    private final Class<?> socketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    public AndroidSocketAdapter(Class<?> socketClass) throws NoSuchMethodException {
        this.socketClass = socketClass;
        setUseSessionTickets = socketClass.getMethod("setUseSessionTickets", boolean.class);
        setHostname = socketClass.getMethod("setHostname", String.class);
        getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol");
        setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    /** Matches sockets of the package's classes, adapting the OpenSSLSocketImpl they extend. */
    public static DeferredSocketAdapter.Factory factory(String packageName) {
        return new DeferredSocketAdapter.Factory() {
            @Override
            public boolean matchesSocket(SSLSocket sslSocket) {
                return sslSocket.getClass().getName().startsWith(packageName + ".");
            }

            @Override
            public SocketAdapter create(SSLSocket sslSocket) {
                Class<?> type = sslSocket.getClass();
                while (type != null && !type.getName().equals(packageName + ".OpenSSLSocketImpl")) {
                    type = type.getSuperclass();
                }
                if (type == null) {
                    throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + sslSocket.getClass());
                }
                try {
                    return new AndroidSocketAdapter(type);
                } catch (NoSuchMethodException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return socketClass.isInstance(sslSocket);
    }

    private Object call(Method method, SSLSocket sslSocket, Object... args) {
        try {
            return method.invoke(sslSocket, args);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            throw new AssertionError(e.getCause());
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        if (matchesSocket(sslSocket)) {
            call(setUseSessionTickets, sslSocket, true);
            if (hostname != null) {
                call(setHostname, sslSocket, hostname);
            }
            call(setAlpnProtocols, sslSocket, (Object) Platform.concatLengthPrefixed(protocols));
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        byte[] selected = (byte[]) call(getAlpnSelectedProtocol, sslSocket);
        return selected != null ? new String(selected, StandardCharsets.UTF_8) : null;
    }
}
