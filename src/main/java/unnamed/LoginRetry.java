package unnamed;

/**
 * Tries the login once more: DobDialogHandler calls it the first time the server answers 68, after
 * the response has put the client back on the login screen (state 10). Like a submitted login, it
 * moves the client to state 20, where the login is sent again.
 */
public class LoginRetry {

	/**
	 * The check byte is not read. Only the state changes here, so state 20 sends the login the
	 * client already holds.
	 */
	static void retry(byte check) {
		StateUtil.setState(20, (byte) -65);
	}
}
