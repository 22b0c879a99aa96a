package unnamed;

import java.awt.Canvas;

/**
 * Holds the running client for the code that reaches it statically, and its canvas.
 */
public class ClientHolder {

	public static client instance;
	public static Canvas canvas;
	public static SessionNotifier notifier = new SessionNotifier();

	ClientHolder() throws Throwable {
		throw new Error();
	}

	/**
	 * Hook: a saved preference changed. The host watches it to write the preferences out; no
	 * stand-in event exists for it, so it does nothing here.
	 */
	public static void preferencesChanged(byte check) {
	}

	/**
	 * value limited to the range low to high, both ends included.
	 */
	public static int clamp(int low, int high, int value, int check) {
		return value < low ? low : (value > high ? high : value);
	}
}
