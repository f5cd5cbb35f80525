/*
 * Builds a matching SSLSocketFactory and X509TrustManager pair for an HTTP client. With
 * certificate streams, trust is limited to those certificates in a fresh in-memory keystore; with
 * null, the trust manager factory falls back to the platform's default trust store. An optional
 * BKS keystore and password add a client key for mutual TLS. Any checked or runtime failure along
 * the way comes back wrapped in an IllegalStateException.
 */
package com.video.cap.common.net.ssl;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** SSL socket factory and trust manager for OkHttp; null certificates = the platform's trust store. */
public class HttpsUtils {
    /**
     * getSslParams fills both fields, and the socket factory's context trusts through this same
     * trust manager.
     */
    public static class SslParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SslParams getSslParams(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore store = null;
            if (certificates != null) {
                store = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty keystore that holds only the given
                // certificates.
                store.load(null);
                java.security.cert.CertificateFactory cf = java.security.cert.CertificateFactory.getInstance("X.509");
                int i = 0;
                for (InputStream in : certificates) {
                    // Aliases are "0", "1", … in array order; the streams are read here but not
                    // closed.
                    store.setCertificateEntry(Integer.toString(i++), cf.generateCertificate(in));
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null store makes the factory use the platform's default trust anchors.
            tmf.init(store);
            SslParams params = new SslParams();
            for (TrustManager tm : tmf.getTrustManagers()) {
                // If several X509 trust managers were returned, the last one is kept.
                if (tm instanceof X509TrustManager) params.trustManager = (X509TrustManager) tm;
            }
            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                // A null password is passed as a null char array to both the keystore load and the
                // key manager init.
                char[] pw = password == null ? null : password.toCharArray();
                clientStore.load(bksFile, pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, pw);
                keyManagers = kmf.getKeyManagers();
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            ctx.init(keyManagers, new TrustManager[]{params.trustManager}, null);
            params.sslSocketFactory = ctx.getSocketFactory();
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
