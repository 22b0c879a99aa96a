/*
 * Four-float quaternion (vector part plus realPart) with rotation building, Hamilton products,
 * normalization, value equality and hashing, and a shared static pool of spare instances. The
 * obtain* family takes an instance from the pool while holding the pool array's lock, or allocates
 * one when the pool is empty, and resets or fills it before returning it. release, recycle and the
 * returnToPool* methods put an instance back while there is room and otherwise drop it. Many
 * methods compute the same result both with and without a try block that rethrows a
 * RuntimeException through ErrorHelper.wrapException with a label.
 */
package unnamed;

public final class Quaternion {

	// Shared pool of reusable instances; poolSize is kept in an encoded form and decoded by multiplication at each use.
	static final Quaternion[] pool;
	/**
	 * The pool array length and the room check in every push use the same product of this value,
	 * so a push that passes the check stays inside the array.
	 */
	static final int POOL_CAPACITY;
	static int poolSize;
	/**
	 * Vector part of the quaternion; realPart holds the scalar part, so (0, 0, 0, 1) is the
	 * identity.
	 */
	float vectorX;
	float vectorY;
	float vectorZ;
	float realPart;

	
	/**
	 * Returns this instance to the pool through release, passing the one value that release
	 * accepts.
	 */
	public void recycle() {
		release(982835687);

	}
	/**
	 * Scales all four components by 1/sqrt(dot(this, this)) so the length becomes 1. A zero
	 * quaternion gives an infinite scale and all components become NaN.
	 */
	public static void normalizeInPlace(Quaternion quaternion, int check) {
		if(quaternion == null) {
			quaternion.clearToZero(check);
			return;
		}
		try {
			Quaternion self = quaternion;
			float scale = 1.0f / (float)Math.sqrt(self.dot(self, 15154897));
			quaternion.vectorX *= scale;
			quaternion.vectorY *= scale;
			quaternion.vectorZ *= scale;
			quaternion.realPart *= scale;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.au(").append(")").toString());
		}
	}
	/**
	 * Pushes this instance while the pool has room; a full pool leaves it unreferenced here. check
	 * is compared only when there is room, and any value other than the one recycle passes throws
	 * IllegalStateException.
	 */
	public void release(int check) {
		try {
			synchronized (pool) {
				if (poolSize * 770960779 < POOL_CAPACITY * -962038649) {
					if (check != 982835687) {
						throw new IllegalStateException();
					}
					// The count is adjusted before the write, so the new entry lands in the slot
					// just below the new count, the same slot that the obtain methods read after
					// they adjust the count back.
					Quaternion.poolSize -= 1833938397;
					pool[poolSize * 770960779 - 1] = this;
				}
			}
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ae(").append(")").toString());
		}
	}
	
	public static int readIndex(Handle handle) {
		return handle.ae * -1312044201;
	}

	/**
	 * Writes all four components as given, with no normalization; check is not read.
	 */
	void setComponents(float x, float y, float z, float w, short check) {
		try {
			this.vectorX = x;
			this.vectorY = y;
			this.vectorZ = z;
			this.realPart = w;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ah(").append(")").toString());
		}
	}

	/**
	 * Delegates to setAxisAngle with the vector's components as the axis, so the axis must already
	 * be unit length for a unit result.
	 */
	public void setFromAxisAngle(Vector3 locationVector, float angle, byte check) {
		try {
			this.setAxisAngle(locationVector.x, locationVector.y, locationVector.z, angle, -1971598985);
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ay(").append(")").toString());
		}
	}

	/**
	 * Builds the rotation of angle radians about (x, y, z): the vector part is axis * sin(angle/2)
	 * and realPart is cos(angle/2). The result is unit length only if the axis is. Example: axis
	 * (0, 0, 1) and angle π give about (0, 0, 1, 0). check is not read.
	 */
	public void setAxisAngle(float x, float y, float z, float angle, int check) {
		try {
			float sinHalf = (float)Math.sin(0.5f * angle);
			float cosHalf = (float)Math.cos(0.5f * angle);
			this.vectorX = x * sinHalf;
			this.vectorY = sinHalf * y;
			this.vectorZ = z * sinHalf;
			this.realPart = cosHalf;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.as(").append(")").toString());
		}
	}

