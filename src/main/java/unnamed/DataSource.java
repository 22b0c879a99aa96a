/*
 * Declares per-id lookups that return ints, int arrays or flags; getDefaultValue, the only default
 * method, forwards to getValue with a fixed check byte of -49.
 */
package unnamed;

public interface DataSource {
	default int getDefaultValue(int id) {
		return this.getValue(id, (byte) -49);
	}

	int[] getRange(int id, int arg);

	boolean isSet(int id, int arg);

	int getValue(int id, byte check);

	int[] getColumn(int id);

	boolean hasFlag(int id);

	int getWidth(int id);

	int getHeight(int id);

	int getDepth(int id);

	int getOffset(int id);

	boolean isEnabled(int id);

	boolean isVisible(int id);

	int[] getRow(int id);
}
