package unnamed;

/**
 * The paint of a plain tile: one HSL colour per corner (corners in the order the projection
 * passes them: 00, 10, 11, 01) and an optional texture (-1 for none).
 */
public class Attacher {
	int colour00;
	int colour10;
	int colour11;
	int colour01;
	int texture;

	/**
	 * The arguments go in corner order 00, 10, 11, 01, not row by row.
	 */
	Attacher(int colour00, int colour10, int colour11, int colour01, int texture) {
		this.colour00 = colour00;
		this.colour10 = colour10;
		this.colour11 = colour11;
		this.colour01 = colour01;
		this.texture = texture;
	}
}
