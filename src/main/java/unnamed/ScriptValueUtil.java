package unnamed;

/**
 * Converts a zoom a script gives, in unscaled interface units, to the zoom the viewport uses at
 * the current interface scale. ValueHelper.fromZoom converts back.
 */
public class ScriptValueUtil {
	static int toZoom(int zoom, int check) {
		try {
			// Truncated toward zero: zoom 300 gives 450 at scale 1.5 and 375 at 1.25.
			return (int) (zoom * GameSettings.getUiScaleStatic(WorldViewManager.settings, 465869533));
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "sv.tz(" + ')');
		}
	}
}
