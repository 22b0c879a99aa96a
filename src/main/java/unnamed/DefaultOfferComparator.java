/*
 * Orders two ComparableEntry objects by comparing the strings ComparableEntry.getPrimaryName
 * returns for them; compare casts its raw arguments and rewraps any runtime failure through
 * ErrorHelper.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ComparableEntry values by their primary name; SortedOfferList's default order.
 */
final class DefaultOfferComparator implements Comparator {
	int compareNames(ComparableEntry first, ComparableEntry second) {
		return ComparableEntry.getPrimaryName(first, -1855110611).compareTo(ComparableEntry.getPrimaryName(second, -1855110611));
	}

	public int compare(Object first, Object second) {
		try {
			// An argument that is not a ComparableEntry fails this cast, and the catch below wraps
			// that exception.
			return this.compareNames((ComparableEntry) first, (ComparableEntry) second);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "nf.compare(" + ')');
		}
	}

	public boolean equals(Object other) {
		return super.equals(other);
	}
}
