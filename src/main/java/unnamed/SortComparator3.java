package unnamed;

import java.util.Comparator;

/**
 * Orders NameableEntity items by their previous name (an entry without one counts as empty);
 * when ascending is false the arguments are swapped, which reverses the order.
 */
public class SortComparator3 implements Comparator {

	final boolean ascending;

	public SortComparator3(boolean ascending) {
		this.ascending = ascending;
	}

	public int compare(Object first, Object second) {
		try {
			return this.compareEntries((NameableEntity) first, (NameableEntity) second, 1268337538);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.compare(" + ')');
		}
	}

	int compareEntries(NameableEntity first, NameableEntity second, int check) {
		// Descending swaps the arguments instead of negating, so equal names still give 0.
		return this.ascending ? first.getPrevNameString().compareTo(second.getPrevNameString())
				: second.getPrevNameString().compareTo(first.getPrevNameString());
	}

	public boolean validate(Object other) {
		// Identity equality from Object; two comparators are equal only when they are the same
		// object.
		return super.equals(other);
	}
}
