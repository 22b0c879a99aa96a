// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A friends chat rank, one shared instance per rank value the client stores.
 */
public final class FriendsChatRank
{
	private static final Map<Integer, FriendsChatRank> BY_VALUE = new HashMap<>();

	private final int value;

	private FriendsChatRank(int value)
	{
		this.value = value;
	}

	public static synchronized FriendsChatRank valueOf(int value)
	{
		return BY_VALUE.computeIfAbsent(value, FriendsChatRank::new);
	}

	@Override
	public String toString()
	{
		return "FriendsChatRank(" + value + ")";
	}
}
