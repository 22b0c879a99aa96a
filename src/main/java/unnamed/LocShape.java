package unnamed;

/**
 * Shapes of a loc (scene object) by their type number: 0-3 walls, 4-8 wall decorations, 9
 * diagonal walls, 10-11 centrepieces, 12-21 roofs, 22 ground decoration. Only the wall decoration
 * shapes are named here.
 */
public class LocShape {

	static final LocShape STRAIGHT_DECOR = new LocShape(4);
	static final LocShape OFFSET_DECOR = new LocShape(5);
	static final LocShape DIAGONAL_OUTER_DECOR = new LocShape(6);
	static final LocShape DIAGONAL_INNER_DECOR = new LocShape(7);
	static final LocShape DIAGONAL_BOTH_DECOR = new LocShape(8);

	/**
	 * The loc type number; the named constants hold 4 to 8.
	 */
	final int id;

	/**
	 * equals is not overridden, so two shapes with the same id are different objects.
	 */
	LocShape(int id) {
		this.id = id;
	}

	/**
	 * check is ignored.
	 */
	int getId(int check) {
		return this.id;
	}
}
