package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the client's cache on disk: one data file, an index file for each of indexCount archives
 * and the master index (archive 255), in a directory named for the game under location (the
 * FileStore root or the user's home when null).
 */
public class TileIndex {

	static File directory;

	/**
	 * environment and subdirectory tell caches of other builds apart; 0 adds nothing to the name.
	 */
	static void load(String game, String location, int environment, int subdirectory, int indexCount, byte guard) throws IOException {
		// The first of these that is present is used: the given location, then the FileStore root,
		// then the user's home.
		File base = location != null ? new File(location) : FileStore.root != null ? FileStore.root : new File(System.getProperty("user.home"));
		String name = "." + game + "_cache";
		// For example, game "x" with environment 2 and subdirectory 0 gives ".x_cache_2".
		if (environment != 0) {
			name = name + "_" + environment;
		}

		if (subdirectory != 0) {
			name = name + "_" + subdirectory;
		}

		directory = new File(base, name);
		// A directory that already exists is reused as it is.
		directory.mkdirs();
		ClientFiles.commandFile = new File(directory, "commands.dat");
		Bisector.dataFile = new ByteStore(new RandomAccessFileWrapper(new File(directory, "cache.dat"), "rw", 1048576000L));
		// Both names point to the one data file store, so they always share it.
		Bisector.primaryStore = Bisector.dataFile;
		Bisector.primaryEntry = Bisector.dataFile;
		Bisector.secondaryStore = new ByteStore(new RandomAccessFileWrapper(new File(directory, "cache.idx255"), "rw", 1048576L));
		Bisector.secondaryEntry = Bisector.secondaryStore;
		ObjectFactory2.pool = new ByteStore[indexCount];

		for (int index = 0; index < indexCount; ++index) {
			// Slot i opens cache.idx<i>, so pool slots match archive numbers 0 to indexCount-1.
			ObjectFactory2.pool[index] = new ByteStore(new RandomAccessFileWrapper(new File(directory, "cache.idx" + index), "rw", 1048576L));
		}

		Clock.lastTime = indexCount * 71315227;
	}
}
