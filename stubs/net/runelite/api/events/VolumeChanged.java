// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

public class VolumeChanged
{
	private final Type type;

	public enum Type
	{
		MUSIC,
		EFFECTS,
		AREA
	}

	public VolumeChanged(Type type)
	{
		this.type = type;
	}
}
