/*
 * Holds five numbered format constants and static helpers. decodeFrames loads a region file
 * through TileGrid.loadRegionFile. Only when that returns true does it read the frame count,
 * sizes, offsets and palette from SpriteLoader2's static fields and the per-frame index bytes from
 * LookupTable. It turns these into Bitmaps and then calls CacheUtil.clearCaches. The remaining
 * helpers test type codes, remove a request header and empty a linked list.
 */
package unnamed;

public class FrameFormat {

	public static final FrameFormat ZERO = new FrameFormat(0);

	public static final FrameFormat ONE = new FrameFormat(1);

	static final FrameFormat TWO = new FrameFormat(2);

	static final FrameFormat THREE = new FrameFormat(3);

	static final FrameFormat FOUR = new FrameFormat(4);

	public static final int BUFFER_LIMIT = 1048576;

	/**
	 * Stored scaled by -1532135801; the raw value is never read here.
	 */
	public final int code;

	FrameFormat(int code) {
		this.code = code * -1532135801;
	}

	/**
	 * Returns null when the region file fails to load. Otherwise it returns one Bitmap per frame,
	 * each with pixels width*height long.
	 */
	public static Bitmap[] decodeFrames(Archive3 archive, int group, int file, int check) {
		try {
			if (!TileGrid.loadRegionFile(archive, group, file, (byte) -114)) {
				if (check <= -2119522869) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				// The shared frame count is read in its decoded form, both for the array size and
				// the loop bound.
				Bitmap[] frames = new Bitmap[764623883 * SpriteLoader2.frameCount];

				for (int frameIndex = 0; frameIndex < 764623883 * SpriteLoader2.frameCount; ++frameIndex) {
					if (check <= -2119522869) {
						throw new IllegalStateException();
					}
					Bitmap frame = frames[frameIndex] = new Bitmap();
					frame.fullWidth = SpriteLoader2.originX * 1144730429;
					frame.fullHeight = SpriteLoader2.originY * 1459641139;
					frame.offsetX = SpriteLoader2.offsetsX[frameIndex];
					frame.offsetY = SpriteLoader2.offsetsY[frameIndex];
					frame.width = SpriteLoader2.widths[frameIndex];
					frame.height = SpriteLoader2.heights[frameIndex];
					int pixelCount = frame.height * frame.width;
					byte[] indices = LookupTable.data[frameIndex];
					frame.pixels = new int[pixelCount];

					for (int pixel = 0; pixel < pixelCount; ++pixel) {
						if (check <= -2119522869) {
							throw new IllegalStateException();
						}
						// Masking with 255 reads the byte as unsigned, so byte -1 indexes palette
						// entry 255 instead of a negative slot.
						int paletteIndex = indices[pixel] & 255;
						frame.pixels[pixel] = SpriteLoader2.palette[paletteIndex];
					}
				}

				// Runs only after every frame has copied its data out of the shared arrays;
				// clearing earlier would leave later frames to read emptied state.
				CacheUtil.clearCaches((byte) -87);
				return frames;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "km.az(" + ')');
		}
	}

	static final void refreshScreen(int unused) {
		try {
			CollationStrength.showMessage(SoundTable.active, 2057552037);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "km.ag(" + ')');
		}
	}

	/**
	 * True for types 1, 2, 3 to 6 and 1001, and false for every other type. The check comparisons throw
	 * only when check is at least -352871749.
	 */
	static final boolean isValidType(int type, int check) {
		try {
			if (1 != type) {
				if (check >= -352871749) {
					throw new IllegalStateException();
				}
				if (type != 2) {
					if (check >= -352871749) {
						throw new IllegalStateException();
					}
					if (type >= 3) {
						if (type <= 6) {
							return true;
						}
						if (check >= -352871749) {
							throw new IllegalStateException();
						}
					}
					if (type != 1001) {
						return false;
					}
					if (check >= -352871749) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "km.ak(" + ')');
		}
	}

	static final int LIMIT_89 = 89;

	public static void removeContentType(RequestHeaders requestHeaders) {
		requestHeaders.headers.remove("Content-Type");
	}

	/**
	 * Unlinks sentinel.next3 until the sentinel points to itself. Each unlinkSelf call must remove
	 * that node, or the loop never ends.
	 */
	public static void clearList(NodeList list) {
		if (list == null) {
			list.clear();
		} else {
			while (list.sentinel.next3 != list.sentinel) {
				list.sentinel.next3.unlinkSelf();
			}
		}
	}
}
