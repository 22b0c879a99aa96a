package unnamed;

import java.io.IOException;

/**
 * Releases the open cache files on shutdown: each store is flushed, then its file closed. A store
 * never opened (null) is skipped.
 */
public class RequestBufferData {

	static void release(ByteStore store, int check) throws IOException {
		if (store != null) {
			// Flushed before the file closes so buffered writes are not lost.
			ByteStore.flush(store, check);
			store.file.closeNow((byte) 0);
		}
	}
}
