package unnamed;

/**
 * Converts a viewport zoom back to the unscaled interface units scripts use (the inverse of
 * ScriptValueUtil.toZoom, up to rounding).
 */
public class ValueHelper {
	static int fromZoom(int zoom, int check) {
		try {
			// Rounds to the nearest unit: zoom 301 at scale 2 gives 150.5, which rounds to 151.
			return Math.round(zoom / GameSettings.getUiScaleStatic(WorldViewManager.settings, 465869533));
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vh.fz(" + ')');
		}
	}
}
