/*
 * Moves a Position from one captured point to another over a time window, interpolating x, z and
 * an angle that wraps around. One of drawForeground, drawOverlay or drawWidget must run first: it
 * copies the start from the target and the end from the node's bounds, and it sets the start and
 * end times. The update overrides then write the in-between state into the target for a given time
 * and return true once the window is over. These are canPlace, onMouseMove, onKeyPress,
 * onMouseDrag, onMouseRelease and onScroll. The setBounds, setPosition, setSize and setScroll
 * overrides move both endpoints together.
 */
package unnamed;

public class PathTween extends MapRegionBase {

    /**
     * Start point of the tween; each draw call overwrites it in place, and it is never reassigned.
     */
    final Position fromPoint = new Position();

    final Position toPoint;

    /**
     * startTime and endTime are stored multiplied by one constant and read back through another;
     * any new reader or writer must use the same pair as the existing code.
     */
    int startTime;

    int endTime;

    /**
     * Computed once at class initialization from client.baseOffsetSeed, so it holds that value as
     * it stood when this class loaded.
     */
    static final int BASE_OFFSET = client.baseOffsetSeed * -1503621139 - 1595320961;

    static final int ENTRY_SIZE = 7;

    public static short[][] lookupTable;

    @Override
    void setBounds(int offsetX, int offsetZ, int extra) {
        try {
            Position.translateStatic(fromPoint, offsetX, offsetZ, 575576716);
            Position.translateStatic(toPoint, offsetX, offsetZ, 1828118573);
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure is rethrown through ErrorHelper.wrapException with a fixed tag
            // string.
            throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("rn.az(").append(')').toString());
        }
    }

    /**
     * Ignores check and tests the bit with value 4 in client.modeFlags after scaling it.
     */
    static boolean isFlagSet(int check) {
        try {
            return (959732103 * client.modeFlags & 4) != 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("rn.ct(").append(')').toString());
        }
    }

    /**
     * Static variant on a double t, used by onScroll: t is clamped to 0..1, x and z move linearly,
     * and the angle takes the shorter way round a circle of 2048 units.
     */
    public static void interpolatePoint(Position from, Position to, double t, Position out) {
        if (t < 0) t = 0;
        if (t > 1) t = 1;

// positional interpolation
        int dx = to.x * -889401323 - from.x * -889401323;
        int dz = to.z * -764828807 - from.z * -764828807;

        // Casting truncates toward zero: with dx = 5 and t = 0.5 the step is 2, and at t = 1 it is
        // exactly dx, so the end point is reached.
        int stepX = (int) (t * dx);
        int stepZ = (int) (t * dz);

        out.x = (from.x * -889401323 + stepX) * 1986559805;
        out.z = (from.z * -764828807 + stepZ) * 1917081289;

// angle interpolation (handles wrap-around)
        int angleDelta = to.angle * -1091125853 - from.angle * -1091125853 & 0x7FF;

// shortest rotation direction
        if (angleDelta > 1024) {
            angleDelta = -(2048 - angleDelta);
        }

        // Masking again wraps past zero: from 100 toward 2000 at t = 0.5 gives 100 - 74 = 26, and
        // from 2000 toward 100 gives 2074 & 0x7FF = 26.
        int outAngle = (from.angle * -1091125853 + (int) (angleDelta * t)) & 0x7FF;

        out.angle = outAngle * 460086795;
    }

    @Override
    boolean canPlace(Position target, int time, int extra, int check) {
        try {
            // An empty or reversed window skips interpolation and snaps the target to the end
            // point; this includes the all-zero times left by the constructor.
            if (-1138659955 * startTime >= 479728603 * endTime) {
                if (check >= -535910673) throw new IllegalStateException();

                target.copyFrom(toPoint, -318949387);
                return true;
            }
            // Raw progress may fall outside 0..1, so the clamped t sets the position while the raw
            // progress decides completion.
            float progress = PathGrid.fraction(time, -1138659955 * startTime, 479728603 * endTime, 382478935);
            Position fromPoint = this.fromPoint;
            Position toPoint = this.toPoint;
            float t = Math.max(0.0F, Math.min(progress, 1.0F));
            int dx = toPoint.getX((byte) 2) - fromPoint.getX((byte) 2);
            int dz = toPoint.getZ(-1552758794) - fromPoint.getZ(614872534);
            target.setXZTo(fromPoint.getX((byte) 2) + (int) (t * dx), fromPoint.getZ(-1046990635) + (int) (t * dz), (byte) -115);
            // The delta from PathGrid.angleDifference is scaled by t and added to the start angle;
            // setAngleClamped receives the unwrapped sum.
            int angleStep = (int) (t * PathGrid.angleDifference(Position.getAngleRaw(fromPoint, (byte) -125),
                    Position.getAngleRaw(toPoint, (byte) -116),
                    (byte) 97));
            target.setAngleClamped(Position.getAngleRaw(fromPoint, (byte) -109) + angleStep, (byte) -3);
            boolean bool;
            if (progress >= 1.0F) {
                if (check >= -535910673) throw new IllegalStateException();

                bool = true;
            } else bool = false;
            return bool;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("rn.ag(").append(')').toString());
        }
    }

    @Override
    boolean onMouseMove(Position target, int time, int extra) {
        if (-1138659955 * startTime >= 479728603 * endTime) {
            target.copyFrom(toPoint, -318949387);
            return true;
        }
        float progress = PathGrid.fraction(time, -1138659955 * startTime, 479728603 * endTime, 382478935);
        Position fromPoint = this.fromPoint;
        Position toPoint = this.toPoint;
        float t = Math.max(0.0F, Math.min(progress, 1.0F));
        int dx = toPoint.getX((byte) 2) - fromPoint.getX((byte) 2);
        int dz = toPoint.getZ(53899029) - fromPoint.getZ(-1216378181);
        target.setXZTo(fromPoint.getX((byte) 2) + (int) (t * dx), fromPoint.getZ(-1703014429) + (int) (t * dz), (byte) -84);
        int angleStep = (int) (t * PathGrid.angleDifference(Position.getAngleRaw(fromPoint, (byte) -122),
                Position.getAngleRaw(toPoint, (byte) -41),
                (byte) 70));
        target.setAngleClamped(Position.getAngleRaw(fromPoint, (byte) -47) + angleStep, (byte) -12);
        return progress >= 1.0F;
    }

    /**
     * Maps value linearly so that min gives 0 and max gives 1; for example 15 in 10..20 gives 0.5.
     * Values outside the range land outside 0..1, and min == max divides by zero.
     */
    public static double normalize(double value, int min, int max) {
        return (value - min) / (max - min);
    }

    /**
     * Both times start at zero, so before any draw call every update reports finished and copies
     * the fresh toPoint.
     */
    PathTween() {
        toPoint = new Position();
        startTime = 0;
        endTime = 0;
    }

    @Override
    void drawForeground(Position target, CacheNode node, int time) {
        fromPoint.copyFrom(target, -318949387);
        toPoint.copyFrom(node.bounds, -318949387);
        startTime = (time - 1) * -7955131;
        endTime = -540899961 * BASE_OFFSET + node.refCount * -1119656353;
    }

    @Override
    void drawOverlay(Position target, CacheNode node, int time) {
        fromPoint.copyFrom(target, -318949387);
        toPoint.copyFrom(node.bounds, -318949387);
        startTime = (time - 1) * -7955131;
        endTime = -540899961 * BASE_OFFSET + node.refCount * -1119656353;
    }

    @Override
    boolean onKeyPress(Position target, int time, int extra) {
        if (-1138659955 * startTime >= 479728603 * endTime) {
            target.copyFrom(toPoint, -318949387);

            return true;
        }
        float progress = PathGrid.fraction(time, -1138659955 * startTime, 479728603 * endTime, 382478935);
        Position fromPoint = this.fromPoint;
        Position toPoint = this.toPoint;
        float t = Math.max(0.0F, Math.min(progress, 1.0F));
        int dx = toPoint.getX((byte) 2) - fromPoint.getX((byte) 2);
        int dz = toPoint.getZ(-1917035823) - fromPoint.getZ(-521631237);
        target.setXZTo(fromPoint.getX((byte) 2) + (int) (t * dx), fromPoint.getZ(1299677348) + (int) (t * dz), (byte) -116);
        int angleStep = (int) (t * PathGrid.angleDifference(Position.getAngleRaw(fromPoint, (byte) -97),
                Position.getAngleRaw(toPoint, (byte) -100),
                (byte) 104));
        target.setAngleClamped(Position.getAngleRaw(fromPoint, (byte) -82) + angleStep, (byte) -36);
        return progress >= 1.0F;
    }

    @Override
    boolean onMouseDrag(Position target, int time, int extra) {
        if (-1138659955 * startTime >= 479728603 * endTime) {
            target.copyFrom(toPoint, -318949387);

            return true;
        }
        float progress = PathGrid.fraction(time, -1138659955 * startTime, 479728603 * endTime, 382478935);
        Position fromPoint = this.fromPoint;
        Position toPoint = this.toPoint;
        float t = Math.max(0.0F, Math.min(progress, 1.0F));
        int dx = toPoint.getX((byte) 2) - fromPoint.getX((byte) 2);
        int dz = toPoint.getZ(1426773909) - fromPoint.getZ(1553457825);
        target.setXZTo(fromPoint.getX((byte) 2) + (int) (t * dx), fromPoint.getZ(1460658813) + (int) (t * dz), (byte) -35);
        int angleStep = (int) (t * PathGrid.angleDifference(Position.getAngleRaw(fromPoint, (byte) -69),
                Position.getAngleRaw(toPoint, (byte) -107),
                (byte) 3));
        target.setAngleClamped(Position.getAngleRaw(fromPoint, (byte) -18) + angleStep, (byte) -90);
        return progress >= 1.0F;
    }

    @Override
    boolean onMouseRelease(Position target, int time, int extra) {
        if (-1138659955 * startTime >= 479728603 * this.endTime) {
            target.copyFrom(this.toPoint, -318949387);
            return true;
        }
        float progress = PathGrid.fraction(time, -1138659955 * startTime, 479728603 * this.endTime, 382478935);
        Position fromPoint = this.fromPoint;
        Position toPoint = this.toPoint;
        float t = Math.max(0.0F, Math.min(progress, 1.0F));
        int dx = toPoint.getX((byte) 2) - fromPoint.getX((byte) 2);
        int dz = toPoint.getZ(1295995826) - fromPoint.getZ(2045398048);
        target.setXZTo(fromPoint.getX((byte) 2) + (int) (t * dx), fromPoint.getZ(1661354444) + (int) (t * dz), (byte) -77);
        int diff = PathGrid.angleDifference(Position.getAngleRaw(fromPoint, (byte) -121), Position.getAngleRaw(toPoint, (byte) -122), (byte) 58);
        target.setAngleClamped(Position.getAngleRaw(fromPoint, (byte) -98) + (int) (t * diff), (byte) -37);
        return progress >= 1.0F;
    }

    @Override
    void setPosition(int offsetX, int offsetZ) {
        Position.translateStatic(fromPoint, offsetX, offsetZ, 10393171);
        Position.translateStatic(toPoint, offsetX, offsetZ, -414908218);
    }

    @Override
    void setSize(int offsetX, int offsetZ) {
        Position.translateStatic(fromPoint, offsetX, offsetZ, -536551934);
        Position.translateStatic(toPoint, offsetX, offsetZ, 530278129);
    }

    @Override
    void setScroll(int offsetX, int offsetZ) {
        Position.translateStatic(fromPoint, offsetX, offsetZ, 1177549705);
        Position.translateStatic(toPoint, offsetX, offsetZ, 2015654343);
    }

    @Override
    void drawWidget(Position target, CacheNode node, int time, int check) {
        try {
            fromPoint.copyFrom(target, -318949387);
            toPoint.copyFrom(node.bounds, -318949387);
            startTime = (time - 1) * -7955131;
            endTime = -540899961 * BASE_OFFSET + node.refCount * -1119656353;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("rn.ak(").append(')').toString());
        }
    }

    @Override
    public boolean onScroll(Position target, double time, int extra) {
        if ((startTime * -1138659955) >= (endTime * 479728603)) {
            Position.copyInto(target, toPoint);
            return true;
        }

        // The guard above ensures end is greater than start, so normalize never divides by zero
        // here; a time before the start gives a negative value, which interpolatePoint clamps to
        // 0.
        double normalized = normalize(time, startTime * -1138659955, endTime * 479728603);

        PathTween.interpolatePoint(fromPoint, toPoint, normalized, target);

        return normalized >= 1.0;
    }
}
