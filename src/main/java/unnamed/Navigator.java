package unnamed;

/**
 * Session state cleared when the session resets (SessionComparator.resetSession).
 */
public class Navigator {

	// Clears the navigation state kept for the session; nothing in the tree keeps any yet.
	static void reset(int check) {
	}
}
