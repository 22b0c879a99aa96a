package unnamed;

/**
 * A tree that keeps its size (multiplied: read as size * -757309927), as CacheLoader.sizeOf reads it.
 */
public class SizedTree {
	int size;

	/**
	 * The stored size, unmultiplied.
	 */
	int computeSize() {
		// Only this product is the real size; the field alone is not.
		return this.size * -757309927;
	}
}
