package unnamed;

/**
 * How the text being entered is shown: masked input (a password) is drawn as asterisks.
 */
public class InputConfig {
	static InputConfig current = new InputConfig(false);
	final boolean masked;

	InputConfig(boolean masked) {
		this.masked = masked;
	}

	boolean isMasked(int check) {
		return this.masked;
	}
}
