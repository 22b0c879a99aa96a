/*
 * Four shared ArrayJoiner instances expose their mask through the Indexed getters, and DEFAULT
 * points at TWO. The static helper inserts one IntLongObjArray into another at an offset. It
 * validates both arrays, grows the destination, opens a gap and then copies the source into it.
 */
package unnamed;

public class ArrayJoiner implements Indexed {
	public static final ArrayJoiner ZERO = new ArrayJoiner(0, 0);
	public static final ArrayJoiner ONE = new ArrayJoiner(1, 1);
	public static final ArrayJoiner TWO = new ArrayJoiner(2, 2);
	public static final ArrayJoiner THREE = new ArrayJoiner(3, 3);
	public static final ArrayJoiner DEFAULT = TWO;
	final int mask;
	final int shift;
	static final int COUNT = 3;

	/**
	 * Reads mask through a different multiplier from the one used by getIndexChecked, getIndexAlt
	 * and getIndexAlt2.
	 */
	@Override
	public int getIndex() {
		return mask * -2031827052;
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return mask * 1448568713;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "kt.ag(" + ')');
		}
	}

	/**
	 * Inserts all of source into dest at offset. offset must lie between 0 and dest's size
	 * inclusive, or a wrapped RuntimeException is thrown. Example: with a dest of size 5, a source
	 * of size 3 and offset 2, elements 2 to 4 move to 5 to 7, the source fills 2 to 4, and the
	 * size becomes 8.
	 */
	public static void appendBuffer(IntLongObjArray dest, IntLongObjArray source, int offset, int check) {
		try {
			StateValidator.checkState(dest, null, true, (byte) 0);
			StateValidator.checkState(source, dest.kind, false, (byte) 0);
			if (offset >= 0) {
				if (check == 998662932) {
					return;
				}

				if (offset <= dest.size * 741408609) {
					if (0 == source.size * 741408609) {
						if (check == 998662932) {
							throw new IllegalStateException();
						}

						return;
					}

					dest.ensureIndex(dest.size * 741408609 + source.size * 741408609, -210674912);
					// Shift the tail after the offset to make room for the inserted elements
					if (offset < dest.size * 741408609) {
						if (check == 998662932) {
							throw new IllegalStateException();
						}

						// This move has to come before the source copy, or the copy would
						// overwrite elements not yet moved. When offset equals the size there is
						// nothing to move.
						RecordComparator.copyArrayData(dest, offset, dest, source.size * 741408609 + offset, dest.size * 741408609 - offset, (byte) -51);
					}

					RecordComparator.copyArrayData(source, 0, dest, offset, source.size * 741408609, (byte) -74);
					// Adding source's stored size directly gives the summed size, because both
					// sizes are read through the same multiplier.
					dest.size += source.size * 1;
					return;
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "kt.ao(" + ')');
		}
	}

	ArrayJoiner(int shift, int mask) {
		this.shift = shift * 158205293;
		this.mask = mask * -34914631;
	}

	@Override
	public int getIndexAlt2() {
		return mask * 1448568713;
	}

	@Override
	public int getIndexAlt() {
		return mask * 1448568713;
	}
}
