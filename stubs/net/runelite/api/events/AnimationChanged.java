// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * An actor's animation changed (the actor is the client's own type).
 */
public class AnimationChanged
{
	private Object actor;

	public AnimationChanged()
	{
	}

	public void setActor(Object actor)
	{
		this.actor = actor;
	}
}
