package unnamed;

/**
 * An entry ValueComparator orders by its value.
 */
public class SortEntry {

	/**
	 * A full long; comparing it must not narrow it to int.
	 */
	long value;
}
