package unnamed;

/**
 * The minimap's marker sprites: 0 the destination flag, 1 the hint arrow, 2 the mouse pointer and
 * 3 the compass marker (MinimapRenderer draws them). Null until client.loadMapSprites loads them.
 */
public class IconSet
{
	public static Bitmap[] sprites;
}
