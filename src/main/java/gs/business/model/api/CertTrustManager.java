/*
 * Validates TLS certificate chains for SSLSocketFactoryEx by handing each check to an
 * X509TrustManager taken from the platform's default TrustManagerFactory. If that lookup fails, no
 * delegate is kept: every chain check then throws, and the accepted issuer list is empty.
 */
package gs.business.model.api;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of SSLSocketFactoryEx: checks server and client chains with the platform's
 * default trust store.
 */
class CertTrustManager implements X509TrustManager {
    final SSLSocketFactoryEx factory;
    private X509TrustManager platform;

    CertTrustManager(SSLSocketFactoryEx factory) {
        this.factory = factory;
        try {
            // Passing a null KeyStore to init makes the factory load the platform's default
            // trusted certificates.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // When the factory returns several X509 managers, the loop keeps the last one.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    platform = (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            // A failure here leaves platform null, so both checks below throw instead of passing.
            e.printStackTrace();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("no trust store");
        }
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platform == null) {
            throw new CertificateException("no trust store");
        }
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, not null, when no delegate was found.
        return platform == null ? new X509Certificate[0] : platform.getAcceptedIssuers();
    }
}
