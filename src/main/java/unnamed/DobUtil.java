/*
 * Draws markers for the icons of a world-map region view whose definition's element id is in a
 * given set, and holds a DOB error message and a three-year span in seconds.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

public class DobUtil {
    public static final String DOB_ERROR_MESSAGE = "There was a problem updating your DOB.";
    /**
     * 3 × 365 × 86400 = 94608000, with no leap days counted.
     */
    public static final long THREE_YEARS_SECONDS = 94608000L;

    /**
     * An icon is skipped if isIndexed fails, if it has no cached definition, or if that
     * definition's element id is not in set; n and n2 pass unchanged to each draw call.
     */
    public static void refreshMatchingEntries(final WorldMapRegionView view, final HashSet set, final int n, final int n2) {
        for (final WorldMapObject worldMapObject : (List<WorldMapObject>) view.icons) {
            if (!worldMapObject.isIndexed((byte)90)) {
                continue;
            }
            final MapElementDefinition cachedPc = Trig.getCachedPc(worldMapObject.getInfoId(1510069897), -949294495);
            if (cachedPc == null || !set.contains(cachedPc.getElementId(1652090226))) {
                continue;
            }
            WorldMapRegionView.drawMarkerStatic(view, cachedPc, worldMapObject.baseX * 416995729, worldMapObject.baseY * 1662649233, n, n2, -1400962089);
        }
    }

    /**
     * Throws on construction, so the class is used only through its static members.
     */
    DobUtil() throws Throwable {
        throw new Error();
    }
}
