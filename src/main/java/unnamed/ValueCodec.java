/*
 * Declares the contract for binary value codecs: each value type supplies matching read and write
 * methods in plain, default and tagged forms over a ByteBuffer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

// Codec for reading and writing values to binary format
public interface ValueCodec {
	Object readValue(ByteBuffer buffer);

	void writeValue(Object value, ByteBuffer buffer);

	static InputStream getInputStream(ByteStreamHolder wrapper) throws IOException {
		// Any IOException from the holder's protocol reaches the caller unchanged.
		return wrapper.tlsClientProtocol.getInputStream();
	}

	Object readDefault(ByteBuffer buffer);

	Object readTagged(ByteBuffer buffer, int check);

	void writeDefault(Object value, ByteBuffer buffer);

	void writeTagged(Object value, ByteBuffer buffer, byte check);
}
