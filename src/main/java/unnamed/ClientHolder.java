package unnamed;

import java.awt.Canvas;

/**
 * Holds the running client for the code that reaches it statically, and its canvas.
 */
public class ClientHolder {

	public static client instance;
	public static Canvas canvas;
	public static SessionNotifier notifier = new SessionNotifier();

	/**
	 * This class holds only statics, so constructing it always throws.
	 */
	ClientHolder() throws Throwable {
		throw new Error();
	}

	/**
	 * A saved preference changed: the preferences are written out (GameSettings.saveDefaults).
	 */
	public static void preferencesChanged(byte check) {
		GameSettings.saveDefaults();
	}

	/**
	 * value limited to the range low to high, both ends included.
	 */
	public static int clamp(int low, int high, int value, int check) {
		// Example: clamp(0, 10, 15) is 10. With low above high, any value below low gives low.
		return value < low ? low : (value > high ? high : value);
	}
}
