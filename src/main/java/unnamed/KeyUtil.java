package unnamed;

/**
 * Holds the client-script archive DefinitionCache loads scripts from.
 */
public class KeyUtil {
	/**
	 * Static and shared; scripts load from whatever archive is stored here.
	 */
	public static Archive3 scriptArchive;
}
