package unnamed;

/**
 * Holds the client's background request worker: built when the client starts, stopped and
 * dropped when the game is torn down (DrawDispatcher).
 */
public class CacheFlusher {
	public static AsyncLoader2 flusher;
}
