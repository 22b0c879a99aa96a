package unnamed;

/**
 * Flags of the spell or item being targeted (read multiplied): bit 2 lets it target players.
 */
public class MenuOptions {
	/**
	 * Test bit 2 on the value after its multiplier, not on the raw field.
	 */
	static int targetFlags;
}
