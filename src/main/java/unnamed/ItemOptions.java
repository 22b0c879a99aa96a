package unnamed;

import java.util.Arrays;

/**
 * An item's option names by slot (five slots, null for none).
 */
public class ItemOptions {
	final String[] entries = new String[5];

	void reset(int check) {
		Arrays.fill(this.entries, null);
	}

	void setEntry(int slot, String text, int check) {
		this.entries[slot] = text;
	}
}
