package unnamed;

/**
 * Npc definition (config group 9), loaded and cached by ValueLevel.loadDefinition. Int fields are
 * kept in the callers' multiplied form. The tree holds no opcode table for this group: decodeFrom
 * reads only the npc's models (an opcode of this client's own), and register is not written here.
 */
public class IntArrayHolder extends LinkedNode {
	/**
	 * Definitions by id, at most 64 held at once; clearing it goes with clearing secondaryCache.
	 */
	public static LruCache cache = new LruCache(64);
	/**
	 * Models built for npcs; cleared with the definition cache.
	 */
	public static LruCache secondaryCache = new LruCache(50);
	public static Archive3 archive;
	// The models archive the npc models are built from.
	public static Archive3 modelArchive;
	int sourceId;
	public String name;
	public int size;
	public int level;
	public int orderValue;
	/**
	 * Ids this npc turns into; null when it does not change.
	 */
	public int[] transforms;
	public int[] values;
	public short[] shortValues;
	public short[] recolors;
	public short[] retextures;
	public boolean showOnMinimap;
	public boolean visible;
	// Whether the npc takes menu entries (ClanNameRecord.sendPlayerMessage); nothing decodes it, so every npc does.
	public boolean interactable = true;
	public boolean ownerOnly;
	public boolean deprioritized;
	LinkedLookup data;
	// Right-click options 1 to 5 (null: none), and the varbit or varp whose value picks the
	// transforms entry this npc shows as (-1: none).
	public String[] actions = new String[5];
	// Per option, its sub-options (null: none).
	public String[][] subActions;
	public int transformVarbit = -1;
	public int transformVarp = -1;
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
	 * The area sound played around this npc and its background sound pool (null: none).
	 */
	PacketBuffer3 areaSound;
	DefinitionDecoder backgroundSounds;
	// The draw pass the npc is queued in (RsaHelper.applyToScene); none is decoded, so every npc takes the middle pass.
	SceneFlags owner = SceneFlags.KIND_Y;
	// Whether the npc's model can be clicked: without it the scene tag (RsaHelper.applyToScene) is
	// built with the marked bit, which picking skips.
	boolean locked = true;

	// Whether the definition can be drawn: every definition can.
	boolean isValid(int check) {
		return true;
	}

	// The models the npc is built of (Menu.getModel), ids in the models archive; null: none.
	int[] modelIds;

	/**
	 * Reads the group 9 opcodes until 0. The tree holds no npc opcode table, so the opcodes read
	 * are this client's own choice: 1, the npc's models (a count byte, then each id a short); 2,
	 * its area sound (as a loc's, FieldVisitor.decodeAreaSound); any other field keeps its default.
	 */
	void decodeFrom(ByteBuffer buffer, byte check) {
		try {
			// Opcode 0 ends the definition. Opcodes other than 1 and 2 take no bytes of their own,
			// and the next byte is read as an opcode.
			for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
				if (opcode == 1) {
					// The count is one unsigned byte, so a definition has at most 255 models. A
					// count of 0 gives an empty array, not null.
					modelIds = new int[buffer.readUByte((byte) 0)];
					for (int index = 0; index < modelIds.length; ++index) {
						modelIds[index] = buffer.readUShort(0);
					}
				} else if (opcode == 2) {
					areaSound = FieldVisitor.decodeAreaSound(FieldVisitor.readId(buffer), buffer);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ih.df(" + ')');
		}
	}

	// Post-decode step: nothing is derived from the decoded fields.
	static void register(IntArrayHolder definition, byte check) {
	}

	public boolean hasValues(int check) {
		return values != null;
	}

	public static int[] intValuesOf(IntArrayHolder holder, int check) {
		return holder.values;
	}

	public short[] getShortValues(int check) {
		return shortValues;
	}

	/**
	 * values must be set first, as hasValues checks; no bounds check is made here.
	 */
	public int getFirstValue(int index, int check) {
		return values[index];
	}

	/**
	 * The short widens to an int with its sign kept.
	 */
	public int getSecondValue(int index, int check) {
		return shortValues[index];
	}

	/**
	 * The npc this one shows as now: its transforms entry picked by its varbit or else varp value,
	 * the last entry when the value is out of range; null when that entry is -1.
	 */
	public IntArrayHolder transform(byte check) {
		int index = -1;
		if (this.transformVarbit != -1) {
			index = RecordBuffer.extractBits(this.transformVarbit, (byte) 118);
		} else if (this.transformVarp != -1) {
			// The varp's current value, indexed by the varp id.
			index = SortableEntry.indexTable[this.transformVarp];
		}
		// Any value outside 0 to length-2 takes the last entry, including -1 when neither varbit
		// nor varp is set. With transforms {5, 9, -1}, value 1 gives 9, and value 7 gives -1, so
		// the result is null. transforms must not be null here.
		int id = index >= 0 && index < this.transforms.length - 1 ? this.transforms[index] : this.transforms[this.transforms.length - 1];
		return id != -1 ? ValueLevel.loadDefinition(id, (byte) -9) : null;
	}

	// The definition menus use: the transformed one when the npc transforms into another.
	public static IntArrayHolder resolve(IntArrayHolder definition, byte check) {
		// transform is only called when transforms is set. A null result, from a -1 entry, keeps
		// the definition itself.
		IntArrayHolder transformed = definition.transforms != null ? definition.transform(check) : null;
		return transformed != null ? transformed : definition;
	}

	// Whether the npc takes part in interaction (its interactable flag).
	public boolean isEnabled(int check) {
		return this.interactable;
	}

	public boolean hasOptions(int check) {
		// True as soon as one of the five options is set. All null gives false.
		for (int i = 0; i < this.actions.length; ++i) {
			if (this.actions[i] != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An index outside 0 to 4 gives null, the same as an empty option. varps is not read.
	 */
	public String getOption(int index, int[] varps, int check) {
		return index >= 0 && index < this.actions.length ? this.actions[index] : null;
	}

	public static int getIntParam(IntArrayHolder definition, int id, int fallback, byte check) {
		return Archive2.lookupInt(definition.data, id, fallback, (byte) -25);
	}

	public static long getLongParam(IntArrayHolder definition, int id, long fallback) {
		return RegionCollision.readCachedLong(definition.data, id, fallback);
	}

	public static String getStringParam(IntArrayHolder definition, int id, String fallback, byte check) {
		return PairBlock.lookupString(definition.data, id, fallback, -2115410796);
	}
}
