// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.clan;

/**
 * This stub has no equals, unlike RuneLite's ClanTitle, which compares id and name.
 */
public final class ClanTitle
{
	private final int id;
	private final String name;

	public ClanTitle(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString()
	{
		return "ClanTitle(" + id + ", " + name + ")";
	}
}
