package unnamed;

/**
 * The text being entered (shown masked when the hide-username preference is on), and an input's
 * status record that NameEntry.isEligible tests.
 */
public class InputState {
	/**
	 * Starts empty, never null.
	 */
	static String text = "";
	InputStatus status = new InputStatus();
}
