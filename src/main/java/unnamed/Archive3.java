package unnamed;

/**
 * File table of one cache archive: the index (groups, their CRCs, versions and file ids, with
 * optional name hashes) and the groups themselves, kept packed in blocks and unpacked into
 * files on demand. Where the packed bytes come from is left to the subclass, which loadGroup
 * asks through queueLoad.
 */
public abstract class Archive3 {

	/**
	 * Shared inflater for gzip-packed containers; VarpStore.decompress locks on it.
	 */
	static GzipDecompressor decoder = new GzipDecompressor();

	/**
	 * Drop a group's packed bytes once it has been unpacked.
	 */
	boolean releaseGroups;

	/**
	 * Drop a file from its group once it has been handed out.
	 */
	boolean releaseFiles;

	int revision;

	int groupCount;

	/**
	 * Ids of the groups present, in index order.
	 */
	int[] groupIds;

	/**
	 * Name hash of each group, by group id (0 when the archive is unnamed).
	 */
	int[] versions;

	/**
	 * Group name hash to group id.
	 */
	IntHashTable groupNames;

	int[] crcs;

	/**
	 * Version of each group, the trailer its packed bytes end with.
	 */
	int[] hashes;

	/**
	 * Number of files in each group; 0 for a group the index does not list.
	 */
	int[] counts;

	/**
	 * File ids of each group, in packing order.
	 */
	int[][] indices;

	/**
	 * One past the highest file id of each group.
	 */
	int[] capacities;

	int[][] fileNameHashes;

	IntHashTable[] fileNames;

	/**
	 * Packed bytes of each group: a byte[] or a ByteBlock.
	 */
	Object[] blocks;

	/**
	 * Unpacked files of each group, by file id.
	 */
	Object[][] groups;

	Archive3(boolean releaseGroups, boolean releaseFiles) {
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
	}

	/**
	 * isGroupReady reads blocks[index] again right after this call, so a subclass may fill it
	 * before returning or later.
	 */
	abstract void queueLoad(int index, int guard);

	public abstract int getBlockProgress(int index, int guard);

	public abstract int getBlockStatus(int index);

	abstract void queueRefresh(int index);

	abstract void requestUrgentLoad(int index);

	abstract void queueUrgentLoad(int index);

	public abstract int getBlockAvailability(int index);

	public abstract int getCompletion(int index);

	public abstract int getPartCompletion(int index);

	/**
	 * Parses a packed index into the archive's tables: format 5 to 7, a revision from format 6,
	 * a flags byte (bit 0: names), then per group its id (delta coded), name hash, CRC, version,
	 * file count and file ids (delta coded) with their name hashes.
	 */
	public static void loadBytes(CacheResource archive, byte[] data, int guard) {
		archive.decodeIndex(data);
	}

	void decodeIndex(byte[] data) {
		// The index is itself a packed container and is unpacked before any field is read.
		ByteBuffer buffer = new ByteBuffer(VarpStore.decompress(data, 0));
		int format = buffer.readUByte((byte) 0);
		if (format < 5 || format > 7)
			throw new RuntimeException("" + format);
		// Format 5 carries no revision, so it is stored as 0.
		revision = format >= 6 ? buffer.readInt((byte) 0) : 0;
		boolean named = (buffer.readUByte((byte) 0) & 1) != 0;
		// Format 7 codes counts and id deltas as smarts; older formats use unsigned shorts, which
		// limit them to 65535.
		groupCount = format >= 7 ? buffer.readSmartNonNeg(0) : buffer.readUShort(0);
		groupIds = new int[groupCount];
		int id = 0;
		int size = 0;
		for (int i = 0; i < groupCount; i++) {
			id += format >= 7 ? buffer.readSmartNonNeg(0) : buffer.readUShort(0);
			groupIds[i] = id;
			// Tables are sized by the highest id plus one, not by groupCount. Deltas 0, 2, 3 give
			// ids 0, 2 and 5 and a size of 6, and ids 1, 3 and 4 keep a count of 0.
			size = Math.max(size, id + 1);
		}
		versions = new int[size];
		crcs = new int[size];
		hashes = new int[size];
		counts = new int[size];
		indices = new int[size][];
		capacities = new int[size];
		fileNameHashes = new int[size][];
		fileNames = new IntHashTable[size];
		blocks = new Object[size];
		groups = new Object[size][];
		// The blocks follow in a fixed order: names, CRCs, versions, counts, file ids, file names.
		// Each loop reads every group before the next block starts.
		if (named) {
			for (int i = 0; i < groupCount; i++)
				versions[groupIds[i]] = buffer.readInt((byte) 0);
			groupNames = new IntHashTable(versions);
		}
		for (int i = 0; i < groupCount; i++)
			crcs[groupIds[i]] = buffer.readInt((byte) 0);
		for (int i = 0; i < groupCount; i++)
			hashes[groupIds[i]] = buffer.readInt((byte) 0);
		for (int i = 0; i < groupCount; i++)
			counts[groupIds[i]] = format >= 7 ? buffer.readSmartNonNeg(0) : buffer.readUShort(0);
		for (int i = 0; i < groupCount; i++) {
			int group = groupIds[i];
			// File id deltas restart at 0 in every group.
			int[] files = new int[counts[group]];
			int file = 0;
			for (int j = 0; j < files.length; j++) {
				file += format >= 7 ? buffer.readSmartNonNeg(0) : buffer.readUShort(0);
				files[j] = file;
				capacities[group] = Math.max(capacities[group], file + 1);
			}
			indices[group] = files;
			// Sized by capacity so that files are indexed by id; ids that are not listed stay
			// null.
			groups[group] = new Object[capacities[group]];
		}
		if (named) {
			for (int i = 0; i < groupCount; i++) {
				int group = groupIds[i];
				int[] names = new int[capacities[group]];
				for (int j = 0; j < counts[group]; j++)
					names[indices[group][j]] = buffer.readInt((byte) 0);
				fileNameHashes[group] = names;
				fileNames[group] = new IntHashTable(names);
			}
		}
	}

