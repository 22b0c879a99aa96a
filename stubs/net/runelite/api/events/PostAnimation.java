// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

import net.runelite.api.Animation;

/**
 * An animation definition was loaded.
 */
public class PostAnimation
{
	private final Animation animation;

	public PostAnimation(Animation animation)
	{
		this.animation = animation;
	}
}
