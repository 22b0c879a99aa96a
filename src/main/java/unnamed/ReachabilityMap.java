/*
 * Checks whether every block index of a CacheResource is either absent or reported valid, and
 * carries two static helpers: one that fills ShapeUtils.flagTable and one that loads a sprite from
 * an archive by group and file name. size is fixed at construction from the store's block count,
 * while count is reset and rebuilt on each check, so checks on one map overwrite each other's
 * count.
 */
package unnamed;

public class ReachabilityMap {
	public static final int MAX_FLAG_TYPE = 9;
	static final int MAX_ENTRIES = 10000;
	final int size;
	int count = 0;
	static final int SIZE_X = 118;
	static final int SIZE_Y = 18;
	final CacheResource store;

	/**
	 * Walks step 0, 128, ..., 1920 (sixteen values), ORs masks chosen by range and writes each
	 * result at ByteIntHandler.chunkCount(step); e.g. step 0 gets 2176|48, step 512 gets 272|1152
	 * and step 1024 gets 1088|48. A check other than -1085579971 returns at the first nonzero
	 * step, leaving later slots unwritten.
	 */
	static void initFlagTable(int check) {
		try {
			ShapeUtils.flagTable[0] = 0;

			for (int step = 0; step < 2048; step += 128) {
				int slot = ByteIntHandler.chunkCount(step, -31939449);
				int flags = 0;
				if (step > 0) {
					if (check != -1085579971) {
						return;
					}

					if (step < 1024) {
						if (-1085579971 != check) {
							throw new IllegalStateException();
						}

						flags |= 272;
					}
				}

				if (step > 512) {
					if (-1085579971 != check) {
						throw new IllegalStateException();
					}

					if (step < 1536) {
						if (-1085579971 != check) {
							throw new IllegalStateException();
						}

						flags |= 1088;
					}
				}

				if (step > 1024) {
					if (-1085579971 != check) {
						throw new IllegalStateException();
					}

					flags |= 544;
				}

				if (step > 1536 || step < 512) {
					flags |= 2176;
				}

				if (0 != step) {
					if (check != -1085579971) {
						return;
					}

					if (1024 == step) {
						if (-1085579971 != check) {
							throw new IllegalStateException();
						}

						flags |= 48;
					}
				} else {
					flags |= 48;
				}

				if (512 != step) {
					if (check != -1085579971) {
						return;
					}

					if (step == 1536) {
						if (check != -1085579971) {
							return;
						}

						flags |= 1152;
					}
				} else {
					flags |= 1152;
				}

				ShapeUtils.flagTable[slot] = flags;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dq.az(" + ')');
		}
	}

	/**
	 * An index counts when its block is absent or valid; both count and size are kept in stored
	 * form and read back through their multipliers for the comparison. An empty store gives size
	 * 0, so the result is true.
	 */
	boolean isEnclosed() {
		this.count = 0;

		for (int i = 0; i < this.size * 597538995; ++i) {
			if (!this.store.isBlockPresent(i, (byte) -81) || this.store.isBlockValid(i, 474098260)) {
				this.count -= 1629045981;
			}
		}

		return count * -2117186421 >= this.size * 597538995;
	}

	/**
	 * name is unused; size is the store's block count, put into stored form.
	 */
	ReachabilityMap(CacheResource store, String name) {
		this.store = store;
		this.size = store.getBlockCount((byte) 48) * -789334405;
	}

	/**
	 * For a non-null map this runs the same counting loop as isEnclosedAt, including its
	 * check-triggered exception.
	 */
	public static boolean isEnclosedStatic(ReachabilityMap map, int check) {
		if (map == null) {
			return map.isEnclosedAt(check);
		} else {
			try {
				map.count = 0;

				for (int i = 0; i < map.size * 597538995; ++i) {
					if (check == 2006532901) {
						throw new IllegalStateException();
					}

					if (map.store.isBlockPresent(i, (byte) -3)) {
						if (check == 2006532901) {
							throw new IllegalStateException();
						}

						if (!map.store.isBlockValid(i, -2046683888)) {
							continue;
						}
					}

					map.count -= 1629045981;
				}

				boolean result;
				if (map.count * -2117186421 >= 597538995 * map.size) {
					if (check == 2006532901) {
						throw new IllegalStateException();
					}

					result = true;
				} else {
					result = false;
				}

				return result;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "dq.ak(" + ')');
			}
		}
	}

	/**
	 * Same counting test as isEnclosed.
	 */
	boolean isFullyEnclosed() {
		this.count = 0;

		for (int i = 0; i < this.size * 597538995; ++i) {
			if (!this.store.isBlockPresent(i, (byte) -96) || this.store.isBlockValid(i, -1366711003)) {
				this.count -= 1629045981;
			}
		}

		return count * -2117186421 >= this.size * 597538995;
	}

	/**
	 * Returns null when the archive has no such group and file (a check of 0 throws instead);
	 * otherwise the group name is resolved to an id first, because the file index is looked up
	 * inside that group.
	 */
	public static GameCanvas loadSprite(Archive3 archive, String group, String file, byte check) {
		try {
			if (!archive.hasEntry(group, file, (byte) 2)) {
				if (check == 0) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int groupId = archive.getEntryId(group, (byte) 1);
				int fileId = archive.getEntryIndex(groupId, file, -932886233);
				return PathSegment2.fromSegment(archive, groupId, fileId, 26832075);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dq.aw(" + ')');
		}
	}

	/**
	 * Skips an index only when its block is present but not valid; every other index adds one to
	 * count. A check of 2006532901 throws IllegalStateException on the first pass.
	 */
	boolean isEnclosedAt(int check) {
		try {
			this.count = 0;

			for (int i = 0; i < this.size * 597538995; ++i) {
				if (check == 2006532901) {
					throw new IllegalStateException();
				}

				if (this.store.isBlockPresent(i, (byte) -3)) {
					if (check == 2006532901) {
						throw new IllegalStateException();
					}

					if (!this.store.isBlockValid(i, -2046683888)) {
						continue;
					}
				}

				this.count -= 1629045981;
			}

			boolean result;
			if (count * -2117186421 >= 597538995 * this.size) {
				if (check == 2006532901) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dq.ak(" + ')');
		}
	}
}
