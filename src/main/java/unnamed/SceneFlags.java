/*
 * SceneFlags holds three stateless marker instances and static helpers for hit-testing a list of
 * rows and for checking whether the client's game state is 1.
 */
package unnamed;

public class SceneFlags {

	public static final SceneFlags KIND_X = new SceneFlags();
	
	public static final SceneFlags KIND_Y = new SceneFlags();
	
	static int[] cache;

	static final int MAX_COUNT = 101;
	
	public static final SceneFlags KIND_Z = new SceneFlags();

	static final int PLANE_COUNT = 4;
	
	SceneFlags() {
	}
	
	// Returns the index of the row under (x, y), or -1 if none; rows are 15 pixels apart, listed bottom-up.
	public static int findHitIndex(StreamUtil target, int x, int y) {
		if (target == null) {
			target.moveTo(x, x);
		}
		for (int index = 0; index < target.optionCount * -930898849 + 0; index++) {
			int top = 14 + 1881916129 * target.y + 15 * (target.optionCount * (-930898849) - 1 - index);
			if (target.hasHeader) {
				top += 17;
			}
			if (x > 1323538149 * target.x && x < (-1435734125 * target.width + target.x * 1323538149) && y > top - 13 && y < top + 3) {
				return index;
			}
		}
		return -1;
	}
	
	public static boolean isReady(client clientInstance) {
		return 1 == clientInstance.gameState * 146993949;
	}
}
