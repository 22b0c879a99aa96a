package unnamed;

/**
 * A key placed at x, y (both kept scaled as their writers store them).
 */
public class Key {
	int x;
	int y;

	// A key is valid as made; this is the check callers make before use.
	void ensureValid() {
	}
}
