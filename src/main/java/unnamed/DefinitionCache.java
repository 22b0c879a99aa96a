/*
 * Decodes compiled scripts from the script archive into parallel per-instruction arrays, and keeps
 * them in one static cache that every loader shares. Each loader checks the cache first. On a miss
 * it fetches raw bytes from KeyUtil.scriptArchive, decodes them through Opcode2.decodeDefinition
 * and stores the result. Each decoder reads a header block and switch tables near the end of the
 * data, then rewinds to the start for the name and the instruction stream. The resolve methods try
 * up to three cache keys for a trigger, from most specific to catch-all, and return the first
 * definition found.
 */
package unnamed;

import net.runelite.api.Script;

public class DefinitionCache extends LinkedNode implements Script {
	int scriptCount;
	/**
	 * One lookup table per switch table in the data; left null when the data declares none.
	 */
	LinkedLookup[] switchTables;

	/**
	 * Read with readStringOrNull, so it can be null.
	 */
	String name;
	/**
	 * opcodes, intOperands, stringOperands and longOperands are parallel arrays with one slot per
	 * instruction. Each instruction fills at most one operand array and leaves the others at null
	 * or zero.
	 */
	int[] opcodes;
	int[] intOperands;
	String[] stringOperands;

	/**
	 * Shared by lookupDefinition, loadCached and loadDefinition. The first keys its entries by the
	 * id shifted left 16 bits; the other two use the plain id.
	 */
	static LruCache cache = new LruCache(128);

	int intLocalCount;
	int longLocalCount;
	int stringLocalCount;

	int switchCount;
	long[] longOperands;

	int exceptionCount;

