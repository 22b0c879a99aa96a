/*
 * Precomputes, for 16 evenly spaced rotations, the placement of a rotated quad: an origin, four
 * corner points, two extents and three bounding Areas. Everything is built in the constructor from
 * table lookups and the inherited scale fields zScale and baseScale, so later reads are plain
 * array lookups. Origin and extent accessors mask the index with 15, while pixel accessors index
 * rows and columns directly. applySwapRules is a static MIDI helper that shares no state with the
 * tables.
 */
package unnamed;

import java.util.ArrayList;

public class TileTable extends BaseTable {
	/**
	 * pixelX[i][k] and pixelY[i][k] hold corner k (0 to 3) of the quad for rotation i (0 to 15).
	 */
	final int[][] pixelX;
	final int[][] pixelY;
	final int[] originX;
	final int[] widthExtent;
	final int[] heightExtent;
	/**
	 * Bounding boxes per rotation: rectsB covers all four corners, rectsA covers corners 0 and 1
	 * plus the two edge midpoints, and rectsC covers corners 2 and 3 plus those midpoints.
	 */
	final Area[] rectsA;
	final Area[] rectsB;
	final Area[] rectsC;
	final int[] originY;

	public TileTable(int baseX, int baseY, int scaleX, int scaleY) {
		this(baseX, baseY, scaleX, scaleY, 2359552, 0);
	}

	TileTable(int baseX, int baseY, int scaleX, int scaleY, int extraA, int extraB) {
		super(baseX, baseY, scaleX, scaleY, extraA, extraB);
		this.pixelX = new int[16][4];
		this.pixelY = new int[16][4];
		this.originX = new int[16];
		this.originY = new int[16];
		this.heightExtent = new int[16];
		this.widthExtent = new int[16];
		this.rectsB = new Area[16];
		this.rectsC = new Area[16];
		this.rectsA = new Area[16];
		for (int index = 0; index < 16; ++index) {
			// Steps of 128 over a table masked with 0x7FF (2048 entries) give 16 angles spread
			// evenly across it: index 0 reads entry 0 and index 15 reads entry 1920.
			int angle = 128 * index;
			int cos = IndexedPriorityQueue.tableLookup(angle, -1875503537);
			int sin = Trig.SINE[angle & 0x7FF];
			// Rotates the (scaleX, scaleY) offset by the two looked-up values and negates the x
			// result; >> 16 scales each product back down, rounding toward negative infinity
			// because it is an arithmetic shift.
			this.originX[index] = -(cos * scaleX - scaleY * sin >> 16);
			this.originY[index] = sin * scaleX + cos * scaleY >> 16;
			// dx0/dy0 and dx1/dy1 are two rotated half-diagonals built from zScale and baseScale;
			// adding them to and subtracting them from the origin makes corners 0 and 2 mirror
			// images about the origin, and corners 1 and 3 likewise.
			int dx0 = cos * (-63795729 * zScale) - sin * (287960327 * baseScale) >> 16;
			int dy0 = -63795729 * zScale * sin + 287960327 * baseScale * cos >> 16;
			int dx1 = 287960327 * baseScale * sin + -63795729 * zScale * cos >> 16;
			int dy1 = 287960327 * baseScale * cos - zScale * -63795729 * sin >> 16;
			this.pixelX[index] = new int[4];
			this.pixelY[index] = new int[4];
			this.pixelX[index][0] = this.originX[index] - dx0;
			this.pixelY[index][0] = this.originY[index] + dy0;
			this.pixelX[index][1] = this.originX[index] + dx1;
			this.pixelY[index][1] = this.originY[index] + dy1;
			this.pixelX[index][2] = this.originX[index] + dx0;
			this.pixelY[index][2] = this.originY[index] - dy0;
			this.pixelX[index][3] = this.originX[index] - dx1;
			this.pixelY[index][3] = this.originY[index] - dy1;
			// half0 and half1 use only the zScale term. So (px0, py0) is the midpoint of edge 0-3
			// and (px1, py1) is the midpoint of edge 1-2, and together they split the quad in two.
			int half0 = cos * (zScale * -63795729) >> 16;
			int half1 = -63795729 * zScale * sin >> 16;
			int px0 = this.originX[index] - half0;
			int py0 = half1 + this.originY[index];
			int px1 = this.originX[index] + half0;
			int py1 = this.originY[index] - half1;
			// Taking abs before the shift keeps the extents non-negative for every rotation and
			// rounds down in size: a product of -70000 gives 1, where -70000 >> 16 would give -2.
			this.heightExtent[index] = Math.abs(sin * (baseScale * 287960327)) >> 16;
			this.widthExtent[index] = Math.abs(baseScale * 287960327 * cos) >> 16;
			int min = Math.min(this.pixelX[index][0], Math.min(this.pixelX[index][1], Math.min(this.pixelX[index][2], this.pixelX[index][3])));
			int max = Math.max(this.pixelX[index][0], Math.max(this.pixelX[index][1], Math.max(this.pixelX[index][2], this.pixelX[index][3])));
			int min1 = Math.min(this.pixelY[index][0], Math.min(this.pixelY[index][1], Math.min(this.pixelY[index][2], this.pixelY[index][3])));
			int max1 = Math.max(this.pixelY[index][0], Math.max(this.pixelY[index][1], Math.max(this.pixelY[index][2], this.pixelY[index][3])));
			// Each Area gets the minimum corner and the span max minus min on each axis, so a
			// degenerate quad yields zero width or height.
			this.rectsB[index] = new Area(min, min1, max - min, max1 - min1);
			int min2 = Math.min(this.pixelX[index][2], Math.min(this.pixelX[index][3], Math.min(px1, px0)));
			int max2 = Math.max(this.pixelX[index][2], Math.max(this.pixelX[index][3], Math.max(px1, px0)));
			int min3 = Math.min(this.pixelY[index][2], Math.min(this.pixelY[index][3], Math.min(py1, py0)));
			int max3 = Math.max(this.pixelY[index][2], Math.max(this.pixelY[index][3], Math.max(py1, py0)));
			this.rectsC[index] = new Area(min2, min3, max2 - min2, max3 - min3);
			int min4 = Math.min(this.pixelX[index][0], Math.min(this.pixelX[index][1], Math.min(px0, px1)));
			int max4 = Math.max(this.pixelX[index][0], Math.max(this.pixelX[index][1], Math.max(px0, px1)));
			int min5 = Math.min(this.pixelY[index][0], Math.min(this.pixelY[index][1], Math.min(py0, py1)));
			int max5 = Math.max(this.pixelY[index][0], Math.max(this.pixelY[index][1], Math.max(py0, py1)));
			this.rectsA[index] = new Area(min4, min5, max4 - min4, max5 - min5);
		}
	}

