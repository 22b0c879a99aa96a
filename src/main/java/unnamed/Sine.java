package unnamed;

/**
 * Sine of a client angle (2048 units to the full turn), read from RenderCore's float table.
 */
public class Sine {

	/**
	 * Angles outside 0..2047 wrap. check is ignored.
	 */
	static float sin(int angle, int check) {
		return RenderCore.sinTableF[angle & 2047];
	}
}
