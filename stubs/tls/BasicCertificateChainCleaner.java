// Stand-in for OkHttp's BasicCertificateChainCleaner: walks from the leaf through the certificates
// that signed each other until one the trust root index knows.
package tls;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    /** Longer chains are refused. */
    private static final int MAX_SIGNERS = 9;

    private final TrustRootIndex trustRootIndex;

    public BasicCertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    static boolean verifies(X509Certificate cert, PublicKey key) {
        try {
            cert.verify(key);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        LinkedList<Certificate> remaining = new LinkedList<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(remaining.removeFirst());
        boolean foundTrusted = false;
        next:
        for (int i = 0; i < MAX_SIGNERS; i++) {
            X509Certificate last = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trusted = trustRootIndex.findByIssuerAndSignature(last);
            if (trusted != null) {
                // A self-signed trusted certificate ends the chain.
                if (result.size() > 1 || !last.equals(trusted)) {
                    result.add(trusted);
                }
                if (verifies(trusted, trusted.getPublicKey())) {
                    return result;
                }
                foundTrusted = true;
                continue;
            }
            for (Iterator<Certificate> it = remaining.iterator(); it.hasNext(); ) {
                X509Certificate signer = (X509Certificate) it.next();
                if (last.getIssuerX500Principal().equals(signer.getSubjectX500Principal())
                        && verifies(last, signer.getPublicKey())) {
                    it.remove();
                    result.add(signer);
                    continue next;
                }
            }
            if (foundTrusted) {
                return result;
            }
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + last);
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
}
