/*
 * Orders path tiles by squared distance from a target point held in a collision map, so sorting
 * puts nearer tiles first. Each tile's coarse coordinates are turned into fine units relative to
 * the map base before the distance is measured.
 */
package unnamed;

import java.util.Comparator;

class DistanceComparator implements Comparator
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public final CollisionMap origin;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */

	public static int getPriority(KeyframeCurve curve)
	{
		if (curve == null)
		{
			curve.getCursor();
		}

		return curve.lastIndex * -1120103045;
	}

	public int distanceSquaredTo(PathFinderState tile)
	{
		// Subtraction binds tighter than the shift, so for tile.x 2 and baseX 0 this gives
		// (2*8+4-0)<<7 = 20*128 = 2560, the centre of the tile's cell.
		int x = (tile.x * 8 + 4 - this.origin.baseX << 7);
		int y = (tile.y * 8 + 4 - this.origin.baseY << 7);

		// Squared distances keep the same order as true distances without needing a square root.
		return (x - this.origin.targetX) * (x - this.origin.targetX)
				+ (y - this.origin.targetY) * (y - this.origin.targetY);
	}
	
	@Override
	public int compare(Object o1, Object o2)
	{
		return compareDistance((PathFinderState)o1, (PathFinderState)o2);
	}
	
	public int compareDistance(PathFinderState o1, PathFinderState o2)
	{
		int dist1 = distanceSquaredTo(o1);
		int dist2 = distanceSquaredTo(o2);
		return Integer.compare(dist1, dist2);
	}


	public DistanceComparator(CollisionMap origin)
	{
		this.origin = origin;
	}
	
	
}
