/*
 * Gives each entry an int key and orders entries by it. Every comparison entry point casts its
 * argument to SortableEntry and returns the difference of the two keys, each first multiplied by
 * the same constant. A few static helpers read or reset fields on other types.
 */
package unnamed;

import net.runelite.api.Ignore;

public class SortableEntry extends NameableEntity implements Ignore {
	int key;
	static byte[][][] overlayShapes;
	public static int[] indexTable;

	public static void clearHandle(StreamUtil handle) {
		if (handle == null)
			handle.release();
		else handle.clear((short) 29401);
	}

	SortableEntry() {
	}

	@Override
	public int compareTo(Object object) {
		try {
			// An argument that is not a SortableEntry fails the cast with a ClassCastException,
			// which the catch wraps with a method tag, as with any other RuntimeException.
			return compareByKeyChecked((SortableEntry) object, 1919587189);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rt.compareTo(")
							.append(')').toString());
		}
	}

	@Override
	public int compareNames(NameableEntity other, int check) {
		try {
			return compareByKeyChecked((SortableEntry) other, 2002986895);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rt.ad(")
							.append(')').toString());
		}
	}

	static final boolean isFlagSet(int check) {
		try {
			// The check argument is ignored; the result is the shared PickingUtil flag.
			return PickingUtil.enabled;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rt.af(")
							.append(')').toString());
		}
	}

	@Override
	public int compareObject(Object object) {
		return compareByKeyChecked((SortableEntry) object, 1719020349);
	}

	@Override
	public int compareCurrentNames(NameableEntity other) {
		return compareByKeyChecked((SortableEntry) other, 1940070009);
	}

	public static int offsetXOf(PathGrid grid) {
		return -82916989 * grid.offsetX;
	}

	@Override
	public int compareToNode(NameableEntity other) {
		return compareByKeyChecked((SortableEntry) other, 1742339981);
	}

	public static void clearCache(GroundItem item) {
		if (item == null) item.recordFirstPlaced();
		item.modelKey = null;
	}

	int compareByKey(SortableEntry sortableentry) {
		// compareByKeyReversed and compareByKeyChecked compute this same expression, so all three
		// give the same ordering.
		return 1970136427 * key - 1970136427 * sortableentry.key;
	}

	int compareByKeyReversed(SortableEntry sortableentry) {
		return 1970136427 * key - 1970136427 * sortableentry.key;
	}

	int compareByKeyChecked(SortableEntry sortableentry, int check) {
		try {
			// The check argument does not affect the result. A null argument raises a
			// NullPointerException on reading its key, which is then wrapped.
			return 1970136427 * key - 1970136427 * sortableentry.key;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rt.ak(")
							.append(')').toString());
		}
	}
}
