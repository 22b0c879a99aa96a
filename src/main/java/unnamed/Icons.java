package unnamed;

/**
 * The icon sprites kept once loaded; dropped when the static caches reset.
 */
public class Icons {
	static GameCanvas[] sprites;

	/**
	 * Static holder only; constructing it always throws.
	 */
	Icons() throws Throwable {
		throw new Error();
	}
}
