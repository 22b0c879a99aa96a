package unnamed;

import java.security.SecureRandom;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for HTTPS connections opened by HttpConnector without sslVerify: it checks the
 * server certificate against the platform's default trust store.
 */
public class SslFactories {

	static SSLSocketFactory unverified;

	public static synchronized SSLSocketFactory socketFactory(int guard) {
		if (unverified == null) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, null, new SecureRandom());
				unverified = context.getSocketFactory();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return unverified;
	}
}
