// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.hooks;

/**
 * The host's renderer, told when a world view goes away.
 */
public interface DrawCallbacks
{
	void despawnWorldView(Object worldView);
}
