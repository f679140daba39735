// Stand-in for OkHttp's Platform: the TLS hooks of a connection, generic here and specialised by
// AndroidPlatform.
package platform;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import tls.BasicCertificateChainCleaner;
import tls.BasicTrustRootIndex;
import tls.CertificateChainCleaner;
import tls.TrustRootIndex;

public class Platform {
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
    }

    public TrustRootIndex buildTrustRootIndex(X509TrustManager trustManager) {
        return new BasicTrustRootIndex(trustManager.getAcceptedIssuers());
    }

    /** Sets session tickets, server name and ALPN on the socket; nothing generically. */
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols)
            throws IOException, NoSuchMethodException {
    }

    /** The protocol ALPN selected, or null. */
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        return null;
    }

    public boolean isCleartextTrafficPermitted(String hostname) {
        return true;
    }

    /** The ALPN names of the protocols; HTTP/1.0 has none. */
    public static List<String> alpnProtocolNames(List<? extends Protocol> protocols) {
        List<String> names = new ArrayList<>();
        for (Protocol protocol : protocols) {
            if (protocol != Protocol.HTTP_1_0) {
                names.add(protocol.toString());
            }
        }
        return names;
    }

    /** The ALPN names as one byte string, each preceded by its length. */
    public static byte[] concatLengthPrefixed(List<? extends Protocol> protocols) {
        StringBuilder out = new StringBuilder();
        for (String name : alpnProtocolNames(protocols)) {
            out.append((char) name.length()).append(name);
        }
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
