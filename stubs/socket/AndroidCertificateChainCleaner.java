// Stand-in for OkHttp's AndroidCertificateChainCleaner: the platform's trust manager extensions
// build the trusted chain.
package socket;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import tls.CertificateChainCleaner;

public final class AndroidCertificateChainCleaner extends CertificateChainCleaner {
    private final X509TrustManagerExtensions extensions;

    public AndroidCertificateChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.extensions = extensions;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        X509Certificate[] certificates = chain.toArray(new X509Certificate[0]);
        try {
            return new ArrayList<>(extensions.checkServerTrusted(certificates, "RSA", hostname));
        } catch (CertificateException e) {
            SSLPeerUnverifiedException failure = new SSLPeerUnverifiedException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }
}
