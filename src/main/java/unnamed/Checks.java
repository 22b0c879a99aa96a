package unnamed;

/**
 * An int table written by index (GeometryUtil.storeValue). instanceCount is one of the camera
 * counters SortComparator.resetSessionState clears.
 */
public class Checks {

	static int instanceCount;

	/**
	 * Values are stored by index, so the array must already be long enough to hold it.
	 */
	int[] values;
}
