/*
 * Orders NameableEntity objects by name, ascending or descending according to a flag fixed at
 * construction. Descending order swaps which entity's compareNames is called instead of negating
 * the result. The Comparator entry point compare and the Object-typed variants cast their
 * arguments and call compareItems, which wraps runtime failures through ErrorHelper with a context
 * label. A separate static form-style URL encoder maps each character that does not pass through
 * to one byte via CharMap.
 */
package unnamed;

import java.util.Comparator;

public class IndexComparator implements Comparator {

	/**
	 * True compares first against second; false calls second.compareNames(first), which reverses
	 * the order.
	 */
	final boolean ascending;
	static final int VALUE = 14;

	public boolean equalsBase(Object other) {
		return super.equals(other);
	}

	public int compare(Object first, Object second) {
		try {
			// A non-NameableEntity argument raises ClassCastException, which is a RuntimeException
			// and so is wrapped too. The negative check value stays below the limit at which
			// compareItems throws.
			return this.compareItems((NameableEntity) first, (NameableEntity) second, -1882578795);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xt.compare(" + ')');
		}
	}

	public static int compareWith(IndexComparator comparator, NameableEntity first, NameableEntity second) {
		if (comparator == null) {
			return comparator.compareFlipped(first, first);
		} else {
			return comparator.ascending ? first.compareNames(second, -607953307)
					: second.compareNames(first, -2061136989);
		}
	}

	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xt.equals(" + ')');
		}
	}

	public int compareForward(Object first, Object second) {
		return this.compareItems((NameableEntity) first, (NameableEntity) second, -1453352366);
	}

	public int compareReverse(Object first, Object second) {
		return this.compareItems((NameableEntity) first, (NameableEntity) second, -30598218);
	}

	public int compareStrict(Object first, Object second) {
		return this.compareItems((NameableEntity) first, (NameableEntity) second, -49878984);
	}

	/**
	 * Form-style encoding: ASCII letters, digits and . - * _ pass through, a space becomes '+',
	 * and anything else becomes '%' plus two uppercase hex digits of the byte from CharMap.
	 */
	public static String urlEncode(CharSequence text, int check) {
		try {
			int length = text.length();
			StringBuilder builder = new StringBuilder(length);

			for (int index = 0; index < length; ++index) {
				// Only this exact check value makes the encoder throw; any other value has no
				// effect on the output.
				if (check == 1270229160) {
					throw new IllegalStateException();
				}

				char c = text.charAt(index);
				if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9'
						|| c == '.' || c == '-' || c == '*' || c == '_') {
					builder.append(c);
				} else if (c == ' ') {
					builder.append('+');
				} else {
					// The byte is signed, so values above 127 are negative, but the shift and the
					// 15 mask still pick out each nibble: byte -23 gives (-23 >> 4) & 15 = 14 and
					// -23 & 15 = 9, written as "%E9".
					byte value = CharMap.charToCp1252(c);
					builder.append('%');
					int high = value >> 4 & 15;
					if (high >= 10) {
						// Adding 55 turns 10..15 into 'A'..'F' (65..70); adding 48 turns 0..9 into
						// '0'..'9'.
						high += 55;
						builder.append((char) high);
					} else {
						high += 48;
						builder.append((char) high);
					}

					int low = value & 15;
					if (low >= 10) {
						low += 55;
						builder.append((char) low);
					} else {
						low += 48;
						builder.append((char) low);
					}
				}
			}

			return builder.toString();
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xt.ak(" + ')');
		}
	}

	public static int compareOrdered(IndexComparator comparator, NameableEntity first, NameableEntity second) {
		// Same ordering as compareItems, but with no check guard and no exception wrapping.
		return comparator.ascending ? first.compareNames(second, -2094241623)
				: second.compareNames(first, -1708935379);
	}

	public static boolean equalsViaSuper(IndexComparator comparator, Object other) {
		if (comparator == null) {
			comparator.identityEqualsAlt(other);
		}

		return comparator.superEquals(other);
	}

	public boolean identityEqualsAlt(Object other) {
		return super.equals(other);
	}

	int compareDirect(NameableEntity first, NameableEntity second) {
		return this.ascending ? first.compareNames(second, -1683898188)
				: second.compareNames(first, -1675073891);
	}

	int compareItems(NameableEntity first, NameableEntity second, int check) {
		try {
			int result;
			if (this.ascending) {
				// The guard applies only in ascending mode: a check of 320083719 or more throws
				// IllegalStateException, which the catch below wraps. Every caller in this class
				// passes a negative value.
				if (320083719 <= check) {
					throw new IllegalStateException();
				}

				result = first.compareNames(second, -2044606762);
			} else {
				result = second.compareNames(first, -1462759839);
			}

			return result;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xt.ak(" + ')');
		}
	}

	int compareFlipped(NameableEntity first, NameableEntity second) {
		return this.ascending ? first.compareNames(second, -607953307)
				: second.compareNames(first, -2061136989);
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}

	public IndexComparator(boolean ascending) {
		this.ascending = ascending;
	}
}
