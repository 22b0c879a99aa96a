package unnamed;

/**
 * Whether the login screen's date-of-birth screen shows its eight entry fields (HttpConnector);
 * otherwise it shows the information text with its two buttons.
 */
public class FieldEntryConfig {
	/**
	 * False until set, so the information text and its buttons show by default.
	 */
	static boolean enabled;
}
