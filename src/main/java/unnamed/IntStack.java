/*
 * A fixed-capacity int stack: push stores at the end and advances top, reads go straight to the
 * array by index, and the clear methods only reset top. top is kept in a scaled form, so the count
 * should be read only through getSize or peekTop, which apply the same multiplication.
 */
package unnamed;

public class IntStack {

	final int[] data;
	int top;

	public IntStack(int capacity) {
		this.data = new int[capacity];
	}

	public int count() {
		return this.getSize((byte) 43);
	}

	public int count(byte dummy) {
		return this.getSize(dummy);
	}

	public int size(byte dummy) {
		return this.getSize(dummy);
	}

	public void append(int val, byte dummy) {
		this.push(val, dummy);
	}

	public void clear(int dummy) {
		this.clearTo(0);
	}

	public static int valueAt(IntStack intStack, int index, byte dummy) {
		return getChecked(intStack, index, dummy);
	}

	public int getSize(byte dummy) {
		try {
			return -201871515 * this.top;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "yw.az(" + ')');
		}
	}

	/**
	 * The compound assignment advances top before the store, so the value lands at getSize() - 1.
	 * Past capacity, the store fails after top has already moved, and the error is wrapped.
	 */
	public void push(int val, byte dummy) {
		try {
			this.data[(this.top += 215542381) * -201871515 - 1] = val;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "yw.ak(" + ')');
		}
	}

	/**
	 * check is ignored. This, rewind and reset only zero top and leave old values in data.
	 */
	public void clearTo(int check) {
		try {
			this.top = 0;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "yw.av(" + ')');
		}
	}

	/**
	 * Reads data[index] without comparing it against top, so slots above the count return stale or
	 * zero values.
	 */
	public static int getChecked(IntStack intStack, int index, byte dummy) {
		if (intStack == null) {
			intStack.getSafe(index, dummy);
		}
		try {
			return intStack.data[index];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "yw.ag(" + ')');
		}
	}

	public int peekTop() {
		return -201871515 * this.top;
	}

	public int fetchAt(int index) {
		return this.data[index];
	}

	public int getAt(int index) {
		return this.data[index];
	}

	public int readAt(int index) {
		return this.data[index];
	}

	public int getSafe(int index, byte dummy) {
		try {
			return this.data[index];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "yw.ag(" + ')');
		}
	}

	public int indexGet(int index) {
		return getChecked(this, index, (byte) 104);
	}

	public void rewind() {
		this.top = 0;
	}

	public void reset() {
		this.top = 0;
	}

	static final int INITIAL_CAPACITY = 50;
	static final int STEP = 1;

}
