package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerSyncTest {

	/** Big-endian bit stream, as the server writes it. */
	static final class Bits {
		final PacketBuffer2 buffer = new PacketBuffer2(5000);
		int length;

		Bits put(int value, int count) {
			for (int i = count - 1; i >= 0; i--, length++) {
				// The bits go in highest first: bit i of value lands in bit 7 - (length & 7) of
				// byte length >> 3. For example, the ninth bit written (length 8) becomes the top
				// bit of byte 1. Bits are ORed in, so the buffer must start zeroed.
				buffer.data[length >> 3] |= (byte) ((value >> i & 1) << 7 - (length & 7));
			}
			return this;
		}

		Bits align() {
			// Rounds up to a whole byte: 30 becomes 32, and 32 stays 32.
			length = (length + 7) & ~7;
			return this;
		}
	}

	/** Full resync: 30-bit position (plane 1, x 3200, y 3201), then an 18-bit region per other slot. */
	static PlayerManager resynced() {
		client.localPlayerIndex = 5 * 533563361;
		PlayerManager players = new PlayerManager();
		// Plane is in bits 28 to 29, x in bits 14 to 27 and y in bits 0 to 13.
		Bits init = new Bits().put(1 << 28 | 3200 << 14 | 3201, 30);
		for (int i = 1; i < 2047; i++) {
			// Plane 1, region x 50 and region y 53 in the 18-bit layout. The region x of 50 shows
			// again in the scene x checked below.
			init.put(1 << 16 | 50 << 8 | 53, 18);
		}
		players.readLocalPlayer(init.align().buffer, -1207804782);
		return players;
	}

	/** The 2046 others skipped in one run: 0, count kind 3, 11-bit count of the 2045 after the first. */
	static Bits skipOthers(Bits bits) {
		return bits.put(0, 1).put(3, 2).put(2045, 11).align();
	}

	@Test
	void localPlayerIsPlacedThenWalksEastWhileTheOthersAreSkipped() {
		PlayerManager players = resynced();
		PlayerList local = players.players[5];
		assertEquals(3200, local.position.sceneX * -621797759);
		assertEquals(1, players.activeCount * -273927123);
		assertEquals(2046, players.inactiveCount * 1540972327);
		// Update: the local player has news (1), no block (0), walks (1) east (4).
		PacketBuffer2 buffer = skipOthers(new Bits().put(1, 1).put(0, 1).put(1, 2).put(4, 3).align()).buffer;
		// 3 is the payload size. The reader compares it with the bytes it consumed; the last test
		// shows the refusal.
		PlayerManager.readPlayersStatic(players, buffer, 3);
		assertEquals(3201, local.position.sceneX * -621797759);
		assertEquals(3201, local.position.sceneY * 1479124089);
		assertEquals(1, players.activeCount * -273927123);
		// The local update is 7 bits, padded to 1 byte. The skip is 14 bits, padded to 2 bytes.
		// That gives 3 bytes in all.
		assertEquals(3, buffer.offset * -661977895);
	}

	@Test
	void aPlayerComingIntoViewJoinsTheActiveListAtItsTileOfTheRegion() {
		PlayerManager players = resynced();
		// Local: no news (0, run of 0). Slot 1: news (1), added (0), no region change (0), x 100,
		// y 7, no block (0); then the 2044 others after it skipped.
		Bits bits = new Bits().put(0, 1).put(0, 2).align().put(1, 1).put(0, 2).put(0, 1).put(100, 13).put(7, 13).put(0, 1);
		// These are the 2045 slots after slot 1: the first of them plus a count of 2044.
		PacketBuffer2 buffer = bits.put(0, 1).put(3, 2).put(2044, 11).align().buffer;
		PlayerManager.readPlayersStatic(players, buffer, 7);
		assertEquals(2, players.activeCount * -273927123);
		assertTrue(players.players[1].isActive(0));
		// Region x 50 shifted left by 13, plus the 13-bit tile x of 100.
		assertEquals((50 << 13) + 100, players.players[1].position.sceneX * -621797759);
	}

	@Test
	void anAppearanceBlockGivesThePlayerItsNameAndLook() {
		PlayerManager players = resynced();
		Actor local = new Actor(5);
		players.players[5].addPlayer(local);
		// The block: a blank look (32 bytes), idle sequence 7, turn 0, no turn-left or turn-right,
		// the name, combat level 3, team 0, not hidden.
		java.io.ByteArrayOutputStream block = new java.io.ByteArrayOutputStream();
		block.writeBytes(new byte[32]);
		block.writeBytes(new byte[] {0, 7, 0, 0, -1, -1, -1, -1, 0, 'w', 'a', 'l', 'k', 'e', 'r', 0, 3, 0, 0});
		// Local: news, a block, no move; the others skipped; then mask 4, its size and bytes.
		Bits bits = skipOthers(new Bits().put(1, 1).put(1, 1).put(0, 2).align());
		// Mask 4, then the size (plus 128) and a zero high byte.
		bits.put(4, 8).put(block.size() + 128, 8).put(0, 8);
		for (byte b : block.toByteArray()) {
			bits.put(b + 128, 8);
		}
		// bits.length >> 3 is the whole stream in bytes, so the size check agrees.
		PlayerManager.readPlayersStatic(players, bits.buffer, bits.length >> 3);
		assertEquals("walker", local.getDisplayName((byte) 0).toText(0));
		assertEquals(3, local.count * 989202053);
		assertEquals(7, local.idleAnimId * 760936839);
		assertEquals(-1, local.turnLeftSequence * 183519091);
	}

	@Test
	void updatesOutOfStepWithTheSlotListsAreRefused() {
		// Removing the local player (news, no block, type 0).
		PacketBuffer2 removal = skipOthers(new Bits().put(1, 1).put(0, 1).put(0, 2).align()).buffer;
		assertThrows(RuntimeException.class, () -> PlayerManager.readPlayersStatic(resynced(), removal, 3));
		// A payload longer than what was read: the message gives bytes read and payload size.
		PacketBuffer2 idle = skipOthers(new Bits().put(1, 1).put(0, 1).put(1, 2).put(4, 3).align()).buffer;
		Throwable e = assertThrows(RuntimeException.class, () -> PlayerManager.readPlayersStatic(resynced(), idle, 4));
		// The bytes actually read come first, then the payload size that was passed.
		assertEquals("3 4", e.getMessage());
	}
}
