/*
 * Linked node holding a start point, an extent and a target widget, with two static helpers that
 * compute values without reading any node.
 */
package unnamed;

public class Slot extends LinkedNode2 {

	public int startX;
	public int startY;
	public int extent;
	public Widget2 target;
	public static final int STATE_ACTIVE = 1;
	public static final int MODE_NONE = 0;
	public static final int PADDING = 0x23;
	public static final int THRESHOLD = 0x32;
	public static final int ANGLE_LIMIT = 0x5a;
	static final int MAX_SIZE = 30;

	public Slot(int x, int y, int width, Widget2 source) {
		this.startX = -1232439035 * x;
		this.startY = 1282543753 * y;
		this.extent = -890685937 * width;
		this.target = source;
	}

	/**
	 * Subtracts a fixed 512, so 600 maps to 88 and any value below 512 comes out negative.
	 */
	public static int toLocalIndex(int globalIndex, byte dummy) {
		try {
			return globalIndex - 512;
		} catch (RuntimeException runtimeError) {
			throw ErrorHelper.wrapException(runtimeError, "fr.az(" + ')');
		}
	}

	static String label;
	static Mode4 loginType;
	static int lastIndex;

	/**
	 * Returns 2 whatever arguments are passed.
	 */
	static int resolveState(int state, DefinitionCache context, boolean use, int dummy) {
		try {
			return 2;
		} catch (RuntimeException runtimeError) {
			throw ErrorHelper.wrapException(runtimeError, "fr.cq(" + ')');
		}
	}
}
