/*
 * Captures an HTTP reply from an HttpURLConnection: status code, status message, header map, and
 * the whole body read as text. The String constructor instead builds an error reply, whose message
 * holds the text, whose headers are null and whose body is empty. The status code is kept encoded
 * and decoded on each read. The accessors return these same fields, some wrapping runtime
 * exceptions through ErrorHelper.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

public class RestResponse {

    public static final int STATUS_OK = 101;
    final String statusMessage;
    final Map headers;
    final String body;
    // stored multiplied by a constant; the getters multiply it back
    final int statusCode;

    public Map getHeaders() {
        return headers;
    }

    /**
     * Error reply that RestRequest builds for a text body or a failed retrieval. Headers are null
     * here, so readers of the header map must allow for that.
     */
    RestResponse(String message) {
        statusCode = -868866224;
        statusMessage = message;
        headers = null;
        body = "";
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public static Map headersOf(RestResponse p) {
        return p.headers;
    }

    static final int STATUS_ERROR = 1007;
    public static final int STATUS_REDIRECT = 2;

    /**
     * Reads the status and headers first, then picks the body stream by the decoded status.
     * Example: 404 reads getErrorStream, while 200 reads getInputStream.
     */
    RestResponse(HttpURLConnection connection) throws IOException {
        statusCode = connection.getResponseCode() * 738709693;
        statusMessage = connection.getResponseMessage();
        headers = connection.getHeaderFields();
        StringBuilder sb = new StringBuilder();
        InputStream in = 1586408085 * statusCode >= 300 ? connection.getErrorStream() : connection.getInputStream();
        // getErrorStream can return null when the server sent no error body; the body then stays
        // empty.
        if (in != null) {
            InputStreamReader isReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(isReader);
            String str;
            // readLine strips line terminators and lines are appended without separators, so a
            // multi-line body arrives joined into one line.
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            in.close();
        }
        body = sb.toString();
    }

    public Map getHeadersChecked(int check) {
        try {
            return headers;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qx.az(").append(')').toString());
        }
    }

    public String getBodyChecked(byte check) {
        try {
            return body;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qx.av(").append(')').toString());
        }
    }

    public static String bodyOf(RestResponse p) {
        return p.body;
    }

    /**
     * Undoes the encoding applied in the connection constructor, giving back the HTTP status.
     */
    public int getStatusCode() {
        return statusCode * 1586408085;
    }

    public String getStatusMessageCopy() {
        return statusMessage;
    }

    public int getStatusCodeChecked(byte check) {
        try {
            return statusCode * 1586408085;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qx.ak(").append(')').toString());
        }
    }

    public String getMessage() {
        return statusMessage;
    }

    public Map getHeaderFields() {
        return headers;
    }

    public Map getHeaderMap() {
        return headers;
    }

    public String getMessageChecked(int check) {
        try {
            return statusMessage;
        } catch (RuntimeException $x) {
            throw ErrorHelper.wrapException($x, new StringBuilder().append("qx.ag(").append(')').toString());
        }
    }
}
