package unnamed;

/**
 * A web request under construction: its headers and body, no longer changed once closed.
 */
public class HeaderSource {
	boolean closed;
	/**
	 * Made along with the request, so headers is never null.
	 */
	RequestHeaders headers = new RequestHeaders();
	DataSource2 content;

	HeaderSource() {
	}
}
