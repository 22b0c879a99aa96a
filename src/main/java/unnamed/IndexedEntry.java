package unnamed;

/**
 * A handle holding an index, stored encoded and decoded where it is read (PathGrid.getLastIndexOf).
 */
public class IndexedEntry {
	int index;
}