	Object findBlock(int group, byte guard) {
		return blocks[group];
	}

	public int getGroupCount(byte guard) {
		// Counts slots up to the highest group id, unlisted ids included, not groupCount.
		return groups.length;
	}

	public int getBlockCount(byte guard) {
		return groups.length;
	}

	public int getFileCount(int group, int guard) {
		// Gives one past the highest file id, not the number of files; a group with files 0 and 5
		// gives 6.
		return group >= 0 && group < capacities.length ? capacities[group] : 0;
	}

	public int getEntryType(int group, int guard) {
		return getFileCount(group, guard);
	}

	public int lookupIndex(int group, int guard) {
		return getFileCount(group, guard);
	}

	public int countEntries(int group, int guard) {
		return getFileCount(group, guard);
	}

	public int getVersion(int group, int guard) {
		// group must be below getGroupCount; an id out of range throws.
		return hashes[group];
	}

	/**
	 * File ids of the group, or null for a group the index does not list.
	 */
	public int[] listFiles(int group, byte guard) {
		return group >= 0 && group < indices.length ? indices[group] : null;
	}

	public int[] listIndices(int group, byte guard) {
		return listFiles(group, guard);
	}

	/**
	 * True once the group's packed bytes are held; otherwise asks for them and answers false.
	 */
	public boolean isGroupReady(int group, int guard) {
		// A group the index does not list never asks for a load.
		if (group < 0 || group >= blocks.length || counts[group] == 0)
			return false;
		if (blocks[group] != null)
			return true;
		// queueLoad may fill the slot at once, so the slot is checked again.
		queueLoad(group, 0);
		return blocks[group] != null;
	}

	public boolean isBlockReady(int group, int guard) {
		return isGroupReady(group, guard);
	}

	public boolean hasEntry(int group, int guard) {
		return isGroupReady(group, guard);
	}

	public boolean isFileReady(int group, int file, int guard) {
		if (group < 0 || group >= groups.length || file < 0 || file >= capacities[group])
			return false;
		// A file that is already unpacked counts as ready even after its packed bytes have been
		// dropped.
		if (groups[group][file] != null)
			return true;
		return isGroupReady(group, guard);
	}

	public boolean isLoaded(int group, int file, int guard) {
		return isFileReady(group, file, guard);
	}

	public boolean checkFile(int group, int file) {
		return isFileReady(group, file, 0);
	}

	public void requestLoad(int group, int file, int guard) {
		isGroupReady(group, guard);
	}

	public void ensureReady() {
		if (groups == null)
			throw new IllegalStateException();
	}

	public byte[] getFile(int group, int file, int guard) {
		return getFile(group, file, null, guard);
	}

