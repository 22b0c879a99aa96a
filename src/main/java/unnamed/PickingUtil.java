/*
 * Turns the mouse position into a near and a far point and stores the segment between them in
 * static fields of other classes. The near and far points come either from a perspective formula
 * or from the inverse of a transform matrix. The tryPick and queryNearest methods build this
 * segment first, then test a model attachment against it: by separating-axis overlap, or by a slab
 * test that returns a distance. Candidate hits go into two parallel 1000-slot arrays of packed
 * long keys and int scores, which sortCacheDescending orders by score. A segment is built only
 * while boundsSet is false, so later builders reuse the stored one.
 */
package unnamed;

public class PickingUtil {
    static final int SHIFT_UNUSED_A = 12;
    public static final int FLAG_ONE = 1;
    static final int FLAG_THREE = 3;
    static final int MASK_SEVEN = 7;
    static final int FLAG_TWO = 2;
    static final int FLAG_THREE_B = 3;
    /**
     * Both corner setters set this; while it is true, every segment builder returns at once and
     * the stored segment is kept.
     */
    public static boolean boundsSet;
    static final int MASK_127 = 127;
    /**
     * Readers here always multiply it by 1348149579 before use, so code that writes it must store
     * values in the matching form.
     */
    public static int mouseX;
    static final int SLOT_NINETEEN = 19;
    /**
     * Holds the unit direction from the min corner to the max corner after each bounds setter
     * runs.
     */
    public static final Vector3 boundsTracker;
    public static boolean enabled;
    public static final int FLAG_THREE_C = 3;
    /**
     * Readers here always multiply it by 1743370615 before use.
     */
    public static int mouseY;
    public static long[] keyCache;
    /**
     * The current slot is cacheSize * 2104290501; sortCacheDescending treats slots 0 through that
     * value, inclusive, as filled.
     */
    public static int cacheSize;
    public static final int ZERO = 0;
    /**
     * Starts as zeros, while recordCandidate treats Integer.MAX_VALUE as an empty slot. So a fresh
     * slot 0 counts as occupied by key 0 with score 0.
     */
    public static int[] scoreCache;
    static Cache3 font;

    static {
        boundsTracker = new Vector3();
        enabled = false;
        mouseX = 0;
        mouseY = 0;
        boundsSet = false;
        cacheSize = 0;
        scoreCache = new int[1000];
        keyCache = new long[1000];

    }

    /**
     * Returns mouse X in the form the projection code subtracts the camera from; getMouseXAlt and
     * getMouseXAlt2 compute the same value.
     */
    static final int getMouseX() {
        return mouseX * 1348149579;
    }

    public static int nextCacheIndex() {
        // One past the current slot. Since sortCacheDescending covers slot 0 through the current
        // slot, this is the count of filled slots; after resetState it returns 1.
        return cacheSize * 2104290501 + 1;
    }

    static boolean isTypeTwo(long key) {
        // Compares bits 16-18, the field packKey fills from channel, against 2; hasTypeTwo does
        // the same test with a literal.
        return (int) (key >>> 16 & 7L) == FLAG_TWO;
    }

    static boolean hasTypeTwo(long key) {
        return (int) (key >>> 16 & 7L) == 2;
    }

    public static boolean isValidEntry(long key) {
        // An entry counts only if the key is non-zero and bit 19, which packKey sets when marked
        // is true, is clear; isLiveEntry and isAliveEntry make the same test.
        boolean valid = 0L != key;
        if (valid) {
            valid = 1 != (int) (key >>> 19 & 1L);
        }

        return valid;
    }

    public static int getSlotIndex(long key) {
        // Reads bits 7-13, the field packKey fills from y; getChannel and getSlotIndexB read the
        // same bits.
        return (int) (key >>> 7 & 127L);
    }

    public static boolean isLiveEntry(long key) {
        boolean valid = 0L != key;
        if (valid) {
            valid = 1 != (int) (key >>> 19 & 1L);
        }

        return valid;
    }

