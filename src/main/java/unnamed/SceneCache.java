package unnamed;

/**
 * A read position kept across a session; the session reset puts it back at the start.
 */
public class SceneCache {
	/**
	 * 0 is the start that the session reset puts it back to.
	 */
	int cursor;
	// Cleared by the session teardown (DrawDispatcher.resetGameState) before the cache is dropped.
	boolean active;
}