	/**
	 * Hands out an identity quaternion. The pooled slot is not cleared, so the caller owns the
	 * instance until it is released again; releasing the same instance twice would let two callers
	 * receive it.
	 */
	public static Quaternion obtain() {
		synchronized (pool) {
			if (poolSize * 770960779 == 0) {
				return new Quaternion();
			}
			Quaternion.poolSize -= -1833938397;
			pool[poolSize * 770960779].setIdentity(-1336826940);
			Quaternion tempQuaternion = pool[poolSize * 770960779];
			return tempQuaternion;
		}
	}

	/**
	 * Stores quaternion * this, the same product as multiply.
	 */
	public void multiplyBy(Quaternion quaternion) {
		this.multiply(quaternion, -966950628);
	}
	/**
	 * Same exact field-by-field comparison as equals, taking the receiver as the first argument.
	 */
	public static boolean equalsValue(Quaternion quaternion, Object object) {
		if (quaternion == null) {
			quaternion.returnToPoolAlt();
		}
		if (object instanceof Quaternion) {
			Quaternion quaternion3 = (Quaternion)object;
			// The non-short-circuit & compares all four floats every time; a NaN component makes
			// an instance unequal even to itself.
			if (quaternion.vectorX == quaternion3.vectorX & quaternion.vectorY == quaternion3.vectorY & quaternion3.vectorZ == quaternion.vectorZ & quaternion.realPart == quaternion3.realPart) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets this instance to (0, 0, 0, 1).
	 */
	public void resetIdentity() {
		this.setIdentity(1402681884);
	}

	/**
	 * Like obtain, but fills the instance with the given components instead of the identity.
	 */
	static Quaternion obtainFromComponents(float x, float y, float z, float w) {
		synchronized (pool) {
			if (poolSize * 770960779 == 0) {
				return new Quaternion(x, y, z, w);
			}
			Quaternion.poolSize -= -1833938397;
			pool[poolSize * 770960779].setComponents(x, y, z, w, (short)24876);
			Quaternion tempQuaternion = pool[poolSize * 770960779];
			return tempQuaternion;
		}
	}

	/**
	 * Static form of setFromAxisAngle.
	 */
	public static void setFromAxisAngleStatic(Quaternion quaternion, Vector3 locationVector, float angle) {
		if (quaternion == null) {
			quaternion.returnToPoolAlt();
		}
		quaternion.setAxisAngle(locationVector.x, locationVector.y, locationVector.z, angle, -1621558152);
	}

	/**
	 * Negates only the vector part and leaves realPart, which gives the conjugate; for a unit
	 * quaternion that is the inverse rotation. check is not read.
	 */
	final void negateComponents(int check) {
		try {
			this.vectorX = -this.vectorX;
			this.vectorY = -this.vectorY;
			this.vectorZ = -this.vectorZ;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.al(").append(")").toString());
		}
	}

	/**
	 * Delegates to setAxisAngle.
	 */
	public void setAxisAngleDirect(float x, float y, float z, float angle) {
		this.setAxisAngle(x, y, z, angle, -1532989592);
	}
	/**
	 * Copies all four components from source into target. target and source may be the same instance.
	 */
	public static void copyFrom(Quaternion target, Quaternion source, byte check) {
		if (target == null) {
			target.assignFrom(target, check);
			return;
		}
		try {
			target.vectorX = source.vectorX;
			target.vectorY = source.vectorY;
			target.vectorZ = source.vectorZ;
			target.realPart = source.realPart;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.aw(").append(")").toString());
		}
	}

	/**
	 * Multiplies whatever CacheNode.acquireFromPool returns for left by right through multiply,
	 * which stores right times that instance, and returns it.
	 */
	static final Quaternion product(Quaternion left, Quaternion right) {
		Quaternion result = CacheNode.acquireFromPool(left, (byte)49);
		result.multiply(right, -966950628);
		return result;
	}

	/**
	 * Folds the components with factor 31 in float arithmetic and truncates the sum to int.
	 * Example: the identity gives first = 31, second = 31 * 961 = 29791, and the result is (int)(1
	 * + 29791 * 31) = 923522. hashCode, computeHash and hashValue use the same formula.
	 */
	public static int hashOf(Quaternion quaternion) {
		float first = 1.0f * 31.0f + quaternion.vectorX;
		float second = 31.0f * (quaternion.vectorY + 31.0f * first) + quaternion.vectorZ;
		return (int)(quaternion.realPart + second * 31.0f);
	}
	@Override
	public int hashCode() {
		try {
			float first = 1.0f * 31.0f + this.vectorX;
			float second = 31.0f * (this.vectorY + 31.0f * first) + this.vectorZ;
			return (int)(this.realPart + second * 31.0f);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.hashCode(").append(")").toString());
		}
	}
	@Override
	public boolean equals(Object obj) {
		try {
			if (obj instanceof Quaternion) {
				Quaternion quaternion = (Quaternion)obj;
				if (this.vectorX == quaternion.vectorX & this.vectorY == quaternion.vectorY & quaternion.vectorZ == this.vectorZ & this.realPart == quaternion.realPart) {
					return true;
				}
			}
			return false;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.equals(").append(")").toString());
		}
	}

	/**
	 * A new instance starts as the identity rather than all zeros.
	 */
	Quaternion() {
		this.setIdentity(1402681884);
	}

	/**
	 * Takes the components as given, with no normalization.
	 */
	Quaternion(float x, float y, float z, float w) {
		this.setComponents(x, y, z, w, (short)15753);
	}

	@Override
	public String toString() {
		try {
			return new StringBuilder().append(this.vectorX).append(",").append(this.vectorY).append(",").append(this.vectorZ).append(",").append(this.realPart).toString();
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.toString(").append(")").toString());
		}
	}

	/**
	 * Formats as "x,y,z,w", the same text as toString.
	 */
	public String toText() {
		return new StringBuilder().append(this.vectorX).append(",").append(this.vectorY).append(",").append(this.vectorZ).append(",").append(this.realPart).toString();
	}
	/**
	 * Stores quaternion * this in Hamilton form (the cross terms are quaternion's vector part
	 * crossed with this one), so under q v q⁻¹ the old rotation applies first and the argument's
	 * after it. All four results are computed from the old values before setComponents writes any,
	 * so passing this as the argument is allowed. check is not read.
	 */
	public final void multiply(Quaternion quaternion, int check) {
		try {
			this.setComponents(
					this.vectorZ * quaternion.vectorY
							+ (quaternion.vectorX * this.realPart
									+ this.vectorX * quaternion.realPart) - this.vectorY
									* quaternion.vectorZ,
					this.vectorX
							* quaternion.vectorZ
							+ (quaternion.vectorY
									* this.realPart
									+ (quaternion.realPart
									* this.vectorY - this.vectorZ
									* quaternion.vectorX)),
					this.vectorZ * quaternion.realPart + quaternion.vectorX * this.vectorY
							- this.vectorX * quaternion.vectorY + this.realPart * quaternion.vectorZ,
					quaternion.realPart
							* this.realPart - this.vectorX * quaternion.vectorX
							- this.vectorY * quaternion.vectorY - this.vectorZ
							* quaternion.vectorZ, (short)11229);
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.an(").append(")").toString());
		}
	}

	/**
	 * Same exact comparison as equals, without the wrapping try block.
	 */
	public boolean isEqualTo(Object obj) {
		if (obj instanceof Quaternion) {
			Quaternion quaternion = (Quaternion)obj;
			if (this.vectorX == quaternion.vectorX & this.vectorY == quaternion.vectorY & quaternion.vectorZ == this.vectorZ & this.realPart == quaternion.realPart) {
				return true;
			}
		}
		return false;
	}

	public boolean matchesExactly(Object obj) {
		if (obj instanceof Quaternion) {
			Quaternion quaternion = (Quaternion)obj;
			if (this.vectorX == quaternion.vectorX & this.vectorY == quaternion.vectorY & quaternion.vectorZ == this.vectorZ & this.realPart == quaternion.realPart) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets to the identity (0, 0, 0, 1); check is not read.
	 */
	final void setIdentity(int check) {
		try {
			this.vectorZ = 0.0f;
			this.vectorY = 0.0f;
			this.vectorX = 0.0f;
			this.realPart = 1.0f;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.af(").append(")").toString());
		}
	}

	
	public int computeHash() {
		float first = 1.0f * 31.0f + this.vectorX;
		float second = 31.0f * (this.vectorY + 31.0f * first) + this.vectorZ;
		return (int)(this.realPart + second * 31.0f);
	}
	/**
	 * Same steps as product and multiplyNew.
	 */
	static final Quaternion multiplyCopy(Quaternion left, Quaternion right) {
		Quaternion result = CacheNode.acquireFromPool(left, (byte)37);
		result.multiply(right, -966950628);
		return result;
	}

	/**
	 * Like obtain, but its empty test uses a different multiplier on poolSize from the one used
	 * for the slot index.
	 */
	public static Quaternion obtainIdentity() {
		synchronized (pool) {
			if (-301216645 * poolSize == 0) {
				return new Quaternion();
			}
			Quaternion.poolSize -= -1833938397;
			pool[Quaternion.poolSize * 770960779].setIdentity(586512194);
			Quaternion identity = pool[poolSize * 770960779];
			return identity;
		}
	}
	public int hashValue() {
		float first = 1.0f * 31.0f + this.vectorX;
		float second = 31.0f * (this.vectorY + 31.0f * first) + this.vectorZ;
		return (int)(this.realPart + second * 31.0f);
	}

	/**
	 * Like obtain, but copies source into the pooled instance, or builds a new instance from
	 * source when the pool is empty.
	 */
	static Quaternion obtainCopy(Quaternion source) {
		synchronized (pool) {
			if (770960779 * poolSize == 0) {
				return new Quaternion(source);
			}
			Quaternion.poolSize -= -1833938397;
			Quaternion.copyFrom(pool[poolSize * 770960779], source, (byte)-6);
			Quaternion tempQuaternion = pool[770960779 * poolSize];
			return tempQuaternion;
		}
	}

	/**
	 * With the same instance on both sides this is the squared length, which normalize relies on.
	 * check is not read.
	 */
	final float dot(Quaternion quaternion, int check) {
		try {
			return this.vectorX * quaternion.vectorX + quaternion.vectorY * this.vectorY + quaternion.vectorZ * this.vectorZ + this.realPart * quaternion.realPart;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ax(").append(")").toString());
		}
	}
	/**
	 * Copy constructor; the other instance is left unchanged.
	 */
	Quaternion(Quaternion quaternion) {
		Quaternion.copyFrom(this, quaternion, (byte)-2);
	}

	/**
	 * Same steps as obtainCopy and obtainClone.
	 */
	static Quaternion copyFromPool(Quaternion source) {
		synchronized (pool) {
			if (770960779 * poolSize == 0) {
				return new Quaternion(source);
			}
			Quaternion.poolSize -= -1833938397;
			Quaternion.copyFrom(pool[poolSize * 770960779], source, (byte)-59);
			Quaternion tempQuaternion = pool[770960779 * poolSize];
			return tempQuaternion;
		}
	}
	static Quaternion obtainClone(Quaternion source) {
		synchronized (pool) {
			if (770960779 * poolSize == 0) {
				return new Quaternion(source);
			}
			Quaternion.poolSize -= -1833938397;
			Quaternion.copyFrom(pool[poolSize * 770960779], source, (byte)-109);
			Quaternion tempQuaternion = pool[770960779 * poolSize];
			return tempQuaternion;
		}
	}
	void assignComponents(float x, float y, float z, float w) {
		this.vectorX = x;
		this.vectorY = y;
		this.vectorZ = z;
		this.realPart = w;
	}

	/**
	 * Same push as release without the check value, so it never throws IllegalStateException;
	 * returnToPoolAlt and returnToPoolRaw do the same.
	 */
	public void returnToPool() {
		synchronized (pool) {
			if (Quaternion.poolSize * 770960779 < POOL_CAPACITY * -962038649) {
				Quaternion.poolSize -= 1833938397;
				pool[poolSize * 770960779 - 1] = this;
			}
		}
	}
	public void returnToPoolAlt() {
		synchronized (pool) {
			if (Quaternion.poolSize * 770960779 < POOL_CAPACITY * -962038649) {
				Quaternion.poolSize -= 1833938397;
				pool[poolSize * 770960779 - 1] = this;
			}
		}
	}
	public void returnToPoolRaw() {
		synchronized (pool) {
			if (Quaternion.poolSize * 770960779 < POOL_CAPACITY * -962038649) {
				Quaternion.poolSize -= 1833938397;
				pool[poolSize * 770960779 - 1] = this;
			}
		}
	}
	public void setFromVector(Vector3 vector, float angle) {
		this.setAxisAngle(vector.x, vector.y, vector.z, angle, -1531972099);
	}
	/**
	 * Same formula as setAxisAngle, without the wrapping try block.
	 */
	public void setAxisAngleRaw(float x, float y, float z, float angle) {
		float sinHalf = (float)Math.sin(0.5f * angle);
		float cosHalf = (float)Math.cos(0.5f * angle);
		this.vectorX = x * sinHalf;
		this.vectorY = sinHalf * y;
		this.vectorZ = z * sinHalf;
		this.realPart = cosHalf;
	}
	/**
	 * Static form of the conjugate: negates the vector part and keeps realPart.
	 */
	public static void negate(Quaternion quaternion) {
		quaternion.vectorX = -quaternion.vectorX;
		quaternion.vectorY = -quaternion.vectorY;
		quaternion.vectorZ = -quaternion.vectorZ;
	}

	/**
	 * Same half-angle formula as setAxisAngle.
	 */
	public void setRotation(float x, float y, float z, float angle) {
		float sinHalf = (float)Math.sin(0.5f * angle);
		float cosHalf = (float)Math.cos(0.5f * angle);
		this.vectorX = x * sinHalf;
		this.vectorY = sinHalf * y;
		this.vectorZ = z * sinHalf;
		this.realPart = cosHalf;
	}
	/**
	 * Starts from yaw about the Y axis, then multiplies in pitch about X and roll about Z. Because
	 * multiply stores argument * this, the result is roll * pitch * yaw: yaw is applied first,
	 * then pitch, then roll.
	 */
	public void setEulerAngles(float yaw, float pitch, float roll) {
		this.setAxisAngle(0.0f, 1.0f, 0.0f, yaw, -1711601128);
		// One temporary serves both axis rotations; it is reset by setAxisAngle before each use,
		// so its starting value does not matter.
		Quaternion temp = ValueComparator.obtainFromPool((byte)123);
		temp.setAxisAngle(1.0f, 0.0f, 0.0f, pitch, -2028220484);
		this.multiply(temp, -966950628);
		temp.setAxisAngle(0.0f, 0.0f, 1.0f, roll, -1573252868);
		this.multiply(temp, -966950628);
		// The temporary goes back into this class's pool and must not be used after this line.
		temp.release(982835687);
	}

	final void resetToIdentity() {
		this.vectorZ = 0.0f;
		this.vectorY = 0.0f;
		this.vectorX = 0.0f;
		this.realPart = 1.0f;
	}
	static final Quaternion multiplyNew(Quaternion left, Quaternion right) {
		Quaternion result = CacheNode.acquireFromPool(left, (byte)96);
		result.multiply(right, -966950628);
		return result;
	}
	/**
	 * Example: (0, 0, 3, 4) has dot 25, so scale = 1/5 and the result is (0, 0, 0.6, 0.8).
	 * normalizeCopy and normalizeSelf do the same in place.
	 */
	public final void normalize() {
		Quaternion self = this;
		float scale = 1.0f / (float)Math.sqrt(self.dot(self, -1090438496));
		this.vectorX *= scale;
		this.vectorY *= scale;
		this.vectorZ *= scale;
		this.realPart *= scale;
	}
	/**
	 * Returns whatever ValueComparator.obtainFromPool gives for this argument.
	 */
	public static Quaternion newIdentity() {
		return ValueComparator.obtainFromPool((byte)112);
	}
	
	/**
	 * Delegates to setEulerStatic, which applies the same yaw, pitch, roll order as
	 * setEulerAngles.
	 */
	public void rotateEuler(float yaw, float pitch, float roll) {
		setEulerStatic(this, yaw, pitch, roll, -441697260);
	}
	final void negateSelf() {
		this.vectorX = -this.vectorX;
		this.vectorY = -this.vectorY;
		this.vectorZ = -this.vectorZ;
	}
	public final void normalizeCopy() {
		Quaternion self = this;
		float scale = 1.0f / (float)Math.sqrt(self.dot(self, -801694886));
		this.vectorX *= scale;
		this.vectorY *= scale;
		this.vectorZ *= scale;
		this.realPart *= scale;
	}

	public void setAxisFromVector(Vector3 vector, float angle) {
		this.setAxisAngle(vector.x, vector.y, vector.z, angle, -1759482080);
	}
	/**
	 * Same steps as setEulerAngles applied to the given instance, with the wrapping try block.
	 */
	public static void setEulerStatic(Quaternion quaternion, float yaw, float pitch, float roll, int check) {
		if (quaternion == null) {
			quaternion.setEulerRaw(yaw, yaw, yaw, check);
		}
		try {
			quaternion.setAxisAngle(0.0f, 1.0f, 0.0f, yaw, -1532989592);
			Quaternion temp = ValueComparator.obtainFromPool((byte)112);
			temp.setAxisAngle(1.0f, 0.0f, 0.0f, pitch, -1892455414);
			quaternion.multiply(temp, -966950628);
			temp.setAxisAngle(0.0f, 0.0f, 1.0f, roll, -1673281504);
			quaternion.multiply(temp, -966950628);
			temp.release(982835687);
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ar(").append(")").toString());
		}
	}

	
	public final void normalizeSelf() {
		Quaternion self = this;
		float scale = 1.0f / (float)Math.sqrt(self.dot(self, -1707463527));
		this.vectorX *= scale;
		this.vectorY *= scale;
		this.vectorZ *= scale;
		this.realPart *= scale;
	}
	/**
	 * Four-component dot product; with the same instance on both sides it is the squared length.
	 */
	final float dotProduct(Quaternion quaternion) {
		return this.vectorX * quaternion.vectorX + quaternion.vectorY * this.vectorY + quaternion.vectorZ * this.vectorZ + this.realPart * quaternion.realPart;
	}

	/**
	 * Stores multiplier * product into product. setComponents receives all four values before any
	 * field changes, so passing the same instance twice squares it correctly.
	 */
	public static void multiplyInPlace(Quaternion product, Quaternion multiplier) {
		product.setComponents(
				product.vectorZ * multiplier.vectorY
						+ (multiplier.vectorX * product.realPart
								+ product.vectorX * multiplier.realPart) - product.vectorY
								* multiplier.vectorZ,
				product.vectorX
						* multiplier.vectorZ
						+ (multiplier.vectorY
								* product.realPart
								+ (multiplier.realPart
								* product.vectorY - product.vectorZ
								* multiplier.vectorX)),
				product.vectorZ * multiplier.realPart + multiplier.vectorX * product.vectorY - product.vectorX * multiplier.vectorY + product.realPart
						* multiplier.vectorZ, multiplier.realPart
						* product.realPart - product.vectorX * multiplier.vectorX
						- product.vectorY * multiplier.vectorY - product.vectorZ
						* multiplier.vectorZ, (short)14839);
	}
	final float dotProductAlt(Quaternion quaternion) {
		return this.vectorX * quaternion.vectorX + quaternion.vectorY * this.vectorY + quaternion.vectorZ * this.vectorZ + this.realPart * quaternion.realPart;
	}
	/**
	 * Same product as multiply, with no wrapping try block.
	 */
	public final void multiplyFrom(Quaternion multiplier) {
		this.setComponents(this.vectorZ * multiplier.vectorY + (multiplier.vectorX * this.realPart + this.vectorX * multiplier.realPart) - this.vectorY * multiplier.vectorZ, this.vectorX * multiplier.vectorZ + (multiplier.vectorY * this.realPart + (multiplier.realPart * this.vectorY - this.vectorZ * multiplier.vectorX)), this.vectorZ * multiplier.realPart + multiplier.vectorX * this.vectorY - this.vectorX * multiplier.vectorY + this.realPart * multiplier.vectorZ, multiplier.realPart * this.realPart - this.vectorX * multiplier.vectorX - this.vectorY * multiplier.vectorY - this.vectorZ * multiplier.vectorZ, (short)-27521);
	}
	/**
	 * Formats as "x,y,z,w", like toString.
	 */
	public static String formatValues(Quaternion q) {
		if (q == null) {
			q.normalize();
		}
		return new StringBuilder().append(q.vectorX)
				.append(",").append(q.vectorY)
				.append(",").append(q.vectorZ)
				.append(",").append(q.realPart)
				.toString();
	}

	/**
	 * Copies all four components; the order of the writes does not matter, since reading source
	 * before any write makes passing this as source harmless.
	 */
	void assignFrom(Quaternion source, byte check) {
		try {
			this.vectorX = source.vectorX;
			this.vectorZ = source.vectorZ;
			this.realPart = source.realPart;
			this.vectorY = source.vectorY;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.aw(").append(")").toString());
		}
	}

	/**
	 * Same yaw, pitch, roll composition as setEulerAngles; check is not read.
	 */
	public void setEulerRaw(float yaw, float pitch, float roll, int check) {
		try {
			this.setAxisAngle(0.0f, 1.0f, 0.0f, yaw, -1532989592);
			Quaternion temp = ValueComparator.obtainFromPool((byte)112);
			temp.setAxisAngle(1.0f, 0.0f, 0.0f, pitch, -1892455414);
			this.multiply(temp, -966950628);
			temp.setAxisAngle(0.0f, 0.0f, 1.0f, roll, -1673281504);
			this.multiply(temp, -966950628);
			temp.release(982835687);
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.ar(").append(")").toString());
		}
	}
	

	
	/**
	 * Sets the vector part to zero and realPart to 1, so the result is the identity, the same as
	 * setIdentity.
	 */
	public final void clearToZero(int check) {
		try {
			this.vectorX = 0.0f;
			this.vectorY = 0.0f;
			this.vectorZ = 0.0f;
			this.realPart = 1.0f;
			return;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("uz.af(").append(")").toString());
		}
	}
	static final int SMALL_PRIME = 0xB;
	static final int MEDIUM_PRIME = 0x9;
	static {
		// Constructing an instance here is safe before the pool exists, because the constructor
		// calls only setIdentity.
		new Quaternion();
		poolSize = 0;
		POOL_CAPACITY = 1038160752;
		// The array starts with all slots null and poolSize starts at 0, so the first obtain calls
		// allocate new instances until a release fills a slot.
		pool = new Quaternion[POOL_CAPACITY * -962038649];
	}

}
