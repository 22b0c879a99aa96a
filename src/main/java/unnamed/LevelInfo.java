package unnamed;

/**
 * Scroll state of a level view.
 */
public class LevelInfo {
	/**
	 * No bounds are applied to scrollY here.
	 */
	int scrollY;
	// The sample player whose rate TileGrid.setEngineRate sets; none is set in the tree.
	SoundTrack engine;
}
