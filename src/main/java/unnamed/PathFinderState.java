/*
 * Holds the mutable state of one search tile: coordinates, an area of 1024 by 1024 by default, a
 * visited flag, costs, and open and closed node lists that the constructor creates empty.
 * DistanceComparator reads x and y from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PathFinderState
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public int startX;
	public int width = 1024;
	public int x;
	public int y;
	public int height = 1024;
	public boolean visited;
	public List openNodes;
	public List closedNodes;
	public int gCost;
	public int fCost;
	public int offset;

	/* **************************************************************
	 * Constructor
	 * ************************************************************** */

	public PathFinderState()
	{
		openNodes = new ArrayList<>();
		closedNodes = new ArrayList<>();
	}
}
