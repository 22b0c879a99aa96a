/*
 * Linked node holding a count, an owner and flags; headOf reads a source's headers.
 */
package unnamed;

public class ArrayEntry extends LinkedNode {

	public static RequestHeaders headOf(HeaderSource s) {
		return s.headers;
	}

	int count;
	CacheResource owner;
	byte flags;

	ArrayEntry() {
	}

}