	/**
	 * The file's bytes, unpacking its group first (decrypting it with key when one is given),
	 * or null while the group is not held yet or the file is not in it.
	 */
	public byte[] getFile(int group, int file, int[] key, int guard) {
		if (group < 0 || group >= groups.length || file < 0 || file >= capacities[group])
			return null;
		// Unpacking refills every file of the group, including files still held.
		if (groups[group][file] == null) {
			if (!isGroupReady(group, guard) || !unpackGroup(group, key))
				return null;
		}
		Object entry = groups[group][file];
		// Still null when the id lies in a gap of the group that the index does not list.
		if (entry == null)
			return null;
		byte[] data = entry instanceof ByteBlock ? ((ByteBlock) entry).getBytes() : (byte[]) entry;
		// With both release flags set, a file can be read only once from one fetch of the group.
		// The second call finds neither the file nor the packed bytes and returns null until the
		// group is held again.
		if (releaseFiles)
			groups[group][file] = null;
		return data;
	}

	/**
	 * Splits the group's packed bytes into its files. A group of one file is the file itself;
	 * otherwise the last byte counts the chunks, preceded by each chunk's file sizes (4 bytes
	 * each, delta coded within the chunk), and the chunks' bytes are appended file after file.
	 */
	boolean unpackGroup(int group, int[] key) {
		Object block = blocks[group];
		if (block == null)
			return false;
		byte[] packed = block instanceof ByteBlock ? ((ByteBlock) block).getBytes() : (byte[]) block;
		if (key != null && (key[0] != 0 || key[1] != 0 || key[2] != 0 || key[3] != 0)) {
			// A copy is decrypted, so the held bytes stay as they were and can be unpacked again
			// with the key.
			packed = packed.clone();
			ByteBuffer crypt = new ByteBuffer(packed);
			// Bytes before offset 5 are left as they are; only the rest is decrypted.
			crypt.decryptXteaRange(key, 5, packed.length);
		}
		byte[] data = VarpStore.decompress(packed, 0);
		// From here on, the group's files can only be rebuilt by fetching the group again.
		if (releaseGroups)
			blocks[group] = null;
		int[] files = indices[group];
		Object[] out = groups[group];
		// A group of one file has no size table to read.
		if (files.length == 1) {
			out[files[0]] = data;
			return true;
		}
		int chunks = data[data.length - 1] & 0xff;
		// Three files in 2 chunks give a 24-byte table that starts at length - 25.
		int tableStart = data.length - 1 - chunks * files.length * 4;
		ByteBuffer table = new ByteBuffer(data);
		// offset is held in encoded form, hence the multiply; the read loops rely on it pointing
		// at the table start.
		table.offset = tableStart * 228932457;
		int[] sizes = new int[files.length];
		// The first pass only totals each file's size, so each file's array is allocated once.
		for (int chunk = 0; chunk < chunks; chunk++) {
			// The delta restarts in every chunk: deltas 10, -4, 6 give sizes 10, 6 and 12.
			int size = 0;
			for (int i = 0; i < files.length; i++) {
				size += table.readInt((byte) 0);
				sizes[i] += size;
			}
		}
		byte[][] contents = new byte[files.length][];
		for (int i = 0; i < files.length; i++)
			contents[i] = new byte[sizes[i]];
		int[] filled = new int[files.length];
		// The second pass reads the same table again to copy the bytes.
		table.offset = tableStart * 228932457;
		int position = 0;
		for (int chunk = 0; chunk < chunks; chunk++) {
			int size = 0;
			for (int i = 0; i < files.length; i++) {
				size += table.readInt((byte) 0);
				// Chunks follow one another and hold their files in order, so position only moves
				// forward.
				System.arraycopy(data, position, contents[i], filled[i], size);
				filled[i] += size;
				position += size;
			}
		}
		for (int i = 0; i < files.length; i++)
			out[files[i]] = contents[i];
		return true;
	}

	/**
	 * Drops the unpacked files of the group; its packed bytes stay.
	 */
	public void unloadGroup(int group, int guard) {
		if (group >= 0 && group < groups.length && groups[group] != null)
			groups[group] = new Object[capacities[group]];
	}

	/**
	 * Drops the unpacked files of every group.
	 */
	public void flush(int guard) {
		for (int group = 0; group < groups.length; group++)
			unloadGroup(group, guard);
	}

	public byte[] loadBytes(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] fetchFile(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] getBlock(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] getBlockAlt(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] readFile(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] loadFile(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] getFileData(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] readEntry(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] readBlock(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] readCached(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] requestBytes(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] bb(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] cx(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] takeFile(int group, int file, int guard) {
		return getFile(group, file, guard);
	}

