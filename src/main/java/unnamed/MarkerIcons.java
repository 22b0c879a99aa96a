package unnamed;

/**
 * The minimap's dot sprites (items, npcs, players, friends, team and clan members), drawn by
 * MinimapRenderer. Null until client.loadMapSprites loads them.
 */
public class MarkerIcons
{
	/**
	 * Shared by every minimap. Drawing must allow for null until the sprites are loaded.
	 */
	public static Bitmap[] sprites;

	/**
	 * The arrow drawn at the minimap's edge toward a hint target; null until loaded (as the dots).
	 */
	public static Bitmap directionArrow;
}
