/*
 * Holds a rotation, translation and scale triple, and recycles instances through a static array
 * pool that every pool method guards by synchronizing on that array. obtain pops the instance at
 * the top of the pool and resets it to identity, or builds a fresh one when the pool reads empty.
 * release and the recycle methods push an instance back only while the pool is below its bound.
 * The equality and hash methods all combine the three components in rotation, translation, scale
 * order. A separate static helper joins the strings held in an array buffer with a delimiter.
 */
package unnamed;

public class ModelTransform {

	public Quaternion rotation = new Quaternion();
	public Vector3 translation;
	public Vector3 scale;
	/**
	 * Read only through the products used in obtain and release; callers outside the synchronized
	 * pool blocks should not touch it.
	 */
	static int poolSize;
	// Shared pool of recycled instances.
	static final ModelTransform[] pool;
	/**
	 * Only releaseSelf checks against this bound. release, recycleSelf, recycleInstance and
	 * recycleInstanceAlt compare against poolCapacity instead.
	 */
	static final int PoolLimit = 251;
	static final int poolCapacity;


	static {
		poolSize = 0;
		poolCapacity = -762358576;
		pool = new ModelTransform[-762358576 * 398936965];
	}

	/**
	 * rotation gets its value from the field initializer and translation from Vector3's
	 * no-argument constructor. Scale starts at one on every axis, the same value resetState
	 * writes.
	 */
	ModelTransform() {
		translation = new Vector3();
		scale = new Vector3(1.0f, 1.0f, 1.0f);
	}

	public static ModelTransform acquireDefault() {
		return CacheResource.acquireFromPool((byte)7);
	}

