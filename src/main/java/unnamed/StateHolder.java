package unnamed;

/**
 * A target state with the time it holds for (timeout, stored scaled) and a raw state word.
 */
public class StateHolder {
	Easing currentState;
	int timeout;
	int state;

	Easing getCurrent(int guard) {
		return this.currentState;
	}

	// Drops the target and its timeout.
	void reset() {
		this.currentState = null;
		this.timeout = 0;
	}
}
