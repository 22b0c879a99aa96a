package unnamed;

/**
 * Places the camera: x and y in local units and its height, kept in the statics the camera
 * update compares against (SyncUtils.pendingCount, MapRegion.regionCount, OptionList.counter).
 */
public class Display {
	static void setCameraPosition(int x, int height, int y, byte check) {
		try {
			// Each value is stored multiplied; a raw read of these statics does not give the
			// coordinate.
			SyncUtils.pendingCount = x * -1242416717;
			OptionList.counter = height * -942740307;
			MapRegion.regionCount = y * 914526953;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dp.sc(" + ')');
		}
	}
}
