package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.OutputStream;
import java.io.PrintStream;

import host.LoggingCallbacks;
import org.junit.jupiter.api.Test;

class ClanTest {

	static ByteBuffer delta(long hash, long key) {
		ByteBuffer out = new ByteBuffer(100);
		out.writeLong(hash);
		out.writeLong(key);
		out.writeByte(1, 0);
		out.writeByte(255, 0);
		ByteBuffer.writeCStringStatic(out, "Cat", 0);
		out.writeShort(305, 0);
		out.writeByte(3, 0);
		out.writeLong(0L);
		out.writeByte(3, 0);
		out.writeShort(0, 0);
		out.writeByte(0, 0);
		out.writeByte(255, 0);
		out.writeByte(0, 0);
		return new ByteBuffer(out.data);
	}

	@Test
	void channelIsDecodedThenDeltasApplyOnlyOnMatchingHashAndKey() {
		new client().setCallbacks(new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream())));
		ByteBuffer out = new ByteBuffer(100);
		out.writeByte(2, 0);
		out.writeLong(77L);
		out.writeLong(5L);
		ByteBuffer.writeCStringStatic(out, "Clan", 0);
		out.writeByte(0, 0);
		out.writeByte(-1, 0);
		out.writeByte(10, 0);
		out.writeShort(2, 0);
		for (String name : new String[] {"Amy", "Bob"}) {
			ByteBuffer.writeCStringStatic(out, name, 0);
			out.writeByte(1, 0);
			out.writeShort(301, 0);
		}
		ClanChannelData channel = new ClanChannelData(new ByteBuffer(out.data));
		assertEquals("Clan", channel.getName());
		assertEquals(2, channel.getMemberCount(0));
		FrameGroup wrongKey = new FrameGroup(delta(77L, 4L));
		assertThrows(RuntimeException.class, () -> wrongKey.onFrameEnd(channel));
		FrameGroup update = new FrameGroup(delta(77L, 5L));
		update.onFrameEnd(channel);
		assertEquals(2, channel.getMemberCount(0));
		ClanMemberInfo cat = (ClanMemberInfo) channel.members.get(1);
		assertEquals("Cat", cat.nameHolder.getText());
		assertEquals(305, cat.worldId * 1878330377);
		assertEquals(1, channel.findMemberIndex("Cat", 0));
		assertThrows(RuntimeException.class, () -> update.onFrameEnd(channel));
		FrameGroup otherChannel = new FrameGroup(delta(78L, 6L));
		assertThrows(RuntimeException.class, () -> otherChannel.onFrameEnd(channel));
	}

	@Test
	void settingsDeltaAppliesOnlyAtTheSettingsRevision() {
		ByteBuffer out = new ByteBuffer(100);
		out.writeByte(2, 0);
		out.writeByte(2, 0);
		out.writeInt(7, 0);
		out.writeInt(0, 0);
		out.writeShort(2, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(1, 0);
		out.writeInt(0, 0);
		for (String name : new String[] {"Amy", "Bob"}) {
			ByteBuffer.writeCStringStatic(out, name, 0);
			out.writeByte(name.equals("Amy") ? 126 : 1, 0);
			out.writeInt(0, 0);
		}
		ClanChatSettings settings = new ClanChatSettings(new ByteBuffer(out.data));
		assertEquals("Bob", settings.names[1]);
		ClanSyncState stale = new ClanSyncState(rankDelta(6));
		assertThrows(RuntimeException.class, () -> stale.applyStateChecked(settings));
		assertEquals(1, settings.ranks[1]);
		ClanSyncState current = new ClanSyncState(rankDelta(7));
		current.applyStateChecked(settings);
		assertEquals(5, settings.ranks[1]);
		assertThrows(RuntimeException.class, () -> current.applyStateChecked(settings));
	}

	static ByteBuffer rankDelta(int revision) {
		ByteBuffer out = new ByteBuffer(40);
		out.writeLong(0L);
		out.writeInt(revision, 0);
		out.writeByte(2, 0);
		out.writeShort(1, 0);
		out.writeByte(5, 0);
		out.writeByte(0, 0);
		return new ByteBuffer(out.data);
	}
}