    public static final void drawProjectedLine(float px, float py, float pz, float pw, int cameraX, int cameraY, int viewScale) {
        // Once a segment is stored this does nothing, so the first builder to run while boundsSet
        // is false decides the segment.
        if (boundsSet) {
            return;
        }
        float tileScale = 50.0F;
        // The far depth comes from AbstractRenderer.getCurrentColor, while the near depth is fixed
        // at 50.
        float zoom = AbstractRenderer.getCurrentColor();
        // Perspective back-projection: the screen offset from the camera times depth over
        // viewScale. Example with mouse X 300, cameraX 256, viewScale 512: x0 = 44 * 50 / 512 ≈
        // 4.3. A viewScale of 0 gives infinite or NaN floats, which the int casts below turn into
        // Integer.MAX_VALUE, MIN_VALUE or 0.
        float x0 = (1348149579 * mouseX - cameraX) * tileScale / viewScale;
        float y0 = tileScale * (1743370615 * mouseY - cameraY) / viewScale;
        float x1 = zoom * (mouseX * 1348149579 - cameraX) / viewScale;
        float y1 = zoom * (mouseY * 1743370615 - cameraY) / viewScale;
        // Rotates the in-plane pair by (px, py). With px = 1 and py = 0 this reduces to rotX = 50 and
        // rotY = -y0.
        float rotX = tileScale * px + y0 * py;
        float rotY = py * tileScale - y0 * px;
        // The far point's pair is rotated the same way, with zoom in place of 50 and y1 in place
        // of y0.
        float projZ = y1 * py + zoom * px;
        float projY = zoom * py - px * y1;
        // The two endpoints are then combined with (pz, pw): one coordinate through cross2 and one
        // as a weighted sum. They are truncated to int only at the point of writing.
        setBoundsFromCorners((int) BitBuffer.cross2(x0, rotY, pw, pz, 422221357), (int) rotX, (int) (pz * x0 + rotY * pw), (int) BitBuffer.cross2(x1, projY, pw, pz, 452496663), (int) projZ, (int) (projY * pw + x1 * pz));
    }

    /**
     * Stores the segment in several forms that the box tests read back: both corners, the per-axis
     * midpoint and half-extent, their absolute values, and the normalized direction. Each value is
     * written multiplied by a fixed constant, so every reader must use the matching factor.
     */
    static void setBoundsFromCorners(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        HitTester.minX = 519605675 * minX;
        AxisLimitX.minY = -277246409 * minY;
        ViewSpanY.minZ = minZ * 242975563;
        OffsetA.maxX = -634805635 * maxX;
        RsaHelper.maxY = -1006781059 * maxY;
        ExtentHolder.maxZ = -2134236879 * maxZ;
        // Example: minX 10 and maxX 30 give midpoint 20 and half-extent 10, while min -3 and max 0
        // give midpoint -1 because int division truncates toward zero. The sums wrap if both
        // corners are near the int limits.
        TileDecor.sharedFlag = (maxX + minX) / 2 * -1625734885;
        PacketSender.sequence = 1612252849 * ((maxY + minY) / 2);
        SecureRandomLoader.loginCount = (maxZ + minZ) / 2 * 1049872529;
        PackingUtil.sequence = -411987027 * ((maxX - minX) / 2);
        ExtentHolder.halfY = -1967709977 * ((maxY - minY) / 2);
        HalfExtentZ.halfZ = -601056317 * ((maxZ - minZ) / 2);
        // These absolute half-extents are computed from the fields just written, so these lines
        // must stay after them. isBoxOccluded uses them as the segment's radius on each axis.
        Tier.instanceCount = Math.abs(283199525 * PackingUtil.sequence) * 140759807;
        LongStackState.count = Math.abs(-603983145 * ExtentHolder.halfY) * 1885641319;
        FrameGroup.instanceCount = Math.abs(-1281184533 * HalfExtentZ.halfZ) * -36791013;
        // The direction runs from the min corner to the max corner and is normalized in place.
        Vector3.assignComponents(boundsTracker, maxX - minX, maxY - minY, maxZ - minZ, (byte) 5);
        boundsTracker.normalize(-1765521610);
        // Set only after every field is written; from here on the segment builders return early.
        boundsSet = true;
    }

    public static int getChannel(long key) {
        return (int) (key >>> 7 & 127L);
    }

    public static int getPayload(long key) {
        // Reads the 32 payload bits starting at bit 20. The int cast makes them signed again, so a
        // payload of -1 packed and read back gives -1.
        return (int) (key >>> 20 & 4294967295L);
    }

    // Bits: x 0-6, y 7-13, type 14-15, channel 16-18, marked flag 19, payload from 20.
    public static long packKey(int type, int x, int y, int channel, boolean marked, int payload, int index) {
        // x and y keep their low 7 bits, type keeps 2 bits and channel 3. Payload is taken
        // unsigned, and index keeps 12 bits at bit 52. Example: x 130 is stored as 2, and index -1
        // masks to 4095, which getIndexField turns back into -1.
        long key = (x & 127) << 0 | (y & 127) << 7 | (type & 3) << 14 | (channel & 7) << 16 | (payload & 4294967295L) << 20 | (index & 4095L) << 52;
        if (marked) {
            // Adds bit 19, the flag that the validity checks reject and clearFlagBit removes.
            key |= 524288L;
        }

        return key;
    }

