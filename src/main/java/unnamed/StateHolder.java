package unnamed;

/**
 * A holder of one state word (ValueProvider.resetState), kept in the callers' multiplied form.
 */
public class StateHolder {
	int state;

	/**
	 * Puts the state back to the same constant resetState writes.
	 */
	void reset() {
		this.state = 702894342;
	}
}
