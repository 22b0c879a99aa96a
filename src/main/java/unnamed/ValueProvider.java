/*
 * ValueProvider declares integer-keyed queries and string formatters for implementers. Its two
 * static helpers work directly on other objects: getRecordValue reads a record's value multiplied
 * by a constant, and resetState overwrites a holder's state field with a fixed constant.
 */
package unnamed;

public interface ValueProvider {
	public int getInt(int key, int value);

	public boolean test(int key, int value);

	public int getIntValue(int key, byte flag);

	public boolean isEnabled(int key);

	public String formatValues(int key, int[] values, int offset);

	public String formatRange(int start, int end, int[] values, byte flag);

	public boolean isActive(int key);

	public boolean isEmpty();

	public boolean isSet(int key);

	public int getValueAt(int key, int index);

	/**
	 * The result is record.value multiplied by a fixed constant, using int arithmetic that wraps
	 * on overflow.
	 */
	static int getRecordValue(DataRecord record) {
		return 1289021 * record.value;
	}

	public int getCount(int key);

	public int getSize(int key);

	public boolean isValid();

	/**
	 * The holder's own state is replaced outright with the constant, whatever value it held
	 * before.
	 */
	static void resetState(StateHolder holder) {
		if (holder == null) {
			holder.reset();
		}
		holder.state = 702894342;
	}

	public String formatPair(int first, int second, int[] values);

	public String format(int key, int[] values);

	public String formatText(int first, int second, int[] values);

	public int compute(int first, int second, int third);

	public String buildString(int first, int second, int[] values);
}
