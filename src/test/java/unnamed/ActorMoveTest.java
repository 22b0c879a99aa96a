package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J13: a step the npc update queues is walked by the game tick, a cycle at a time. */
class ActorMoveTest {

	@Test
	void npcWalksItsQueuedStepEastOverTheTickAndFacesIt() {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Menu npc = new Menu(7);
		npc.definition = new IntArrayHolder();
		npc.idleAnimId = 1804501961; // -1: no idle sequence
		// -1: no movement or turn sequences
		npc.turnSequence = -1736627783;
		npc.turnLeftSequence = -390804923;
		npc.turnRightSequence = 1735001215;
		npc.setPosition(10, 10, true, (byte) 0);
		ActorList.insert(view.menus, npc, npc.index);
		view.npcIndices.append(npc.index, (byte) 0);
		Packet.cachedReader = new OverlayDrawer(new SoundQueue(null));
		npc.move(4, Layer.ONE, 0);
		for (int cycle = 0; cycle < 16; cycle++) {
			CellAssignTask.flushPending((short) 2048);
		}
		// Walking is 4 local units a cycle: half of the 128-unit tile after 16 cycles.
		assertEquals(10 * 128 + 64 + 64, npc.getX(0));
		assertEquals(1536, npc.targetOrientation * 2119824673);
		for (int cycle = 0; cycle < 16; cycle++) {
			CellAssignTask.flushPending((short) 2048);
		}
		assertEquals(11 * 128 + 64, npc.getX(0));
		assertEquals(10 * 128 + 64, npc.getY(0));
		assertEquals(0, npc.pathLength);
	}
}
