/*
 * Checks what request setup leaves on an HTTPS connection: a Bearer Authorization header, the JSON
 * content type and body, and the type's removal when the content is null. It also checks that
 * JsonContent wraps a top-level array and refuses text that is not JSON. The last test uses a
 * freshly generated self-signed server certificate to check that the socket factory fails the TLS
 * handshake.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import org.junit.jupiter.api.Test;

/** J5: a REST request's auth header, JSON body and its type, as they reach the connection. */
class WebRequestTest {

	@Test
	void jsonBodyAndAuthorizationReachTheConnection() throws Exception {
		HeaderSource request = new HeaderSource();
		RequestHeaders.setAuthorizationStatic(request.headers, AuthScheme.BEARER, "tok", 0);
		ObjectDefinitionLoader.applyResponseType(request, new JsonContent("{\"world\":302}"));
		// openConnection does not connect, so the host is never contacted and only the request
		// properties set on it are read.
		HttpsURLConnection connection = (HttpsURLConnection) new URL("https://example.invalid/v1").openConnection();
		request.headers.applyHeaders(connection, 0);
		// The JDK hides Authorization from getRequestProperty, so it is read from the request.
		assertEquals("Bearer tok", request.headers.headers.get("Authorization"));
		assertEquals("application/json", connection.getRequestProperty("Content-Type"));
		// The body is read back and parsed, so it has to round-trip as JSON.
		assertEquals(302, new JsonContent(request.content.readAllBytes()).getJson().getInt("world"));
		ObjectDefinitionLoader.applyResponseType(request, null);
		// Passing null content removes the Content-Type header.
		assertNull(request.headers.headers.get("Content-Type"));
	}

	@Test
	void topLevelArrayIsWrappedAndNonJsonRefused() throws Exception {
		JsonContent list = new JsonContent("[1,2,3]");
		// The array is placed under ARRAY_VALUES_KEY, with its three elements kept.
		assertEquals(3, list.getJson().getJSONArray(JsonContent.ARRAY_VALUES_KEY).length());
		assertThrows(UnsupportedEncodingException.class, () -> new JsonContent("<html>"));
		// A truncated object is refused the same way as markup.
		assertThrows(UnsupportedEncodingException.class, () -> new JsonContent("{\"a\":"));
	}

	/** The socket factory HttpConnector uses without sslVerify refuses a self-signed server certificate. */
	@Test
	void socketFactoryRefusesASelfSignedServer() throws Exception {
		Path dir = Files.createTempDirectory("tls");
		String store = dir.resolve("server.p12").toString();
		// The keytool of the running JDK writes an RSA key with a self-signed certificate into a
		// PKCS12 store. A nonzero exit would leave the store unusable.
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", store, "-storetype", "PKCS12", "-storepass", "secret", "-alias", "s", "-keyalg", "RSA",
				"-dname", "CN=localhost").start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			keys.load(in, "secret".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, "secret".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Only key managers are given, because the server just needs to present its certificate.
		context.init(managers.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
		try (SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The server side of the handshake runs on its own thread. Its exception is ignored,
			// since the client aborting makes this side fail too.
			Thread accept = new Thread(() -> {
				try (SSLSocket peer = (SSLSocket) server.accept()) {
					peer.startHandshake();
				} catch (Exception e) {
				}
			});
			accept.start();
			try (SSLSocket socket = (SSLSocket) SslFactories.socketFactory(0).createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
				// The certificate is not trusted by the factory, so the handshake must throw
				// SSLException.
				assertThrows(SSLException.class, socket::startHandshake);
			}
			// The join is bounded, so a stuck accept cannot hold the test. Closing the server
			// socket afterwards ends it.
			accept.join(10000);
		}
	}
}
