package unnamed;

/**
 * Figures recorded from group 16 of the config archive when its loaders are handed the archive
 * (TextRenderer.setArchive, AccentFolding.configureSession), kept in multiplied form.
 */
public class SessionState {
	/**
	 * Multiplied like the other stored counters here; read only through the matching multiplier.
	 */
	static int archiveVersion;
	static int archiveGroupCount;
}
