package unnamed;

import java.util.Arrays;

/**
 * STAND-IN for the scene renderer, which this tree does not hold (it is not rebuilt here): just
 * enough for the code's own model path to run in a game frame. No tiles, no locs, no occlusion.
 * Each frame (client.drawFrame, state 30, after the entity pass and the camera step) every entity
 * the frame's scene holds (CollisionMap.entities) that is a drawable (ModelBase) is drawn by the
 * code's model draw call, ModelBase.drawModelAt (its model built, lit and posed by its getModel,
 * then projected, its faces sorted and rasterized by ModelData2), into the game frame's raster
 * with a depth buffer (the fast rasterizer). The camera is the one the client follows
 * (SortComparator.processFrame): it looks at the focus point (WorldMapRegionView.cachedCount,
 * CacheLoader.loadCount, client.cameraZ) at the client's pitch and yaw, from a fixed distance
 * (DISTANCE, this stand-in's own choice); the colour table (RenderCore's palette) is built at the
 * saved gamma (GameSettings.gamma). The mouse position goes to the code's picking
 * (PickingUtil), so the draw records the tags of the models under the mouse.
 */
final class SceneDrawStandIn {

	// Camera distance from the focus point, in local units (128 a tile).
	static final int DISTANCE = 350;

	static float[] depth;

	static void draw(CurveHelper view, SharedCache2 frame) {
		try {
			int width = frame.width;
			int height = frame.height;
			// The depth buffer is reused while the frame size stays the same and is cleared to 0
			// each frame. A new size allocates a fresh one, which Java zero-fills.
			if (depth == null || depth.length != width * height) {
				depth = new float[width * height];
			} else {
				Arrays.fill(depth, 0.0F);
			}
			// The colour table faces are drawn with, built at the saved gamma (nothing else builds it).
			if (RenderCore.gamma != WorldViewManager.settings.gamma) {
				RenderCore.setGamma(WorldViewManager.settings.gamma);
			}
			// Handing over a depth buffer selects the fast rasterizer; the closing call with null
			// hands the raster back without it.
			RenderCore.drawPixels(frame.pixels, width, height, depth);
			RenderCore.setFastMode(true);
			RenderCore.setClipRect(0, 0, width, height);
			AbstractRenderer.setCurrentColor(AbstractRenderer.MAX_DISTANCE);
			int mouseX = -1655706797 * MouseInput.x;
			int mouseY = 239763703 * MouseInput.y;
			IntTableData.resetState(0);
			// The first slot starts the frame unused and empty (its score Integer.MAX_VALUE, as
			// PickingUtil.recordCandidate marks a new slot), so no earlier frame's pick stays in it.
			PickingUtil.keyCache[0] = 0L;
			PickingUtil.scoreCache[0] = Integer.MAX_VALUE;
			// The mouse ray is made again for this frame's camera (the first model drawn makes it).
			PickingUtil.boundsSet = false;
			// A negative mouse coordinate turns picking off for this frame.
			PickingUtil.enabled = mouseX >= 0 && mouseY >= 0;
			PickingUtil.mouseX = mouseX * -1693294493;
			PickingUtil.mouseY = mouseY * -1516048313;
			// Angles are 2048ths of a turn, masked so they index the tables.
			int pitch = client.cameraPitch * -1938102407 & 2047;
			int yaw = client.cameraYaw * 1307748797 & 2047;
			// The tables are scaled by 65536, hence the shifts by 16. horizontal is the camera
			// distance along the ground, and the height offset is the rest of it along the pitch.
			int horizontal = RenderCore.cosTable[pitch] * DISTANCE >> 16;
			int cameraX = WorldMapRegionView.cachedCount * -1240771359 + (RenderCore.sinTable[yaw] * horizontal >> 16);
			int cameraY = CacheLoader.loadCount * -496440865 - (RenderCore.cosTable[yaw] * horizontal >> 16);
			int cameraHeight = client.cameraZ * -1955541631 - (RenderCore.sinTable[pitch] * DISTANCE >> 16);
			// Only entities that are ModelBase are drawn; others are skipped.
			for (Object placed : view.scene.entities) {
				CollisionMap.SceneEntity entity = (CollisionMap.SceneEntity) placed;
				if (entity.entity instanceof ModelBase) {
					((ModelBase) entity.entity).drawModelAt(entity.orientation & 2047, pitch, yaw, entity.x, entity.height, entity.y, cameraX, cameraHeight, cameraY, entity.tag, 0, 0, entity.interactable);
				}
			}
			RenderCore.drawPixels(frame.pixels, width, height, null);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "sd.dr(" + ')');
		}
	}
}
