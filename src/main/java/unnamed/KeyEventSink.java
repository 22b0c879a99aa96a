package unnamed;

/**
 * Takes key presses and releases passed on to it (InputBuffer.sendToClient).
 */
public interface KeyEventSink {
	/**
	 * down is true for a press and false for a release.
	 */
	void onKey(int keyCode, boolean down, int check);
}
