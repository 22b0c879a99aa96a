package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Positioned access to a cache file: seek, then read or write at the position, each of which
 * moves it on. Writes go straight through to the file, so flush has nothing left to push.
 */
public class ByteStore {

	RandomAccessFileWrapper file;

	long position;

	public ByteStore(RandomAccessFileWrapper file) {
		this.file = file;
	}

	public void seek(long position) throws IOException {
		// Only negative positions are refused here; a position past the end fails at read time
		// instead.
		if (position < 0L)
			throw new IOException("");
		this.position = position;
	}

	public void moveTo(long position) throws IOException {
		seek(position);
	}

	/**
	 * Reads exactly length bytes; the end of the file before that throws EOFException.
	 */
	public void read(byte[] bytes, int offset, int length, int guard) throws IOException {
		// The wrapper is seeked on every call, so only this.position decides where the bytes go.
		file.seek(position);
		file.readFully(bytes, offset, length);
		// position moves only after the whole read succeeds; a failed read leaves it where it was.
		position += length;
	}

	public void write(byte[] bytes, int offset, int length, int guard) throws IOException {
		file.seek(position);
		file.write(bytes, offset, length, 0);
		position += length;
	}

	public long getLength(int guard) throws IOException {
		return file.length((byte) 0);
	}

	public File getFile(int guard) {
		return RandomAccessFileWrapper.fileOf(file);
	}

	/**
	 * Nothing to do here, because write sends bytes to the file at once.
	 */
	public static void flush(ByteStore store, int guard) throws IOException {
	}
}
