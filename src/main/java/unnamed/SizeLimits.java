/*
 * Holds size constants only; its constructor throws Error, so no instance can be made.
 */
package unnamed;

public class SizeLimits {
	static final int SHORT_BITS = 8;
	static final int INT_BYTES = 4;
	static final int WORD_BYTES = 4;
	static final int MAX_ENTRIES = 1000;

	SizeLimits() throws Throwable {
		throw new Error();
	}
}
