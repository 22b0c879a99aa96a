/*
 * Static helpers with no instance state: taking the first node off a sentinel-headed list,
 * updating a text buffer's justify setting with a change notice, a two-segment point test, and
 * ASCII digit and letter checks.
 */
package unnamed;

public class ChecksUtil {

	static final int MAX_CHANNELS = 6;
	public static final int FLAG_TWO = 2;
	static final int HEADER_LENGTH = 44;
	public static final int BUFFER_CAPACITY = 1024;
	static final String TOKEN_PATH = "game-session/v1/tokens";
	static int[][][] tableCache;
	public static final int FLAG_ONE = 1;
	static final int MASK_BITS = 32;
	static final int MAX_ENTRIES = 507;
	public static final int PROTOCOL_VERSION = 21;

	/**
	 * Returns null when the sentinel's next3 points back to the sentinel, which means the list is
	 * empty. Otherwise the head node is unlinked before it is returned, so the caller gets a
	 * detached node.
	 */
	public static LinkedNode pollHead(NodeList list) {
		LinkedNode next3 = list.sentinel.next3;
		if (next3 == list.sentinel) {
			return null;
		}
		next3.unlinkSelf();
		return next3;
	}

	public static void setSlot(TextBuffer buffer, int value) {
		// The stored value scaled by 784748701 is compared with the new value, so notifyChanged
		// fires only when the setting changes.
		if (buffer.justifyMode * 784748701 != value) {
			buffer.justifyMode = value * 248690101;
			buffer.notifyChanged((byte) 0);
		}
	}

	/**
	 * True only when (x, y) passes pointWithinSegment for the segment from (x1, y1) to (x2, y2)
	 * and also for the segment from (x2, y2) to (x3, y3). The second test is skipped when the
	 * first fails.
	 */
	public static boolean checkBounds(int x, int y, int x1, int y1, int x2, int y2, int x3, int y3, int x4) {
		try {
			if (!CostComparator.pointWithinSegment(x, y, x1, y1, x2, y2, 71585551)) {
				return false;
			}
			return CostComparator.pointWithinSegment(x, y, x2, y2, x3, y3, -1663803230);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("jw.ak(").append(')').toString());
		}
	}

	/**
	 * The constructor always throws, so the class can only be used through its static members.
	 */
	ChecksUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * True for '0' through '9'. Once ch is at least '0', any guard other than -1664340258 throws
	 * IllegalStateException; chars below '0' return false without that check.
	 */
	public static boolean isDigit(char ch, int guard) {
		try {
			if (ch >= '0') {
				if (guard != -1664340258) {
					throw new IllegalStateException();
				}
				if (ch <= '9') {
					if (guard != -1664340258) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("jw.al(").append(')').toString());
		}
	}

	/**
	 * Only 'A' through 'Z' and 'a' through 'z' return true; digits and non-ASCII letters do not.
	 */
	public static boolean isAsciiLetter(char ch, byte guard) {
		try {
			return ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z';
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "jw.ie(" + ')');
		}
	}
}
