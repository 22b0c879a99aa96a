/*
 * Accumulates a list of 2D points and renders them as a heat map: each point adds a cached
 * Gaussian kernel into an int bitmap, and each pixel's summed intensity is then replaced by an
 * opaque color from a shared palette. Points go into the parallel xs and ys arrays, up to 2048
 * entries, and count is held in a scaled form that readers multiply by a constant to get the array
 * index. render gets or builds the kernel for its radius through getKernel, clips each kernel
 * square against the target bitmap and sums it in with accumulateStatic. The palette is a static
 * array rebuilt by each constructor, so all instances share the most recently built one.
 */
package unnamed;

import java.util.HashMap;

public class PointSplatter {
	static final float SCALE = 3.0f;
	/**
	 * Maps a radius to its Gaussian kernel bitmap; buildKernel or makeKernel fill it and nothing
	 * in this class removes entries.
	 */
	final HashMap kernelCache = new HashMap();
	int[] ys;
	static final int LEVELS = 256;
	/**
	 * Scaled point count: appends add 884941969 to it, readers use 1108417649 * count as the array
	 * index, and the reset methods set it to 0.
	 */
	int count;
	/**
	 * Reused square that render moves over each point before clipping it against the target
	 * bounds.
	 */
	Area scratchRect = new Area(0, 0);
	static int[] palette;
	int[] xs = new int[2048];
	static final int RADIUS = 6;

	public final void clear() {
		count = 0;
	}

