package unnamed;

/**
 * Values script op 3154 reads.
 */
public class StatConstants {

	/**
	 * The tree holds no source for this value, so it reads as 0, as its neighbours 3149 to 3152 do.
	 */
	static int getStatValue(byte check) {
		return 0;
	}
}
