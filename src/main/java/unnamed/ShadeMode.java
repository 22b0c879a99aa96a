package unnamed;

/**
 * How a model's faces are drawn: AUTO picks OPAQUE or TRANSPARENT per pass, UNFILTERED draws
 * every face unsorted in every pass.
 */
public enum ShadeMode {
	AUTO(0),
	OPAQUE(1),
	TRANSPARENT(2),
	UNFILTERED(3);

	/**
	 * Matches the ordinal: AUTO 0 through UNFILTERED 3.
	 */
	final int id;

	ShadeMode(int id) {
		this.id = id;
	}
}
