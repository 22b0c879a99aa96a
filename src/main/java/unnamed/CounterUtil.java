/*
 * Small static setters for a position's angle and a shared screen state value. The class cannot be
 * instantiated.
 */
package unnamed;

public class CounterUtil {

	static int pendingCount;
	public static final int MAX_SIGNED_24 = 8388607;
	static final int SLOT_COUNT = 53;

	public static void setMaskedIndex(Position position, int index) {
		if (position == null) {
			position.setYValue(index);
		}
		// Only the low 11 bits of index are kept, giving 0 to 2047; for example, index 2049
		// becomes 1 before it is scaled by 460086795.
		position.angle = (index & 0x7ff) * 460086795;
	}

	static void updateCounter(int value, byte check) {
		try {
			// Leaves the counter unchanged when the value repeats. A repeat with check 18 or higher
			// throws.
			if (1610279487 * Constants.screenState == value) {
				if (check >= 18) {
					throw new IllegalStateException();
				}
				return;
			}
			Constants.screenState = value * -2067266113;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("jz.ac(").append(')').toString());
		}
	}

	CounterUtil() throws Throwable {
		throw new Error();
	}
}
