package unnamed;

/**
 * A text entry that can take its text from a provider's current choice (KeyframeCurve.applyOverride)
 * and hands its pending output to a handler (SceneLevel.flushHandler).
 */
public class ScriptEntry {

	/** Offers one choice at a time while active. */
	interface Source {
		boolean isActive(int check);

		Choice current(int check);
	}

	/** A choice: its id and its text. */
	interface Choice {
		int getId(byte check);

		String getText(byte check);
	}

	/** Takes the entry's pending output. */
	interface Handler {
		void flush(byte check);
	}

	Source provider;
	Handler handler;
	String text = "";
	// Pending outputs, kept multiplied as the callers read it.
	int pendingCount;

	/**
	 * Hands the pending output to the handler, if any, and clears the count.
	 */
	void update(int check) {
		if (this.handler != null) {
			this.handler.flush((byte) 36);
		}
		this.pendingCount = 0;
	}
}
