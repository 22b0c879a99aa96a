/*
 * Holds two fixed instances and static helpers. One saves a varp store that is dirty and was last
 * saved more than a minute ago; the other reads a cursor's head widget.
 */
package unnamed;

public class TimeoutUtil {

	static final int MAX_RETRIES = 5;
	public static boolean enabled;
	static final TimeoutUtil defaultInstance = new TimeoutUtil(1 + 25286);
	static final int SENTINEL_TIMEOUT = 34;
	static final TimeoutUtil sentinel = new TimeoutUtil(1 + 25286);

	TimeoutUtil(int value) {
	}

	public static void checkExpiry(VarpStore store) {
		// Saves only when the store is dirty and its scaled lastSaveTime is more than 60000 ms
		// before Clock.nowMillis. A clean store is never saved here.
		if (store.dirty && store.lastSaveTime * 8501506455667353127L < Clock.nowMillis((short) 134) - 60000L) {
			store.save((byte) 108);
		}
	}

	public static Widget2 getDraggedWidget(NodeCursor cursor) {
		return cursor.head;
	}
}