    static final int getMouseXAlt() {
        return mouseX * 1348149579;
    }

    /**
     * isActive and isEnabledB return the same flag.
     */
    static final boolean isEnabled() {
        return enabled;
    }

    static long clearFlagBit(long key) {
        // Clears only bit 19, the marked flag, and leaves every other field as packed.
        return key & -524289L;
    }

    public static boolean isAliveEntry(long key) {
        boolean valid = 0L != key;
        if (valid) {
            valid = 1 != (int) (key >>> 19 & 1L);
        }

        return valid;
    }

    /**
     * Builds the same key as packKey for the same arguments.
     */
    public static long packKeyWide(int type, int x, int y, int channel, boolean marked, int payload, int index) {
        long key = (x & 127) << 0 | (y & 127) << 7 | (type & 3) << 14 | (channel & 7) << 16 | (payload & 4294967295L) << 20 | (index & 4095L) << 52;
        if (marked) {
            key |= 524288L;
        }

        return key;
    }

    PickingUtil() throws Throwable {
        // Always throws, so no instance exists and everything is reached through static members.
        throw new Error();
    }

    static final void recordCandidate(long key, int score) {
        // A slot is reused when it is still empty (score Integer.MAX_VALUE) or already holds this
        // key. Otherwise cacheSize moves on, and the new slot is marked empty first. Example after
        // resetState: key 5 with score 10 skips slot 0 and takes slot 1. Key 5 with score 7 then
        // keeps slot 1 at 7, and key 9 takes a new slot.
        if (scoreCache[cacheSize * 2104290501] != Integer.MAX_VALUE && keyCache[cacheSize * 2104290501] != key) {
            cacheSize += 485208589;
            scoreCache[2104290501 * cacheSize] = Integer.MAX_VALUE;
        }

        keyCache[cacheSize * 2104290501] = key;
        // Keeping the minimum means repeated records of one key end with its lowest score.
        scoreCache[2104290501 * cacheSize] = Math.min(scoreCache[2104290501 * cacheSize], score);
    }

    static final boolean tryPickMove(ModelData2 model, int level, int x, int y, int z, Matrix transform, int dx, int dy, int dz) {
        // Reports false and builds nothing unless SortableEntry.isFlagSet returns true.
        if (!SortableEntry.isFlagSet(1711891498)) {
            return false;
        } else {
            // Builds the segment unless one is already stored; a build also writes the transform's
            // origin into the three statics subtracted below.
            drawTransformedSprite(transform, dx, dy, dz);
            // The target is shifted by that origin so it lies in the same frame as the stored
            // corners. If boundsSet was already true, the origin comes from the earlier build.
            return SortComparator.canReachTarget(model, level, x - MapRegion3.loadCounter * 1990891223, y - ErrorHelper.counter * -127556197, z - PlayerSyncDecoder.lastIndex * -490901309, (byte) -41);
        }
    }

    public static int getPayloadHigh(long key) {
        return (int) (key >>> 20 & 4294967295L);
    }

    static final boolean isActive() {
        return enabled;
    }

    /**
     * Writes the same fields as setBoundsFromCorners for the same corners.
     */
    static void setBoundsFromCornersAlt(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        HitTester.minX = 519605675 * minX;
        AxisLimitX.minY = -277246409 * minY;
        ViewSpanY.minZ = minZ * 242975563;
        OffsetA.maxX = -634805635 * maxX;
        RsaHelper.maxY = -1006781059 * maxY;
        ExtentHolder.maxZ = -2134236879 * maxZ;
        TileDecor.sharedFlag = (maxX + minX) / 2 * -1625734885;
        PacketSender.sequence = 1612252849 * ((maxY + minY) / 2);
        SecureRandomLoader.loginCount = (maxZ + minZ) / 2 * 1049872529;
        PackingUtil.sequence = -411987027 * ((maxX - minX) / 2);
        ExtentHolder.halfY = -1967709977 * ((maxY - minY) / 2);
        HalfExtentZ.halfZ = -601056317 * ((maxZ - minZ) / 2);
        Tier.instanceCount = Math.abs(283199525 * PackingUtil.sequence) * 140759807;
        LongStackState.count = Math.abs(-603983145 * ExtentHolder.halfY) * 1885641319;
        FrameGroup.instanceCount = Math.abs(-1281184533 * HalfExtentZ.halfZ) * -36791013;
        Vector3.assignComponents(boundsTracker, maxX - minX, maxY - minY, maxZ - minZ, (byte) -98);
        boundsTracker.normalize(-1765521610);
        boundsSet = true;
    }

