/*
 * Wraps a RandomAccessFile with a byte cap fixed at construction and a position counter that
 * reads, writes and seeks keep up to date. A write whose end would pass the cap writes nothing
 * from the caller's array; it puts a single byte at the cap offset and throws EOFException. Most
 * operations come in several forms: instance or static, checked, rethrown through sneakyThrow, or
 * with RuntimeExceptions wrapped by ErrorHelper under a method tag. The close forms may sync the
 * descriptor first, then close the handle and set raf to null, so later closes do nothing.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class RandomAccessFileWrapper {

	/**
	 * Path given to the constructor; the accessors return it whether or not the handle is open.
	 */
	final File file;
	/**
	 * Open handle, set to null by every close path, which is what the null checks in the close
	 * helpers test.
	 */
	RandomAccessFile raf;
	// limit and position are stored multiplied by odd constants
	final long limit;
	long position;

	/**
	 * Moves the position only when delta is positive, so an end-of-file result of -1 or a
	 * zero-length read leaves it unchanged.
	 */
	public final int read(byte[] bytes, int offset, int size) throws IOException {
		int delta = raf.read(bytes, offset, size);
		if (delta > 0) {
			position += delta * -6961563635045105675L;
		}
		return delta;
	}

	protected void closeOnRelease() throws Throwable {
		if (null != raf) {
			closeNow((byte) 107);
		}
	}

	/**
	 * Points the iterator at the node after the first entry of its array, sets index to 1 and
	 * clears any pending item.
	 */
	public static void reset(NodeArrayIterator stream) {
		if (stream == null) {
			stream.reset();
			return;
		}
		stream.nextNode = stream.nodeArray.nodes[0].next;
		stream.index = 1;
		stream.pending = null;
	}

	public final void write(byte[] bytes, int offset, int size, int dummy) throws IOException {
		try {
			// The stored position and limit are each multiplied by a constant before the
			// comparison. With limit 100, position 95 and size 10, the sum 105 passes 100, so
			// nothing from bytes is written.
			if (size + position * 3447935651466802269L > limit * 4011219091275892421L) {
				// writeUnchecked passes 376151824, which does not match this value, so that call
				// goes on to the overflow write.
				if (dummy == 777160056) {
					throw new IllegalStateException();
				}
				// On overflow, one byte of value 1 is written at the limit offset, leaving the
				// file one byte past the cap, before EOFException is thrown.
				raf.seek(limit * 4011219091275892421L);
				raf.write(1);
				throw new EOFException();
			}
			raf.write(bytes, offset, size);
			// Reached only when the whole array slice fits under the cap; the position grows by
			// size.
			position += size * -6961563635045105675L;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.az(").append(')').toString());
		}
	}

	public static int readFrom(RandomAccessFileWrapper stream, byte[] bytes, int offset, int size, int dummy) throws IOException {
		if (stream == null) {
			return stream.readGuarded(bytes, offset, offset, offset);
		}
		try {
			int delta = stream.raf.read(bytes, offset, size);
			if (delta > 0) {
				if (dummy >= -721689034) {
					throw new IllegalStateException();
				}
				stream.position += delta * -6961563635045105675L;
			}
			return delta;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.aw(").append(')').toString());
		}
	}

	public static void seekTo(RandomAccessFileWrapper stream, long offset) throws IOException {
		if (stream == null) {
			stream.seekUnchecked(offset);
		}
		try {
			stream.raf.seek(offset);
			stream.position = -6961563635045105675L * offset;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.ag(").append(')').toString());
		}
	}

	public final void closeNow(byte dummy) throws IOException {
		try {
			closeRaf(false, -1502803043);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.av(").append(')').toString());
		}
	}

	/**
	 * Same close sequence as closeRaf without the tag check or wrapping. SyncFailedException from
	 * the sync is ignored so the close still runs, while other IOExceptions from the sync or the
	 * close reach the caller.
	 */
	public static void closeStatic(RandomAccessFileWrapper stream, boolean forceSync) throws IOException {
		if (stream.raf != null) {
			if (forceSync) {
				try {
					stream.raf.getFD().sync();
				} catch (SyncFailedException sfe) {
				}
			}
			stream.raf.close();
			stream.raf = null;
		}
	}

	public final void closeRaf(boolean sync, int dummy) throws IOException {
		try {
			if (raf != null) {
				if (sync) {
					if (dummy >= -456695753) {
						throw new IllegalStateException();
					}
					try {
						raf.getFD().sync();
					} catch (SyncFailedException sfe) {
					}
				}
				raf.close();
				raf = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.ae(").append(')').toString());
		}
	}

	/**
	 * Reports the real file length, which can differ from both the limit and the current position.
	 */
	public final long length(byte dummy) throws IOException {
		try {
			return raf.length();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.ah(").append(')').toString());
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (null != raf) {
				closeNow((byte) 108);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.finalize(").append(')').toString());
		}
	}

	public static void writeTo(RandomAccessFileWrapper stream, byte[] bytes, int offset, int size) throws IOException {
		if (stream == null) {
			stream.fileRef();
		}
		if (size + stream.position * 3447935651466802269L > stream.limit * 4011219091275892421L) {
			stream.raf.seek(stream.limit * 4011219091275892421L);
			stream.raf.write(1);
			throw new EOFException();
		}
		stream.raf.write(bytes, offset, size);
		stream.position += size * -6961563635045105675L;
	}

	public long lengthUnchecked() {
		try {
			return length((byte) 107);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void writeUnchecked(byte[] bytes, int offset, int size) {
		try {
			write(bytes, offset, size, 376151824);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same cap check and overflow write as write, with no exception wrapping.
	 */
	public final void writeRaw(byte[] bytes, int offset, int size) throws IOException {
		if (size + position * 3447935651466802269L > limit * 4011219091275892421L) {
			raf.seek(limit * 4011219091275892421L);
			raf.write(1);
			throw new EOFException();
		}
		raf.write(bytes, offset, size);
		position += size * -6961563635045105675L;
	}

	protected void closeOnTrim() throws IOException {
		if (null != raf) {
			closeNow((byte) 126);
		}
	}

	public final long size() throws IOException {
		return raf.length();
	}

	protected void closeOnUnload() throws Throwable {
		if (null != raf) {
			closeNow((byte) 127);
		}
	}

	public static File fileOf(RandomAccessFileWrapper stream) {
		return stream.file;
	}

	final File getFile() {
		return file;
	}

	/**
	 * Seeking replaces the position outright, rather than adding to it, because it is absolute.
	 */
	final void seek(long offset) throws IOException {
		raf.seek(offset);
		position = offset * -6961563635045105675L;
	}

	final void moveTo(long offset) throws IOException {
		raf.seek(offset);
		position = offset * -6961563635045105675L;
	}

	public final void writeChecked(byte[] bytes, int offset, int size) throws IOException {
		if (size + position * 3447935651466802269L > limit * 4011219091275892421L) {
			raf.seek(limit * 4011219091275892421L);
			raf.write(1);
			throw new EOFException();
		}
		raf.write(bytes, offset, size);
		position += size * -6961563635045105675L;
	}

	/**
	 * Loops until size bytes have arrived; for example, a request of 10 answered by reads of 6 and
	 * 4 ends after two passes with offset moved by 10.
	 */
	public void readFully(byte[] bytes, int offset, int size) {
		try {
			while (size > 0) {
				int read = raf.read(bytes, offset, size);
				if (read == -1) {
					// A -1 before the request is met throws EOFException, rethrown unchecked
					// below; bytes already read stay in the array and in the position.
					throw new EOFException();
				}
				// Recovers the plain position with the read constant, adds the count, then stores
				// the result with the write constant.
				position = -6961563635045105675L * (position * 3447935651466802269L + read);
				size -= read;
				offset += read;
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	protected void closeOnDispose() throws Throwable {
		if (null != raf) {
			closeNow((byte) 126);
		}
	}

	public static void closeIfOpen(RandomAccessFileWrapper stream) throws Throwable {
		if (null != stream.raf) {
			stream.closeNow((byte) 16);
		}
	}

	public final void closeAndSync(boolean sync) throws IOException {
		if (raf != null) {
			if (sync) {
				try {
					raf.getFD().sync();
				} catch (SyncFailedException sfe) {
				}
			}
			raf.close();
			raf = null;
		}
	}

	public final void close() throws IOException {
		closeRaf(false, -769198436);
	}

	public static File getFileChecked(RandomAccessFileWrapper stream, int dummy) {
		if (stream == null) {
			stream.getFileAt(dummy);
		}
		try {
			return stream.file;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.ak(").append(')').toString());
		}
	}

	public static void seekStatic(RandomAccessFileWrapper stream, long offset) throws IOException {
		stream.raf.seek(offset);
		stream.position = offset * -6961563635045105675L;
	}

	public final void closeSyncOptional(boolean sync) throws IOException {
		if (raf != null) {
			if (sync) {
				try {
					raf.getFD().sync();
				} catch (SyncFailedException sfe) {
				}
			}
			raf.close();
			raf = null;
		}
	}

	/**
	 * Returns null when the widget has no holder instead of reading keyFilter through it.
	 */
	public static ByteSource sourceOf(Widget2 widget) {
		return widget.holder != null ? widget.holder.keyFilter : null;
	}

	public RandomAccessFileWrapper(File file, String mode, long size) throws IOException {
		// A size of -1 means no cap, stored as Long.MAX_VALUE.
		if (size == -1L) {
			size = Long.MAX_VALUE;
		}
		// An existing file already longer than the cap is deleted; opening it afterwards in a
		// writable mode creates an empty file.
		if (file.length() > size) {
			file.delete();
		}
		raf = new RandomAccessFile(file, mode);
		this.file = file;
		this.limit = size * 625497147571292173L;
		this.position = 0L;
		// In any mode other than "r", an existing first byte is written back in place, which
		// leaves the content as it was.
		int firstByte = raf.read();
		if (-1 != firstByte && !mode.equals("r")) {
			raf.seek(0L);
			raf.write(firstByte);
		}
		// Rewinds to offset 0 so the handle agrees with the zero position set above.
		raf.seek(0L);
	}

	/**
	 * Passes a tag below the threshold checked in closeRaf, so a sync request goes on to the sync.
	 */
	public void closeChecked(boolean sync) {
		try {
			closeRaf(sync, -1502803043);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void seekChecked(long offset) {
		try {
			seekTo(this, offset);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	protected void closeOnReset() throws Throwable {
		if (null != raf) {
			closeNow((byte) 7);
		}
	}

	public final long totalLength() throws IOException {
		return raf.length();
	}

	public final long fileLength() throws IOException {
		return raf.length();
	}

	final File fileRef() {
		return file;
	}

	/**
	 * Same logic as read under a different name.
	 */
	public final int readChunk(byte[] bytes, int offset, int size) throws IOException {
		int delta = raf.read(bytes, offset, size);
		if (delta > 0) {
			position += delta * -6961563635045105675L;
		}
		return delta;
	}

	final void seekUnchecked(long offset) {
		try {
			raf.seek(offset);
			position = offset * -6961563635045105675L;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Wraps RuntimeExceptions first, then rethrows any checked exception unchecked, so callers
	 * need no throws clause.
	 */
	public final int readGuarded(byte[] bytes, int offset, int size, int dummy) {
		try {
			try {
				int delta = raf.read(bytes, offset, size);
				if (delta > 0) {
					if (dummy >= -721689034) {
						throw new IllegalStateException();
					}
					position += delta * -6961563635045105675L;
				}
				return delta;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.aw(").append(')').toString());
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	final File getFileAt(int dummy) {
		try {
			return file;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("zb.ak(").append(')').toString());
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the original throwable pass unchanged; the RuntimeException
		// return type lets callers write "throw sneakyThrow(e)" so the compiler treats the call as
		// ending the method.
		throw (T) thrown;
	}

}
