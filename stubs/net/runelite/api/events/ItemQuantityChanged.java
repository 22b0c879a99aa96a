// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

import net.runelite.api.TileItem;

/**
 * The quantity of an item on the ground changed (the tile is the client's own type).
 */
public class ItemQuantityChanged
{
	private final TileItem item;
	private final Object tile;
	private final int oldQuantity;
	private final int newQuantity;

	public ItemQuantityChanged(TileItem item, Object tile, int oldQuantity, int newQuantity)
	{
		this.item = item;
		this.tile = tile;
		this.oldQuantity = oldQuantity;
		this.newQuantity = newQuantity;
	}
}
