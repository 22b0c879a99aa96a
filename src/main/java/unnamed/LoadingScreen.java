package unnamed;

public class LoadingScreen {

	/** The context a widget label's value is checked against (op 1152); null while none is set. */
	static String defaultContext;

	static String getDefaultContext(byte guard) {
		return defaultContext;
	}

	// The client's sound queue (Location.soundQueue), which Tier2.resetSession stops and empties.
	static SoundQueue getSoundQueue(byte check) {
		return Location.soundQueue;
	}

	LoadingScreen() throws Throwable {
		// Only the static members are used; building one always throws.
		throw new Error();
	}

	/**
	 * Integer noise for the tile (x, y): a value from 0 to 255 that looks random but is always
	 * the same for the same tile.
	 */
	static final int mixHash(int x, int y, int check) {
		int n = x + y * 57;
		n ^= n << 13;
		// The sum wraps on int overflow; the mask clears the sign bit before bits 19 to 26 are
		// taken.
		int value = n * (n * n * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
		return value >> 19 & 255;
	}
}
