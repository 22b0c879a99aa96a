/*
 * Builds clan channel and clan settings payloads byte by byte, decodes them, then applies delta
 * updates and checks that each delta takes effect only when its identity or revision matches, and
 * that a matched delta cannot be applied a second time. A last test runs a clan-member script op
 * against an empty channel slot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ClanTest {

	/**
	 * Each value is written as one byte, so negative values go out as their low eight bits, as -1
	 * becomes 255.
	 */
	static void bytes(ByteBuffer out, int... values) {
		for (int value : values) {
			out.writeByte(value, 0);
		}
	}

	/** A channel delta: member Cat joins (kind 1), member 0 leaves (kind 3). */
	static ByteBuffer delta(long hash, long key) {
		ByteBuffer out = new ByteBuffer(100);
		// The hash and key lead the delta; the channel checks both before applying the member
		// changes that follow.
		out.writeLong(hash);
		out.writeLong(key);
		out.writeByte(1, 0);
		out.writeByte(255, 0);
		ByteBuffer.writeCStringStatic(out, "Cat", 0);
		out.writeShort(305, 0);
		out.writeByte(3, 0);
		out.writeLong(0L);
		out.writeByte(3, 0);
		bytes(out, 0, 0, 0, 255, 0);
		// Wrapping the written array gives a fresh reader at offset 0, since the writer's own
		// offset is left at the end of the data.
		return new ByteBuffer(out.data);
	}

	@Test
	void channelIsDecodedThenDeltasApplyOnlyOnMatchingHashAndKey() {
		PreferencesTest.host();
		ByteBuffer out = new ByteBuffer(100);
		out.writeByte(2, 0);
		out.writeLong(77L);
		out.writeLong(5L);
		ByteBuffer.writeCStringStatic(out, "Clan", 0);
		// flag, min and max rank, 2 members
		bytes(out, 0, -1, 10, 0, 2);
		for (String name : new String[] {"Amy", "Bob"}) {
			ByteBuffer.writeCStringStatic(out, name, 0);
			out.writeByte(1, 0);
			out.writeShort(301, 0);
		}
		ClanChannelData channel = new ClanChannelData(new ByteBuffer(out.data));
		assertEquals("Clan", channel.getName());
		assertEquals(2, channel.getMemberCount(0));
		// Key 4 against the channel's 5 is rejected with an exception.
		FrameGroup wrongKey = new FrameGroup(delta(77L, 4L));
		assertThrows(RuntimeException.class, () -> wrongKey.onFrameEnd(channel));
		FrameGroup update = new FrameGroup(delta(77L, 5L));
		// One member joins and one leaves, so the count stays 2, with the joiner Cat at index 1.
		update.onFrameEnd(channel);
		ClanMemberInfo cat = (ClanMemberInfo) channel.members.get(1);
		assertEquals(2, channel.getMemberCount(0));
		assertEquals(1, channel.findMemberIndex("Cat", 0));
		assertEquals(305, cat.worldId * 1878330377);
		// Reapplying the same delta throws, so a delta that has been applied once does not match
		// again.
		assertThrows(RuntimeException.class, () -> update.onFrameEnd(channel));
		// A different channel hash is rejected even with a new key.
		FrameGroup otherChannel = new FrameGroup(delta(78L, 6L));
		assertThrows(RuntimeException.class, () -> otherChannel.onFrameEnd(channel));
	}

	@Test
	void settingsDeltaAppliesOnlyAtTheSettingsRevision() {
		ByteBuffer out = new ByteBuffer(100);
		// version 2 with names, revision 7, flag counter, 2 members, no titles, no name, enabled, 4 ranks
		bytes(out, 2, 2, 0, 0, 0, 7, 0, 0, 0, 0, 0, 2, 0, 0, 1, 0, 0, 0, 0);
		for (String name : new String[] {"Amy", "Bob"}) {
			ByteBuffer.writeCStringStatic(out, name, 0);
			out.writeByte(name.equals("Amy") ? 126 : 1, 0);
			out.writeInt(0, 0);
		}
		ClanChatSettings settings = new ClanChatSettings(new ByteBuffer(out.data));
		assertEquals("Bob", settings.names[1]);
		ClanSyncState stale = new ClanSyncState(rankDelta(6));
		// Revision 6 against the settings' 7 throws and leaves member 1's rank at 1.
		assertThrows(RuntimeException.class, () -> stale.applyStateChecked(settings));
		assertEquals(1, settings.ranks[1]);
		ClanSyncState current = new ClanSyncState(rankDelta(7));
		current.applyStateChecked(settings);
		assertEquals(5, settings.ranks[1]);
		// Once applied, the revision-7 delta no longer matches and throws.
		assertThrows(RuntimeException.class, () -> current.applyStateChecked(settings));
	}

	@Test
	void clanMemberTargetOpIsHandledAndTheScriptRunsOn() throws java.io.IOException {
		// Op 3821 pops member 0, flag 1 and channel slot 2 (no channel there: nothing is sent).
		ScriptRunTest.load(9005, 0, 0, 0, 1, 0, 2, 3821, 0, 21, 0);
		ClanChannelData saved = client.clanChannels[2];
		// The slot is emptied for the run and restored in the finally block so other tests see the
		// channel they set.
		client.clanChannels[2] = null;
		try {
			IntArrayFactory.process(ScriptRunTest.event(9005), 100, 0, 0);
			// An empty int stack after the run shows the op took all three of its values even
			// though nothing was sent.
			assertEquals(0, StackPointer.intStackSize);
		} finally {
			client.clanChannels[2] = saved;
		}
	}

	/** A settings delta at the given revision setting member 1's rank to 5. */
	static ByteBuffer rankDelta(int revision) {
		ByteBuffer out = new ByteBuffer(40);
		out.writeLong(0L);
		out.writeInt(revision, 0);
		bytes(out, 2, 0, 1, 5, 0);
		return new ByteBuffer(out.data);
	}
}
