package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * A REST call over HTTPS. The first poll sends the request and closes it to changes; the next
 * one reads the reply, after which the query is no longer pending.
 */
public class RestQuery extends HeaderSource {
	final URL url;
	final String method;
	HttpsURLConnection connection;
	RestResponse response;

	RestQuery(URL url, String method) {
		this.url = url;
		this.method = method;
	}

	boolean isPending(int check) throws IOException {
		if (this.connection == null) {
			// Closed before anything is sent, so headers and content cannot change after going
			// out.
			this.closed = true;
			this.connection = (HttpsURLConnection) this.url.openConnection();
			this.connection.setRequestMethod(this.method);
			this.headers.applyHeaders(this.connection, check);
			// A body switches the connection to output with its exact length, and the stream is
			// closed before connect.
			if (this.content != null) {
				byte[] body = this.content.readAllBytes();
				this.connection.setDoOutput(true);
				this.connection.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = this.connection.getOutputStream()) {
					out.write(body);
				}
			}
			this.connection.connect();
			// true means still pending; the reply is read on the next poll.
			return true;
		}
		if (this.response == null) {
			// The reply is taken once; later polls only return false.
			this.response = new RestResponse(this.connection);
			this.connection.disconnect();
		}
		return false;
	}

	static Object collectResult(RestQuery query, int check) {
		// null until the second poll has read the reply.
		return query.response;
	}
}
