/*
 * Builds a map object from two corner Coordinates, an id and a resolved ValidatedField, and sizes
 * it from the map icon bitmap looked up by that id. The constructor stores the bitmap width and
 * height, and the getters return them. Each field is stored multiplied by a fixed constant and
 * read back multiplied by another.
 */
package unnamed;

public class BoundedArea extends WorldMapObject {

	static final int MAX_LEVEL = 105;

	/**
	 * Secondary dimension taken from the definition's bitmap.
	 */
	final int sizeOffset;

	/**
	 * Primary dimension taken from the definition's bitmap.
	 */
	final int heightValue;

	static String label;

	/**
	 * The identifier passed to the constructor.
	 */
	final int level;

	/**
	 * The resolved definition.
	 */
	final ValidatedField owner;

	/**
	 * Returns the same value as getSizeX and getFootprint, all derived from heightValue.
	 */
	@Override
	int getFlags() {
		return -1060847225 * this.heightValue;
	}

	/**
	 * Returns the stored identifier.
	 */
	@Override
	public int getInfoId(int guard) {
		try {
			return this.level * 698419181;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "he.ag("
					+ ')');
		}
	}

	/**
	 * Returns the resolved definition.
	 */
	@Override
	ValidatedField getDefinition(int guard) {
		try {
			return this.owner;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "he.az("
					+ ')');
		}
	}

	@Override
	int getSizeX(int guard) {
		try {
			return -1060847225 * this.heightValue;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "he.av("
					+ ')');
		}
	}

	BoundedArea(Coordinate start, Coordinate end, int id, ValidatedField owner) {
		super(start, end);
		// Must be assigned before the bitmap lookup, because getInfoId reads this field.
		this.level = 1113877989 * id;
		this.owner = owner;
		Bitmap bitmap = Trig.getCachedPc(this.getInfoId(-879858868), -771124990).resolveMapIcon(false, -1933745851);
		// With no icon bitmap, both dimensions are zero, so getSizeX and getSizeY return 0.
		if (bitmap != null) {
			this.heightValue = -990038985 * bitmap.width;
			this.sizeOffset = -368856347 * bitmap.height;
		} else {
			this.heightValue = 0;
			this.sizeOffset = 0;
		}

	}

	@Override
	public int getPlane() {
		return this.level * 698419181;
	}

	@Override
	int getFootprint() {
		return -1060847225 * this.heightValue;
	}

	@Override
	ValidatedField getDefinitionAlt() {
		return this.owner;
	}

	@Override
	int getSizeY(int guard) {
		try {
			return this.sizeOffset * 430291693;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "he.ae("
					+ ')');
		}
	}

	@Override
	ValidatedField getObjectDef() {
		return this.owner;
	}

	/**
	 * Returns the same value as getSizeY, derived from sizeOffset.
	 */
	@Override
	int getDirection() {
		return this.sizeOffset * 430291693;
	}

	@Override
	ValidatedField getModelDef() {
		return this.owner;
	}

	/**
	 * Returns the same value as getPlane and getInfoId, derived from level.
	 */
	@Override
	public int getOrientation() {
		return this.level * 698419181;
	}

	static Object lookupObject(int id, int guard) {
		try {
			// An id of -1 gives null, or throws when the guard is at or below the threshold; any
			// other id is resolved through StatusCode.findByCode and SinTable.lookup.
			if (id == -1) {
				if (guard <= -564801051) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return SinTable.lookup((ArrayKind) StatusCode.findByCode(ArrayKind.forId(690463061), id, -386302886), -776631127);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "he.cg("
					+ ')');
		}
	}
}
