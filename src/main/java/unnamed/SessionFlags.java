package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writing side of a socket stream: each write goes out at once; after shutdown, or after a
 * failed write, further writes throw.
 */
public class SessionFlags {

	static boolean resizableMode;

	static boolean flagged;

	OutputStream output;

	boolean closed;

	IOException failure;

	/**
	 * bufferSize is not read; writes go straight to output.
	 */
	SessionFlags(OutputStream output, int bufferSize) {
		this.output = output;
	}

	public synchronized void write(byte[] buf, int off, int len, int guard) throws IOException {
		// After one failure every later write fails, carrying the first error's text.
		if (failure != null)
			throw new IOException(failure.toString());
		if (closed)
			throw new IOException("");
		try {
			output.write(buf, off, len);
			// Flushed on each write so nothing is held back in a buffer.
			output.flush();
		} catch (IOException e) {
			failure = e;
			throw e;
		}
	}

	/**
	 * Closes the output stream; errors while closing are dropped.
	 */
	public synchronized void shutdown(int guard) {
		// A second shutdown does nothing.
		if (closed)
			return;
		closed = true;
		try {
			output.close();
		} catch (IOException e) {
		}
	}
}
