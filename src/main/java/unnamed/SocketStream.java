/*
 * Wraps a TCP socket as a ByteStream. Reads go through a PrefetchInputStream over the socket's
 * input, and writes go through a SessionFlags writer over its output; the constructor builds both
 * with the given buffer sizes. Most overrides hand straight off to one of the two, passing only a
 * different constant. Shutdown always runs in the same order: shut the writer, close the socket,
 * stop the reader. Several methods lead into it, finalize among them.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketImpl;

public class SocketStream extends ByteStream {

	/**
	 * Returns one file of archive a, chosen by groupId and strId.
	 */
	public static byte[] readFrame(Archive3 a, int groupId, int strId) {
		if (a == null)
			a.checkFile(groupId, groupId);
		return a.getFile(groupId, strId, null, 865173781);
	}

	@Override
	public void writeFully(byte[] buf, int off, int len) throws IOException {
		writer.write(buf, off, len, 1023744048);
	}

	@Override
	public boolean tryAdvance(int cb, int i) throws IOException {
		try {
			return PrefetchInputStream.canSkip(reader, cb, -1050475096);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.ak(" + ')');
		}
	}

	/**
	 * If the collector finalizes an abandoned stream, its socket is still closed here.
	 */
	@Override
	protected void finalize() {
		try {
			this.writeByte((byte) 115);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.finalize(" + ')');
		}
	}

	@Override
	public int readBits(int i) throws IOException {
		try {
			return reader.readByteChecked(-392586608);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.az(" + ')');
		}
	}

	@Override
	public int readInto(byte[] buf, int off, int len, int check) throws IOException {
		try {
			return reader.readBytesChecked(buf, off, len, 995408637);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.av(" + ')');
		}
	}

	@Override
	public void fillBytes(byte[] buf, int off, int len, byte i) throws IOException {
		try {
			writer.write(buf, off, len, -1015262460);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.ae(" + ')');
		}
	}

	SessionFlags writer;
	PrefetchInputStream reader;
	Socket socket;
	static final int FLAG_OPEN = 1;
	static byte[][][] overlayRotations;
	static final int BUFFER_SIZE = 66;
	static ConfigCache sharedPool;

	/**
	 * Returns the descriptor directly when the reader's source is a FileInputStream, or null if
	 * getFD throws.
	 */
	public FileDescriptor getFileDescriptor() {

		if (this.reader.source instanceof FileInputStream fis) {

			try {
				return fis.getFD();
			} catch (IOException e1) {
				return null;
			}

		}

		// read the descriptor from the socket's internal implementation
		try {

			// If java.net is not opened to this code, setAccessible throws
			// InaccessibleObjectException; the catch below then turns that into null instead of an
			// error.
			Field implField = Socket.class.getDeclaredField("impl");
			implField.setAccessible(true);
			SocketImpl impl = (SocketImpl) implField.get(this.socket);
			Method getFileDescriptorMethod = SocketImpl.class.getDeclaredMethod("getFileDescriptor");
			getFileDescriptorMethod.setAccessible(true);
			return (FileDescriptor) getFileDescriptorMethod.invoke(impl);

		} catch (ReflectiveOperationException | InaccessibleObjectException e) {
			return null;
		}

	}

	/**
	 * Each close variant here runs the writeByte teardown, as closeStream does.
	 */
	protected void closeSafely() {
		writeByte((byte) 54);
	}

	protected void closeNow() {
		writeByte((byte) 127);
	}

	public static void closeStream(SocketStream s) {
		if (s == null)
			s.reset();
		s.writeByte((byte) 87);
	}

	protected void abortClose() {
		writeByte((byte) 123);
	}

	protected void releaseResources() {
		writeByte((byte) 101);
	}

	protected void disposeStreams() {
		writeByte((byte) 85);
	}

	/**
	 * isReady, hasMore, isSeekable and tryAdvance all answer with PrefetchInputStream.canSkip for
	 * cb.
	 */
	@Override
	public boolean isSeekable(int cb) throws IOException {
		return PrefetchInputStream.canSkip(reader, cb, 848332809);
	}

	@Override
	public boolean hasMore(int cb) throws IOException {
		return PrefetchInputStream.canSkip(reader, cb, -1620251545);
	}

	/**
	 * readLong, readShort, writeBit and readVarInt return reader.available, not a value taken from
	 * the stream.
	 */
	@Override
	public int readLong() throws IOException {
		return reader.available(2106938245);
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return reader.readByteChecked(-1162038614);
	}

	@Override
	public boolean isReady(int cb) throws IOException {
		return PrefetchInputStream.canSkip(reader, cb, -612313293);
	}

	@Override
	public int writeBit(byte i) throws IOException {
		try {
			return reader.available(716328797);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.ag(" + ')');
		}
	}

	@Override
	public int readShort() throws IOException {
		return reader.available(2048673420);
	}

	/**
	 * Writer first, then the socket, then the reader; an IOException from close is swallowed so
	 * that the reader is still stopped.
	 */
	@Override
	public void writeByte(byte i) {
		try {
			this.writer.shutdown(-1587216147);

			try {
				this.socket.close();
			} catch (IOException e) {
				;
			}

			this.reader.stopWith(1704002799);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "us.ah(" + ')');
		}
	}

	/**
	 * Runs the same writer, socket, reader teardown as writeByte, without the wrapping.
	 */
	@Override
	public void flush() {
		this.writer.shutdown(-1674507372);

		try {
			this.socket.close();
		} catch (IOException e) {
			;
		}

		this.reader.stopWith(1774435445);
	}

	@Override
	public int readBytes(byte[] buf, int off, int len) throws IOException {
		return reader.readBytesChecked(buf, off, len, 307545898);
	}

	@Override
	public int readFully(byte[] buf, int off, int len) throws IOException {
		return reader.readBytesChecked(buf, off, len, -1266836073);
	}

	/**
	 * Fills buf through the reader, like readBytes and readFully.
	 */
	@Override
	public int writeBytes(byte[] buf, int off, int len) throws IOException {
		return reader.readBytesChecked(buf, off, len, -1621997275);
	}

	@Override
	public void writeAll(byte[] buf, int off, int len) throws IOException {
		writer.write(buf, off, len, -1244732966);
	}

	/**
	 * Configures the socket before taking its streams. Reads time out after 30 seconds, and
	 * Nagle's algorithm is off so small writes leave at once. Both kernel buffers are requested at
	 * 65536 bytes, and readBuf and writeBuf size the reader's and writer's own buffers.
	 */
	public SocketStream(Socket socket, int readBuf, int writeBuf) throws IOException {
		this.socket = socket;
		this.socket.setSoTimeout(30000);
		this.socket.setTcpNoDelay(true);
		this.socket.setReceiveBufferSize(65536);
		this.socket.setSendBufferSize(65536);
		reader = new PrefetchInputStream(this.socket.getInputStream(), readBuf);
		writer = new SessionFlags(this.socket.getOutputStream(), writeBuf);
	}

	@Override
	public void reset() {
		this.writer.shutdown(1892996442);

		try {
			this.socket.close();
		} catch (IOException e) {
			;
		}

		this.reader.stopWith(1346297877);
	}

	@Override
	public int readVarInt() throws IOException {
		return reader.available(1662814417);
	}

}