	/**
	 * Returns the cached kernel for radius and builds it first on a miss; on a miss, any check
	 * other than -1012993190 throws, and the catch rewraps the exception through ErrorHelper.
	 */
	Bitmap getKernel(int radius, int check) {
		try {
			if (!kernelCache.containsKey(radius)) {
				if (check != -1012993190)
					throw new IllegalStateException();
				buildKernel(radius, (byte) -37);
			}
			return (Bitmap) kernelCache.get(radius);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.ag(" + ')');
		}
	}

	/**
	 * Stores (x, y) in the next slot of pointsplatter's arrays; once xs is full the point is
	 * dropped, whatever check is.
	 */
	public static void addPointChecked(PointSplatter pointsplatter, int x,
			int y, int check) {
		if (pointsplatter == null) {
			pointsplatter.addPointPair(x, x, x);
			return;
		}
		try {
			if (1108417649 * pointsplatter.count >= pointsplatter.xs.length) {
				if (check == 1140452111)
					return;
				return;
			}
			pointsplatter.xs[1108417649 * pointsplatter.count] = x;
			pointsplatter.ys[1108417649 * pointsplatter.count] = y;
			pointsplatter.count += 884941969;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.az(" + ')');
		}
	}

	// Adds a Gaussian kernel at every stored point into dst, then maps the
	// accumulated intensity of each pixel to an opaque palette color.
	public final void render(int x, int y, Bitmap dst, float scale, int check) {
		try {
			// Kernel radius grows with scale: scale 1.0 gives radius 18 and a 37-pixel square.
			int radius = (int) (18.0f * scale);
			Bitmap kernel = getKernel(radius, -1012993190);
			int size = 1 + 2 * radius;
			Area bounds = new Area(0, 0, dst.width, dst.height);
			Area overlap = new Area(0, 0);
			scratchRect.setSize(size, size, 1682330932);
			System.nanoTime();
			// Each point's kernel is summed into dst's raw pixel values; the loop throws if check
			// is not -909975958.
			for (int k = 0; k < count * 1108417649; k++) {
				if (check != -909975958)
					throw new IllegalStateException();
				int px = xs[k];
				int py = ys[k];
				int dx = (int) (scale * (px - x)) - radius;
				// Y is flipped, so points with larger y land nearer the top of dst, and
				// subtracting radius centres the square on the scaled point.
				int dy = (int) (dst.height - scale * (py - y)) - radius;
				scratchRect.setPosition(dx, dy, -1720221463);
				// Only the overlap between the kernel square and dst's bounds is accumulated, so a
				// point near an edge adds only its clipped part.
				scratchRect.intersect(bounds, overlap, -229312107);
				accumulateStatic(this, kernel, dst, overlap, 192853767);
			}
			System.nanoTime();
			System.nanoTime();
			// Second pass replaces each summed intensity in place with an opaque ARGB color.
			for (int p = 0; p < dst.pixels.length; p++) {
				if (check != -909975958)
					throw new IllegalStateException();
				if (0 == dst.pixels[p]) {
					if (check != -909975958)
						throw new IllegalStateException();
					dst.pixels[p] = 0xff000000;
				} else {
					// Maps intensity to palette levels 256 wide: 256 (one kernel centre) gives
					// (256+63)/256 = 1 and palette[0], 512 gives level 2, and anything below 193
					// gives 0 and becomes black.
					int level = (dst.pixels[p] + 64 - 1) / 256;
					if (level <= 0) {
						dst.pixels[p] = 0xff000000;
						continue;
					}
					// Levels past the end of the palette are clamped to its last entry, which is
					// 2000 after construction.
					if (level > palette.length)
						if (check != -909975958)
							throw new IllegalStateException();
						else
							level = palette.length;
					int argb = palette[level - 1];
					// Forces full alpha whatever the palette entry's top byte holds.
					dst.pixels[p] = 0xff000000 | argb;
				}
			}
			System.nanoTime();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.ae(" + ')');
		}
	}

	/**
	 * Sums src into dst over area with the same source offsets as accumulateStatic but without a
	 * check argument; srcRow holds the column offset and srcCol the row offset.
	 */
	void accumulate(Bitmap src, Bitmap dst, Area area) {
		if (area.width * -1460419515 == 0 || 0 == 714950805 * area.height)
			return;
		int srcRow = 0;
		int srcCol = 0;
		if (0 == area.x * 2145230791)
			srcRow = src.width - area.width * -1460419515;
		if (0 == 804126433 * area.y)
			srcCol = src.height - 714950805 * area.height;
		int srcIndex = srcRow + srcCol * src.width;
		int dstIndex = area.x * 2145230791 + area.y * 804126433 * dst.width;
		for (int row = 0; row < area.height * 714950805; row++) {
			for (int col = 0; col < -1460419515 * area.width; col++)
				dst.pixels[dstIndex++] += src.pixels[srcIndex++];
			srcIndex += src.width - -1460419515 * area.width;
			dstIndex += dst.width - -1460419515 * area.width;
		}
	}

	/**
	 * Adds the clipped part of the kernel src into dst over area, which is given in dst
	 * coordinates; an area with zero width or height adds nothing.
	 */
	public static void accumulateStatic(PointSplatter pointsplatter,
			Bitmap src, Bitmap dst, Area area, int check) {
		if (pointsplatter == null) {
			pointsplatter.accumulateShifted(src, src, area, check);
			return;
		}
		try {
			if (area.width * -1460419515 == 0
					|| (0 == area.height * 714950805)) {
				if (check == -1017722577)
					return;
				return;
			}
			int srcX = 0;
			int srcY = 0;
			// A clipped overlap at the left/top edge starts further into the kernel
			if (0 == area.x * 2145230791)
				srcX = src.width - -1460419515 * area.width;
			// The same rule picks the starting source row when the overlap touches the top edge;
			// check -1017722577 returns here without adding anything.
			if (0 == 804126433 * area.y) {
				if (check == -1017722577)
					return;
				srcY = src.height - area.height * 714950805;
			}
			int srcIndex = srcX + srcY * src.width;
			int dstIndex = (area.y * 804126433 * dst.width
					+ area.x * 2145230791);
			for (int row = 0; (row < 714950805 * area.height); row++) {
				if (check == -1017722577)
					throw new IllegalStateException();
				for (int col = 0; col < -1460419515 * area.width; col++) {
					if (check == -1017722577)
						throw new IllegalStateException();
					dst.pixels[dstIndex++] += src.pixels[srcIndex++];
				}
				// Both indices skip the rest of their row, so each lands at the start of the next
				// row inside area.
				srcIndex += src.width - -1460419515 * area.width;
				dstIndex += dst.width - -1460419515 * area.width;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.ah(" + ')');
		}
	}

	/**
	 * Same append as addPoint through a static entry point; the point is dropped when xs is full.
	 */
	public static void appendPoint(PointSplatter splatter, int x, int y) {
		if (splatter.count * 1108417649 >= splatter.xs.length)
			return;
		splatter.xs[1108417649 * splatter.count] = x;
		splatter.ys[splatter.count * 1108417649] = y;
		splatter.count += 884941969;
	}

	// Builds a square Gaussian kernel (sigma = radius / 3) scaled so the
	// center value is 256, and caches it by radius.
	void buildKernel(int radius, byte check) {
		try {
			int size = 1 + radius * 2;
			// sigma = radius / 3 puts the kernel edge at three standard deviations; radius 18
			// gives sigma 6.
			double sigma = radius / 3.0f;
			double[] gauss = new double[2 * radius + 1];
			int i = -radius;
			int idx = 0;
			while (i <= radius) {
				if (check == 0)
					return;
				double g = (i - 0) / sigma;
				gauss[idx] = Math.exp(-g * g / 2.0)
						/ Math.sqrt(2.0 * Math.PI) / sigma;
				i++;
				idx++;
			}
			// Dividing by the squared centre value makes the peak 1 before the 256 factor; for
			// radius 18 the middle of an edge gets about exp(-4.5) * 256 ≈ 2.8, truncated to 2,
			// and the corners truncate to 0.
			double scale = gauss[radius] * gauss[radius];
			int[] data = new int[size * size];
			boolean nonZero = false;
			for (int row = 0; row < size; row++) {
				if (check == 0)
					throw new IllegalStateException();
				for (int col = 0; (col < size); col++) {
					if (check == 0)
						throw new IllegalStateException();
					int v = (int) (gauss[row] * gauss[col] / scale * 256.0);
					data[col + row * size] = v;
					if (!nonZero) {
						if (check == 0)
							throw new IllegalStateException();
						if (v > 0) {
							if (check == 0)
								throw new IllegalStateException();
							nonZero = true;
						}
					}
				}
			}
			Bitmap kernel = new Bitmap(data, size, size);
			// Replaces any kernel already stored for the same radius.
			kernelCache.put(radius, kernel);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.ak(" + ')');
		}
	}

	public final void reset() {
		count = 0;
	}

	public final void clearCount() {
		count = 0;
	}

	public static void resetStatic(PointSplatter pointsplatter) {
		if (pointsplatter == null)
			pointsplatter.resetCount();
		pointsplatter.count = 0;
	}

	public static SlotArray getEntry(IntTableData inttabledata) {
		if (inttabledata == null)
			inttabledata.getEntryCapacity();
		return inttabledata.extraData;
	}

	/**
	 * Allocates ys to match xs at 2048 slots and rebuilds the shared static palette of 2000
	 * colors.
	 */
	public PointSplatter() {
		ys = new int[2048];
		count = 0;
		palette = new int[2000];
		int i = 0;
		// First 16 entries: hue falling from 240 with rising lightness
		for (int hue = 240, hueStep = 12; i < 16; hue -= hueStep) {
			// Hue is passed as a fraction of 360 and steps 240, 228 and so on down to 60 over the
			// 16 entries, while lightness rises from 0.075 to about 0.47.
			int color = (AuthScheme
					.hslToRgb(hue / 360.0F, 0.9998999834060669,
							(0.075F + i * 0.425F / 16.0F)));
			palette[i] = color;
			i++;
		}
		// Remaining entries: runs of doubling length, each with a lower hue
		for (int hue = 48, hueStep = hue / 6; i < palette.length; hue -= hueStep) {
			// Each run ends at twice the current index while hue drops by 8: entries 16 to 31 get
			// hue 48, entries 32 to 63 get hue 40, and so on until entries 1024 to 1999 get hue 0,
			// where the palette length cuts the last run short.
			int end = 2 * i;
			int color = AuthScheme.hslToRgb(hue / 360.0F, 0.9998999834060669, 0.5);
			for (/**/; i < end && i < palette.length; i++)
				palette[i] = color;
		}
	}

	/**
	 * Builds and caches the same kernel as buildKernel, without the check argument.
	 */
	void makeKernel(int radius) {
		int size = 1 + radius * 2;
		double sigma = radius / 3.0f;
		double[] gauss = new double[2 * radius + 1];
		int i = -radius;
		int idx = 0;
		while (i <= radius) {
			double g = (i - 0) / sigma;
			gauss[idx] = Math.exp(-g * g / 2.0) / Math.sqrt(2.0 * Math.PI)
					/ sigma;
			i++;
			idx++;
		}
		double scale = gauss[radius] * gauss[radius];
		int[] data = new int[size * size];
		boolean nonZero = false;
		for (int row = 0; row < size; row++) {
			for (int col = 0; (col < size); col++) {
				int v = (int) (gauss[row] * gauss[col] / scale * 256.0);
				data[col + row * size] = v;
				if (!nonZero) {
					if (v > 0) {
						nonZero = true;
					}
				}
			}
		}
		Bitmap kernel = new Bitmap(data, size, size);
		kernelCache.put(radius, kernel);
	}

	public static void resetCountStatic(PointSplatter pointsplatter, int check) {
		if (pointsplatter == null)
			pointsplatter.zeroCount(check);
		try {
			pointsplatter.count = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.av(" + ')');
		}
	}

	public final void resetCount() {
		count = 0;
	}

	/**
	 * Same arithmetic as accumulate: sums src into dst over area and offsets the source start when
	 * area touches dst's left or top edge.
	 */
	void accumulateRegion(Bitmap src, Bitmap dst, Area area) {
		if (area.width * -1460419515 == 0 || 0 == 714950805 * area.height)
			return;
		int srcRow = 0;
		int srcCol = 0;
		if (0 == area.x * 2145230791)
			srcRow = src.width - area.width * -1460419515;
		if (0 == 804126433 * area.y)
			srcCol = src.height - area.height * 714950805;
		int srcIndex = srcRow + srcCol * src.width;
		int dstIndex = area.x * 2145230791 + area.y * 804126433 * dst.width;
		for (int row = 0; row < area.height * 714950805; row++) {
			for (int col = 0; col < -1460419515 * area.width; col++)
				dst.pixels[dstIndex++] += src.pixels[srcIndex++];
			srcIndex += src.width - area.width * -1460419515;
			dstIndex += dst.width - -1460419515 * area.width;
		}
	}

	/**
	 * Appends one point unless all 2048 slots are taken, in which case the point is dropped.
	 */
	public final void addPoint(int x, int y) {
		if (count * 1108417649 >= xs.length)
			return;
		xs[1108417649 * count] = x;
		ys[1108417649 * count] = y;
		count += 884941969;
	}

	/**
	 * Like addPoint, but bounded by ys.length and rewrapping runtime exceptions; the check value
	 * does not change the outcome here.
	 */
	public final void addPointPair(int x, int y, int check) {
		try {
			if (1108417649 * count >= ys.length) {
				if (check == 1140452111)
					return;
				return;
			}
			xs[1108417649 * count] = x;
			ys[1108417649 * count] = y;
			count += 884941969;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.az(" + ')');
		}
	}

	public final void zeroCount(int check) {
		try {
			count = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.av(" + ')');
		}
	}

	/**
	 * Sums src into dst like accumulateStatic, but reads area's fields in swapped roles, with
	 * height as the column count and x as the row count, and steps rows by each bitmap's stride
	 * instead of its width.
	 */
	void accumulateShifted(Bitmap src, Bitmap dst, Area area, int check) {
		try {
			if (area.height * -1460419515 == 0)
				return;
			if (0 == area.width * 714950805) {
				if (check == -1017722577)
					return;
				return;
			}
			int srcX = 0;
			int srcY = 0;
			if (0 == area.x * 2145230791)
				srcX = src.height - area.width * -1460419515;
			if (0 == 804126433 * area.height) {
				if (check == -1017722577)
					return;
				srcY = src.height - area.height * 714950805;
			}
			int srcIndex = srcX + src.width * srcY;
			int dstIndex = area.height * 2145230791 + area.width * 804126433 * dst.width;
			for (int row = 0; row < 714950805 * area.x; row++) {
				if (check == -1017722577)
					throw new IllegalStateException();
				for (int col = 0; col < area.height * -1460419515; col++) {
					if (check == -1017722577)
						throw new IllegalStateException();
					dst.pixels[dstIndex++] += src.pixels[srcIndex++];
				}
				srcIndex += src.stride - -1460419515 * area.height;
				dstIndex += dst.stride - -1460419515 * area.x;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zt.ah(" + ')');
		}
	}
}
