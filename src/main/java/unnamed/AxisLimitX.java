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
	// The screen point ObjectSorter.markPosition last found, stored multiplied; -1 when off screen.
	static int screenX;
	static int screenY;

	static LruCache cache = new LruCache(64);
	static Object pending;

	// Client script operations of this band are not handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, byte check) {
		// Every opcode, context and flag gives the same result, and nothing is read or changed.
		return 2;
	}
}
