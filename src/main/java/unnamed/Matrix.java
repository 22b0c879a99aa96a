package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A 4x4 matrix class.
 */
public final class Matrix {
    /**
     * Stack of released matrices. POOL and poolSize are only touched while holding the POOL lock;
     * the matrix operations themselves take no lock, so one instance must not be changed from two
     * threads at once.
     */
    static final Matrix[] POOL;
    static final int poolLimit;
    /**
     * Only read or changed inside synchronized (POOL) blocks. acquire, acquireCopy3, recycleSelf
     * and releaseToPool all scale it by the same fixed multipliers before using it as a count or
     * index, so new code touching it must do the same.
     */
    static int poolSize;

    static {
        new Matrix();
        // The pool starts empty, so the first acquire calls allocate fresh identity matrices until
        // something is released.
        poolSize = 0;
        poolLimit = 1745259888;
        // The array length is the same product that recycleSelf and releaseToPool compare against,
        // so the two must change together or a release could index past the end.
        POOL = new Matrix[1142885095 * poolLimit];
        // IDENTITY has no initializer at its declaration, so the value assigned in this static
        // block is the one it keeps.
        IDENTITY = new Matrix();
    }

    public float m0;
    public float m1;
    public float m2;
    public float m3;
    public float m4;
    public float m5;
    public float m6;
    public float m7;
    public float m8;
    public float m9;
    public float m10;
    public float m11;
    public float m12;
    public float m13;
    public float m14;
    public float m15;
    /**
     * Separate storage from the fields m0 to m15, so a write to one never shows in the other.
     * equals and hashCode read the fields, while equalsArray and arrayHashCode read this array,
     * and the two pairs can disagree.
     */
    public float[] elements = new float[16];
    /**
     * Shared and not final, with public entries: a caller that changes them changes them for every
     * user.
     */
    public static Matrix IDENTITY;

    /**
     * Creates a new instance with an identity matrix.
     */
    public Matrix() {
        // Fields start at 0.0f, so setting the four diagonal entries is enough to produce the
        // identity.
        this.m0 = 1.0F;
        this.m5 = 1.0F;
        this.m10 = 1.0F;
        this.m15 = 1.0F;
    }

    /**
     * Reads the matrix from buf through readFrom; see readFields for the compact and full layouts.
     */
    public Matrix(ByteBuffer buf, boolean isCompact) {
        this.readFrom(buf, isCompact);
    }

    /**
     * Copies only the fields m0 to m15 from other, which must not be null.
     */
    public Matrix(Matrix other) {
        this.copyFrom2(other);
    }

    /**
     * Returns three angles in radians: index 1 from m2, index 0 from m6 and m10, and index 2 from
     * m1 and m0.
     */
    float[] getEulerAngles3() {
        float[] result = new float[3];
        // Outside ±0.999 (about ±87.4°) cos_y gets close to 0 and the divisions below would blow
        // up, so that case takes the fixed-angle branch. A NaN m2 also fails both tests and lands
        // there.
        if (m2 < 0.999 && m2 > -0.999) {
            // Identity example: m2 = 0 gives result[1] = 0 and cos_y = 1. Both atan2 calls then
            // see (0, 1), so all three angles are 0.
            result[1] = (float) -Math.asin(m2);
            double cos_y = Math.cos(result[1]);
            result[0] = (float) Math.atan2(m6 / cos_y, m10 / cos_y);
            result[2] = (float) Math.atan2(m1 / cos_y, m0 / cos_y);
        } else {
            // Near the pole only two angles are independent, so index 0 is pinned to 0 and index 2
            // takes the remaining turn.
            result[0] = 0.0F;
            // atan2 with a zero second argument gives -π/2 for m2 ≥ 0.999 and π/2 for m2 ≤ -0.999.
            result[1] = (float) Math.atan2(-m2, 0.0);
            result[2] = (float) Math.atan2(-m9, m5);
        }
        return result;
    }

    /**
     * Returns three angles in radians: index 0 from m6, index 1 from m2 and m10, and index 2 from
     * m4 and m5.
     */
    public float[] getEulerAngles4() {
        float[] angles = new float[3];

        angles[0] = (float) -Math.asin(m6);

        // A cosine of 0.005 or less means angles[0] is within about 0.29° of ±90°. There m2, m10,
        // m4 and m5 all tend to 0 and atan2 on them gives no stable answer. If m6 has drifted past
        // ±1, asin returns NaN, the comparison is false and this fallback runs too, leaving
        // angles[0] as NaN.
        if (Math.abs(Math.cos(angles[0])) > 0.005) {
            angles[1] = (float) Math.atan2(m2, m10);
            angles[2] = (float) Math.atan2(m4, m5);
        } else {
            // The sign of m6 sets the sign of the combined angle, which is taken from m1 and m0
            // alone; angles[2] is then fixed at 0.
            angles[1] = (m6 < 0) ? (float) Math.atan2(m1, m0)
                    : ((float) -Math.atan2(m1, m0));
            angles[2] = 0;
        }

        return angles;
    }

    /**
     * Same computation as getEulerAngles4, including the NaN case when |m6| > 1.
     */
    public float[] getEulerAngles5() {
        float[] angles = new float[3];

        angles[0] = (float) -Math.asin(m6);

        if (Math.abs(Math.cos(angles[0])) > 0.005) {
            angles[1] = (float) Math.atan2(m2, m10);
            angles[2] = (float) Math.atan2(m4, m5);
        } else {
            angles[1] = (m6 < 0) ? (float) Math.atan2(m1, m0)
                    : ((float) -Math.atan2(m1, m0));
            angles[2] = 0;
        }

        return angles;
    }

    /**
     * Same angles as getEulerAngles3. Whenever m2 < 0.999, check must be above 1404198381;
     * otherwise an IllegalStateException is raised and rethrown through
     * ErrorWrapper.wrapException.
     */
    float[] getEulerAngles6(int check) {
        try {
            float[] result = new float[3];
            if (m2 < 0.999) {
                if (check <= 1404198381) {
                    throw new IllegalStateException();
                }
                if (m2 > -0.999) {
                    if (check <= 1404198381) {
                        throw new IllegalStateException();
                    }
                    result[1] = (float) -Math.asin(m2);
                    double cos = Math.cos(result[1]);
                    result[0] = (float) Math.atan2(m6 / cos, m10 / cos);
                    result[2] = (float) Math.atan2(m1 / cos, m0 / cos);
                    return result;
                }
            }
            result[0] = 0.0F;
            result[1] = (float) Math.atan2(-m2, 0.0);
            result[2] = (float) Math.atan2(-m9, m5);
            return result;
        } catch (RuntimeException e) {
            // Any RuntimeException, including the ones thrown above, reaches the caller as
            // whatever ErrorWrapper.wrapException returns, not as the original type.
            throw ErrorHelper.wrapException(e, "uy.ae(" + ')');
        }
    }

