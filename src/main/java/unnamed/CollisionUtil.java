/*
 * Static helpers plus a 64-entry LruCache. One helper reads Trig.COS_TABLE with a wrapped index.
 * The other tests whether a VertexBuffer's position lies within a squared radius of an
 * axis-aligned rectangle. Both rethrow runtime failures through ErrorHelper.wrapException.
 */
package unnamed;

public class CollisionUtil extends LinkedNode {
    static final int TILE_SHIFT = 20;
    static final int TILE_LIMIT = 23;
    public static LruCache cache;

    public static int lookupTable(int value, int dummy) {
        try {
            // Masking with 0x3FFF keeps the index in 0..16383 for any int, negatives included;
            // e.g. 16385 reads entry 1.
            return Trig.COS_TABLE[value & 0x3FFF];
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "ok.av(" + ')');
        }
    }

    CollisionUtil() throws Throwable {
        throw new Error();
    }

    public static boolean circleIntersectsRect(VertexBuffer vb, int minX, int minY, int maxX, int maxY, int check) {
        try {
            int frame = VertexBuffer.getFrameStatic(vb, 617329210);
            int posX = vb.getX((byte) 51);
            int posY = vb.getY(1989342925);

            // Clamping the position into the rectangle gives its nearest point. E.g. position
            // (10,5) with x 0..4 and y 0..8 gives closest (4,5), dx 6, dy 0.
            int closestX = Math.max(minX, Math.min(posX, maxX));
            int closestY = Math.max(minY, Math.min(posY, maxY));

            int dx = posX - closestX;
            int dy = posY - closestY;

            boolean result;
            // frame is compared with the squared distance, so it acts as a squared radius; with dx
            // 6 and dy 0 the test passes only when frame is at least 36.
            if (dx * dx + dy * dy <= frame) {
                if (check <= -1857879927) throw new IllegalStateException();
                result = true;
            } else {
                result = false;
            }
            return result;
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "ok.ae(" + ')');
        }
    }

    static {
        cache = new LruCache(64);
    }
}
