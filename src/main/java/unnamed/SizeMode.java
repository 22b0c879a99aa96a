package unnamed;

/**
 * Only the three instances built in the static block exist. getIndexChecked ignores its argument
 * and returns the same result as getIndex.
 */
public class SizeMode implements Indexed {
	static final int SHIFT_A = 106;
	static final int SHIFT_B = 1;
	public static final SizeMode ZERO;
	public static final SizeMode ONE;
	public static final SizeMode TWO;
	public final int value;
	static final int SHIFT_C = 95;
	final int tag;

	static {
		ZERO = new SizeMode(0, 0);
		ONE = new SizeMode(1, 1);
		TWO = new SizeMode(2, 2);
	}

	@Override
	public int getIndex() {
		return tag * 1819709731;
	}

	SizeMode(int value, int tag) {
		this.value = -67284747 * value;
		this.tag = tag * -1730402677;
	}

	@Override
	public int getIndexAlt2() {
		return tag * -584143616;
	}

	@Override
	public int getIndexAlt() {
		return tag * 806204007;
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return tag * 1819709731;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "kr.ag(" + ')');
		}
	}
}
