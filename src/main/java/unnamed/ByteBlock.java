package unnamed;

/**
 * Holder of a group's packed bytes kept in place of the raw array.
 */
public abstract class ByteBlock {

	abstract byte[] getBytes();

	abstract void putBytes(byte[] data, byte guard);
}