	public byte[] loadData(int group, int file) {
		return getFile(group, file, 0);
	}

	public byte[] readFile(int group, int file) {
		return getFile(group, file, 0);
	}

	/**
	 * A file addressed by one id: the id is the file in an archive of a single group, else the
	 * group whose only file it is.
	 */
	public static byte[] getSingleFile(Archive3 archive, int id, byte guard) {
		// In an archive with a single group, the id is a file id within group 0.
		if (archive.groups.length == 1)
			return archive.getFile(0, id, 0);
		// A group with several files, or one the index does not list, throws here.
		if (id >= 0 && id < archive.counts.length && archive.counts[id] == 1)
			return archive.getFile(id, archive.indices[id][0], 0);
		throw new RuntimeException();
	}

	public static byte[] getBytes(Archive3 archive, int id, byte guard) {
		return getSingleFile(archive, id, guard);
	}

	public static byte[] loadData(Archive3 archive, int id, byte guard) {
		return getSingleFile(archive, id, guard);
	}

	public static byte[] readEntry(Archive3 archive, int id, byte guard) {
		return getSingleFile(archive, id, guard);
	}

	public static byte[] readFile(Archive3 archive, int id, byte guard) {
		return getSingleFile(archive, id, guard);
	}

	/**
	 * Group id for a name, or -1; names match case-insensitively.
	 */
	public int getGroupIdByName(String name, byte guard) {
		if (groupNames == null)
			return -1;
		// The name is lowercased before hashing, so the lookup ignores case. A null name throws
		// NullPointerException.
		return groupNames.getValue(HslColour.hashString(name.toLowerCase(), 1846453247));
	}

	public int getGroupId(String name, byte guard) {
		return getGroupIdByName(name, guard);
	}

	public int findIndex(String name, byte guard) {
		return getGroupIdByName(name, guard);
	}

	public int indexOf(String name, byte guard) {
		return getGroupIdByName(name, guard);
	}

	public int getEntryId(String name, byte guard) {
		return getGroupIdByName(name, guard);
	}

	/**
	 * File id for a name within the group, or -1.
	 */
	public int getFileIdByName(int group, String name, int guard) {
		if (group < 0 || group >= fileNames.length || fileNames[group] == null)
			return -1;
		return fileNames[group].getValue(HslColour.hashString(name.toLowerCase(), 1846453247));
	}

	public int getFileId(int group, String name, int guard) {
		return getFileIdByName(group, name, guard);
	}

	public int getEntryIndex(int group, String name, int guard) {
		return getFileIdByName(group, name, guard);
	}

	/**
	 * True when the named file exists and its group is held (asking for the group otherwise).
	 */
	public boolean hasNamedFile(String groupName, String fileName, byte guard) {
		int group = getGroupIdByName(groupName, guard);
		if (group < 0)
			return false;
		int file = getFileIdByName(group, fileName, 0);
		return file >= 0 && isFileReady(group, file, 0);
	}

	public boolean hasFile(String groupName, String fileName, byte guard) {
		return hasNamedFile(groupName, fileName, guard);
	}

	public boolean hasEntry(String groupName, String fileName, byte guard) {
		return hasNamedFile(groupName, fileName, guard);
	}

	public boolean containsFile(String groupName, String fileName, byte guard) {
		return hasNamedFile(groupName, fileName, guard);
	}

	public boolean contains(String groupName, String fileName, int guard) {
		return hasNamedFile(groupName, fileName, (byte) 0);
	}

	public boolean isFileReadyByName(String groupName, String fileName, int guard) {
		return hasNamedFile(groupName, fileName, (byte) 0);
	}

	/**
	 * True when the archive lists the named file, whether or not its group is held.
	 */
	public boolean hasFileByName(String groupName, String fileName, byte guard) {
		int group = getGroupIdByName(groupName, guard);
		// Unlike hasNamedFile, this never asks for the group.
		return group >= 0 && getFileIdByName(group, fileName, 0) >= 0;
	}

	/**
	 * The low n bits set: 4 gives 15.
	 */
	public static long bitMask(long n, int guard) {
		// n 0 gives 0, n 63 gives Long.MAX_VALUE, and n 64 gives 0, since the shift distance is
		// taken mod 64.
		return (1L << n) - 1L;
	}

	public static long createMask(int n, int guard) {
		return bitMask(n, guard);
	}
}
