package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** J13: steps the player and npc updates queue are walked by the game tick, a cycle at a time. */
class ActorMoveTest {

	// No idle, movement or turn sequences (-1 each), so the tick loads none.
	static <T extends Actor2> T posed(T actor) {
		actor.idleAnimId = 1804501961;
		actor.turnSequence = -1736627783;
		actor.turnLeftSequence = -390804923;
		actor.turnRightSequence = 1735001215;
		Packet.frameSoundPlayer = new OverlayDrawer(new SoundQueue(null));
		return actor;
	}

	// An npc of a new view, standing on tile 10,10.
	static Menu npcAt(int index) {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Menu npc = posed(new Menu(index));
		npc.definition = new IntArrayHolder();
		npc.setPosition(10, 10, true, (byte) 0);
		ActorList.insert(view.menus, npc, npc.index);
		view.npcIndices.append(npc.index, (byte) 0);
		return npc;
	}

	@Test
	void npcWalksItsQueuedStepEastOverTheTickAndFacesIt() {
		Menu npc = npcAt(7);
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

	/** A new npc faces the update's direction (7, north-east: 1280) and keeps it over the tick's turn step. */
	@Test
	void newNpcKeepsTheFacingOfItsUpdate() {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		IntArrayHolder.cache.put(new IntArrayHolder(), 11);
		// No tracked npcs; new npc 12: deltaY 0, move flag 1, direction 7, definition 11, deltaX 0, no flags.
		PlayerSyncTest.Bits bits = new PlayerSyncTest.Bits().put(0, 8).put(12, 16).put(0, 6).put(1, 1).put(7, 3)
				.put(11, 14).put(0, 6).put(0, 1).put(0, 1).align();
		client.packetWriter.payloadSize = bits.length / 8 * -1116541635;
		PathFinder.processPlayerUpdates(view, false, bits.buffer, (byte) 1);
		Menu npc = posed((Menu) view.menus.lookup(12));
		for (int cycle = 0; cycle < 4; cycle++) {
			CellAssignTask.flushPending((short) 2048);
		}
		assertEquals(1280, npc.orientation * 1559125397);
	}

	/** A walking npc past its forced move, its action sequence of cycle state 1, waits a tick (action delay 1). */
	@Test
	void walkingNpcHoldsItsEndedActionForATick() {
		Menu npc = posed(new Menu(9));
		npc.definition = new IntArrayHolder();
		npc.setPosition(10, 10, true, (byte) 0);
		AnimationDef action = new AnimationDef();
		action.cycleState = -1095499089;
		npc.actionAnim.sequence = action;
		npc.move(4, Layer.ONE, 0);
		int now = client.cycle * -1675823537;
		npc.moveStartCycle = (now - 2) * -287255445;
		npc.moveEndCycle = (now - 1) * -139656625;
		RevisionOrderComparator.processPlayerTick(new CurveHelper(0, 104, 104, 0, null), npc, 1, -1348971303);
		assertEquals(1, npc.actionDelay * 791409263);
	}

	/** A forced move (npc mask 1024) carries the npc from its start to its end tile between its two cycles. */
	@Test
	void forcedMoveIsInterpolatedUpToItsEndCycle() {
		Menu npc = npcAt(8);
		int now = client.cycle * -1675823537;
		npc.startX = 10 * 801314783;
		npc.startY = 10 * -366519347;
		npc.endX = 12 * -725275729;
		npc.endY = 10 * -1314563731;
		npc.moveStartCycle = now * -287255445;
		npc.moveEndCycle = (now + 10) * -139656625;
		int[] xs = new int[12];
		for (int cycle = 0; cycle < 12; cycle++, client.cycle += -146120529) {
			CellAssignTask.flushPending((short) 2048);
			xs[cycle] = npc.getX(0);
		}
		assertEquals(10 * 128 + 64 + 128, xs[5]);
		assertEquals(12 * 128 + 64, xs[10]);
		assertEquals(12 * 128 + 64, xs[11]);
	}

	// The local player (PlayerSyncTest.resynced, at 3200,3201) in a view based at 3150,3150: tile 50,51.
	static Actor localPlayerInView() {
		client.playerManager = PlayerSyncTest.resynced();
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		view.baseX = view.offsetX = 3150 * 1702037623;
		view.baseY = view.offsetY = 3150 * 649742121;
		Scene.rootView = view;
		PlayerList group = client.playerManager.players[5];
		Actor actor = posed(group.newPlayerAt(5, view));
		group.addPlayer(actor);
		ActorList.add(view.players, actor, 5);
		return actor;
	}

	/** The player update's step reaches the player's actor (PlayerList.applyMode) as a queued step. */
	@Test
	void playerUpdateStepIsWalkedByTheTick() {
		Actor actor = localPlayerInView();
		// The local player walks east (as in PlayerSyncTest).
		PacketBuffer2 buffer = PlayerSyncTest.skipOthers(new PlayerSyncTest.Bits().put(1, 1).put(0, 1).put(1, 2).put(4, 3).align()).buffer;
		PlayerManager.readPlayersStatic(client.playerManager, buffer, 3);
		for (int cycle = 0; cycle < 16; cycle++) {
			StatType.updateAllWidgets(0);
		}
		assertEquals(50 * 128 + 64 + 64, actor.getX(0));
	}

	/** A player's forced move (mask 0x2000, PlayerList.setAllStatic) slides it two tiles east over 10 cycles, facing east, and
	 * then stands. */
	@Test
	void playerForcedMoveReachesItsEndTileFacingItsDirection() {
		Actor actor = localPlayerInView();
		// Local: news, a block, no move; mask 0x2002; start +0,+0, end +2,+0, cycles +0 and +10, direction 1536.
		PlayerSyncTest.Bits bits = PlayerSyncTest.skipOthers(new PlayerSyncTest.Bits().put(1, 1).put(1, 1).put(0, 2).align());
		for (int b : new int[] {2, 0x20, 0, 128, 254, 128, 0, 128, 10, 0, 6, 128}) {
			bits.put(b, 8);
		}
		PlayerManager.readPlayersStatic(client.playerManager, bits.buffer, bits.length >> 3);
		int[] xs = new int[12];
		for (int cycle = 0; cycle < 12; cycle++, client.cycle += -146120529) {
			StatType.updateAllWidgets(0);
			xs[cycle] = actor.getX(0);
		}
		assertEquals(51 * 128 + 64, xs[5]);
		assertEquals(52 * 128 + 64, xs[11]);
		assertEquals(51 * 128 + 64, actor.getY(0));
		assertEquals(1536, actor.orientation * 1559125397);
		assertFalse(actor.isMoving(0));
	}
}
