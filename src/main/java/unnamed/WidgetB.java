package unnamed;

public class WidgetB {

	// Base-37 name digits: 0 is '_', 1 to 26 'a' to 'z', 27 to 36 '0' to '9'.
	public static final char[] BASE37_CHARS = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	/**
	 * Same array object as BASE37_CHARS, not a copy, so a write through either name changes both.
	 */
	public static final char[] charTable = BASE37_CHARS;
	// The login screen's title background, right half (FlagsCodec.leftBackground is the left).
	public static Bitmap background;

	/**
	 * Never constructed: the constructor always throws, so only the statics are used.
	 */
	WidgetB() throws Throwable {
		throw new Error();
	}
}
