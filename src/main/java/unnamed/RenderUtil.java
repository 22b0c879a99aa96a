/*
 * Draws one world-map region frame by adding walls at the given position and then rendering
 * sprites there, passing x and y unchanged to both calls; the constructor always throws.
 */
package unnamed;

public class RenderUtil extends LinkedNode {
    public static LruCache cache = new LruCache(64);

    static final int BUILD_FLAG = 1076101600;

    static final double SCALE = 2607.5945876176133;

    public static void renderFrame(WorldMapRegionView region, int x, int y, RegionDecoder decoder, MapTileShapes extent, GameCanvas[] sprites) {
        if (region == null) {
            region.renderSpritesSimple(x, x, decoder, extent, sprites);
        }
        region.addWallsAt(x, y, decoder, -1141627905);
        region.renderSpritesAt(x, y, decoder, sprites, 1299515695);
    }

    RenderUtil() throws Throwable {
        throw new Error();
    }
}