    static final int getMouseXAlt2() {
        return mouseX * 1348149579;
    }

    public static int getSlotIndexB(long key) {
        return (int) (key >>> 7 & 127L);
    }

    static final int getMouseY() {
        // Returns mouse Y in the form the projection code subtracts the camera from.
        return 1743370615 * mouseY;
    }

    static long clearFlagBitB(long key) {
        return key & -524289L;
    }

    public static final void drawProjectedLineA(float px, float py, float pz, float pw, int cameraX, int cameraY, int viewScale) {
        // Same projection as drawProjectedLine; only the last argument of each cross2 call
        // differs.
        if (boundsSet) {
            return;
        }
        float tileScale = 50.0F;
        float zoom = AbstractRenderer.getCurrentColor();
        float x0 = (1348149579 * mouseX - cameraX) * tileScale / viewScale;
        float y0 = tileScale * (1743370615 * mouseY - cameraY) / viewScale;
        float x1 = zoom * (mouseX * 1348149579 - cameraX) / viewScale;
        float y1 = zoom * (mouseY * 1743370615 - cameraY) / viewScale;
        float rotX = tileScale * px + y0 * py;
        float rotY = py * tileScale - y0 * px;
        float projZ = y1 * py + zoom * px;
        float projY = zoom * py - px * y1;
        setBoundsFromCorners((int) BitBuffer.cross2(x0, rotY, pw, pz, -1980149155), (int) rotX, (int) (pz * x0 + rotY * pw), (int) BitBuffer.cross2(x1, projY, pw, pz, 268126459), (int) projZ, (int) (projY * pw + x1 * pz));
    }

    public static final void drawProjectedLineB(float px, float py, float pz, float pw, int cameraX, int cameraY, int viewScale) {
        // Same projection as drawProjectedLine; only the last argument of each cross2 call
        // differs.
        if (boundsSet) {
            return;
        }
        float tileScale = 50.0F;
        float zoom = AbstractRenderer.getCurrentColor();
        float x0 = (1348149579 * mouseX - cameraX) * tileScale / viewScale;
        float y0 = tileScale * (1743370615 * mouseY - cameraY) / viewScale;
        float x1 = zoom * (mouseX * 1348149579 - cameraX) / viewScale;
        float y1 = zoom * (mouseY * 1743370615 - cameraY) / viewScale;
        float rotX = tileScale * px + y0 * py;
        float rotY = py * tileScale - y0 * px;
        float projZ = y1 * py + zoom * px;
        float projY = zoom * py - px * y1;
        setBoundsFromCorners((int) BitBuffer.cross2(x0, rotY, pw, pz, 1663543524), (int) rotX, (int) (pz * x0 + rotY * pw), (int) BitBuffer.cross2(x1, projY, pw, pz, -1985438467), (int) projZ, (int) (projY * pw + x1 * pz));
    }

    static void drawTransformedSprite(Matrix transform, int cameraX, int cameraY, int viewScale) {
        // Returning before acquireCopy means no pooled matrix is taken when a segment is already
        // stored.
        if (boundsSet) {
            return;
        }
        int scale = 50;
        // Integer version of the perspective step, where division truncates toward zero. Offset 44
        // at depth 50 over viewScale 512 gives x0 = 2200 / 512 = 4, and a viewScale of 0 throws
        // ArithmeticException.
        int zoom = AbstractRenderer.getCurrentColor();
        int x0 = scale * (mouseX * 1348149579 - cameraX) / viewScale;
        int y0 = (mouseY * 1743370615 - cameraY) * scale / viewScale;
        int x1 = (mouseX * 1348149579 - cameraX) * zoom / viewScale;
        int y1 = zoom * (mouseY * 1743370615 - cameraY) / viewScale;
        // The inverse is applied to the matrix returned by acquireCopy, which goes back through
        // releaseToPool once every point is transformed.
        Matrix copy = Matrix.acquireCopy(transform);
        copy.invert(-1157029411);
        float[] point = new float[3];
        // The inverse maps the near point (depth 50) and the far point (depth zoom) into model
        // space. The same point array is reused, so each result is read out before the next call.
        copy.transformPoint(x0, y0, scale, point, 1812384499);
        int nearX = (int) point[0];
        int nearY = (int) point[1];
        int nearZ = (int) point[2];
        copy.transformPoint(x1, y1, zoom, point, 1093570263);
        int farX = (int) point[0];
        int farY = (int) point[1];
        int farZ = (int) point[2];
        // Transforming (0, 0, 0) gives the translation of the inverse, which is stored so callers
        // can shift their targets into the same frame.
        copy.transformPoint(0.0F, 0.0F, 0.0F, point, -1899939469);
        MapRegion3.loadCounter = -141247257 * (int) point[0];
        ErrorHelper.counter = (int) point[1] * -289916781;
        PlayerSyncDecoder.lastIndex = (int) point[2] * 396935147;
        // Both corners are stored relative to that origin point.
        setBoundsFromCorners(nearX - 1990891223 * MapRegion3.loadCounter, nearY - ErrorHelper.counter * -127556197, nearZ - -490901309 * PlayerSyncDecoder.lastIndex, farX - 1990891223 * MapRegion3.loadCounter, farY - ErrorHelper.counter * -127556197, farZ - PlayerSyncDecoder.lastIndex * -490901309);
        copy.releaseToPool(435113588);
    }

