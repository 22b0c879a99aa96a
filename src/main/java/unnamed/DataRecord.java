package unnamed;

/**
 * Holds one value, stored scaled and read back through ValueProvider.getRecordValue.
 */
public class DataRecord {
	/**
	 * Holds the scaled form; a direct read gives the scaled number, not the value.
	 */
	int value;
}
