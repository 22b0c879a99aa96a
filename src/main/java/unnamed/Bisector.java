package unnamed;

/**
 * Holds the open cache files. dataFile is the shared data file every archive's entry store reads;
 * primaryStore and secondaryStore are the data and index files of the store for archive 255, built
 * once loading ends. primaryEntry, secondaryEntry and tertiaryEntry are the files released on
 * shutdown around the index pool. All stay null until the files are opened.
 */
public class Bisector {

	public static ByteStore dataFile;
	public static ByteStore primaryStore;
	public static ByteStore secondaryStore;
	public static ByteStore primaryEntry;
	public static ByteStore secondaryEntry;
	public static ByteStore tertiaryEntry;

	Bisector() throws Throwable {
		// Only statics are held here; the throwing constructor prevents any instance.
		throw new Error();
	}
}
