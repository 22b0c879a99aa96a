/*
 * Declares an abstract byte-stream contract whose read and write methods, working on byte arrays
 * with an offset and length, are left entirely to subclasses. The one concrete method, lookupKind,
 * does not touch the stream at all: it reads a value from the static ConnectionHolder.soundLevels
 * object. No state is held here, so any buffering, position or bit cursor belongs to the
 * implementing classes.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteStream {
	
	public abstract int readShort() throws IOException;
	
	public abstract int readVarInt() throws IOException;
	
	public abstract int readLong() throws IOException;
	
	public abstract int readBytes(byte[] buffer, int offset, int length) throws IOException;
	
	public abstract int writeBytes(byte[] buffer, int offset, int length) throws IOException;
	
	public abstract int readInto(byte[] dest, int destOffset, int bytesNeeded, int check) throws IOException;
	
	public abstract void writeFully(byte[] src, int srcOffset, int length) throws IOException;
	
	public abstract int readFully(byte[] buffer, int offset, int length) throws IOException;
	
	public abstract void writeAll(byte[] src, int srcOffset, int length) throws IOException;
	
	public abstract void writeByte(byte value);
	
	public abstract void flush();
	
	public abstract void reset();
	
	public abstract int writeBit(byte value) throws IOException;
	
	public abstract int readUnsignedByte() throws IOException;
	
	public abstract void fillBytes(byte[] dest, int destOffset, int bytesNeeded, byte fill) throws IOException;
	
	/**
	 * Runtime failures from the lookup, including a null soundLevels, are rethrown through
	 * ErrorWrapper.wrapException with the tag "ua.gp(".
	 */
	static final int lookupKind(int check) {
		try {
			// The check argument is ignored, so every call yields whatever getAreaVolume returns
			// for the same fixed argument at that moment.
			return ConnectionHolder.soundLevels.getAreaVolume(-270318804);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ua.gp(" + ')');
		}
	}
	
	public abstract int readBits(int bits) throws IOException;
	
	public abstract boolean hasMore(int count) throws IOException;
	
	public abstract boolean tryAdvance(int count, int limit) throws IOException;
	
	public abstract boolean isSeekable(int length) throws IOException;
	
	public abstract boolean isReady(int length) throws IOException;
	
	/**
	 * Package-private, so only classes in this package can subclass the stream.
	 */
	ByteStream() {
	}
	
}
