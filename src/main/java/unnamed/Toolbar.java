package unnamed;

/**
 * Holds the archive of area sound effects that AmbientSoundSource.createSound loads from: one
 * group per sound id, with as many files as the sound's format needs. The client's start-up sets
 * it along with its other archives.
 */
public class Toolbar {
	/**
	 * Each group is a sound id, and the number of files depends on the sound's format.
	 */
	public static Archive3 soundEffectArchive;
}
