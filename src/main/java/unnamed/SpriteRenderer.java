/*
 * Keeps a shared 64-entry LruCache, which three methods clear, and draws sprites clipped and
 * alpha-blended. It also has two static helpers. One stores an id/value pair in a per-key
 * BufferHolder found through LinkedLookup, growing its arrays when needed. The other sets
 * Constants lobby and scroll fields when RecordComparator2.loadRecords returns true. The
 * constructor always throws, so all use is static, and both helpers rethrow runtime failures
 * through ErrorHelper.wrapException with a fixed tag.
 */
package unnamed;

public class SpriteRenderer extends LinkedNode {

    static final int maxSize = 99;
    static LruCache cache = new LruCache(64);
    static CacheResource fontArchive;
    static final int minSize = 58;
    public static final int defaultSize = 18;

    public static void flushCache() {
        cache.clear();
    }

    public static void clearCache() {
        cache.clear();
    }

    /**
     * Shifts the sprite by its offsets and trims rows and columns that fall outside the Bitmap
     * clip rectangle, moving the source and destination indexes to match. It then hands the
     * visible block to Bitmap.blendAlpha with the given alpha.
     */
    public static void drawClipped(Bitmap sprite, int x, int y, int alpha) {
        if (sprite == null) {
            sprite.drawAt(x, x, x);
        }
        int drawX = x + sprite.offsetX;
        int drawY = y + sprite.offsetY;
        int offset = drawX + drawY * Bitmap.stride;
        int srcOffset = 0;
        int height = sprite.height;
        int width = sprite.width;
        // gap is how far the destination index moves after each row and skipX is how far the
        // source moves; with stride 640 and width 32, gap starts at 608.
        int gap = Bitmap.stride - width;
        int skipX = 0;
        // Clip the sprite against the current drawing area
        if (drawY < Bitmap.clipTop) {
            int delta = Bitmap.clipTop - drawY;
            height -= delta;
            drawY = Bitmap.clipTop;
            // Skipped top rows move the source by whole sprite rows and the destination by whole
            // stride rows; 3 rows of a 32-wide sprite skip 96 source pixels.
            srcOffset += delta * width;
            offset += delta * Bitmap.stride;
        }
        if (drawY + height > Bitmap.clipBottom) height -= drawY + height - Bitmap.clipBottom;
        if (drawX < Bitmap.clipLeft) {
            int delta = Bitmap.clipLeft - drawX;
            width -= delta;
            drawX = Bitmap.clipLeft;
            srcOffset += delta;
            offset += delta;
            skipX += delta;
            gap += delta;
        }
        if (drawX + width > Bitmap.clipRight) {
            int delta = drawX + width - Bitmap.clipRight;
            width -= delta;
            skipX += delta;
            gap += delta;
        }
        // A sprite lying wholly outside the clip area leaves width or height at zero or below, so
        // nothing is drawn.
        if (width <= 0 || height <= 0) return;
        Bitmap.blendAlpha(Bitmap.destPixels, sprite.pixels, 0, srcOffset, offset, width, height, gap, skipX, alpha);
    }

    public static void resetCache() {
        cache.clear();
    }

    /**
     * Finds or creates the holder for key and writes valueA to ids[slot] and valueB to
     * values[slot]. When check is 8 or less, it returns instead of creating or growing a holder.
     */
    static void storeEntry(int key, int slot, int valueA, int valueB, byte check) {
        try {
            BufferHolder holder = (BufferHolder) LinkedLookup.get(BufferHolder.table, key);
            if (null == holder) {
                if (check <= 8) return;
                holder = new BufferHolder();
                LinkedLookup.put(BufferHolder.table, holder, key);
            }
            // Grow both arrays so that the slot fits
            if (holder.ids.length <= slot) {
                if (check <= 8) return;
                // The new arrays are slot+1 long. Old entries are copied over and the slots in
                // between are filled with id -1 and value 0, so growing a length-2 holder for slot
                // 4 gives ids [a, b, -1, -1, valueA].
                int[] newIds = new int[slot + 1];
                int[] newValues = new int[slot + 1];
                for (int i = 0; i < holder.ids.length; i = 1 + i) {
                    if (check <= 8) throw new IllegalStateException();
                    newIds[i] = holder.ids[i];
                    newValues[i] = holder.values[i];
                }
                for (int length = holder.ids.length; length < slot; length++) {
                    if (check <= 8) throw new IllegalStateException();
                    newIds[length] = -1;
                    newValues[length] = 0;
                }
                holder.ids = newIds;
                holder.values = newValues;
            }
            holder.ids[slot] = valueA;
            holder.values[slot] = valueB;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ow.av(").append(')').toString());
        }
    }

    SpriteRenderer() throws Throwable {
        throw new Error();
    }

    static void resetFlags(int check) {
        try {
            if (RecordComparator2.loadRecords((byte) -101)) {
                if (1179793578 != check) throw new IllegalStateException();
                // Runs only when loadRecords returns true: it shows the lobby and sets the scroll
                // position and limit to zero.
                Constants.lobbyVisible = true;
                Constants.scrollPos = 0;
                Constants.scrollLimit = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ow.ap(").append(')').toString());
        }
    }
}
