package unnamed;

/**
 * The sprites of the options panel, set once they are loaded.
 */
public class Options {
	static Sprite[] sprites;

	Options() throws Throwable {
		throw new Error();
	}
}
