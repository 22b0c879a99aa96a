// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * An NPC left the scene (the client's own type).
 */
public class NpcDespawned
{
	private final Object npc;

	public NpcDespawned(Object npc)
	{
		this.npc = npc;
	}
}
