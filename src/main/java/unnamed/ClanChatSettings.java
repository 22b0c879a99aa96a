/*
 * Holds one clan's settings, parsed from a versioned binary record, and exposes them through the
 * ClanSettings interface. A read method fills the header fields and then three bodies of data:
 * parallel per-member arrays (id, name, rank, packed int, small int, flag), a second list of long
 * and title pairs, and a keyed map of int, long and string nodes. The constructor runs
 * readSettings once. Member edits (add, remove, rank change, moving the top rank) keep the arrays
 * in step, drop the cached name ordering and call setStrings so the indices of the rank-126 and
 * rank-125 members stay current. Name lookups use a lazily built index ordered by lowercase name,
 * and titleForRank pulls 10-bit fields out of keyed int settings to find a rank's title. The
 * static helpers for client mode, script opcodes and pending scene spawns share the class but use
 * none of its instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.clan.ClanSettings;
import net.runelite.api.clan.ClanTitle;

/**
 * No method here locks anything; titleForRank is the only member that checks which thread calls
 * it.
 */
public class ClanChatSettings implements ClanSettings
{
	static SharedState sharedState;
	// The login screen's ticked box sprite (Panel2.emptyCheckbox is the empty one), dropped with
	// the login screen's other sprites.
	static GameCanvas tickedCheckbox;

	/**
	 * Number of members. The per-member arrays may be longer than this, and only slots below it
	 * hold real entries.
	 */
	public int count;
	/**
	 * Read as a raw int from the record; records of format version 3 or lower get a fixed
	 * adjustment when the value is nonzero.
	 */
	int flagCounter = 0;
	public int settingsVersion = 0;
	public String name = null;
	/**
	 * Number of entries in the parallel longValues and titles arrays, read as one unsigned byte,
	 * so a record holds at most 255.
	 */
	public int valueCount;

	/**
	 * Index of the member that setStrings found holding rank 125, or the empty marker that the
	 * constructor, removals and setStrings write when there is none.
	 */
	public int headIndex;
	/**
	 * Index of the member whose rank setStrings forces to 126. It starts with the same stored
	 * value that removal and setStrings write when no member exists.
	 */
	public int ownerIndex = -1726119035;
	/**
	 * Per-member rank bytes, parallel to names, ids, packedFlags, intValues and flags; each add,
	 * remove or resize touches all of them together.
	 */
	public byte[] ranks;
	/**
	 * Per-member small value: an unsigned short from format version 5 on, 0 for older records, and
	 * the value argument when a member is added.
	 */
	public int[] intValues;
	/**
	 * Per-member int whose bit ranges are read and written by the getPackedBits and setPackedBits2
	 * family; added members start at 0.
	 */
	int[] packedFlags;
	/**
	 * Per-member long ids, present only while hasLongs is set; the add methods accept only ids
	 * above zero when it is.
	 */
	long[] ids;
	/**
	 * Per-member names, present only while hasStrings is set. The array may contain null slots,
	 * and the sorted index is built from it.
	 */
	public String[] names;

	/**
	 * One of four signed rank bytes read in the order chat, kick, ban, talk right after the
	 * enabled byte; nothing else in this class reads them.
	 */
	public byte talkRank;

	/**
	 * True only when the byte after the header fields is exactly 1.
	 */
	public boolean enabled;

	/**
	 * Set by bit 1 of the storage-flags byte. While it is set, names and titles are kept, and the
	 * add methods require a non-empty name or title.
	 */
	boolean hasStrings;

	public byte banRank;

	public byte chatRank;

	public byte kickRank;

	/**
	 * Per-member boolean, read from format version 6 on and false otherwise; setFlag and
	 * toggleFlag report whether it changed.
	 */
	public boolean[] flags;

	/**
	 * Keyed settings holding IntegerValueNode, LongNode or ValueHolder2 entries. It stays null
	 * until a read finds entries or a setter first writes, at which point a table of capacity 4 is
	 * created.
	 */
	LinkedLookup valueMap;

	/**
	 * Set by bit 0 of the storage-flags byte. While it is set, ids and longValues are kept, and an
	 * added member or title must carry an id above zero.
	 */
	boolean hasLongs;

	/**
	 * Cached member indices in lowercase-name order, built on demand by buildSortedIndex. Adding
	 * or removing a member sets it back to null so that the next lookup rebuilds it.
	 */
	int[] sortedIndex;

	/**
	 * Long half of the second list, parallel to titles and sized by valueCount.
	 */
	long[] longValues;

	/**
	 * String half of the second list, parallel to longValues.
	 */
	public String[] titles;

	/**
	 * Rank that setStrings records in headIndex; moveTopRank hands it to the member that loses
	 * rank 126.
	 */
	static final byte SECOND_RANK = 125;

	/**
	 * Rank forced onto the top-ranked member by setStrings and given by moveTopRank; the rank
	 * setters refuse to assign it or 127 directly.
	 */
	static final byte MARK_RANK = 126;

	public static final byte NO_RANK = -1;

	static final byte NO_VALUE = 0;
	static final int FIELD_STRIDE = 3;
	long lastId;

	static final int MAX_TITLE_ID = 1006;
	static final int SETTINGS_CODE = 113;

	/**
	 * Returns the live array, not a copy. Its length may exceed getMemberCount, so callers must
	 * stop at the member count.
	 */
	public String[] getNames()
	{
		return names;
	}

	/**
	 * Returns the int stored under key, or null when there is no map, no node for the key, or the
	 * node holds a long or string instead.
	 */
	public static Integer getIntSetting(ClanChatSettings settings, int key)
	{
		if (settings == null) {
			settings.getPackedBits3(key, key, key);
		}

		if (settings.valueMap == null) {
			return null;
		} else {
			LinkedNode2 node = settings.valueMap.get(key);

			if (node != null && node instanceof IntegerValueNode) {
				return new Integer(((IntegerValueNode) node).value);
			} else {
				return null;
			}
		}
	}

	/**
	 * Parses one settings record into this object. In order it reads a version byte, a
	 * storage-flags byte, two ints, the member and value counts, an optional name, an extra int
	 * from version 4, the enabled byte, four rank bytes, the per-member records, the value list,
	 * and from version 3 the keyed map. The constructor passes 46, so none of the check <= 0 exits
	 * or throws below fire on that path. Any RuntimeException, including the one for a bad
	 * version, leaves through ErrorHelper.wrapException with a method tag added.
	 */
	void readSettings(ByteBuffer buffer, byte check)
	{
		try {
			// Only versions 1 to 6 are understood; any other byte throws with the version number
			// as the message.
			int version = buffer.readUByte((byte) -48);

			if (version >= 1 && version <= 6) {
				// Bit 0 turns on id and long storage and bit 1 turns on name and title storage.
				// Other bits are ignored.
				int storageFlags = buffer.readUByte((byte) 38);

				if ((storageFlags & 1) != 0) {
					if (check <= 0) {
						return;
					}

					this.hasLongs = true;
				}

				if ((storageFlags & 2) != 0) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					this.hasStrings = true;
				}

				// When a kind of storage is off, its arrays are dropped so that later null checks
				// in the add and remove methods skip them.
				if (!this.hasLongs) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					this.ids = null;
					this.longValues = null;
				}

				if (!this.hasStrings) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					this.names = null;
					this.titles = null;
				}

				this.settingsVersion = buffer.readInt((byte) -76) * -1950880603;
				this.flagCounter = buffer.readInt((byte) -50) * -88995825;

				if (version <= 3 && this.flagCounter * 832825071 != 0) {
					this.flagCounter -= 1595144096;
				}

				// Member count is an unsigned short (0 to 65535); value count is an unsigned byte
				// (0 to 255).
				this.count = buffer.readUShort(1102232014) * -1789529755;
				this.valueCount = buffer.readUByte((byte) 24) * -946388097;
				this.name = ByteBuffer.readOptionalString(buffer, -220200472);

