package unnamed;

/**
 * How a rectangle widget is filled: 0 with its colour, 1 with a vertical gradient from color to
 * activeColor, 2 with that gradient and an opacity per edge.
 */
public class FillMode {
	public static final FillMode SOLID = new FillMode(0);

	// Read as -79906945 * id.
	final int id;

	FillMode(int id) {
		// Kept multiplied. getCode multiplies it back to read the code.
		this.id = id * 1130039423;
	}

	public int getCode() {
		return this.id * -79906945;
	}
}
