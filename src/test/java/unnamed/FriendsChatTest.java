/*
 * Decodes a friends-chat channel packet and a run of member updates, checking the channel name,
 * kick rank, member count and the local player's rank, and that joins and leaves reach the host's
 * event callbacks. A second test sends the channel packet through the client's packet dispatch and
 * checks that the local player is taken as the channel's name source.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.OutputStream;
import java.io.PrintStream;

import host.LoggingCallbacks;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.Test;

class FriendsChatTest {

	/**
	 * Each record is a name, a world and a rank; rank -128 marks a leave, which carries no
	 * trailing string.
	 */
	static void member(ByteBuffer out, String name, int world, int rank) {
		ByteBuffer.writeCStringStatic(out, name, 0);
		out.writeShort(world, 0);
		out.writeByte(rank, 0);
		if (rank != -128) {
			ByteBuffer.writeCStringStatic(out, "", 0);
		}
	}

	@Test
	void channelMembersJoinLeaveAndGiveTheLocalRank() {
		client game = new client();
		LoggingCallbacks host = new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream()));
		game.setCallbacks(host);
		DisplayName me = new DisplayName("Me");
		FriendsChat chat = new FriendsChat(Mode4.ENTRY_0, new ScriptSource() {
			public DisplayName currentScript() { return me; }
			public DisplayName nextScript(byte flag) { return me; }
			public DisplayName lastScript() { return me; }
		});
		ByteBuffer out = new ByteBuffer(200);
		ByteBuffer.writeCStringStatic(out, "Owner", 0);
		// Digits 1, 2 and 3 packed in base 37, which the channel reads back as the name "abc".
		out.writeLong((1 * 37 + 2) * 37 + 3);
		out.writeByte(2, 0);
		// The member count byte is one above the number of members that follow: 3 for these 2.
		out.writeByte(2 + 1, 0);
		// The name source always answers "Me", so this entry's rank 0 becomes the local rank.
		member(out, "Me", 301, 0);
		member(out, "Owner", 302, 7);
		chat.readChatData(new ByteBuffer(out.data), 0);
		assertEquals("abc", chat.getName().toLowerCase());
		assertEquals(2, chat.getKickRankValue());
		assertEquals(2, chat.size(0));
		assertEquals(0, chat.getRankValue());
		ByteBuffer updates = new ByteBuffer(200);
		// An update for an existing member changes its rank; Me goes from 0 to 4.
		member(updates, "Me", 301, 4);
		member(updates, "Guest", 303, -1);
		member(updates, "Owner", 999, -128);
		member(updates, "Owner", 302, -128);
		ByteBuffer in = new ByteBuffer(updates.data);
		for (int i = 0; i < 4; i++) {
			FriendsChat.readMemberList(chat, in);
		}
		assertEquals(4, chat.getRankValue());
		assertEquals(303, ((Component2) chat.findByName("guest")).getWorld(0));
		assertNull(chat.findByName("owner"));
		// After Guest joins and Owner leaves, the channel again holds two members, Me and Guest.
		assertEquals(2, chat.size(0));
		// Three joins: Me and Owner from the full list and Guest from the updates; Me's rank
		// change does not count as one.
		assertEquals(3, host.getEvents().stream().filter(e -> e instanceof FriendsChatMemberJoined).count());
		assertEquals(FriendsChatMemberLeft.class, host.getEvents().get(host.getEvents().size() - 1).getClass());
	}

	@Test
	void theChannelPacketMakesTheChannelWithTheLocalPlayerAsItsNameSource() {
		PreferencesTest.host();
		FriendManager lists = AsyncLoader2.friendSystem;
		AsyncLoader2.friendSystem = new FriendManager(Mode4.ENTRY_0);
		PlayerList.localPlayer = new Actor(1);
		PlayerList.localPlayer.displayName = new DisplayName("Me");
		PacketBuffer2 in = new PacketBuffer2(100);
		ByteBuffer.writeCStringStatic(in, "Owner", 0);
		in.writeLong(1);
		in.writeByte(0, 0);
		in.writeByte(1 + 1, 0);
		member(in, "Me", 301, 5);
		// Rewinding to offset 0 lets the dispatch read the packet from its start.
		in.offset = 0;
		try {
			client.dispatchServerPacket(11, in, 0);
			assertEquals(5, StringSplitter.friendsChat.getRankValue());
		} finally {
			StringSplitter.friendsChat = null;
			PlayerList.localPlayer = null;
			AsyncLoader2.friendSystem = lists;
		}
	}
}
