package unnamed;

/**
 * Holds a packed level value, read scaled through BitUtil2.levelOf.
 */
public class Frame {
	/**
	 * Kept packed; read it through BitUtil2.levelOf, not directly.
	 */
	int level;
}