    public static int getIndexField(long key) {
        int index = (int) (key >>> 52 & 4095L);
        // All twelve bits set means no index; packKey stores -1 this way.
        if (index == 4095L) {
            index = -1;
        }

        return index;
    }

    static final boolean tryPickHit(ModelData2 model, int level, int x, int y, int z, float originX, float originY, float originZ, float extent, int regionX, int regionY, int regionZ) {
        // Returns false without touching the segment when SortableEntry.isFlagSet is false.
        if (!SortableEntry.isFlagSet(179965110)) {
            return false;
        } else {
            // The arguments map in order to px, py, pz, pw, cameraX, cameraY and viewScale. The
            // model check runs even when a segment was already stored, and then uses that older
            // segment.
            drawProjectedLine(originX, originY, originZ, extent, regionX, regionY, regionZ);
            return SortComparator.canReachTarget(model, level, x, y, z, (byte) -68);
        }
    }

    /**
     * Same steps as tryPickHit; only the constants passed to isFlagSet and canReachTarget differ.
     */
    static final boolean tryPickHitB(ModelData2 model, int level, int x, int y, int z, float originX, float originY, float originZ, float extent, int regionX, int regionY, int regionZ) {
        if (!SortableEntry.isFlagSet(1426403595)) {
            return false;
        } else {
            drawProjectedLine(originX, originY, originZ, extent, regionX, regionY, regionZ);
            return SortComparator.canReachTarget(model, level, x, y, z, (byte) -49);
        }
    }

    static final boolean tryPickHitC(ModelData2 model, int level, int x, int y, int z, float originX, float originY, float originZ, float extent, int regionX, int regionY, int regionZ) {
        if (!SortableEntry.isFlagSet(1970812573)) {
            return false;
        } else {
            drawProjectedLine(originX, originY, originZ, extent, regionX, regionY, regionZ);
            return SortComparator.canReachTarget(model, level, x, y, z, (byte) -110);
        }
    }

    public static final void resetState() {
        // Leaves both arrays and boundsSet untouched; old slot contents are overwritten only as
        // recordCandidate reaches them.
        enabled = false;
        cacheSize = 0;
    }

    static final boolean tryPickHitD(ModelData2 model, int level, int x, int y, int z, float originX, float originY, float originZ, float extent, int regionX, int regionY, int regionZ) {
        if (!SortableEntry.isFlagSet(701084357)) {
            return false;
        } else {
            drawProjectedLine(originX, originY, originZ, extent, regionX, regionY, regionZ);
            return SortComparator.canReachTarget(model, level, x, y, z, (byte) -62);
        }
    }

    static final boolean tryPickMoveB(ModelData2 model, int level, int x, int y, int z, Matrix transform, int dx, int dy, int dz) {
        // Same steps as tryPickMove with different constants for isFlagSet and canReachTarget.
        if (!SortableEntry.isFlagSet(933068152)) {
            return false;
        } else {
            drawTransformedSprite(transform, dx, dy, dz);
            return SortComparator.canReachTarget(model, level, x - MapRegion3.loadCounter * 1990891223, y - ErrorHelper.counter * -127556197, z - PlayerSyncDecoder.lastIndex * -490901309, (byte) -112);
        }
    }

    static final boolean isEnabledB() {
        return enabled;
    }