	/**
	 * Puts the instance back to identity rotation, zero translation and unit scale. check is
	 * unused. obtain calls this so a reused instance carries nothing from its last use.
	 */
	void resetState(int check) {
		try {
			rotation.setIdentity(177790261);
			translation.zeroOut(734044691);
			scale.x = 1.0f;
			scale.y = 1.0f;
			scale.z = 1.0f;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.az(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			// Produces "[" then rotation, "|", translation, "|", scale, then "]", using each
			// component's own toString.
			return "[" + rotation.toString() + "|" + translation.toString() + "|" + scale.toString() + "]";
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.toString(" + ')');
		}
	}

	/**
	 * This is the static twin of hashCode and uses the usual 31-based combination, starting from
	 * 31*1 + r. With component hashes r, t and s the result is 31*(31*(31 + r) + t) + s, and any
	 * int overflow wraps silently.
	 */
	public static int hashOf(final ModelTransform modelTransform) {
		final int n = 1;
		final int defaultValue2 = 31;
		int hash = defaultValue2 * n + modelTransform.rotation.hashCode();
		hash = defaultValue2 * hash + modelTransform.translation.hashCode();
		hash = defaultValue2 * hash + modelTransform.scale.hashCode();
		return hash;
	}

	@Override
	public int hashCode() {
		try {
			final int n = 1;
			final int defaultValue = 31;
			int hash = defaultValue * n + this.rotation.hashCode();
			hash = defaultValue * hash + this.translation.hashCode();
			hash = defaultValue * hash + this.scale.hashCode();
			return hash;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.hashCode(" + ')');
		}
	}

	/**
	 * The check passed here is -120, which is below 17, so release never throws on this path and
	 * simply stores the instance while there is room.
	 */
	public void recycle() {
		release(this, (byte) -120);
	}

	public String describe() {
		return "[" + rotation.toString() + "|" + translation.toString() + "|" + scale.toString() + "]";
	}

	@Override
	public boolean equals(Object o) {
		try {
			if (null == o) {
				return false;
			}
			if (this == o) {
				return true;
			}
			if (o instanceof ModelTransform) {
				final ModelTransform other = (ModelTransform)o;
				// rotation is compared with equals, while translation and scale go through
				// equalsVec. All three must match for the result to be true.
				return this.rotation.equals(other.rotation) && this.translation.equalsVec(other.translation, 1031758621) && this.scale.equalsVec(other.scale, 1031758621);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.equals(" + ')');
		}
	}

	/**
	 * A static form of equals, with a acting as the receiver. b may be any object: null gives
	 * false, the same reference gives true, and any type other than ModelTransform gives false.
	 */
	public static boolean equalsStatic(final ModelTransform a, final Object b) {
		if (a == null) {
			a.recycleInstanceAlt();
		}
		boolean result = false;
		if (null == b) {
			result = false;
		}
		else if (a == b) {
			result = true;
		}
		else if (b instanceof ModelTransform) {
			final ModelTransform other = (ModelTransform)b;
			return a.rotation.equals(other.rotation) && a.translation.equalsVec(other.translation, 1031758621) && a.scale.equalsVec(other.scale, 1031758621);
		}
		return result;
	}

	/**
	 * Performs the same reset as resetState, but without the exception wrapping.
	 */
	void clearToIdentity() {
		rotation.setIdentity(1713616613);
		translation.zeroOut(734044691);
		scale.x = 1.0f;
		scale.y = 1.0f;
		scale.z = 1.0f;
	}

	/**
	 * Runs the same comparison as equals, but runtime failures are not rewrapped.
	 */
	public boolean matchesObject(Object o) { // duplicate
		boolean result = false;
		if (null == o) {
			result = false;
		}
		else if (this == o) {
			result = true;
		}
		else if (o instanceof ModelTransform) {
			final ModelTransform other = (ModelTransform)o;
			return this.rotation.equals(other.rotation) && this.translation.equalsVec(other.translation, 1031758621) && this.scale.equalsVec(other.scale, 1031758621);
		}
		return result;
	}

	public boolean matchesObjectAlt(Object o) { // duplicate
		boolean result = false;
		if (null == o) {
			result = false;
		}
		else if (this == o) {
			result = true;
		}
		else if (o instanceof ModelTransform) {
			final ModelTransform other = (ModelTransform)o;
			return this.rotation.equals(other.rotation) && this.translation.equalsVec(other.translation, 1031758621) && this.scale.equalsVec(other.scale, 1031758621);
		}
		return result;
	}

	/**
	 * Uses the same 31-based scheme as hashCode, so it returns the same value for the same state.
	 */
	public int hashCodeAlt() { // duplicate
		final int n = 1;
		final int defaultValue = 31;
		int hash = defaultValue * n + this.rotation.hashCode();
		hash = defaultValue * hash + this.translation.hashCode();
		hash = defaultValue * hash + this.scale.hashCode();
		return hash;
	}

	/**
	 * poolSize is lowered before the slot is read, so the instance handed out is the one most
	 * recently pushed. A fresh instance skips resetState because its constructor already sets the
	 * same defaults.
	 */
	public static ModelTransform obtain() {
		synchronized (pool) {
			if (poolSize * -1130352875 == 0) {
				return new ModelTransform();
			}
			ModelTransform.poolSize -= -957110211;
			ModelTransform.pool[-1130352875 * ModelTransform.poolSize].resetState(687398873);
			return ModelTransform.pool[-1130352875 * ModelTransform.poolSize];
		}
	}

	public static ModelTransform obtainFromPool() {
		synchronized (pool) {
			if (poolSize * 1481373103 == 0) {
				return new ModelTransform();
			}
			ModelTransform.poolSize -= 855313655;
			ModelTransform.pool[1830691190 * ModelTransform.poolSize].resetState(960792618);
			return ModelTransform.pool[-165419227 * ModelTransform.poolSize];
		}
	}

	/**
	 * Pushes onto the pool only while it is below capacity; once full, the instance is simply not
	 * kept. When there is room, a check of 17 or more throws instead of storing.
	 */
	public static void release(final ModelTransform modelTransform, final byte check) {
		if (modelTransform == null) {
			modelTransform.releaseSelf(check);
		}
		else {
			try {
				synchronized (pool) {
					// The pool bound is checked before the check argument, so a full pool quietly
					// drops the instance even when check is 17 or more.
					if (-1130352875 * poolSize < 398936965 * poolCapacity) {
						if (check >= 17) {
							throw new IllegalStateException();
						}
						// The compound assignment updates poolSize first. The slot is the updated
						// scaled count minus one, which is the position obtain reads next.
						pool[(poolSize -= 957110211) * -1130352875 - 1] = modelTransform;
					}
				}
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "ul.ag(" + ')');
			}
		}
	}

	/**
	 * Pushes with the same bound and slot arithmetic as release, but with no check argument and no
	 * wrapping.
	 */
	public void recycleSelf() {
		synchronized (pool) {
			if (-1130352875 * poolSize < 398936965 * poolCapacity) {
				pool[(poolSize -= 957110211) * -1130352875 - 1] = this;
			}
		}
	}

	/**
	 * This hash uses different multipliers from the 31-based scheme, so its result need not equal
	 * hashCode for the same instance.
	 */
	public static int hashCodeStatic(final ModelTransform a) {
		if (a == null) {
			a.describe();
		}
		final int n = -251458497;
		final int defaultValue = 1;
		int initialValue = n * defaultValue + a.rotation.hashCode();
		initialValue = 297594300 * initialValue + a.translation.hashCode();
		initialValue = 1476114331 * initialValue + a.scale.hashCode();
		return initialValue;
	}

	public void recycleInstance() {
		synchronized (pool) {
			if (-1130352875 * poolSize < 398936965 * poolCapacity) {
				pool[(poolSize -= 957110211) * -1130352875 - 1] = this;
			}
		}
	}

	public void recycleInstanceAlt() { // duplicate
		synchronized (pool) {
			if (-1130352875 * poolSize < 398936965 * poolCapacity) {
				pool[(poolSize -= 957110211) * -1130352875 - 1] = this;
			}
		}
	}

	/**
	 * The buffer must pass the STRING-kind state check before anything is read. A count of 0
	 * returns the empty string and a count of 1 returns the element itself. Larger counts are
	 * presized exactly, so three elements "ab", "c", "def" with ", " need 2*2 + 6 = 10 chars,
	 * giving "ab, c, def". A null element, or a null delimiter when there are two or more
	 * elements, throws, and the exception is rewrapped.
	 */
	public static String joinStrings(IntLongObjArray arrayBuffer, String delimiter, int check) {
		try {
			StateValidator.checkState(arrayBuffer, ArrayKind.STRING, false, (byte)0);
			final int count = arrayBuffer.getSize(-233872434);
			final String[] strings = (String[])arrayBuffer.getObjData((short)32726);
			if (0 == count) {
				if (check == 1306477492) {
					throw new IllegalStateException();
				}
				return "";
			}
			else if (1 == count) {
				return strings[0];
			}
			else {
				final int delimLen = delimiter.length();
				int totalLen = delimLen * (count - 1);
				for (int i = 0; i < count; ++i) {
					if (check == 1306477492) {
						throw new IllegalStateException();
					}
					totalLen += strings[i].length();
				}
				final char[] chars = new char[totalLen];
				int offset = 0;
				for (int j = 0; j < count; ++j) {
					if (check == 1306477492) {
						throw new IllegalStateException();
					}
					// The delimiter is written before every element except the first, so none
					// appears at either end.
					if (j > 0) {
						if (check == 1306477492) {
							throw new IllegalStateException();
						}
						delimiter.getChars(0, delimLen, chars, offset);
						offset += delimLen;
					}
					strings[j].getChars(0, strings[j].length(), chars, offset);
					offset += strings[j].length();
				}
				return new String(chars);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.aq(" + ')');
		}
	}

	public String describeAlt() { // duplicate
		return "[" + rotation.toString() + "|" + translation.toString() + "|" + scale.toString() + "]";
	}

	/**
	 * An instance form of release that checks against PoolLimit rather than poolCapacity.
	 */
	public void releaseSelf(final byte check) {
		try {
			synchronized (pool) {
				if (-1130352875 * poolSize < PoolLimit * 398936965) {
					if (check >= 17) {
						throw new IllegalStateException();
					}
					pool[(poolSize -= 957110211) * -1130352875 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ul.ag(" + ')');
		}
	}

	/**Resets the data held in ModelTransform.
	 * @param modelTransform ModelTransform holds data about desired model modifications.*/
	public static void resetScale(ModelTransform modelTransform) {
		// Despite its name, this resets rotation and translation as well as scale, exactly as
		// clearToIdentity does for the given instance.
		modelTransform.rotation.setIdentity(-699538540);
		modelTransform.translation.zeroOut(734044691);
		modelTransform.scale.x = 1.0F;
		modelTransform.scale.y = 1.0F;
		modelTransform.scale.z = 1.0F;
	}
}
