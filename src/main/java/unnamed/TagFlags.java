package unnamed;

/**
 * Tests on packed entity tags (see PickingUtil.packKey for the layout).
 */
public class TagFlags {

	/**
	 * Whether bit 19, the marked flag, is set.
	 */
	static boolean hasFlag(long tag) {
		// >>> keeps the sign bit from spreading and & 1L isolates bit 19. Example: 0x80000 gives
		// true.
		return (int) (tag >>> 19 & 1L) == 1;
	}
}
