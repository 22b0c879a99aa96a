// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class NameableNameChanged
{
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable)
	{
		this.nameable = nameable;
	}
}
