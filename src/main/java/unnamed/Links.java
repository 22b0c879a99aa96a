package unnamed;

/**
 * Link opener of script op 3107: the popped link id and its address.
 */
public class Links {

	/**
	 * Opens the address in the desktop browser; the id only names which link was asked for.
	 */
	static void openLink(int id, String url, int check) {
		// Only url reaches the browser call; id and check are not passed on.
		ResourceLoader.openBrowser(url, 421100607);
	}
}