    // Separating-axis test of the attachment box against the stored bounds.
    static boolean isBoxOccluded(ModelData2 model, int index, int x, int y, int z) {
        // findAttachment picks the box for index. Its offsets are added to x, y and z to give the
        // box centre, and its extents act as half-sizes in the tests below.
        BoundingBox box = model.findAttachment(index);
        int boxX = x + box.offsetX * -1776166105;
        int boxY = y + -1009472673 * box.offsetY;
        int boxZ = box.offsetZ * 23001249 + z;
        int extentX = box.extentX * -2112914411;
        int extentY = box.extentY * -1481949517;
        int extentZ = box.extentZ * 1999164469;
        // d is the vector from the box centre to the segment midpoint stored by
        // setBoundsFromCorners.
        int dx = TileDecor.sharedFlag * 1469985043 - boxX;
        int dy = -1755348399 * PacketSender.sequence - boxY;
        int dz = SecureRandomLoader.loginCount * 1257830513 - boxZ;
        // The first three tests find separation along a world axis: the centre distance exceeds
        // the segment's absolute half-extent plus the box extent. Example: d 15, segment radius 3
        // and box extent 10 give 15 > 13, so the result is false.
        if (Math.abs(dx) > Tier.instanceCount * 213069055 + extentX) {
            return false;
        } else if (Math.abs(dy) > LongStackState.count * 304996695 + extentY) {
            return false;
        } else if (Math.abs(dz) > FrameGroup.instanceCount * -228100845 + extentZ) {
            return false;
        } else if (Math.abs(-603983145 * ExtentHolder.halfY * dz - dy * (-1281184533 * HalfExtentZ.halfZ)) > -228100845 * FrameGroup.instanceCount * extentY + LongStackState.count * 304996695 * extentZ) {
            return false;
        } else if (Math.abs(HalfExtentZ.halfZ * -1281184533 * dx - 283199525 * PackingUtil.sequence * dz) > 213069055 * Tier.instanceCount * extentZ + extentX * (FrameGroup.instanceCount * -228100845)) {
            return false;
        } else {
            // Reaching here means no axis separates them, so true reports an overlap.
            return !(Math.abs(PackingUtil.sequence * 283199525 * dy - -603983145 * ExtentHolder.halfY * dx) > extentX * (LongStackState.count * 304996695) + extentY * (213069055 * Tier.instanceCount));
        }
    }

    /**
     * Runs the same six-axis test as isBoxOccluded and gives the same result.
     */
    static boolean isBoxClipped(ModelData2 model, int index, int x, int y, int z) {
        BoundingBox box = model.findAttachment(index);
        int boxX = x + box.offsetX * -1776166105;
        int boxY = y + -1009472673 * box.offsetY;
        int boxZ = box.offsetZ * 23001249 + z;
        int extentX = box.extentX * -2112914411;
        int extentY = box.extentY * -1481949517;
        int extentZ = box.extentZ * 1999164469;
        int dx = TileDecor.sharedFlag * 1469985043 - boxX;
        int dy = -1755348399 * PacketSender.sequence - boxY;
        int dz = SecureRandomLoader.loginCount * 1257830513 - boxZ;
        if (Math.abs(dx) > Tier.instanceCount * 213069055 + extentX) {
            return false;
        } else if (Math.abs(dy) > LongStackState.count * 304996695 + extentY) {
            return false;
        } else if (Math.abs(dz) > FrameGroup.instanceCount * -228100845 + extentZ) {
            return false;
        } else if (Math.abs(-603983145 * ExtentHolder.halfY * dz - dy * (-1281184533 * HalfExtentZ.halfZ)) > -228100845 * FrameGroup.instanceCount * extentY + LongStackState.count * 304996695 * extentZ) {
            return false;
        } else if (Math.abs(HalfExtentZ.halfZ * -1281184533 * dx - 283199525 * PackingUtil.sequence * dz) > 213069055 * Tier.instanceCount * extentZ + extentX * (FrameGroup.instanceCount * -228100845)) {
            return false;
        } else {
            return !(Math.abs(PackingUtil.sequence * 283199525 * dy - -603983145 * ExtentHolder.halfY * dx) > extentX * (LongStackState.count * 304996695) + extentY * (213069055 * Tier.instanceCount));
        }
    }

