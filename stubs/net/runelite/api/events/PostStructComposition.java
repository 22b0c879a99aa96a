// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

import net.runelite.api.StructComposition;

/**
 * A struct definition was loaded.
 */
public class PostStructComposition
{
	private StructComposition structComposition;

	public PostStructComposition()
	{
	}

	public void setStructComposition(StructComposition structComposition)
	{
		this.structComposition = structComposition;
	}
}
