package unnamed;

/**
 * Media type of an HTTP body, as written in Content-Type and Accept headers.
 */
public class Chunk {

	static final Chunk JSON = new Chunk("application/json");

	final String mimeType;

	Chunk(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * The guard is ignored; the header value is always the bare MIME type.
	 */
	public String toHeaderValue(int guard) {
		return mimeType;
	}
}
