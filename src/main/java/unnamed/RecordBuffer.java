/*
 * Keeps a reusable list of ClipBox records, where count marks how many leading boxes are live and
 * the boxes after that stay allocated for later appends. Each append overwrites the box at
 * position count through ClipBox.setRegionStatic, and adds a new box only when the list has none
 * spare. The range methods compare two (start, end) pairs for a slot and choose what to record.
 * They may add one pairKey record for a changed end, retag a matching record of the opposite side
 * under freshKey, or add headKey and tailKey records. The merge methods then fold mirrored
 * adjacent head/tail pairs, and the flush methods post every live record with a nonzero tag
 * through Dispatcher.
 */
package unnamed;

import java.util.ArrayList;

public final class RecordBuffer {
	/**
	 * Every use multiplies this by 1454024875, and that product is the tag for records of the B
	 * side of a range.
	 */
	static int tailKey = 2087457283;
	static GameCanvas[] sprites;
	/**
	 * Its product with 406516685 is the tag that a fold in the merge methods writes onto three
	 * boxes of a matched pair.
	 */
	static int groupId = 0;
	/**
	 * Its product with -1148801037 tags the single record added when both starts are equal but the
	 * ends differ.
	 */
	static int pairKey = 1385596455;
	/**
	 * Its product with 1595463999 is the tag given to a record that was retagged in place instead
	 * of appended.
	 */
	static int freshKey = -464033777;
	/**
	 * Every use multiplies this by 656916375, and that product is the tag for records of the A
	 * side of a range.
	 */
	static int headKey = -139632562;
	static final int BLOCK_SIZE = 72;
	/**
	 * Holds ClipBox objects. Only the first count-derived positions are live, and the later boxes
	 * are kept so that appends can reuse them.
	 */
	ArrayList entries;
	/**
	 * Every read multiplies this by -1296622523, and each append adds 772904589. The reset methods
	 * set it back to 0.
	 */
	int count;

	/**
	 * Works out which records to add for one slot from two (start, end) ranges, where a start of
	 * -1 means that side is absent. A check other than 255 aborts the call; some branches throw and
	 * others return silently.
	 */
	void mergeRange(int slot, int startA, int endA, int startB, int endB, short check) {
		try {
			// If both starts are equal and the ends differ, one record stores the change in end.
			// For example, start 5 with endA 3 and endB 7 appends a pairKey record with b = 5 and
			// d = 4. If both starts are -1, control falls through and no branch below adds
			// anything.
			if (startA == startB) {
				if (check != 255) {
					throw new IllegalStateException();
				}

				if (-1 != startA && endB != endA) {
					if (check != 255) {
						throw new IllegalStateException();
					}

					this.appendEntry(-1148801037 * pairKey, slot, -1, startA, -1, endB - endA, 233993873);
					return;
				}
			}

			// Only the B side is present. A live headKey record with the same start and end is
			// turned into a freshKey record for this slot, rather than adding a tailKey record
			// beside it.
			if (-1 == startA) {
				if (check != 255) {
					throw new IllegalStateException();
				}

				if (-1 != startB) {
					if (check != 255) {
						return;
					}

					if (endB > 0) {
						if (check != 255) {
							return;
						}

						boolean found = false;

						// The scan covers only live records, so boxes past count are never
						// matched.
						for (int index = 0; index < -1296622523 * this.count; ++index) {
							if (check != 255) {
								throw new IllegalStateException();
							}

							ClipBox box = (ClipBox) this.entries.get(index);
							// A record matches when its tag product equals the headKey tag, its
							// height product equals startB and its scale product equals endB.
							if (headKey * 656916375 == 353968883 * box.originX) {
								if (check != 255) {
									throw new IllegalStateException();
								}

								if (1618225601 * box.height == startB) {
									if (check != 255) {
										return;
									}

									if (1237466933 * box.scale == endB) {
										if (check != 255) {
											throw new IllegalStateException();
										}

										box.originX = 1595463999 * freshKey;
										box.width = 258387649 * slot;
										box.depth = -350159659;
										box.scale = -1145789213;
										found = true;
										break;
									}
								}
							}
						}

						if (!found) {
							if (check != 255) {
								throw new IllegalStateException();
							}

							// No headKey record matched, so the B range is appended under the
							// tailKey tag.
							this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, -1848276011);
						}

						return;
					}
				}
			}

			// Only the A side is present. This mirrors the branch above with the roles swapped, so
			// it looks for a tailKey record.
			if (-1 != startA) {
				if (check != 255) {
					throw new IllegalStateException();
				}

				if (-1 == startB) {
					if (check != 255) {
						throw new IllegalStateException();
					}

					if (endA > 0) {
						if (check != 255) {
							throw new IllegalStateException();
						}

						boolean found = false;

						for (int index = 0; index < -1296622523 * this.count; ++index) {
							if (check != 255) {
								return;
							}

							ClipBox box = (ClipBox) this.entries.get(index);
							if (box.originX * 353968883 == tailKey * 1454024875) {
								if (check != 255) {
									return;
								}

								if (startA == 1618225601 * box.height && endA == 1237466933 * box.scale) {
									if (check != 255) {
										throw new IllegalStateException();
									}

									box.originX = freshKey * 1595463999;
									box.width = slot * 258387649;
									// Depth takes the old height before the next line overwrites
									// height, so the order of these two writes matters.
									box.depth = box.height * 52381291;
									box.height = 1736513983;
									box.scale = -1145789213;
									found = true;
									break;
								}
							}
						}

						if (!found) {
							if (check != 255) {
								return;
							}

							this.appendEntry(656916375 * headKey, slot, -1, startA, -1, endA, -1961382540);
						}

						return;
					}
				}
			}

			// Both sides are present with different starts, so each side gets its own record, A
			// under headKey and then B under tailKey. Equal starts with equal ends reach this
			// point and add nothing.
			if (-1 != startA) {
				if (check != 255) {
					throw new IllegalStateException();
				}

				if (-1 != startB) {
					if (check != 255) {
						throw new IllegalStateException();
					}

					if (startA != startB) {
						if (check != 255) {
							throw new IllegalStateException();
						}

						this.appendEntry(headKey * 656916375, slot, -1, startA, -1, endA, 342543508);
						this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, -553421982);
					}
				}
			}