    /**
     * Same angles and thresholds as getEulerAngles4. With check == -125 it throws
     * IllegalStateException on the normal path and on the m6 < 0 fallback, rethrown through
     * ErrorWrapper.wrapException. Near the pole with m6 ≥ 0 it does not throw.
     */
    public float[] toEulerAngles(byte check) {
        try {
            float[] result = new float[3];
            result[0] = (float) -Math.asin(m6);
            if (Math.abs(Math.cos(result[0])) > 0.005) {
                if (check == -125) {
                    throw new IllegalStateException();
                }
                double first = m2;
                double second = m10;
                double third = m4;
                double fourth = m5;
                result[1] = (float) Math.atan2(first, second);
                result[2] = (float) Math.atan2(third, fourth);
            } else {
                double first = m1;
                double second = m0;
                if (m6 < 0.0F) {
                    if (check == -125) {
                        throw new IllegalStateException();
                    }
                    result[1] = (float) Math.atan2(first, second);
                } else {
                    result[1] = (float) -Math.atan2(first, second);
                }
                result[2] = 0.0F;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ah(" + ')');
        }
    }

    /**
     * x of the transformed point, with w taken as 1 and no perspective divide. With the identity
     * and m12 = 5, (1, 2, 3) gives 6.
     */
    public float transformX(float x, float y, float z) {
        return this.m12 + (this.m8 * z + (this.m0 * x + y * this.m4));
    }

    /**
     * Same result as transformX.
     */
    public float transformX2(float x, float y, float z) {
        return this.m12 + (this.m8 * z + (this.m0 * x + y * this.m4));
    }

    /**
     * Same result as transformX.
     */
    public float transformX3(float x, float y, float z) {
        return this.m12 + (this.m8 * z + (this.m0 * x + y * this.m4));
    }

    /**
     * z of the transformed point with no perspective divide. The identity with m14 = -2 maps (1,
     * 2, 3) to 1.
     */
    public float transformZ(float x, float y, float z, byte check) {
        try {
            return this.m2 * x + this.m6 * y + this.m10 * z + this.m14;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.at(" + ')');
        }
    }

    /**
     * Same result as transformZ.
     */
    public float transformZ2(float x, float y, float z) {
        return this.m2 * x + this.m6 * y + this.m10 * z + this.m14;
    }

    /**
     * Same result as transformZ.
     */
    public float transformZ3(float x, float y, float z) {
        return this.m2 * x + this.m6 * y + this.m10 * z + this.m14;
    }

    /**
     * Same result as transformZ.
     */
    public float transformZ4(float x, float y, float z) {
        return this.transformZ(x, y, z, (byte) 108);
    }

    /**
     * Writes only the upper 3x3 rotation part. m3, m7, m11 and m12 to m15 keep their old values,
     * so an existing translation survives.
     */
    public void setRotationQuat(Quaternion quat) {
        float wSq = quat.realPart * quat.realPart;
        float qxw = quat.realPart * quat.vectorX;
        float qyw = quat.realPart * quat.vectorY;
        float qzw = quat.vectorZ * quat.realPart;
        float xSq = quat.vectorX * quat.vectorX;
        float qxy = quat.vectorX * quat.vectorY;
        float qxz = quat.vectorX * quat.vectorZ;
        float ySq = quat.vectorY * quat.vectorY;
        float qyz = quat.vectorY * quat.vectorZ;
        float zSq = quat.vectorZ * quat.vectorZ;

        // This is the homogeneous form, so a quaternion of length L gives the rotation scaled by
        // L². Normalize the quaternion first: realPart = 2 with a zero vector part puts 4 on the
        // diagonal, not 1.
        this.m0 = xSq + wSq - zSq - ySq;
        // Off-diagonal entries add each product twice, e.g. m1 = 2(xy + wz) and m4 = 2(xy - wz).
        // Swapping those signs transposes the rotation and turns it the opposite way.
        this.m1 = qzw + (qxy + (qzw + qxy));
        this.m2 = qxz + (qxz - qyw - qyw);
        this.m4 = qxy + (qxy - qzw - qzw);
        this.m5 = ySq + wSq - xSq - zSq;
        this.m6 = qxw + (qyz + qxw + qyz);
        this.m8 = qyw + (qyw + qxz + qxz);
        this.m9 = qyz - qxw - qxw + qyz;
        this.m10 = zSq + wSq - ySq - xSq;
    }

    /**
     * Sets rotation from the quaternion in the same homogeneous form as setRotationQuat,
     * translation in m12 to m14, and m15 = 1.
     */
    public void setFromTransform(ModelTransform transform) {
        float wSq = transform.rotation.realPart
                * transform.rotation.realPart;
        float qxw = transform.rotation.vectorX
                * transform.rotation.realPart;
        float qyw = transform.rotation.realPart
                * transform.rotation.vectorY;
        float qzw = transform.rotation.vectorZ
                * transform.rotation.realPart;
        float xSq = transform.rotation.vectorX
                * transform.rotation.vectorX;
        float qyx = transform.rotation.vectorY
                * transform.rotation.vectorX;
        float qzx = transform.rotation.vectorX
                * transform.rotation.vectorZ;
        float ySq = transform.rotation.vectorY
                * transform.rotation.vectorY;
        float qzy = transform.rotation.vectorZ
                * transform.rotation.vectorY;
        float zSq = transform.rotation.vectorZ
                * transform.rotation.vectorZ;

        // Same formulas as setRotationQuat with the terms summed in another order. Float addition
        // is not associative, so results can differ in the last bit.
        this.m0 = wSq + xSq - zSq - ySq;
        this.m1 = qzw + (qzw + qyx + qyx);
        this.m2 = qzx - qyw - qyw + qzx;
        this.m4 = qyx - qzw - qzw + qyx;
        this.m5 = wSq + ySq - xSq - zSq;
        this.m6 = qxw + (qzy + (qzy + qxw));
        this.m8 = qyw + (qzx + qyw + qzx);
        this.m9 = qzy + (qzy - qxw - qxw);
        this.m10 = wSq + zSq - ySq - xSq;
        this.m11 = 0;
        this.m7 = 0;
        this.m3 = 0;
        this.m12 = transform.translation.x;
        this.m13 = transform.translation.y;
        this.m14 = transform.translation.z;
        this.m15 = 1;
    }

    /**
     * Builds four tab-separated rows with a newline after each, the last row included. Entry (row
     * y, column x) is read from elements at 4*y + x.
     */
    public String formatMatrix() {
        StringBuilder sb = new StringBuilder();

        toEulerAngles((byte) 58);
        getEulerAngles6(1788918456);

        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                float val = elements[4 * y + x];
                // values this close to zero print as zero
                if (Math.sqrt(val * val) < 9.999999747378752e-05) {
                    // Math.sqrt(val * val) is |val|, and the limit is the float 1e-4 widened to
                    // double, so 0.00005 and -0.00005 print as 0.0 while 0.0002 prints unchanged.
                    // val * val is a float product, so above about 1.8e19 it becomes Infinity and
                    // the value prints as is. NaN fails the test and prints as NaN.
                    val = 0.0f;
                }
                sb.append(val);
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    /**
     * Same output as formatMatrix.
     */
    public String formatMatrix2() {
        StringBuilder sb = new StringBuilder();

        toEulerAngles((byte) 93);
        getEulerAngles6(2024518084);

        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                if (x > 0) {
                    sb.append("\t");
                }
                float val = elements[4 * y + x];
                if (Math.sqrt(val * val) < 9.999999747378752e-05) {
                    val = 0.0f;
                }
                sb.append(val);
            }
            sb.append("\n");
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        // Fields appear in storage order m0 to m15, i.e. column by column, not row by row.
        return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6=" + m6
                + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12 + ", m13="
                + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each float and uses Float.hashCode, which agrees with the
        // Float.compare tests in equals: NaN matches NaN, and 0.0 differs from -0.0.
        return Objects.hash(m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            Matrix other = (Matrix) o;
            // Uses Float.compare rather than ==, so a matrix holding NaN still equals itself, and
            // a -0.0 entry makes two otherwise equal matrices unequal.
            return Float.compare(other.m0, m0) == 0 && Float.compare(other.m1, m1) == 0
                    && Float.compare(other.m2, m2) == 0 && Float.compare(other.m3, m3) == 0
                    && Float.compare(other.m4, m4) == 0 && Float.compare(other.m5, m5) == 0
                    && Float.compare(other.m6, m6) == 0 && Float.compare(other.m7, m7) == 0
                    && Float.compare(other.m8, m8) == 0 && Float.compare(other.m9, m9) == 0
                    && Float.compare(other.m10, m10) == 0 && Float.compare(other.m11, m11) == 0
                    && Float.compare(other.m12, m12) == 0 && Float.compare(other.m13, m13) == 0
                    && Float.compare(other.m14, m14) == 0 && Float.compare(other.m15, m15) == 0;
        }
        return false;
    }

    /**
     * Hashes elements only.
     */
    public int arrayHashCode() {
        return 31 * 1 + Arrays.hashCode(elements);
    }

    /**
     * Hashes elements only, offset by a different constant than arrayHashCode, so the two never
     * return the same value for the same array.
     */
    public int arrayHashCode2() {
        return 1413458960 * 1 + Arrays.hashCode(elements);
    }

    /**
     * Adds other to this entry by entry through add.
     */
    public void addInPlace(Matrix other) {
        this.add(other, 1267234931);
    }

    /**
     * Compares the first 16 entries of elements with ==, unlike equals. NaN never matches, so a
     * matrix holding NaN is not equalsArray to itself, and 0.0 matches -0.0. null or a non-Matrix
     * gives false; an array shorter than 16 throws ArrayIndexOutOfBoundsException.
     */
    public boolean equalsArray(Object o) {
        if (!(o instanceof Matrix)) {
            return false;
        } else {
            Matrix other = (Matrix) o;

            for (int i = 0; i < 16; ++i) {
                if (this.elements[i] != other.elements[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Same rules as equalsArray.
     */
    public boolean equalsArray2(Object o) {
        if (!(o instanceof Matrix)) {
            return false;
        } else {
            Matrix other = (Matrix) o;

            for (int i = 0; i < 16; ++i) {
                if (this.elements[i] != other.elements[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Same rules as equalsArray.
     */
    public boolean equalsArray3(Object o) {
        if (!(o instanceof Matrix)) {
            return false;
        } else {
            Matrix other = (Matrix) o;
            for (int i = 0; i < 16; i++) {
                if (this.elements[i] != other.elements[i]) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Loops over this.elements.length, so other.elements must be at least as long. Otherwise
     * ArrayIndexOutOfBoundsException is thrown after the earlier entries have already been added.
     */
    public void addArray(Matrix other) {
        for (int i = 0; i < this.elements.length; i++) {
            this.elements[i] += other.elements[i];
        }
    }

    /**
     * Same as addArray.
     */
    public void addArray2(Matrix other) {
        for (int i = 0; i < this.elements.length; i++) {
            this.elements[i] += other.elements[i];
        }
    }

    /**
     * Same as addArray.
     */
    public void addArray3(Matrix other) {
        for (int i = 0; i < this.elements.length; i++) {
            this.elements[i] += other.elements[i];
        }
    }

    /**
     * isCompact selects the wire layout. The compact layout is six signed shorts: three angles,
     * then x, y and z translation. The full layout is sixteen floats. Reads advance buf, so the
     * caller must pass the same flag the writer used.
     */
    void readFields(ByteBuffer buf, boolean isCompact, int check) {
        if (isCompact) {
            int expectedSalt = -1493871898;
            try {
                if (isCompact) {
                    Matrix3x4 transformData = new Matrix3x4();
                    // Rotations are applied in the order z, y, x as read. Rotations do not
                    // commute, so reordering these reads or calls changes the resulting matrix.
                    transformData.rotateZ(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1797079043);
                    transformData.rotateY(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), (byte) 33);
                    transformData.rotateX(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1723892048);
                    // The translation shorts go in unscaled, unlike the angles, which pass through
                    // ClientEventHandler.toFloatScale first.
                    Matrix3x4.translate(transformData, buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), -405011595);
                    // applyDecomposed overwrites all sixteen fields, so nothing from the previous
                    // state survives a compact read.
                    applyDecomposed(this, transformData, 1787855714);
                } else {
                    for (int i = 0; i < 16; i++) {
                        if (expectedSalt != -1493871898) {
                            throw new IllegalStateException();
                        }
                        elements[i] = buf.readFloatInner(-1773761601);
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorHelper.wrapException(e, "uy.av(" + ')');
            }
        } else {
            // Read order fixes the full layout: the first four floats are m0 to m3, the first
            // column.
            this.m0 = buf.readFloat();
            this.m1 = buf.readFloat();
            this.m2 = buf.readFloat();
            this.m3 = buf.readFloat();
            this.m4 = buf.readFloat();
            this.m5 = buf.readFloat();
            this.m6 = buf.readFloat();
            this.m7 = buf.readFloat();
            this.m8 = buf.readFloat();
            this.m9 = buf.readFloat();
            this.m10 = buf.readFloat();
            this.m11 = buf.readFloat();
            this.m12 = buf.readFloat();
            this.m13 = buf.readFloat();
            this.m14 = buf.readFloat();
            this.m15 = buf.readFloat();
        }
    }

    /**
     * When z is true this reads the same compact layout as readFields. When z is false, the
     * sixteen floats go into elements, not into the fields.
     */
    void readMatrix(ByteBuffer buf, boolean z) {
        if (z) {
            Matrix3x4 transformData = new Matrix3x4();
            transformData.rotateZ(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1522656300);
            transformData.rotateY(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), (byte) 13);
            transformData.rotateX(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1818713172);
            Matrix3x4.translate(transformData, buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), -405011595);
            applyDecomposed(this, transformData, 643366528);
        } else {
            for (int i = 0; i < 16; i++) {
                elements[i] = buf.readFloatInner(-1773761601);
            }
        }
    }

    /**
     * Same as readMatrix.
     */
    void readMatrix2(ByteBuffer buf, boolean z) {
        if (z) {
            Matrix3x4 transformData = new Matrix3x4();
            transformData.rotateZ(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1021985867);
            transformData.rotateY(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), (byte) 58);
            transformData.rotateX(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), -145457499);
            Matrix3x4.translate(transformData, buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), -405011595);
            applyDecomposed(this, transformData, 2000963076);
        } else {
            for (int i = 0; i < 16; i++) {
                elements[i] = buf.readFloatInner(-1773761601);
            }
        }
    }

    /**
     * Same as readMatrix.
     */
    void readMatrix3(ByteBuffer buf, boolean z) {
        if (z) {
            Matrix3x4 transformData = new Matrix3x4();
            transformData.rotateZ(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 879502526);
            transformData.rotateY(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), (byte) 46);
            transformData.rotateX(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), -658215973);
            Matrix3x4.translate(transformData, buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), -405011595);
            applyDecomposed(this, transformData, 1963420154);
        } else {
            for (int i = 0; i < 16; i++) {
                elements[i] = buf.readFloatInner(-1773761601);
            }
        }
    }

    /**
     * Same as readMatrix.
     */
    void readMatrix4(ByteBuffer buf, boolean z) {
        if (z) {
            Matrix3x4 transformData = new Matrix3x4();
            transformData.rotateZ(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), 1442234118);
            transformData.rotateY(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), (byte) -25);
            transformData.rotateX(ClientEventHandler.toFloatScale(buf.readSignedShort(1156269875), (byte) 4), -499007816);
            Matrix3x4.translate(transformData, buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), buf.readSignedShort(1156269875), -405011595);
            applyDecomposed(this, transformData, 2099060501);
        } else {
            for (int i = 0; i < 16; i++) {
                elements[i] = buf.readFloatInner(-1773761601);
            }
        }
    }

    /**
     * Every entry, m15 included, becomes 0. The determinant is then 0, and invert on the result
     * yields NaN entries.
     */
    public void setZero() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Same as setZero.
     */
    public void setZero2() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Same as setZero.
     */
    public void setZero3() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Same as setZero.
     */
    public void setZero4() {
        this.m0 = 0.0f;
        this.m1 = 0.0f;
        this.m2 = 0.0f;
        this.m3 = 0.0f;
        this.m4 = 0.0f;
        this.m5 = 0.0f;
        this.m6 = 0.0f;
        this.m7 = 0.0f;
        this.m8 = 0.0f;
        this.m9 = 0.0f;
        this.m10 = 0.0f;
        this.m11 = 0.0f;
        this.m12 = 0.0f;
        this.m13 = 0.0f;
        this.m14 = 0.0f;
        this.m15 = 0.0f;
    }

    /**
     * Resets all sixteen fields to the identity.
     */
    public void resetIdentity() {
        this.setIdentity(-922379233);
    }

    /**
     * Sets rotation, translation and a bottom row of 0, 0, 0, 1, all through the fields.
     */
    public void setFromTransform2(ModelTransform transform, byte check) {
        float wSq = transform.rotation.realPart
                * transform.rotation.realPart;
        float qxw = transform.rotation.realPart
                * transform.rotation.vectorX;
        float qyw = transform.rotation.vectorY
                * transform.rotation.realPart;
        float qzw = transform.rotation.vectorZ
                * transform.rotation.realPart;
        float xSq = transform.rotation.vectorX
                * transform.rotation.vectorX;
        float qyx = transform.rotation.vectorY
                * transform.rotation.vectorX;
        float qzx = transform.rotation.vectorZ
                * transform.rotation.vectorX;
        float ySq = transform.rotation.vectorY
                * transform.rotation.vectorY;
        float qzy = transform.rotation.vectorZ
                * transform.rotation.vectorY;
        float zSq = transform.rotation.vectorZ
                * transform.rotation.vectorZ;

        this.m0 = wSq + xSq - zSq - ySq;
        this.m1 = qzw + qyx + qzw + qyx;
        this.m2 = qzx - qyw - qyw + qzx;
        this.m4 = qyx - qzw - qzw + qyx;
        this.m5 = wSq + ySq - xSq - zSq;
        this.m6 = qzy + qzy + qxw + qxw;
        this.m8 = qzx + qzx + qyw + qyw;
        this.m9 = qzy - qxw - qxw + qzy;
        this.m10 = wSq + zSq - ySq - xSq;
        this.m11 = 0;
        this.m7 = 0;
        this.m3 = 0;
        this.m12 = transform.translation.x;
        this.m13 = transform.translation.y;
        this.m14 = transform.translation.z;
        this.m15 = 1;
    }

    /**
     * Copies all sixteen fields from other. Copying from this is harmless, since each value lands
     * where it came from.
     */
    public void copyFrom(Matrix other, byte check) {
        float tempData = other.m0;
        float tempData2 = other.m1;
        float tempData3 = other.m2;
        float tempData4 = other.m3;
        float tempData5 = other.m4;
        float tempData6 = other.m5;
        float tempData7 = other.m6;
        float tempData8 = other.m7;
        float tempData9 = other.m8;
        float tempData10 = other.m9;
        float tempData11 = other.m10;
        float tempData12 = other.m11;
        float tempData13 = other.m12;
        float tempData14 = other.m13;
        float tempData15 = other.m14;
        float tempData16 = other.m15;

        this.m0 = tempData;
        this.m1 = tempData2;
        this.m2 = tempData3;
        this.m3 = tempData4;
        this.m4 = tempData5;
        this.m5 = tempData6;
        this.m6 = tempData7;
        this.m7 = tempData8;
        this.m8 = tempData9;
        this.m9 = tempData10;
        this.m10 = tempData11;
        this.m11 = tempData12;
        this.m12 = tempData13;
        this.m13 = tempData14;
        this.m14 = tempData15;
        this.m15 = tempData16;
    }

    /**
     * Same as copyFrom.
     */
    public void copyFrom2(Matrix other) {
        this.copyFrom(other, (byte) -59);
    }

    /**
     * Writes array[i] = mi for i from 0 to 15, column by column; array needs at least 16 slots.
     */
    public void toArray(float[] array) {
        array[0] = this.m0;
        array[1] = this.m1;
        array[2] = this.m2;
        array[3] = this.m3;
        array[4] = this.m4;
        array[5] = this.m5;
        array[6] = this.m6;
        array[7] = this.m7;
        array[8] = this.m8;
        array[9] = this.m9;
        array[10] = this.m10;
        array[11] = this.m11;
        array[12] = this.m12;
        array[13] = this.m13;
        array[14] = this.m14;
        array[15] = this.m15;
    }

    /**
     * Hands out an identity matrix, popped from POOL when one is available and newly allocated
     * otherwise. The caller owns it until it is released. After release it must not be touched,
     * because the next acquire can return the same object.
     */
    public static Matrix acquire() {
        synchronized (POOL) {
            if (poolSize * 848250219 == 0) {
                return new Matrix();
            }
            int index = poolSize * 848250219 - 1;
            poolSize = index * 1453506371;
            Matrix matrix = POOL[index];
            // Pooled matrices keep whatever their last owner left in them, so this reset is what
            // makes acquire always return the identity.
            matrix.resetIdentity();
            return matrix;
        }
    }

    public static Matrix acquire2() {
        synchronized (POOL) {
            if (0 == 848250219 * poolSize) {
                return new Matrix();
            } else {
                POOL[(poolSize -= 1453506371) * 848250219].setIdentity(-922379233);
                return POOL[848250219 * poolSize];
            }
        }
    }

    public static Matrix acquire3() {
        synchronized (POOL) {
            if (0 == 848250219 * poolSize) {
                return new Matrix();
            } else {
                POOL[(poolSize -= 1453506371) * 848250219].setIdentity(-922379233);
                return POOL[848250219 * poolSize];
            }
        }
    }

    public static Matrix acquireCopy(Matrix source) {
        synchronized (POOL) {
            if (848250219 * poolSize == 0) {
                return new Matrix(source);
            } else {
                POOL[(poolSize -= 1453506371) * 848250219].copyFrom(source, (byte) -91);
                return POOL[848250219 * poolSize];
            }
        }
    }

    public static Matrix acquireCopy2(Matrix source) {
        synchronized (POOL) {
            if (848250219 * poolSize == 0) {
                return new Matrix(source);
            } else {
                POOL[(poolSize -= 1453506371) * 848250219].copyFrom(source, (byte) -12);
                return POOL[848250219 * poolSize];
            }
        }
    }

    /**
     * Like acquire, but the matrix holds a copy of other's fields instead of the identity.
     */
    public static Matrix acquireCopy3(Matrix other) {
        synchronized (Matrix.POOL) {
            if (poolSize * 848250219 == 0) {
                return new Matrix(other);
            }
            int index = poolSize * 848250219 - 1;
            poolSize = index * 1453506371;
            Matrix matrix = Matrix.POOL[index];
            matrix.copyFrom2(other);
            return matrix;
        }
    }

    /**
     * Replaces this with its inverse: each cofactor is divided by the determinant. A zero
     * determinant throws nothing. 1/0 gives Infinity and the entries turn into Infinity or NaN, so
     * a caller that needs a usable result must test the determinant first.
     */
    public void invert(int check) {
        try {
            // For diag(2, 4, 0.5, 1) the determinant is 4 and tempD = 0.5 * 4 * 1 / 4 = 0.5, so
            // the result is diag(0.5, 0.25, 2, 1).
            float invDeterminant = 1.0F / this.determinant(-770513991);
            // Each entry reads nearly all sixteen old values, so every entry is computed into a
            // local before any field is written. Assigning a field early would feed the new value
            // into the cofactors computed after it.
            float tempD = (m10 * m5 * m15 - m14 * (m11 * m5) - m6 * m9 * m15 + m13 * (m11 * m6) + m14 * (m9 * m7) - m10 * m7 * m13) * invDeterminant;
            float tempE = invDeterminant * (m10 * m3 * m13 + (m14 * (m1 * m11) + m15 * (-m1 * m10) + m2 * m9 * m15 - m13 * (m11 * m2) - m14 * (m3 * m9)));
            float tempF = invDeterminant * (m6 * m1 * m15 - m1 * m7 * m14 - m2 * m5 * m15 + m7 * m2 * m13 + m5 * m3 * m14 - m6 * m3 * m13);
            float tempG = invDeterminant * (m9 * (m3 * m6) + (m2 * m5 * m11 + (-m1 * m6 * m11 + m1 * m7 * m10) - m9 * (m7 * m2) - m5 * m3 * m10));
            float tempH = (m15 * (m8 * m6) + (m14 * (m11 * m4) + m15 * (-m4 * m10)) - m6 * m11 * m12 - m14 * (m7 * m8) + m12 * (m10 * m7)) * invDeterminant;
            float tempK = (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15 + m12 * (m11 * m2) + m14 * (m8 * m3) - m12 * (m10 * m3)) * invDeterminant;
            float tempL = (m15 * (m4 * m2) + (m14 * (m0 * m7) + m15 * (-m0 * m6)) - m2 * m7 * m12 - m14 * (m4 * m3) + m12 * (m6 * m3)) * invDeterminant;
            float tempM = (m3 * m4 * m10 + (m11 * (m6 * m0) - m7 * m0 * m10 - m2 * m4 * m11 + m8 * (m2 * m7)) - m8 * (m6 * m3)) * invDeterminant;
            float tempN = invDeterminant * (m9 * m4 * m15 - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5) + m13 * (m7 * m8) - m7 * m9 * m12);
            float tempO = (m11 * m0 * m13 + -m0 * m9 * m15 + m8 * m1 * m15 - m1 * m11 * m12 - m8 * m3 * m13 + m12 * (m3 * m9)) * invDeterminant;
            float tempP = (m1 * m7 * m12 + (m15 * (m5 * m0) - m13 * (m7 * m0) - m15 * (m4 * m1)) + m3 * m4 * m13 - m12 * (m5 * m3)) * invDeterminant;
            float tempQ = invDeterminant * (m8 * (m3 * m5) + (m7 * m0 * m9 + m11 * (-m0 * m5) + m4 * m1 * m11 - m7 * m1 * m8 - m9 * (m4 * m3)));
            float tempR = invDeterminant * (m9 * m6 * m12 + (m14 * (m8 * m5) + (m14 * (-m4 * m9) + m4 * m10 * m13) - m12 * (m5 * m10) - m13 * (m6 * m8)));
            float tempS = (m1 * m10 * m12 + (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1)) + m13 * (m2 * m8) - m2 * m9 * m12) * invDeterminant;
            float tempT = (m6 * m0 * m13 + m5 * -m0 * m14 + m14 * (m4 * m1) - m6 * m1 * m12 - m4 * m2 * m13 + m12 * (m2 * m5)) * invDeterminant;
            float tempU = (m9 * (m2 * m4) + (m5 * m0 * m10 - m6 * m0 * m9 - m4 * m1 * m10 + m6 * m1 * m8) - m8 * (m5 * m2)) * invDeterminant;

            this.m0 = tempD;
            this.m1 = tempE;
            this.m2 = tempF;
            this.m3 = tempG;
            this.m4 = tempH;
            this.m5 = tempK;
            this.m6 = tempL;
            this.m7 = tempM;
            this.m8 = tempN;
            this.m9 = tempO;
            this.m10 = tempP;
            this.m11 = tempQ;
            this.m12 = tempR;
            this.m13 = tempS;
            this.m14 = tempT;
            this.m15 = tempU;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.aq(" + ')');
        }
    }

    /**
     * Same computation as invert, without wrapping exceptions.
     */
    public void invert2() {
        float invDeterminant = 1.0F / this.determinant(-1022339754);
        float tempD = (m10 * m5 * m15 - m14 * (m11 * m5) - m6 * m9 * m15 + m13 * (m11 * m6) + m14 * (m9 * m7) - m10 * m7 * m13) * invDeterminant;
        float tempE = invDeterminant * (m10 * m3 * m13 + (m14 * (m1 * m11) + m15 * (-m1 * m10) + m2 * m9 * m15 - m13 * (m11 * m2) - m14 * (m3 * m9)));
        float tempF = invDeterminant * (m6 * m1 * m15 - m1 * m7 * m14 - m2 * m5 * m15 + m7 * m2 * m13 + m5 * m3 * m14 - m6 * m3 * m13);
        float tempG = invDeterminant * (m9 * (m3 * m6) + (m2 * m5 * m11 + (-m1 * m6 * m11 + m1 * m7 * m10) - m9 * (m7 * m2) - m5 * m3 * m10));
        float tempH = (m15 * (m8 * m6) + (m14 * (m11 * m4) + m15 * (-m4 * m10)) - m6 * m11 * m12 - m14 * (m7 * m8) + m12 * (m10 * m7)) * invDeterminant;
        float tempK = (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15 + m12 * (m11 * m2) + m14 * (m8 * m3) - m12 * (m10 * m3)) * invDeterminant;
        float tempL = (m15 * (m4 * m2) + (m14 * (m0 * m7) + m15 * (-m0 * m6)) - m2 * m7 * m12 - m14 * (m4 * m3) + m12 * (m6 * m3)) * invDeterminant;
        float tempM = (m3 * m4 * m10 + (m11 * (m6 * m0) - m7 * m0 * m10 - m2 * m4 * m11 + m8 * (m2 * m7)) - m8 * (m6 * m3)) * invDeterminant;
        float tempN = invDeterminant * (m9 * m4 * m15 - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5) + m13 * (m7 * m8) - m7 * m9 * m12);
        float tempO = (m11 * m0 * m13 + -m0 * m9 * m15 + m8 * m1 * m15 - m1 * m11 * m12 - m8 * m3 * m13 + m12 * (m3 * m9)) * invDeterminant;
        float tempP = (m1 * m7 * m12 + (m15 * (m5 * m0) - m13 * (m7 * m0) - m15 * (m4 * m1)) + m3 * m4 * m13 - m12 * (m5 * m3)) * invDeterminant;
        float tempQ = invDeterminant * (m8 * (m3 * m5) + (m7 * m0 * m9 + m11 * (-m0 * m5) + m4 * m1 * m11 - m7 * m1 * m8 - m9 * (m4 * m3)));
        float tempR = invDeterminant * (m9 * m6 * m12 + (m14 * (m8 * m5) + (m14 * (-m4 * m9) + m4 * m10 * m13) - m12 * (m5 * m10) - m13 * (m6 * m8)));
        float tempS = (m1 * m10 * m12 + (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1)) + m13 * (m2 * m8) - m2 * m9 * m12) * invDeterminant;
        float tempT = (m6 * m0 * m13 + m5 * -m0 * m14 + m14 * (m4 * m1) - m6 * m1 * m12 - m4 * m2 * m13 + m12 * (m2 * m5)) * invDeterminant;
        float tempU = (m9 * (m2 * m4) + (m5 * m0 * m10 - m6 * m0 * m9 - m4 * m1 * m10 + m6 * m1 * m8) - m8 * (m5 * m2)) * invDeterminant;

        this.m0 = tempD;
        this.m1 = tempE;
        this.m2 = tempF;
        this.m3 = tempG;
        this.m4 = tempH;
        this.m5 = tempK;
        this.m6 = tempL;
        this.m7 = tempM;
        this.m8 = tempN;
        this.m9 = tempO;
        this.m10 = tempP;
        this.m11 = tempQ;
        this.m12 = tempR;
        this.m13 = tempS;
        this.m14 = tempT;
        this.m15 = tempU;
    }

    /**
     * Same computation as invert, without wrapping exceptions.
     */
    public void invert3() {
        float invDeterminant = 1.0F / this.determinant(-2140528778);
        float tempD = (m10 * m5 * m15 - m14 * (m11 * m5) - m6 * m9 * m15 + m13 * (m11 * m6) + m14 * (m9 * m7) - m10 * m7 * m13) * invDeterminant;
        float tempE = invDeterminant * (m10 * m3 * m13 + (m14 * (m1 * m11) + m15 * (-m1 * m10) + m2 * m9 * m15 - m13 * (m11 * m2) - m14 * (m3 * m9)));
        float tempF = invDeterminant * (m6 * m1 * m15 - m1 * m7 * m14 - m2 * m5 * m15 + m7 * m2 * m13 + m5 * m3 * m14 - m6 * m3 * m13);
        float tempG = invDeterminant * (m9 * (m3 * m6) + (m2 * m5 * m11 + (-m1 * m6 * m11 + m1 * m7 * m10) - m9 * (m7 * m2) - m5 * m3 * m10));
        float tempH = (m15 * (m8 * m6) + (m14 * (m11 * m4) + m15 * (-m4 * m10)) - m6 * m11 * m12 - m14 * (m7 * m8) + m12 * (m10 * m7)) * invDeterminant;
        float tempK = (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15 + m12 * (m11 * m2) + m14 * (m8 * m3) - m12 * (m10 * m3)) * invDeterminant;
        float tempL = (m15 * (m4 * m2) + (m14 * (m0 * m7) + m15 * (-m0 * m6)) - m2 * m7 * m12 - m14 * (m4 * m3) + m12 * (m6 * m3)) * invDeterminant;
        float tempM = (m3 * m4 * m10 + (m11 * (m6 * m0) - m7 * m0 * m10 - m2 * m4 * m11 + m8 * (m2 * m7)) - m8 * (m6 * m3)) * invDeterminant;
        float tempN = invDeterminant * (m9 * m4 * m15 - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5) + m13 * (m7 * m8) - m7 * m9 * m12);
        float tempO = (m11 * m0 * m13 + -m0 * m9 * m15 + m8 * m1 * m15 - m1 * m11 * m12 - m8 * m3 * m13 + m12 * (m3 * m9)) * invDeterminant;
        float tempP = (m1 * m7 * m12 + (m15 * (m5 * m0) - m13 * (m7 * m0) - m15 * (m4 * m1)) + m3 * m4 * m13 - m12 * (m5 * m3)) * invDeterminant;
        float tempQ = invDeterminant * (m8 * (m3 * m5) + (m7 * m0 * m9 + m11 * (-m0 * m5) + m4 * m1 * m11 - m7 * m1 * m8 - m9 * (m4 * m3)));
        float tempR = invDeterminant * (m9 * m6 * m12 + (m14 * (m8 * m5) + (m14 * (-m4 * m9) + m4 * m10 * m13) - m12 * (m5 * m10) - m13 * (m6 * m8)));
        float tempS = (m1 * m10 * m12 + (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1)) + m13 * (m2 * m8) - m2 * m9 * m12) * invDeterminant;
        float tempT = (m6 * m0 * m13 + m5 * -m0 * m14 + m14 * (m4 * m1) - m6 * m1 * m12 - m4 * m2 * m13 + m12 * (m2 * m5)) * invDeterminant;
        float tempU = (m9 * (m2 * m4) + (m5 * m0 * m10 - m6 * m0 * m9 - m4 * m1 * m10 + m6 * m1 * m8) - m8 * (m5 * m2)) * invDeterminant;

        this.m0 = tempD;
        this.m1 = tempE;
        this.m2 = tempF;
        this.m3 = tempG;
        this.m4 = tempH;
        this.m5 = tempK;
        this.m6 = tempL;
        this.m7 = tempM;
        this.m8 = tempN;
        this.m9 = tempO;
        this.m10 = tempP;
        this.m11 = tempQ;
        this.m12 = tempR;
        this.m13 = tempS;
        this.m14 = tempT;
        this.m15 = tempU;
    }

