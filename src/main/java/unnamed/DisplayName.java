package unnamed;

/**
 * A player's name as shown (text) and its normalized form (key) used to match and order names:
 * spaces, underscores and non-breaking spaces count alike and letters are lower-cased. A name
 * with no normalized form (empty, or only separators) is not valid and equals no other name.
 */
public class DisplayName implements Comparable {
	/**
	 * The longest key normalize returns; a longer one gives null, so the name is invalid.
	 */
	static final int MAX_LENGTH = 12;
	final String text;
	final String key;

	public DisplayName(String text, Mode4 loginType) {
		this.text = text;
		// Equality, hashing and order use only this key, so "Foo Bar" and "foo_bar" are the same
		// name.
		this.key = normalize(text);
	}

	public DisplayName(String text) {
		this(text, null);
	}

	/**
	 * Separators at either end are dropped and a run of them inside becomes one underscore.
	 * Gives null when nothing is left or the result is longer than a name can be.
	 */
	static String normalize(String text) {
		if (text == null) {
			return null;
		}

		int start = 0;
		int end = text.length();
		// Worked example: "_A  b-C_" normalizes to "a_b_c".
		while (start < end && isSeparator(text.charAt(start))) {
			++start;
		}

		while (end > start && isSeparator(text.charAt(end - 1))) {
			--end;
		}

		if (start == end) {
			return null;
		}

		StringBuilder out = new StringBuilder(end - start);
		boolean separator = false;
		for (int i = start; i < end; ++i) {
			char c = text.charAt(i);
			if (isSeparator(c)) {
				separator = true;
			} else {
				// A separator run becomes one underscore, written only when the next kept
				// character arrives.
				if (separator) {
					out.append('_');
					separator = false;
				}

				out.append(Character.toLowerCase(c));
			}
		}

		// Length is checked after normalizing: "a  b" counts as 3 characters, and thirteen kept
		// characters give null.
		return out.length() > MAX_LENGTH ? null : out.toString();
	}

	static boolean isSeparator(char c) {
		// A hyphen counts as a separator too.
		return c == ' ' || c == '_' || c == '\u00a0' || c == '-';
	}

	public boolean isValid(int check) {
		return null != this.key;
	}

	public String normalizedName() {
		return this.key;
	}

	public static String sortKey(DisplayName name, int check) {
		try {
			return name.key;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.ak(" + ')');
		}
	}

	public String getName(int check) {
		return this.text;
	}

	public String lookup(int check) {
		return this.text;
	}

	public String toText(int check) {
		return this.text;
	}

	public String getDisplayText(int check) {
		return this.text;
	}

	public String getText() {
		return this.text;
	}

	public String getRawName() {
		return this.text;
	}

	/**
	 * Valid names order by their keys; an invalid name sorts after every valid one.
	 */
	public int compareWith(DisplayName other, int check) {
		try {
			// A null other throws here and is rethrown wrapped.
			if (null == this.key) {
				return null == other.key ? 0 : 1;
			} else {
				return null == other.key ? -1 : this.key.compareTo(other.key);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.al(" + ')');
		}
	}

	@Override
	public int compareTo(Object other) {
		return this.compareWith((DisplayName) other, 1);
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof DisplayName) {
			DisplayName name = (DisplayName) other;
			return null != this.key && this.key.equals(name.key);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return null == this.key ? 0 : this.key.hashCode();
	}

	@Override
	public String toString() {
		return this.text;
	}
}
