/*
 * Plain data holder pairing a TileObject with a ClassLookup state, an x/y offset and a width and
 * height.
 */
package unnamed;

import net.runelite.api.TileObject;

class TileObjectState extends LinkedNode2 {
	public TileObject tileObject;
	public ClassLookup tileState;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;

	public TileObjectState() {}
}
