package unnamed;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory for HTTPS connections opened with certificate verification turned off
 * (HttpConnector without sslVerify): it accepts any server certificate.
 */
public class SslFactories {

	static SSLSocketFactory unverified;

	/**
	 * Synchronized so concurrent first calls build only one context; later calls return the cached
	 * factory. guard is ignored.
	 */
	public static synchronized SSLSocketFactory socketFactory(int guard) {
		if (unverified == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					public X509Certificate[] getAcceptedIssuers() {
						// Empty: no issuer is offered when the server asks.
						return new X509Certificate[0];
					}
				} }, new SecureRandom());
				unverified = context.getSocketFactory();
			} catch (Exception e) {
				// On failure unverified stays null, so the next call tries again.
				throw new RuntimeException(e);
			}
		}
		return unverified;
	}
}
