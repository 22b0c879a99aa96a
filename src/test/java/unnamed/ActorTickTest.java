package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ActorTickTest {

	/** The game tick (StatType.updateAllWidgets) reaches each active player's actor in a world view. */
	@Test
	void tickCountsDownTheActionDelayOfAPlayerInView() {
		client.playerManager = PlayerSyncTest.resynced();
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Actor actor = new Actor(5);
		actor.idleAnimId = 1804501961; // -1: no idle sequence
		actor.actionDelay = 2 * 234859663;
		ActorList.add(view.players, actor, 5);
		Packet.cachedReader = new OverlayDrawer(new SoundQueue(null));
		StatType.updateAllWidgets(0);
		assertEquals(1, actor.actionDelay * 791409263);
	}
}