    static int queryNearest(ModelData2 model, int level, int x, int y, int z, Matrix transform, int dx, int dy, int dz) {
        // Builds the segment first, so the corner and origin fields read below are current. When
        // boundsSet is already true, they are left from an earlier build.
        drawTransformedSprite(transform, dx, dy, dz);
        // level is passed to findAttachment as the attachment index. The base is shifted by the
        // stored origin, as the target is in tryPickMove, and -1 means a miss.
        return rayBoxDistance(x - MapRegion3.loadCounter * 1990891223, y - -127556197 * ErrorHelper.counter, z - PlayerSyncDecoder.lastIndex * -490901309, -218757885 * HitTester.minX, -1898870905 * AxisLimitX.minY, ViewSpanY.minZ * -1506382237, 729179861 * OffsetA.maxX, -1625136171 * RsaHelper.maxY, -2045274159 * ExtentHolder.maxZ, model.findAttachment(level));
    }

    static int queryNearestB(ModelData2 model, int level, int x, int y, int z, Matrix transform, int dx, int dy, int dz) {
        // Same steps and result as queryNearest.
        drawTransformedSprite(transform, dx, dy, dz);
        return rayBoxDistance(x - MapRegion3.loadCounter * 1990891223, y - -127556197 * ErrorHelper.counter, z - PlayerSyncDecoder.lastIndex * -490901309, -218757885 * HitTester.minX, -1898870905 * AxisLimitX.minY, ViewSpanY.minZ * -1506382237, 729179861 * OffsetA.maxX, -1625136171 * RsaHelper.maxY, -2045274159 * ExtentHolder.maxZ, model.findAttachment(level));
    }

