package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the small files the client keeps for itself (its preferences, its saved variables), one
 * per name, in a directory of their own.
 */
public class FileStore {

	// The parent of the directories; the user's home unless set before the first open.
	public static File root;

	FileStore() throws Throwable {
		throw new Error();
	}

	/**
	 * Opens the file for name in directory, for writing or only for reading; null when it can't
	 * be opened (for reading, when there is none yet).
	 */
	public static RandomAccessFileWrapper open(String name, String directory, boolean write, byte check) {
		// A null directory opens the file straight under the parent. root is read on every call,
		// and falls back to the user's home whenever it is null.
		File folder = new File(root != null ? root : new File(System.getProperty("user.home")), directory != null ? directory : "");
		File file = new File(folder, "preferences" + name + ".dat");
		try {
			if (write) {
				// Missing directories are made only for a write open. A read open never creates
				// the folder or the file.
				folder.mkdirs();
				return new RandomAccessFileWrapper(file, "rw", 10000L);
			}
			// A file that does not exist yet gives null, not an exception.
			return file.exists() ? new RandomAccessFileWrapper(file, "r", 10000L) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
