// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.worldmap;

public interface MapElementConfig
{
	int getCategory();
	/** The element's icon (the client's own type). */
	Object getMapIcon(boolean alt);
}
