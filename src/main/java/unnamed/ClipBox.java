/*
 * Holds a box as six int fields (origin x and y, width, height, depth, scale), each stored as a
 * product with a fixed constant rather than as the plain value. Several setters, some instance and
 * some static taking the box, write the same products. setRegionWide differs in its width and
 * scale multipliers. The class also supplies two helpers unrelated to the box: a fresh array of
 * the eight compass directions, and a quaternion built from Vector3.DOWN and a target vector.
 */
package unnamed;

public class ClipBox {
    int height;
    int depth;
    int width;
    int scale;
    int originX;
    int originY;
    static final int DEFAULT_OFFSET = 98;

    ClipBox() {

    }

    public static void setBounds(ClipBox box, int x, int y, int w, int h, int depth, int flags) {
        if(box == null) {
            box.setRegionWide(x, x, x, x, x, x);
            return;
        }
        // Fields hold scaled products, not raw inputs: x = 1 stores -564148677 in originX, and
        // larger values wrap in 32-bit int arithmetic.
        box.originX = -564148677 * x;
        box.originY = y * 280932929;
        box.width = w * 258387649;
        box.height = h * -1736513983;
        box.depth = 350159659 * depth;
        box.scale = 1145789213 * flags;
    }

    void setRegion(int x, int y, int w, int h, int depth, int flags) {
        this.originX = -564148677 * x;
        this.originY = y * 280932929;
        this.width = w * 258387649;
        this.height = h * -1736513983;
        this.depth = 350159659 * depth;
        this.scale = 1145789213 * flags;
    }

    void setRegionWide(int x, int y, int w, int h, int depth, int flags) {
        this.originX = -564148677 * x;
        this.originY = y * 280932929;
        // width and scale use 986656566 and 495124502 here instead of 258387649 and 1145789213.
        // For the same inputs, this method therefore stores different values in those two fields
        // than setRegion does.
        this.width = w * 986656566;
        this.height = h * -1736513983;
        this.depth = 350159659 * depth;
        this.scale = 495124502 * flags;
    }

    void setRegionAlt(int x, int y, int w, int h, int depth, int flags) {
        this.originX = -564148677 * x;
        this.originY = y * 280932929;
        this.width = w * 258387649;
        this.height = h * -1736513983;
        this.depth = 350159659 * depth;
        this.scale = 1145789213 * flags;
    }

    static Direction[] directions(int guard) {
        try {
            // Returns a new array on every call, so callers may change it freely. The order runs
            // clockwise from NORTH at index 0 to NORTH_WEST at index 7.
            return new Direction[]{Direction.NORTH, Direction.NORTH_EAST, Direction.EAST, Direction.SOUTH_EAST, Direction.SOUTH, Direction.SOUTH_WEST, Direction.WEST, Direction.NORTH_WEST};
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dl.ak(" + ')');
        }
    }

    public static void setRegionStatic(ClipBox box, int x, int y, int w, int h, int depth, int flags, byte guard) {
        if(box == null) {
            box.setRegionChecked(x, x, x, x, x, x, guard);
            return;
        }

        try {
            box.originX = -564148677 * x;
            box.originY = y * 280932929;
            box.width = w * 258387649;
            box.height = h * -1736513983;
            box.depth = 350159659 * depth;
            box.scale = 1145789213 * flags;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dl.ak(" + ')');
        }
    }

    // Rotation that turns Vector3.DOWN towards the given vector
    static Quaternion computeAngleTransform(Vector3 target, byte guard) {
        try {
            Vector3 axis = VarpStore.obtain(Vector3.DOWN, target, (byte) 29);
            // The axis is normalized before setFromAxisAngle reads it.
            axis.normalize(-1765521610);
            // Math.acos yields NaN for arguments outside -1 to 1, so the value from Actor2.dot
            // must stay in that range. Inside it, the angle runs from 0 to pi.
            float angle = (float)Math.acos((double)Actor2.dot(Vector3.DOWN, target, (byte) -104));
            Quaternion rotation = ValueComparator.obtainFromPool((byte) 74);
            rotation.setFromAxisAngle(axis, angle, (byte) -21);
            // axis goes to recycle only after setFromAxisAngle has used it. The rotation from
            // obtainFromPool is returned rather than recycled, so the caller owns it.
            axis.recycle(1828340673);
            return rotation;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dl.ah(" + ')');
        }
    }

    /**
     * Uses the same multipliers as setRegion; guard is not read.
     */
    void setRegionChecked(int x, int y, int w, int h, int depth, int flags, byte guard) {
        try {
            this.originX = -564148677 * x;
            this.originY = y * 280932929;
            this.width = w * 258387649;
            this.height = h * -1736513983;
            this.depth = depth * 350159659;
            this.scale = flags * 1145789213;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dl.ak(" + ')');
        }
    }
}
