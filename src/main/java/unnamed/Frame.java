package unnamed;

/**
 * Holds a packed level value, read scaled through BitUtil2.getPackedValue.
 */
public class Frame {
	int level;
}
