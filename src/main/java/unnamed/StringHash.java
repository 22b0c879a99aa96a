package unnamed;

/**
 * 31-based hash of a string's characters (the one a log message is reported by); the last string
 * hashed and its hash are kept, and cachedHash is cleared with the other static caches.
 */
public class StringHash {
	static String cachedHash;
	static int lastHash;

	static int hash(String text, int check) {
		// A null text throws here. A repeat of the last text returns the kept hash without the
		// loop.
		if (text.equals(cachedHash)) {
			return lastHash;
		}
		int hash = 0;
		for (int i = 0; i < text.length(); ++i) {
			// The hash wraps on overflow, so it equals text.hashCode(); "" gives 0.
			hash = hash * 31 + text.charAt(i);
		}
		cachedHash = text;
		lastHash = hash;
		return hash;
	}
}
