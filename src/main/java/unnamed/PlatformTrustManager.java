/*
 * X509 trust manager that forwards every check to the first X509TrustManager from the default
 * TrustManagerFactory. If none is found or the factory fails, client and server checks throw
 * CertificateException and getAcceptedIssuers returns an empty array.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Délègue la validation des certificats au gestionnaire de confiance du système.
public final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager platformTrustManager;

    public PlatformTrustManager() {
        X509TrustManager found = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    // Stops at the first X509 match, so any later managers are ignored.
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            // A lookup failure leaves the field null; each method then handles the null instead of
            // construction failing.
            found = null;
        }
        this.platformTrustManager = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrustManager == null) {
            throw new CertificateException("No platform trust manager available");
        }
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (platformTrustManager == null) {
            return new X509Certificate[0];
        }
        return platformTrustManager.getAcceptedIssuers();
    }
}
