/*
 * Sorts ground item slots by a projected depth value, largest first. The depth comes from the
 * shared static projector, which must be set before any comparison, and items owned by the local
 * player are biased.
 */
package unnamed;

import java.util.Comparator;

class ElevationComparator implements Comparator
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public static ProjectedTile projector;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */

    public static NpcOverride getLayer(Menu menu)
    {
        return menu.layer;
    }
    @Override
	public int compare(Object o1, Object o2)
	{
		return compareByElevation((GroundItemSlot)o1, (GroundItemSlot)o2);
	}
	
	public int compareByElevation(GroundItemSlot item1, GroundItemSlot item2)
	{
		// The arguments are swapped, so larger elevations come first.
		return Integer.compare(elevationOf(item2), elevationOf(item1));
	}

	public static int elevationOf(GroundItemSlot item)
	{
		int elevation = (int) projector.project(item.x * -564370133, item.y * 1163057641, item.z * -502866077)[2];

		if (item.owner == PlayerList.localPlayer)
		{
			// Lowering the value by 12 places the local player's items after others at the same
			// depth.
			elevation -= 12;
		}

		return elevation;
	}

	public ElevationComparator()
	{

	}
}
