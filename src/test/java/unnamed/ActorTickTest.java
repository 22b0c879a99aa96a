package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ActorTickTest {

	/**
	 * An animation mask's sequence (ItemActionHandler.setActorSequence) is the action the game tick
	 * (StatType.updateAllWidgets, which reaches each active player's actor in a world view) keeps and delays.
	 */
	@Test
	void anAnimationMaskStartsTheActionTheTickCountsDown() throws Exception {
		client.playerManager = PlayerSyncTest.resynced();
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Actor actor = new Actor(5);
		actor.idleAnimId = 1804501961; // -1: no idle sequence
		// Added at slot 5, the same index the actor was made with.
		ActorList.add(view.players, actor, 5);
		PreferencesTest.host();
		// Sequence 31 (FrameAnimationTest's): one frame of 5 cycles.
		StreamHelper.configArchive = new TestArchive(new int[] {12}, new int[] {31}, new byte[] {1, 0, 1, 0, 5, 0, 0, 0, 7, 0});
		// The third argument, 2, is the delay; one tick below lowers it by one, so the action
		// delay reads 1 afterwards.
		ItemActionHandler.setActorSequence(actor, 31, 2, 0);
		Packet.frameSoundPlayer = new OverlayDrawer(new SoundQueue(null));
		StatType.updateAllWidgets(0);
		assertEquals(31, actor.getSequenceId(0));
		assertEquals(1, actor.actionDelay * 791409263);
	}
}
