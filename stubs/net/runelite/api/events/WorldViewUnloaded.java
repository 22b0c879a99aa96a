// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * A world view was unloaded (the client's own type).
 */
public class WorldViewUnloaded
{
	private final Object worldView;

	public WorldViewUnloaded(Object worldView)
	{
		this.worldView = worldView;
	}
}
