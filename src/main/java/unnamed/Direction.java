package unnamed;

/**
 * The eight compass directions, clockwise from north; ClipBox.directions lists them in that order.
 */
public class Direction {

	static final Direction NORTH = new Direction(0);

	static final Direction NORTH_EAST = new Direction(1);

	static final Direction EAST = new Direction(2);

	static final Direction SOUTH_EAST = new Direction(3);

	static final Direction SOUTH = new Direction(4);

	static final Direction SOUTH_WEST = new Direction(5);

	static final Direction WEST = new Direction(6);

	static final Direction NORTH_WEST = new Direction(7);

	/**
	 * 0 to 7 clockwise, so the opposite direction is (id + 4) & 7, e.g. EAST 2 to WEST 6.
	 */
	final int id;

	Direction(int id) {
		this.id = id;
	}
}