			return;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.av(" + ')');
		}
	}

	/**
	 * Runs the same branches as mergeRange without the check argument. For each case it adds
	 * either one pairKey record, one retagged or appended head/tail record, or two records.
	 */
	void insertRange(int slot, int startA, int endA, int startB, int endB) {
		if (startA == startB && -1 != startA && endB != endA) {
			this.appendEntry(-1148801037 * pairKey, slot, -1, startA, -1, endB - endA, -987312717);
		} else {
			if (-1 == startA && -1 != startB && endB > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (headKey * 656916375 == 353968883 * box.originX && 1618225601 * box.height == startB && 1237466933 * box.scale == endB) {
						box.originX = 1595463999 * freshKey;
						box.width = 258387649 * slot;
						box.depth = -350159659;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, -502949557);
				}

				return;
			}

			// Only A is present with a positive end. A tailKey record with the same start and end
			// is retagged to freshKey, and its old height moves to depth before height is
			// replaced.
			if (-1 != startA && -1 == startB && endA > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (box.originX * 353968883 == tailKey * 1454024875 && startA == 1618225601 * box.height && endA == 1237466933 * box.scale) {
						box.originX = freshKey * 1595463999;
						box.width = slot * 258387649;
						box.depth = box.height * 52381291;
						box.height = 1736513983;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(656916375 * headKey, slot, -1, startA, -1, endA, -80799227);
				}

				return;
			}

			if (-1 != startA && -1 != startB && startA != startB) {
				this.appendEntry(headKey * 656916375, slot, -1, startA, -1, endA, -2041107592);
				this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, 356825446);
			}
		}

	}

	/**
	 * Only zeroes count. The boxes stay in the list, and later appends overwrite them.
	 */
	void reset(short tag) {
		try {
			this.count = 0;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ag(" + ')');
		}
	}

	void appendEntry(int key, int slot, int a, int b, int c, int d, int check) {
		try {
			// A new box is added only when every box in the list is already live. When a box is
			// free, the existing one is reused.
			if (this.count * -1296622523 >= this.entries.size()) {
				if (check >= 686797371) {
					throw new IllegalStateException();
				}

				this.entries.add(new ClipBox());
			}

			// The box at the current live position is filled with key, slot, a, b, c and d before
			// count advances, so the new record becomes the last live one.
			ClipBox.setRegionStatic((ClipBox) this.entries.get(-1296622523 * this.count), key, slot, a, b, c, d, (byte) -52);
			this.count += 772904589;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.az(" + ')');
		}
	}

	/**
	 * Posts every live record whose tag product is nonzero through logEntry, with limit passed as
	 * the slot. A check of -210468569 or lower throws at the first live record.
	 */
	void flushEntries(int limit, int check) {
		try {
			for (int index = 0; index < this.count * -1296622523; ++index) {
				if (check <= -210468569) {
					throw new IllegalStateException();
				}

				ClipBox box = (ClipBox) this.entries.get(index);
				if (box.originX * 353968883 != 0) {
					this.logEntry(limit, box, -1611033092);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ah(" + ')');
		}
	}

	/**
	 * Builds a seven-value argument list, which is the slot followed by six box fields each read
	 * through its multiplier. It wraps this in a script made by ScriptHelper.createWithValue(18,
	 * ...) and posts it through Dispatcher.
	 */
	void logEntry(int slot, ClipBox box, int check) {
		try {
			Object[] values = new Object[] { slot, 353968883 * box.originX, -2030412351 * box.originY, 1121378625 * box.width, box.height * 1618225601, 504865667 * box.depth, 1237466933 * box.scale };
			Dispatcher.post(Handle2.wrap(ScriptHelper.createWithValue(18, (byte) 70).setArgs(values, 1849801422), 25737810), 1700864241);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.aw(" + ')');
		}
	}

	/**
	 * Adds n fresh boxes without changing count, so they become spare capacity. An n of zero or
	 * less adds nothing.
	 */
	void allocate(int n) {
		for (int index = 0; index < n; ++index) {
			this.entries.add(new ClipBox());
		}

	}

	/**
	 * Runs the same merge as mergeAdjacent. A check of 14 or more throws once the scan reaches a
	 * second record.
	 */
	public static void compactRuns(RecordBuffer buf, byte check) {
		if (buf == null) {
			buf.sortRuns(check);
		} else {
			try {
				boolean changed;
				do {
					changed = false;
					int pairId = -1;
					int pairIndex = -1;
					int firstHeight = -1;
					int secondHeight = -1;

					// The scan starts at 1 so that each step pairs a record with the one before
					// it. With fewer than two live records, no pass does anything.
					for (int index = 1; index < buf.count * -1296622523; ++index) {
						if (check >= 14) {
							throw new IllegalStateException();
						}

						ClipBox current = (ClipBox) buf.entries.get(index);
						ClipBox previous = (ClipBox) buf.entries.get(index - 1);
						if (-1 == pairId && previous.originX * 353968883 == 656916375 * headKey && tailKey * 1454024875 == current.originX * 353968883 && -2030412351 * previous.originY == -2030412351 * current.originY) {
							pairId = -2030412351 * current.originY;
							pairIndex = index;
							firstHeight = 1618225601 * previous.height;
							secondHeight = current.height * 1618225601;
						} else if (-1 != pairId && 353968883 * previous.originX == headKey * 656916375 && 353968883 * current.originX == tailKey * 1454024875 && -2030412351 * previous.originY == -2030412351 * current.originY && 1618225601 * previous.height == secondHeight && 1618225601 * current.height == firstHeight) {
							ClipBox pairSecond = (ClipBox) buf.entries.get(pairIndex);
							ClipBox pairFirst = (ClipBox) buf.entries.get(pairIndex - 1);
							pairFirst.originX = 406516685 * groupId;
							pairSecond.originX = groupId * 406516685;
							current.originX = groupId * 406516685;
							previous.originX = freshKey * 1595463999;
							previous.width = -1738548095 * pairFirst.originY;
							previous.depth = 52381291 * pairFirst.height;
							previous.scale = -1145789213;
							changed = true;
							break;
						}
					}
				} while (changed);

				if (check >= 14) {
					throw new IllegalStateException();
				}
			} catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "dv.ae(" + ')');
			}
		}
	}

	public static void logEntryTo(RecordBuffer buf, int slot, ClipBox box) {
		if (buf == null) {
			buf.allocateEntries(slot, slot);
		} else {
			// Posts the same seven-value list that logEntry builds for this slot and box.
			Object[] values = new Object[] { slot, 353968883 * box.originX, -2030412351 * box.originY, 1121378625 * box.width, box.height * 1618225601, 504865667 * box.depth, 1237466933 * box.scale };
			Dispatcher.post(Handle2.wrap(ScriptHelper.createWithValue(18, (byte) -73).setArgs(values, 1146017072), -1524253707), 2030348168);
		}
	}

	/**
	 * Posts the same seven-value list as logEntry, without the check argument.
	 */
	void logRecord(int slot, ClipBox box) {
		Object[] values = new Object[] { slot, 353968883 * box.originX, -2030412351 * box.originY, 1121378625 * box.width, 1618225601 * box.height, 504865667 * box.depth, 1237466933 * box.scale };
		Dispatcher.post(Handle2.wrap(ScriptHelper.createWithValue(18, (byte) -60).setArgs(values, 1163360723), 1234504384), 1268805182);
	}

	/**
	 * Adds n spare boxes and leaves count unchanged.
	 */
	void allocateSlots(int n) {
		for (int index = 0; index < n; ++index) {
			this.entries.add(new ClipBox());
		}

	}

	public static void flushAll(RecordBuffer buf, int tag) {
		if (buf == null) {
			buf.mergeRuns();
		} else {
			// Each live record with a nonzero tag product is posted, and the tag argument is
			// passed as its slot.
			for (int index = 0; index < buf.count * -1296622523; ++index) {
				ClipBox box = (ClipBox) buf.entries.get(index);
				if (box.originX * 353968883 != 0) {
					buf.logEntry(tag, box, 946968736);
				}
			}

		}
	}

	/**
	 * Empties the buffer logically by zeroing count. The boxes are kept for reuse.
	 */
	void clear() {
		this.count = 0;
	}

	/**
	 * A pass remembers the first adjacent headKey-then-tailKey pair that shares an originY, along
	 * with its two heights. A later adjacent pair of the same kinds, whose own originY values
	 * agree and whose heights are those two in swapped order, is then folded. For example, heads
	 * and tails with heights 10,20 then 20,10 fold at the second pair.
	 */
	void mergeAdjacent() {
		boolean changed;
		do {
			changed = false;
			int pairId = -1;
			int pairIndex = -1;
			int firstHeight = -1;
			int secondHeight = -1;

			for (int index = 1; index < this.count * -1296622523; ++index) {
				ClipBox current = (ClipBox) this.entries.get(index);
				ClipBox previous = (ClipBox) this.entries.get(index - 1);
				// Only the first matching pair in each pass is remembered, because pairId stays
				// set afterwards.
				if (-1 == pairId && previous.originX * 353968883 == 656916375 * headKey && tailKey * 1454024875 == current.originX * 353968883 && -2030412351 * previous.originY == -2030412351 * current.originY) {
					pairId = -2030412351 * current.originY;
					pairIndex = index;
					firstHeight = 1618225601 * previous.height;
					secondHeight = current.height * 1618225601;
				} else if (-1 != pairId && 353968883 * previous.originX == headKey * 656916375 && 353968883 * current.originX == tailKey * 1454024875 && -2030412351 * previous.originY == -2030412351 * current.originY && 1618225601 * previous.height == secondHeight && 1618225601 * current.height == firstHeight) {
					ClipBox pairSecond = (ClipBox) this.entries.get(pairIndex);
					ClipBox pairFirst = (ClipBox) this.entries.get(pairIndex - 1);
					// On a fold, the first pair and the later tail are tagged with groupId. The
					// later head becomes a freshKey record whose width comes from the first pair's
					// originY and whose depth comes from the first pair's height.
					pairFirst.originX = 406516685 * groupId;
					pairSecond.originX = groupId * 406516685;
					current.originX = groupId * 406516685;
					previous.originX = freshKey * 1595463999;
					previous.width = -1738548095 * pairFirst.originY;
					previous.depth = 52381291 * pairFirst.height;
					previous.scale = -1145789213;
					changed = true;
					// The tags have just changed, so the scan restarts from the beginning. It
					// repeats until a pass makes no fold.
					break;
				}
			}
		} while (changed);

	}

	/**
	 * Returns null if the region file is not loaded. If the data bytes are missing, it returns
	 * null only when check is above 16711935 and throws otherwise. Caches are cleared only after a
	 * renderer has been built.
	 */
	public static Cache3 decodeSegment(Archive3 index, Archive3 data, int group, int file, int check) {
		try {
			// The index archive has to report the region file as loaded before the data archive is
			// read.
			boolean loaded = TileGrid.loadRegionFile(index, group, file, (byte) -109);
			if (!loaded) {
				return null;
			} else {
				byte[] bytes = data.getFile(group, file, 584982574);
				if (null == bytes) {
					if (check <= 16711935) {
						throw new IllegalStateException();
					} else {
						return null;
					}
				} else {
					// The renderer is built from the file bytes plus the static arrays in
					// SpriteLoader2 and LookupTable.data, so those arrays must already be filled.
					Cache3 renderer = new Cache3(bytes, SpriteLoader2.offsetsX, SpriteLoader2.offsetsY, SpriteLoader2.widths, SpriteLoader2.heights, SpriteLoader2.palette, LookupTable.data);
					CacheUtil.clearCaches((byte) -68);
					return renderer;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ae(" + ')');
		}
	}

	/**
	 * Runs the same branches as insertRange with the same arguments, and differs only in the check
	 * values passed to appendEntry.
	 */
	void addRangeChecked(int slot, int startA, int endA, int startB, int endB) {
		if (startA == startB && -1 != startA && endB != endA) {
			this.appendEntry(-1148801037 * pairKey, slot, -1, startA, -1, endB - endA, -866914202);
		} else {
			if (-1 == startA && -1 != startB && endB > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (headKey * 656916375 == 353968883 * box.originX && 1618225601 * box.height == startB && 1237466933 * box.scale == endB) {
						box.originX = 1595463999 * freshKey;
						box.width = 258387649 * slot;
						box.depth = -350159659;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, -474899707);
				}

				return;
			}

			if (-1 != startA && -1 == startB && endA > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (box.originX * 353968883 == tailKey * 1454024875 && startA == 1618225601 * box.height && endA == 1237466933 * box.scale) {
						box.originX = freshKey * 1595463999;
						box.width = slot * 258387649;
						box.depth = box.height * 52381291;
						box.height = 1736513983;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(656916375 * headKey, slot, -1, startA, -1, endA, 651233343);
				}

				return;
			}

			if (-1 != startA && -1 != startB && startA != startB) {
				this.appendEntry(headKey * 656916375, slot, -1, startA, -1, endA, -216074084);
				this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, 355668164);
			}
		}

	}

	/**
	 * Runs the same branches as insertRange. It adds one pairKey record, retags or appends one
	 * head or tail record, or adds both records.
	 */
	void addRangeSafe(int slot, int startA, int endA, int startB, int endB) {
		if (startA == startB && -1 != startA && endB != endA) {
			this.appendEntry(-1148801037 * pairKey, slot, -1, startA, -1, endB - endA, -755147169);
		} else {
			if (-1 == startA && -1 != startB && endB > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (headKey * 656916375 == 353968883 * box.originX && 1618225601 * box.height == startB && 1237466933 * box.scale == endB) {
						box.originX = 1595463999 * freshKey;
						box.width = 258387649 * slot;
						box.depth = -350159659;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, -1578885664);
				}

				return;
			}

			if (-1 != startA && -1 == startB && endA > 0) {
				boolean found = false;

				for (int index = 0; index < -1296622523 * this.count; ++index) {
					ClipBox box = (ClipBox) this.entries.get(index);
					if (box.originX * 353968883 == tailKey * 1454024875 && startA == 1618225601 * box.height && endA == 1237466933 * box.scale) {
						box.originX = freshKey * 1595463999;
						box.width = slot * 258387649;
						box.depth = box.height * 52381291;
						box.height = 1736513983;
						box.scale = -1145789213;
						found = true;
						break;
					}
				}

				if (!found) {
					this.appendEntry(656916375 * headKey, slot, -1, startA, -1, endA, -1435067103);
				}

				return;
			}

			if (-1 != startA && -1 != startB && startA != startB) {
				this.appendEntry(headKey * 656916375, slot, -1, startA, -1, endA, -165128923);
				this.appendEntry(tailKey * 1454024875, slot, -1, startB, -1, endB, 678177101);
			}
		}

	}

	/**
	 * Runs the same fold as mergeAdjacent, repeating full scans until a pass makes no change.
	 */
	void mergeRuns() {
		boolean changed;
		do {
			changed = false;
			int pairId = -1;
			int pairIndex = -1;
			int firstHeight = -1;
			int secondHeight = -1;

			for (int index = 1; index < this.count * -1296622523; ++index) {
				ClipBox current = (ClipBox) this.entries.get(index);
				ClipBox previous = (ClipBox) this.entries.get(index - 1);
				if (-1 == pairId && previous.originX * 353968883 == 656916375 * headKey && tailKey * 1454024875 == current.originX * 353968883 && -2030412351 * previous.originY == -2030412351 * current.originY) {
					pairId = -2030412351 * current.originY;
					pairIndex = index;
					firstHeight = 1618225601 * previous.height;
					secondHeight = current.height * 1618225601;
				} else if (-1 != pairId && 353968883 * previous.originX == headKey * 656916375 && 353968883 * current.originX == tailKey * 1454024875 && previous.originY * -2030412351 == -2030412351 * current.originY && 1618225601 * previous.height == secondHeight && 1618225601 * current.height == firstHeight) {
					ClipBox pairSecond = (ClipBox) this.entries.get(pairIndex);
					ClipBox pairFirst = (ClipBox) this.entries.get(pairIndex - 1);
					pairFirst.originX = 406516685 * groupId;
					pairSecond.originX = groupId * 406516685;
					current.originX = groupId * 406516685;
					previous.originX = freshKey * 1595463999;
					previous.width = -1738548095 * pairFirst.originY;
					previous.depth = 52381291 * pairFirst.height;
					previous.scale = -1145789213;
					changed = true;
					break;
				}
			}
		} while (changed);

	}

	/**
	 * Does what appendRecord does on the given buffer. The six arguments fill the box in the order
	 * that appendEntry passes key, slot, a, b, c and d.
	 */
	public static void appendTo(RecordBuffer buf, int slot, int a, int b, int c, int d, int e) {
		if (buf.count * -1296622523 >= buf.entries.size()) {
			buf.entries.add(new ClipBox());
		}

		ClipBox.setRegionStatic((ClipBox) buf.entries.get(-1296622523 * buf.count), slot, a, b, c, d, e, (byte) -54);
		buf.count += 772904589;
	}

	/**
	 * A check of 1901211938 returns before any box is added.
	 */
	public static void preallocate(RecordBuffer buf, int n, int check) {
		if (buf == null) {
			buf.allocateEntries(n, n);
		}

		try {
			// The constructor passes a check value other than the early-return value, so all n
			// boxes are added.
			for (int index = 0; index < n; ++index) {
				if (check == 1901211938) {
					return;
				}

				buf.entries.add(new ClipBox());
			}

		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ak(" + ')');
		}
	}

	/**
	 * Starts with count 0 and ten spare boxes, so the first ten appends need no new allocation.
	 */
	RecordBuffer() {
		this.entries = new ArrayList(10);
		this.count = 0;
		preallocate(this, 10, -1556031456);
	}

	/**
	 * Drops all live records by zeroing count and keeps the boxes.
	 */
	void truncate() {
		this.count = 0;
	}

	/**
	 * Posts the same seven-value list as logEntry for this slot and box.
	 */
	void logRecordAt(int slot, ClipBox box) {
		Object[] values = new Object[] { slot, 353968883 * box.originX, -2030412351 * box.originY, 1121378625 * box.width, box.height * 1618225601, 504865667 * box.depth, box.scale * 1237466933 };
		Dispatcher.post(Handle2.wrap(ScriptHelper.createWithValue(18, (byte) -16).setArgs(values, 2134286660), 574804865), 1368396711);
	}

	/**
	 * Like reset and clear, this only zeroes count.
	 */
	void rewind() {
		this.count = 0;
	}

	/**
	 * Finds the field description for id through Widget2.locate and reads its index, low bit and
	 * high bit. It shifts SortableEntry.indexTable[index] right by the low bit and masks the
	 * result with PackedBitSet.powersOfTwo at highBit - lowBit. If highBit is below lowBit, the
	 * negative index throws, and that error is wrapped.
	 */
	public static int extractBits(int id, byte check) {
		try {
			Engine field = Widget2.locate(id, 1425659899);
			int index = 2041933517 * field.index;
			int lowBit = 316985927 * field.lowBit;
			int highBit = -384013537 * field.highBit;
			int mask = PackedBitSet.powersOfTwo[highBit - lowBit];
			return SortableEntry.indexTable[index] >> lowBit & mask;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ag(" + ')');
		}
	}

	public static void flushRecords(RecordBuffer buf, int tag) {
		if (buf == null) {
			buf.appendEntry(tag, tag, tag, tag, tag, tag, tag);
		} else {
			// Posts each live record with a nonzero tag, using tag as its slot. It leaves count
			// and the list unchanged.
			for (int index = 0; index < buf.count * -1296622523; ++index) {
				ClipBox box = (ClipBox) buf.entries.get(index);
				if (box.originX * 353968883 != 0) {
					buf.logEntry(tag, box, 1854778859);
				}
			}

		}
	}

	/**
	 * Fills the next live box with the six values and advances count, adding a box first only when
	 * none is spare.
	 */
	void appendRecord(int a, int b, int c, int d, int e, int f) {
		if (this.count * -1296622523 >= this.entries.size()) {
			this.entries.add(new ClipBox());
		}

		ClipBox.setRegionStatic((ClipBox) this.entries.get(-1296622523 * this.count), a, b, c, d, e, f, (byte) -98);
		this.count += 772904589;
	}

	public static void clearAndFlush(RecordBuffer buf, int tag) {
		if (buf == null) {
			buf.clear();
		} else {
			// The non-null path only posts the live records with nonzero tags. It does not zero
			// count.
			for (int index = 0; index < buf.count * -1296622523; ++index) {
				ClipBox box = (ClipBox) buf.entries.get(index);
				if (box.originX * 353968883 != 0) {
					buf.logEntry(tag, box, -655476664);
				}
			}

		}
	}

	/**
	 * Returns what IntField.pollBuffer gives for id, with false passed as its second argument.
	 */
	public static byte[] loadBytes(int id, int check) {
		try {
			return IntField.pollBuffer(id, false, -1632983877);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ag(" + ')');
		}
	}

	/**
	 * A check of 1901211938 returns before any box is added.
	 */
	void allocateEntries(int n, int check) {
		try {
			for (int index = 0; index < n; ++index) {
				if (check == 1901211938) {
					return;
				}

				this.entries.add(new ClipBox());
			}

		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ak(" + ')');
		}
	}

	/**
	 * Repeats until a full pass makes no change. A check of 14 or more throws once the scan reaches
	 * a second record.
	 */
	void sortRuns(byte check) {
		try {
			boolean changed;
			do {
				changed = false;
				int pairId = -1;
				int pairIndex = -1;
				int firstHeight = -1;
				int secondHeight = -1;

				for (int index = 1; index < this.count * -1296622523; ++index) {
					if (check >= 14) {
						throw new IllegalStateException();
					}

					ClipBox current = (ClipBox) this.entries.get(index);
					ClipBox previous = (ClipBox) this.entries.get(index - 1);
					if (-1 == pairId && previous.originX * 353968883 == 656916375 * headKey && tailKey * 1454024875 == current.originX * 353968883 && -2030412351 * previous.originY == -2030412351 * current.originY) {
						pairId = -2030412351 * current.originY;
						pairIndex = index;
						firstHeight = 1618225601 * previous.height;
						secondHeight = current.height * 1618225601;
					} else if (-1 != pairId && 353968883 * previous.originX == headKey * 656916375 && 353968883 * current.originX == tailKey * 1454024875 && -2030412351 * previous.originY == -2030412351 * current.originY && 1618225601 * previous.height == secondHeight && 1618225601 * current.height == firstHeight) {
						ClipBox pairSecond = (ClipBox) this.entries.get(pairIndex);
						ClipBox pairFirst = (ClipBox) this.entries.get(pairIndex - 1);
						pairFirst.originX = 406516685 * groupId;
						pairSecond.originX = groupId * 406516685;
						current.originX = groupId * 406516685;
						previous.originX = freshKey * 1595463999;
						previous.width = -1738548095 * pairFirst.originY;
						previous.depth = 52381291 * pairFirst.height;
						previous.scale = -1145789213;
						changed = true;
						break;
					}
				}
			} while (changed);

			if (check >= 14) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "dv.ae(" + ')');
		}
	}
}
