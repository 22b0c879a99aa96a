package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class WorldEntityTest {

	/** A world entity's animation mask (ArrayUtil.readUpdate) sets the delay its cycle step (ValueLevel) counts down. */
	@Test
	void theCycleStepCountsDownTheMaskDelay() throws Exception {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Camera entity = new Camera(7, client.worldViews.createViewOnLayer(8, 8, 0, 0));
		// The entity goes in under key 7, its own id, in both the table and the id list.
		view.entities.put(entity, 7);
		view.ids.push(7, (byte) 93);
		PreferencesTest.host();
		// Sequence 32: one frame of 5 cycles, frame step 1 (the step skips sequences without one); the mask: sequence 32, delay 2.
		StreamHelper.configArchive = new TestArchive(new int[] {12}, new int[] {32}, new byte[] {1, 0, 1, 0, 5, 0, 0, 0, 7, 2, 0, 1, 0});
		PacketBuffer2 mask = new PacketBuffer2(8);
		mask.data[1] = 32;
		mask.data[2] = 2;
		// The mask is read before the step runs, so the step counts down from delay 2.
		ArrayUtil.readUpdate(entity, mask, 2, (byte) 0);
		Packet.frameSoundPlayer = new OverlayDrawer(new SoundQueue(null));
		ValueLevel.updateInteractions((byte) 0);
		assertEquals(32, Camera.currentSequenceId(entity, (byte) 0));
		// Delay 2 less the one step run gives 1.
		assertEquals(1, entity.sequenceDelay * 526957175);
	}

	/** An entity the world entities packet drops (ex 0) takes its view with it, while players are active. */
	@Test
	void anEntityDroppedWhilePlayersAreActiveLosesItsView() {
		PreferencesTest.host();
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		// The entity's view is made under index 9, the index that is looked up at the end.
		Camera entity = new Camera(9, WorldViewManager.createViewStatic(client.worldViews, 9, 8, 8, 0, Mode.OFF, (byte) 119));
		view.entities.put(entity, 9);
		view.slotStack.push(9, (byte) 93);
		int savedCount = client.playerManager.activeCount;
		CurveHelper savedScene = SecureRandomLoader.scene;
		// These statics are put back in finally, before the check, even if the update throws.
		SecureRandomLoader.scene = view;
		// One active player.
		client.playerManager.activeCount = -9684059;
		try {
			// One entity listed, its ex 0.
			PacketBuffer2 packet = new PacketBuffer2(2);
			packet.data = new byte[] {1, 0};
			ThreadPool.updateScene(view, packet);
		} finally {
			client.playerManager.activeCount = savedCount;
			SecureRandomLoader.scene = savedScene;
		}
		assertNull(client.worldViews.getViewByIndex(9, (byte) 0));
	}
}
