/*
 * Four fixed levels, LOW through MAX, each built with code and level both equal to 0 to 3, and
 * exposed through the Indexed interface. Each getter scales the stored level by a constant;
 * getIndexAlt and getIndexChecked use the same one, while getIndex and getIndexAlt2 each use their
 * own. A static helper joins a slice of CharSequence values.
 */
package unnamed;

public class Level implements Indexed {

	public static final Level LOW = new Level(0, 0);
	static final Level MEDIUM = new Level(1, 1);
	static final Level HIGH = new Level(2, 2);
	static final Level MAX = new Level(3, 3);
	public final int code;
	int level;
	static final int SIZE_LIMIT = 43;

	@Override
    public int getIndex() {
		return -224456897 * level;
	}

	@Override
    public int getIndexAlt() {
		return 864241853 * level;
	}

	@Override
    public int getIndexChecked(int check) {
		try {
			// The check argument is not used, so this getter returns the same value as
			// getIndexAlt.
			return 864241853 * level;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("kc.ag(").append(')').toString());
		}
	}

	Level(int code, int level) {
		this.code = 265588341 * code;
		this.level = -2140867947 * level;
	}

	@Override
    public int getIndexAlt2() {
		return 935349003 * level;
	}

	/**
	 * Each call returns a new array in declaration order, so a caller can change the array without
	 * affecting the constants.
	 */
	public static Level[] allValues() {
		return new Level[] {LOW, MEDIUM, HIGH, MAX};
	}

	public static Level[] valuesCopy() {
		return new Level[] {LOW, MEDIUM, HIGH, MAX};
	}

	public static Level[] listAllModes() {
		return new Level[] {LOW, MEDIUM, HIGH, MAX};
	}

	/**
	 * Joins count entries of parts, starting at offset. A count of zero returns an empty string
	 * and a count of one returns that entry's text, or "null" when it is null. For larger counts,
	 * a first pass sums the lengths, counting 4 for each null to match "null", so the builder is
	 * sized exactly. For example, {"ab", null, "c"} gives a total of 7 and "abnullc". A negative
	 * count returns an empty string. Any RuntimeException, such as a failed CharSequence cast, is
	 * caught and passed to ErrorHelper.wrapException.
	 */
	public static String concatCharSequences(Object[] parts, int offset, int count, int check) {
		try {
			if (count == 0) {
				if (check >= -469884612) {
					throw new IllegalStateException();
				}
				return "";
			} else if (count == 1) {
				if (check >= -469884612) {
					throw new IllegalStateException();
				}
				CharSequence part = (CharSequence) parts[offset];
				if (null == part) {
					if (check >= -469884612) {
						throw new IllegalStateException();
					}
					return "null";
				} else {
					return part.toString();
				}
			} else {
				int end = count + offset;
				int total = 0;
				for (int index = offset; index < end; ++index) {
					if (check >= -469884612) {
						throw new IllegalStateException();
					}
					CharSequence part = (CharSequence) parts[index];
					if (null == part) {
						if (check >= -469884612) {
						throw new IllegalStateException();
					}

						total += 4;
					} else {
						total += part.length();
					}
				}
				StringBuilder builder = new StringBuilder(total);

				for (int index = offset; index < end; ++index) {
					if (check >= -469884612) {
						throw new IllegalStateException();
					}
					CharSequence part = (CharSequence) parts[index];
					if (null == part) {
						if (check >= -469884612) {
						throw new IllegalStateException();
					}

						builder.append("null");
					} else {
						builder.append(part);
					}
				}
				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("kc.ak(").append(')').toString());
		}
	}
}
