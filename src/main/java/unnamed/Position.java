/*
 * Keeps a mutable x, y, z position and an angle, each stored multiplied by one constant and
 * multiplied by another on every read. Writes come in three kinds: absolute setters, moves that
 * add scaled deltas to the stored values, and copies that carry stored values across unchanged
 * because both objects use the same scaling. Apart from copies and the constructor, the angle is
 * written only through an 11-bit mask, by setAngle, setAngleValue or turn; the relative moves call
 * turn with the current angle plus their delta. The tile getters shift the decoded x or z right by
 * 7, and every equality check compares the four decoded values.
 */
package unnamed;

public class Position {
    static final int LIMIT = 102;
    public static final int SEED = 31;
    // Fields hold scaled values; accessors multiply by a key to read them.
    int angle = 0;
    static boolean dirty;
    // Middle-button drags turn the camera (SortComparator.processFrame); otherwise only the keys do.
    static boolean mouseCameraEnabled;
    /**
     * x and z map to tiles by a right shift of 7, so each tile covers 128 decoded units; y has no
     * tile getter of its own.
     */
    int x = 0;
    int y;
    int z;

    /**
     * Copies the stored values without decoding and re-encoding them, which works because both
     * objects use the same constants; multiplying by 1 leaves each value as it is.
     */
    public void copyFrom(Position a, int check) {
        try {
            this.angle = a.angle * 1;
            this.x = 1 * a.x;
            this.y = a.y * 1;
            this.z = a.z * 1;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ay(").append(')').toString());
        }
    }

    /**
     * All four fields start at 0, and a stored 0 reads back as 0 under any constant, so a new
     * Position reads as 0, 0, 0 with angle 0.
     */
    public Position() {
        this.z = 0;
        this.y = 0;
    }

    /**
     * Adds the delta multiplied by the same constant the setters use, so the stored value stays in
     * the setters' scaled form; y and angle are not touched.
     */
    public void translate(int dx, int dz) {
        this.x += dx * 1986559805;
        this.z += 1917081289 * dz;
    }

    public int getX(byte check) {
        try {
            return this.x * -889401323;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ak(").append(')').toString());
        }
    }

    public int getZ(int check) {
        try {
            return this.z * -764828807;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.az(").append(')').toString());
        }
    }

    public int getAngle() {
        return this.angle * -1091125853;
    }

    /**
     * Only the low 11 bits of value are kept before scaling, so any input lands in 0 to 2047: 2050
     * becomes 2 and -1 becomes 2047.
     */
    public static void setAngle(Position a, int value) {
        if (a == null) {
            a.toDescription();
        }
        a.angle = (value & 2047) * 460086795;
    }

    public int getXValue() {
        return this.x * -889401323;
    }

    /**
     * Shifts the decoded z right by 7, an arithmetic shift that rounds toward negative infinity: z
     * of 1000 gives tile 7, and z of -1 gives tile -1.
     */
    public static int getZTile(Position position, int pad) {
        if (position == null) {
            position.getZTile4(pad);
        }
        try {
            return position.z * -764828807 >> 7;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ae(").append(')').toString());
        }
    }

    /**
     * Reads the angle with the same constant as getAngle, in static form, and wraps any
     * RuntimeException with the gu.ah tag.
     */
    public static int getAngleRaw(Position a, byte check) {
        if (a == null) {
            a.getZRaw2(check);
        }
        try {
            return a.angle * -1091125853;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ah(").append(')').toString());
        }
    }

    /**
     * x, y and z get scaled deltas added straight to the stored values. The angle instead goes
     * through turn with the decoded current angle plus dAngle, so the sum wraps at 2048: an angle
     * of 2000 plus 100 becomes 52.
     */
    public static void offsetAll(Position a, int dx, int dy, int dz, int dAngle, int check) {
        if (a == null) {
            a.offsetFields(dx, dx, dx, dx, dx);
        }
        try {
            a.x += 1986559805 * dx;
            a.y += dy * 1170491563;
            a.z += dz * 1917081289;
            a.turn(-1091125853 * a.angle + dAngle, (byte)-121);
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.al(").append(')').toString());
        }
    }

    /**
     * a is the destination and b the source; all four stored values are copied as they are.
     */
    public static void copyInto(Position a, Position b) {
        if (a == null) {
            a.getXValue();
        }
        a.angle = b.angle * 1;
        a.x = 1 * b.x;
        a.y = b.y * 1;
        a.z = b.z * 1;
    }

    /**
     * Overwrites x and z rather than adding to them; clearBit is stored as x and newY as z, and y
     * and angle keep their values.
     */
    public void setXZ(int clearBit, int newY) {
        this.x = clearBit * 1986559805;
        this.z = newY * 1917081289;
    }

    /**
     * Static form of translate: adds dx to x and dz to z, leaving y and angle unchanged.
     */
    public static void translateStatic(Position position, int dx, int dz, int check) {
        if (position == null) {
            position.setPosition(dx, dx, dx);
        }
        try {
            position.x += dx * 1986559805;
            position.z += 1917081289 * dz;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.af(").append(')').toString());
        }
    }

    public void setY(int newY, int check) {
        try {
            this.y = newY * 1170491563;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ar(").append(')').toString());
        }
    }

    /**
     * Anything that is not a Position, null included, gives false. Otherwise sameAs runs with the
     * check value it expects, so it does not throw on a match.
     */
    @Override
    public boolean equals(Object a) {
        try {
            if (a instanceof Position) return this.sameAs((Position)a, -498021876);
            return false;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.equals(").append(')').toString());
        }
    }

    // check must carry the expected check value, otherwise a match throws
    boolean sameAs(Position a, int check) {
        try {
            // Fields are compared after decoding, in the order x, y, z, angle. The first mismatch
            // returns false without looking at check, so a wrong check only throws once x matches.
            if (this.x * -889401323 == a.x * -889401323) {
                if (check != -498021876) {
                    throw new IllegalStateException();
                }
                if (a.y * 285569539 == this.y * 285569539) {
                    if (check != -498021876) {
                        throw new IllegalStateException();
                    }
                    if (-764828807 * a.z == -764828807 * this.z) {
                        if (check != -498021876) {
                            throw new IllegalStateException();
                        }
                        if (-1091125853 * this.angle == -1091125853 * a.angle) {
                            if (check != -498021876) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.au(").append(')').toString());
        }
    }

    public int getYValue(int pad) {
        try {
            return this.y * 285569539;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ag(").append(')').toString());
        }
    }

    public int getY() {
        return this.y * 285569539;
    }

    public void translateXZ(int dx, int dz) {
        this.x += dx * 1986559805;
        this.z += 1917081289 * dz;
    }

    public boolean matchesObject(Object a) {
        if (a instanceof Position) return this.sameAs((Position)a, -498021876);
        return false;
    }

    public boolean matchesObject2(Object a) {
        if (a instanceof Position) return this.sameAs((Position)a, -498021876);
        return false;
    }

    /**
     * Tile from the decoded x, shifted right by 7 in the same way as the z tile getters.
     */
    public int getXTile() {
        return this.x * -889401323 >> 7;
    }

    /**
     * Joins the decoded x, y, z and angle with ", " in that order, giving text such as 256, 0,
     * 384, 1024.
     */
    public static String describe(Position a) {
        if (a == null) {
            a.getXTile2();
        }
        return -889401323 * a.x + ", " + 285569539 * a.y + ", " + -764828807 * a.z + ", " + -1091125853 * a.angle;
    }

    public int getZTileValue() {
        return this.z * -764828807 >> 7;
    }

    /**
     * Computes the tile from x, not y, and gives the same result as getXTile.
     */
    public static int getYTile(Position a, byte b) {
        if (a == null) {
            return a.getAngleRaw2(b);
        }
        try {
            return -889401323 * a.x >> 7;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.av(").append(')').toString());
        }
    }

    public static void setYStatic(Position a, int newY) {
        if (a == null) {
            a.getXTile();
        }
        a.y = newY * 1170491563;
    }

    public int getZRaw() {
        return this.z * -764828807;
    }

    public int getXTile2() {
        return this.x * -889401323 >> 7;
    }

    public int getZTile2() {
        return this.z * -764828807 >> 7;
    }

    public int getAngleValue() {
        return this.angle * -1091125853;
    }

    public String toDescription() {
        return this.x * -889401323 + ", " + this.y * 285569539 + ", " + this.z * -764828807 + ", " + this.angle * -1091125853;
    }

    /**
     * Delegates to setAngle, so the same 11-bit mask applies; check is not passed on.
     */
    public void setAngleClamped(int value, byte check) {
        setAngle(this, value);
    }

    /**
     * Same masking as setAngle: 4096 becomes 0 and 2049 becomes 1.
     */
    public void setAngleValue(int a) {
        this.angle = (a & 2047) * 460086795;
    }

    public void copyFromPosition(Position a) {
        this.angle = a.angle * 1;
        this.x = 1 * a.x;
        this.y = a.y * 1;
        this.z = a.z * 1;
    }

    public int getZTile3() {
        return this.z * -764828807 >> 7;
    }

    /**
     * Overwrites x and z with newX and newZ in scaled form, and wraps any RuntimeException with
     * the gu.as tag.
     */
    public void setXZTo(int newX, int newZ, byte check) {
        try {
            this.x = 1986559805 * newX;
            this.z = newZ * 1917081289;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.as(").append(')').toString());
        }
    }

    public void setYTo(int newY) {
        this.y = newY * 1170491563;
    }

    public void setYOnly(int newY) {
        this.y = newY * 1170491563;
    }

    /**
     * Same steps as offsetAll: scaled deltas for x, y and z, and the angle sum wrapped through
     * turn.
     */
    public static void moveStatic(Position position, int dx, int dy, int dz, int dAngle) {
        if (position == null) {
            position.translateXZ(dx, dx);
            return;
        }
        position.x += 1986559805 * dx;
        position.y += dy * 1170491563;
        position.z += dz * 1917081289;
        position.turn(-1091125853 * position.angle + dAngle, (byte)-54);
    }

    /**
     * Sets the angle outright rather than adding to it; the relative moves pass the current angle
     * plus their own delta. The mask keeps the result in 0 to 2047, so 4096 becomes 0.
     */
    public void turn(int targetAngle, byte check) {
        try {
            this.angle = (targetAngle & 2047) * 460086795;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.aw(").append(')').toString());
        }
    }

    @Override
    public String toString() {
        try {
            return this.x * -889401323 + ", " + this.y * 285569539 + ", " + this.z * -764828807 + ", " + this.angle * -1091125853;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.toString(").append(')').toString());
        }
    }

    /**
     * moveByA, moveByB and moveByC do the same steps and differ only in the byte passed to turn,
     * which turn does not use in its calculation.
     */
    public void moveByA(int dx, int dy, int dz, int dAngle) {
        this.x += 1986559805 * dx;
        this.y += dy * 1170491563;
        this.z += dz * 1917081289;
        this.turn(-1091125853 * this.angle + dAngle, (byte)-116);
    }

    public void moveByB(int dx, int dy, int dz, int dAngle) {
        this.x += 1986559805 * dx;
        this.y += dy * 1170491563;
        this.z += dz * 1917081289;
        this.turn(-1091125853 * this.angle + dAngle, (byte)-32);
    }

    public void moveByC(int dx, int dy, int dz, int dAngle) {
        this.x += 1986559805 * dx;
        this.y += dy * 1170491563;
        this.z += dz * 1917081289;
        this.turn(-1091125853 * this.angle + dAngle, (byte)-104);
    }

    /**
     * Compares decoded fields with a short-circuit &&, so the first mismatch ends the test; unlike
     * sameAs it takes no check value and returns true on a full match.
     */
    boolean equalsPosition(Position a) {
        return this.x * -889401323 == a.x * -889401323 && this.y * 285569539 == a.y * 285569539 && this.z * -764828807 == a.z * -764828807 && this.angle * -1091125853 == a.angle * -1091125853;
    }

    boolean equalsPosition2(Position a) {
        return this.x * -889401323 == a.x * -889401323 && this.y * 285569539 == a.y * 285569539 && this.z * -764828807 == a.z * -764828807 && this.angle * -1091125853 == a.angle * -1091125853;
    }

    public static void copyStatic(Position a, Position b) {
        if (a == null) {
            a.getXValue();
        }
        a.angle = b.angle * 1;
        a.x = 1 * b.x;
        a.y = b.y * 1;
        a.z = b.z * 1;
    }

    /**
     * Same result as equalsPosition, with the operands of the y and z comparisons swapped.
     */
    boolean equalsPosition3(Position a) {
        return this.x * -889401323 == a.x * -889401323 && a.y * 285569539 == this.y * 285569539 && a.z * -764828807 == this.z * -764828807 && this.angle * -1091125853 == a.angle * -1091125853;
    }

    /**
     * Instance form of offsetAll: all four deltas are applied, with the angle wrapped at 2048 by
     * turn.
     */
    public void offsetFields(int dx, int dy, int dz, int dAngle, int b) {
        try {
            this.x += 1986559805 * dx;
            this.y += dy * 1170491563;
            this.z += dz * 1917081289;
            this.turn(-1091125853 * this.angle + dAngle, (byte)-121);
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.al(").append(')').toString());
        }
    }

    /**
     * Same value as getZTile, reached through an instance instead of a static argument.
     */
    public int getZTile4(int b) {
        try {
            return this.z * -764828807 >> 7;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ae(").append(')').toString());
        }
    }

    /**
     * Adds targetEnergy to x and targetSpeed to z, scaled as in translate, instead of replacing
     * them; y and angle stay as they were.
     */
    public void setPosition(int targetEnergy, int targetSpeed, int writerFlag) {
        try {
            this.x += targetEnergy * 1986559805;
            this.z += 1917081289 * targetSpeed;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.af(").append(')').toString());
        }
    }

    /**
     * Returns the decoded z without the tile shift and wraps any RuntimeException with the gu.ah
     * tag.
     */
    public int getZRaw2(byte check) {
        try {
            return this.z * -764828807;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ah(").append(')').toString());
        }
    }

    public int getZRaw3() {
        return this.z * -764828807;
    }

    public int getAngleRaw2(byte b) {
        try {
            return this.angle * -1091125853;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gu.ah(").append(')').toString());
        }
    }

    public void setYValue(int newY) {
        this.y = newY * 1170491563;
    }
}
