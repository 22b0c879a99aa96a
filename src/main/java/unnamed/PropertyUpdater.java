package unnamed;

/**
 * Applies a chosen world's property flags before the client takes them (ClientUtil4.applyConfig).
 */
public class PropertyUpdater {

	// Would reload the art the flags pick from the archive; the tree holds no art chosen by them, so nothing is reloaded.
	static void apply(Archive3 archive, int properties, int check) {
	}
}
