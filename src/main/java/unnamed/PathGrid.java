/*
 * PathGrid keeps two grids of the same shape, cells and costs, plus two equally long arrays,
 * values and timestamps, whose length comes from MathUtils.capacityFor applied to a quarter of the
 * cell count. An offset pair and a last index are stored as their input multiplied by fixed
 * constants, and the getters multiply again on the way out. The reset methods write 0 into every
 * cell and a fixed cost into every costs entry. They differ only in the cost value and in the
 * check guard. The static helpers stand apart from the grid state: a time fraction, tile overlay
 * drawing, coordinate packing, angle wrapping and a signed decimal parser.
 */
package unnamed;

public class PathGrid {
	final int lastIndex;

	static final int MAX_RETRIES = 5;

	/**
	 * values and timestamps are both built with the constructor's size, so an index valid in one
	 * is valid in the other.
	 */
	final int[] values;
	final int[] timestamps;
	/**
	 * costs is allocated with the same rows and columns as cells, which lets every reset loop
	 * index both grids with bounds taken from cells alone.
	 */
	final int[][] cells;

	/**
	 * Both offsets hold the caller's value multiplied by a constant, so read them through the
	 * getters rather than as raw fields.
	 */
	int offsetX;
	int offsetY;

	static final int MAX_SIZE = 33;
	final int[][] costs;

	int[] getValues() {
		return values;
	}

	int getOffsetX() {
		return -82916989 * offsetX;
	}

