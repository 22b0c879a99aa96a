package unnamed;

public class EntityDrawHelper {

	EntityDrawHelper() throws Throwable {
		throw new Error();
	}

	/**
	 * Sorts entity contents from x up to y according to kind: ints, longs or objects. A null entity, or
	 * one of size 1 or less, is left as it is. Runtime errors are rethrown through ErrorWrapper.
	 */
	public static void drawEntity(IntLongObjArray entity, int x, int y, int check) {
		try {
			if (entity != null) {
				if (check <= 1440158926) {
					throw new IllegalStateException();
				}
				if (entity.getSize(499823193) > 1) {
					StateValidator.checkState(entity, null, true, (byte) 0);
					if (ArrayKind.INT == entity.kind) {
						ArrayUtil2.sortIntRange(entity.getIntDataChecked(-509740507), entity.getSize(1799195828), x, y);
					} else if (ArrayKind.LONG == entity.kind) {
						if (check <= 1440158926) {
							throw new IllegalStateException();
						}
						ArrayUtil2.sortLongRange(IntLongObjArray.getLongDataStatic(entity, 1264757944), entity.getSize(2063152017), x, y);
					} else {
						ArrayUtil2.sortObjectRange(entity.getObjData((short) 21234), entity.getSize(-909467224), x, y);
					}
				} else {
					if (check <= 1440158926) {
						throw new IllegalStateException();
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "zk.ax(" + ')');
		}
	}

	public static final int NONE = 0;

	/**
	 * plane, localX and localY must lie within currentMap.tiles. Returns null when the tile or its
	 * tileEntity is absent.
	 */
	public static FrameCounter getTileEntity(LocationMap currentMap, int plane, int localX, int localY) {
		VectorY vector = currentMap.tiles[plane][localX][localY];
		if (vector != null && null != vector.tileEntity) {
			return vector.tileEntity;
		} else {
			return null;
		}
	}

}
