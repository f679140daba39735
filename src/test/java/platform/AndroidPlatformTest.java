/*
 * Tests two choices AndroidPlatform makes: which certificate chain cleaner it builds for a trust
 * manager, and how it sets up TLS extensions on a socket. A trust manager with only the plain
 * X509TrustManager methods yields OkHttp's BasicCertificateChainCleaner, which rebuilds the path
 * from the accepted issuers. One that also has the three-argument checkServerTrusted yields
 * AndroidCertificateChainCleaner, which uses that method's answer. The second test makes a
 * Conscrypt socket so that ALPN goes through the Conscrypt adapter.
 */
package platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

import org.conscrypt.Conscrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidPlatformTest {

    /** Trusts the given roots; the platform's extensions cannot wrap it. */
    public static class RootsTrustManager implements X509TrustManager {
        /**
         * Returned by getAcceptedIssuers; the basic cleaner finds the trusted root among these.
         */
        final X509Certificate[] roots;

        RootsTrustManager(X509Certificate... roots) {
            this.roots = roots;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Only getAcceptedIssuers is relied on here, so both two-argument checks reject every
            // chain.
            throw new CertificateException();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException();
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return roots;
        }
    }

    /** Has the host-aware check the platform's extensions call. */
    public static class HostTrustManager extends RootsTrustManager {
        HostTrustManager(X509Certificate root) {
            super(root);
        }

        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            // Any other host throws. The cleaner surfaces that as SSLPeerUnverifiedException, as
            // the last assertion of the first test shows.
            if (!host.equals("example.com")) {
                throw new CertificateException("not for " + host);
            }
            // The answer is always the leaf plus the first root, whatever the chain held in
            // between. A result of exactly these two shows the cleaner used this method rather
            // than rebuilding the chain.
            return Arrays.asList(chain[0], roots[0]);
        }
    }

    @Test
    public void cleansChainsWithTheBasicOrThePlatformCleaner() throws Exception {
        // chain.pem must hold at least four certificates in the order unpacked below; other signs
        // none of the rest and is dropped by the basic cleaner.
        List<Certificate> certs = new ArrayList<>(CertificateFactory.getInstance("X.509")
                .generateCertificates(getClass().getResourceAsStream("chain.pem")));
        Certificate leaf = certs.get(0), other = certs.get(1), intermediate = certs.get(2), root = certs.get(3);
        AndroidPlatform platform = new AndroidPlatform();

        CertificateChainCleaner basic = platform.buildCertificateChainCleaner(new RootsTrustManager((X509Certificate) root));
        assertTrue(basic instanceof BasicCertificateChainCleaner);
        // The basic cleaner starts at the leaf and finds intermediate among the rest as its
        // signer. It then appends root from the accepted issuers because root signs intermediate;
        // other never enters the result.
        assertEquals(Arrays.asList(leaf, intermediate, root), basic.clean(Arrays.asList(leaf, other, intermediate), "example.com"));
        // Without the intermediate no signer links the leaf to the root, so cleaning fails.
        assertThrows(SSLPeerUnverifiedException.class, () -> basic.clean(Arrays.asList(leaf, other), "example.com"));

        CertificateChainCleaner android = platform.buildCertificateChainCleaner(new HostTrustManager((X509Certificate) root));
        assertTrue(android instanceof AndroidCertificateChainCleaner);
        // The result is HostTrustManager's own answer, which drops the intermediate that the
        // offered chain contained.
        assertEquals(Arrays.asList(leaf, root), android.clean(Arrays.asList(leaf, intermediate), "example.com"));
        assertThrows(SSLPeerUnverifiedException.class, () -> android.clean(Arrays.asList(leaf), "other.com"));
    }

    @Test
    public void socketsGetAlpnThroughTheMatchingAdapter() throws Exception {
        AndroidPlatform platform = new AndroidPlatform();
        // Off a Dalvik VM the Android 10 adapter is left out; the deferred ones stay.
        assertEquals(3, platform.providers.size());
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(null, null, null);
        SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.com", Arrays.asList(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1));
        // A Conscrypt socket gets ALPN through the Conscrypt adapter, HTTP/1.0 left out.
        assertArrayEquals(new String[] {"h2", "http/1.1"}, Conscrypt.getApplicationProtocols(socket));
        // No handshake has taken place on the unconnected socket, so no protocol has been
        // negotiated.
        assertNull(platform.getSelectedProtocol(socket));
        assertTrue(platform.isCleartextTrafficPermitted("example.com"));
    }
}
