package unnamed;

/**
 * Npc definition (config group 9), loaded and cached by ValueLevel.loadDefinition. Int fields are
 * kept in the callers' multiplied form. No decoder for this group is in the tree: decodeFrom and
 * register, which loadDefinition calls, are not written here.
 */
public class IntArrayHolder extends LinkedNode {
	public static LruCache cache = new LruCache(64);
	/**
	 * Models built for npcs; cleared with the definition cache.
	 */
	public static LruCache secondaryCache = new LruCache(50);
	public static Archive3 archive;
	int sourceId;
	public String name;
	public int size;
	public int level;
	public int orderValue;
	/**
	 * Ids this npc turns into; null when it does not change.
	 */
	public int[] transforms;
	/** The varbit, else the varp, whose value picks the transform; -1 for none. */
	public int transformVarbit = -1;
	public int transformVarp = -1;
	public int[] values;
	public short[] shortValues;
	public short[] recolors;
	public short[] retextures;
	public boolean showOnMinimap;
	public boolean visible;
	public boolean interactable;
	public boolean ownerOnly;
	public boolean deprioritized;
	LinkedLookup data;
	public int firstPoseAnimation;
	public int secondPoseAnimation;
	public int thirdPoseAnimation;
	public int fourthPoseAnimation;
	public int fifthPoseAnimation;
	public int sixthPoseAnimation;
	public int seventhPoseAnimation;
	public int eighthPoseAnimation;
	public int ninthPoseAnimation;
	public int tenthPoseAnimation;
	public int eleventhPoseAnimation;
	public int twelfthPoseAnimation;
	public int thirteenthPoseAnimation;
	public int fourteenthPoseAnimation;
	public int fifteenthPoseAnimation;
	/**
	 * The varbit, or else the varp, whose value picks the entry of transforms; -1 for none.
	 */
	int transformVarbit = -1;
	int transformVarp = -1;
	/**
	 * The area sound played around this npc and its background sound pool (null: none).
	 */
	PacketBuffer3 areaSound;
	DefinitionDecoder backgroundSounds;

	public boolean hasValues(int check) {
		return values != null;
	}

	public static int[] intValuesOf(IntArrayHolder holder, int check) {
		return holder.values;
	}

	public short[] getShortValues(int check) {
		return shortValues;
	}

	public int getFirstValue(int index, int check) {
		return values[index];
	}

	public int getSecondValue(int index, int check) {
		return shortValues[index];
	}

	/**
	 * The definition this npc turns into: the transforms entry at the varbit (else varp) value, the
	 * last entry when the value is out of range; null when that entry is -1.
	 */
	public IntArrayHolder transform(byte check) {
		int value = -1;
		if (transformVarbit != -1) {
			value = PackedBitSet.readFieldA(transformVarbit);
		} else if (transformVarp != -1) {
			value = SortableEntry.indexTable[transformVarp];
		}
		int id = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return id != -1 ? ValueLevel.loadDefinition(id, (byte) -9) : null;
	}
}
