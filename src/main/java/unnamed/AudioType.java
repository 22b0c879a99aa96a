/*
 * Defines eight fixed AudioType constants, each built from a type number and a state number that
 * the constructor stores multiplied by constants. The Indexed getters expose the stored state.
 * Four static methods hand out the same eight constants in one fixed order, and each call builds a
 * new array. computeLevel maps a type and a level onto a clamped level, and lookupEntry resolves a
 * named entry across two archives.
 */
package unnamed;

public class AudioType implements Indexed {

	static final AudioType SEPT;
	static final AudioType SEXT;
	static final AudioType TRIPLE;
	static final AudioType QUAD;
	static final AudioType DOUBLE;
	static final AudioType QUINT;

	static final AudioType EMPTY;
	static final AudioType SINGLE;
	final int index;
	final int value;

	static short[][][] masterDKeyTable;

	public static final int maxStates = 1792;

	static String label;

	static {
		SEPT = new AudioType(7, 22);
		SEXT = new AudioType(6, 19);
		TRIPLE = new AudioType(3, 4);
		QUAD = new AudioType(4, 5);
		DOUBLE = new AudioType(2, 3);
		QUINT = new AudioType(5, 6);
		EMPTY = new AudioType(0, -1);
		SINGLE = new AudioType(1, 2);
	}
	static AudioType[] allTypes(){
		return new AudioType[] {SEXT, QUAD, QUINT, DOUBLE, EMPTY, SEPT, TRIPLE, SINGLE};
	}

	/**
	 * Both arguments are kept only in multiplied form; getIndex and its variants all return value
	 * times 99090547, not the raw state.
	 */
	AudioType(int type, int state) {
		this.index = type * 1492714415;
		this.value = state * -632642373;
	}

	@Override
	public int getIndexChecked(int guard) {
		try {
			return this.value * 99090547;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cq.ag(").append(')').toString());
		}
	}

	@Override
	public int getIndex() {
		return this.value * 99090547;
	}

	public static void render(CollisionMap collisionMap, int x, int y, int width, int height, boolean flag) {
		if (collisionMap == null) {
			collisionMap.fillArea(x, x, x, x);
		}

		// The rectangle goes straight to fillFlags with a fill value of 0 and the given flag.
		collisionMap.fillFlags(x, y, width, height, 0, flag, -1942928115);
	}

	static AudioType[] getAll() {
		return new AudioType[]{SEXT, QUAD, QUINT, DOUBLE, EMPTY, SEPT, TRIPLE, SINGLE};
	}

	static AudioType[] listAll() {
		return new AudioType[]{SEXT, QUAD, QUINT, DOUBLE, EMPTY, SEPT, TRIPLE, SINGLE};
	}

	static AudioType[] allValues() {
		return new AudioType[]{SEXT, QUAD, QUINT, DOUBLE, EMPTY, SEPT, TRIPLE, SINGLE};
	}

	@Override
	public int getIndexAlt() {
		return this.value * 99090547;
	}

	@Override
	public int getIndexAlt2() {
		return this.value * 99090547;
	}

	static int computeLevel(int type, int level, int guard) {
		try {
			if (-2 == type) {
				return 12345678;
			} else if (type == -1) {
				if (guard <= -1979127211) {
					throw new IllegalStateException();
				}
				// With type -1 the level is clamped to 0..127 and then inverted, so level 200
				// gives 0 and level 27 gives 100.
				if (level < 0) {
					level = 0;
				} else if (level > '\u007f') {
					if (guard <= -1979127211) {
						throw new IllegalStateException();
					}
					level = 127;
				}

				return 127 - level;
			} else {
				// For other types the low 7 bits of type scale level by n/128, the result is
				// clamped to 2..126, and bits 7 to 15 of type are added back. For example, type
				// 448 with level 100 gives 100*64/128 = 50, plus 384, which is 434.
				int scaled = level * (type & 127) / 128;
				if (scaled < 2) {
					scaled = 2;
				} else if (scaled > 126) {
					if (guard <= -1979127211) {
						throw new IllegalStateException();
					}
					scaled = 126;
				}

				return (type & 65408) + scaled;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cq.ag(").append(')').toString());
		}
	}

	public static Cache3 lookupEntry(Archive3 archive, Archive3 otherArchive, String table, String depth, int guard) {
		try {
			if (!archive.containsFile(table, depth, (byte) 31)) {
				if (guard >= -776631127) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				// The group is found from table alone and the file inside it from depth, then both
				// archives go to decodeSegment. When containsFile reports no entry, the method
				// returns null instead.
				int groupId = archive.getGroupId(table, (byte) 1);
				int fileId = archive.getFileId(groupId, depth, 213029302);
				return RecordBuffer.decodeSegment(archive, otherArchive, groupId, fileId, 2029093836);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cq.ay(").append(')').toString());
		}
	}
}
