package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WorldEntityTest {

	/** A world entity's animation mask (ArrayUtil.readUpdate) sets the delay its cycle step (ValueLevel) counts down. */
	@Test
	void theCycleStepCountsDownTheMaskDelay() throws Exception {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		Camera entity = new Camera(7, client.worldViews.createViewOnLayer(8, 8, 0, 0));
		view.entities.put(entity, 7);
		view.ids.push(7, (byte) 93);
		PreferencesTest.host();
		// Sequence 32: one frame of 5 cycles, frame step 1 (the step skips sequences without one); the mask: sequence 32, delay 2.
		StreamHelper.sharedBuffer = new TestArchive(new int[] {12}, new int[] {32}, new byte[] {1, 0, 1, 0, 5, 0, 0, 0, 7, 2, 0, 1, 0});
		PacketBuffer2 mask = new PacketBuffer2(8);
		mask.data[1] = 32;
		mask.data[2] = 2;
		ArrayUtil.readUpdate(entity, mask, 2, (byte) 0);
		Packet.cachedReader = new OverlayDrawer(new SoundQueue(null));
		ValueLevel.updateInteractions((byte) 0);
		assertEquals(32, Camera.currentSequenceId(entity, (byte) 0));
		assertEquals(1, entity.sequenceDelay * 526957175);
	}
}
