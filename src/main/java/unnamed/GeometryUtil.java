/*
 * Static integer helpers for 2D segments: three copies of one fixed-point segment intersection
 * test, three copies of a projection test for a point against a segment, three wrappers that chain
 * CostComparator.pointWithinSegment twice, a paired quicksort over a String array and a parallel
 * short array, and plain array accessors. Every method works only on its arguments, with no shared
 * state, and the constructor throws so the class is never instantiated.
 */
package unnamed;

public class GeometryUtil {

	public static void storeValue(
			Checks checks,
			int index,
			int value) {
		checks.values[index] = value;
	}

	/**
	 * Each slope is computed in fixed point with 15 fractional bits and clamped to ±2^30, and a
	 * vertical segment gets +2^30 or -2^30 by its direction; equal slopes, including collinear
	 * overlapping segments, return false. Example: (0,0)-(2,2) against (0,2)-(2,0) gives slopes
	 * 32768 and -32768 and intercepts 0 and 65536, so lX = 65536/65536 = 1 and lY = (65536 -
	 * 32768) >> 15 = 1, inside both bounding boxes, so true.
	 */
	public static boolean lineClipsQuad(int aX1, int aY1, int aX2, int aY2, int aX3, int aY3, int aX4, int aY4) {
		long lCoeffA;
		if (aX2 != aX1) {
			lCoeffA = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY2 - aY1) << 15) / (aX2 - aX1)));
		} else if (aY1 > aY2) {
			lCoeffA = -1073741824L;
		} else {
			lCoeffA = 1073741824L;
		}
		long lCoeffB;
		if (aX4 != aX3) {
			lCoeffB = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY4 - aY3) << 15) / (aX4 - aX3)));
		} else if (aY3 > aY4) {
			lCoeffB = -1073741824L;
		} else {
			lCoeffB = 1073741824L;
		}
		if (lCoeffB == lCoeffA) {
			return false;
		}
		long lOffsetA = ((long) aY1 << 15) - lCoeffA * (long) aX1;
		long lOffsetB = ((long) aY3 << 15) - lCoeffB * (long) aX3;
		// Solves mA*x + bA = mB*x + bB for x; the division truncates toward zero, so the crossing
		// x is an integer approximation.
		int lX = -(int) ((lOffsetA - lOffsetB) / (lCoeffA - lCoeffB));
		if (Math.min(aX1, aX2) <= lX && Math.max(aX1, aX2) >= lX && Math.min(aX3, aX4) <= lX && Math.max(aX3, aX4) >= lX) {
			long lY;
			// The flatter line is used for y because a near-vertical line carries a clamped slope
			// up to 2^30 that would magnify the rounding in lX.
			if (Math.abs(lCoeffA) < Math.abs(lCoeffB)) {
				lY = lOffsetA + lCoeffA * (long) lX >> 15;
			} else {
				lY = lOffsetB + lCoeffB * (long) lX >> 15;
			}
			return Math.min(aY1, aY2) <= lY
				&& Math.max(aY1, aY2) >= lY
				&& Math.min(aY3, aY4) <= lY
				&& Math.max(aY3, aY4) >= lY;
		} else {
			return false;
		}
	}

	/**
	 * Sorts names1 between leftIndex and rightIndex inclusive by compareTo, swapping names2
	 * entries in step so pairs stay aligned. The middle element is moved to rightIndex as pivot,
	 * smaller entries are swapped down to index, and the pivot lands at index before each side is
	 * sorted recursively. A guard at or below -187999299 throws IllegalStateException, while the
	 * recursive calls pass positive guards.
	 */
	static void quickSortPair(
			String[] names1,
			short[] names2,
			int leftIndex,
			int rightIndex,
			int guard) {
		try {
			if (leftIndex < rightIndex) {
				if (guard <= -187999299) {
					throw new IllegalStateException();
				}
				int pivotIndex = (leftIndex + rightIndex) / 2;
				int index = leftIndex;
				String pivotValue = names1[pivotIndex];
				names1[pivotIndex] = names1[rightIndex];
				names1[rightIndex] = pivotValue;
				short value = names2[pivotIndex];
				names2[pivotIndex] = names2[rightIndex];
				names2[rightIndex] = value;
				int i = leftIndex;
				while (i < rightIndex) {
					if (guard <= -187999299) {
						throw new IllegalStateException();
					}
					// A null pivot sends every element left, a null element otherwise stays right,
					// and the threshold (i & 1) makes an element equal to the pivot count as
					// smaller only at odd positions.
					if (null == pivotValue || guard <= -187999299 || names1[i] != null && (guard <= -187999299 || names1[i].compareTo(pivotValue) < (i & 1))) {
						String temp1 = names1[i];
						names1[i] = names1[index];
						names1[index] = temp1;
						short temp2 = names2[i];
						names2[i] = names2[index];
						names2[index++] = temp2;
					}
					i++;
				}
				names1[rightIndex] = names1[index];
				names1[index] = pivotValue;
				names2[rightIndex] = names2[index];
				names2[index] = value;
				quickSortPair(names1, names2, leftIndex, index - 1, 472661214);
				quickSortPair(names1, names2, index + 1, rightIndex, 1304549590);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "tz.ag(" + ')');
		}
	}

	/**
	 * True only when both pointWithinSegment calls succeed, the second made only after the first;
	 * overlapsQuadAlt and overlapsQuadAlt2 do the same with different final int arguments.
	 */
	public static boolean overlapsQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		if (CostComparator.pointWithinSegment(x1, y1, x2, y2, x3, y3, 961385867)) {
			return CostComparator.pointWithinSegment(x1, y1, x3, y3, x4, y4, 1578723405);
		}
		return false;
	}

	public static boolean overlapsQuadAlt(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		if (CostComparator.pointWithinSegment(x1, y1, x2, y2, x3, y3, 1269717508)) {
			return CostComparator.pointWithinSegment(x1, y1, x3, y3, x4, y4, 1618205817);
		} else {
			return false;
		}
	}

	public static boolean overlapsQuadAlt2(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
		if (CostComparator.pointWithinSegment(x1, y1, x2, y2, x3, y3, 1624196131)) {
			return CostComparator.pointWithinSegment(x1, y1, x3, y3, x4, y4, -278285350);
		} else {
			return false;
		}
	}

	final static int SEED_MAGIC = 5063219;
	public final static int DEFAULT_DEPTH = 19;

	/**
	 * The value named cross is the dot product of the point's offset with the segment direction;
	 * it lies in 0..squared length exactly when the point projects onto the segment. Example: from
	 * (0,0) to (4,0), point (2,5) gives 8 within 0..16, so true; point (5,0) gives 20, so false.
	 */
	static boolean withinSegment(int pointX, int pointY, int startX, int startY, int endX, int endY) {
		int deltaX = endX - startX;
		int deltaY = endY - startY;
		int cross = (pointX - startX) * deltaX + deltaY * (pointY - startY);
		return 0 <= cross && cross <= deltaY * deltaY + deltaX * deltaX;
	}

	static boolean withinSegmentAlt(int pointX, int pointY, int startX, int startY, int endX, int endY) {
		int deltaX = endX - startX;
		int deltaY = endY - startY;
		int cross = (pointX - startX) * deltaX + deltaY * (pointY - startY);
		return cross >= 0 && cross <= deltaY * deltaY + deltaX * deltaX;
	}

	/**
	 * Matches the 15-bit shifts used for fixed-point slopes in the segment tests.
	 */
	static final int FRACTION_BITS = 15;

	public static boolean segmentsCross(int aX1, int aY1, int aX2, int aY2, int aX3, int aY3, int aX4, int aY4) {
		long lCoeffA;
		if (aX2 != aX1) {
			lCoeffA = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY2 - aY1) << 15) / (aX2 - aX1)));
		} else if (aY1 > aY2) {
			lCoeffA = -1073741824L;
		} else {
			lCoeffA = 1073741824L;
		}
		long lCoeffB;
		if (aX4 != aX3) {
			lCoeffB = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY4 - aY3) << 15) / (aX4 - aX3)));
		} else if (aY3 > aY4) {
			lCoeffB = -1073741824L;
		} else {
			lCoeffB = 1073741824L;
		}
		if (lCoeffB == lCoeffA) {
			return false;
		}
		long lOffsetA = ((long) aY1 << 15) - lCoeffA * aX1;
		long lOffsetB = ((long) aY3 << 15) - lCoeffB * aX3;
		int lX = -(int) ((lOffsetA - lOffsetB) / (lCoeffA - lCoeffB));
		if (Math.min(aX1, aX2) <= lX && Math.max(aX1, aX2) >= lX && Math.min(aX3, aX4) <= lX && Math.max(aX3, aX4) >= lX) {
			long lY;
			if (Math.abs(lCoeffA) < Math.abs(lCoeffB)) {
				lY = lOffsetA + (long) lX * lCoeffA >> 15;
			} else {
				lY = lOffsetB + (long) lX * lCoeffB >> 15;
			}
			return Math.min(aY1, aY2) <= lY
				&& Math.max(aY1, aY2) >= lY
				&& Math.min(aY3, aY4) <= lY
				&& Math.max(aY3, aY4) >= lY;
		} else {
			return false;
		}
	}

	/**
	 * Same results as lineClipsQuad and segmentsCross; only the divisor is widened to long
	 * explicitly.
	 */
	public static boolean segmentsCrossAlt(int aX1, int aY1, int aX2, int aY2, int aX3, int aY3, int aX4, int aY4) {
		long lCoeffA;
		if (aX2 != aX1) {
			lCoeffA = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY2 - aY1) << 15) / (long) (aX2 - aX1)));
		} else if (aY1 > aY2) {
			lCoeffA = -1073741824L;
		} else {
			lCoeffA = 1073741824L;
		}
		long lCoeffB;
		if (aX4 != aX3) {
			lCoeffB = Math.min(1073741824L, Math.max(-1073741824L, ((long) (aY4 - aY3) << 15) / (long) (aX4 - aX3)));
		} else if (aY3 > aY4) {
			lCoeffB = -1073741824L;
		} else {
			lCoeffB = 1073741824L;
		}
		if (lCoeffB == lCoeffA) {
			return false;
		}
		long lOffsetA = ((long) aY1 << 15) - lCoeffA * (long) aX1;
		long lOffsetB = ((long) aY3 << 15) - lCoeffB * (long) aX3;
		int lX = -(int) ((lOffsetA - lOffsetB) / (lCoeffA - lCoeffB));
		if (Math.min(aX1, aX2) <= lX && Math.max(aX1, aX2) >= lX && Math.min(aX3, aX4) <= lX && Math.max(aX3, aX4) >= lX) {
			long lY;
			if (Math.abs(lCoeffA) < Math.abs(lCoeffB)) {
				lY = lOffsetA + (long) lX * lCoeffA >> 15;
			} else {
				lY = lOffsetB + (long) lX * lCoeffB >> 15;
			}
			return Math.min(aY1, aY2) <= lY
				&& Math.max(aY1, aY2) >= lY
				&& Math.min(aY3, aY4) <= lY
				&& Math.max(aY3, aY4) >= lY;
		} else {
			return false;
		}
	}

	static boolean withinSegmentB(int pointX, int pointY, int startX, int startY, int endX, int endY) {
		int deltaX = endX - startX;
		int deltaY = endY - startY;
		int cross = (pointX - startX) * deltaX + deltaY * (pointY - startY);
		return 0 <= cross && cross <= deltaY * deltaY + deltaX * deltaX;
	}

	public static int getValue(
			IntSource checks,
			int index) {
		// deliberately dereferences null so the caller gets the exception
		if (checks == null) {
			checks.stop();
		}
		return checks.times[index];
	}

	/**
	 * Any construction attempt fails with an Error, keeping the class static-only.
	 */
	GeometryUtil() throws Throwable {
		throw new Error();
	}
}
