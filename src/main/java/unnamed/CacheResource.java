/*
 * Keeps one archive's index and per-group data in step with two local stores and a remote loader.
 * A caller first sets the expected index crc and version through setExpectations or one of its
 * same-bodied variants, which either schedules a read of the index from indexStore or asks loader
 * for it. Index bytes come back through the receive methods (from a store) or
 * applyBlock/applyBlockData (from loader); once they pass the CRC, format and version checks,
 * Archive3.loadBytes parses them and queueAllRequests queues one groupStore read per non-empty
 * group. Each group's bytes are then checked against crcs and hashes to set blockValid, and the
 * progress methods combine blocks, blockValid and loader progress into percentages. The static
 * crc32 is shared by every instance, and only onBlockReceived locks it while using it.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * Archive whose index and groups come from a local store or from loader. An index arrives from
 * indexStore, groups from groupStore, and either may be re-requested from loader. A group counts as
 * usable only once its CRC32 and trailer match the index, or once it has been written back to
 * groupStore.
 */
public class CacheResource extends Archive3 {

	/**
	 * Asked for bytes whenever a store lacks them or they fail a check; it also reports per-group
	 * and per-archive progress through progressFor and receives the removeNode calls.
	 */
	SocketHolder loader;

	/**
	 * Held in scaled form: the constructor stores it times 1370557897 and every read uses
	 * archiveId * -1801806727, so a new write must keep the same scaling as the constructor.
	 */
	int archiveId;

	/**
	 * Written by the constructor; the other state writes in this class use raw constants instead
	 * of these names.
	 */
	static final int STATE_IDLE = 0;

	/**
	 * Compared against state * 94801405 by isReady and the percent methods, and the index receive
	 * paths refuse new index bytes when it matches.
	 */
	static final int STATE_DONE = 1;

	/**
	 * With prefetch set, a state that reads as this value makes the percent methods report 100.
	 */
	static final int STATE_EMPTY = 2;

	static final byte flag_text = 0;

	/**
	 * Only consulted by the percent methods, where it lets STATE_EMPTY count as complete.
	 */
	boolean prefetch;

	boolean keepAlive = false;

	/**
	 * Expected CRC32 of the whole index bytes; stored as crcValue * 70455723 and compared as crc *
	 * 1646223619.
	 */
	int crc;

	/**
	 * Local store for group bytes; when null, groups are always fetched from loader and
	 * queueAllRequests sets state at once.
	 */
	EntryStore groupStore;

	/**
	 * Local store for the index; the receive methods treat bytes whose source is this exact object
	 * as index bytes and everything else as group bytes.
	 */
	EntryStore indexStore;

	static final int MAX_CACHE_BLOCKS = 200;

	/**
	 * Volatile and scaled: written with raw constants and read as state * 94801405 (applyBlockData
	 * reads it with a different multiplier).
	 */
	volatile int state;

	/**
	 * Set once in the static block below; when false, onBlockReceived checks that a retained group
	 * is not already held.
	 */
	private static final boolean assertionsOff;

	/**
	 * When set, a group that fails its check is re-requested from loader even if the read was not
	 * meant to be retained.
	 */
	boolean reportErrors;

	/**
	 * One flag per group, replaced by a fresh all-false array each time an index is parsed; null
	 * until then, which is why the load methods test it for null.
	 */
	volatile boolean[] blockValid;

	static final int MAX_REQUESTS = 200;

	/**
	 * Shared by all instances, so each use resets it before updating; only onBlockReceived holds
	 * its monitor while computing.
	 */
	static CRC32 crc32 = new CRC32();

	/**
	 * Written as i * 239067233 and read as pendingIndex * -768949343; the queue loops reset it to
	 * -239067233 and then test its read value against -1 to see whether any group was queued.
	 */
	int pendingIndex;

	/**
	 * Version the parsed index must carry; a format 5 index has no version field and is compared
	 * as 0.
	 */
	int expectedVersion;

	/**
	 * True when findBlock returns data for index.
	 */
	public static boolean isCachedStatic(CacheResource resource, int index) {
		if (resource == null) {
			resource.applyRange(index, index, index);
		}
		return resource.findBlock(index, (byte) 52) != null;
	}