	int pixelAt(int row, int column, int check) {
		try {
			// Row and column are not masked: a row outside 0 to 15 or a column outside 0 to 3
			// throws ArrayIndexOutOfBoundsException, which is wrapped here by ErrorHelper.
			return this.pixelX[row][column];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.ak(" + ')');
		}
	}

	int originXAt(int index) {
		// index & 15 wraps any int into 0 to 15, so 17 reads entry 1 and -1 reads entry 15; an
		// out-of-range rotation never throws.
		return this.originX[index & 15];
	}

	int originYAt(int index, byte check) {
		try {
			return this.originY[index & 15];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.av(" + ')');
		}
	}

	public static int originXOf(TileTable table, int index) {
		return table.originX[index & 15];
	}

	/**
	 * Unlike the origin accessors, these read without masking or wrapping, so a bad row or column
	 * throws ArrayIndexOutOfBoundsException directly.
	 */
	int pixelXAt(int row, int column) {
		return this.pixelX[row][column];
	}

	int pixelXAlt(int row, int column) {
		return this.pixelX[row][column];
	}

	int pixelXBase(int row, int column) {
		return this.pixelX[row][column];
	}

	int pixelYAt(int row, int column) {
		return this.pixelY[row][column];
	}

	public static int originAt(TileTable table, int index, int check) {
		if (table == null) {
			table.widthExtentAt(index, index);
		}
		try {
			return table.originX[index & 15];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.az(" + ')');
		}
	}

	int originYAlt(int index) {
		return this.originY[index & 15];
	}

	public static int originYOf(TileTable table, int index) {
		return table.originY[index & 15];
	}

	int originXAlt(int index) {
		return this.originX[index & 15];
	}

	public static int pixelYOf(TileTable table, int row, int column, int check) {
		if (table == null) {
			return table.pixelYAtRow(row, row, row);
		}
		try {
			return table.pixelY[row][column];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.ag(" + ')');
		}
	}

	int pixelYAlt(int row, int column) {
		return this.pixelY[row][column];
	}

	/**
	 * Acts only with at least two channel slots and a check above 1, and only when both of the
	 * first two slots are present and accepted by checkEntry.
	 */
	public static void applySwapRules(int x, int y, int width, int height, byte check) {
		try {
			if (MidiManager.channelSlots.size() <= 1) {
				return;
			}
			if (check <= 1) {
				return;
			}
			if (MidiManager.channelSlots.get(0) != null) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				if (MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(0)).channel, 793305274)) {
					if (check <= 1) {
						throw new IllegalStateException();
					}
					if (MidiManager.channelSlots.get(1) != null) {
						if (check <= 1) {
							throw new IllegalStateException();
						}
						if (MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(1)).channel, -596765137)) {
							if (check <= 1) {
								throw new IllegalStateException();
							}
							// setLayout runs first, then the SwapSongTask is added to commandQueue
							// before the fade group, so the swap is queued rather than done here.
							MidiManager.setLayout(x, y, width, height);
							MidiManager.commandQueue.add(new SwapSongTask((BaseTask) null));
							// The two delayed tasks, a FadeInTask and a RepeatTask, go together
							// into one ParallelTasks, each built from scaled MidiManager clip
							// fields.
							ArrayList list = new ArrayList();
							list.add(new DelayFadeTask(new FadeInTask((BaseTask) null, 1, false, -163004517 * MidiManager.clipHeight), 1244459339 * MidiManager.clipWidth));
							list.add(new DelayFadeTask(new RepeatTask((BaseTask) null, 0, false, 1555461303 * MidiManager.clipY), -2062391689 * MidiManager.clipX));
							MidiManager.commandQueue.add(new ParallelTasks((BaseTask) null, list));
							if (MidiManager.selectedEntries.get(0) != null) {
								if (check <= 1) {
									throw new IllegalStateException();
								}
								if (MidiManager.selectedEntries.get(1) != null) {
									if (check <= 1) {
										return;
									}
									// Only when both selectedEntries slots are non-null: slot 0
									// takes the entry currently in channelSlots slot 1, and slot 1
									// takes the old selectedEntries slot 0.
									PlaylistEntry first = (PlaylistEntry) MidiManager.selectedEntries.get(0);
									MidiManager.selectedEntries.set(0, MidiManager.channelSlots.get(1));
									MidiManager.selectedEntries.set(1, first);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.ae(" + ')');
		}
	}

	int widthExtentAt(int index, int ignored) {
		try {
			// The second argument has no effect; the index is masked with 15 like the origin
			// accessors.
			return this.widthExtent[index & 15];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.az(" + ')');
		}
	}

	int pixelYAtRow(int row, int column, int ignored) {
		try {
			return this.pixelY[row][column];
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vr.ag(" + ')');
		}
	}
}
