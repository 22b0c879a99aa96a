package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates a gzip member starting at the buffer's position into a result of known size.
 */
public class GzipDecompressor {

	Inflater inflater;

	/**
	 * Skips the 10-byte gzip header (magic 0x1f 0x8b) and inflates the deflate data after it
	 * until result is full.
	 */
	public void decompress(ByteBuffer buffer, byte[] result) {
		int start = buffer.offset * -661977895;
		// Only the two magic bytes are checked. The rest of the 10-byte header is skipped unread,
		// so no optional gzip header fields may follow it.
		if (buffer.data[start] != 31 || buffer.data[start + 1] != -117)
			throw new RuntimeException("");
		if (inflater == null)
			inflater = new Inflater(true);
		try {
			inflater.setInput(buffer.data, start + 10, buffer.data.length - start - 10);
			inflater.inflate(result);
		} catch (DataFormatException e) {
			throw new RuntimeException("");
		} finally {
			// Reset even after a failure, so the next call starts fresh.
			inflater.reset();
		}
	}
}
