// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.coords;

/**
 * A point in local units within a world view (the client's own type).
 */
public final class LocalPoint
{
	/**
	 * This stub has no equals, so points compare by identity; RuneLite's LocalPoint compares by
	 * value.
	 */
	private final int x;
	private final int y;
	private final Object worldView;

	public LocalPoint(int x, int y, Object worldView)
	{
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	@Override
	public String toString()
	{
		return "LocalPoint(" + x + ", " + y + ")";
	}
}
