package unnamed;

/**
 * Scroll state of a level view.
 */
public class LevelInfo {
	int scrollY;
}