	/**
	 * The second argument is not read. Any RuntimeException from the allocation, such as one for a
	 * negative length, is rethrown through ErrorHelper with a tag for this method.
	 */
	LinkedLookup[] newSlotArray(final int length, final int ignored) {
		try {
			return new LinkedLookup[length];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ba.ay(" + ')');
		}
	}

	/**
	 * Gives null for an instruction whose opcode is not 3, since only that opcode stores a string.
	 * An index outside the instruction count fails and is rethrown through ErrorHelper.
	 */
	String getStringEntry(final int index, final int ignored) {
		try {
			return stringOperands[index];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ba.ae(" + ')');
		}
	}

	/**
	 * Gives 0 for any instruction other than opcode 61, the only one that stores a long.
	 */
	long getLongEntry(final int index, final int ignored) {
		try {
			return longOperands[index];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ba.ah(" + ')');
		}
	}



	public static LinkedLookup[] createResolverArray(DefinitionCache it, int length) {
		if (it==null){ it.newSlotArray(length, length); }
                return new LinkedLookup[length];
	}


	long getLongAt(final int index) {
		return longOperands[index];
	}

	/**
	 * Finds a script by name, using the id's decimal text as a group name in the archive. On a
	 * cache miss it returns null when no group has that name, when the group yields no data, when
	 * the data has at most one byte, or when decoding gives null. Only a decoded definition is
	 * cached.
	 */
	static DefinitionCache lookupDefinition(int id, int ignored) {
		DefinitionCache definition = (DefinitionCache) cache.get(id << 16);
		if (definition != null) {
			return definition;
		} else {
			String groupName = String.valueOf(id);
			int groupId = KeyUtil.scriptArchive.getGroupId(groupName, (byte) 1);
			if (groupId == -1) {
				return null;
			} else {
				byte[] data = Archive3.getSingleFile(KeyUtil.scriptArchive, groupId, (byte) 91);
				if (data != null) {
					if (data.length <= 1) {
						return null;
					}

					definition = Opcode2.decodeDefinition(data, (byte) 115);
					if (definition != null) {
						cache.put(definition, id << 16);
						return definition;
					}
				}

				return null;
			}
		}
	}

	/**
	 * Returns the decoded array itself rather than a copy, so a caller that writes to it changes
	 * the cached definition.
	 */
	@Override
	public int[] getInstructions() {
		return opcodes;
	}

	/**
	 * Like getInstructions, hands out the live array; slots for string or long instructions hold
	 * 0.
	 */
	@Override
	public int[] getIntOperands() {
		return intOperands;
	}

	/**
	 * On a miss it reads file 0 of group id. Null data returns null without touching the cache;
	 * otherwise the decoded result is stored under the plain id.
	 */
	static DefinitionCache loadCached(final int id) {
		DefinitionCache definition = (DefinitionCache) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = KeyUtil.scriptArchive.getFile(id, 0, 584982574);
			if (data == null) {
				return null;
			} else {
				definition = Opcode2.decodeDefinition(data, (byte) 104);
				cache.put(definition, id);
				return definition;
			}
		}
	}

	long getLongSlot(final int index) {
		return longOperands[index];
	}

	/**
	 * Tries three keys for trigger i in order: the script for the single id plane, then the script
	 * for group group, then the trigger's catch-all, so the most specific script wins. Each key
	 * goes with i to Transition.loadFromCache, and the first non-null result is returned; null
	 * means none of the three exists.
	 */
	static DefinitionCache resolveAny(int i, int plane, int group) {
		DefinitionCache definition = Transition.loadFromCache(typeKey(plane, i, -1183366294), i, (byte) 0);
		if (null != definition) {
			return definition;
		}

		definition = Transition.loadFromCache(groupKey(group, i, 96190773), i, (byte) 0);
		if (null != definition) {
			return definition;
		}

		definition = Transition.loadFromCache(Slot.toLocalIndex(i, (byte) -39), i, (byte) 0);
		if (definition != null) {
			return definition;
		}

		return null;
	}

	/**
	 * Runs the same three-key fallback as resolveAny, with j as the single id; the two differ only
	 * in the guard values passed on.
	 */
	static DefinitionCache resolveAlt(int i, int j, int group) {
		DefinitionCache definition = Transition.loadFromCache(typeKey(j, i, -1896158892), i, (byte) 0);
		if (null != definition) {
			return definition;
		}

		definition = Transition.loadFromCache(groupKey(group, i, 96190773), i, (byte) 0);
		if (null != definition) {
			return definition;
		}

		definition = Transition.loadFromCache(Slot.toLocalIndex(i, (byte) -128), i, (byte) 0);
		if (definition != null) {
			return definition;
		}

		return null;
	}

	/**
	 * The key of the script a trigger runs for one id: the trigger in the low 8 bits, the id above.
	 * Slot.toLocalIndex gives the trigger's catch-all key, -2 above the trigger.
	 */
	static int typeKey(int id, int trigger, int guard) {
		return PackingUtil.packIndex(id, trigger);
	}

	/**
	 * The key of the script a trigger runs for a whole group: -3 - group above the trigger, below
	 * the catch-all's -2 so the two never meet.
	 */
	static int groupKey(int group, int trigger, int guard) {
		return PackingUtil.packNeg(group, trigger);
	}

	String getString(final int index) {
		return stringOperands[index];
	}

	/**
	 * Expects this layout: the name and instruction stream from the start, then a header block,
	 * then the switch tables, then the trailer length at the very end.
	 */
	static DefinitionCache decodeLegacy(final byte[] data) {
		DefinitionCache definition = new DefinitionCache();
		ByteBuffer buffer = new ByteBuffer(data);
		// the trailer length is stored in the last two bytes
		buffer.offset = (buffer.data.length - 2) * 1429891718;
		int trailerLength = buffer.readUnsignedShort(941069911);

		// codeEnd is where the instruction stream stops and the header starts. With 100 bytes and
		// a trailer length of 20 it is 100 - 2 - 20 - 16 = 62, so the header is read from offset
		// 62 and the switch tables follow it.
		int codeEnd = buffer.data.length - 2 - trailerLength - 16;
		buffer.offset = codeEnd * -2092488358;
		int instructionCount = buffer.readInt((byte) -44);
		// Each count is kept multiplied by a fixed constant rather than as read.
		definition.intLocalCount = buffer.readUnsignedShort(1835440034) * 963448258;
		definition.stringLocalCount = buffer.readUnsignedShort(440383225) * 1690624443;
		definition.longLocalCount = buffer.readUnsignedShort(1823704537) * 1343381479;
		definition.switchCount = buffer.readUnsignedShort(357605984) * 529401235;
		definition.exceptionCount = buffer.readUnsignedShort(1378059923) * -738895969;
		definition.scriptCount = buffer.readUnsignedShort(2025284688) * 1303578791;

		// A table count of zero leaves switchTables null.
		int tableCount = buffer.readUnsignedByte((byte) -25);
		if (tableCount > 0) {
			definition.switchTables = definition.newSlotArray(tableCount, 773309226);

			for (int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort(553132186);
				// An empty table still gets capacity 1; otherwise MathUtils.capacityFor sizes it
				// from the entry count.
				LinkedLookup table = new LinkedLookup(entryCount > 0 ? MathUtils.capacityFor(entryCount, -1097744762) : 1);
				definition.switchTables[tableIndex] = table;

				while (entryCount-- > 0) {
					int key = buffer.readInt((byte) -100);
					int value = buffer.readInt((byte) -99);
					// Each entry maps a case key to a value wrapped in IntegerValueNode; put takes
					// the node first and the key second.
					table.put(new IntegerValueNode(value), key);
				}
			}
		}

		// The rewind is needed because the name and instructions sit before the header; the name
		// comes first.
		buffer.offset = 0;
		definition.name = buffer.readStringOrNull(999230071);
		// The arrays are sized from the header's count, so the stream must hold no more
		// instructions than that, or the index runs past the end.
		definition.opcodes = new int[instructionCount];
		definition.intOperands = new int[instructionCount];
		definition.stringOperands = new String[instructionCount];
		definition.longOperands = new long[instructionCount];
		int index = 0;

		// The loop stops at codeEnd, so the header and tables are never read as instructions.
		while (buffer.offset * -661977895 < codeEnd) {
			int opcode = buffer.readUnsignedShort(1975214339);
			// The opcode sets the operand width. Opcode 3 reads a string; 21, 38, 39, 62 and 63
			// read one unsigned byte; 61 reads a long; other opcodes up to 99 read an int, and
			// those above 99 read one unsigned byte. For example, opcode 40 takes an int and
			// opcode 150 takes a byte.
			if (opcode == 3) {
				definition.stringOperands[index] = ByteBuffer.readCStringStatic2(buffer, 323867160);
			} else if (opcode == 21 || opcode == 38 || opcode == 39 || opcode == 62 || opcode == 63) {
				definition.intOperands[index] = buffer.readUnsignedByte((byte) -26);
			} else if (opcode != 61) {
				if (opcode <= 99) {
					definition.intOperands[index] = buffer.readInt((byte) -32);
				} else {
					definition.intOperands[index] = buffer.readUnsignedByte((byte) -4);
				}
			} else {
				definition.longOperands[index] = buffer.readLong(-1617345846);
			}

			// The opcode is stored after its operand, under the same index.
			definition.opcodes[index++] = opcode;
		}

		return definition;
	}

	/**
	 * Reads exactly the layout of decodeLegacy with the same operand rules; only the constants
	 * passed to the buffer and applied to the counts differ.
	 */
	static DefinitionCache decodeAlt(final byte[] data) {
		DefinitionCache definition = new DefinitionCache();
		ByteBuffer buffer = new ByteBuffer(data);
		buffer.offset = (buffer.data.length - 2) * 228932457;
		int trailerLength = buffer.readUnsignedShort(751450971);
		int codeEnd = buffer.data.length - 2 - trailerLength - 16;
		buffer.offset = codeEnd * 228932457;
		int instructionCount = buffer.readInt((byte) -33);
		definition.intLocalCount = buffer.readUnsignedShort(2052384642) * 1108839003;
		definition.stringLocalCount = buffer.readUnsignedShort(1770694691) * 1690624443;
		definition.longLocalCount = buffer.readUnsignedShort(1657737234) * 1343381479;
		definition.switchCount = buffer.readUnsignedShort(2006807556) * 529401235;
		definition.exceptionCount = buffer.readUnsignedShort(1128183038) * -738895969;
		definition.scriptCount = buffer.readUnsignedShort(420673366) * 546190677;
		int tableCount = buffer.readUnsignedByte((byte) 35);
		if (tableCount > 0) {
			definition.switchTables = definition.newSlotArray(tableCount, -798264994);

			for (int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort(983877881);
				LinkedLookup table = new LinkedLookup(entryCount > 0 ? MathUtils.capacityFor(entryCount, -362039155) : 1);

				definition.switchTables[tableIndex] = table;

				while (entryCount-- > 0) {
					int key = buffer.readInt((byte) -66);
					int value = buffer.readInt((byte) 2);
					table.put(new IntegerValueNode(value), key);
				}
			}
		}

		buffer.offset = 0;
		definition.name = buffer.readStringOrNull(901713235);
		definition.opcodes = new int[instructionCount];
		definition.intOperands = new int[instructionCount];
		definition.stringOperands = new String[instructionCount];
		definition.longOperands = new long[instructionCount];
		int index = 0;

		while (buffer.offset * -661977895 < codeEnd) {
			int opcode = buffer.readUnsignedShort(794740586);
			if (opcode == 3) {
				definition.stringOperands[index] = ByteBuffer.readCStringStatic2(buffer, -658291494);
			} else if (opcode == 21 || opcode == 38 || opcode == 39 || opcode == 62 || opcode == 63) {
				definition.intOperands[index] = buffer.readUnsignedByte((byte) 2);
			} else if (opcode != 61) {
				if (opcode <= 99) {
					definition.intOperands[index] = buffer.readInt((byte) -4);
				} else {
					definition.intOperands[index] = buffer.readUnsignedByte((byte) 16);
				}
			} else {
				definition.longOperands[index] = buffer.readLong(1217170723);
			}

			definition.opcodes[index++] = opcode;
		}
		return definition;
	}

	DefinitionCache() {}

	String getStringByIndex(final int index) {
		return stringOperands[index];
	}

	long getLongValue(final int index) {
		return longOperands[index];
	}

	/**
	 * Takes the same steps as loadCached: cache by plain id, then file 0 of group id, decoded and
	 * cached; null data gives null.
	 */
	static DefinitionCache loadDefinition( final int id) {
		DefinitionCache definition = (DefinitionCache) cache.get(id);

		if (definition != null) {
			return definition;
		} else {
			byte[] data = KeyUtil.scriptArchive.getFile(id, 0, 584982574);
			if (data == null) {
				return null;
			} else {
				definition = Opcode2.decodeDefinition(data, (byte) 120);
				cache.put(definition, id);
				return definition;
			}
		}
	}

	/**
	 * Reads the same layout and operand rules as decodeLegacy; only the constants passed to the
	 * buffer and the count multipliers differ.
	 */
	static DefinitionCache decodeModern(final byte[] data) {
		DefinitionCache definition = new DefinitionCache();
		ByteBuffer buffer = new ByteBuffer(data);
		buffer.offset = (buffer.data.length - 2) * -1328305860;

		int trailerLength = buffer.readUnsignedShort(1635442887);
		int codeEnd = buffer.data.length - 2 - trailerLength - 16;
		buffer.offset = codeEnd * -801157169;
		int instructionCount = buffer.readInt((byte) -85);
		definition.intLocalCount = buffer.readUnsignedShort(2108046566) * 1108839003;
		definition.stringLocalCount = buffer.readUnsignedShort(985101608) * 498138877;
		definition.longLocalCount = buffer.readUnsignedShort(641237411) * -564170261;
		definition.switchCount = buffer.readUnsignedShort(721519865) * 529401235;
		definition.exceptionCount = buffer.readUnsignedShort(1121269007) * -676922296;
		definition.scriptCount = buffer.readUnsignedShort(1971023226) * 546190677;

		int tableCount = buffer.readUnsignedByte((byte) 0);
		if (tableCount > 0) {
			definition.switchTables = definition.newSlotArray(tableCount, 1001596917);

			for (int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort(822026552);
				LinkedLookup table = new LinkedLookup(entryCount > 0 ? MathUtils.capacityFor(entryCount, -555355415) : 1);
				definition.switchTables[tableIndex] = table;

				while (entryCount-- > 0) {
					int key = buffer.readInt((byte) -64);
					int value = buffer.readInt((byte) -107);
					table.put(new IntegerValueNode(value), key);
				}
			}
		}

		buffer.offset = 0;
		definition.name = buffer.readStringOrNull(1997068402);
		definition.opcodes = new int[instructionCount];
		definition.intOperands = new int[instructionCount];
		definition.stringOperands = new String[instructionCount];
		definition.longOperands = new long[instructionCount];
		int index = 0;

		while (buffer.offset * -661977895 < codeEnd) {
			int opcode = buffer.readUnsignedShort(1160133006);
			if (opcode == 3) {
				definition.stringOperands[index] = ByteBuffer.readCStringStatic2(buffer, -566644445);
			} else if (opcode == 21 || opcode == 38 || opcode == 39 || opcode == 62 || opcode == 63) {
				definition.intOperands[index] = buffer.readUnsignedByte((byte) -40);
			} else if (opcode != 61) {
				if (opcode <= 99) {
					definition.intOperands[index] = buffer.readInt((byte) -38);
				} else {
					definition.intOperands[index] = buffer.readUnsignedByte((byte) -8);
				}
			} else {
				definition.longOperands[index] = buffer.readLong(-1225638416);
			}

			definition.opcodes[index++] = opcode;
		}
		return definition;
	}

	/**
	 * Empties the shared script cache, so each loader decodes again on its next request.
	 */
	static void clearCache() {
		cache.clear();
	}

	LinkedLookup[] newSlotArrayOf(int value) {
		return new LinkedLookup[value];
	}

	/**
	 * Clears the two model caches of ObjectDefinition, not this class's script cache. check is not
	 * read, and a RuntimeException is rethrown through ErrorHelper.
	 */
	public static void clearCaches(byte check) {
		try {
			ObjectDefinition.modelCache.clear();
			ObjectDefinition.completedModelCache.clear();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ba.ag(" + ')');
		}
	}
}
