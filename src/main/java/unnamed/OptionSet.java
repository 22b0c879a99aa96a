/*
 * getOption returns a slot's text, or the caller's fallback when the index is outside 0..4 or the
 * slot is empty.
 */
package unnamed;

/**
 * A definition's ground options: five slots, each null while absent.
 */
public class OptionSet {
	final String[] options = new String[5];

	void reset(int guard) {
		java.util.Arrays.fill(this.options, null);
	}

	void setEntry(int index, String text, int guard) {
		// There is no bounds check here, so an index outside 0..4 throws
		// ArrayIndexOutOfBoundsException.
		this.options[index] = text;
	}

	boolean hasOption(int index, int guard) {
		return index >= 0 && index < this.options.length && this.options[index] != null;
	}

	String getOption(int index, String fallback, int guard) {
		return hasOption(index, guard) ? this.options[index] : fallback;
	}
}
