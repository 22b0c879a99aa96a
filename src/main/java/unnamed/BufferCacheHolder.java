package unnamed;

/**
 * Holds the shared BufferCache that ByteBuffer.getBuffer hands out.
 */
public class BufferCacheHolder {

	/**
	 * Null until assigned; this holder never creates it.
	 */
	BufferCache cache;
}
