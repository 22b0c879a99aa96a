package unnamed;

/**
 * The minimap's dot sprites (items, npcs, players, friends, team and clan members), drawn by
 * MinimapRenderer. Blank until loaded.
 */
public class MarkerIcons
{
	public static Bitmap[] sprites;
}
