package unnamed;

/**
 * Cosine of a client angle (2048 units to the full turn), read from RenderCore's float table.
 */
public class Cosine {

	/**
	 * Angles outside 0..2047 wrap. check is ignored.
	 */
	static float cos(int angle, byte check) {
		// The mask also wraps negative angles: -1 becomes 2047, -2048 becomes 0.
		return RenderCore.cosTableF[angle & 2047];
	}
}
