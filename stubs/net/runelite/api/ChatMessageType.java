// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The kind of a chat line. of() gives one shared instance per type code the client stores, so
 * types compare with ==. The named clan kinds have no code known to this stand-in: of() never
 * returns them, and a message only reaches them as the client reclassifies it.
 */
public final class ChatMessageType
{
	private static final Map<Integer, ChatMessageType> BY_CODE = new HashMap<>();

	public static final ChatMessageType CLAN_CHAT = new ChatMessageType(-1, "CLAN_CHAT");
	public static final ChatMessageType CLAN_MESSAGE = new ChatMessageType(-1, "CLAN_MESSAGE");
	public static final ChatMessageType CLAN_GIM_CHAT = new ChatMessageType(-1, "CLAN_GIM_CHAT");
	public static final ChatMessageType CLAN_GIM_MESSAGE = new ChatMessageType(-1, "CLAN_GIM_MESSAGE");

	private final int type;
	private final String name;

	private ChatMessageType(int type, String name)
	{
		this.type = type;
		this.name = name;
	}

	public static synchronized ChatMessageType of(int type)
	{
		// Every code makes a TYPE_n here, while RuneLite's enum returns UNKNOWN for unlisted ones.
		return BY_CODE.computeIfAbsent(type, code -> new ChatMessageType(code, "TYPE_" + code));
	}

	@Override
	public String toString()
	{
		return name;
	}
}
