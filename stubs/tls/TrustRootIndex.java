// Stand-in for OkHttp's TrustRootIndex: finds the trusted certificate that signed a certificate.
package tls;

import java.security.cert.X509Certificate;

public interface TrustRootIndex {
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
