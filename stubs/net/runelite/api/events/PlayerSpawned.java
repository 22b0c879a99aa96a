// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * A player entered the scene (the client's own type).
 */
public class PlayerSpawned
{
	private final Object player;

	public PlayerSpawned(Object player)
	{
		this.player = player;
	}
}
