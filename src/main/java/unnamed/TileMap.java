/*
 * Holds a fixed table from small integer codes to ArrayKind values, read directly by three lookup
 * methods. Two helpers map 0 and 1 to 0 and any other value to -1.
 */
package unnamed;

/**
 * Maps a code to an ArrayKind. EMPTY is null, so a lookup can return null, and a code outside the
 * table throws ArrayIndexOutOfBoundsException.
 */
public class TileMap {

	static final ArrayKind EMPTY = null;
	static final ArrayKind PLAIN;
	static final ArrayKind WATER;
	static final ArrayKind BRIDGE;
	static final ArrayKind[] TILE_TYPES;

	static {
		PLAIN = ArrayKind.INT;
		WATER = ArrayKind.STRING;
		BRIDGE = ArrayKind.LONG;
		// 220 entries, so valid codes run from 0 to 219. Code 36 gives WATER (ArrayKind.STRING),
		// 49 gives BRIDGE (ArrayKind.LONG), 50 gives null, and every code from 119 to 208 gives
		// null.
		TILE_TYPES = new ArrayKind[]{
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, WATER,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, BRIDGE,
				EMPTY, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, BRIDGE, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, BRIDGE, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN,
				PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, PLAIN, BRIDGE, PLAIN, PLAIN, PLAIN, PLAIN,
				BRIDGE, BRIDGE, PLAIN, PLAIN, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, EMPTY, EMPTY, PLAIN, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY};
	}

	/**
	 * Returns 0 for 0 or 1 and -1 for anything else, so 2 and -1 both give -1; normalizeBitFlag
	 * behaves the same.
	 */
	public static int normalizeBoolFlag(int value) {
		return value != 0 && value != 1 ? -1 : 0;
	}

	/**
	 * Indexes the table with no bounds check of its own; tileByCode and tileByOrdinal do the same.
	 */
	public static ArrayKind tileByIndex(int index) {
		return TILE_TYPES[index];
	}

	public static int normalizeBitFlag(int value) {
		return value != 0 && value != 1 ? -1 : 0;
	}

	public static ArrayKind tileByCode(int code) {
		return TILE_TYPES[code];
	}

	/**
	 * Always throws, so no instance can be made.
	 */
	TileMap() throws Throwable {
		throw new Error();
	}

	public static ArrayKind tileByOrdinal(int ordinal) {
		return TILE_TYPES[ordinal];
	}
}
