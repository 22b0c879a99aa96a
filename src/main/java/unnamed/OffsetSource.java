package unnamed;

/**
 * Holder of an x offset that ListEntry.getScaledOffsetX reads.
 */
public class OffsetSource {
	/**
	 * This is the raw value as stored; ListEntry.getScaledOffsetX is its reader.
	 */
	public int offsetX;
}
