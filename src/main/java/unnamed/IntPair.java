package unnamed;

/**
 * Two values kept together, such as the start and end (or start and size) of a glyph range or
 * the x and y of an offset. Callers box ints into it and cast them back.
 */
public class IntPair {
	/**
	 * Final, so a pair never changes once built.
	 */
	public final Object first;
	public final Object second;

	public IntPair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
