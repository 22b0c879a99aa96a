package unnamed;

/**
 * Whether the middle mouse button is dragging the camera; while it is, a middle click on the
 * minimap is not taken as a minimap click.
 */
public class Geometry {
	/**
	 * Set while the middle button drags. A middle click on the minimap is ignored while it is
	 * true.
	 */
	static boolean dragging;
}
