package unnamed;

/**
 * Tracks changes to the minimap sprite: every rebuild of its pixels calls invalidate, so anything
 * derived from the sprite can compare revisions to know it is stale.
 */
public class CacheHolder {
	static final CacheHolder instance = new CacheHolder();

	int revision;

	void invalidate(int guard) {
		try {
			// The int wraps after 2^31 increments, so compare revisions for equality, not order.
			++this.revision;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ch.ac(" + ')');
		}
	}
}
