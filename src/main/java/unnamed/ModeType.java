/*
 * Three shared ModeType instances return hash through one multiplier from every Indexed getter.
 * Unrelated static helpers sit beside them: a collision-flag test, a z reader, a shallow array
 * copy and a cached loader for FieldVisitor definitions. The loader checks the cache and fills it
 * on a miss while holding the cache's lock.
 */
package unnamed;

import java.util.Arrays;

public class ModeType implements Indexed {
	public static final ModeType ZERO;
	public static final ModeType ONE;
	public static final ModeType TWO;
	public static final int LIMIT = 39;
	static final int BUFFER_LIMIT = 202;
	final int index;
	final int hash;

	@Override
	public int getIndex() {
		return hash * 968075377;
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return hash * 968075377;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ko.ag(" + ')');
		}
	}

	/**
	 * True when the flag test on the plane's collision data at localX, localY equals mask. Passing
	 * mask false therefore asks whether the flag is clear.
	 */
	public static boolean testFlag(CurveHelper collisionMap, int localX, int localY, int plane, int flag, boolean mask) {
		return CollisionMap2.testFlag(collisionMap.collisions[plane], localX, localY, flag) == mask;
	}

	public static int zOf(Position pos) {
		return pos.z * -764828807;
	}

	/**
	 * Returns a new array holding the same element references, or null when objects is null. A
	 * non-null widget is not read.
	 */
	public static Object[] copyArray(Widget2 widget, Object[] objects) {
		if (widget == null) {
			widget.getItemId();
		}

		return null != objects ? Arrays.copyOf(objects, objects.length) : null;
	}

	@Override
	public int getIndexAlt() {
		return hash * 968075377;
	}

	/**
	 * Returns the cached definition for id, or decodes, caches and returns a new one. The lookup
	 * and the insert share one lock on the cache, so two threads cannot both decode and insert the
	 * same id. The check argument is not used.
	 */
	public static FieldVisitor loadDefinition(int id, int check) {
		FieldVisitor result;
		synchronized (FieldVisitor.cache) {
			int marker = 239270537;
			try {
				FieldVisitor definition = (FieldVisitor) FieldVisitor.cache.get(id);
				if (definition != null) {
					if (marker != 239270537) {
						throw new IllegalStateException();
					}
					result = definition;
				} else {
					// Not cached yet: decode it from the archive data and cache it
					byte[] data = ParamBlock.configArchive.loadFile(6, id, 584982574);
					definition = new FieldVisitor();
					// The id is set before decoding. When data is null, the definition keeps its
					// defaults but still goes through postDecode and into the cache.
					definition.id = id * 1219549901;
					if (data != null) {
						if (marker != 239270537) {
							throw new IllegalStateException();
						}
						definition.decode(new ByteBuffer(data), 1347458768);
					}

					definition.postDecode(-2056921320);
					if (definition.needsReset) {
						if (marker != 239270537) {
							throw new IllegalStateException();
						}

						definition.value = 0;
						definition.active = false;
					}

					// put takes the definition first and the id second.
					FieldVisitor.cache.put(definition, id);
					result = definition;
				}
			} catch (RuntimeException exception) {
				throw ErrorHelper.wrapException(exception, "ko.az(" + ')');
			}
		}

		return result;
	}

	@Override
	public int getIndexAlt2() {
		return hash * 968075377;
	}

	static {
		ZERO = new ModeType(0, 0);
		ONE = new ModeType(1, 1);
		TWO = new ModeType(2, 2);
	}

	/**
	 * Each call builds a new array, so a caller may change it without affecting any other caller.
	 * valuesCopy and valuesClone do the same.
	 */
	public static ModeType[] values() {
		return new ModeType[] { ZERO, ONE, TWO };
	}

	public static ModeType[] valuesCopy() {
		return new ModeType[] { ZERO, ONE, TWO };
	}

	public static ModeType[] valuesClone() {
		return new ModeType[] { ZERO, ONE, TWO };
	}

	ModeType(int index, int hash) {
		this.index = index * -494266941;
		this.hash = hash * -1843193711;
	}
}
