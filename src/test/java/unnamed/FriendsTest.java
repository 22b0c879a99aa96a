/*
 * Feeds server friend and ignore list records to the social lists and checks adds, renames,
 * removals, sorting and host events. Records are built by a helper that writes a flag and, for
 * each name, a zero byte and the name. The last test sends the friend list through packet
 * dispatch, then runs the friend scripts: one reads the friend count, and the add and remove ops
 * each queue an outgoing packet.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.OutputStream;
import java.io.PrintStream;

import host.LoggingCallbacks;
import net.runelite.api.events.RemovedFriend;
import org.junit.jupiter.api.Test;

class FriendsTest {

	/**
	 * Layout per record: one flag byte, then a zero byte and a C string for each name.
	 */
	static void record(ByteBuffer out, int flag, String... names) {
		out.writeByte(flag, 0);
		for (String name : names) {
			out.writeByte(0, 0);
			ByteBuffer.writeCStringStatic(out, name, 0);
		}
	}

	@Test
	void ignoresAreAddedRenamedAndRemovedFromTheServerList() {
		client game = new client();
		LoggingCallbacks host = new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream()));
		game.setCallbacks(host);
		FriendManager social = new FriendManager(Mode4.ENTRY_0);
		AsyncLoader2.friendSystem = social;
		ByteBuffer out = new ByteBuffer(200);
		record(out, 0, "Alice", "", "");
		record(out, 0, "Bob", "", "");
		// Flag 1 with "Alice" as previous name renames Alice's entry to Carol.
		record(out, 1, "Carol", "Alice", "");
		// Flag 4 removes Bob, leaving Carol as the only entry.
		record(out, 4, "Bob");
		// The end offset bounds the read so decoding stops after the last record.
		int end = out.offset * -661977895;
		MapDataDecoder.readEntries(social.ignoreList, new ByteBuffer(out.data), end);
		assertEquals(1, social.ignoreList.size(-1440239599));
		SortableEntry carol = (SortableEntry) social.ignoreList.findByName("carol");
		// Carol keeps the key of the entry she renamed, 0.
		assertEquals(0, carol.key * 1970136427);
		assertEquals("Alice", carol.previousName.getText());
		assertNull(social.ignoreList.findByName("bob"));
		// The first event the host sees is a removal.
		assertInstanceOf(RemovedFriend.class, host.getEvents().get(0));
	}

	@Test
	void friendsSortOnlineFirstThenByName() {
		FriendManager social = new FriendManager(Mode4.ENTRY_0);
		ByteBuffer out = new ByteBuffer(200);
		String[] names = {"Zed", "amy", "Bob", "cat"};
		int[] worlds = {301, 0, 302, 0};
		for (int i = 0; i < 4; i++) {
			record(out, 1, names[i], "");
			out.writeShort(worlds[i], 0);
			out.writeByte(0, 0);
			// Online friends (world above 0) carry an extra byte and a world string that offline
			// ones lack.
			if (worlds[i] > 0) {
				out.writeByte(0, 0);
				ByteBuffer.writeCStringStatic(out, "w", 0);
			}
		}
		social.friendList.read(new ByteBuffer(out.data), out.offset * -661977895, 0);
		SortComparator onlineFirst = new SortComparator(true);
		// The attached comparator breaks ties within each online group by name: online Zed and Bob
		// come out as Bob, Zed, and offline amy, cat keep their order.
		onlineFirst.attachComparator(new IndexComparator(true));
		social.friendList.setOrder(onlineFirst, 0);
		StringBuilder order = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			order.append(social.friendList.get(i, 0).getName()).append(' ');
		}
		assertEquals("Bob Zed amy cat ", order.toString());
	}

	@Test
	void theServersFriendsAreListedToScriptsWhoseOpsSendAddsAndRemoves() {
		PreferencesTest.host();
		// One friend system under both names, as client.enterGame makes it.
		SocialHolder.friendSystem = AsyncLoader2.friendSystem = new FriendManager(Mode4.ENTRY_0);
		ByteBuffer out = new ByteBuffer(200);
		record(out, 1, "Zed", "");
		out.writeShort(0, 0);
		out.writeByte(0, 0);
		PacketBuffer2 in = new PacketBuffer2(200);
		in.data = out.data;
		// Packet 38 carries the friend list to the friend system shared under both names.
		client.dispatchServerPacket(38, in, out.offset * -661977895);
		// 3600: the friend count once the list is in (-2 before).
		PlayerList.runScript(3600, null, false, (byte) 0);
		// The count is popped off the int stack: one friend, Zed.
		assertEquals(1, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
		client.packetWriter.channel = new NodeState(new int[4]);
		// A fresh channel and an empty queue make the last queued packet the one the next op
		// sends.
		client.packetWriter.resetQueue();
		// The name is pushed as the script op's string argument.
		ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "amy";
		PlayerList.runScript(3605, null, false, (byte) 0);
		assertSame(Opcode.TYPE_79, ((Packet) client.packetWriter.queue.last()).owner);
		ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "zed";
		PlayerList.runScript(3606, null, false, (byte) 0);
		assertSame(Opcode.TYPE_22, ((Packet) client.packetWriter.queue.last()).owner);
		// The remove op also drops Zed from the local list at once, not only sending the packet.
		assertEquals(0, SocialHolder.friendSystem.friendList.size(-1440239599));
	}
}
