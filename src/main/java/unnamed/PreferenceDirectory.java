package unnamed;

/**
 * The directory, under FileStore's root, that holds the preference files (GameSettings, VarpStore).
 */
public class PreferenceDirectory {
	/**
	 * This is a directory name under FileStore's root, not a full path.
	 */
	String cacheName;
}
