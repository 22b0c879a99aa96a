// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * A player left the scene (the client's own type).
 */
public class PlayerDespawned
{
	private final Object player;

	public PlayerDespawned(Object player)
	{
		this.player = player;
	}
}
