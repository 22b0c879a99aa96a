package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** J13: an NPC update packet moves one NPC, applies its update block and removes another. */
class NpcUpdateTest {

	@Test
	void trackedNpcWalksTakesItsBlockAndTheOtherIsRemoved() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, null);
		Menu walker = new Menu(7);
		Menu leaver = new Menu(9);
		walker.pathX[0] = 10;
		walker.pathY[0] = 10;
		for (Menu npc : new Menu[] {walker, leaver}) {
			ActorList.insert(view.menus, npc, npc.index);
			view.npcIndices.append(npc.index, (byte) 0);
		}
		// Two tracked: 7 walks east (type 1, direction 4) with a block; 9 is removed (type 3);
		// no new NPCs (index 65535 ends the list). Then 7's block: mask 0x2002, level 42.
		PlayerSyncTest.Bits bits = new PlayerSyncTest.Bits().put(2, 8).put(1, 1).put(1, 2).put(4, 3).put(1, 1)
				.put(1, 1).put(3, 2).put(65535, 16).align();
		byte[] block = {2, 0x20, 0, 42, 0, 0};
		// The update block starts right after the aligned bit section.
		System.arraycopy(block, 0, bits.buffer.data, bits.length / 8, block.length);
		// The payload size tells the reader where the packet ends.
		client.packetWriter.payloadSize = (bits.length / 8 + block.length) * -1116541635;
		PathFinder.processPlayerUpdates(view, false, bits.buffer, (byte) 1);
		// Direction 4 moves one tile east, from x 10 to 11.
		assertEquals(11, walker.pathX[0]);
		assertEquals(1, walker.pathLength * 261216131);
		assertEquals(42, walker.levelOverride * 1100713367);
		assertEquals(1, view.npcIndices.count());
		assertEquals(7, IntStack.getChecked(view.npcIndices, 0, (byte) 0));
		assertNull(leaver.definition);
		assertNull(view.menus.get(9));
		assertEquals(11, bits.buffer.offset * -661977895);
	}
}
