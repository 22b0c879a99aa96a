package unnamed;

/**
 * Holds one bound of the picking box that PickingUtil.setBoundsFromCorners stores before the
 * mouse ray is tested against model attachments.
 */
public class AxisLimitX {

	/**
	 * Lower Y corner of the picking box; stored multiplied.
	 */
	static int minY;
}
