package unnamed;

/**
 * Packed group bytes longer than 136, held off the heap in a direct buffer.
 */
public class CompressedBlock extends ByteBlock {

	java.nio.ByteBuffer store;

	@Override
	byte[] getBytes() {
		byte[] data = new byte[store.capacity()];
		// Position goes back to 0 first, so the copy always starts at the first byte.
		store.position(0);
		store.get(data);
		return data;
	}

	@Override
	void putBytes(byte[] data, byte guard) {
		// Each call makes a new buffer sized to data and drops the previous one.
		store = java.nio.ByteBuffer.allocateDirect(data.length);
		store.position(0);
		store.put(data);
	}

	void setBytes(byte[] data) {
		putBytes(data, (byte) 0);
	}
}
