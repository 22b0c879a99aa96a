package unnamed;

/**
 * Places graphics effects on the tiles of a world view.
 */
public class EffectScheduler {
	EffectScheduler() throws Throwable {
		throw new Error();
	}

	/**
	 * Adds the effect id at the centre of tile (x, y) on the view's plane, heightOffset above the
	 * ground, starting delay cycles from now. A tile outside the view adds nothing.
	 */
	static void schedule(CurveHelper scene, int id, int x, int y, int delay, int heightOffset, int check) {
		// Sizes are read back through their factors; a tile outside the view is dropped without
		// error.
		if (x < 0 || y < 0 || x >= scene.sizeX * -1334495393 || y >= scene.sizeY * 930798681) {
			return;
		}
		int plane = scene.getPlane();
		// 128 units a tile plus 64 for the centre: tile 3 is at 448.
		int localX = 128 * x + 64;
		int localY = 128 * y + 64;
		// Lower z is higher up, so the offset is subtracted.
		int z = scene.sample(localX, localY, plane, 0) - heightOffset;
		scene.pending.addLast(new SpotAnimation(scene, id, plane, localX, localY, z, client.cycle * -1675823537, delay));
	}
}
