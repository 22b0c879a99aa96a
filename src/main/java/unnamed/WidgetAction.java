package unnamed;

/**
 * A type 11 widget's click listener and the arguments it is handed (ClientEventHandler.onItemUse).
 */
public class WidgetAction {
	/**
	 * Null until a listener is set; getListener returns it as stored.
	 */
	Listener listener;
	Object[] state;

	/** Receives the click: kind 1 is a button press. */
	interface Listener {
		void submit(int kind, Object[] args, int guard);
	}

	/**
	 * The guard argument is not read; null when no listener was ever set.
	 */
	Listener getListener(int guard) {
		return this.listener;
	}

	Object[] getState(short guard) {
		return this.state;
	}
}