    /**
     * Same as invert.
     */
    public void invert4() {
        invert(393333083);
    }

    /**
     * Same computation as invert, without wrapping exceptions.
     */
    public void invert5() {
        float invDeterminant = 1.0F / this.determinant(-2021689154);
        float tempD = (m10 * m5 * m15 - m14 * (m11 * m5) - m6 * m9 * m15 + m13 * (m11 * m6) + m14 * (m9 * m7) - m10 * m7 * m13) * invDeterminant;
        float tempE = invDeterminant * (m10 * m3 * m13 + (m14 * (m1 * m11) + m15 * (-m1 * m10) + m2 * m9 * m15 - m13 * (m11 * m2) - m14 * (m3 * m9)));
        float tempF = invDeterminant * (m6 * m1 * m15 - m1 * m7 * m14 - m2 * m5 * m15 + m7 * m2 * m13 + m5 * m3 * m14 - m6 * m3 * m13);
        float tempG = invDeterminant * (m9 * (m3 * m6) + (m2 * m5 * m11 + (-m1 * m6 * m11 + m1 * m7 * m10) - m9 * (m7 * m2) - m5 * m3 * m10));
        float tempH = (m15 * (m8 * m6) + (m14 * (m11 * m4) + m15 * (-m4 * m10)) - m6 * m11 * m12 - m14 * (m7 * m8) + m12 * (m10 * m7)) * invDeterminant;
        float tempK = (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15 + m12 * (m11 * m2) + m14 * (m8 * m3) - m12 * (m10 * m3)) * invDeterminant;
        float tempL = (m15 * (m4 * m2) + (m14 * (m0 * m7) + m15 * (-m0 * m6)) - m2 * m7 * m12 - m14 * (m4 * m3) + m12 * (m6 * m3)) * invDeterminant;
        float tempM = (m3 * m4 * m10 + (m11 * (m6 * m0) - m7 * m0 * m10 - m2 * m4 * m11 + m8 * (m2 * m7)) - m8 * (m6 * m3)) * invDeterminant;
        float tempN = invDeterminant * (m9 * m4 * m15 - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5) + m13 * (m7 * m8) - m7 * m9 * m12);
        float tempO = (m11 * m0 * m13 + -m0 * m9 * m15 + m8 * m1 * m15 - m1 * m11 * m12 - m8 * m3 * m13 + m12 * (m3 * m9)) * invDeterminant;
        float tempP = (m1 * m7 * m12 + (m15 * (m5 * m0) - m13 * (m7 * m0) - m15 * (m4 * m1)) + m3 * m4 * m13 - m12 * (m5 * m3)) * invDeterminant;
        float tempQ = invDeterminant * (m8 * (m3 * m5) + (m7 * m0 * m9 + m11 * (-m0 * m5) + m4 * m1 * m11 - m7 * m1 * m8 - m9 * (m4 * m3)));
        float tempR = invDeterminant * (m9 * m6 * m12 + (m14 * (m8 * m5) + (m14 * (-m4 * m9) + m4 * m10 * m13) - m12 * (m5 * m10) - m13 * (m6 * m8)));
        float tempS = (m1 * m10 * m12 + (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1)) + m13 * (m2 * m8) - m2 * m9 * m12) * invDeterminant;
        float tempT = (m6 * m0 * m13 + m5 * -m0 * m14 + m14 * (m4 * m1) - m6 * m1 * m12 - m4 * m2 * m13 + m12 * (m2 * m5)) * invDeterminant;
        float tempU = (m9 * (m2 * m4) + (m5 * m0 * m10 - m6 * m0 * m9 - m4 * m1 * m10 + m6 * m1 * m8) - m8 * (m5 * m2)) * invDeterminant;

        this.m0 = tempD;
        this.m1 = tempE;
        this.m2 = tempF;
        this.m3 = tempG;
        this.m4 = tempH;
        this.m5 = tempK;
        this.m6 = tempL;
        this.m7 = tempM;
        this.m8 = tempN;
        this.m9 = tempO;
        this.m10 = tempP;
        this.m11 = tempQ;
        this.m12 = tempR;
        this.m13 = tempS;
        this.m14 = tempT;
        this.m15 = tempU;
    }

    /**
     * Same computation as invert, without wrapping exceptions.
     */
    public void invert6() {
        float invDeterminant = 1.0F / this.determinant(-1547556146);
        float tempD = (m10 * m5 * m15 - m14 * (m11 * m5) - m6 * m9 * m15 + m13 * (m11 * m6) + m14 * (m9 * m7) - m10 * m7 * m13) * invDeterminant;
        float tempE = invDeterminant * (m10 * m3 * m13 + (m14 * (m1 * m11) + m15 * (-m1 * m10) + m2 * m9 * m15 - m13 * (m11 * m2) - m14 * (m3 * m9)));
        float tempF = invDeterminant * (m6 * m1 * m15 - m1 * m7 * m14 - m2 * m5 * m15 + m7 * m2 * m13 + m5 * m3 * m14 - m6 * m3 * m13);
        float tempG = invDeterminant * (m9 * (m3 * m6) + (m2 * m5 * m11 + (-m1 * m6 * m11 + m1 * m7 * m10) - m9 * (m7 * m2) - m5 * m3 * m10));
        float tempH = (m15 * (m8 * m6) + (m14 * (m11 * m4) + m15 * (-m4 * m10)) - m6 * m11 * m12 - m14 * (m7 * m8) + m12 * (m10 * m7)) * invDeterminant;
        float tempK = (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15 + m12 * (m11 * m2) + m14 * (m8 * m3) - m12 * (m10 * m3)) * invDeterminant;
        float tempL = (m15 * (m4 * m2) + (m14 * (m0 * m7) + m15 * (-m0 * m6)) - m2 * m7 * m12 - m14 * (m4 * m3) + m12 * (m6 * m3)) * invDeterminant;
        float tempM = (m3 * m4 * m10 + (m11 * (m6 * m0) - m7 * m0 * m10 - m2 * m4 * m11 + m8 * (m2 * m7)) - m8 * (m6 * m3)) * invDeterminant;
        float tempN = invDeterminant * (m9 * m4 * m15 - m11 * m4 * m13 - m5 * m8 * m15 + m12 * (m11 * m5) + m13 * (m7 * m8) - m7 * m9 * m12);
        float tempO = (m11 * m0 * m13 + -m0 * m9 * m15 + m8 * m1 * m15 - m1 * m11 * m12 - m8 * m3 * m13 + m12 * (m3 * m9)) * invDeterminant;
        float tempP = (m1 * m7 * m12 + (m15 * (m5 * m0) - m13 * (m7 * m0) - m15 * (m4 * m1)) + m3 * m4 * m13 - m12 * (m5 * m3)) * invDeterminant;
        float tempQ = invDeterminant * (m8 * (m3 * m5) + (m7 * m0 * m9 + m11 * (-m0 * m5) + m4 * m1 * m11 - m7 * m1 * m8 - m9 * (m4 * m3)));
        float tempR = invDeterminant * (m9 * m6 * m12 + (m14 * (m8 * m5) + (m14 * (-m4 * m9) + m4 * m10 * m13) - m12 * (m5 * m10) - m13 * (m6 * m8)));
        float tempS = (m1 * m10 * m12 + (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1)) + m13 * (m2 * m8) - m2 * m9 * m12) * invDeterminant;
        float tempT = (m6 * m0 * m13 + m5 * -m0 * m14 + m14 * (m4 * m1) - m6 * m1 * m12 - m4 * m2 * m13 + m12 * (m2 * m5)) * invDeterminant;
        float tempU = (m9 * (m2 * m4) + (m5 * m0 * m10 - m6 * m0 * m9 - m4 * m1 * m10 + m6 * m1 * m8) - m8 * (m5 * m2)) * invDeterminant;

        this.m0 = tempD;
        this.m1 = tempE;
        this.m2 = tempF;
        this.m3 = tempG;
        this.m4 = tempH;
        this.m5 = tempK;
        this.m6 = tempL;
        this.m7 = tempM;
        this.m8 = tempN;
        this.m9 = tempO;
        this.m10 = tempP;
        this.m11 = tempQ;
        this.m12 = tempR;
        this.m13 = tempS;
        this.m14 = tempT;
        this.m15 = tempU;
    }

    /**
     * Indices 0, 1 and 2 come from passing the columns (m0, m1, m2), (m4, m5, m6) and (m8, m9,
     * m10) to Vector3.vectorLength. The translation and the bottom row are not read.
     */
    public float[] getAxes(byte b) {
        try {
            float[] axes = new float[3];
            Vector3 xAx = new Vector3(m0, m1, m2);
            Vector3 yAx = new Vector3(m4, m5, m6);
            Vector3 zAx = new Vector3(m8, m9, m10);
            axes[0] = Vector3.vectorLength(xAx, (byte) -97);
            axes[1] = Vector3.vectorLength(yAx, (byte) -111);
            axes[2] = Vector3.vectorLength(zAx, (byte) -17);
            return axes;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ac(" + ')');
        }
    }

    /**
     * Same as getAxes.
     */
    public float[] getAxes2() {
        float[] axes = new float[3];
        Vector3 xAx = new Vector3(m0, m1, m2);
        Vector3 yAx = new Vector3(m4, m5, m6);
        Vector3 zAx = new Vector3(m8, m9, m10);
        axes[0] = Vector3.vectorLength(xAx, (byte) -15);
        axes[1] = Vector3.vectorLength(yAx, (byte) -112);
        axes[2] = Vector3.vectorLength(zAx, (byte) -41);
        return axes;
    }

    /**
     * Same as getAxes.
     */
    public float[] getAxes3() {
        float[] axes = new float[3];
        Vector3 xAx = new Vector3(m0, m1, m2);
        Vector3 yAx = new Vector3(m4, m5, m6);
        Vector3 zAx = new Vector3(m8, m9, m10);
        axes[0] = Vector3.vectorLength(xAx, (byte) -69);
        axes[1] = Vector3.vectorLength(yAx, (byte) -21);
        axes[2] = Vector3.vectorLength(zAx, (byte) -62);
        return axes;
    }

    public static float[] getAxesStatic(Matrix matrix) {
        if (matrix == null) {
            return matrix.getAxes2();
        }
        // Same as getAxes, applied to matrix.
        float[] axes = new float[3];
        Vector3 xAx = new Vector3(matrix.m0, matrix.m1, matrix.m2);
        Vector3 yAx = new Vector3(matrix.m4, matrix.m5, matrix.m6);
        Vector3 zAx = new Vector3(matrix.m8, matrix.m9, matrix.m10);
        axes[0] = Vector3.vectorLength(xAx, (byte) -120);
        axes[1] = Vector3.vectorLength(yAx, (byte) -73);
        axes[2] = Vector3.vectorLength(zAx, (byte) -120);
        return axes;
    }

    /**
     * Full transform with a perspective divide by w = m3*x + m7*y + m11*z + m15. With the identity
     * w is 1 and (x, y, z) comes back unchanged. With m11 = -1 and m15 = 0, a point at z = -2 gets
     * w = 2 and every component is halved. A w of 0 throws nothing and gives Infinity or NaN
     * components.
     */
    public Vector3 project(float x, float y, float z) {
        float w = m3 * x + m7 * y + m11 * z + m15;
        w = 1.0F / w;
        return MayaThreadFactory.obtainVector((m0 * x + m4 * y + m8 * z + m12) * w, (m1 * x + m5 * y + m9 * z + m13) * w, (m2 * x + m6 * y + m10 * z + m14) * w, (byte) 72);
    }

    public Vector3 project2(float x, float y, float z, int salt) {
        try {
            float w = 1.0F / (m15 + (x * m3 + y * m7 + m11 * z));
            return MayaThreadFactory.obtainVector(w * (m12 + (z * m8 + (m0 * x + y * m4))), (y * m5 + x * m1 + z * m9 + m13) * w, (m14 + (z * m10 + (m6 * y + m2 * x))) * w, (byte) 49);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ao(" + ')');
        }
    }

    public static Vector3 project3(Matrix matrix, float x, float y, float z, int salt) {
        if (matrix == null) {
            return matrix.project2(x, x, x, salt);
        }

        // Same formula as project, applied to matrix.
        try {
            float w = 1.0F / (matrix.m15 + (x * matrix.m3 + y * matrix.m7 + matrix.m11 * z));
            return MayaThreadFactory.obtainVector(w * (matrix.m12 + (z * matrix.m8 + (matrix.m0 * x + y * matrix.m4))), (y * matrix.m5 + x * matrix.m1 + z * matrix.m9 + matrix.m13) * w, (matrix.m14 + (z * matrix.m10 + (matrix.m6 * y + matrix.m2 * x))) * w, (byte) 49);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ao(" + ')');
        }
    }

    /**
     * The result is other × this in column order: transforming a point by the result equals
     * transforming it by this, then by other. For example, this translating by (1, 0, 0) and other
     * scaling by 2 give a scale of 2 with translation (2, 0, 0).
     */
    public void multiply(Matrix other) {
        float tmp0 = m2 * other.m8 + (other.m0 * m0 + m1 * other.m4) + m3 * other.m12;
        float tmp1 = other.m13 * m3 + (other.m1 * m0 + m1 * other.m5 + other.m9 * m2);
        float tmp2 = m3 * other.m14 + (m0 * other.m2 + m1 * other.m6 + m2 * other.m10);
        float tmp3 = other.m15 * m3 + (m2 * other.m11 + (other.m7 * m1 + m0 * other.m3));
        float tmp4 = other.m12 * m7 + (other.m8 * m6 + (m4 * other.m0 + m5 * other.m4));
        float tmp5 = m5 * other.m5 + other.m1 * m4 + other.m9 * m6 + other.m13 * m7;
        float tmp6 = other.m2 * m4 + m5 * other.m6 + m6 * other.m10 + m7 * other.m14;
        float tmp7 = m7 * other.m15 + (other.m7 * m5 + other.m3 * m4 + m6 * other.m11);
        float tmp8 = m11 * other.m12 + (m10 * other.m8 + (other.m4 * m9 + other.m0 * m8));
        float tmp9 = other.m1 * m8 + m9 * other.m5 + m10 * other.m9 + m11 * other.m13;
        float tmp10 = m10 * other.m10 + (m9 * other.m6 + m8 * other.m2) + other.m14 * m11;
        float tmp11 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
        float tmp12 = other.m12 * m15 + (other.m8 * m14 + (m13 * other.m4 + m12 * other.m0));
        float tmp13 = other.m1 * m12 + other.m5 * m13 + m14 * other.m9 + other.m13 * m15;
        float tmp14 = other.m14 * m15 + (other.m6 * m13 + m12 * other.m2 + other.m10 * m14);
        float tmp15 = m12 * other.m3 + other.m7 * m13 + other.m11 * m14 + m15 * other.m15;
        // All products come from old values before any field changes, so other may be this itself,
        // which squares the matrix.
        m0 = tmp0;
        m1 = tmp1;
        m2 = tmp2;
        m3 = tmp3;
        m4 = tmp4;
        m5 = tmp5;
        m6 = tmp6;
        m7 = tmp7;
        m8 = tmp8;
        m9 = tmp9;
        m10 = tmp10;
        m11 = tmp11;
        m12 = tmp12;
        m13 = tmp13;
        m14 = tmp14;
        m15 = tmp15;
    }

    /**
     * Same product as multiply.
     */
    public void multiply2(Matrix other) {
        float tmp0 = m2 * other.m8 + (other.m0 * m0 + m1 * other.m4) + m3 * other.m12;
        float tmp1 = other.m13 * m3 + (other.m1 * m0 + m1 * other.m5 + other.m9 * m2);
        float tmp2 = m3 * other.m14 + (m0 * other.m2 + m1 * other.m6 + m2 * other.m10);
        float tmp3 = other.m15 * m3 + (m2 * other.m11 + (other.m7 * m1 + m0 * other.m3));
        float tmp4 = other.m12 * m7 + (other.m8 * m6 + (m4 * other.m0 + m5 * other.m4));
        float tmp5 = m5 * other.m5 + other.m1 * m4 + other.m9 * m6 + other.m13 * m7;
        float tmp6 = other.m2 * m4 + m5 * other.m6 + m6 * other.m10 + m7 * other.m14;
        float tmp7 = m7 * other.m15 + (other.m7 * m5 + other.m3 * m4 + m6 * other.m11);
        float tmp8 = m11 * other.m12 + (m10 * other.m8 + (other.m4 * m9 + other.m0 * m8));
        float tmp9 = other.m1 * m8 + m9 * other.m5 + m10 * other.m9 + m11 * other.m13;
        float tmp10 = m10 * other.m10 + (m9 * other.m6 + m8 * other.m2) + other.m14 * m11;
        float tmp11 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
        float tmp12 = other.m12 * m15 + (other.m8 * m14 + (m13 * other.m4 + m12 * other.m0));
        float tmp13 = other.m1 * m12 + other.m5 * m13 + m14 * other.m9 + other.m13 * m15;
        float tmp14 = other.m14 * m15 + (other.m6 * m13 + m12 * other.m2 + other.m10 * m14);
        float tmp15 = m12 * other.m3 + other.m7 * m13 + other.m11 * m14 + m15 * other.m15;
        m0 = tmp0;
        m1 = tmp1;
        m2 = tmp2;
        m3 = tmp3;
        m4 = tmp4;
        m5 = tmp5;
        m6 = tmp6;
        m7 = tmp7;
        m8 = tmp8;
        m9 = tmp9;
        m10 = tmp10;
        m11 = tmp11;
        m12 = tmp12;
        m13 = tmp13;
        m14 = tmp14;
        m15 = tmp15;
    }

    /**
     * Same product as multiply.
     */
    public void multiply3(Matrix other) {
        float tmp0 = m2 * other.m8 + (other.m0 * m0 + m1 * other.m4) + m3 * other.m12;
        float tmp1 = other.m13 * m3 + (other.m1 * m0 + m1 * other.m5 + other.m9 * m2);
        float tmp2 = m3 * other.m14 + (m0 * other.m2 + m1 * other.m6 + m2 * other.m10);
        float tmp3 = other.m15 * m3 + (m2 * other.m11 + (other.m7 * m1 + m0 * other.m3));
        float tmp4 = other.m12 * m7 + (other.m8 * m6 + (m4 * other.m0 + m5 * other.m4));
        float tmp5 = m5 * other.m5 + other.m1 * m4 + other.m9 * m6 + other.m13 * m7;
        float tmp6 = other.m2 * m4 + m5 * other.m6 + m6 * other.m10 + m7 * other.m14;
        float tmp7 = m7 * other.m15 + (other.m7 * m5 + other.m3 * m4 + m6 * other.m11);
        float tmp8 = m11 * other.m12 + (m10 * other.m8 + (other.m4 * m9 + other.m0 * m8));
        float tmp9 = other.m1 * m8 + m9 * other.m5 + m10 * other.m9 + m11 * other.m13;
        float tmp10 = m10 * other.m10 + (m9 * other.m6 + m8 * other.m2) + other.m14 * m11;
        float tmp11 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
        float tmp12 = other.m12 * m15 + (other.m8 * m14 + (m13 * other.m4 + m12 * other.m0));
        float tmp13 = other.m1 * m12 + other.m5 * m13 + m14 * other.m9 + other.m13 * m15;
        float tmp14 = other.m14 * m15 + (other.m6 * m13 + m12 * other.m2 + other.m10 * m14);
        float tmp15 = m12 * other.m3 + other.m7 * m13 + other.m11 * m14 + m15 * other.m15;
        m0 = tmp0;
        m1 = tmp1;
        m2 = tmp2;
        m3 = tmp3;
        m4 = tmp4;
        m5 = tmp5;
        m6 = tmp6;
        m7 = tmp7;
        m8 = tmp8;
        m9 = tmp9;
        m10 = tmp10;
        m11 = tmp11;
        m12 = tmp12;
        m13 = tmp13;
        m14 = tmp14;
        m15 = tmp15;
    }

    public static void multiplyStatic(Matrix target, Matrix other, int check) {
        if (target == null) {
            target.multiply4(target, check);
        }
        // Same product as multiply, stored into target; other may be target.
        try {
            float tmp0 = target.m2 * other.m8 + (other.m0 * target.m0 + target.m1 * other.m4) + target.m3 * other.m12;
            float tmp1 = other.m13 * target.m3 + (other.m1 * target.m0 + target.m1 * other.m5 + other.m9 * target.m2);
            float tmp2 = target.m3 * other.m14 + (target.m0 * other.m2 + target.m1 * other.m6 + target.m2 * other.m10);
            float tmp3 = other.m15 * target.m3 + (target.m2 * other.m11 + (other.m7 * target.m1 + target.m0 * other.m3));
            float tmp4 = other.m12 * target.m7 + (other.m8 * target.m6 + (target.m4 * other.m0 + target.m5 * other.m4));
            float tmp5 = target.m5 * other.m5 + other.m1 * target.m4 + other.m9 * target.m6 + other.m13 * target.m7;
            float tmp6 = other.m2 * target.m4 + target.m5 * other.m6 + target.m6 * other.m10 + target.m7 * other.m14;
            float tmp7 = target.m7 * other.m15 + (other.m7 * target.m5 + other.m3 * target.m4 + target.m6 * other.m11);
            float tmp8 = target.m11 * other.m12 + (target.m10 * other.m8 + (other.m4 * target.m9 + other.m0 * target.m8));
            float tmp9 = other.m1 * target.m8 + target.m9 * other.m5 + target.m10 * other.m9 + target.m11 * other.m13;
            float tmp10 = target.m10 * other.m10 + (target.m9 * other.m6 + target.m8 * other.m2) + other.m14 * target.m11;
            float tmp11 = other.m3 * target.m8 + other.m7 * target.m9 + target.m10 * other.m11 + target.m11 * other.m15;
            float tmp12 = other.m12 * target.m15 + (other.m8 * target.m14 + (target.m13 * other.m4 + target.m12 * other.m0));
            float tmp13 = other.m1 * target.m12 + other.m5 * target.m13 + target.m14 * other.m9 + other.m13 * target.m15;
            float tmp14 = other.m14 * target.m15 + (other.m6 * target.m13 + target.m12 * other.m2 + other.m10 * target.m14);
            float tmp15 = target.m12 * other.m3 + other.m7 * target.m13 + other.m11 * target.m14 + target.m15 * other.m15;
            target.m0 = tmp0;
            target.m1 = tmp1;
            target.m2 = tmp2;
            target.m3 = tmp3;
            target.m4 = tmp4;
            target.m5 = tmp5;
            target.m6 = tmp6;
            target.m7 = tmp7;
            target.m8 = tmp8;
            target.m9 = tmp9;
            target.m10 = tmp10;
            target.m11 = tmp11;
            target.m12 = tmp12;
            target.m13 = tmp13;
            target.m14 = tmp14;
            target.m15 = tmp15;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.au(" + ')');
        }
    }

    public void multiply4(Matrix other, int check) {
        try {
            this.multiply(other);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.au(" + ')');
        }
    }

    /**
     * Full 4x4 determinant in one expression. For a diagonal matrix it reduces to the product of
     * the diagonal, e.g. diag(2, 4, 0.5, 1) gives 4.
     */
    float determinant2() {
        return m9 * (m3 * m6) * m12 + (m13 * (m10 * (m3 * m4)) + (m15 * (m6 * m1 * m8) + (m14 * (m1 * m4 * m11) + (m0 * m5
                * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m0 * m6) * m15 + m13 * (m11 * (m0 * m6)) + m14 * (m0 * m7 * m9)
                - m0 * m7 * m10 * m13 - m15 * (m4 * m1 * m10))) - m11 * (m1 * m6) * m12 - m14 * (m8 * (m7 * m1))
                + m12 * (m1 * m7 * m10) + m15 * (m2 * m4 * m9) - m13 * (m11 * (m2 * m4)) - m5 * m2 * m8 * m15
                + m12 * (m2 * m5 * m11) + m8 * (m2 * m7) * m13 - m12 * (m7 * m2 * m9) - m14 * (m9 * (m4 * m3)))
                + m14 * (m5 * m3 * m8) - m12 * (m10 * (m5 * m3)) - m8 * (m6 * m3) * m13);
    }

    public static float determinantStatic(Matrix matrix) {
        if (matrix == null) {
            matrix.recycleSelf();
        }

        // Same expression as determinant2.
        return matrix.m9 * (matrix.m3 * matrix.m6) * matrix.m12 + (matrix.m13 * (matrix.m10 * (matrix.m3 * matrix.m4))
                + (matrix.m15 * (matrix.m6 * matrix.m1 * matrix.m8) + (matrix.m14 * (matrix.m1 * matrix.m4 * matrix.m11)
                + (matrix.m0 * matrix.m5 * matrix.m10 * matrix.m15
                - matrix.m11 * (matrix.m5 * matrix.m0) * matrix.m14 - matrix.m9 * (matrix.m0 * matrix.m6) * matrix.m15
                + matrix.m13 * (matrix.m11 * (matrix.m0 * matrix.m6)) + matrix.m14 * (matrix.m0 * matrix.m7 * matrix.m9)
                - matrix.m0 * matrix.m7 * matrix.m10 * matrix.m13 - matrix.m15 * (matrix.m4 * matrix.m1 * matrix.m10)))
                - matrix.m11 * (matrix.m1 * matrix.m6) * matrix.m12 - matrix.m14 * (matrix.m8 * (matrix.m7 * matrix.m1))
                + matrix.m12 * (matrix.m1 * matrix.m7 * matrix.m10) + matrix.m15 * (matrix.m2 * matrix.m4 * matrix.m9)
                - matrix.m13 * (matrix.m11 * (matrix.m2 * matrix.m4)) - matrix.m5 * matrix.m2 * matrix.m8 * matrix.m15
                + matrix.m12 * (matrix.m2 * matrix.m5 * matrix.m11) + matrix.m8 * (matrix.m2 * matrix.m7) * matrix.m13
                - matrix.m12 * (matrix.m7 * matrix.m2 * matrix.m9) - matrix.m14 * (matrix.m9 * (matrix.m4 * matrix.m3)))
                + matrix.m14 * (matrix.m5 * matrix.m3 * matrix.m8) - matrix.m12 * (matrix.m10 * (matrix.m5 * matrix.m3))
                - matrix.m8 * (matrix.m6 * matrix.m3) * matrix.m13);
    }

    /**
     * Writes x, y and z of the transformed point, and w only when out has a fourth slot; there is
     * no divide by w. out needs at least 3 slots. With fewer, the first slots are written before
     * ArrayIndexOutOfBoundsException.
     */
    public void transformPoint(float x, float y, float z, float[] out) {
        out[0] = x * m0 + y * m4 + z * m8 + m12;
        out[1] = x * m1 + y * m5 + z * m9 + m13;
        out[2] = x * m2 + y * m6 + z * m10 + m14;
        if (out.length > 3) {
            out[3] = x * m3 + y * m7 + z * m11 + m15;
        }
    }

    /**
     * Same as transformPoint.
     */
    public void transformPoint2(float x, float y, float z, float[] out) {
        out[0] = x * m0 + y * m4 + z * m8 + m12;
        out[1] = x * m1 + y * m5 + z * m9 + m13;
        out[2] = x * m2 + y * m6 + z * m10 + m14;
        if (out.length > 3) {
            out[3] = x * m3 + y * m7 + z * m11 + m15;
        }
    }

    /**
     * Same as transformPoint, with exceptions wrapped.
     */
    public void transformPoint3(float x, float y, float z, float[] out) {
        transformPoint(x, y, z, out, -1200868937);
    }

    /**
     * Same as transformPoint.
     */
    public void transformPoint4(float x, float y, float z, float[] out) {
        out[0] = x * m0 + y * m4 + z * m8 + m12;
        out[1] = x * m1 + y * m5 + z * m9 + m13;
        out[2] = x * m2 + y * m6 + z * m10 + m14;
        if (out.length > 3) {
            out[3] = x * m3 + y * m7 + z * m11 + m15;
        }
    }

    /**
     * Same as the four-argument transformPoint, but RuntimeExceptions are rethrown through
     * ErrorWrapper.wrapException.
     */
    public void transformPoint(float x, float y, float z, float[] out, int check) {
        try {
            out[0] = x * this.m0 + y * this.m4 + z * this.m8 + this.m12;
            out[1] = x * this.m1 + y * this.m5 + z * this.m9 + this.m13;
            out[2] = x * this.m2 + y * this.m6 + z * this.m10 + this.m14;
            if (out.length > 3) {
                out[3] = x * this.m3 + y * this.m7 + z * this.m11 + this.m15;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ad(" + ')');
        }
    }

    public float transformX4(float x, float y, float z, int check) {
        try {
            return this.m7 + (this.m4 * x + y * this.m5 + z * this.m3);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ap(" + ')');
        }
    }

    public static float transformYStatic(Matrix matrix, float x, float y, float z, int check) {
        if (matrix == null) {
            return matrix.transformX4(x, x, x, check);
        }
        // y of the transformed point with no perspective divide.
        try {
            return matrix.m13 + (matrix.m1 * x + y * matrix.m5 + z * matrix.m9);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ap(" + ')');
        }
    }

    /**
     * Same as transformYStatic without wrapping; matrix must not be null.
     */
    public static float transformYStatic2(Matrix matrix, float x, float y, float z) {
        return matrix.m13 + (matrix.m1 * x + y * matrix.m5 + z * matrix.m9);
    }

    /**
     * Same result as transformX.
     */
    public float transformXCol2(float x, float y, float z) {
        return this.transformXCol(x, y, z, (byte) 69);
    }

    /**
     * Same result as transformX, with exceptions wrapped.
     */
    public float transformXCol(float x, float y, float z, byte check) {
        try {
            return this.m12 + (this.m8 * z + (this.m0 * x + y * this.m4));
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ab(" + ')');
        }
    }

    /**
     * y of the transformed point with no divide. The identity with m13 = 3 maps (1, 2, 3) to 5.
     */
    public float transformY2(float x, float y, float z) {
        return this.m13 + (this.m1 * x + y * this.m5 + z * this.m9);
    }

    /**
     * Same as transformY2.
     */
    public float transformY3(float x, float y, float z) {
        return this.m13 + (this.m1 * x + y * this.m5 + z * this.m9);
    }

    /**
     * Same as transformY2, with exceptions wrapped.
     */
    public float transformY4(float x, float y, float z) {
        return transformYStatic(this, x, y, z, 1082803709);
    }

    /**
     * Same as transformY2.
     */
    public float transformY6(float x, float y, float z) {
        return this.m13 + (this.m1 * x + y * this.m5 + z * this.m9);
    }

    /**
     * Copies the first 16 entries of elements only; the fields m0 to m15 are untouched. If either
     * array is shorter than 16, System.arraycopy throws IndexOutOfBoundsException before copying
     * anything.
     */
    public static void copyArray(Matrix destination, Matrix source) {
        System.arraycopy(source.elements, 0, destination.elements, 0, 16);
    }

    /**
     * Same as copyArray, into this.
     */
    public void copyArray2(Matrix matrix2) {
        System.arraycopy(matrix2.elements, 0, this.elements, 0, 16);
    }

    /**
     * Same as copyArray, into this.
     */
    public void copyArray3(Matrix matrix2) {
        System.arraycopy(matrix2.elements, 0, this.elements, 0, 16);
    }

    /**
     * Same as copyArray.
     */
    public static void copyArray4(Matrix matrix1, Matrix matrix2) {
        System.arraycopy(matrix2.elements, 0, matrix1.elements, 0, 16);
    }

    /**
     * Entry-by-entry sum. other may be this, which doubles every entry.
     */
    public void add(Matrix other, int check) {
        this.m0 += other.m0;
        this.m1 += other.m1;
        this.m2 += other.m2;
        this.m3 += other.m3;
        this.m4 += other.m4;
        this.m5 += other.m5;
        this.m6 += other.m6;
        this.m7 += other.m7;
        this.m8 += other.m8;
        this.m9 += other.m9;
        this.m10 += other.m10;
        this.m11 += other.m11;
        this.m12 += other.m12;
        this.m13 += other.m13;
        this.m14 += other.m14;
        this.m15 += other.m15;
    }

    /**
     * Writes all sixteen entries, so any translation and bottom row are cleared.
     */
    public void setIdentity(int check) {
        try {
            this.m0 = 1;
            this.m1 = 0;
            this.m2 = 0;
            this.m3 = 0;
            this.m4 = 0;
            this.m5 = 1;
            this.m6 = 0;
            this.m7 = 0;
            this.m8 = 0;
            this.m9 = 0;
            this.m10 = 1;
            this.m11 = 0;
            this.m12 = 0;
            this.m13 = 0;
            this.m14 = 0;
            this.m15 = 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.aw(" + ')');
        }
    }

    /**
     * Same as setIdentity.
     */
    public void setIdentity2() {
        this.m0 = 1;
        this.m1 = 0;
        this.m2 = 0;
        this.m3 = 0;
        this.m4 = 0;
        this.m5 = 1;
        this.m6 = 0;
        this.m7 = 0;
        this.m8 = 0;
        this.m9 = 0;
        this.m10 = 1;
        this.m11 = 0;
        this.m12 = 0;
        this.m13 = 0;
        this.m14 = 0;
        this.m15 = 1;
    }

    /**
     * Returns this to the pool through releaseToPool.
     */
    public void release() {
        this.releaseToPool(-1590866326);
    }

    /**
     * Pushes this onto POOL if there is room; when the pool is full the matrix is simply not
     * stored. Nothing stops the same matrix being pushed twice. Two later acquire calls would then
     * hand out one shared object, so each matrix must be released only once.
     */
    public void recycleSelf() {
        synchronized (POOL) {
            if (848250219 * poolSize < 1142885095 * poolLimit) {
                POOL[(poolSize += 1453506371) * 848250219 - 1] = this;
            }
        }
    }

    /**
     * Same push as recycleSelf, with exceptions wrapped.
     */
    public void releaseToPool(int check) {
        try {
            synchronized (Matrix.POOL) {
                if (848250219 * poolSize < 1142885095 * poolLimit) {
                    Matrix.POOL[(poolSize += 1453506371) * 848250219 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.az(" + ')');
        }
    }

    public void recycleSelf2() {
        synchronized (POOL) {
            if (848250219 * poolSize < 1142885095 * poolLimit) {
                POOL[(poolSize += 1453506371) * 848250219 - 1] = this;
            }
        }
    }

    public static void recycleStatic(Matrix matrix) {
        if (matrix == null) {
            matrix.recycleSelf2();
        }

        synchronized (POOL) {
            if (848250219 * poolSize < 1142885095 * poolLimit) {
                POOL[(poolSize += 1453506371) * 848250219 - 1] = matrix;
            }
        }
    }

    /**
     * Delegates to readFields; see there for both layouts.
     */
    public void readFrom(ByteBuffer buf, boolean isCompact) {
        this.readFields(buf, isCompact, -1493871898);
    }

    /**
     * Builds a diagonal matrix: off-diagonal entries and the translation become 0. For example,
     * (2, 3, 4, 1) scales x by 2, y by 3 and z by 4.
     */
    public void setDiagonal(float diag0, float diag1, float diag2, float diag3, int check) {
        try {
            this.m0 = diag0;
            this.m1 = 0;
            this.m2 = 0;
            this.m3 = 0;
            this.m4 = 0;
            this.m5 = diag1;
            this.m6 = 0;
            this.m7 = 0;
            this.m8 = 0;
            this.m9 = 0;
            this.m10 = diag2;
            this.m11 = 0;
            this.m12 = 0;
            this.m13 = 0;
            this.m14 = 0;
            this.m15 = diag3;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.am(" + ')');
        }
    }

    /**
     * The parameters m0, m1 and m2 shadow the fields. The this. prefix is what writes the fields;
     * without it each parameter would only be assigned to itself. Starting from the identity
     * clears any translation and the bottom row.
     */
    public void setScale(float m0, float m1, float m2, int check) {
        try {
            setIdentity(-922379233);
            this.m0 = m0;
            this.m5 = m1;
            this.m10 = m2;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.af(" + ')');
        }
    }

    /**
     * Same as setScale.
     */
    public void setScale2(float m0, float m1, float m2) {
        setIdentity(-922379233);
        this.m0 = m0;
        this.m5 = m1;
        this.m10 = m2;
    }

    /**
     * Same as setScale.
     */
    public void setScale3(float m0, float m1, float m2) {
        this.setIdentity(-922379233);
        this.m0 = m0;
        this.m5 = m1;
        this.m10 = m2;
    }

    /**
     * Same as setScale with all three factors equal.
     */
    public void setScaleUniform(float scale, int check) {
        try {
            setScale(scale, scale, scale, 1971846051);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ar(" + ')');
        }
    }

    /**
     * Same as setScale with all three factors equal.
     */
    public void setScaleUniform2(float scale) {
        setScale(scale, scale, scale, 1754882623);
    }

    public static void scaleUniform(Matrix input, float scale) {
        if (input == null) {
            input.invert5();
        }

        // Same as setScale with all three factors equal.
        input.setScale(scale, scale, scale, 1634299406);
    }

    /**
     * Same as setScale.
     */
    public void setScaleAlias(float m0, float m1, float m2) {
        setScale(m0, m1, m2, 1971846051);
    }

    /**
     * Same as applyDecomposed on this.
     */
    public void applyDecomposed2(Matrix3x4 tf) {
        applyDecomposed(this, tf, 1787855714);
    }

    /**
     * Overwrites all sixteen fields. The translation comes from tf.m03, tf.m13 and tf.m23, and the
     * bottom row is forced to 0, 0, 0, 1.
     */
    public static void applyDecomposed(Matrix matrix, Matrix3x4 tf, int check) {
        if (matrix == null) {
            matrix.applyDecomposed3(tf, check);
        }
        try {
            matrix.m0 = tf.m00;
            matrix.m1 = tf.m10;
            matrix.m2 = tf.m20;
            matrix.m3 = 0;
            matrix.m4 = tf.m01;
            matrix.m5 = tf.m11;
            matrix.m6 = tf.m21;
            matrix.m7 = 0;
            matrix.m8 = tf.m02;
            matrix.m9 = tf.m12;
            matrix.m10 = tf.m22;
            matrix.m11 = 0;
            matrix.m12 = tf.m03;
            matrix.m13 = tf.m13;
            matrix.m14 = tf.m23;
            matrix.m15 = 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.aa(" + ')');
        }
    }

    public void applyDecomposed3(Matrix3x4 tf, int check) {
        try {
            m5 = tf.m12;
            m9 = tf.m13;
            m15 = tf.m13;
            m8 = 0;
            m15 = tf.m12;
            m13 = tf.m11;
            m0 = tf.m10;
            m7 = 0;
            m4 = tf.m20;
            m4 = tf.m20;
            m4 = tf.m00;
            m6 = 0;
            m2 = tf.m02;
            m0 = tf.m02;
            m5 = tf.m20;
            m9 = 1.0F;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.aa(" + ')');
        }
    }

    public void applyDecomposed4(Matrix3x4 tf) {
        m10 = tf.m02;
        m11 = tf.m11;
        m9 = tf.m10;
        m6 = 0;
        m2 = tf.m23;
        m1 = tf.m00;
        m8 = tf.m22;
        m3 = 0;
        m8 = tf.m22;
        m14 = tf.m23;
        m2 = tf.m00;
        m7 = 0;
        m4 = tf.m11;
        m7 = tf.m20;
        m8 = tf.m23;
        m15 = 1.0F;
    }

    public static void setFromTransformStatic(Matrix matrix, ModelTransform transform) {
        if (matrix == null) {
            matrix.setZero4();
            return;
        }
        // Same as setFromTransform, applied to matrix.
        float wSq = transform.rotation.realPart
                * transform.rotation.realPart;
        float qxw = transform.rotation.vectorX
                * transform.rotation.realPart;
        float qyw = transform.rotation.realPart
                * transform.rotation.vectorY;
        float qzw = transform.rotation.vectorZ
                * transform.rotation.realPart;
        float xSq = transform.rotation.vectorX
                * transform.rotation.vectorX;
        float qyx = transform.rotation.vectorY
                * transform.rotation.vectorX;
        float qzx = transform.rotation.vectorX
                * transform.rotation.vectorZ;
        float ySq = transform.rotation.vectorY
                * transform.rotation.vectorY;
        float qzy = transform.rotation.vectorZ
                * transform.rotation.vectorY;
        float zSq = transform.rotation.vectorZ
                * transform.rotation.vectorZ;

        matrix.m0 = wSq + xSq - zSq - ySq;
        matrix.m1 = qzw + (qzw + qyx + qyx);
        matrix.m2 = qzx - qyw - qyw + qzx;
        matrix.m4 = qyx - qzw - qzw + qyx;
        matrix.m5 = wSq + ySq - xSq - zSq;
        matrix.m6 = qxw + (qzy + (qzy + qxw));
        matrix.m8 = qyw + (qzx + qyw + qzx);
        matrix.m9 = qzy + (qzy - qxw - qxw);
        matrix.m10 = wSq + zSq - ySq - xSq;
        matrix.m11 = 0;
        matrix.m7 = 0;
        matrix.m3 = 0;
        matrix.m12 = transform.translation.x;
        matrix.m13 = transform.translation.y;
        matrix.m14 = transform.translation.z;
        matrix.m15 = 1;
    }

    /**
     * Same as setFromTransform.
     */
    public void setFromTransform3(ModelTransform transform) {
        float wSq = transform.rotation.realPart
                * transform.rotation.realPart;
        float qxw = transform.rotation.vectorX
                * transform.rotation.realPart;
        float qyw = transform.rotation.realPart
                * transform.rotation.vectorY;
        float qzw = transform.rotation.vectorZ
                * transform.rotation.realPart;
        float xSq = transform.rotation.vectorX
                * transform.rotation.vectorX;
        float qyx = transform.rotation.vectorY
                * transform.rotation.vectorX;
        float qzx = transform.rotation.vectorX
                * transform.rotation.vectorZ;
        float ySq = transform.rotation.vectorY
                * transform.rotation.vectorY;
        float qzy = transform.rotation.vectorZ
                * transform.rotation.vectorY;
        float zSq = transform.rotation.vectorZ
                * transform.rotation.vectorZ;

        this.m0 = wSq + xSq - zSq - ySq;
        this.m1 = qzw + (qzw + qyx + qyx);
        this.m2 = qzx - qyw - qyw + qzx;
        this.m4 = qyx - qzw - qzw + qyx;
        this.m5 = wSq + ySq - xSq - zSq;
        this.m6 = qxw + (qzy + (qzy + qxw));
        this.m8 = qyw + (qzx + qyw + qzx);
        this.m9 = qzy + (qzy - qxw - qxw);
        this.m10 = wSq + zSq - ySq - xSq;
        this.m11 = 0;
        this.m7 = 0;
        this.m3 = 0;
        this.m12 = transform.translation.x;
        this.m13 = transform.translation.y;
        this.m14 = transform.translation.z;
        this.m15 = 1;
    }

    /**
     * Same as setFromTransform2.
     */
    public void setFromTransform4(ModelTransform transform) {
        setFromTransform2(transform, (byte) 39);
    }

    /**
     * Same as setFromTransform.
     */
    public void setFromTransform5(ModelTransform transform) {
        float wSq = transform.rotation.realPart
                * transform.rotation.realPart;
        float qxw = transform.rotation.vectorX
                * transform.rotation.realPart;
        float qyw = transform.rotation.realPart
                * transform.rotation.vectorY;
        float qzw = transform.rotation.vectorZ
                * transform.rotation.realPart;
        float xSq = transform.rotation.vectorX
                * transform.rotation.vectorX;
        float qyx = transform.rotation.vectorY
                * transform.rotation.vectorX;
        float qzx = transform.rotation.vectorX
                * transform.rotation.vectorZ;
        float ySq = transform.rotation.vectorY
                * transform.rotation.vectorY;
        float qzy = transform.rotation.vectorZ
                * transform.rotation.vectorY;
        float zSq = transform.rotation.vectorZ
                * transform.rotation.vectorZ;

        this.m0 = wSq + xSq - zSq - ySq;
        this.m1 = qzw + (qzw + qyx + qyx);
        this.m2 = qzx - qyw - qyw + qzx;
        this.m4 = qyx - qzw - qzw + qyx;
        this.m5 = wSq + ySq - xSq - zSq;
        this.m6 = qxw + (qzy + (qzy + qxw));
        this.m8 = qyw + (qzx + qyw + qzx);
        this.m9 = qzy + (qzy - qxw - qxw);
        this.m10 = wSq + zSq - ySq - xSq;
        this.m11 = 0;
        this.m7 = 0;
        this.m3 = 0;
        this.m12 = transform.translation.x;
        this.m13 = transform.translation.y;
        this.m14 = transform.translation.z;
        this.m15 = 1;
    }

    /**
     * Same as setDiagonal.
     */
    public void setDiagonal2(float diag0, float diag1, float diag2, float diag3) {
        setDiagonal(diag0, diag1, diag2, diag3, 471199979);
    }

    /**
     * Same as setDiagonal, without wrapping exceptions.
     */
    public void setDiagonal3(float diag0, float diag1, float diag2, float diag3) {
        this.m0 = diag0;
        this.m1 = 0;
        this.m2 = 0;
        this.m3 = 0;
        this.m4 = 0;
        this.m5 = diag1;
        this.m6 = 0;
        this.m7 = 0;
        this.m8 = 0;
        this.m9 = 0;
        this.m10 = diag2;
        this.m11 = 0;
        this.m12 = 0;
        this.m13 = 0;
        this.m14 = 0;
        this.m15 = diag3;
    }

    /**
     * Same as setRotationQuat: only the upper 3x3 is written, and the quaternion should be
     * normalized.
     */
    public void setRotation(Quaternion rot) {
        float wSq = rot.realPart * rot.realPart;
        float qxw = rot.realPart * rot.vectorX;
        float qyw = rot.realPart * rot.vectorY;
        float qzw = rot.vectorZ * rot.realPart;
        float xSq = rot.vectorX * rot.vectorX;
        float qxy = rot.vectorX * rot.vectorY;
        float qxz = rot.vectorX * rot.vectorZ;
        float ySq = rot.vectorY * rot.vectorY;
        float qyz = rot.vectorY * rot.vectorZ;
        float zSq = rot.vectorZ * rot.vectorZ;

        this.m0 = xSq + wSq - zSq - ySq;
        this.m1 = qzw + (qxy + (qzw + qxy));
        this.m2 = qxz + (qxz - qyw - qyw);
        this.m4 = qxy + (qxy - qzw - qzw);
        this.m5 = ySq + wSq - xSq - zSq;
        this.m6 = qxw + (qyz + qxw + qyz);
        this.m8 = qyw + (qyw + qxz + qxz);
        this.m9 = qyz - qxw - qxw + qyz;
        this.m10 = zSq + wSq - ySq - xSq;
    }

    /**
     * Same as setRotationQuat, through setRotationQuat3.
     */
    public void setRotation2(Quaternion rot) {
        setRotationQuat3(rot, (byte) 3);
    }

    /**
     * Same as setRotationQuat.
     */
    public void setRotationQuat2(Quaternion rot) {
        float wSq = rot.realPart * rot.realPart;
        float qxw = rot.realPart * rot.vectorX;
        float qyw = rot.realPart * rot.vectorY;
        float qzw = rot.vectorZ * rot.realPart;
        float xSq = rot.vectorX * rot.vectorX;
        float qxy = rot.vectorX * rot.vectorY;
        float qxz = rot.vectorX * rot.vectorZ;
        float ySq = rot.vectorY * rot.vectorY;
        float qyz = rot.vectorY * rot.vectorZ;
        float zSq = rot.vectorZ * rot.vectorZ;

        this.m0 = xSq + wSq - zSq - ySq;
        this.m1 = qzw + (qxy + (qzw + qxy));
        this.m2 = qxz + (qxz - qyw - qyw);
        this.m4 = qxy + (qxy - qzw - qzw);
        this.m5 = ySq + wSq - xSq - zSq;
        this.m6 = qxw + (qyz + qxw + qyz);
        this.m8 = qyw + (qyw + qxz + qxz);
        this.m9 = qyz - qxw - qxw + qyz;
        this.m10 = zSq + wSq - ySq - xSq;
    }

    /**
     * Same as setRotationQuat, with exceptions wrapped.
     */
    public void setRotationQuat3(Quaternion rot, byte check) {
        try {
            float wSq = rot.realPart * rot.realPart;
            float qxw = rot.realPart * rot.vectorX;
            float qyw = rot.realPart * rot.vectorY;
            float qzw = rot.vectorZ * rot.realPart;
            float xSq = rot.vectorX * rot.vectorX;
            float qxy = rot.vectorX * rot.vectorY;
            float qxz = rot.vectorX * rot.vectorZ;
            float ySq = rot.vectorY * rot.vectorY;
            float qyz = rot.vectorY * rot.vectorZ;
            float zSq = rot.vectorZ * rot.vectorZ;

            m0 = xSq + wSq - zSq - ySq;
            m1 = qzw + (qxy + (qzw + qxy));
            m2 = qxz + (qxz - qyw - qyw);
            m4 = qxy + (qxy - qzw - qzw);
            m5 = ySq + wSq - xSq - zSq;
            m6 = qxw + (qyz + qxw + qyz);
            m8 = qyw + (qyw + qxz + qxz);
            m9 = qyz - qxw - qxw + qyz;
            m10 = zSq + wSq - ySq - xSq;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.an(" + ')');
        }
    }

    /**
     * Same as setIdentity2.
     */
    public void resetIdentity2() {
        setIdentity2();
    }

    /**
     * Zeroes all sixteen fields through zeroOutStatic2.
     */
    public void zeroOut() {
        zeroOutStatic2(this, 7063493);
    }

    public void clearPartial(int check) {
        try {
            m10 = 0.0F;
            m1 = 0.0F;
            m8 = 0.0F;
            m6 = 0.0F;
            m14 = 0.0F;
            m7 = 0.0F;
            m14 = 0.0F;
            m14 = 0.0F;
            m8 = 0.0F;
            m8 = 0.0F;
            m10 = 0.0F;
            m1 = 0.0F;
            m3 = 0.0F;
            m12 = 0.0F;
            m8 = 0.0F;
            m5 = 0.0F;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ay(" + ')');
        }
    }

    public static void zeroOutStatic(Matrix matrix) {
        if (matrix == null) {
            matrix.invert4();
            return;
        }

        // Chained assignments: every entry, m15 included, becomes 0.
        matrix.m0 = matrix.m1 = matrix.m2 = matrix.m3 = 0;
        matrix.m4 = matrix.m5 = matrix.m6 = matrix.m7 = 0;
        matrix.m8 = matrix.m9 = matrix.m10 = matrix.m11 = 0;
        matrix.m12 = matrix.m13 = matrix.m14 = matrix.m15 = 0;
    }

    public static void zeroOutStatic2(Matrix matrix, int check) {
        if (matrix == null) {
            matrix.clearPartial(check);
            return;
        }
        // Every entry, m15 included, becomes 0.
        try {
            matrix.m0 = matrix.m1 = matrix.m2 = matrix.m3 = 0;
            matrix.m4 = matrix.m5 = matrix.m6 = matrix.m7 = 0;
            matrix.m8 = matrix.m9 = matrix.m10 = matrix.m11 = 0;
            matrix.m12 = matrix.m13 = matrix.m14 = matrix.m15 = 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ay(" + ')');
        }
    }

    /**
     * Same determinant as determinant2. A zero result means invert will produce Infinity or NaN
     * entries.
     */
    float determinant(int check) {
        try {
            return m9 * (m3 * m6) * m12 + (m13 * (m10 * (m3 * m4)) + (m15 * (m6 * m1 * m8) + (m14 * (m1 * m4 * m11) + (m0 * m5
                    * m10 * m15 - m11 * (m5 * m0) * m14 - m9 * (m0 * m6) * m15 + m13 * (m11 * (m0 * m6)) + m14 * (m0 * m7 * m9)
                    - m0 * m7 * m10 * m13 - m15 * (m4 * m1 * m10))) - m11 * (m1 * m6) * m12 - m14 * (m8 * (m7 * m1))
                    + m12 * (m1 * m7 * m10) + m15 * (m2 * m4 * m9) - m13 * (m11 * (m2 * m4)) - m5 * m2 * m8 * m15
                    + m12 * (m2 * m5 * m11) + m8 * (m2 * m7) * m13 - m12 * (m7 * m2 * m9) - m14 * (m9 * (m4 * m3)))
                    + m14 * (m5 * m3 * m8) - m12 * (m10 * (m5 * m3)) - m8 * (m6 * m3) * m13);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uy.ai(" + ')');
        }
    }

    public static void applyDecomposedTo(Matrix matrix, Matrix3x4 tf) {
        if (matrix == null) {
            matrix.setZero4();
        }
        // Same mapping as applyDecomposed, without wrapping exceptions.
        matrix.m0 = tf.m00;
        matrix.m1 = tf.m10;
        matrix.m2 = tf.m20;
        matrix.m3 = 0;
        matrix.m4 = tf.m01;
        matrix.m5 = tf.m11;
        matrix.m6 = tf.m21;
        matrix.m7 = 0;
        matrix.m8 = tf.m02;
        matrix.m9 = tf.m12;
        matrix.m10 = tf.m22;
        matrix.m11 = 0;
        matrix.m12 = tf.m03;
        matrix.m13 = tf.m13;
        matrix.m14 = tf.m23;
        matrix.m15 = 1;
    }

    public static void applyDecomposedTo2(Matrix matrix, Matrix3x4 tf) {
        if (matrix == null) {
            matrix.applyDecomposed4(tf);
        }
        // Same mapping as applyDecomposed, without wrapping exceptions.
        matrix.m0 = tf.m00;
        matrix.m1 = tf.m10;
        matrix.m2 = tf.m20;
        matrix.m3 = 0;
        matrix.m4 = tf.m01;
        matrix.m5 = tf.m11;
        matrix.m6 = tf.m21;
        matrix.m7 = 0;
        matrix.m8 = tf.m02;
        matrix.m9 = tf.m12;
        matrix.m10 = tf.m22;
        matrix.m11 = 0;
        matrix.m12 = tf.m03;
        matrix.m13 = tf.m13;
        matrix.m14 = tf.m23;
        matrix.m15 = 1;
    }
}
