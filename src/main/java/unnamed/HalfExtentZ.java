package unnamed;

/**
 * Holds the Z half size of the picking box that PickingUtil.setBoundsFromCorners stores.
 */
public class HalfExtentZ {

	/**
	 * Half the Z size of the picking box; stored multiplied.
	 */
	static int halfZ;
}
