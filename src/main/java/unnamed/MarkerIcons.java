package unnamed;

/**
 * The minimap's dot sprites (items, npcs, players, friends, team and clan members), drawn by
 * MinimapRenderer. Blank until loaded.
 */
public class MarkerIcons
{
	public static Bitmap[] sprites;

	/**
	 * The arrow drawn at the minimap's edge toward a hint target; null until loaded.
	 */
	public static Bitmap directionArrow;
}
