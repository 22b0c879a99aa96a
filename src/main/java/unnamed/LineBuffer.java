package unnamed;

/**
 * One line of per-tile accumulators used while the scene is loaded.
 */
public class LineBuffer {
	/**
	 * Static, so one buffer is shared by every user; it is null until allocated.
	 */
	static int[] buffer;
}
