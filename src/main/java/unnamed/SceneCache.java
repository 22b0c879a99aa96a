package unnamed;

/**
 * A read position kept across a session; the session reset puts it back at the start.
 */
public class SceneCache {
	int cursor;
}
