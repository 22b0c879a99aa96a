package unnamed;

import java.io.IOException;
import java.io.InputStream;

// Codec for reading and writing values to binary format
public interface ValueCodec {
	Object readValue(PacketBuffer4 buffer);

	void writeValue(Object value, PacketBuffer4 buffer);

	/**
	 * Both the holder and its TLS protocol must be non-null here.
	 */
	static InputStream getInputStream(ByteStreamHolder wrapper) throws IOException {
		return wrapper.tlsClientProtocol.getInputStream();
	}

	/**
	 * Each codec must read exactly the layout its matching write produces.
	 */
	Object readDefault(PacketBuffer4 buffer);

	Object readTagged(PacketBuffer4 buffer, int mode);

	void writeDefault(Object value, PacketBuffer4 buffer);

	void writeTagged(Object value, PacketBuffer4 buffer, byte mode);
}
