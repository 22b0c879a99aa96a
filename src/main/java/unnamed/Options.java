package unnamed;

/**
 * The sounds of the options panel, set once they are loaded.
 */
public class Options {
	static Sprite[] sounds;

	Options() throws Throwable {
		// Only the static field is used; constructing an instance always throws.
		throw new Error();
	}
}
