package unnamed;

/**
 * The open client-variable store (saved on reset when dirty) and the config archive whose group 16
 * AccentFolding.configureSession records.
 */
public class SessionHolder {
	static VarpStore clientVars;
	/**
	 * The config archive whose group 16 figures SessionState records.
	 */
	static Archive3 archive;
}
