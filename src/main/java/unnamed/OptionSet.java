package unnamed;

/**
 * A definition's ground options: five slots, each null while absent.
 */
public class OptionSet {
	final String[] options = new String[5];

	/**
	 * Reads opcode first to last into slots 0 to 4; other opcodes of the range carry no option
	 * this set keeps, and read as a string that is dropped.
	 */
	void decode(ByteBuffer buffer, int opcode, int first, int last, int a, int b, int c, byte guard) {
		String text = ByteBuffer.readCStringStatic2(buffer, -2040710961);
		if (opcode >= first && opcode <= last) {
			this.options[opcode - first] = text;
		}
	}

	void reset(int guard) {
		java.util.Arrays.fill(this.options, null);
	}

	void setEntry(int index, String text, int guard) {
		this.options[index] = text;
	}

	boolean hasOption(int index, int guard) {
		return index >= 0 && index < this.options.length && this.options[index] != null;
	}

	String getOption(int index, String fallback, int guard) {
		return hasOption(index, guard) ? this.options[index] : fallback;
	}
}
