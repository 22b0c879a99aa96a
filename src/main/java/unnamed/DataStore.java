package unnamed;

/**
 * The type of Mode3.dataStore. Nothing in the tree reads or sets that field yet, so no members
 * are known.
 */
public class DataStore {
}