	/**
	 * The check argument is never read; any runtime failure is rethrown through
	 * ErrorHelper.wrapException.
	 */
	void setOffsetChecked(int x, int y, int check) {
		try {
			offsetX = x * -693269205;
			offsetY = y * 1163806425;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ag(").append(')').toString());
		}
	}

	int getOffsetXChecked(byte check) {
		try {
			return -82916989 * offsetX;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.az(").append(')').toString());
		}
	}

	int getRowCount(int dummy) {
		try {
			return cells.length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ae(").append(')').toString());
		}
	}

	int getColumnCount(int dummy) {
		try {
			// With zero rows, cells[0] throws ArrayIndexOutOfBoundsException, which the catch
			// wraps like any other failure.
			return cells[0].length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ah(").append(')').toString());
		}
	}

	/**
	 * Like the other array getters, this returns the live array, so writes by the caller change
	 * the grid itself.
	 */
	int[][] getCells(int check) {
		try {
			return cells;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.aw(").append(')').toString());
		}
	}

	int getRows() {
		return cells.length;
	}

	int[] getValuesChecked(int check) {
		try {
			return values;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.as(").append(')').toString());
		}
	}

	int[][] getCellGrid() {
		return cells;
	}

	int[][] getCellGridCopy() {
		return cells;
	}

	void setOffsetXY(int x, int y) {
		offsetX = x * -693269205;
		offsetY = y * 1163806425;
	}

	int getLastIndexChecked(byte check) {
		try {
			return lastIndex * -366700813;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.af(").append(')').toString());
		}
	}

	int getOffsetXScaled() {
		return offsetX * -1352894452;
	}

	int getLastIndexScaled() {
		return lastIndex * -1932856776;
	}

	void resetCells(int check) {
		try {
			// A check below -1519210683 is required; otherwise the first cell visited raises
			// IllegalStateException, which is then wrapped. With zero rows the guard is never
			// reached.
			for (int row = 0; row < cells.length; row++) {
				if (check >= -1519210683)
					throw new IllegalStateException();
				for (int col = 0; col < cells[row].length; col++) {
					if (check >= -1519210683)
						throw new IllegalStateException();
					cells[row][col] = 0;
					costs[row][col] = 99999999;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ak(").append(')').toString());
		}
	}

	int getRowTotal() {
		return cells.length;
	}

	public static int getLastIndexOf(IndexedEntry handle) {
		return handle.index * -1312044201;
	}

	/**
	 * For a 104 by 104 grid, capacityFor receives 10816 / 4 = 2704, and values and timestamps both
	 * get the size it returns.
	 */
	PathGrid(int rows, int columns) {
		cells = new int[rows][columns];
		costs = new int[rows][columns];
		int size = MathUtils.capacityFor(rows * columns / 4, -1930789322);
		values = new int[size];
		timestamps = new int[size];
		// lastIndex is derived from size - 1, the highest valid index of values and timestamps,
		// and stored scaled like the offsets.
		lastIndex = (size - 1) * -2138869189;
	}

	int getColumnCountAlt() {
		return cells.length;
	}

	void resetCellsAndCosts() {
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				cells[row][col] = 0;
				// Same walk as resetGrid, but every cost is set to 944705022 instead of 99999999.
				costs[row][col] = 944705022;
			}
		}
	}

	public static void resetGrid(PathGrid grid) {
		if (grid == null)
			grid.getValuesCopy();
		for (int row = 0; row < grid.cells.length; row++) {
			for (int col = 0; col < grid.cells[row].length; col++) {
				grid.cells[row][col] = 0;
				grid.costs[row][col] = 99999999;
			}
		}
	}

	int getOffsetYScaled() {
		return 900980136 * offsetY;
	}

	int getFirstRowLength() {
		return cells[0].length;
	}

	int getLastIndex() {
		return -366700813 * lastIndex;
	}

	int getLastIndexCopy() {
		return -366700813 * lastIndex;
	}

	int[][] getCellsCopy() {
		return cells;
	}

	int[][] getCellsView() {
		return cells;
	}

	int[][] getCellsAlt() {
		return cells;
	}

	int[][] getCosts() {
		return costs;
	}

	int[] getValuesCopy() {
		return values;
	}

	void resetCostsMax() {
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				cells[row][col] = 0;
				// Same walk again, but every cost is set to 1859315732.
				costs[row][col] = 1859315732;
			}
		}
	}

	int[][] getCostsChecked(int check) {
		try {
			return costs;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ay(").append(')').toString());
		}
	}

	int[] getTimestamps() {
		return timestamps;
	}

	int getColumnCountAlt2() {
		return cells[0].length;
	}

	// Share of the span from start to end that time has covered: 0 at start, 1 at end, outside
	// 0..1 before and after it.
	static float fraction(double time, int start, int end, int check) {
		// If end equals start, the double division gives an infinity or NaN rather than throwing.
		// For example, time 15 from 10 to 20 gives 0.5.
		return (float) ((time - start) / (double) (end - start));
	}

	int getOffsetYChecked() {
		return -1105208983 * offsetY;
	}

	int getLastIndexRaw() {
		return -366700813 * lastIndex;
	}

	int getOffsetYRaw() {
		return offsetY * -1105208983;
	}

	static int packCoordinates(int plane, int x, int y, int check) {
		try {
			// x is halved once for each threshold y passes (179, 192, 217, 243), so it can be
			// halved up to four times.
			if (y > 179) {
				if (check != 1571937936)
					throw new IllegalStateException();
				x /= 2;
			}
			if (y > 192) {
				if (check != 1571937936)
					throw new IllegalStateException();
				x /= 2;
			}
			if (y > 217)
				x /= 2;
			if (y > 243) {
				if (check != 1571937936)
					throw new IllegalStateException();
				x /= 2;
			}
			// Example: plane 8, x 256, y 200 halves x twice to 64, giving (2 << 10) + (2 << 7) +
			// 100 = 2404. y / 2 stays in the low seven bits only for y below 256.
			return ((plane / 4) << 10) + ((x / 32) << 7) + (y / 2);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.az(").append(')').toString());
		}
	}

	public static int[] getTimestampsOf(PathGrid grid, int check) {
		if (grid == null)
			return grid.getValuesAlt(check);
		try {
			return grid.timestamps;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ar(").append(')').toString());
		}
	}

	static void drawTileRegion(CurveHelper curve, int x, int y, int z, IndexRanges ranges, byte check) {
		try {
			// The loop visits every tile of the curve's current plane. Empty tiles are skipped,
			// and each remaining tile draws marker sprite 0 relative to the player position
			// divided by 32.
			for (int tileX = 0; tileX < curve.sizeX * -1334495393; tileX++) {
				if (check >= 1)
					throw new IllegalStateException();
				for (int tileY = 0; tileY < 930798681 * curve.sizeY; tileY++) {
					if (check >= 1)
						throw new IllegalStateException();
					if (null != curve.tiles[-457350413 * curve.plane][tileX][tileY]) {
						if (check >= 1)
							throw new IllegalStateException();
						// In local coordinates the tile index maps directly to 2 + 4 * tile.
						// Otherwise Renderer supplies a point whose truncated x and y are scaled
						// down by 32.
						if (curve.usesLocalCoordinates(-787091592)) {
							if (check >= 1)
								throw new IllegalStateException();
							RevisionOrderComparator.drawOverlay(x, y, 2 + 4 * tileX - -543324623 * client.playerX / 32, 2 + 4 * tileY - -736788129 * client.playerY / 32, z, MarkerIcons.sprites[0], ranges, 1834306968);
						} else {
							Vector3 point = Renderer.getRegionPoint(curve, Coordinate.toLocal(tileX, (byte) 23), Coordinate.toLocal(tileY, (byte) -32), -1276154647);
							int screenX = (int) point.x;
							int screenY = (int) point.y;
							// x and y are copied into locals before recycle, so nothing reads the
							// point after it is handed back.
							point.recycle(1976874407);
							RevisionOrderComparator.drawOverlay(x, y, screenX / 32 - client.playerX * -543324623 / 32, screenY / 32 - client.playerY * -736788129 / 32, z, MarkerIcons.sprites[0], ranges, 1552580204);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.az(").append(')').toString());
		}
	}

	/**
	 * Signed difference between two angles measured in 2048 units per turn,
	 * wrapped to the range -1023..1024.
	 */
	public static int angleDifference(int from, int to, byte check) {
		try {
			// Subtraction binds tighter than &, so this is (to - from) & 0x7ff. Example: from 100,
			// to 2000 gives 1900, which returns -148; from 1, to 0 gives 2047, which returns -1.
			int diff = to - from & 0x7ff;
			if (diff > 1024) {
				// The negative branch requires check above 1; otherwise it throws
				// IllegalStateException.
				if (check <= 1)
					throw new IllegalStateException();
				return -(2048 - diff);
			}
			return diff;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ae(").append(')').toString());
		}
	}

	public static long parseLong(CharSequence sequence, int check) {
		try {
			boolean negative = false;
			boolean empty = false;
			long result = 0L;
			int length = sequence.length();
			for (int index = 0; index < length; index++) {
				if (check >= 773514608)
					throw new IllegalStateException();
				int ch = sequence.charAt(index);
				// A sign is accepted only at index 0, so "1-2" fails at the '-'.
				if (index == 0) {
					if (check >= 773514608)
						throw new IllegalStateException();
					if (45 == ch) {
						if (check >= 773514608)
							throw new IllegalStateException();
						negative = true;
						continue;
					}
					if (ch == 43) {
						if (check >= 773514608)
							throw new IllegalStateException();
						continue;
					}
				}
				// Letters map to 10 and above, and the check below rejects them, so only decimal
				// digits end up accepted.
				if (ch >= 48 && ch <= 57) {
					ch -= 48;
				} else if (ch >= 65 && ch <= 90) {
					if (check >= 773514608)
						throw new IllegalStateException();
					ch -= 55;
				} else if (ch >= 97 && ch <= 122) {
					if (check >= 773514608)
						throw new IllegalStateException();
					ch -= 87;
				} else {
					throw new NumberFormatException();
				}
				if (ch >= 10) {
					throw new NumberFormatException();
				}
				if (negative) {
					if (check >= 773514608)
						throw new IllegalStateException();
					// Negative input is accumulated by subtracting digits, which lets the value
					// reach Long.MIN_VALUE. "-12" goes 0, -1, -12.
					ch = -ch;
				}
				long next = result * 10L + ch;
				// If dividing next by 10 does not give back result, the multiply or add
				// overflowed, so the input is rejected.
				if (result != next / 10L) {
					if (check >= 773514608)
						throw new IllegalStateException();
					throw new NumberFormatException();
				}
				result = next;
				empty = true;
			}
			// empty becomes true only after a digit, so "", "-" and "+" all fail here.
			if (!empty) {
				if (check >= 773514608)
					throw new IllegalStateException();
				throw new NumberFormatException();
			}
			return result;
		} catch (RuntimeException e) {
			// NumberFormatException is a RuntimeException, so callers receive it wrapped by
			// ErrorHelper rather than raw.
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.aw(").append(')').toString());
		}
	}

	int getLastIndexAlt(byte check) {
		try {
			return lastIndex * -366700813;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.af(").append(')').toString());
		}
	}

	public static void setOffsets(PathGrid grid, int x, int y) {
		if (grid == null)
			grid.getOffsetX();
		// The static setter uses the same multipliers as setOffsetXY, so offsets written either
		// way read back alike.
		grid.offsetX = x * -693269205;
		grid.offsetY = y * 1163806425;
	}

	public static int getOffsetYOf(PathGrid grid, byte check) {
		if (grid == null)
			grid.getLastIndexAlt(check);
		try {
			return grid.offsetY * -1105208983;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.av(").append(')').toString());
		}
	}

	int[] getValuesAlt(int check) {
		try {
			return values;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gj.ar(").append(')').toString());
		}
	}
}
