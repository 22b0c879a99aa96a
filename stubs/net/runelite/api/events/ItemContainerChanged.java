// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * An item container changed (the container is the client's own type).
 */
public class ItemContainerChanged
{
	private final int containerId;
	private final Object itemContainer;

	public ItemContainerChanged(int containerId, Object itemContainer)
	{
		this.containerId = containerId;
		this.itemContainer = itemContainer;
	}
}
