/*
 * compare casts both arguments to ComparableEntry and hands them to compareItems; a failed cast or
 * a null offer is rethrown wrapped by ErrorHelper.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ComparableEntry values by their offer's item id, ascending.
 */
final class OfferIndexComparator implements Comparator {
	int compareItems(ComparableEntry first, ComparableEntry second) {
		int left = -2082911 * first.offer.itemId;
		int right = -2082911 * second.offer.itemId;
		// Compares explicitly rather than subtracting, so ids far apart cannot overflow; item ids
		// 5 and 9 give -1.
		return left < right ? -1 : (left == right ? 0 : 1);
	}

	public int compare(Object first, Object second) {
		try {
			return this.compareItems((ComparableEntry) first, (ComparableEntry) second);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ng.compare(" + ')');
		}
	}

	public boolean equals(Object other) {
		return super.equals(other);
	}
}
