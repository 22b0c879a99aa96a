// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

/**
 * A sound effect at a scene position is about to play; source is the client's own type.
 */
public class AreaSoundEffectPlayed
{
	private final Object source;
	private int soundId;
	private int sceneX;
	private int sceneY;
	private int range;
	private int delay;
	/**
	 * Nothing in this stub sets it, so it stays false; RuneLite's consume() sets it.
	 */
	private boolean consumed;

	public AreaSoundEffectPlayed(Object source)
	{
		this.source = source;
	}

	public void setSoundId(int soundId)
	{
		this.soundId = soundId;
	}

	public void setSceneX(int sceneX)
	{
		this.sceneX = sceneX;
	}

	public void setSceneY(int sceneY)
	{
		this.sceneY = sceneY;
	}

	public void setRange(int range)
	{
		this.range = range;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	public boolean isConsumed()
	{
		return consumed;
	}
}
