/*
 * Mutable three-component float vector with in-place arithmetic (add, subtract, scale, cross
 * product, normalization, quaternion-based transform), exact comparisons, near-zero tests and
 * string output. Most setters funnel into the static assignComponents. Many methods take a check,
 * salt or ordinal argument that only a few read, and they rewrap a RuntimeException through
 * ErrorHelper.wrapException with a short method tag. POOL and poolCount are read and changed only
 * inside synchronized (POOL). The pooled factories such as scaledCopy and crossOf take an instance
 * out or allocate a new one, and the returnToPool variants and recycle put one back while room
 * remains. A vector must not be used after it is returned, since a later take hands the same
 * object to another caller.
 */
package unnamed;

public class Vector3
{
    public float x;
    public float y;
    public float z;
    public int plane;
    /**
     * The components are public and mutable, so a write to ZERO, UP, BACK or DOWN changes that
     * constant for every user.
     */
    public static final Vector3 ZERO = new Vector3(0.0F, 0.0F, 0.0F);
    public static final Vector3 UP;
    public static final Vector3 BACK;
    public static final Vector3 DOWN;
    /**
     * POOL's length and every room check use poolCapacity * -1471517665, never poolCapacity alone.
     */
    static final int poolCapacity = -1499398672;
    /**
     * Never used as an index directly: reads multiply it by 234126465, and each take or return
     * moves it by 1568129921.
     */
    public static int poolCount = 0;
    // Recycled instances handed out again by the pooled factory methods
    public static final Vector3[] POOL = new Vector3[poolCapacity * -1471517665];

    /**
     * Static initializers run in textual order, so ZERO, poolCapacity, poolCount and POOL already
     * exist when this block runs.
     */
    static
    {
        new Vector3(1.0F, 1.0F, 1.0F);
        new Vector3(1.0F, 0.0F, 0.0F);
        UP = new Vector3(0.0F, 1.0F, 0.0F);
        new Vector3(0.0F, 0.0F, 1.0F);
        new Vector3(1.0F, 0.0F, 0.0F);
        new Vector3(-1.0F, 0.0F, 0.0F);
        new Vector3(0.0F, 0.0F, 1.0F);
        BACK = new Vector3(0.0F, 0.0F, -1.0F);
        new Vector3(0.0F, 1.0F, 0.0F);
        DOWN = new Vector3(0.0F, -1.0F, 0.0F);
    }

    public Vector3()
    {
    }

