package unnamed;

/**
 * Holds the Huffman codec that chat text is packed and unpacked with.
 */
public class EntityAnimator {
	static HuffmanCodec huffman;

	/**
	 * Static holder only; constructing it throws Error.
	 */
	EntityAnimator() throws Throwable {
		throw new Error();
	}
}
