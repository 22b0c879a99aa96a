package unnamed;

/**
 * A holder of one state word (ValueProvider.resetState), kept in the callers' multiplied form.
 */
public class StateHolder {
	int state;
	// The target state and the time it holds for (PlayerList.setWidgetTarget; timeout stored scaled).
	Easing currentState;
	int timeout;

	Easing getCurrent(int guard) {
		// guard is never read.
		return this.currentState;
	}

	/**
	 * Puts the state back to the same constant resetState writes.
	 */
	void reset() {
		// Written as the stored word itself, in the multiplied form callers read back.
		this.state = 702894342;
	}
}
