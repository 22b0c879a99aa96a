package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NpcModelTest {

	// A square pyramid in the legacy model layout: base 96 wide on the ground, apex 120 above it.
	static final byte[] PYRAMID = {5, 1, 4, 1, 7, 1, 1, 1, 1, 1, 1, 64, 65, 67, 61, 65, 66, 62, 65, 65, 63, 61, 68, 60, 66,
		63, 63, 67, 63, 35, 70, 35, 70, 35, 70, 35, 70, 35, 70, 35, 70, 16, -64, 96, -65, -96, 112, -65, -120, 16, -64, 96, 16,
		0, 5, 0, 6, 0, 0, 0, 0, 0, 0, 0, 6, 0, 2, 0, 4, 0, 18};

	@Test
	void anNpcsModelIsBuiltDrawnFromAboveAndPickedUnderTheMouse() throws Exception {
		// Npc 7 names model 3 (opcode 1: one model, its id a short).
		IntArrayHolder.archive = new TestArchive(new int[] {9}, new int[] {7}, new byte[] {1, 1, 0, 3, 0});
		IntArrayHolder.modelArchive = new TestArchive(new int[] {3}, new int[] {0}, PYRAMID);
		Menu npc = new Menu();
		npc.definition = ValueLevel.loadDefinition(7, (byte) -9);
		// The picking cache must later hold this same tag.
		long tag = ClientSettings.computeTag(0, 0, 0, 1, !npc.definition.locked, 100, 0, (byte) 0);

		RenderCore.setGamma(0.8);
		int[] raster = new int[100 * 100];
		RenderCore.rasterizer = RenderCore.fastRasterizer;
		RenderCore.drawPixels(raster, 100, 100, new float[100 * 100]);
		RenderCore.setClipRect(0, 0, 100, 100);
		AbstractRenderer.setCurrentColor(AbstractRenderer.MAX_DISTANCE);
		PickingUtil.enabled = true;
		PickingUtil.boundsSet = false;
		// The picking cache starts empty, and the mouse is at 50,40.
		PickingUtil.cacheSize = 0;
		PickingUtil.mouseX = 50 * -1693294493;
		PickingUtil.mouseY = 40 * -1516048313;
		// The camera 700 units away at a pitch of 45 degrees, looking north at the npc's foot.
		npc.drawModelAt(0, 256, 0, 0, 0, 0, 0, -494, -494, tag, 0, 0, true);

		// The pixel under the mouse is drawn and a far corner is not.
		assertNotEquals(0, raster[40 * 100 + 50]);
		assertEquals(0, raster[5 * 100 + 5]);
		assertEquals(1, PickingUtil.cacheSize * 2104290501);
		// The single picked entry is stored at index 1.
		assertEquals(tag, PickingUtil.keyCache[1]);
		// Walked up to it, the camera's near plane cuts the model: the clipped faces are drawn too.
		npc.drawModelAt(0, 256, 0, 0, 0, 0, 0, -60, 30, tag, 0, 0, true);
		// Picking and renderer state are static and are reset for later tests.
		PickingUtil.resetState();
		RenderCore.reset();
	}
}
