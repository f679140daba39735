// Stand-in for OkHttp's CertificateChainCleaner: the chain a server sent, reduced to the path from
// its leaf to a trusted root.
package tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
    public abstract List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