	/**
	 * Empties every per-group table inherited from Archive3 and writes a raw state value, so later
	 * group lookups see zero groups.
	 */
	void clearBlocks(byte guard) {
		try {
			state = -1411420502;
			versions = new int[0];
			crcs = new int[0];
			hashes = new int[0];
			counts = new int[0];
			indices = new int[0][];
			blocks = new Object[0];
			groups = new Object[0][];
		} catch (RuntimeException runtime) {
			// Any runtime failure is rethrown through ErrorHelper.wrapException with a fixed tag;
			// the other wrapped methods follow the same pattern.
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ae(").append(')').toString());
		}
	}

	/**
	 * Called right after an index is parsed; every call in this class passes a guard other than
	 * 1639190925, the only value that aborts it.
	 */
	void queueAllRequests(int guard) {
		try {
			// Sized to the freshly parsed blocks table, so all validity from a previous index is
			// dropped.
			blockValid = new boolean[blocks.length];
			for (int i = 0; i < blockValid.length; i++) {
				if (guard == 1639190925) {
					throw new IllegalStateException();
				}
				blockValid[i] = false;
			}
			// Without a groupStore there are no reads to wait for, so the loaded state is written
			// at once.
			if (groupStore == null) {
				state = -705710251;
				return;
			}
			pendingIndex = -239067233;
			for (int i = 0; i < blockValid.length; i++) {
				if (guard == 1639190925)
					return;
				// Groups with counts[i] of zero are never requested and never counted in the
				// percent methods.
				if (counts[i] > 0) {
					if (guard == 1639190925)
						return;
					EntryStore store = groupStore;

					ArchiveRequest request = new ArchiveRequest();
					request.offset = -1024334913;
					request.hash = i;
					request.cursor = store;
					request.owner = this;

					// Submission holds RequestQueue.queue's monitor, and LocationDef.startWorker
					// is called after each submit.
					synchronized (RequestQueue.queue) {

						RequestQueue.queue.submit(request);
					}
					LocationDef.startWorker(-365217009);
					// Overwritten on every queued group, so it ends holding the last one; with
					// counts {0,3,0,2} reads are queued for groups 1 and 3 and pendingIndex is
					// last written from i = 3.
					pendingIndex = i * 239067233;
				}
			}
			// Reached with the reset value only when no group had counts[i] > 0, in which case
			// nothing will arrive to set state later.
			if (pendingIndex * -768949343 == -1) {
				if (guard == 1639190925) {
					throw new IllegalStateException();
				}
				state = -705710251;
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.as(").append(')').toString());
		}
	}

	/**
	 * Presence test through findBlock; same body as hasBlockData and hasCachedBlock apart from the
	 * byte passed.
	 */
	public boolean isCached(int index) {
		return findBlock(index, (byte) 81) != null;
	}

	/**
	 * Static form of onBlockData acting on resource: source decides whether data is the index or
	 * the group numbered index.
	 */
	public static void storeVerifiedBlock(CacheResource resource, EntryStore source, int index, byte[] data,
			boolean retain) {
		if (resource.indexStore == source) {
			// A second index after state reads as STATE_DONE is refused by throwing rather than
			// being parsed again.
			if (STATE_DONE * 1 == 1225479077 * resource.state) {
				throw new RuntimeException();
			}
			// A null read means indexStore had no copy, so the index is asked of loader with the
			// expected crc.
			if (data == null) {
				SocketHolder.enqueueRequest(resource.loader, resource, 201272883 * ZoomLevel.LEVEL_MAX.value,
						-1801806727 * resource.archiveId, resource.crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			crc32.reset();
			crc32.update(data, 0, data.length);
			// The CRC covers all of the raw compressed bytes; a mismatch re-requests rather than
			// throwing.
			if ((int) crc32.getValue() != 1646223619 * resource.crc) {
				SocketHolder.enqueueRequest(resource.loader, resource, 201272883 * ZoomLevel.LEVEL_MAX.value,
						resource.archiveId * -1801806727, resource.crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			// Only the decompressed copy is read for format and version; loadBytes below is given
			// the original data.
			ByteBuffer buffer = new ByteBuffer(VarpStore.decompress(data, -483604106));
			int format = buffer.readUByte((byte) 19);
			// Formats 5, 6 and 7 are accepted; anything else throws with the format, archive id
			// and index joined by commas.
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + resource.archiveId * -1801806727 + "," + index);
			}
			int version = 0;
			if (format >= 6) {
				version = buffer.readInt((byte) 3);
			}
			// A version mismatch, for example expectedVersion reading 3 while the index says 2,
			// re-requests from loader.
			if (101244931 * resource.expectedVersion != version) {
				SocketHolder.enqueueRequest(resource.loader, resource, ZoomLevel.LEVEL_MAX.value * 201272883,
						resource.archiveId * -1801806727, 1646223619 * resource.crc, (byte) 0, true, 1041178105);
				return;
			}
			Archive3.loadBytes(resource, data, -1758388174);
			resource.queueAllRequests(2106582182);
		} else {
			// A non-retained read of the last queued group sets state even when its check below
			// fails.
			if (!retain && resource.pendingIndex * -768949343 == index) {
				resource.state = -705710251;
			}
			// Data of four bytes or fewer cannot hold a trailer and is handled like a missing
			// group.
			if (null != data && data.length > 4) {
				crc32.reset();
				// CRC over everything but the last four bytes; the trailer is those four bytes
				// read big-endian, so 12 34 56 78 gives 0x12345678, whatever the order of the
				// additions.
				crc32.update(data, 0, data.length - 4);
				int checksum = (int) crc32.getValue();
				int trailer = 0;
				trailer += (data[data.length - 1] & 0xff);
				trailer += ((data[data.length - 3] & 0xff) << 16);
				trailer += ((data[data.length - 4] & 0xff) << 24);
				trailer += ((data[data.length - 2] & 0xff) << 8);
				// On a first mismatch the check retries with a two-byte trailer: CRC over all but
				// the last two bytes, trailer from those two, so 56 78 gives 0x5678.
				if (resource.crcs[index] != checksum || trailer != resource.hashes[index]) {
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					checksum = (int) crc32.getValue();

					trailer = 0;

					trailer += ((data[data.length - 2] & 0xff) << 8);
					trailer += (data[data.length - 1] & 0xff);
				}
				// Both checks failed: the group is marked invalid and is re-requested only when
				// reportErrors or retain is set.
				if (resource.crcs[index] != checksum || trailer != resource.hashes[index]) {
					resource.blockValid[index] = false;
					if (resource.reportErrors || retain) {
						SocketHolder.enqueueRequest(resource.loader, resource, resource.archiveId * -1801806727,
								index, resource.crcs[index], (byte) 4, retain, 1041178105);
					}
					return;
				}
				resource.blockValid[index] = true;
				if (retain) {
					Object block;
					if (data == null) {
						block = null;
					} else if (data.length > 136) {
						ByteBlock compressed = new CompressedBlock();
						compressed.putBytes(data, (byte) -6);
						block = compressed;
					} else {
						block = data;
					}
					resource.blocks[index] = block;
				}
			} else {
				resource.blockValid[index] = false;
				if (resource.reportErrors || retain) {
					SocketHolder.enqueueRequest(resource.loader, resource, resource.archiveId * -1801806727,
							index, resource.crcs[index], (byte) 4, retain, 1041178105);
				}
			}
		}
	}

	@Override
	void queueLoad(int index, int guard) {
		try {
			if (groupStore != null) {
				if (guard == -829071092) {
					throw new IllegalStateException();
				}
				if (null != blockValid) {
					if (guard == -829071092) {
						return;
					}
					if (blockValid[index]) {
						ArchiveIndex.scheduleRead(index, groupStore, this, 423360065);
						return;
					}
				}
			}
			SocketHolder.enqueueRequest(loader, this, -1801806727 * archiveId, index, crcs[index], (byte) 4,
					true, 1041178105);
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.av(").append(')').toString());
		}
	}

	/**
	 * Averages getBlockProgress over groups with counts[i] > 0: with three such groups at 100, 50
	 * and 0, total is 300, progress 150, result 50.
	 */
	public int getPercentComplete(int guard) {
		try {
			int total = 0;
			int progress = 0;
			for (int i = 0; i < blocks.length; i++) {
				if (counts[i] > 0) {
					// A guard at or below 1699165388 throws as soon as any non-empty group exists,
					// so callers must pass a larger value.
					if (guard <= 1699165388) {
						throw new IllegalStateException();
					}
					total += 100;
					progress += getBlockProgress(i, -8656200);
				}
			}
			// An archive with no non-empty groups reports 100 instead of dividing by zero.
			if (total == 0) {
				if (guard <= 1699165388) {
					throw new IllegalStateException();
				}
				return 100;
			}
			return progress * 100 / total;
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.au(").append(')').toString());
		}
	}

	/**
	 * Handles bytes delivered by loader; guard must be below 2 on every path that checks it, or it
	 * throws.
	 */
	void applyBlock(int index, byte[] data, boolean isIndex, boolean retain, byte guard) {
		try {
			if (isIndex) {
				if (guard >= 2) {
					throw new IllegalStateException();
				}
				// Index bytes are refused once the archive reads as done.
				if (STATE_DONE == 94801405 * state) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				// The index is queued for writing to indexStore before it is parsed, so the next
				// start can read it locally.
				if (indexStore != null) {
					StatusCode.enqueueRequest(archiveId * -1801806727, data, indexStore, (byte) 117);
				}
				Archive3.loadBytes(this, data, -1758388174);
				queueAllRequests(-936468145);
			} else {
				// The last four bytes of data are overwritten with hashes[index] big-endian, so
				// the buffer must reserve them; with hashes[index] = 0x0A0B0C0D they become 0A 0B
				// 0C 0D, which the four-byte check in the receive methods reads back unchanged.
				data[data.length - 4] = (byte) (hashes[index] >> 24);
				data[data.length - 3] = (byte) (hashes[index] >> 16);
				data[data.length - 2] = (byte) (hashes[index] >> 8);
				data[data.length - 1] = (byte) (hashes[index]);
				if (groupStore != null) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					StatusCode.enqueueRequest(index, data, groupStore, (byte) 125);
					// Validity is set only when a groupStore copy is queued; without a groupStore
					// the flag is left as it was.
					blockValid[index] = true;
				}
				// Without retain the group is not kept in memory and getBlockProgress relies on
				// blockValid or loader.
				if (retain) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					Object block;
					if (data == null) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						block = null;
					} else if (data.length > 136) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						ByteBlock compressed = new CompressedBlock();
						compressed.putBytes(data, (byte) -20);
						block = compressed;
					} else {
						block = data;
					}
					blocks[index] = block;
				}
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.aw(").append(')').toString());
		}
	}

	/**
	 * Same result as isCached, but a guard of 1 or more throws when the group is present.
	 */
	public boolean isBlockPresent(int index, byte guard) {
		try {
			boolean present;
			if (findBlock(index, (byte) 97) != null) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				present = true;
			} else {
				present = false;
			}
			return present;
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.al(").append(')').toString());
		}
	}

	@Override
	public int getBlockProgress(int index, int guard) {
		try {
			if (null != blocks[index]) {
				return 100;
			} else if (blockValid[index]) {
				// The blockValid branch throws unless guard is exactly -8656200, the value every
				// percent method in this class passes.
				if (guard != -8656200) {
					throw new IllegalStateException();
				}
				return 100;
			} else {
				return loader.progressFor(-1801806727 * archiveId, index, 2084810070);
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ar(").append(')').toString());
		}
	}

	/**
	 * Returns the same test as isReady; index plays no part in the result.
	 */
	public static boolean isStateReady(CacheResource resource, int index) {
		if (resource == null) {
			resource.hasBlockData(index);
		}
		boolean ready;
		try {
			ready = STATE_DONE * 1 == resource.state * 94801405;
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ak(").append(')').toString());
		}
		return ready;
	}

	/**
	 * Same body as clearBlocks, clearBuffers, initBuffers and emptyBuffers, without the exception
	 * wrapping.
	 */
	void resetBuffers() {
		state = -1411420502;
		versions = new int[0];
		crcs = new int[0];
		hashes = new int[0];
		counts = new int[0];
		indices = new int[0][];
		blocks = new Object[0];
		groups = new Object[0][];
	}

	/**
	 * Passes this archive's id and the group to loader.removeNode with byte 24; requestUrgent,
	 * requestLow, sendRequest and sendNotify differ only in that byte.
	 */
	public void requestFile(int index) {
		loader.removeNode(archiveId * -1801806727, index, (byte) 24);
	}

	/**
	 * Stores bytes that came from loader. For an index: written to indexStore if present, parsed,
	 * then group reads queued. For a group: the trailer is written, the group is saved to
	 * groupStore and marked valid, and it is kept in memory only if retain.
	 */
	void applyBlockData(int index, byte[] data, boolean isIndex, boolean retain) {
		if (isIndex) {
			// Index bytes are refused once state reads as STATE_DONE, as in the receive
			// methods.
			if (STATE_DONE * 1 == 1100058562 * state) {
				throw new RuntimeException();
			}
			if (indexStore != null) {
				StatusCode.enqueueRequest(archiveId * -1801806727, data, indexStore, (byte) 16);
			}
			Archive3.loadBytes(this, data, -1758388174);
			queueAllRequests(-206648204);
		} else {
			// As in applyBlock, the trailing four bytes are replaced by hashes[index] so the
			// stored copy passes the four-byte check on a later read.
			data[data.length - 4] = (byte) (hashes[index] >> 24);
			data[data.length - 3] = (byte) (hashes[index] >> 16);
			data[data.length - 2] = (byte) (hashes[index] >> 8);
			data[data.length - 1] = (byte) (hashes[index]);
			if (groupStore != null) {
				StatusCode.enqueueRequest(index, data, groupStore, (byte) 33);
				blockValid[index] = true;
			}
			if (retain) {
				Object block;
				if (data == null) {
					block = null;
				} else if (data.length > 136) {
					ByteBlock compressed = new CompressedBlock();
					compressed.putBytes(data, (byte) -24);
					block = compressed;
				} else {
					block = data;
				}
				blocks[index] = block;
			}
		}
	}

	/**
	 * True once the last queued group's non-retained read has arrived, or once queueAllRequests
	 * found nothing to queue.
	 */
	public boolean isReady() {
		return STATE_DONE * 1 == state * 94801405;
	}

	public int getAvailability() {
		// Same ladder as getLoadPercent and getLoadStatus: done or prefetched-empty gives 100, a
		// non-null blocks table gives 99, and otherwise loader's archive progress is used.
		if (STATE_DONE * 1 == state * 94801405) {
			return 100;
		} else if (prefetch && state * 94801405 == STATE_EMPTY) {
			return 100;
		} else if (blocks != null) {
			return 99;
		} else {
			int progress = loader.progressFor(ZoomLevel.LEVEL_MAX.value * 201272883, archiveId * -1801806727,
					2084810070);
			// Loader progress is capped so that, for example, a reported 100 still returns 99
			// until state itself reads as done.
			if (progress >= 100) {
				progress = 99;
			}
			return progress;
		}
	}

	/**
	 * 100 only when state reads STATE_DONE, or when prefetch is set and state reads
	 * STATE_EMPTY. Progress is capped at 99, so only those state checks can report completion.
	 */
	public int getLoadPercent() {
		if (STATE_DONE * 1 == state * 94801405) {
			return 100;
		} else if (prefetch && state * 94801405 == STATE_EMPTY) {
			return 100;
		} else if (blocks != null) {
			return 99;
		} else {
			int progress = loader.progressFor(ZoomLevel.LEVEL_MAX.value * 201272883, archiveId * -1801806727,
					2084810070);
			if (progress >= 100) {
				progress = 99;
			}
			return progress;
		}
	}

	@Override
	public int getBlockStatus(int index) {
		if (null != blocks[index]) {
			return 100;
		} else if (blockValid[index]) {
			return 100;
		} else {
			return loader.progressFor(-1801806727 * archiveId, index, 2084810070);
		}
	}

	public void requestUrgent(int index) {
		loader.removeNode(archiveId * -1801806727, index, (byte) 13);
	}

	public void requestLow(int index) {
		loader.removeNode(archiveId * -1801806727, index, (byte) 5);
	}

	/**
	 * Returns whatever VarpStore.decompress yields for data; onBlockReceived uses it on index
	 * bytes.
	 */
	public static byte[] unpackBytes(byte[] data) {
		return VarpStore.decompress(data, -1366717107);
	}

	/**
	 * Reads from groupStore only when the group is known valid there. Otherwise it asks loader for
	 * the group with its expected crc.
	 */
	@Override
	void queueRefresh(int index) {
		// blockValid is null before any index has been parsed, which also sends the request to
		// loader.
		if (groupStore == null || null == blockValid || !blockValid[index]) {
			SocketHolder.enqueueRequest(loader, this, -1801806727 * archiveId, index, crcs[index], (byte) 4, true,
					1041178105);
		} else {
			ArchiveIndex.scheduleRead(index, groupStore, this, 716528218);
		}
	}

	@Override
	void requestUrgentLoad(int index) {
		// Same body as queueRefresh and queueUrgentLoad.
		if (groupStore == null || null == blockValid || !blockValid[index]) {
			SocketHolder.enqueueRequest(loader, this, -1801806727 * archiveId, index, crcs[index], (byte) 4, true,
					1041178105);
		} else {
			ArchiveIndex.scheduleRead(index, groupStore, this, 1871057838);
		}
	}

	/** Sorts {@code values} between {@code low} and {@code high}, moving {@code keys} along. */
	static void quickSortFloats(float[] values, int[] keys, int low, int high, int guard) {
		try {
			if (low < high) {
				if (guard >= 1453310099) {
					throw new IllegalStateException();
				}
				// The middle element is taken as pivot and swapped to high, then a single pass
				// moves every value strictly below it to the front, keeping keys in step.
				int mid = (low + high) / 2;
				int store = low;
				float pivot = values[mid];
				values[mid] = values[high];
				values[high] = pivot;
				int pivotKey = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivotKey;
				for (int i = low; i < high; i++) {
					// Values equal to the pivot stay on the right side of the split.
					if (values[i] < pivot) {
						float swapValue = values[i];
						values[i] = values[store];
						values[store] = swapValue;

						int swapKey = keys[i];
						keys[i] = keys[store];
						keys[store++] = swapKey;
					}
				}
				// The pivot moves into slot store, which ends equal to the count of values below
				// it plus low.
				values[high] = values[store];
				values[store] = pivot;

				keys[high] = keys[store];
				keys[store] = pivotKey;

				// Both recursive guards are below 1453310099, so recursion never throws; sorting
				// {3,1,2} with keys {a,b,c} ends as {1,2,3} with keys {b,c,a}.
				quickSortFloats(values, keys, low, store - 1, -1423573214);
				quickSortFloats(values, keys, store + 1, high, 1189496668);
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.af(").append(')').toString());
		}
	}

	static {
		// Evaluated once when the class initialises; assertionsOff is the inverse of whether
		// assertions are enabled for this class.
		assertionsOff = !CacheResource.class.desiredAssertionStatus();
	}

	public CacheResource(EntryStore groupStore, EntryStore indexStore, SocketHolder loader, int archiveId,
			boolean firstFlag, boolean secondFlag, boolean reportErrors, boolean prefetch, boolean keepAlive) {
		super(firstFlag, secondFlag);
		// These defaults are written first; prefetch and reportErrors are then overwritten from
		// the parameters.
		this.prefetch = false;
		this.state = STATE_IDLE;
		this.reportErrors = false;
		this.pendingIndex = -239067233;
		this.groupStore = groupStore;
		this.indexStore = indexStore;
		// Stored scaled, and the scaled field is read back in registerListener's argument below.
		this.archiveId = 1370557897 * archiveId;
		this.reportErrors = reportErrors;
		this.prefetch = prefetch;
		this.keepAlive = keepAlive;
		this.loader = loader;
		// loader is assigned just above so that registerListener runs on the instance passed in;
		// registerSelf then receives the raw archiveId parameter.
		this.loader.registerListener(this, -1801806727 * this.archiveId, 421516210);
		registerSelf(groupStore, indexStore, loader, archiveId, firstFlag, secondFlag, reportErrors);
	}

	/**
	 * Same reset as resetBuffers.
	 */
	void clearBuffers() {
		state = -1411420502;
		versions = new int[0];
		crcs = new int[0];
		hashes = new int[0];
		counts = new int[0];
		indices = new int[0][];
		blocks = new Object[0];
		groups = new Object[0][];
	}

	/**
	 * Same reset as resetBuffers.
	 */
	void initBuffers() {
		state = -1411420502;
		versions = new int[0];
		crcs = new int[0];
		hashes = new int[0];
		counts = new int[0];
		indices = new int[0][];
		blocks = new Object[0];
		groups = new Object[0][];
	}

	/**
	 * Same reset as resetBuffers.
	 */
	void emptyBuffers() {
		state = -1411420502;
		versions = new int[0];
		crcs = new int[0];
		hashes = new int[0];
		counts = new int[0];
		indices = new int[0][];
		blocks = new Object[0];
		groups = new Object[0][];
	}

	/**
	 * Clears every validity flag, then queues one groupStore read per group with counts[i] > 0.
	 * pendingIndex ends at the highest queued group. With no groupStore, or no group queued, state
	 * is set straight away.
	 */
	void prepareRequests() {
		blockValid = new boolean[blocks.length];
		for (int i = 0; i < blockValid.length; i++) {
			blockValid[i] = false;
		}
		if (groupStore == null) {
			state = -705710251;
			return;
		}
		pendingIndex = -239067233;
		for (int i = 0; i < blockValid.length; i++) {
			if (counts[i] > 0) {
				EntryStore store = groupStore;

				ArchiveRequest request = new ArchiveRequest();
				request.offset = -1024334913;
				request.hash = i;
				request.cursor = store;
				request.owner = this;

				synchronized (RequestQueue.queue) {

					RequestQueue.queue.submit(request);
				}
				LocationDef.startWorker(288640297);
				pendingIndex = i * 239067233;
			}
		}
		if (pendingIndex * -768949343 == -1) {
			state = -705710251;
		}
	}

	/**
	 * Same body as prepareRequests and queueAllRequests, without the guard checks.
	 */
	void prepareAllRequests() {
		blockValid = new boolean[blocks.length];
		for (int i = 0; i < blockValid.length; i++) {
			blockValid[i] = false;
		}
		if (groupStore == null) {
			state = -705710251;
			return;
		}
		pendingIndex = -239067233;
		for (int i = 0; i < blockValid.length; i++) {
			if (counts[i] > 0) {
				EntryStore store = groupStore;

				ArchiveRequest request = new ArchiveRequest();
				request.offset = -1024334913;
				request.hash = i;
				request.cursor = store;
				request.owner = this;

				synchronized (RequestQueue.queue) {

					RequestQueue.queue.submit(request);
				}
				LocationDef.startWorker(-2037698460);
				pendingIndex = i * 239067233;
			}
		}
		if (pendingIndex * -768949343 == -1) {
			state = -705710251;
		}
	}

	/**
	 * Goes through sendNotify, which passes byte 106 to loader.removeNode.
	 */
	public void notifyNewBlock(int index) {
		sendNotify(this, index, -2011559422);
	}

	/**
	 * Source equal to indexStore means index bytes; anything else is group bytes for index. Index
	 * failures (null, bad CRC, stale version) re-request from loader and return; only a format
	 * outside 5..7 throws. Group bytes pass either a 4-byte or a 2-byte trailer check before
	 * blockValid is set.
	 */
	void onBlockReceived(EntryStore source, int index, byte[] data, boolean retain, int guard) {
		if (source == indexStore) {
			// An index arriving while state reads as STATE_DONE is refused with an exception
			// instead of being parsed again.
			if (state * 94801405 == STATE_DONE) {
				throw new RuntimeException();
			}
			if (data == null) {
				// Missing index bytes are asked of loader directly with requestResource and 255,
				// unlike the other receive methods, which go through SocketHolder.enqueueRequest.
				loader.requestResource(this, 255, archiveId * -1801806727, crc * 1646223619, (byte) 0, true);
				return;
			}
			int checksum;
			// The monitor guards the shared static crc32 for the duration of reset, update and
			// getValue.
			synchronized (crc32) {
				crc32.reset();
				crc32.update(data, 0, data.length);

				checksum = (int) crc32.getValue();
			}
			if (checksum != crc * 1646223619) {
				loader.requestResource(this, 255, archiveId * -1801806727, crc * 1646223619, (byte) 0, true);
				return;
			}
			ByteBuffer buffer = new ByteBuffer(unpackBytes(data));
			// Reads format and version with readUByteSmart and readIntAlt2, where onBlockData and
			// its static forms use readUByte and readInt.
			int format = buffer.readUByteSmart();
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + archiveId * -1801806727 + "," + index);
			}
			int version = 0;
			if (format >= 6) {
				version = buffer.readIntAlt2();
			}
			if (version != expectedVersion * 101244931) {
				loader.requestResource(this, 255, archiveId * -1801806727, crc * 1646223619, (byte) 0, true);
				return;
			}
			// loadBlockData then finishLoad perform the same parse and group queueing as loadBytes
			// followed by queueAllRequests.
			loadBlockData(data);
			finishLoad();
		} else {
			if (!retain && index == pendingIndex * -768949343) {
				// STATE_DONE is 1, so this stores the same raw value the other receive methods
				// write directly.
				state = STATE_DONE * -705710251;
			}
			if (data != null && data.length > 4) {
				int checksum;
				synchronized (crc32) {
					crc32.reset();
					crc32.update(data, 0, data.length - 4);

					checksum = (int) crc32.getValue();
				}
				// Check the stored checksum against a 4-byte trailer first, then against a 2-byte one.
				int trailer = 0;
				trailer += (data[data.length - 4] & 0xff) << 24;
				trailer += (data[data.length - 3] & 0xff) << 16;
				trailer += (data[data.length - 2] & 0xff) << 8;
				trailer += (data[data.length - 1] & 0xff);

				if (crcs[index] != checksum || trailer != hashes[index]) {
					synchronized (crc32) {
						crc32.reset();
						crc32.update(data, 0, data.length - 2);

						checksum = (int) crc32.getValue();
					}
					trailer = 0;
					trailer += (data[data.length - 2] & 0xff) << 8;
					trailer += (data[data.length - 1] & 0xff);
				}
				if (crcs[index] != checksum || trailer != hashes[index]) {
					blockValid[index] = false;
					if (reportErrors || retain) {
						loader.requestResource(this, archiveId * -1801806727, index, crcs[index], (byte) 4, retain);
					}
					return;
				}
				blockValid[index] = true;
				if (retain) {
					// With assertions on, a retained group must not already be held in blocks.
					if (!assertionsOff && blocks[index] != null) {
						throw new AssertionError();
					}
					// wrapBlock applies the same 136-byte rule as the other receive methods.
					blocks[index] = wrapBlock(data, false);
				}
			} else {
				blockValid[index] = false;
				if (reportErrors || retain) {
					loader.requestResource(this, archiveId * -1801806727, index, crcs[index], (byte) 4, retain);
				}
			}
		}
	}

	void setExpectations(int crcValue, int version) {
		// Both values are stored scaled and are only checked later, when the index arrives through
		// a receive method.
		crc = 70455723 * crcValue;
		expectedVersion = 1383123627 * version;
		// The local index copy is preferred. loader is asked only when there is no indexStore.
		if (indexStore != null) {
			ArchiveIndex.scheduleRead(-1801806727 * archiveId, indexStore, this, 336184440);
		} else {
			SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value, archiveId * -1801806727,
					1646223619 * crc, (byte) 0, true, 1041178105);
		}
	}

	/**
	 * Same body as setExpectations, resetExpectations and setTargets.
	 */
	void updateExpectations(int crcValue, int version) {
		crc = 70455723 * crcValue;
		expectedVersion = 1383123627 * version;
		if (indexStore != null) {
			ArchiveIndex.scheduleRead(-1801806727 * archiveId, indexStore, this, 1726567456);
		} else {
			SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value,
					archiveId * -1801806727, 1646223619 * crc, (byte) 0, true, 1041178105);
		}
	}

	/**
	 * Same body as setExpectations.
	 */
	void resetExpectations(int crcValue, int version) {
		crc = 70455723 * crcValue;
		expectedVersion = 1383123627 * version;
		if (indexStore != null) {
			ArchiveIndex.scheduleRead(-1801806727 * archiveId, indexStore, this, 1441922486);
		} else {
			SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value,
					archiveId * -1801806727, 1646223619 * crc, (byte) 0, true, 1041178105);
		}
	}

	/**
	 * Unscales archiveId the same way every other use in this class does.
	 */
	public int getId() {
		return archiveId * -1801806727;
	}

	/**
	 * Returns whatever Bzip2Decoder.decompress returns for these arguments; nothing here is copied
	 * directly.
	 */
	public static int copyBytes(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
		return Bzip2Decoder.decompress(source, sourceOffset, target, targetOffset, length);
	}

	/**
	 * Same averaging as getPercentComplete and getOverallPercent, without the guard; empty
	 * archives report 100.
	 */
	public int getAverageProgress() {
		int total = 0;
		int progress = 0;
		for (int i = 0; i < blocks.length; i++) {
			if (counts[i] > 0) {
				total += 100;
				progress += getBlockProgress(i, -8656200);
			}
		}
		if (total == 0) {
			return 100;
		}
		return progress * 100 / total;
	}

	@Override
	void queueUrgentLoad(int index) {
		if (groupStore == null || null == blockValid || !blockValid[index]) {
			SocketHolder.enqueueRequest(loader, this, -1801806727 * archiveId, index, crcs[index], (byte) 4, true,
					1041178105);
		} else {
			ArchiveIndex.scheduleRead(index, groupStore, this, 1623082739);
		}
	}

	/**
	 * Instance form of storeBlockData; the index path re-requests on a null read, CRC mismatch or
	 * version mismatch and throws only on an unknown format.
	 */
	void onBlockData(EntryStore source, int index, byte[] data, boolean retain) {
		if (indexStore == source) {
			// Index bytes arriving after the archive reads as done throw instead of replacing the
			// parsed tables.
			if (STATE_DONE * 1 == 94801405 * state) {
				throw new RuntimeException();
			}
			if (data == null) {
				SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value,
						-1801806727 * archiveId, crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			crc32.reset();
			crc32.update(data, 0, data.length);
			if ((int) crc32.getValue() != 1646223619 * crc) {
				SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value,
						archiveId * -1801806727, crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			// Format and version come from the decompressed copy, while loadBytes below parses the
			// original data.
			ByteBuffer buffer = new ByteBuffer(VarpStore.decompress(data, 251265983));
			int format = buffer.readUByte((byte) 64);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + archiveId * -1801806727 + "," + index);
			}
			int version = 0;
			if (format >= 6) {
				version = buffer.readInt((byte) -93);
			}
			if (101244931 * expectedVersion != version) {
				SocketHolder.enqueueRequest(loader, this, ZoomLevel.LEVEL_MAX.value * 201272883,
						archiveId * -1801806727, 1646223619 * crc, (byte) 0, true, 1041178105);
				return;
			}
			Archive3.loadBytes(this, data, -1758388174);
			queueAllRequests(68277720);
		} else {
			// Only a non-retained read of the last queued group can move state here.
			if (!retain && pendingIndex * -768949343 == index) {
				state = -705710251;
			}
			// Shorter data, or null, falls to the else branch and is marked invalid.
			if (null != data && data.length > 4) {
				crc32.reset();
				crc32.update(data, 0, data.length - 4);
				int checksum = (int) crc32.getValue();
				int trailer = 0;
				trailer += (data[data.length - 1] & 0xff);
				trailer += ((data[data.length - 3] & 0xff) << 16);
				trailer += ((data[data.length - 4] & 0xff) << 24);
				trailer += (data[data.length - 2] & 0xff) << 8;
				// The four-byte check failed, so CRC and trailer are recomputed against a two-byte
				// trailer.
				if (crcs[index] != checksum || trailer != hashes[index]) {
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					checksum = (int) crc32.getValue();
					trailer = 0;
					trailer += ((data[data.length - 2] & 0xff) << 8);
					trailer += (data[data.length - 1] & 0xff);
				}
				// Re-requests use the group's expected crc from crcs and pass retain through
				// unchanged.
				if (crcs[index] != checksum || trailer != hashes[index]) {
					blockValid[index] = false;
					if (reportErrors || retain) {
						SocketHolder.enqueueRequest(loader, this, archiveId * -1801806727, index, crcs[index],
								(byte) 4, retain, 1041178105);
					}
					return;
				}
				blockValid[index] = true;
				if (retain) {
					Object block;
					if (data == null) {
						block = null;
					} else if (data.length > 136) {
						ByteBlock compressed = new CompressedBlock();
						compressed.putBytes(data, (byte) -79);
						block = compressed;
					} else {
						block = data;
					}
					blocks[index] = block;
				}
			} else {
				blockValid[index] = false;
				if (reportErrors || retain) {
					SocketHolder.enqueueRequest(loader, this, archiveId * -1801806727, index, crcs[index], (byte) 4,
							retain, 1041178105);
				}
			}
		}
	}

	public static void sendRequest(CacheResource resource, int index) {
		// Same call as requestFile with byte 80.
		resource.loader.removeNode(resource.archiveId * -1801806727, index, (byte) 80);
	}

	@Override
	public int getBlockAvailability(int index) {
		if (null != blocks[index]) {
			return 100;
		} else if (blockValid[index]) {
			return 100;
		} else {
			return loader.progressFor(-1801806727 * archiveId, index, 2084810070);
		}
	}

	/**
	 * Plain read of blockValid; a null array or out-of-range index surfaces as a wrapped
	 * exception.
	 */
	public boolean isBlockValid(int index, int guard) {
		boolean valid;
		try {
			valid = blockValid[index];
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.af(").append(')').toString());
		}
		return valid;
	}

	/**
	 * Static form of setExpectations; a guard of -1234248238 stores the expectations but schedules
	 * no index read.
	 */
	public static void setupRequest(CacheResource resource, int crcValue, int version, int guard) {
		if (resource == null) {
			resource.applyRange(crcValue, crcValue, crcValue);
		}
		try {
			resource.crc = crcValue * 70455723;
			resource.expectedVersion = 1383123627 * version;
			if (resource.indexStore != null) {
				if (guard == -1234248238) {
					return;
				}
				ArchiveIndex.scheduleRead(-1801806727 * resource.archiveId, resource.indexStore, resource, 385435529);
			} else {
				SocketHolder.enqueueRequest(resource.loader, resource, 201272883 * ZoomLevel.LEVEL_MAX.value,
						resource.archiveId * -1801806727, 1646223619 * resource.crc, (byte) 0, true, 1041178105);
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ah(").append(')').toString());
		}
	}

	/**
	 * Queues group reads for the parsed index, with a guard that never aborts.
	 */
	public void finishLoad() {
		queueAllRequests(-660140104);
	}

	void applyRange(int first, int second, int guard) {
		try {
			this.archiveId = first * 70455723;
			this.archiveId = 1383123627 * second;
			if (groupStore != null) {
				if (guard == -1234248238) {
					return;
				}
				ArchiveIndex.scheduleRead(-1801806727 * this.archiveId, groupStore, this, 385435529);
			} else {
				SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_24.value,
						pendingIndex * -1801806727, 1646223619 * pendingIndex, (byte) 0, true, 1041178105);
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ah(").append(')').toString());
		}
	}

	void setTargets(int crcValue, int version) {
		crc = 70455723 * crcValue;
		expectedVersion = 1383123627 * version;
		if (indexStore != null) {
			ArchiveIndex.scheduleRead(-1801806727 * archiveId, indexStore, this, 1723635787);
		} else {
			SocketHolder.enqueueRequest(loader, this, 201272883 * ZoomLevel.LEVEL_MAX.value,
					archiveId * -1801806727, 1646223619 * crc, (byte) 0, true, 1041178105);
		}
	}

	public boolean hasBlockData(int index) {
		return findBlock(index, (byte) 65) != null;
	}

	public void queueSized(int crcValue, int version) {
		crc = 70455723 * crcValue;
		expectedVersion = 1383123627 * version;
		if (groupStore != null) {
			ArchiveIndex.scheduleRead(-1801806727 * archiveId, groupStore, this, 1726567456);
		} else {
			SocketHolder.enqueueRequest(loader, this, -456185395 * ZoomLevel.LEVEL_24.value,
					pendingIndex * -1801806727, 1646223619 * expectedVersion, (byte) 0, true, 1041178105);
		}
	}

	/**
	 * Parses raw index bytes into the Archive3 tables; queueAllRequests must follow for groups to
	 * be requested.
	 */
	public void loadBlockData(byte[] data) {
		Archive3.loadBytes(this, data, -1758388174);
	}

	/**
	 * Hands out a pooled ModelTransform under the pool's lock, or a new one when poolSize reads as
	 * zero.
	 */
	public static ModelTransform acquireFromPool(byte guard) {
		try {
			synchronized (ModelTransform.pool) {
				if (ModelTransform.poolSize * -1130352875 == 0) {
					return new ModelTransform();
				}
				// poolSize is stepped down first and the entry it now reads as is reset before
				// being returned.
				ModelTransform.pool[(ModelTransform.poolSize -= -957110211) * -1130352875].resetState(-27702195);
				return ModelTransform.pool[ModelTransform.poolSize * -1130352875];
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ak(").append(')').toString());
		}
	}

	@Override
	public int getCompletion(int index) {
		if (null != blocks[index]) {
			return 100;
		} else if (blockValid[index]) {
			return 100;
		} else {
			return loader.progressFor(-1801806727 * archiveId, index, 2084810070);
		}
	}

	/**
	 * Only ids 0 through 22 are recorded in client.archives. Any other id is skipped without error.
	 */
	public void registerSelf(EntryStore groupStore, EntryStore indexStore, SocketHolder loader, int archiveId,
			boolean firstFlag, boolean secondFlag, boolean reportErrors) {
		if (archiveId >= 0 && archiveId < 23) {
			client.archives[archiveId] = this;
		}
	}

	@Override
	public int getPartCompletion(int index) {
		if (null != blocks[index]) {
			return 100;
		} else if (blockValid[index]) {
			return 100;
		} else {
			return loader.progressFor(-1801806727 * archiveId, index, 2084810070);
		}
	}

	public boolean hasValidBlock(int index) {
		// Direct flag read with no null check, unlike isBlockValid's wrapping.
		return blockValid[index];
	}

	/**
	 * Same ladder as getLoadPercent; a guard of 1858191594 throws on every branch taken before the
	 * archive reads as done.
	 */
	public int getLoadStatus(int guard) {
		try {
			if (STATE_DONE * 1 != state * 94801405) {
				if (guard == 1858191594) {
					throw new IllegalStateException();
				}
				if (prefetch) {
					if (guard == 1858191594) {
						throw new IllegalStateException();
					}
					if (state * 94801405 == STATE_EMPTY) {
						if (guard == 1858191594) {
							throw new IllegalStateException();
						}
						return 100;
					}
				}
				if (blocks != null) {
					if (guard == 1858191594) {
						throw new IllegalStateException();
					}
					return 99;
				}
				int progress = loader.progressFor(ZoomLevel.LEVEL_MAX.value * 201272883, archiveId * -1801806727,
						2084810070);
				if (progress >= 100) {
					progress = 99;
				}
				return progress;
			} else {
				return 100;
			}
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.ag(").append(')').toString());
		}
	}

	public static void sendNotify(CacheResource resource, int index, int guard) {
		if (resource == null) {
			resource.queueSized(index, index);
			return;
		}
		try {
			// Same loader.removeNode call as requestFile, with byte 106.
			resource.loader.removeNode(resource.archiveId * -1801806727, index, (byte) 106);
		} catch (RuntimeException runtime) {
			throw ErrorHelper.wrapException(runtime,
					new StringBuilder().append("uv.az(").append(')').toString());
		}
	}

	/**
	 * Same body as hasBlockData.
	 */
	public boolean hasCachedBlock(int index) {
		return findBlock(index, (byte) 65) != null;
	}

	/**
	 * Static form with the same checks as onBlockData; only the byte arguments passed to
	 * decompress, readUByte, readInt and putBytes differ.
	 */
	public static void storeBlockData(CacheResource resource, EntryStore source, int index, byte[] data,
			boolean retain) {
		if (resource.indexStore == source) {
			if (STATE_DONE * 1 == 94801405 * resource.state) {
				throw new RuntimeException();
			}
			if (data == null) {
				SocketHolder.enqueueRequest(resource.loader, resource, 201272883 * ZoomLevel.LEVEL_MAX.value,
						-1801806727 * resource.archiveId, resource.crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			crc32.reset();
			crc32.update(data, 0, data.length);
			// The CRC over the whole raw index must match the expected crc or the index is fetched
			// again from loader.
			if ((int) crc32.getValue() != 1646223619 * resource.crc) {
				SocketHolder.enqueueRequest(resource.loader, resource, 201272883 * ZoomLevel.LEVEL_MAX.value,
						resource.archiveId * -1801806727, resource.crc * 1646223619, (byte) 0, true, 1041178105);
				return;
			}
			ByteBuffer buffer = new ByteBuffer(VarpStore.decompress(data, -1301909215));
			int format = buffer.readUByte((byte) 16);
			if (format < 5 || format > 7) {
				throw new RuntimeException(format + "," + resource.archiveId * -1801806727 + "," + index);
			}
			int version = 0;
			if (format >= 6) {
				version = buffer.readInt((byte) -50);
			}
			if (101244931 * resource.expectedVersion != version) {
				SocketHolder.enqueueRequest(resource.loader, resource, ZoomLevel.LEVEL_MAX.value * 201272883,
						resource.archiveId * -1801806727, 1646223619 * resource.crc, (byte) 0, true, 1041178105);
				return;
			}
			Archive3.loadBytes(resource, data, -1758388174);
			resource.queueAllRequests(-1136578190);
		} else {
			if (!retain && resource.pendingIndex * -768949343 == index) {
				// Sets state when the last queued non-retained group arrives, whether or not it
				// passes the check.
				resource.state = -705710251;
			}
			if (null != data && data.length > 4) {
				crc32.reset();
				crc32.update(data, 0, data.length - 4);
				int checksum = (int) crc32.getValue();
				int trailer = 0;
				trailer += (data[data.length - 1] & 0xff);
				trailer += ((data[data.length - 3] & 0xff) << 16);
				trailer += ((data[data.length - 4] & 0xff) << 24);
				trailer += (data[data.length - 2] & 0xff) << 8;
				if (resource.crcs[index] != checksum || trailer != resource.hashes[index]) {
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					checksum = (int) crc32.getValue();
					trailer = 0;
					trailer += ((data[data.length - 2] & 0xff) << 8);
					trailer += (data[data.length - 1] & 0xff);
				}
				// Neither the four-byte nor the two-byte trailer matched, so the group stays
				// invalid.
				if (resource.crcs[index] != checksum || trailer != resource.hashes[index]) {
					resource.blockValid[index] = false;
					if (resource.reportErrors || retain) {
						SocketHolder.enqueueRequest(resource.loader, resource, resource.archiveId * -1801806727,
								index, resource.crcs[index], (byte) 4, retain, 1041178105);
					}
					return;
				}
				resource.blockValid[index] = true;
				if (retain) {
					Object block;
					if (data == null) {
						block = null;
					} else if (data.length > 136) {
						ByteBlock compressed = new CompressedBlock();
						compressed.putBytes(data, (byte) -72);
						block = compressed;
					} else {
						block = data;
					}
					resource.blocks[index] = block;
				}
			} else {
				resource.blockValid[index] = false;
				if (resource.reportErrors || retain) {
					SocketHolder.enqueueRequest(resource.loader, resource, resource.archiveId * -1801806727,
							index, resource.crcs[index], (byte) 4, retain, 1041178105);
				}
			}
		}
	}

	/** Blocks longer than 136 bytes are held in a {@link CompressedBlock}; shorter ones stay raw. */
	public static Object wrapBlock(byte[] data, boolean flag) {
		// flag has no effect on the result.
		if (data == null)
			return null;
		else if (data.length > 136) {
			CompressedBlock block = new CompressedBlock();
			block.setBytes(data);
			return block;
		} else
			return data;
	}

	/**
	 * Same average as getAverageProgress; with two non-empty groups at 100 and 0 it returns 50.
	 */
	public int getOverallPercent() {
		int total = 0;
		int progress = 0;
		for (int i = 0; i < blocks.length; i++) {
			if (counts[i] > 0) {
				total += 100;
				progress += getBlockProgress(i, -8656200);
			}
		}
		if (total == 0) {
			return 100;
		}
		return progress * 100 / total;
	}
}
