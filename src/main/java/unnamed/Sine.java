package unnamed;

/**
 * Sine of a client angle (2048 units to the full turn), read from RenderCore's float table.
 */
public class Sine {

	/**
	 * Angles outside 0..2047 wrap. check is ignored.
	 */
	static float sin(int angle, int check) {
		// The mask also wraps negatives: -1 reads entry 2047.
		return RenderCore.sinTableF[angle & 2047];
	}

	/**
	 * A client angle in radians (2048 units = 2 pi), wrapped to one turn. check is ignored.
	 */
	static double toRadians(int angle, int check) {
		// 1024 units are pi: 512 gives pi/2.
		return (double) (angle & 2047) * Math.PI / 1024.0D;
	}
}