    // Slab test of the segment against the box; returns the entry point's distance from the origin or -1.
    static int rayBoxDistance(int baseX, int baseY, int baseZ, int originX, int originY, int originZ, int endX, int endY, int endZ, BoundingBox box) {
        // base is added to the box limits to place the box in the segment's frame.
        int minX = baseX + box.minX(1585665713);
        int maxX = baseX + box.maxX(1604734638);
        int minY = baseY + box.minY(-230572589);
        int maxY = baseY + box.maxY((byte) 0);
        int minZ = baseZ + box.minZ((short) 2534);
        int maxZ = baseZ + box.maxZ(-1688346444);
        float dirX = endX - originX;
        float dirY = endY - originY;
        float dirZ = endZ - originZ;
        // t is kept within [0, 1], so only hits between the origin and the end point count.
        float tMin = 0.0F;
        float tMax = 1.0F;
        // An axis whose direction is below epsilon is treated as parallel: the segment misses
        // unless the origin already lies within that slab.
        float epsilon = 1.0E-9F;
        float t1;
        float t2;
        if (Math.abs(dirX) < epsilon) {
            if (originX < minX || originX > maxX) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirX;
            // Example: originX 0, endX 100 and a box from 20 to 40 give t1 0.2 and t2 0.4. The
            // swap below handles a negative direction.
            t1 = inv * (minX - originX);
            t2 = inv * (maxX - originX);
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            // An empty interval means the slabs don't overlap, so the segment misses.
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirY) < epsilon) {
            if (originY < minY || originY > maxY) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirY;
            t1 = inv * (minY - originY);
            t2 = (maxY - originY) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirZ) < epsilon) {
            if (originZ < minZ || originZ > maxZ) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirZ;
            t1 = inv * (minZ - originZ);
            t2 = (maxZ - originZ) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            // tMax is not written back here because no later step reads it.
            if (tMin > Math.min(tMax, t2)) {
                return -1;
            }
        }

        // This is the entry point at tMin. If the origin is inside the box, tMin stays 0 and the
        // origin itself is used.
        float px = originX + dirX * tMin;
        float py = originY + dirY * tMin;
        float pz = originZ + tMin * dirZ;
        // The result is the entry point's length from (0, 0, 0) in these coordinates, truncated to
        // int, not its distance from the segment origin.
        return (int) Math.sqrt(px * px + py * py + pz * pz);
    }

    /**
     * Same slab test and result as rayBoxDistance.
     */
    static int rayBoxDistanceB(int baseX, int baseY, int baseZ, int originX, int originY, int originZ, int endX, int endY, int endZ, BoundingBox box) {
        int minX = baseX + box.minX(1585665713);
        int maxX = baseX + box.maxX(-1051411352);
        int minY = baseY + box.minY(-230572589);
        int maxY = baseY + box.maxY((byte) 0);
        int minZ = baseZ + box.minZ((short) 8468);
        int maxZ = baseZ + box.maxZ(-1874783755);
        float dirX = endX - originX;
        float dirY = endY - originY;
        float dirZ = endZ - originZ;
        float tMin = 0.0F;
        float tMax = 1.0F;
        float epsilon = 1.0E-9F;
        float t1;
        float t2;
        if (Math.abs(dirX) < epsilon) {
            if (originX < minX || originX > maxX) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirX;
            t1 = inv * (minX - originX);
            t2 = inv * (maxX - originX);
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirY) < epsilon) {
            if (originY < minY || originY > maxY) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirY;
            t1 = inv * (minY - originY);
            t2 = (maxY - originY) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirZ) < epsilon) {
            if (originZ < minZ || originZ > maxZ) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirZ;
            t1 = inv * (minZ - originZ);
            t2 = (maxZ - originZ) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            if (tMin > Math.min(tMax, t2)) {
                return -1;
            }
        }

        float px = originX + dirX * tMin;
        float py = originY + dirY * tMin;
        float pz = originZ + tMin * dirZ;
        return (int) Math.sqrt(px * px + py * py + pz * pz);
    }

    /**
     * Same slab test and result as rayBoxDistance.
     */
    static int rayBoxDistanceC(int baseX, int baseY, int baseZ, int originX, int originY, int originZ, int endX, int endY, int endZ, BoundingBox box) {
        int minX = baseX + box.minX(1585665713);
        int maxX = baseX + box.maxX(1934719562);
        int minY = baseY + box.minY(-230572589);
        int maxY = baseY + box.maxY((byte) 0);
        int minZ = baseZ + box.minZ((short) 1929);
        int maxZ = baseZ + box.maxZ(-1802381292);
        float dirX = endX - originX;
        float dirY = endY - originY;
        float dirZ = endZ - originZ;
        float tMin = 0.0F;
        float tMax = 1.0F;
        float epsilon = 1.0E-9F;
        float t1;
        float t2;
        if (Math.abs(dirX) < epsilon) {
            if (originX < minX || originX > maxX) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirX;
            t1 = inv * (minX - originX);
            t2 = inv * (maxX - originX);
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirY) < epsilon) {
            if (originY < minY || originY > maxY) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirY;
            t1 = inv * (minY - originY);
            t2 = (maxY - originY) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            tMax = Math.min(tMax, t2);
            if (tMin > tMax) {
                return -1;
            }
        }

        if (Math.abs(dirZ) < epsilon) {
            if (originZ < minZ || originZ > maxZ) {
                return -1;
            }
        } else {
            float inv = 1.0F / dirZ;
            t1 = inv * (minZ - originZ);
            t2 = (maxZ - originZ) * inv;
            if (t1 > t2) {
                float tmp = t1;
                t1 = t2;
                t2 = tmp;
            }

            tMin = Math.max(tMin, t1);
            if (tMin > Math.min(tMax, t2)) {
                return -1;
            }
        }

        float px = originX + dirX * tMin;
        float py = originY + dirY * tMin;
        float pz = originZ + tMin * dirZ;
        return (int) Math.sqrt(px * px + py * py + pz * pz);
    }

    public static void sortCacheDescending() {
        int sorted;
        do {
            sorted = 1;
            // Bubble sort that puts higher scores first. Each pass compares every slot up to the
            // current one with the next slot. Example: scores [3, 8] swap to [8, 3], and passes
            // repeat until one makes no swap.
            for (int index = 0; index < cacheSize * 2104290501; ++index) {
                if (scoreCache[index] < scoreCache[1 + index]) {
                    // Keys are swapped together with their scores so each pair stays aligned.
                    long key = keyCache[index];
                    keyCache[index] = keyCache[index + 1];
                    keyCache[1 + index] = key;
                    int score = scoreCache[index];
                    scoreCache[index] = scoreCache[index + 1];
                    scoreCache[1 + index] = score;
                    sorted = 0;
                }
            }
        } while (sorted == 0);

        // Later duplicates win; earlier copies are marked with -1.
        for (int index = 0; index < 2104290501 * cacheSize; ++index) {
            // Each slot is compared with all later slots up to the current one, and the first
            // match stops the search. Example: keys [7, 4, 7] become [-1, 4, 7].
            for (int other = index + 1; other <= cacheSize * 2104290501; ++other) {
                if (keyCache[index] == keyCache[other]) {
                    keyCache[index] = -1L;
                    break;
                }
            }
        }
    }

    public static void setStateRefs(Archive3 configArchive, Archive3 archive, byte mode) {
        try {
            // Stores the two archives in static fields of other classes. A RuntimeException is
            // wrapped by ErrorHelper.wrapException with a label string and rethrown.
            RankComparator.configArchive = configArchive;
            Label.archive = archive;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ej.ak(").append(')').toString());
        }
    }
}
