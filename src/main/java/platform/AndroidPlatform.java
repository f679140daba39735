/*
 * Gives OkHttp its Android platform behavior: TLS extension setup, reading the negotiated
 * protocol, building the certificate chain cleaner and checking cleartext policy. The constructor
 * fixes the list of usable socket adapters once. configureTlsExtensions and getSelectedProtocol
 * then hand each socket to the first adapter that claims it, and do nothing or return null when
 * none does. The chain cleaner prefers the Android trust-manager extensions and falls back to a
 * basic cleaner built from the trust root index.
 */
package platform;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import kotlin.collections.CollectionsKt;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidPlatform extends Platform {

    public static final class Companion {
    }

    public static final Companion companion = new Companion();
    /**
     * True only on a Dalvik VM name at API 29 or higher; it controls whether the Android 10
     * adapter is a candidate.
     */
    public static final boolean isSupported = Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /**
     * Holds the adapters that reported support, in candidate order; that order decides which
     * adapter wins when several match a socket.
     */
    public final ArrayList providers;

    public AndroidPlatform() {
        // The candidates, in order, are the Android 10 adapter (when supported), then deferred
        // adapters for the Play provider, Conscrypt and BouncyCastle. listOfNotNull drops the null
        // left when the Android 10 adapter is not supported.
        List candidates = CollectionsKt.listOfNotNull(new SocketAdapter[]{isSupported ? new Android10SocketAdapter() : null, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supportedAdapters = new ArrayList();
        for (Object candidate : candidates) {
            // Keeps only adapters that report support, preserving their order; the list may end up
            // empty, in which case the TLS methods below do nothing.
            if (((SocketAdapter) candidate).isSupported()) {
                supportedAdapters.add(candidate);
            }
        }
        this.providers = supportedAdapters;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions trustManagerExtension = null;
        try {
            // X509TrustManagerExtensions rejects trust managers it cannot wrap with
            // IllegalArgumentException; that is caught, so the basic cleaner is used instead.
            trustManagerExtension = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
        }
        if (trustManagerExtension != null) {
            cleaner = new AndroidCertificateChainCleaner(trustManager, trustManagerExtension);
        }
        // Without the extensions, the chain is cleaned using the trust root index built from the
        // same trust manager.
        return cleaner != null ? cleaner : new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        Object match;
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            // The first adapter in list order that matches the socket takes it, and later ones are
            // never asked.
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        // A socket that no adapter matches gets no TLS extensions configured.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Object match;
        Iterator it = this.providers.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((SocketAdapter) next).matchesSocket(sslSocket)) {
                match = next;
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) match;
        if (adapter != null) {
            // Null from this method, or from a missing adapter, means no negotiated protocol is
            // reported.
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean isCleartextTrafficPermitted(String hostName) {
        Intrinsics.checkNotNullParameter(hostName, "hostname");
        // Delegates to the app's network security policy, which can allow or block cleartext per
        // host.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostName);
    }
}
