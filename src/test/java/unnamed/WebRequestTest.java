package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import javax.net.ssl.HttpsURLConnection;
import org.junit.jupiter.api.Test;

/** J5: a REST request's auth header, JSON body and its type, as they reach the connection. */
class WebRequestTest {

	@Test
	void jsonBodyAndAuthorizationReachTheConnection() throws Exception {
		HeaderSource request = new HeaderSource();
		RequestHeaders.setAuthorizationStatic(request.headers, AuthScheme.BEARER, "tok", 0);
		// Setting a JSON body also sets its Content-Type.
		ObjectDefinitionLoader.applyResponseType(request, new JsonContent("{\"world\":302}"));
		HttpsURLConnection connection = (HttpsURLConnection) new URL("https://example.invalid/v1").openConnection();
		request.headers.applyHeaders(connection, 0);
		// The JDK hides Authorization from getRequestProperty, so it is read from the request.
		assertEquals("Bearer tok", request.headers.headers.get("Authorization"));
		assertEquals("application/json", connection.getRequestProperty("Content-Type"));
		assertEquals(302, new JsonContent(request.content.readAllBytes()).getJson().getInt("world"));
		// A null body removes the Content-Type header again.
		ObjectDefinitionLoader.applyResponseType(request, null);
		assertNull(request.headers.headers.get("Content-Type"));
	}

	@Test
	void topLevelArrayIsWrappedAndNonJsonRefused() throws Exception {
		JsonContent list = new JsonContent("[1,2,3]");
		// A top-level array is wrapped in an object under ARRAY_VALUES_KEY.
		assertEquals(3, list.getJson().getJSONArray(JsonContent.ARRAY_VALUES_KEY).length());
		assertThrows(UnsupportedEncodingException.class, () -> new JsonContent("<html>"));
		// A truncated object is refused in the same way as non-JSON.
		assertThrows(UnsupportedEncodingException.class, () -> new JsonContent("{\"a\":"));
	}
}
