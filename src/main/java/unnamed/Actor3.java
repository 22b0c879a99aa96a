package unnamed;

/**
 * Something a camera can follow: an actor or a world entity, with its position in local units
 * and its plane.
 */
public interface Actor3 {
	/**
	 * Values are decoded, as Actor2's getters return them, not the scaled stored fields.
	 */
	int getX(int check);

	int getY(int check);

	int getPlane(int check);
}