    /**
     * The no-argument constructor leaves all three components at 0.0F.
     */
    Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }


    /**
     * Copies x, y and z only, so plane keeps its default 0. A null v throws NullPointerException.
     */
    public Vector3(Vector3 v)
    {
        x = v.x;
        y = v.y;
        z = v.z;
    }

    /**
     * Example: (1,2,3) with (4,5,6) gives 4 + 10 + 18 = 32. check is not read. A RuntimeException,
     * such as a null other, is rethrown wrapped with a method tag.
     */
    public final float dotProduct(Vector3 other, short check)
    {
        try
        {
            return other.x * x + y * other.y + other.z * z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.aa(" + ')');
        }
    }

    /**
     * length and magnitude both give the Euclidean norm: (3, 4, 0) gives sqrt(9 + 16 + 0) = 5.
     */
    final float length()
    {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }

    final float magnitude()
    {
        return (float)Math.sqrt(x * x + y * y + z * z);
    }

    final float lengthApprox(byte check)
    {
        try
        {
            return (float)Math.sqrt(x * z + x * x + x * x);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.aq(" + ')');
        }
    }

    /**
     * For a non-null vector, returns the same Euclidean norm as length(); check is not read.
     */
    public static float vectorLength(Vector3 vector, byte check)
    {
        if (vector == null)
        {
            return vector.lengthApprox(check);
        }
        try
        {
            return (float)Math.sqrt(vector.x * vector.x + vector.y * vector.y + vector.z * vector.z);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.aq(" + ')');
        }
    }

    /**
     * set goes through assignComponents, while setXyz and setValues write the fields directly.
     */
    public void set(float x, float y, float z)
    {
        assignComponents(this, x, y, z, (byte) -50);
    }

    public void setXyz(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setValues(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Multiplies each component by the reciprocal of the length: (3, 4, 0) gets a factor of about
     * 0.2 and becomes (0.6, 0.8, 0). For a zero vector the factor is Infinity, and every component
     * becomes NaN because 0 times Infinity is NaN. check is not read.
     */
    public final void normalize(int check)
    {
        try
        {
            float length = 1.0F / vectorLength(this, (byte) -28);
            x *= length;
            y *= length;
            z *= length;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.al(" + ')');
        }
    }

    /**
     * normalize(), normalizeSelf and unitize repeat normalize(int) without the wrapping catch.
     */
    public final void normalize()
    {
        float length = 1.0F / vectorLength(this, (byte) -120);
        x *= length;
        y *= length;
        z *= length;
    }

    public final void normalizeSelf()
    {
        float length = 1.0F / vectorLength(this, (byte) -127);
        x *= length;
        y *= length;
        z *= length;
    }

    public final void unitize()
    {
        float length = 1.0F / vectorLength(this, (byte) -3);
        x *= length;
        y *= length;
        z *= length;
    }

    public final void setZero()
    {
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
    }

    /**
     * normalizedCopy also uses this to clear a pooled instance before filling it.
     */
    public final void zeroOut(int check)
    {
        try
        {
            x = 0.0F;
            y = 0.0F;
            z = 0.0F;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.as(" + ')');
        }
    }

    public final void clearComponents()
    {
        x = 0.0F;
        y = 0.0F;
        z = 0.0F;
    }

    /**
     * True only when all three components lie strictly between -9.765625E-4 and 9.765625E-4:
     * (0.0005, -0.0005, 0) passes and (0.001, 0, 0) fails. A NaN component fails, since every
     * comparison with NaN is false.
     */
    public final boolean isNearZero()
    {
        boolean isSmallY;
        boolean isSmallX;
        boolean isSmallZ;
        // isSmallZ holds the combined x and y result here, and isSmallY is reused for the z test.
        isSmallZ = (this.x < 9.765625E-4F && x > -9.765625E-4F);
        isSmallX =y < 9.765625E-4F;
        if (isSmallX && y > -9.765625E-4F)
        {
            isSmallY = true;
        }
        else
        {
            isSmallY = false;
        }
        isSmallZ = isSmallZ & isSmallY;
        isSmallY = z < 9.765625E-4F;
        if (isSmallY && z > -9.765625E-4F)
        {
            isSmallY = true;
        }
        else
        {
            isSmallY = false;
        }
        return isSmallZ & isSmallY;
    }

    /**
     * Same test as isNearZero, but each flag holds its own axis.
     */
    public final boolean isTiny()
    {
        boolean isSmallX;
        boolean isSmallY;
        boolean isSmallZ;
        isSmallX = (this.x < 9.765625E-4F && this.x > -9.765625E-4F);
        isSmallY = y < 9.765625E-4F;
        if (isSmallY && y > -9.765625E-4F)
        {
            isSmallY = true;
        }
        else
        {
            isSmallY = false;
        }
        isSmallX &= isSmallY;
        isSmallZ = z < 9.765625E-4F;
        if (isSmallZ && z > -9.765625E-4F)
        {
            isSmallZ = true;
        }
        else
        {
            isSmallZ = false;
        }
        return isSmallX & isSmallZ;
    }

    /**
     * Same bounds as isNearZero. Once the x or y test passes its upper bound, an check of
     * 1007694475 or more throws IllegalStateException, which is then wrapped.
     */
    public final boolean isNearZeroChecked(int check)
    {
        try
        {
            boolean isSmallX;
            if (x < 9.765625E-4F)
            {
                if (check >= 1007694475)
                {
                    throw new IllegalStateException();
                }
                if (x > -9.765625E-4F)
                {
                    if (check >= 1007694475)
                    {
                        throw new IllegalStateException();
                    }
                    isSmallX = true;
                }
                else
                {
                    isSmallX = false;
                }
            }
            else
            {
                isSmallX = false;
            }
            boolean isSmallY;
            if (y < 9.765625E-4F)
            {
                if (check >= 1007694475)
                {
                    throw new IllegalStateException();
                }
                if (y > -9.765625E-4F)
                {
                    if (check >= 1007694475)
                    {
                        throw new IllegalStateException();
                    }
                    isSmallY = true;
                }
                else
                {
                    isSmallY = false;
                }
            }
            else
            {
                isSmallY = false;
            }
            boolean isSmallZ = z < 9.765625E-4F && z > -9.765625E-4F;
            return isSmallX & isSmallY & isSmallZ;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.af(" + ')');
        }
    }

    /**
     * Adds instead of assigning: (1, 1, 1) with a = 2, b = 0, c = -1 becomes (3, 1, 0). ordinal is
     * not read.
     */
    public final void assignMixed(float a, float b, float c, int ordinal)
    {
        try
        {
            x = x + a;
            this.y += b;
            z = z + c;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ax(" + ')');
        }
    }

    /**
     * Replaces this with this × v. All three results go into locals first, because each formula
     * reads the old x, y and z. (1, 0, 0) × (0, 1, 0) gives (0, 0, 1), and passing this as v gives
     * the zero vector.
     */
    final void crossSet(Vector3 v)
    {
        float resultX = v.z * y - z * v.y;
        float resultY = v.x * z - v.z * x;
        float resultZ = x * v.y - y * v.x;
        assignComponents(this, resultX, resultY, resultZ, (byte) -24);
    }

    /**
     * Multiplies in place, so s = 0 zeroes the vector. scaledCopy calls this after taking its
     * instance.
     */
    final void scale(float s, byte check)
    {
        try
        {
            x = x * s;
            y = y * s;
            z = z * s;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.am(" + ')');
        }
    }

    /**
     * Same product as crossSet.
     */
    final void crossAssign(Vector3 v)
    {
        float resultX = v.z * y - z * v.y;
        float resultY = v.x * z - v.z * x;
        float resultZ = x * v.y - y * v.x;
        assignComponents(this, resultX, resultY, resultZ, (byte) 48);
    }

    public final void translate(float dx, float dy, float dz)
    {
        x = x + dx;
        y = y + dy;
        z = z + dz;
    }

    /**
     * Same product again; a RuntimeException, such as a null other, comes back wrapped with a
     * method tag.
     */
    final void cross(Vector3 other, byte check)
    {
        try
        {
            float resultX = other.z * y - z * other.y;
            float resultY = other.x * z - other.z * x;
            float resultZ = x * other.y - y * other.x;
            assignComponents(this, resultX, resultY, resultZ, (byte) -77);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ai(" + ')');
        }
    }

    /**
     * A null other1 throws NullPointerException here, unwrapped. A null other2 fails inside
     * dotProduct and is wrapped there. dotOf behaves the same way.
     */
    public static final float dot(Vector3 other1, Vector3 other2)
    {
        return other1.dotProduct(other2, (short) -23202);
    }

    /**
     * v may be this, which doubles the vector, because each line reads the field it then writes.
     * salt is not read.
     */
    public final void add(Vector3 v, byte salt)
    {
        try
        {
            x += v.x;
            y += v.y;
            z += v.z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.au(" + ')');
        }
    }

    public final void addVec(Vector3 v)
    {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    public static final float dotOf(Vector3 first, Vector3 other)
    {
        return first.dotProduct(other, (short) -14170);
    }

    /**
     * Same sum as dotProduct without the wrapping catch.
     */
    public final float dotWith(Vector3 other)
    {
        return other.x * x + y * other.y + other.z * z;
    }

    /**
     * v may be this, which leaves a zero vector for finite components.
     */
    public final void subtract(Vector3 v, byte salt)
    {
        try
        {
            x -= v.x;
            y -= v.y;
            z -= v.z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.an(" + ')');
        }
    }

    public final void subtractVec(Vector3 other)
    {
        x -= other.x;
        y -= other.y;
        z -= other.z;
    }

    /**
     * Returns source times factor, and source is not modified. When poolCount * 234126465 is zero,
     * a new copy is allocated. Otherwise 1568129921 is subtracted from poolCount, and the slot the
     * new value indexes is overwritten with source via copyFrom.
     */
    public static final Vector3 scaledCopy(Vector3 source, float factor)
    {
        Vector3 instance;
        synchronized (POOL)
        {
            if (234126465 * poolCount == 0)
                instance = new Vector3(source);
            else
            {
                Vector3.copyFrom(POOL[(poolCount -= 1568129921) * 234126465], source, -1645983469);
                instance = POOL[234126465 * poolCount];
            }
        }
        // Scaling runs after the lock is released; only the pool bookkeeping needs it. The caller
        // owns the result and may hand it back with a returnToPool variant.
        instance.scale(factor, (byte) 0);
        return instance;
    }

    /**
     * Returns source × other in a pooled or new instance and leaves both inputs unchanged. (0, 1,
     * 0) × (0, 0, 1) gives (1, 0, 0). crossInto, crossTemp and crossFrom follow the same steps.
     */
    public static final Vector3 crossOf(Vector3 source, Vector3 other)
    {
        Vector3 pooled;
        synchronized (POOL)
        {
            if (0 == poolCount * 234126465)
                pooled = new Vector3(source);
            else
            {
                Vector3.copyFrom(POOL[(poolCount -= 1568129921) * 234126465], source, -1645983469);
                pooled = POOL[poolCount * 234126465];
            }
        }
        pooled.cross(other, (byte) 6);
        return pooled;
    }

    public static final Vector3 crossInto(Vector3 source, Vector3 other)
    {
        Vector3 pooled;
        synchronized (POOL)
        {
            if (0 == poolCount * 234126465)
                pooled = new Vector3(source);
            else
            {
                Vector3.copyFrom(POOL[(poolCount -= 1568129921) * 234126465], source, -1645983469);
                pooled = POOL[poolCount * 234126465];
            }
        }
        pooled.cross(other, (byte) 6);
        return pooled;
    }

    /**
     * Returns source divided by its length in a pooled or new instance, leaving source unchanged.
     * A zero-length source gives NaN components, as in normalize.
     */
    public static final Vector3 normalizedCopy(Vector3 source)
    {
        Vector3 result;
        synchronized (POOL)
        {
            if (0 == poolCount * 234126465)
                result = new Vector3();
            else
            {
                POOL[(poolCount -= 1568129921) * 234126465].zeroOut(734044691);
                result = POOL[poolCount * 234126465];
            }
        }
        float factor = 1.0F / vectorLength(source, (byte) -56);
        result.x = source.x * factor;
        result.y = factor * source.y;
        result.z = factor * source.z;
        return result;
    }

    /**
     * The components go unchanged to MayaThreadFactory.obtainVector.
     */
    public static Vector3 create(float x, float y, float z)
    {
        return MayaThreadFactory.obtainVector(x, y, z, (byte) 23);
    }

    public static final Vector3 crossTemp(Vector3 source, Vector3 other)
    {
        Vector3 pooled;
        synchronized (POOL)
        {
            if (0 == poolCount * 234126465)
                pooled = new Vector3(source);
            else
            {
                Vector3.copyFrom(POOL[(poolCount -= 1568129921) * 234126465], source, -1645983469);
                pooled = POOL[poolCount * 234126465];
            }
        }
        pooled.cross(other, (byte) 6);
        return pooled;
    }

    public static final Vector3 crossFrom(Vector3 source, Vector3 other)
    {
        Vector3 pooled;
        synchronized (POOL)
        {
            if (0 == poolCount * 234126465)
                pooled = new Vector3(source);
            else
            {
                Vector3.copyFrom(POOL[(poolCount -= 1568129921) * 234126465], source, -1645983469);
                pooled = POOL[poolCount * 234126465];
            }
        }
        pooled.cross(other, (byte) 6);
        return pooled;
    }

    /**
     * Exact float comparison, so 0.0 equals -0.0 and NaN never matches. Once x matches, any
     * check other than 1031758621 throws IllegalStateException, which is then wrapped.
     */
    public boolean equalsVec(Vector3 other, int check)
    {
        try
        {
            if (other.x == x)
            {
                if (check != 1031758621)
                {
                    throw new IllegalStateException();
                }
                if (y == other.y)
                {
                    if (check != 1031758621)
                    {
                        throw new IllegalStateException();
                    }
                    if (other.z == z)
                    {
                        return true;
                    }
                    if (check != 1031758621)
                    {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ar(" + ')');
        }
    }

    /**
     * Exact comparison like equalsVec but without a check argument, so NaN never matches and 0.0
     * equals -0.0. sameValue does the same from a static context.
     */
    public boolean equalsExact(Vector3 other)
    {
        if (other.x == x && y == other.y && other.z == z)
        {
            return true;
        }
        return false;
    }

    /**
     * Writes v in reverse order: (1, 2, 3) gives (3, 2, 1). All three values are read before
     * assignComponents writes, so v may be this, which swaps x and z in place. check is not read.
     */
    public void copyReversed(Vector3 v, int check)
    {
        try
        {
            assignComponents(this, v.z, v.y, v.x, (byte) -22);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ay(" + ')');
        }
    }

    public void setWithFlag(float x, float y, float z, byte check)
    {
        try
        {
            this.x = x;
            this.y = y;
            this.z = z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.aw(" + ')');
        }
    }

    /**
     * Stores this only while poolCount * 234126465 is below the same capacity product that sized
     * POOL; a full pool simply does not keep it. The counter is advanced by 1568129921 before the
     * slot is computed, and the store goes one below the resulting index. Nothing rejects
     * duplicates, so returning one instance twice lets two later takes share it.
     */
    public void returnToPool()
    {
        synchronized (POOL)
        {
            if (234126465 * poolCount < -1471517665 * poolCapacity)
                POOL[234126465 * (poolCount += 1568129921) - 1] = this;
        }
    }

    /**
     * returnToPoolC, returnToPoolB, returnToPoolAgain and recycleStatic follow the same rule as
     * returnToPool.
     */
    public void returnToPoolC()
    {
        synchronized (POOL)
        {
            if (234126465 * poolCount < poolCapacity * -1471517665)
                POOL[(poolCount += 1568129921) * 234126465 - 1] = this;
        }
    }

    /**
     * When the pool has room, check must exceed 1538859016 or IllegalStateException is thrown and
     * wrapped. When the pool is full, no check runs and nothing is stored.
     */
    public void recycle(int check)
    {
        try
        {
            synchronized (POOL)
            {
                if (234126465 * poolCount < -1471517665 * Vector3.poolCapacity)
                {
                    if (check <= 1538859016)
                    {
                        throw new IllegalStateException();
                    }
                    POOL[(Vector3.poolCount += 1568129921) * 234126465 - 1] = this;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ah(" + ')');
        }
    }

    public void returnToPoolB()
    {
        synchronized (POOL)
        {
            if (poolCount * 234126465 < -1471517665 * poolCapacity)
                POOL[234126465 * (poolCount += 1568129921) - 1] = this;
        }
    }

    public void returnToPoolAgain()
    {
        synchronized (POOL)
        {
            if (poolCount * 234126465 < poolCapacity * -1471517665)
                POOL[(poolCount += 1568129921) * 234126465 - 1] = this;
        }
    }

    /**
     * 1970586180 exceeds 1538859016, so the check inside recycle passes, and only a full pool
     * stops the store.
     */
    public void recycleNow()
    {
        recycle(1970586180);
    }

    /**
     * normalize(int) does not read its argument, so this behaves like normalize().
     */
    public void normalizeIt()
    {
        normalize(-1765521610);
    }

    /**
     * Joins the components with ", " using Java float text: (1, 2, 3) gives "1.0, 2.0, 3.0".
     * toString and format produce the same text.
     */
    public String describe()
    {
        String head = "" + x;
        String middle = ", " + y;
        return head + middle + ", " + z;
    }

    public String toString()
    {
        try
        {
            String head = "" + x;
            String middle = ", " + y;
            return head + middle + ", " + z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.toString(" + ')');
        }
    }

    public String format()
    {
        String head = "" + x;
        String middle = ", " + y;
        return head + middle + ", " + z;
    }

    /**
     * Treats the vector as the quaternion (x, y, z, 0) and obtains a quaternion from
     * CacheNode.acquireFromPool given rotation, then negates that one's components. It multiplies
     * the negated quaternion, the vector quaternion and rotation in that order, and writes the
     * result's vector part back. The order matters because quaternion multiplication is not
     * commutative. The three temporaries are released only after the vector part has been copied
     * out. applyMatrix, applyMatrixChecked, transform and transformAlt repeat these steps.
     */
    public static void transformOther(Vector3 vector, Quaternion rotation)
    {
        Quaternion quatPos = Quaternion.obtainFromComponents(vector.x, vector.y, vector.z, 0.0F);
        Quaternion conjugate = CacheNode.acquireFromPool(rotation, (byte) 110);
        conjugate.negateComponents(-1255784437);
        Quaternion result = Quaternion.product(conjugate, quatPos);
        result.multiply(rotation, -966950628);
        assignComponents(vector, result.vectorX, result.vectorY, result.vectorZ, (byte) -113);
        quatPos.release(982835687);
        conjugate.release(982835687);
        result.release(982835687);
    }

    /**
     * Same steps as transformOther, applied to this.
     */
    public final void applyMatrix(Quaternion rotation)
    {
        Quaternion quatPos = Quaternion.obtainFromComponents(x, y, z, 0.0F);
        Quaternion conjugate = CacheNode.acquireFromPool(rotation, (byte) 64);
        conjugate.negateComponents(-736025454);
        Quaternion result = Quaternion.product(conjugate, quatPos);
        result.multiply(rotation, -966950628);
        assignComponents(this, result.vectorX, result.vectorY, result.vectorZ, (byte) 1);
        quatPos.release(982835687);
        conjugate.release(982835687);
        result.release(982835687);
    }

    public final void applyMatrixChecked(Quaternion rotation, int check)
    {
        try
        {
            Quaternion quatPos = Quaternion.obtainFromComponents(x, y, z, 0.0F);
            Quaternion conjugate = CacheNode.acquireFromPool(rotation, (byte) 113);
            conjugate.negateComponents(1622439229);
            Quaternion result = Quaternion.product(conjugate, quatPos);
            result.multiply(rotation, -966950628);
            assignComponents(this, result.vectorX, result.vectorY, result.vectorZ, (byte) -4);
            quatPos.release(982835687);
            conjugate.release(982835687);
            result.release(982835687);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ad(" + ')');
        }
    }

    /**
     * For a non-null vector, writes the fields directly without going through assignComponents.
     */
    public static void assignStatic(Vector3 vector, float x, float y, float z)
    {
        if (vector == null)
        {
            vector.length();
        }

        vector.x = x;
        vector.y = y;
        vector.z = z;
    }

    public static void transform(Vector3 vector, Quaternion rotation)
    {
        Quaternion quatPos = Quaternion.obtainFromComponents(vector.x, vector.y, vector.z, 0.0F);
        Quaternion conjugate = CacheNode.acquireFromPool(rotation, (byte) 39);
        conjugate.negateComponents(1589513006);
        Quaternion result = Quaternion.product(conjugate, quatPos);
        result.multiply(rotation, -966950628);
        assignComponents(vector, result.vectorX, result.vectorY, result.vectorZ, (byte) -22);
        quatPos.release(982835687);
        conjugate.release(982835687);
        result.release(982835687);
    }

    public static void transformAlt(Vector3 vector, Quaternion rotation)
    {
        Quaternion quatPos = Quaternion.obtainFromComponents(vector.x, vector.y, vector.z, 0.0F);
        Quaternion conjugate = CacheNode.acquireFromPool(rotation, (byte) 56);
        conjugate.negateComponents(1624792725);
        Quaternion result = Quaternion.product(conjugate, quatPos);
        result.multiply(rotation, -966950628);
        assignComponents(vector, result.vectorX, result.vectorY, result.vectorZ, (byte) -48);
        quatPos.release(982835687);
        conjugate.release(982835687);
        result.release(982835687);
    }

    /**
     * Central setter for set, crossSet, cross, copyReversed, copyFrom and assign; check is not
     * read. Callers compute their values before calling, which lets crossSet and copyReversed pass
     * values derived from target itself.
     */
    public static void assignComponents(Vector3 target, float x, float y, float z, byte check)
    {
        if (target == null)
        {
            target.setWithFlag(x, x, x, check);
        }

        try
        {
            target.x = x;
            target.y = y;
            target.z = z;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.aw(" + ')');
        }
    }

    public static boolean sameValue(Vector3 first, Vector3 second)
    {
        return second.x == first.x && first.y == second.y && second.z == first.z;
    }

    /**
     * The pooled factories call this to overwrite a recycled instance with their input.
     */
    public static void copyFrom(Vector3 target, Vector3 source, int check)
    {
        if (target == null)
        {
            target.copyReversed(target, check);
        }

        try
        {
            assignComponents(target, source.x, source.y, source.z, (byte) -22);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ay(" + ')');
        }
    }

    /**
     * For a non-null target, adds (dx, dy, dz) in place like translate; ordinal is not read on
     * that path.
     */
    public static void offsetStatic(Vector3 target, float dx, float dy, float dz, int ordinal)
    {
        if (target == null)
        {
            target.assignMixed(dx, dx, dx, ordinal);
            return;
        }

        try
        {
            target.x += dx;
            target.y += dy;
            target.z += dz;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ax(" + ')');
        }
    }

    /**
     * Replaces a shared static, so the change is seen by every user of NameEntry.configArchive.
     */
    public static void setHandler(Archive3 archive, int ordinal)
    {
        try
        {
            NameEntry.configArchive = archive;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ak(" + ')');
        }
    }

    /**
     * Delegates to StreamHelper.createHandle; check is not read, and a RuntimeException comes back
     * wrapped with a method tag.
     */
    public static Handle2 wrapView(Widget2 widget, int check)
    {
        try
        {
            return StreamHelper.createHandle(widget, -1443232041);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.ak(" + ')');
        }
    }

    /**
     * Stores the given vector rather than this, under the same room check as returnToPool.
     */
    public static void recycleStatic(Vector3 vector)
    {
        if (vector == null)
        {
            vector.toString();
        }

        synchronized (POOL)
        {
            if (poolCount * 234126465 < -1471517665 * poolCapacity)
                POOL[(poolCount += 1568129921) * 234126465 - 1] = vector;
        }
    }

    public void assign(Vector3 source)
    {
        assignComponents(this, source.x, source.y, source.z, (byte) -66);
    }

    /**
     * Gets a LogSink from Clock.getWorldMap and resolves the channel for type. It then creates a
     * fresh Coordinate and writes it to that channel along with coord and retry. check is not
     * read, and any RuntimeException along the way comes back wrapped with a method tag.
     */
    static void send(int type, Coordinate coord, boolean retry, int check)
    {
        try
        {
            LogSink sink = Clock.getWorldMap((byte) 1);
            int channel = sink.channel(type, -269924304);
            Coordinate entry = ScriptSlot.createEntry(1174260226);
            sink.write(channel, entry, coord, retry, 773462580);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tu.cr(" + ')');
        }
    }

    public static void commitBuffer(StatBuffer buffer)
    {
        if (buffer == null)
        {
            buffer.commitSoon();
        }
        else
        {
            // A non-null buffer gets commitPending.
            buffer.commitPending(1796003726);
        }
    }

    /**
     * Goes through applyMatrixChecked, so a failure comes back wrapped with that method's tag.
     */
    public void applyTransform(Quaternion rotation)
    {
        applyMatrixChecked(rotation, -1867064929);
    }
}
