// Stand-in for OkHttp's BasicTrustRootIndex: trusted certificates by subject.
package tls;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    private final Map<X500Principal, Set<X509Certificate>> bySubject = new HashMap<>();

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            bySubject.computeIfAbsent(caCert.getSubjectX500Principal(), k -> new LinkedHashSet<>()).add(caCert);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        Set<X509Certificate> subjectCaCerts = bySubject.get(cert.getIssuerX500Principal());
        if (subjectCaCerts != null) {
            for (X509Certificate caCert : subjectCaCerts) {
                if (BasicCertificateChainCleaner.verifies(cert, caCert.getPublicKey())) {
                    return caCert;
                }
            }
        }
        return null;
    }
}
