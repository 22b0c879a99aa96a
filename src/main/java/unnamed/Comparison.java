/*
 * Key ordering by x, then y; compare delegates its untyped objects to TileDecor.compareKeys.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders keys by x, then by y.
 */
public class Comparison implements Comparator {
	static int compareStatic(Comparison comparison, Key a, Key b, byte guard) {
		// Integer.compare avoids the overflow that subtracting coordinates could give.
		return a.x != b.x ? Integer.compare(a.x, b.x) : Integer.compare(a.y, b.y);
	}

	@Override
	public int compare(Object a, Object b) {
		return TileDecor.compareKeys(this, a, b);
	}
}
