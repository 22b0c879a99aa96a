package unnamed;

import java.util.Iterator;

/**
 * The iterator kept over the current heap of entries; dropped when the static caches reset.
 */
public class HeapIterator {
	static Iterator cachedIterator;

	/**
	 * Static holder only; constructing it always throws.
	 */
	HeapIterator() throws Throwable {
		throw new Error();
	}
}
