// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * A world entity left the scene (the client's own type).
 */
public class WorldEntityDespawned
{
	private final Object worldEntity;

	public WorldEntityDespawned(Object worldEntity)
	{
		this.worldEntity = worldEntity;
	}
}