				// Version 4 and later records carry an int that is read only to move past it; its
				// value is discarded.
				if (version >= 4) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					buffer.readInt((byte) -99);
				}

				boolean enabledValue;

				if (buffer.readUByte((byte) -91) == 1) {
					if (check <= 0) {
						return;
					}

					enabledValue = true;
				} else {
					enabledValue = false;
				}

				this.enabled = enabledValue;
				// The four rank bytes are read raw, so values above 127 in the record come out
				// negative.
				this.chatRank = buffer.readByteRaw(690016524);
				this.kickRank = buffer.readByteRaw(1342457439);
				this.banRank = buffer.readByteRaw(134170123);
				this.talkRank = buffer.readByteRaw(583374001);

				// Arrays are reallocated only when missing or shorter than the member count;
				// otherwise they are reused, so a shrinking record leaves old entries past the new
				// count.
				if (94361709 * this.count > 0) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (this.hasLongs) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (null != this.ids) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							if (this.ids.length < 94361709 * this.count) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								this.ids = new long[94361709 * this.count];
							}
						} else {
							this.ids = new long[94361709 * this.count];
						}
					}

					if (this.hasStrings) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (null != this.names) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							if (this.names.length < this.count * 94361709) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								this.names = new String[this.count * 94361709];
							}
						} else {
							this.names = new String[this.count * 94361709];
						}
					}

					if (this.ranks != null) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (this.ranks.length < 94361709 * this.count) {
							this.ranks = new byte[this.count * 94361709];
						}
					} else {
						this.ranks = new byte[this.count * 94361709];
					}

					if (this.packedFlags != null) {
						if (check <= 0) {
							return;
						}

						if (this.packedFlags.length < 94361709 * this.count) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							this.packedFlags = new int[94361709 * this.count];
						}
					} else {
						this.packedFlags = new int[94361709 * this.count];
					}

					if (this.intValues != null) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (this.intValues.length < 94361709 * this.count) {
							if (check <= 0) {
								return;
							}

							this.intValues = new int[this.count * 94361709];
						}
					} else {
						this.intValues = new int[this.count * 94361709];
					}

					if (this.flags != null) {
						if (check <= 0) {
							return;
						}

						if (this.flags.length < 94361709 * this.count) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							this.flags = new boolean[this.count * 94361709];
						}
					} else {
						this.flags = new boolean[this.count * 94361709];
					}

					// Each member record is, in order: an id long if longs are on, a name if
					// strings are on, a rank byte, then fields that depend on the version.
					for (int i = 0; i < this.count * 94361709; ++i) {
						if (check <= 0) {
							return;
						}

						if (this.hasLongs) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							this.ids[i] = buffer.readLong(983069286);
						}

						if (this.hasStrings) {
							this.names[i] = buffer.readStringOrNull(1226408752);
						}

						this.ranks[i] = buffer.readByteRaw(914902623);

						// Records older than version 2 have no packed int per member.
						if (version >= 2) {
							this.packedFlags[i] = buffer.readInt((byte) -104);
						}

						// Version 5 adds an unsigned short per member; for older versions the slot
						// is set to 0 so a reused array carries no stale value.
						if (version >= 5) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							this.intValues[i] = buffer.readUShort(401110254);
						} else {
							this.intValues[i] = 0;
						}

						// Version 6 adds a flag byte, true only when it equals 1; older records
						// get false.
						if (version >= 6) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							boolean flagValue;

							if (buffer.readUByte((byte) -42) == 1) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								flagValue = true;
							} else {
								flagValue = false;
							}

							this.flags[i] = flagValue;
						} else {
							this.flags[i] = false;
						}
					}

					// Runs only after every rank is loaded, because the scan needs the whole array
					// to pick the rank-126 and rank-125 members.
					this.setStrings((byte) -85);
				}

				// The value list is read only when valueCount is positive; each entry is a long
				// and then a string, and either is omitted when its storage is off.
				if (-625181569 * this.valueCount > 0) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (this.hasLongs) {
						if (check <= 0) {
							return;
						}

						if (null != this.longValues) {
							if (check <= 0) {
								return;
							}

							if (this.longValues.length < -625181569 * this.valueCount) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								this.longValues = new long[-625181569 * this.valueCount];
							}
						} else {
							this.longValues = new long[-625181569 * this.valueCount];
						}
					}

					if (this.hasStrings) {
						if (check <= 0) {
							return;
						}

						if (this.titles != null) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							if (this.titles.length < -625181569 * this.valueCount) {
								this.titles = new String[-625181569 * this.valueCount];
							}
						} else {
							this.titles = new String[-625181569 * this.valueCount];
						}
					}

					for (int i = 0; i < this.valueCount * -625181569; ++i) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						if (this.hasLongs) {
							this.longValues[i] = buffer.readLong(689918449);
						}

						if (this.hasStrings) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							this.titles[i] = buffer.readStringOrNull(-989696384);
						}
					}
				}

				// Keyed entries exist only from version 3. A zero count leaves valueMap as it was.
				if (version >= 3) {
					int entryCount = buffer.readUShort(679360936);

					if (entryCount > 0) {
						int capacity;

						// Fewer than 16 entries size the table with MathUtils.capacityFor; 16 or
						// more use a fixed capacity of 16.
						if (entryCount < 16) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							capacity = MathUtils.capacityFor(entryCount, -2065279911);
						} else {
							capacity = 16;
						}

						this.valueMap = new LinkedLookup(capacity);

						while (entryCount-- > 0) {
							if (check <= 0) {
								throw new IllegalStateException();
							}

							int header = buffer.readInt((byte) -118);
							// low 30 bits hold the key, the top two bits the value type
							int key = header & 1073741823;
							int type = header >>> 30;

							// Type 0 is followed by an int, type 1 by a long and type 2 by an
							// optional string. Type 3 has no payload here: only its header is
							// consumed and nothing is stored.
							if (type == 0) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								int intValue = buffer.readInt((byte) -118);
								this.valueMap.put(new IntegerValueNode(intValue), key);
							} else if (type == 1) {
								if (check <= 0) {
									throw new IllegalStateException();
								}

								long longValue = buffer.readLong(1226268451);
								this.valueMap.put(new LongNode(longValue), key);
							} else if (type == 2) {
								String stringValue = ByteBuffer.readOptionalString(buffer, -717330182);
								this.valueMap.put(new ValueHolder2(stringValue), key);
							}
						}
					}
				}

				return;
			} else {
				// The version number becomes the exception message; for example, a record starting
				// with 7 throws "7" before any other field is read.
				throw new RuntimeException(version + "");
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ad(" + ')');
		}
	}

	/**
	 * Stores a string under key in the keyed map and returns true when the stored state changed.
	 * Callers must pass 840549192 as check; any other value throws on most paths.
	 */
	boolean setStringValue(int key, String value, int check)
	{
		try {
			if (null == value) {
				if (check != 840549192) {
					throw new IllegalStateException();
				}

				// A null value is stored as the empty string, and a longer value is cut to its
				// first 80 characters; a 100-character title keeps characters 0 to 79.
				value = "";
			} else if (value.length() > 80) {
				value = value.substring(0, 80);
			}

			if (null != this.valueMap) {
				if (check != 840549192) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.valueMap.get(key);

				if (null != node) {
					if (check != 840549192) {
						throw new IllegalStateException();
					}

					if (node instanceof ValueHolder2) {
						if (check != 840549192) {
							throw new IllegalStateException();
						}

						ValueHolder2 stringNode = (ValueHolder2) node;

						if (stringNode.value instanceof String) {
							if (check != 840549192) {
								throw new IllegalStateException();
							}

							// Writing an equal string changes nothing, so the method returns false
							// without touching the map.
							if (value.equals(stringNode.value)) {
								if (check != 840549192) {
									throw new IllegalStateException();
								}

								return false;
							}

							// The old node is unlinked and a fresh ValueHolder2 is put under the
							// old node's hash field, not the key argument.
							stringNode.unlink();
							this.valueMap.put(new ValueHolder2(value), stringNode.hash);
							return true;
						}
					}

					// A node of another kind (int or long) under the key is unlinked so the string
					// replaces it.
					node.unlink();
				}
			} else {
				// The map is created lazily with capacity 4 on the first write.
				this.valueMap = new LinkedLookup(4);
			}

			this.valueMap.put(new ValueHolder2(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.am(" + ')');
		}
	}

	/**
	 * Reallocates longValues and titles to size and keeps the first valueCount entries of each.
	 * size must be at least valueCount or System.arraycopy throws. Every caller in this class
	 * passes 25238 as check, which lets the body run.
	 */
	void resizeValueArrays(int size, short check)
	{
		try {
			if (this.hasLongs) {
				if (check != 25238) {
					throw new IllegalStateException();
				}

				if (this.longValues != null) {
					if (check != 25238) {
						throw new IllegalStateException();
					}

					// Java evaluates the source argument before the assignment in the third
					// argument, so the copy reads the old array and writes into the new one.
					System.arraycopy(this.longValues, 0, this.longValues = new long[size], 0, this.valueCount * -625181569);
				} else {
					this.longValues = new long[size];
				}
			}

			if (this.hasStrings) {
				if (check != 25238) {
					return;
				}

				if (null != this.titles) {
					if (check != 25238) {
						return;
					}

					System.arraycopy(this.titles, 0, this.titles = new String[size], 0, this.valueCount * -625181569);
				} else {
					this.titles = new String[size];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ag(" + ')');
		}
	}

	/**
	 * Returns bits shift through width (both inclusive) of a member's packed int. For example,
	 * packed 214 (binary 11010110) with shift 2 and width 5 gives mask 63, 214 & 63 = 22, and 22
	 * >>> 2 = 5, which is bits 2 to 5.
	 */
	public static int getPackedBitsStatic(ClanChatSettings settings, int index, int shift, int width)
	{
		if (settings == null) {
			settings.moveTopRank3(index);
		}

		// Width 31 needs its own case because Java shifts an int by only the low five bits of the
		// distance: 1 << 32 is 1, so the general formula would give a mask of 0.
		int mask = 31 == width ? -1 : (1 << 1 + width) - 1;
		return (settings.packedFlags[index] & mask) >>> shift;
	}

	/**
	 * Same extraction as getPackedBits, wrapped for error reporting; with width 31, a check at or
	 * above 839961088 throws.
	 */
	public int getPackedBitsChecked(int index, int shift, int width, int check)
	{
		try {
			int mask;

			if (31 == width) {
				if (check >= 839961088) {
					throw new IllegalStateException();
				}

				mask = -1;
			} else {
				mask = (1 << 1 + width) - 1;
			}

			return (this.packedFlags[index] & mask) >>> shift;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.av(" + ')');
		}
	}

	/**
	 * Looks up key and returns the stored int boxed, or null when the map is missing, the key is
	 * absent, or the node is not an int. A check of -65536 or lower throws once a node is found.
	 */
	public Integer getIntValue(int id, int check)
	{
		try {
			if (this.valueMap == null) {
				return null;
			} else {
				LinkedNode2 node = this.valueMap.get(id);

				if (node != null) {
					if (check <= -65536) {
						throw new IllegalStateException();
					}

					if (node instanceof IntegerValueNode) {
						// Builds a new Integer each call, so callers should compare results with
						// equals rather than ==.
						return new Integer(((IntegerValueNode) node).value);
					}

					if (check <= -65536) {
						throw new IllegalStateException();
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ae(" + ')');
		}
	}

	/**
	 * Builds the sorted index once and then returns the cached array, which callers share. A check
	 * of 1954746238 throws; getSortedIndex passes a different value.
	 */
	public int[] buildSortedIndex(int check)
	{
		try {
			if (null == this.sortedIndex) {
				if (check == 1954746238) {
					throw new IllegalStateException();
				}

				// Sorts a lowercased copy of the names so the member arrays keep their order; a
				// null name stays null in the copy.
				String[] names = new String[this.count * 94361709];
				this.sortedIndex = new int[94361709 * this.count];

				for (int i = 0; i < 94361709 * this.count; ++i) {
					if (check == 1954746238) {
						throw new IllegalStateException();
					}

					names[i] = this.names[i];

					if (null != names[i]) {
						names[i] = names[i].toLowerCase();
					}

					this.sortedIndex[i] = i;
				}

				// binarySearchName relies on this call leaving sortedIndex in ascending
				// lowercase-name order.
				Renderer.sortByKeysInt(names, this.sortedIndex, 0, names.length - 1, (byte) -64);
			}

			return this.sortedIndex;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ah(" + ')');
		}
	}

	/**
	 * Removes the member at index by shifting every later entry one slot left in all parallel
	 * arrays. An index outside 0 to count-1 ends in RuntimeException(""). A check of 585 or higher
	 * throws or returns early.
	 */
	void removeMemberAt(int index, short check)
	{
		try {
			if (index >= 0) {
				if (check >= 585) {
					throw new IllegalStateException();
				}

				// After the member count is lowered, count minus index is the number of entries
				// that followed the removed one. With 4 members and index 1, the new count is 3,
				// and 2 entries move from slots 2-3 to 1-2.
				if (index < 94361709 * this.count) {
					this.count -= -1789529755;
					// The cached order holds old indices, so it is dropped here and rebuilt on the
					// next lookup.
					this.sortedIndex = null;

					// When the last member goes, the arrays are released and the owner and head
					// indices go back to their empty markers, so a later add starts from a fresh
					// resize.
					if (0 == this.count * 94361709) {
						if (check >= 585) {
							return;
						}

						this.ids = null;
						this.names = null;
						this.ranks = null;
						this.packedFlags = null;
						this.intValues = null;
						this.flags = null;
						this.ownerIndex = -1726119035;
						this.headIndex = 434885021;
					} else {
						System.arraycopy(this.ranks, index + 1, this.ranks, index, 94361709 * this.count - index);
						System.arraycopy(this.packedFlags, 1 + index, this.packedFlags, index, this.count * 94361709 - index);
						System.arraycopy(this.intValues, index + 1, this.intValues, index, this.count * 94361709 - index);
						System.arraycopy(this.flags, index + 1, this.flags, index, 94361709 * this.count - index);

						if (null != this.ids) {
							if (check >= 585) {
								throw new IllegalStateException();
							}

							System.arraycopy(this.ids, 1 + index, this.ids, index, 94361709 * this.count - index);
						}

						if (null != this.names) {
							System.arraycopy(this.names, index + 1, this.names, index, 94361709 * this.count - index);
						}

						// Indices after the removed slot shifted and the removed member may have
						// held rank 126 or 125, so both indices are recomputed.
						this.setStrings((byte) -57);
					}

					return;
				}

				if (check >= 585) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ay(" + ')');
		}
	}

	/**
	 * Runs the same highest-rank scan as setStrings, without the check argument or exception
	 * wrapping.
	 */
	void setStrings3()
	{
		if (this.count * 94361709 == 0) {
			this.ownerIndex = -1726119035;
			this.headIndex = 434885021;
		} else {
			this.ownerIndex = -1726119035;
			this.headIndex = 729517629;
			int topIndex = 0;
			byte topRank = this.ranks[0];

			for (int i = 1; i < 94361709 * this.count; ++i) {
				if (this.ranks[i] > topRank) {
					if (topRank == 125) {
						this.headIndex = topIndex * -1156711940;
					}

					topIndex = i;
					topRank = this.ranks[i];
				} else if (1668631343 * this.headIndex == -1 && 125 == this.ranks[i]) {
					this.headIndex = -434885021 * i;
				}
			}

			this.ownerIndex = 1726119035 * topIndex;

			if (-1 != this.ownerIndex * -203365409) {
				this.ranks[this.ownerIndex * -1430799604] = 126;
			}
		}
	}

	/**
	 * Removes entry index from the long/title list, shifting later entries left. index must lie in
	 * 0 to valueCount-1, or the copy length goes negative and arraycopy throws. A check of
	 * -1039385135 throws.
	 */
	void removeLongAndTextSlot(int index, int check)
	{
		try {
			// Removing the only entry releases both arrays instead of shifting.
			this.valueCount -= -946388097;

			if (0 == this.valueCount * -625181569) {
				if (check == -1039385135) {
					throw new IllegalStateException();
				}

				this.longValues = null;
				this.titles = null;
			} else {
				if (null != this.longValues) {
					if (check == -1039385135) {
						throw new IllegalStateException();
					}

					System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.valueCount * -625181569 - index);
				}

				if (null != this.titles) {
					System.arraycopy(this.titles, index + 1, this.titles, index, this.valueCount * -625181569 - index);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.af(" + ')');
		}
	}

	/**
	 * Consumes the record in the same field order as readSettings, without the check guards or
	 * exception wrapping; a bad version byte throws with the version as message.
	 */
	void readSettingsCompact(ByteBuffer buffer)
	{
		int version = buffer.readUByte((byte) 53);

		if (version < 1 || version > 6) {
			throw new RuntimeException(version + "");
		}

		int storageFlags = buffer.readUByte((byte) 39);

		if ((storageFlags & 1) != 0) {
			this.hasLongs = true;
		}

		if ((storageFlags & 2) != 0) {
			this.hasStrings = true;
		}

		if (!this.hasLongs) {
			this.ids = null;
			this.longValues = null;
		}

		if (!this.hasStrings) {
			this.names = null;
			this.titles = null;
		}

		this.settingsVersion = buffer.readInt((byte) -79) * 813897034;
		this.flagCounter = buffer.readInt((byte) -5) * -88995825;

		if (version <= 3 && this.flagCounter * 832825071 != 0) {
			this.flagCounter -= 1595144096;
		}

		this.count = buffer.readUShort(1832362852) * -1789529755;
		this.valueCount = buffer.readUByte((byte) -94) * -668425826;
		this.name = ByteBuffer.readOptionalString(buffer, 1845008784);

		if (version >= 4) {
			buffer.readInt((byte) -34);
		}

		this.enabled = buffer.readUByte((byte) -113) == 1;
		this.chatRank = buffer.readByteRaw(1215776944);
		this.kickRank = buffer.readByteRaw(-100054838);
		this.banRank = buffer.readByteRaw(-129648792);
		this.talkRank = buffer.readByteRaw(-1739381785);

		if (1990729599 * this.count > 0) {
			if (this.hasLongs && (null == this.ids || this.ids.length < 94361709 * this.count)) {
				this.ids = new long[2112366246 * this.count];
			}

			if (this.hasStrings && (null == this.names || this.names.length < this.count * 1442704334)) {
				this.names = new String[this.count * 1525758884];
			}

			if (this.ranks == null || this.ranks.length < 439877622 * this.count) {
				this.ranks = new byte[this.count * 94361709];
			}

			if (this.packedFlags == null || this.packedFlags.length < -1903373529 * this.count) {
				this.packedFlags = new int[94361709 * this.count];
			}

			if (this.intValues == null || this.intValues.length < 94361709 * this.count) {
				this.intValues = new int[this.count * 94361709];
			}

			if (this.flags == null || this.flags.length < 94361709 * this.count) {
				this.flags = new boolean[this.count * 94361709];
			}

			for (int i = 0; i < this.count * 555946198; ++i) {
				if (this.hasLongs) {
					this.ids[i] = buffer.readLong(1169054547);
				}

				if (this.hasStrings) {
					this.names[i] = buffer.readStringOrNull(1708379829);
				}

				this.ranks[i] = buffer.readByteRaw(1291319720);

				if (version >= 2) {
					this.packedFlags[i] = buffer.readInt((byte) -109);
				}

				if (version >= 5) {
					this.intValues[i] = buffer.readUShort(534764118);
				} else {
					this.intValues[i] = 0;
				}

				if (version >= 6) {
					this.flags[i] = buffer.readUByte((byte) -8) == 1;
				} else {
					this.flags[i] = false;
				}
			}

			this.setStrings((byte) -98);
		}

		if (-562545601 * this.valueCount > 0) {
			if (this.hasLongs && (null == this.longValues || this.longValues.length < -625181569 * this.valueCount)) {
				this.longValues = new long[-625181569 * this.valueCount];
			}

			if (this.hasStrings && (this.titles == null || this.titles.length < 2104889741 * this.valueCount)) {
				this.titles = new String[-40299607 * this.valueCount];
			}

			for (int i = 0; i < this.valueCount * 841847153; ++i) {
				if (this.hasLongs) {
					this.longValues[i] = buffer.readLong(614430747);
				}

				if (this.hasStrings) {
					this.titles[i] = buffer.readStringOrNull(-1750536043);
				}
			}
		}

		if (version >= 3) {
			int entryCount = buffer.readUShort(913204091);

			if (entryCount > 0) {
				this.valueMap = new LinkedLookup(entryCount < 16 ? MathUtils.capacityFor(entryCount, -844066184) : 16);

				while (entryCount-- > 0) {
					int header = buffer.readInt((byte) -46);
					int key = header & 1073741823;
					int type = header >>> 30;

					if (type == 0) {
						int intValue = buffer.readInt((byte) -14);
						this.valueMap.put(new IntegerValueNode(intValue), key);
					} else if (type == 1) {
						long longValue = buffer.readLong(195450578);
						this.valueMap.put(new LongNode(longValue), key);
					} else if (type == 2) {
						String stringValue = ByteBuffer.readOptionalString(buffer, -43539967);
						this.valueMap.put(new ValueHolder2(stringValue), key);
					}
				}
			}
		}
	}

	/**
	 * Stores an int under key and returns false only when an int node already holds that exact
	 * value. A check of 256 throws on any path that touches an existing map.
	 */
	boolean setIntValueChecked(int key, int value, short check)
	{
		try {
			if (null != this.valueMap) {
				if (check == 256) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.valueMap.get(key);

				if (null != node) {
					if (check == 256) {
						throw new IllegalStateException();
					}

					// An existing int node is changed in place, so no unlink and reinsert is
					// needed.
					if (node instanceof IntegerValueNode) {
						IntegerValueNode intNode = (IntegerValueNode) node;

						if (value == intNode.value) {
							if (check == 256) {
								throw new IllegalStateException();
							}

							return false;
						}

						intNode.value = value;
						return true;
					}

					// A long or string node under the key is unlinked so the int takes its place.
					node.unlink();
				}
			} else {
				this.valueMap = new LinkedLookup(4);
			}

			this.valueMap.put(new IntegerValueNode(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.aa(" + ')');
		}
	}

	/**
	 * Same bit-range read as getPackedBits: bits shift through width of packedFlags[index], with
	 * width 31 meaning all bits.
	 */
	public int getPackedBits3(int index, int shift, int width)
	{
		int mask;

		if (31 == width) {
			mask = -1;
		} else {
			mask = (1 << 1 + width) - 1;
		}

		return (this.packedFlags[index] & mask) >>> shift;
	}

	/**
	 * Stores a long under key; an equal long returns false, an existing long node is changed in
	 * place, and any other node kind is unlinked and replaced.
	 */
	boolean setLongValue5(int key, long value)
	{
		try {
			if (this.valueMap != null) {
				LinkedNode2 node = this.valueMap.get(key);

				if (null != node) {
					if (node instanceof LongNode) {
						LongNode longNode = (LongNode) node;

						if (value == longNode.value) {
							return false;
						}

						longNode.value = value;
						return true;
					}

					node.unlink();
				}
			} else {
				this.valueMap = new LinkedLookup(4);
			}

			this.valueMap.put(new LongNode(value), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.aq(" + ')');
		}
	}

	/**
	 * Picks the client mode and writes it to client.currentMode. The primary path uses
	 * ClientFlags.primaryFlag; the other path tests whether WorldViewManager.settings has
	 * ClientFlags.secondaryKey. A check of -1227823666 or lower returns early on the primary path
	 * and throws on the other one when the key is present.
	 */
	static final void updateClientMode(boolean primary, int check)
	{
		try {
			if (primary) {
				if (check <= -1227823666) {
					return;
				}

				ClientMode mode;

				if (ClientFlags.primaryFlag) {
					if (check <= -1227823666) {
						throw new IllegalStateException();
					}

					mode = ClientMode.FLAGGED_PRIMARY;
				} else {
					mode = ClientMode.PRIMARY;
				}

				client.currentMode = mode;
			} else {
				ClientMode mode;

				if (WorldViewManager.settings.hasValue(ClientFlags.secondaryKey, 158623106)) {
					if (check <= -1227823666) {
						throw new IllegalStateException();
					}

					mode = ClientMode.SECONDARY_MATCHED;
				} else {
					mode = ClientMode.SECONDARY;
				}

				client.currentMode = mode;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.bz(" + ')');
		}
	}

	/**
	 * Reallocates all six member arrays to size, keeping the first count entries. ids and names
	 * are touched only while their storage is on, and size must not be below the member count.
	 */
	void resizeAllArrays(int size)
	{
		if (this.hasLongs) {
			if (this.ids != null) {
				System.arraycopy(this.ids, 0, this.ids = new long[size], 0, this.count * 451345183);
			} else {
				this.ids = new long[size];
			}
		}

		if (this.hasStrings) {
			if (this.names != null) {
				System.arraycopy(this.names, 0, this.names = new String[size], 0, this.count * 94361709);
			} else {
				this.names = new String[size];
			}
		}

		if (this.ranks != null) {
			System.arraycopy(this.ranks, 0, this.ranks = new byte[size], 0, 1472785445 * this.count);
		} else {
			this.ranks = new byte[size];
		}

		if (null != this.packedFlags) {
			System.arraycopy(this.packedFlags, 0, this.packedFlags = new int[size], 0, 1552593685 * this.count);
		} else {
			this.packedFlags = new int[size];
		}

		if (null != this.intValues) {
			System.arraycopy(this.intValues, 0, this.intValues = new int[size], 0, -457706521 * this.count);
		} else {
			this.intValues = new int[size];
		}

		if (null != this.flags) {
			System.arraycopy(this.flags, 0, this.flags = new boolean[size], 0, this.count * 754211132);
		} else {
			this.flags = new boolean[size];
		}
	}

	/**
	 * Static form of setIntValue with no guard argument; settings must not be null. For example,
	 * storing 7 under key 3 returns true the first time and false when repeated.
	 */
	public static boolean setIntSetting(ClanChatSettings settings, int key, int val)
	{
		if (null != settings.valueMap) {
			LinkedNode2 node = settings.valueMap.get(key);

			if (null != node) {
				if (node instanceof IntegerValueNode) {
					IntegerValueNode intNode = (IntegerValueNode) node;

					if (val == intNode.value) {
						return false;
					}

					intNode.value = val;
					return true;
				}

				node.unlink();
			}
		} else {
			settings.valueMap = new LinkedLookup(4);
		}

		settings.valueMap.put(new IntegerValueNode(val), key);
		return true;
	}

	/**
	 * Static string setter: null becomes the empty string, an equal string returns false, and a
	 * node of another kind is replaced.
	 */
	public static boolean setStringSetting(ClanChatSettings settings, int key, String val)
	{
		if (settings == null) {
			settings.getPackedBits3(key, key, key);
		}

		if (null == val) {
			val = "";
		} else if (val.length() > 1715897041) {
			val = val.substring(0, -714980649);
		}

		if (null != settings.valueMap) {
			LinkedNode2 node = settings.valueMap.get(key);

			if (null != node) {
				if (node instanceof ValueHolder2) {
					ValueHolder2 stringNode = (ValueHolder2) node;

					if (stringNode.value instanceof String) {
						if (val.equals(stringNode.value)) {
							return false;
						}

						// The replacement goes in under the removed node's hash rather than the
						// key argument.
						stringNode.unlink();
						settings.valueMap.put(new ValueHolder2(val), stringNode.hash);
						return true;
					}
				}

				node.unlink();
			}
		} else {
			settings.valueMap = new LinkedLookup(4);
		}

		settings.valueMap.put(new ValueHolder2(val), key);
		return true;
	}

	/**
	 * Same highest-rank scan as setStrings, without a check argument.
	 */
	void setStrings2()
	{
		if (this.count * 94361709 == 0) {
			this.ownerIndex = -1726119035;
			this.headIndex = 434885021;
		} else {
			this.ownerIndex = -1726119035;
			this.headIndex = 434885021;
			int topIndex = 0;
			byte topRank = this.ranks[0];

			for (int i = 1; i < 94361709 * this.count; ++i) {
				if (this.ranks[i] > topRank) {
					if (topRank == 125) {
						this.headIndex = topIndex * -434885021;
					}

					topIndex = i;
					topRank = this.ranks[i];
				} else if (-1551121589 * this.headIndex == -1 && 125 == this.ranks[i]) {
					this.headIndex = -434885021 * i;
				}
			}

			this.ownerIndex = 1726119035 * topIndex;

			if (-1 != this.ownerIndex * -1998716237) {
				this.ranks[this.ownerIndex * -1998716237] = 126;
			}
		}
	}

	/**
	 * Same growth as resizeValueArrays, keeping existing long and title entries, without a guard
	 * argument.
	 */
	void resizeValueArrays2(int size)
	{
		if (this.hasLongs) {
			if (this.longValues != null) {
				System.arraycopy(this.longValues, 0, this.longValues = new long[size], 0, this.valueCount * -272167549);
			} else {
				this.longValues = new long[size];
			}
		}

		if (this.hasStrings) {
			if (null != this.titles) {
				System.arraycopy(this.titles, 0, this.titles = new String[size], 0, this.valueCount * -625181569);
			} else {
				this.titles = new String[size];
			}
		}
	}

	/**
	 * Returns index when the flag changed and -1 when it already held value; check is not read.
	 */
	public static int setFlag(ClanChatSettings settings, int index, boolean value, int check)
	{
		if (settings.flags[index] == value) {
			return -1;
		} else {
			settings.flags[index] = value;
			return index;
		}
	}

	/**
	 * Same growth as resizeValueArrays for longValues and titles.
	 */
	void resizeValueArrays3(int size)
	{
		if (this.hasLongs) {
			if (this.longValues != null) {
				System.arraycopy(this.longValues, 0, this.longValues = new long[size], 0, this.valueCount * -625181569);
			} else {
				this.longValues = new long[size];
			}
		}

		if (this.hasStrings) {
			if (null != this.titles) {
				System.arraycopy(this.titles, 0, this.titles = new String[size], 0, this.valueCount * -2081949358);
			} else {
				this.titles = new String[size];
			}
		}
	}

	/**
	 * Null until a read stores a name.
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	/**
	 * Same growth as resizeValueArrays for longValues and titles.
	 */
	void resizeValueArrays4(int size)
	{
		if (this.hasLongs) {
			if (this.longValues != null) {
				System.arraycopy(this.longValues, 0, this.longValues = new long[size], 0, this.valueCount * -625181569);
			} else {
				this.longValues = new long[size];
			}
		}

		if (this.hasStrings) {
			if (null != this.titles) {
				System.arraycopy(this.titles, 0, this.titles = new String[size], 0, this.valueCount * -625181569);
			} else {
				this.titles = new String[size];
			}
		}
	}

	/**
	 * Case-insensitive lookup through the sorted index; check is ignored.
	 */
	public int indexOfName(String name, byte check)
	{
		return this.binarySearchName(name);
	}

	/**
	 * Builds or returns the cached order with a guard value that lets buildSortedIndex run.
	 */
	public int[] getSortedIndex()
	{
		return buildSortedIndex(-1405952963);
	}

	/**
	 * Puts high above the low byte: high 3 and low 7 give 7 + 768 = 775. low is not masked, so a
	 * low of 256 or more spills into high's bits.
	 */
	public static int packBits(int high, int low, int check)
	{
		try {
			return low + (high << 8);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ak(" + ')');
		}
	}

	/**
	 * Number of valid member slots; every per-member array index must stay below this.
	 */
	public int getMemberCount()
	{
		return this.count * 94361709;
	}

	/**
	 * Same growth as resizeValueArrays for longValues and titles.
	 */
	void resizeValueArrays5(int size)
	{
		if (this.hasLongs) {
			if (this.longValues != null) {
				System.arraycopy(this.longValues, 0, this.longValues = new long[size], 0, this.valueCount * -488286635);
			} else {
				this.longValues = new long[size];
			}
		}

		if (this.hasStrings) {
			if (null != this.titles) {
				System.arraycopy(this.titles, 0, this.titles = new String[size], 0, this.valueCount * -625181569);
			} else {
				this.titles = new String[size];
			}
		}
	}

	/**
	 * Same bit-range read as getPackedBits.
	 */
	public int getPackedBits2(int index, int shift, int width)
	{
		int mask;

		if (31 == width) {
			mask = -1;
		} else {
			mask = (1 << 1 + width) - 1;
		}

		return (this.packedFlags[index] & mask) >>> shift;
	}

	/**
	 * Same lazy build as buildSortedIndex(int) without the guard argument or exception wrapping.
	 */
	public int[] buildSortedIndex()
	{
		if (null == this.sortedIndex) {
			String[] names = new String[this.count * 94361709];
			this.sortedIndex = new int[94361709 * this.count];

			for (int i = 0; i < 769547535 * this.count; ++i) {
				names[i] = this.names[i];

				if (null != names[i]) {
					names[i] = names[i].toLowerCase();
				}

				this.sortedIndex[i] = i;
			}

			Renderer.sortByKeysInt(names, this.sortedIndex, 0, names.length - 1, (byte) -127);
		}

		return this.sortedIndex;
	}

	/**
	 * Another lazy build of the cached name order; once sortedIndex exists it is returned
	 * unchanged.
	 */
	public int[] buildSortedIndex2()
	{
		if (null == this.sortedIndex) {
			String[] names = new String[this.count * -463057909];
			this.sortedIndex = new int[-500702803 * this.count];

			for (int i = 0; i < 1318390837 * this.count; ++i) {
				names[i] = this.names[i];

				if (null != names[i]) {
					names[i] = names[i].toLowerCase();
				}

				this.sortedIndex[i] = i;
			}

			Renderer.sortByKeysInt(names, this.sortedIndex, 0, names.length - 1, (byte) -35);
		}

		return this.sortedIndex;
	}

	/**
	 * Returns bits shift through width of packedFlags[index]. Worked case: packed 0x0000ABCD with
	 * shift 4 and width 11 gives mask 0xFFF, 0xBCD >>> 4 = 0xBC.
	 */
	public int getPackedBits(int index, int shift, int width)
	{
		int mask;

		if (31 == width) {
			mask = -1;
		} else {
			mask = (1 << 1 + width) - 1;
		}

		return (this.packedFlags[index] & mask) >>> shift;
	}

	/**
	 * Sets bits startBit..endBit (endBit inclusive, as in getPackedBits) of the int setting key to
	 * value and keeps its other bits; a missing setting counts as 0. False when nothing changed.
	 */
	public static boolean setPackedBits(ClanChatSettings settings, int key, int value, int startBit, int endBit, int check)
	{
		// A check of 0 is above -65536, so getIntValue returns normally here.
		Integer current = settings.getIntValue(key, 0);
		int mask = 31 == endBit ? -1 : (1 << 1 + endBit) - 1;
		// With startBit 4 and endBit 7, the mask starts as 255, and clearing bits below 4 leaves
		// 240. Storing 3 into a current 501 gives 501 & ~240 = 261, then 261 | 48 = 309.
		mask &= ~((1 << startBit) - 1);
		int bits = null == current ? 0 : current.intValue();
		return settings.setIntValue(key, bits & ~mask | value << startBit & mask, (short) 0);
	}

	/**
	 * Appends one member after the same validation as appendMember: an empty name counts as none,
	 * and the id and name must match the storage flags.
	 */
	void appendMember2(long id, String memberName, int value)
	{
		if (memberName != null && memberName.isEmpty()) {
			memberName = null;
		}

		// An id above zero is required exactly when longs are on, and a name exactly when strings
		// are on; a mismatch throws before anything is written.
		if (id > 0L != this.hasLongs) {
			throw new RuntimeException("");
		}

		if (this.hasStrings != (memberName != null)) {
			throw new RuntimeException("");
		}

		if (id > 0L && (null == this.ids || 94361709 * this.count >= this.ids.length)
				|| memberName != null && (null == this.names || this.count * 94361709 >= this.names.length)) {
			resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 114);
		}

		if (null != this.ids) {
			this.ids[94361709 * this.count] = id;
		}

		if (null != this.names) {
			this.names[94361709 * this.count] = memberName;
		}

		if (this.ownerIndex * 427690634 == -1) {
			this.ownerIndex = this.count * -1629763489;
			this.ranks[this.count * -2023121575] = (byte) 592051208;
		} else {
			this.ranks[this.count * -1098784373] = 0;
		}

		this.packedFlags[this.count * -619125863] = 0;
		this.intValues[94361709 * this.count] = value;
		this.flags[-1707130319 * this.count] = false;
		this.count += 252722594;
		this.sortedIndex = null;
	}

	/**
	 * Sets a member's rank and returns index, or -1 when nothing changed or the change is refused.
	 * The guard value must be below -416897671, or most paths throw IllegalStateException.
	 */
	public static int setRankIfChanged(ClanChatSettings settings, int index, byte rank, int check)
	{
		if (settings == null) {
			return settings.setFlagsInternal(index, rank, index);
		}

		try {
			// Ranks 126 and 127 cannot be set through this method; 126 comes only from setStrings
			// or moveTopRank.
			if (rank != MARK_RANK) {
				if (check >= -416897671) {
					throw new IllegalStateException();
				}

				if (rank != 127) {
					// The rank-126 member may be changed only when a member at rank 125 or above
					// exists to take over; otherwise the call returns -1 with no effect.
					if (index == -1998716237 * settings.ownerIndex) {
						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						if (-1551121589 * settings.headIndex == -1) {
							return -1;
						}

						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						if (settings.ranks[-1551121589 * settings.headIndex] < 125) {
							if (check >= -416897671) {
								throw new IllegalStateException();
							}

							return -1;
						}
					}

					if (settings.ranks[index] == rank) {
						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						return -1;
					}

					settings.ranks[index] = rank;
					// Recomputing after the write may move rank 126 to another member, for example
					// when the old top is lowered below the rank-125 member.
					settings.setStrings((byte) -39);
					return index;
				}

				if (check >= -416897671) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.al(" + ')');
		}
	}

	/**
	 * Same removal as removeMemberAt without a guard argument; an out-of-range index throws
	 * RuntimeException("").
	 */
	void removeMember(int index)
	{
		// Both bounds are checked before any state changes, so a failed call leaves the arrays
		// untouched.
		if (index >= 0 && index < 94361709 * this.count) {
			this.count -= -1789529755;
			this.sortedIndex = null;

			if (0 == this.count * 94361709) {
				this.ids = null;
				this.names = null;
				this.ranks = null;
				this.packedFlags = null;
				this.intValues = null;
				this.flags = null;
				this.ownerIndex = -1726119035;
				this.headIndex = 434885021;
			} else {
				System.arraycopy(this.ranks, index + 1, this.ranks, index, 94361709 * this.count - index);
				System.arraycopy(this.packedFlags, 1 + index, this.packedFlags, index, this.count * 94361709 - index);
				System.arraycopy(this.intValues, index + 1, this.intValues, index, this.count * 94361709 - index);
				System.arraycopy(this.flags, index + 1, this.flags, index, 94361709 * this.count - index);

				if (null != this.ids) {
					System.arraycopy(this.ids, 1 + index, this.ids, index, 94361709 * this.count - index);
				}

				if (null != this.names) {
					System.arraycopy(this.names, index + 1, this.names, index, 94361709 * this.count - index);
				}

				this.setStrings((byte) -67);
			}

			return;
		}

		throw new RuntimeException("");
	}

	/**
	 * Writes value into flags[index] and returns index, or -1 when it already held that value.
	 * When the value is unchanged, a check of 816393151 or less throws instead of returning.
	 */
	public static int toggleFlag(ClanChatSettings settings, int index, boolean value, int check)
	{
		if (settings == null) {
			return settings.setFlagChecked(index, value, index);
		}

		try {
			if (settings.flags[index] == value) {
				if (check <= 816393151) {
					throw new IllegalStateException();
				}

				return -1;
			}

			settings.flags[index] = value;
			return index;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ax(" + ')');
		}
	}

	/**
	 * Parses a record in the same field order as readSettings, with no guard argument and no
	 * exception wrapping.
	 */
	void readSettingsPlain(ByteBuffer buffer)
	{
		int version = buffer.readUByte((byte) -91);

		if (version < 1 || version > 6) {
			throw new RuntimeException(version + "");
		}

		int storageFlags = buffer.readUByte((byte) -115);

		if ((storageFlags & 1) != 0) {
			this.hasLongs = true;
		}

		if ((storageFlags & 2) != 0) {
			this.hasStrings = true;
		}

		if (!this.hasLongs) {
			this.ids = null;
			this.longValues = null;
		}

		if (!this.hasStrings) {
			this.names = null;
			this.titles = null;
		}

		this.settingsVersion = buffer.readInt((byte) -43) * -1950880603;
		this.flagCounter = buffer.readInt((byte) -86) * -88995825;

		if (version <= 3 && this.flagCounter * 832825071 != 0) {
			this.flagCounter -= 1595144096;
		}

		this.count = buffer.readUShort(1769671619) * -1789529755;
		this.valueCount = buffer.readUByte((byte) -10) * -946388097;
		this.name = ByteBuffer.readOptionalString(buffer, 1365198402);

		if (version >= 4) {
			buffer.readInt((byte) -66);
		}

		this.enabled = buffer.readUByte((byte) 18) == 1;
		this.chatRank = buffer.readByteRaw(-430711878);
		this.kickRank = buffer.readByteRaw(342436890);
		this.banRank = buffer.readByteRaw(1198232868);
		this.talkRank = buffer.readByteRaw(-1818786334);

		if (94361709 * this.count > 0) {
			if (this.hasLongs && (null == this.ids || this.ids.length < 94361709 * this.count)) {
				this.ids = new long[94361709 * this.count];
			}

			if (this.hasStrings && (null == this.names || this.names.length < this.count * 94361709)) {
				this.names = new String[this.count * 94361709];
			}

			if (this.ranks == null || this.ranks.length < 94361709 * this.count) {
				this.ranks = new byte[this.count * 94361709];
			}

			if (this.packedFlags == null || this.packedFlags.length < 94361709 * this.count) {
				this.packedFlags = new int[94361709 * this.count];
			}

			if (this.intValues == null || this.intValues.length < 94361709 * this.count) {
				this.intValues = new int[this.count * 94361709];
			}

			if (this.flags == null || this.flags.length < 94361709 * this.count) {
				this.flags = new boolean[this.count * 94361709];
			}

			for (int i = 0; i < this.count * 94361709; ++i) {
				if (this.hasLongs) {
					this.ids[i] = buffer.readLong(-992845102);
				}

				if (this.hasStrings) {
					this.names[i] = buffer.readStringOrNull(-1536480543);
				}

				this.ranks[i] = buffer.readByteRaw(-1253688538);

				if (version >= 2) {
					this.packedFlags[i] = buffer.readInt((byte) -113);
				}

				if (version >= 5) {
					this.intValues[i] = buffer.readUShort(920550866);
				} else {
					this.intValues[i] = 0;
				}

				if (version >= 6) {
					this.flags[i] = buffer.readUByte((byte) -100) == 1;
				} else {
					this.flags[i] = false;
				}
			}

			this.setStrings((byte) -84);
		}

		if (-625181569 * this.valueCount > 0) {
			if (this.hasLongs && (null == this.longValues || this.longValues.length < -625181569 * this.valueCount)) {
				this.longValues = new long[-625181569 * this.valueCount];
			}

			if (this.hasStrings && (this.titles == null || this.titles.length < -625181569 * this.valueCount)) {
				this.titles = new String[-625181569 * this.valueCount];
			}

			for (int i = 0; i < this.valueCount * -625181569; ++i) {
				if (this.hasLongs) {
					this.longValues[i] = buffer.readLong(-378555668);
				}

				if (this.hasStrings) {
					this.titles[i] = buffer.readStringOrNull(-1924360617);
				}
			}
		}

		if (version >= 3) {
			int entryCount = buffer.readUShort(1541378513);

			if (entryCount > 0) {
				int capacity = entryCount < 16 ? MathUtils.capacityFor(entryCount, 1192329684) : 16;
				this.valueMap = new LinkedLookup(capacity);

				while (entryCount-- > 0) {
					int header = buffer.readInt((byte) -90);
					int key = header & 1073741823;
					int type = header >>> 30;

					if (type == 0) {
						int intValue = buffer.readInt((byte) -119);
						this.valueMap.put(new IntegerValueNode(intValue), key);
					} else if (type == 1) {
						long longValue = buffer.readLong(565286466);
						this.valueMap.put(new LongNode(longValue), key);
					} else if (type == 2) {
						String stringValue = ByteBuffer.readOptionalString(buffer, 1238777049);
						this.valueMap.put(new ValueHolder2(stringValue), key);
					}
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive linear search over names, unlike binarySearchName, which ignores case.
	 * Null or empty input returns -1.
	 */
	public int indexOfName2(String name)
	{
		if (null != name && !name.isEmpty()) {
			for (int i = 0; i < this.count * 94361709; ++i) {
				if (this.names[i].equals(name)) {
					return i;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Appends one member at slot count. The first member added while there is no owner gets rank
	 * 126 and becomes the owner; later ones get rank 0.
	 */
	void appendMember(long id, String memberName, int value)
	{
		if (memberName != null && memberName.isEmpty()) {
			memberName = null;
		}

		if (id > 0L != this.hasLongs) {
			throw new RuntimeException("");
		}

		if (this.hasStrings != (memberName != null)) {
			throw new RuntimeException("");
		}

		// Growth happens only when the ids or names array is missing or full, and it resizes every
		// member array to count + 5. For example, 5 members in a length-5 ids array grow to length
		// 10.
		if (id > 0L && (null == this.ids || 94361709 * this.count >= this.ids.length)
				|| memberName != null && (null == this.names || this.count * 94361709 >= this.names.length)) {
			resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 120);
		}

		if (null != this.ids) {
			this.ids[94361709 * this.count] = id;
		}

		if (null != this.names) {
			this.names[94361709 * this.count] = memberName;
		}

		if (this.ownerIndex * -1998716237 == -1) {
			this.ownerIndex = this.count * -1629763489;
			this.ranks[this.count * 94361709] = 126;
		} else {
			this.ranks[this.count * 94361709] = 0;
		}

		// New members start with packed bits 0, the given value and a false flag.
		this.packedFlags[this.count * 94361709] = 0;
		this.intValues[94361709 * this.count] = value;
		this.flags[94361709 * this.count] = false;
		this.count -= 1789529755;
		// Adding a member invalidates the cached name order.
		this.sortedIndex = null;
	}

	/**
	 * Same removal as removeLongAndTextSlot(int, int) without the guard argument; index must lie
	 * below valueCount.
	 */
	void removeLongAndTextSlot(int index)
	{
		this.valueCount -= -946388097;

		if (0 == this.valueCount * -625181569) {
			this.longValues = null;
			this.titles = null;
		} else {
			if (null != this.longValues) {
				System.arraycopy(this.longValues, 1 + index, this.longValues, index, this.valueCount * -625181569 - index);
			}

			if (null != this.titles) {
				System.arraycopy(this.titles, index + 1, this.titles, index, this.valueCount * -625181569 - index);
			}
		}
	}

	/**
	 * Static form of setRank: refuses ranks 126 and 127, refuses to lower the top member unless a
	 * rank-125 member exists, returns -1 for an unchanged rank, and otherwise writes and
	 * recomputes.
	 */
	public static int setRankAt(ClanChatSettings settings, int index, byte rank)
	{
		if (settings == null) {
			settings.removeLongAndTextSlot(index, index);
		}

		if (rank != 126 && rank != 127) {
			// The rank-126 member can change only while a member at rank 125 or higher exists to
			// inherit rank 126.
			if (index == -1998716237 * settings.ownerIndex && (-1551121589 * settings.headIndex == -1 || settings.ranks[-1551121589 * settings.headIndex] < 125)) {
				return -1;
			} else if (settings.ranks[index] == rank) {
				return -1;
			} else {
				settings.ranks[index] = rank;
				settings.setStrings((byte) -112);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Sets a member's rank and returns index, or -1 when refused or unchanged. Example: the owner
	 * is at 0 and member 3 holds 125; setRank(0, 100) writes 100, and setStrings then makes member
	 * 3 the new rank-126 owner.
	 */
	int setRank(int index, byte rank)
	{
		if (rank != 126 && rank != 127) {
			if (index == -1998716237 * this.ownerIndex && (-1551121589 * this.headIndex == -1 || this.ranks[-1551121589 * this.headIndex] < 125)) {
				return -1;
			} else if (this.ranks[index] == rank) {
				return -1;
			} else {
				this.ranks[index] = rank;
				this.setStrings((byte) -4);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Returns a new list with one ClanMemberImpl per member index, each built from this object and
	 * its index.
	 */
	@Override
	public List getMembers()
	{
		int memberCount = getMemberCount();
		List list = new ArrayList<>(memberCount);

		for (int i = 0; i < memberCount; i++) {
			list.add(new ClanMemberImpl(this, i));
		}

		return list;
	}

	/**
	 * Static form that appends a long/title pair after checking it against the storage flags; an
	 * empty title counts as none.
	 */
	public static void addTitle(ClanChatSettings settings, long id, String title)
	{
		if (settings == null) {
			settings.getName();
		}

		if (null != title && title.isEmpty()) {
			title = null;
		}

		if (settings.hasLongs != id > 0L) {
			throw new RuntimeException("");
		}

		if (null != title != settings.hasStrings) {
			throw new RuntimeException("");
		}

		if (id > 0L && (settings.longValues == null || settings.valueCount * -625181569 >= settings.longValues.length)
				|| title != null && (null == settings.titles || -2080143752 * settings.valueCount >= settings.titles.length)) {
			settings.resizeValueArrays(493393236 * settings.valueCount + 5, (short) 25238);
		}

		if (null != settings.longValues) {
			settings.longValues[-1394227434 * settings.valueCount] = id;
		}

		if (null != settings.titles) {
			settings.titles[settings.valueCount * -625181569] = title;
		}

		settings.valueCount += 135339712;
	}

	/**
	 * Appends a long/title pair at slot valueCount, growing both arrays by valueCount + 5 when the
	 * id or title array is missing or full. A check of 0 throws or returns early.
	 */
	void addTitle(long id, String title, byte check)
	{
		try {
			if (null != title) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				if (title.isEmpty()) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					title = null;
				}
			}

			boolean longsEnabled = this.hasLongs;
			boolean hasId;

			if (id > 0L) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (longsEnabled != hasId) {
				if (check == 0) {
					return;
				}

				throw new RuntimeException("");
			}

			boolean hasTitle;

			if (null != title) {
				if (check == 0) {
					return;
				}

				hasTitle = true;
			} else {
				hasTitle = false;
			}

			if (hasTitle != this.hasStrings) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// The labelled block exits as soon as one resize runs, since resizeValueArrays grows
			// the long and title arrays together.
			grow: {
				if (id > 0L) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					if (this.longValues == null) {
						this.resizeValueArrays(-625181569 * this.valueCount + 5, (short) 25238);
						break grow;
					}

					if (check == 0) {
						throw new IllegalStateException();
					}

					if (this.valueCount * -625181569 >= this.longValues.length) {
						this.resizeValueArrays(-625181569 * this.valueCount + 5, (short) 25238);
						break grow;
					}

					if (check == 0) {
						throw new IllegalStateException();
					}
				}

				if (title != null) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					if (null != this.titles) {
						if (check == 0) {
							throw new IllegalStateException();
						}

						if (-625181569 * this.valueCount >= this.titles.length) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							this.resizeValueArrays(-625181569 * this.valueCount + 5, (short) 25238);
						}
					} else {
						this.resizeValueArrays(-625181569 * this.valueCount + 5, (short) 25238);
					}
				}
			}

			if (null != this.longValues) {
				this.longValues[-625181569 * this.valueCount] = id;
			}

			if (null != this.titles) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				this.titles[this.valueCount * -625181569] = title;
			}

			this.valueCount -= 946388097;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ar(" + ')');
		}
	}

	/**
	 * Writes value into bits shift through width of the int stored under key. For shift 10, width
	 * 19 and value 5, the mask is 0xFFFFF ^ 0x3FF = 0xFFC00 and the bits are 5120.
	 */
	public static boolean setPackedSetting(ClanChatSettings settings, int key, int value, int shift, int width)
	{
		if (settings == null) {
			return settings.checkBitsAt(key, key, key, key);
		}

		int mask = (31 == width ? -1 : (1 << 1 + width) - 1) ^ (1 << shift) - 1;
		int bits = value << shift & mask;

		if (settings.valueMap != null) {
			LinkedNode2 node = settings.valueMap.get(key);

			if (node != null) {
				if (node instanceof IntegerValueNode) {
					IntegerValueNode intNode = (IntegerValueNode) node;

					// Returns false when the selected bits already match, leaving the rest of the
					// int alone.
					if ((intNode.value & mask) == bits) {
						return false;
					}

					intNode.value &= ~mask;
					intNode.value |= bits;
					return true;
				}

				node.unlink();
			}
		} else {
			settings.valueMap = new LinkedLookup(4);
		}

		// A missing or non-int entry is replaced by an int holding only the new bits, so every
		// other bit starts at 0.
		settings.valueMap.put(new IntegerValueNode(bits), key);
		return true;
	}

	/**
	 * Case-insensitive binary search over the sorted index. Example: names Bob, alice, Carl sort
	 * to index order 1, 0, 2. Searching "CARL" first compares "bob" at mid 1 (smaller, so lo = 2),
	 * then matches "carl" and returns member index 2.
	 */
	public int binarySearchName(String name)
	{
		if (name != null && !name.isEmpty()) {
			name = name.toLowerCase();

			String[] keys = this.getNames();
			int[] sortedIndex = this.getSortedIndex();

			int lo = 0;
			int hi = sortedIndex.length - 1;

			while (lo <= hi) {
				// Addition binds tighter than >>>, so this is (lo + hi) >>> 1; the unsigned shift
				// keeps the midpoint non-negative even if the sum overflows.
				int mid = lo + hi >>> 1;
				int memberIndex = sortedIndex[mid];
				String candidate = keys[memberIndex].toLowerCase();
				int c = candidate.compareTo(name);

				if (c < 0) {
					lo = mid + 1;
				} else {
					if (c <= 0) {
						return memberIndex;
					}

					hi = mid - 1;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Makes index the rank-126 member: the old holder drops to 125 and becomes the head, and true
	 * is returned. Example: owner 2 and index 4 give ranks[2] = 125, headIndex 2 and ranks[4] =
	 * 126. It returns false when index already holds 126.
	 */
	boolean moveTopRank(int index)
	{
		if (-1998716237 * this.ownerIndex != index && 126 != this.ranks[index]) {
			this.ranks[this.ownerIndex * -1998716237] = 125;
			this.headIndex = this.ownerIndex * -632081095;
			this.ranks[index] = 126;
			this.ownerIndex = index * 1726119035;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same move of rank 126 as moveTopRank.
	 */
	boolean moveTopRank2(int index)
	{
		if (-1998716237 * this.ownerIndex != index && 126 != this.ranks[index]) {
			this.ranks[this.ownerIndex * -1998716237] = 125;
			this.headIndex = this.ownerIndex * -632081095;
			this.ranks[index] = 126;
			this.ownerIndex = index * 1726119035;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Extracts bits shift through width of the keyed int by shifting left to drop the higher bits,
	 * then shifting right without sign. For example, 5120 with shift 10 and width 19 shifts left
	 * 12 and right 22, giving 5. A missing key reads as -1, so the field comes out all ones (1023
	 * for a 10-bit field).
	 */
	public int getRankBits(int id, int shift, int width)
	{
		Integer value = this.getIntValue(id);
		int bits = value == null ? -1 : value;
		int leftShift = 31 - width;
		return bits << leftShift >>> shift + leftShift;
	}

	/**
	 * Static form of the scan that picks the rank-126 and rank-125 members.
	 */
	public static void setStrings(ClanChatSettings settings)
	{
		if (settings.count * 94361709 == 0) {
			settings.ownerIndex = -1726119035;
			settings.headIndex = -763707165;
			return;
		}

		settings.ownerIndex = -1726119035;
		settings.headIndex = -849305695;
		int topIndex = 0;
		byte topRank = settings.ranks[0];

		for (int i = 1; i < -1003312536 * settings.count; ++i) {
			if (settings.ranks[i] > topRank) {
				if (topRank == -510697477) {
					settings.headIndex = topIndex * 1676655059;
				}

				topIndex = i;
				topRank = settings.ranks[i];
			} else if (889802558 * settings.headIndex == -1 && 125 == settings.ranks[i]) {
				settings.headIndex = -1315318260 * i;
			}
		}

		settings.ownerIndex = -1632046449 * topIndex;

		if (-1 != settings.ownerIndex * -1998716237) {
			settings.ranks[settings.ownerIndex * -819085709] = 126;
		}
	}

	/**
	 * Stores a long under key with the same rules as setLongValue5.
	 */
	boolean setLongValue6(int key, long value)
	{
		if (this.valueMap != null) {
			LinkedNode2 node = this.valueMap.get(key);

			if (null != node) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;

					if (value == longNode.value) {
						return false;
					}

					longNode.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.valueMap = new LinkedLookup(4);
		}

		this.valueMap.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Maps a rank to a title id and resolves its text. Most ranks read a 10-bit field from keyed
	 * int settings 1 to 5 or 102 to 104; ranks -1, 100, 125, 126 and 127 use fixed negative ids,
	 * and unlisted ranks use bits 0 to 9 of key 1. It must run on the client thread.
	 */
	@Override
	public ClanTitle titleForRank(ClanRank rank)
	{
		if (!ClientHolder.instance.isClientThread()) {
			// With assertions on it throws AssertionError; otherwise it throws
			// IllegalStateException with the same message.
			if (!client.$assertionsOff) {
				throw new AssertionError("must be called on client thread");
			}

			throw new IllegalStateException("must be called on client thread");
		}

		int titleId;

		switch (rank.getRank()) {
			case -1:
				titleId = -1;
				break;
			case 10:
				titleId = getRankBits(1, 10, 19);
				break;
			case 20:
				titleId = getRankBits(1, 20, 29);
				break;
			case 30:
				titleId = getRankBits(2, 0, 9);
				break;
			case 40:
				titleId = getRankBits(2, 10, 19);
				break;
			case 50:
				titleId = getRankBits(2, 20, 29);
				break;
			case 60:
				titleId = getRankBits(3, 0, 9);
				break;
			case 70:
				titleId = getRankBits(3, 10, 19);
				break;
			case 80:
				titleId = getRankBits(3, 20, 29);
				break;
			case 90:
				titleId = getRankBits(4, 0, 9);
				break;
			case 95:
				titleId = getRankBits(5, 20, 29);
				break;
			case 96:
				titleId = getRankBits(102, 0, 9);
				break;
			case 97:
				titleId = getRankBits(102, 10, 19);
				break;
			case 98:
				titleId = getRankBits(102, 20, 29);
				break;
			case 99:
				titleId = getRankBits(103, 0, 9);
				break;
			case 100:
				titleId = -2;
				break;
			case 101:
				titleId = getRankBits(103, 10, 19);
				break;
			case 102:
				titleId = getRankBits(103, 20, 29);
				break;
			case 103:
				titleId = getRankBits(104, 0, 9);
				break;
			case 104:
				titleId = getRankBits(104, 10, 19);
				break;
			case 105:
				titleId = getRankBits(4, 10, 19);
				break;
			case 110:
				titleId = getRankBits(4, 20, 29);
				break;
			case 115:
				titleId = getRankBits(5, 0, 9);
				break;
			case 120:
				titleId = getRankBits(5, 10, 19);
				break;
			case 124:
				titleId = getRankBits(104, 20, 29);
				break;
			case 125:
				titleId = -3;
				break;
			case 126:
				titleId = -4;
				break;
			case 127:
				titleId = -5;
				break;
			default:
				titleId = getRankBits(1, 0, 9);
				break;
		}

		// 1023 is the all-ones 10-bit value that getRankBits returns for an unset key, so it
		// yields no title.
		if (titleId == 1023) {
			return null;
		}

		String title = ClientHolder.instance.getEnum(3797).getStringValue(titleId);

		// An empty string from the enum also yields null rather than an empty title.
		if (!title.isEmpty()) {
			return new ClanTitle(titleId, title);
		}

		return null;
	}

	/**
	 * Same masked write as setPackedSetting, wrapped for error reporting; callers must pass 82 as
	 * check or it throws on most paths.
	 */
	public static boolean updatePackedSetting(ClanChatSettings settings, int key, int value, int shift, int width, byte check)
	{
		if (settings == null) {
			return settings.setPackedSettingChecked(key, key, key, key, check);
		}

		try {
			int lowMask = (1 << shift) - 1;
			int widthMask;

			if (31 == width) {
				if (check != 82) {
					throw new IllegalStateException();
				}

				widthMask = -1;
			} else {
				widthMask = (1 << 1 + width) - 1;
			}

			int mask = widthMask ^ lowMask;
			int bits = value << shift & mask;

			if (settings.valueMap != null) {
				if (check != 82) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = settings.valueMap.get(key);

				if (node != null) {
					if (check != 82) {
						throw new IllegalStateException();
					}

					if (node instanceof IntegerValueNode) {
						IntegerValueNode intNode = (IntegerValueNode) node;

						if ((intNode.value & mask) == bits) {
							return false;
						}

						intNode.value &= ~mask;
						intNode.value |= bits;
						return true;
					}

					node.unlink();
				}
			} else {
				settings.valueMap = new LinkedLookup(4);
			}

			settings.valueMap.put(new IntegerValueNode(bits), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ai(" + ')');
		}
	}

	/**
	 * Returns null for any non-null holder; anything thrown is passed on unchanged through
	 * rethrow.
	 */
	public static String[] resolveNames(QueueHolder holder)
	{
		try {
			if (holder == null) {
				holder.validate();
			}

			return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Static form of moveTopRank; the guard must equal -898993419 whenever index is not the
	 * current rank-126 holder, or it throws.
	 */
	public static boolean moveTopRank(ClanChatSettings settings, int index, int check)
	{
		if (settings == null) {
			return settings.moveTopRankChecked(index, index);
		}

		try {
			if (-1998716237 * settings.ownerIndex != index) {
				if (check != -898993419) {
					throw new IllegalStateException();
				}

				if (126 != settings.ranks[index]) {
					settings.ranks[settings.ownerIndex * -1998716237] = 125;
					settings.headIndex = settings.ownerIndex * -632081095;
					settings.ranks[index] = 126;
					settings.ownerIndex = index * 1726119035;
					return true;
				}

				if (check != -898993419) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.au(" + ')');
		}
	}

	/**
	 * Static resize of all member arrays to size, keeping the first count entries. A check of 14
	 * or lower returns or throws partway through; the callers in this class pass 45, 114 or 120.
	 */
	public static void resizeAllArraysStatic(ClanChatSettings settings, int size, byte check)
	{
		if (settings == null) {
			settings.resizeAllArraysChecked(size, check);
		}

		try {
			if (settings.hasLongs) {
				if (settings.ids != null) {
					System.arraycopy(settings.ids, 0, settings.ids = new long[size], 0, settings.count * 94361709);
				} else {
					settings.ids = new long[size];
				}
			}

			if (settings.hasStrings) {
				if (check <= 14) {
					return;
				}

				if (settings.names != null) {
					if (check <= 14) {
						throw new IllegalStateException();
					}

					System.arraycopy(settings.names, 0, settings.names = new String[size], 0, settings.count * 94361709);
				} else {
					settings.names = new String[size];
				}
			}

			if (settings.ranks != null) {
				System.arraycopy(settings.ranks, 0, settings.ranks = new byte[size], 0, 94361709 * settings.count);
			} else {
				settings.ranks = new byte[size];
			}

			if (null != settings.packedFlags) {
				if (check <= 14) {
					throw new IllegalStateException();
				}

				System.arraycopy(settings.packedFlags, 0, settings.packedFlags = new int[size], 0, 94361709 * settings.count);
			} else {
				settings.packedFlags = new int[size];
			}

			if (null != settings.intValues) {
				if (check <= 14) {
					return;
				}

				System.arraycopy(settings.intValues, 0, settings.intValues = new int[size], 0, 94361709 * settings.count);
			} else {
				settings.intValues = new int[size];
			}

			if (null != settings.flags) {
				if (check <= 14) {
					throw new IllegalStateException();
				}

				System.arraycopy(settings.flags, 0, settings.flags = new boolean[size], 0, settings.count * 94361709);
			} else {
				settings.flags = new boolean[size];
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ak(" + ')');
		}
	}

	/**
	 * Writes value into bits shift through width of packedFlags[index] and returns index, or -1
	 * when those bits already match. Example: shift 4, width 7, value 3 and current 0 give mask
	 * 240, bits 48 and a new value of 48.
	 */
	int setPackedBits2(int index, int value, int shift, int width)
	{
		int mask;

		if (31 == width) {
			mask = -1;
		} else {
			mask = (1 << width + 1) - 1;
		}

		mask ^= (1 << shift) - 1;
		int bits = value << shift & mask;
		int current = this.packedFlags[index];

		if (bits == (current & mask)) {
			return -1;
		} else {
			this.packedFlags[index] = current & ~mask | bits;
			return index;
		}
	}

	/**
	 * Stores an int under key; returns false only when an int node already holds the same value. A
	 * node of another type is unlinked and replaced.
	 */
	boolean setIntValue(int key, int val, short check)
	{
		if (null != this.valueMap) {
			LinkedNode2 node = this.valueMap.get(key);

			if (null != node) {
				if (node instanceof IntegerValueNode) {
					IntegerValueNode intNode = (IntegerValueNode) node;

					if (val == intNode.value) {
						return false;
					}

					intNode.value = val;
					return true;
				}

				node.unlink();
			}
		} else {
			this.valueMap = new LinkedLookup(4);
		}

		this.valueMap.put(new IntegerValueNode(val), key);
		return true;
	}

	/**
	 * Marks the head index empty before parsing; 46 is positive, so readSettings runs its full
	 * path.
	 */
	public ClanChatSettings(ByteBuffer buffer)
	{
		this.headIndex = 434885021;
		this.readSettings(buffer, (byte) 46);
	}

	/**
	 * Stores a long under key; the map is created with capacity 4 on first use.
	 */
	boolean setLongValue(int key, long value)
	{
		if (this.valueMap != null) {
			LinkedNode2 node = this.valueMap.get(key);

			if (null != node) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;

					if (value == longNode.value) {
						return false;
					}

					longNode.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			this.valueMap = new LinkedLookup(4);
		}

		this.valueMap.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Static parse into an existing object, in the same field order as readSettings; a bad version
	 * throws with the version as message.
	 */
	public static void readSettingsFull(ClanChatSettings settings, ByteBuffer buffer)
	{
		if (settings == null) {
			settings.buildSortedIndex();
		}

		int version = buffer.readUByte((byte) -58);

		if (version < 1 || version > 6) {
			throw new RuntimeException(version + "");
		}

		int storageFlags = buffer.readUByte((byte) -16);

		if ((storageFlags & 1) != 0) {
			settings.hasLongs = true;
		}

		if ((storageFlags & 2) != 0) {
			settings.hasStrings = true;
		}

		if (!settings.hasLongs) {
			settings.ids = null;
			settings.longValues = null;
		}

		if (!settings.hasStrings) {
			settings.names = null;
			settings.titles = null;
		}

		settings.settingsVersion = buffer.readInt((byte) 1) * -1950880603;
		settings.flagCounter = buffer.readInt((byte) -64) * -88995825;

		if (version <= 3 && settings.flagCounter * 746416822 != 0) {
			settings.flagCounter += 1497182007;
		}

		settings.count = buffer.readUShort(1418815638) * -1789529755;
		settings.valueCount = buffer.readUByte((byte) -96) * -946388097;
		settings.name = ByteBuffer.readOptionalString(buffer, -1414769746);

		if (version >= 4) {
			buffer.readInt((byte) -41);
		}

		settings.enabled = buffer.readUByte((byte) 88) == 1;
		settings.chatRank = buffer.readByteRaw(57754295);
		settings.kickRank = buffer.readByteRaw(276604450);
		settings.banRank = buffer.readByteRaw(-2022330935);
		settings.talkRank = buffer.readByteRaw(-1654953144);

		if (-2036308430 * settings.count > 0) {
			if (settings.hasLongs && (null == settings.ids || settings.ids.length < 94361709 * settings.count)) {
				settings.ids = new long[360325867 * settings.count];
			}

			if (settings.hasStrings && (null == settings.names || settings.names.length < settings.count * 2079518921)) {
				settings.names = new String[settings.count * -1612848339];
			}

			if (settings.ranks == null || settings.ranks.length < 2105133883 * settings.count) {
				settings.ranks = new byte[settings.count * 94361709];
			}

			if (settings.packedFlags == null || settings.packedFlags.length < 94361709 * settings.count) {
				settings.packedFlags = new int[94361709 * settings.count];
			}

			if (settings.intValues == null || settings.intValues.length < 94361709 * settings.count) {
				settings.intValues = new int[settings.count * -1572279746];
			}

			if (settings.flags == null || settings.flags.length < 1257791333 * settings.count) {
				settings.flags = new boolean[settings.count * 94361709];
			}

			for (int i = 0; i < settings.count * 94361709; ++i) {
				if (settings.hasLongs) {
					settings.ids[i] = buffer.readLong(777048132);
				}

				if (settings.hasStrings) {
					settings.names[i] = buffer.readStringOrNull(-1584363875);
				}

				settings.ranks[i] = buffer.readByteRaw(-696152183);

				if (version >= 2) {
					settings.packedFlags[i] = buffer.readInt((byte) -84);
				}

				if (version >= 5) {
					settings.intValues[i] = buffer.readUShort(480088488);
				} else {
					settings.intValues[i] = 0;
				}

				if (version >= 6) {
					settings.flags[i] = buffer.readUByte((byte) -35) == 1;
				} else {
					settings.flags[i] = false;
				}
			}

			settings.setStrings((byte) -126);
		}

		if (-1533996123 * settings.valueCount > 0) {
			if (settings.hasLongs && (null == settings.longValues || settings.longValues.length < -625181569 * settings.valueCount)) {
				settings.longValues = new long[-625181569 * settings.valueCount];
			}

			if (settings.hasStrings && (settings.titles == null || settings.titles.length < -594736326 * settings.valueCount)) {
				settings.titles = new String[-625181569 * settings.valueCount];
			}

			for (int i = 0; i < settings.valueCount * -625181569; ++i) {
				if (settings.hasLongs) {
					settings.longValues[i] = buffer.readLong(1390939384);
				}

				if (settings.hasStrings) {
					settings.titles[i] = buffer.readStringOrNull(1303027129);
				}
			}
		}

		if (version >= 3) {
			int entryCount = buffer.readUShort(1942590658);

			if (entryCount > 0) {
				settings.valueMap = new LinkedLookup(entryCount < 16 ? MathUtils.capacityFor(entryCount, -1274572858) : 16);

				while (entryCount-- > 0) {
					int header = buffer.readInt((byte) -50);
					int key = header & 1073741823;
					int type = header >>> 30;

					if (type == 0) {
						int intValue = buffer.readInt((byte) -20);
						settings.valueMap.put(new IntegerValueNode(intValue), key);
					} else if (type == 1) {
						long longValue = buffer.readLong(-886884942);
						settings.valueMap.put(new LongNode(longValue), key);
					} else if (type == 2) {
						String stringValue = ByteBuffer.readOptionalString(buffer, 629946333);
						settings.valueMap.put(new ValueHolder2(stringValue), key);
					}
				}
			}
		}
	}

	/**
	 * Same move of rank 126 as moveTopRank.
	 */
	boolean moveTopRank3(int index)
	{
		if (-1998716237 * this.ownerIndex != index && 126 != this.ranks[index]) {
			this.ranks[this.ownerIndex * -1998716237] = 125;
			this.headIndex = this.ownerIndex * -632081095;
			this.ranks[index] = 126;
			this.ownerIndex = index * 1726119035;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the live rank array; its length may exceed the member count.
	 */
	public byte[] getRanks()
	{
		return ranks;
	}

	/**
	 * Rank setter that, like setRank, refuses ranks 126 and 127 and returns -1 when the rank is
	 * unchanged.
	 */
	int setRankValue(int index, byte rank)
	{
		if (rank != 126 && rank != 127) {
			if (index == -1998716237 * this.ownerIndex && (-1551121589 * this.headIndex == -1 || this.ranks[-479302040 * this.headIndex] < -130971722)) {
				return -1;
			} else if (this.ranks[index] == rank) {
				return -1;
			} else {
				this.ranks[index] = rank;
				this.setStrings((byte) -99);
				return index;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Parses a record in the same field order as readSettings, with no guard or wrapping.
	 */
	void readSettingsCompact2(ByteBuffer buffer)
	{
		int version = buffer.readUByte((byte) -19);

		if (version < 1 || version > 6) {
			throw new RuntimeException(version + "");
		}

		int storageFlags = buffer.readUByte((byte) 38);

		if ((storageFlags & 1) != 0) {
			this.hasLongs = true;
		}

		if ((storageFlags & 2) != 0) {
			this.hasStrings = true;
		}

		if (!this.hasLongs) {
			this.ids = null;
			this.longValues = null;
		}

		if (!this.hasStrings) {
			this.names = null;
			this.titles = null;
		}

		this.settingsVersion = buffer.readInt((byte) -55) * -1950880603;
		this.flagCounter = buffer.readInt((byte) -25) * -88995825;

		if (version <= 3 && this.flagCounter * 832825071 != 0) {
			this.flagCounter -= 1595144096;
		}

		this.count = buffer.readUShort(1846219693) * -1789529755;
		this.valueCount = buffer.readUByte((byte) 51) * -946388097;
		this.name = ByteBuffer.readOptionalString(buffer, -1141317205);

		if (version >= 4) {
			buffer.readInt((byte) -29);
		}

		this.enabled = buffer.readUByte((byte) 0) == 1;
		this.chatRank = buffer.readByteRaw(1221317491);
		this.kickRank = buffer.readByteRaw(1349736933);
		this.banRank = buffer.readByteRaw(-63946657);
		this.talkRank = buffer.readByteRaw(60831835);

		if (94361709 * this.count > 0) {
			if (this.hasLongs && (null == this.ids || this.ids.length < 94361709 * this.count)) {
				this.ids = new long[94361709 * this.count];
			}

			if (this.hasStrings && (null == this.names || this.names.length < this.count * 94361709)) {
				this.names = new String[this.count * 94361709];
			}

			if (this.ranks == null || this.ranks.length < 94361709 * this.count) {
				this.ranks = new byte[this.count * 94361709];
			}

			if (this.packedFlags == null || this.packedFlags.length < 94361709 * this.count) {
				this.packedFlags = new int[94361709 * this.count];
			}

			if (this.intValues == null || this.intValues.length < 94361709 * this.count) {
				this.intValues = new int[this.count * 94361709];
			}

			if (this.flags == null || this.flags.length < 94361709 * this.count) {
				this.flags = new boolean[this.count * 94361709];
			}

			for (int i = 0; i < this.count * 94361709; ++i) {
				if (this.hasLongs) {
					this.ids[i] = buffer.readLong(-264963185);
				}

				if (this.hasStrings) {
					this.names[i] = buffer.readStringOrNull(1380397131);
				}

				this.ranks[i] = buffer.readByteRaw(-76333391);

				if (version >= 2) {
					this.packedFlags[i] = buffer.readInt((byte) -74);
				}

				if (version >= 5) {
					this.intValues[i] = buffer.readUShort(1187652665);
				} else {
					this.intValues[i] = 0;
				}

				if (version >= 6) {
					this.flags[i] = buffer.readUByte((byte) -54) == 1;
				} else {
					this.flags[i] = false;
				}
			}

			this.setStrings((byte) -84);
		}

		if (-625181569 * this.valueCount > 0) {
			if (this.hasLongs && (null == this.longValues || this.longValues.length < -625181569 * this.valueCount)) {
				this.longValues = new long[-625181569 * this.valueCount];
			}

			if (this.hasStrings && (this.titles == null || this.titles.length < -625181569 * this.valueCount)) {
				this.titles = new String[-625181569 * this.valueCount];
			}

			for (int i = 0; i < this.valueCount * -625181569; ++i) {
				if (this.hasLongs) {
					this.longValues[i] = buffer.readLong(-308573032);
				}

				if (this.hasStrings) {
					this.titles[i] = buffer.readStringOrNull(289184376);
				}
			}
		}

		if (version >= 3) {
			int entryCount = buffer.readUShort(1390126950);

			if (entryCount > 0) {
				this.valueMap = new LinkedLookup(entryCount < 16 ? MathUtils.capacityFor(entryCount, 1246683670) : 16);

				while (entryCount-- > 0) {
					int header = buffer.readInt((byte) -109);
					int key = header & 1073741823;
					int type = header >>> 30;

					if (type == 0) {
						int intValue = buffer.readInt((byte) -37);
						this.valueMap.put(new IntegerValueNode(intValue), key);
					} else if (type == 1) {
						long longValue = buffer.readLong(-1902340072);
						this.valueMap.put(new LongNode(longValue), key);
					} else if (type == 2) {
						String stringValue = ByteBuffer.readOptionalString(buffer, -2077668849);
						this.valueMap.put(new ValueHolder2(stringValue), key);
					}
				}
			}
		}
	}

	/**
	 * Static long setter: an equal value returns false, an existing long node is updated in place,
	 * and any other node kind is replaced.
	 */
	public static boolean setLongValue(ClanChatSettings settings, int key, long value)
	{
		if (settings == null) {
			settings.setLongValue4(key, value);
		}

		if (settings.valueMap != null) {
			LinkedNode2 node = settings.valueMap.get(key);

			if (null != node) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;

					if (value == longNode.value) {
						return false;
					}

					longNode.value = value;
					return true;
				}

				node.unlink();
			}
		} else {
			settings.valueMap = new LinkedLookup(4);
		}

		settings.valueMap.put(new LongNode(value), key);
		return true;
	}

	/**
	 * Same behaviour as setIntSetting.
	 */
	public static boolean setIntSetting2(ClanChatSettings settings, int key, int val)
	{
		if (null != settings.valueMap) {
			LinkedNode2 node = settings.valueMap.get(key);

			if (null != node) {
				if (node instanceof IntegerValueNode) {
					IntegerValueNode intNode = (IntegerValueNode) node;

					if (val == intNode.value) {
						return false;
					}

					intNode.value = val;
					return true;
				}

				node.unlink();
			}
		} else {
			settings.valueMap = new LinkedLookup(4);
		}

		settings.valueMap.put(new IntegerValueNode(val), key);
		return true;
	}

	// Recomputes the owner (rank 126) and deputy (rank 125) indices from the rank array.
	void setStrings(byte check)
	{
		try {
			if (this.count * 94361709 == 0) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				this.ownerIndex = -1726119035;
				this.headIndex = 434885021;
			} else {
				this.ownerIndex = -1726119035;
				this.headIndex = 434885021;
				// Traced on ranks 0, 125, 100, 127: index 1 becomes top, index 2 changes nothing,
				// and index 3 beats a top of 125, so headIndex becomes 1 and top becomes 3. Member
				// 3 is then rewritten to 126.
				int topIndex = 0;
				byte topRank = this.ranks[0];

				for (int i = 1; i < 94361709 * this.count; ++i) {
					if (this.ranks[i] > topRank) {
						if (check >= 0) {
							throw new IllegalStateException();
						}

						// When a higher rank displaces a top that held 125, that member becomes
						// the head; this catches a 125 that was top before the real top appeared.
						if (topRank == 125) {
							if (check >= 0) {
								throw new IllegalStateException();
							}

							this.headIndex = topIndex * -434885021;
						}

						topIndex = i;
						topRank = this.ranks[i];
					} else if (-1551121589 * this.headIndex == -1) {
						if (check >= 0) {
							throw new IllegalStateException();
						}

						if (125 == this.ranks[i]) {
							this.headIndex = -434885021 * i;
						}
					}
				}

				this.ownerIndex = 1726119035 * topIndex;

				// The member with the highest rank is forced to 126, so an owner never keeps rank
				// 127 or a lower rank after a recompute.
				if (-1 != this.ownerIndex * -1998716237) {
					this.ranks[this.ownerIndex * -1998716237] = 126;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.as(" + ')');
		}
	}

	/**
	 * Runs script opcodes 5306 to 5310 and returns 1 when it handled one, or 2 for any other
	 * opcode. The first stack form writes at the slot just below the updated size, as a push does;
	 * the second reads at the updated size, as a pop does.
	 */
	static int applyChatModeFlags(int opcode, DefinitionCache context, boolean flag, byte check)
	{
		try {
			if (5306 == opcode) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ConnectionHolder.getDisplayMode(1448167622);
				return 1;
			}

			if (5307 == opcode) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Only a popped mode of 1 or 2 reaches resetClientState; any other value is
				// consumed and ignored.
				int mode = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];

				if (1 != mode) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (2 != mode) {
						return 1;
					}

					if (check <= 0) {
						throw new IllegalStateException();
					}
				}

				ClientUtil5.resetClientState(mode, (byte) -1);
				return 1;
			}

			if (5308 == opcode) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = GameSettings.getWindowModeValue(WorldViewManager.settings, 193623381);
				return 1;
			}

			if (opcode == 5309) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Only window modes 1 and 2 are passed to setWindowMode; others are dropped.
				int mode = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];

				if (mode != 1) {
					if (2 != mode) {
						return 1;
					}

					if (check <= 0) {
						throw new IllegalStateException();
					}
				}

				WorldViewManager.settings.setWindowMode(mode, (byte) 32);
				return 1;
			}

			if (opcode == 5310) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Opcode 5310 pops one int and does nothing with it.
				StackPointer.intStackSize -= -1684678759;
				return 1;
			}

			return 2;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.bu(" + ')');
		}
	}

	/**
	 * Static form of addMember: it validates the id and name against the storage flags, grows all
	 * member arrays by count + 5 when needed, and appends at slot count. A check of 1 throws or
	 * returns early.
	 */
	public static void addMember(ClanChatSettings settings, long id, String memberName, int value, byte check)
	{
		if (settings == null) {
			settings.addMember(id, memberName, value, check);
		}

		try {
			if (memberName != null) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				if (memberName.isEmpty()) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					memberName = null;
				}
			}

			boolean hasId;

			if (id > 0L) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (hasId != settings.hasLongs) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			boolean stringsEnabled = settings.hasStrings;
			boolean hasName;

			if (memberName != null) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasName = true;
			} else {
				hasName = false;
			}

			if (stringsEnabled != hasName) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			grow: {
				if (id > 0L) {
					if (check == 1) {
						return;
					}

					if (null == settings.ids) {
						resizeAllArraysStatic(settings, 5 + 94361709 * settings.count, (byte) 45);
						break grow;
					}

					if (check == 1) {
						return;
					}

					if (94361709 * settings.count >= settings.ids.length) {
						resizeAllArraysStatic(settings, 5 + 94361709 * settings.count, (byte) 45);
						break grow;
					}

					if (check == 1) {
						throw new IllegalStateException();
					}
				}

				if (memberName != null) {
					if (check == 1) {
						return;
					}

					if (null != settings.names) {
						if (check == 1) {
							return;
						}

						if (settings.count * 94361709 >= settings.names.length) {
							if (check == 1) {
								throw new IllegalStateException();
							}

							resizeAllArraysStatic(settings, 5 + 94361709 * settings.count, (byte) 45);
						}
					} else {
						resizeAllArraysStatic(settings, 5 + 94361709 * settings.count, (byte) 45);
					}
				}
			}

			if (null != settings.ids) {
				settings.ids[94361709 * settings.count] = id;
			}

			if (null != settings.names) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				settings.names[94361709 * settings.count] = memberName;
			}

			if (settings.ownerIndex * -1998716237 == -1) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				settings.ownerIndex = settings.count * -1629763489;
				settings.ranks[settings.count * 94361709] = 126;
			} else {
				settings.ranks[settings.count * 94361709] = 0;
			}

			settings.packedFlags[settings.count * 94361709] = 0;
			settings.intValues[94361709 * settings.count] = value;
			settings.flags[94361709 * settings.count] = false;
			settings.count -= 1789529755;
			settings.sortedIndex = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.aw(" + ')');
		}
	}

	/**
	 * Walks the scene's pending spawns once per call. A spawn whose removal delay reaches zero
	 * redraws its old object and leaves the queue. Otherwise, when its spawn delay reaches zero
	 * and its x and y lie in 1 to 102, it draws the new object and resets the delay.
	 */
	static final void moveEntity(CurveHelper scene, int check)
	{
		try {
			for (PendingSpawn spawn = (PendingSpawn) scene.pendingSpawns.first(); null != spawn; spawn = (PendingSpawn) LinkedQueue.next(scene.pendingSpawns)) {
				if (check <= -1414960560) {
					throw new IllegalStateException();
				}

				// Delays count down by one step per call; the zero test runs right after, so a
				// delay of one fires on the same call.
				if (spawn.removeDelay * -18468209 > 0) {
					if (check <= -1414960560) {
						throw new IllegalStateException();
					}

					spawn.removeDelay -= -397890449;
				}

				if (0 == spawn.removeDelay * -18468209) {
					if (spawn.objectId * 1462704729 >= 0) {
						if (check <= -1414960560) {
							throw new IllegalStateException();
						}

						int objectId = spawn.objectId * 1462704729;
						int objectType = spawn.objectType * 574029715;
						FieldVisitor definition = ModeType.loadDefinition(objectId, 239270537);

						// Type 11 is checked as type 10, and types 5 to 8 as type 4, before
						// FieldVisitor.isValidFor tests the definition.
						if (objectType == 11) {
							if (check <= -1414960560) {
								return;
							}

							objectType = 10;
						}

						if (objectType >= 5 && objectType <= 8) {
							if (check <= -1414960560) {
								throw new IllegalStateException();
							}

							objectType = 4;
						}

						if (!FieldVisitor.isValidFor(definition, objectType, (byte) 87)) {
							if (check <= -1414960560) {
								throw new IllegalStateException();
							}

							// An invalid definition skips the spawn without unlinking it, so it
							// stays queued and is tried again next call.
							continue;
						}
					}

					SlotArray.renderTile(scene, spawn.plane * -2088386951, spawn.layer * 372487533, 824850307 * spawn.x, -81365575 * spawn.y,
							spawn.objectId * 1462704729, -2074304121 * spawn.orientation, spawn.objectType * 574029715, 1829447635 * spawn.extraValue,
							-2108712184);
					spawn.unlink();
				} else {
					if (-792367667 * spawn.spawnDelay > 0) {
						if (check <= -1414960560) {
							return;
						}

						spawn.spawnDelay -= -327858427;
					}

					if (spawn.spawnDelay * -792367667 == 0) {
						if (check <= -1414960560) {
							throw new IllegalStateException();
						}

						if (spawn.x * 824850307 >= 1) {
							if (check <= -1414960560) {
								return;
							}

							if (-81365575 * spawn.y >= 1) {
								if (check <= -1414960560) {
									return;
								}

								if (824850307 * spawn.x <= 102) {
									if (check <= -1414960560) {
										throw new IllegalStateException();
									}

									if (spawn.y * -81365575 <= 102) {
										if (708385587 * spawn.newObjectId >= 0) {
											if (check <= -1414960560) {
												throw new IllegalStateException();
											}

											int objectId = 708385587 * spawn.newObjectId;
											int objectType = -1473107325 * spawn.newObjectType;
											FieldVisitor definition = ModeType.loadDefinition(objectId, 239270537);

											if (objectType == 11) {
												if (check <= -1414960560) {
													throw new IllegalStateException();
												}

												objectType = 10;
											}

											if (objectType >= 5 && objectType <= 8) {
												if (check <= -1414960560) {
													return;
												}

												objectType = 4;
											}

											if (!FieldVisitor.isValidFor(definition, objectType, (byte) 71)) {
												if (check <= -1414960560) {
													throw new IllegalStateException();
												}

												continue;
											}
										}

										SlotArray.renderTile(scene, -2088386951 * spawn.plane, spawn.layer * 372487533, spawn.x * 824850307,
												spawn.y * -81365575, 708385587 * spawn.newObjectId, spawn.newOrientation * 1707258063,
												-1473107325 * spawn.newObjectType, spawn.extraValue * 1829447635, -305910882);
										spawn.spawnDelay = 327858427;

										// A spawn whose old and new object ids are both -1 has
										// nothing to restore, so it leaves the queue after
										// drawing.
										if (spawn.objectId * 1462704729 == 708385587 * spawn.newObjectId) {
											if (check <= -1414960560) {
												throw new IllegalStateException();
											}

											if (1462704729 * spawn.objectId == -1) {
												if (check <= -1414960560) {
													throw new IllegalStateException();
												}

												spawn.unlink();
												continue;
											}
										}

										// When the new object matches the old one in id,
										// orientation and type, the spawn is unlinked, since
										// restoring it would change nothing.
										if (1462704729 * spawn.objectId == 708385587 * spawn.newObjectId) {
											if (check <= -1414960560) {
												throw new IllegalStateException();
											}

											if (-2074304121 * spawn.orientation == spawn.newOrientation * 1707258063) {
												if (check <= -1414960560) {
													throw new IllegalStateException();
												}

												if (spawn.newObjectType * -1473107325 == 574029715 * spawn.objectType) {
													if (check <= -1414960560) {
														return;
													}

													spawn.unlink();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.eo(" + ')');
		}
	}

	/**
	 * Exact, case-sensitive linear search over member names; null or empty input returns -1.
	 */
	public int indexOfName3(String name)
	{
		if (null != name && !name.isEmpty()) {
			for (int i = 0; i < this.count * 94361709; ++i) {
				if (this.names[i].equals(name)) {
					return i;
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Calls the guarded lookup with a check value above -65536, so it never throws from the guard.
	 */
	public Integer getIntValue(int id)
	{
		return getIntValue(id, 26770159);
	}

	/**
	 * Appends a member at slot count after checking it against the storage flags; the first member
	 * added while there is no owner gets rank 126.
	 */
	void addMember(long id, String memberName, int value, byte check)
	{
		try {
			if (null != memberName) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				if (memberName.isEmpty()) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					memberName = null;
				}
			}

			boolean hasId;

			if (id > 0L) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasId = true;
			} else {
				hasId = false;
			}

			if (hasId != this.hasLongs) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			boolean stringsEnabled = this.hasStrings;
			boolean hasName;

			if (null != memberName) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				hasName = true;
			} else {
				hasName = false;
			}

			if (stringsEnabled != hasName) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			// The labelled block stops after one resize because resizeAllArraysStatic grows every
			// member array at once.
			grow: {
				if (id > 0L) {
					if (check == 1) {
						return;
					}

					if (null == this.ids) {
						resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 45);
						break grow;
					}

					if (check == 1) {
						return;
					}

					if (94361709 * this.count >= this.ids.length) {
						resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 45);
						break grow;
					}

					if (check == 1) {
						throw new IllegalStateException();
					}
				}

				if (memberName != null) {
					if (check == 1) {
						return;
					}

					if (null != this.names) {
						if (check == 1) {
							return;
						}

						if (this.count * 94361709 >= this.names.length) {
							if (check == 1) {
								throw new IllegalStateException();
							}

							resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 45);
						}
					} else {
						resizeAllArraysStatic(this, 5 + 94361709 * this.count, (byte) 45);
					}
				}
			}

			if (null != this.ids) {
				this.ids[94361709 * this.count] = id;
			}

			if (null != this.names) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				this.names[94361709 * this.count] = memberName;
			}

			if (this.ownerIndex * -1998716237 == -1) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				this.ownerIndex = this.count * -1629763489;
				this.ranks[this.count * 94361709] = 126;
			} else {
				this.ranks[this.count * 94361709] = 0;
			}

			this.packedFlags[this.count * 94361709] = 0;
			this.intValues[94361709 * this.count] = value;
			this.flags[94361709 * this.count] = false;
			this.count -= 1789529755;
			this.sortedIndex = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.aw(" + ')');
		}
	}

	/**
	 * Same masked int write as updatePackedSetting but through LinkedLookup's lookup and store
	 * calls; check must be 82.
	 */
	boolean setPackedSettingChecked(int key, int value, int shift, int width, byte check)
	{
		try {
			int lowMask = (1 << shift) - 1;
			int widthMask;

			if (31 == width) {
				if (check != 82) {
					throw new IllegalStateException();
				}

				widthMask = -1;
			} else {
				widthMask = (1 << 1 + width) - 1;
			}

			int mask = widthMask ^ lowMask;
			int bits = value << shift & mask;

			if (this.valueMap != null) {
				if (check != 82) {
					throw new IllegalStateException();
				}

				LinkedNode2 node = this.valueMap.lookup(key);

				if (node != null) {
					if (check != 82) {
						throw new IllegalStateException();
					}

					if (node instanceof IntegerValueNode) {
						IntegerValueNode intNode = (IntegerValueNode) node;

						if ((intNode.value & mask) == bits) {
							return false;
						}

						intNode.value &= ~mask;
						intNode.value |= bits;
						return true;
					}

					node.unlink();
				}
			} else {
				this.valueMap = new LinkedLookup(4);
			}

			this.valueMap.store(new IntegerValueNode(bits), key);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ai(" + ')');
		}
	}

	/**
	 * Instance form of setRankIfChanged with the same refusals and the same guard threshold of
	 * -416897671.
	 */
	int setFlagsInternal(int index, byte rank, int check)
	{
		try {
			if (rank != MARK_RANK) {
				if (check >= -416897671) {
					throw new IllegalStateException();
				}

				if (rank != 127) {
					if (index == -1998716237 * this.ownerIndex) {
						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						if (-1551121589 * this.headIndex == -1) {
							return -1;
						}

						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						if (this.ranks[-1551121589 * this.headIndex] < 125) {
							if (check >= -416897671) {
								throw new IllegalStateException();
							}

							return -1;
						}
					}

					if (this.ranks[index] == rank) {
						if (check >= -416897671) {
							throw new IllegalStateException();
						}

						return -1;
					}

					this.ranks[index] = rank;
					this.setStrings((byte) -39);
					return index;
				}

				if (check >= -416897671) {
					throw new IllegalStateException();
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.al(" + ')');
		}
	}

	/**
	 * Instance form of toggleFlag: returns index when the flag changed and -1 when it already
	 * matched.
	 */
	int setFlagChecked(int index, boolean value, int check)
	{
		try {
			if (this.flags[index] == value) {
				if (check <= 816393151) {
					throw new IllegalStateException();
				}

				return -1;
			}

			this.flags[index] = value;
			return index;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ax(" + ')');
		}
	}

	/**
	 * Static form of setPackedFlagsAt: it writes the bit range shift through width of
	 * packedFlags[index] and returns index, or -1 when those bits are unchanged.
	 */
	public static int packFields(ClanChatSettings settings, int index, int value, int shift, int width, int unused)
	{
		if (settings == null) {
			return settings.setPackedFlagsAt(index, index, index, index, index);
		}

		try {
			int mask;

			if (31 == width) {
				mask = -1;
			} else {
				mask = (1 << width + 1) - 1;
			}

			mask ^= (1 << shift) - 1;
			int bits = value << shift & mask;
			int current = settings.packedFlags[index];

			if (bits == (current & mask)) {
				return -1;
			} else {
				settings.packedFlags[index] = current & ~mask | bits;
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.an(" + ')');
		}
	}

	/**
	 * Masked write into one member's packed int. With width 31, the mask covers every bit from
	 * shift up.
	 */
	int setPackedFlagsAt(int index, int value, int shift, int width, int unused)
	{
		try {
			int mask;

			if (31 == width) {
				mask = -1;
			} else {
				mask = (1 << width + 1) - 1;
			}

			mask ^= (1 << shift) - 1;
			int bits = value << shift & mask;
			int current = this.packedFlags[index];

			if (bits == (current & mask)) {
				return -1;
			} else {
				this.packedFlags[index] = current & ~mask | bits;
				return index;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.an(" + ')');
		}
	}

	@Override
	public ClanMember findMember(String rsn)
	{
		// Each space in the name is replaced by U+00A0 before the search, so it matches only
		// stored names written with that character.
		int index = binarySearchName(rsn.replace(' ', '\u00A0'));

		if (index == -1) {
			return null;
		}

		return new ClanMemberImpl(this, index);
	}

	/**
	 * Same long store as setLongValue but through LinkedLookup's detach and insert calls.
	 */
	boolean setLongValue4(int key, long value)
	{
		if (this.valueMap != null) {
			LinkedNode2 node = this.valueMap.get(key);

			if (null != node) {
				if (node instanceof LongNode) {
					LongNode longNode = (LongNode) node;

					if (value == longNode.value) {
						return false;
					}

					longNode.value = value;
					return true;
				}

				node.detach();
			}
		} else {
			this.valueMap = new LinkedLookup(4);
		}

		this.valueMap.insert(new LongNode(value), key);
		return true;
	}

	/**
	 * Instance form of resizeAllArraysStatic with the same check threshold of 14.
	 */
	void resizeAllArraysChecked(int size, byte check)
	{
		try {
			if (this.hasLongs) {
				if (this.ids != null) {
					System.arraycopy(this.ids, 0, this.ids = new long[size], 0, this.count * 94361709);
				} else {
					this.ids = new long[size];
				}
			}

			if (this.hasStrings) {
				if (check <= 14) {
					return;
				}

				if (this.names != null) {
					if (check <= 14) {
						throw new IllegalStateException();
					}

					System.arraycopy(this.names, 0, this.names = new String[size], 0, this.count * 94361709);
				} else {
					this.names = new String[size];
				}
			}

			if (this.ranks != null) {
				System.arraycopy(this.ranks, 0, this.ranks = new byte[size], 0, 94361709 * this.count);
			} else {
				this.ranks = new byte[size];
			}

			if (null != this.packedFlags) {
				if (check <= 14) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.packedFlags, 0, this.packedFlags = new int[size], 0, 94361709 * this.count);
			} else {
				this.packedFlags = new int[size];
			}

			if (null != this.intValues) {
				if (check <= 14) {
					return;
				}

				System.arraycopy(this.intValues, 0, this.intValues = new int[size], 0, 94361709 * this.count);
			} else {
				this.intValues = new int[size];
			}

			if (null != this.flags) {
				if (check <= 14) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.flags, 0, this.flags = new boolean[size], 0, this.count * 94361709);
			} else {
				this.flags = new boolean[size];
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ak(" + ')');
		}
	}

	/**
	 * Masked int write under a map key, as in setPackedSetting, through LinkedLookup's find and
	 * insert calls.
	 */
	boolean checkBitsAt(int index, int value, int shift, int width)
	{
		int mask;

		if (31 == width) {
			mask = -1;
		} else {
			mask = (1 << 1 + width) - 1;
		}

		mask ^= (1 << shift) - 1;
		int bits = value << shift & mask;

		if (this.valueMap != null) {
			LinkedNode2 node = this.valueMap.find(index);

			if (node != null) {
				if (node instanceof IntegerValueNode) {
					IntegerValueNode intNode = (IntegerValueNode) node;

					if ((intNode.value & mask) == bits) {
						return false;
					}

					intNode.value &= ~mask;
					intNode.value |= bits;
					return true;
				}

				node.unlink();
			}
		} else {
			this.valueMap = new LinkedLookup(4);
		}

		this.valueMap.insert(new IntegerValueNode(bits), index);
		return true;
	}

	/**
	 * Instance form of the static moveTopRank, with the same guard value.
	 */
	boolean moveTopRankChecked(int index, int check)
	{
		try {
			if (-1998716237 * this.ownerIndex != index) {
				if (check != -898993419) {
					throw new IllegalStateException();
				}

				if (126 != this.ranks[index]) {
					this.ranks[this.ownerIndex * -1998716237] = 125;
					this.headIndex = this.ownerIndex * -632081095;
					this.ranks[index] = 126;
					this.ownerIndex = index * 1726119035;
					return true;
				}

				if (check != -898993419) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.au(" + ')');
		}
	}

	/**
	 * Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown as is
	 * without wrapping. The RuntimeException return type lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
