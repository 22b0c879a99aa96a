/*
 * Pixel exposes a stored level through the Indexed getters, offers a helper that scales a value by
 * progress over a total, and decodes one 64x64 block of map terrain for every plane. The block
 * loader first clears flags across the block in each plane's collision map, then reads tiles from
 * a byte stream in plane, x, y order. It then reads an optional trailing flags byte. Every failure
 * is rethrown through ErrorHelper with a short label.
 */
package unnamed;

public class Pixel implements Indexed {

	static final Pixel INSTANCE_TWO;

	static final int DEFAULT_SIZE = 8;

	static final Pixel INSTANCE_ZERO;

	public final int index;

	final int level;

	static final int MAX_DEPTH = 28;

	static final Pixel INSTANCE_ONE;

	static final int LIMIT = 91;

	static final int SHIFT = 15;

	// Values are stored multiplied by an obfuscation key and decoded on read.
	Pixel(int index, int level) {
		this.index = 1484269353 * index;
		this.level = -40898887 * level;
	}

	/**
	 * Each of the four getters returns the stored level, not index, multiplied back by the same
	 * constant; the check argument does not affect the result.
	 */
	@Override
	public int getIndexChecked(int check) {
		try {
			return level * 996915081;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "op.ag(" + ')');
		}
	}

	@Override
	public int getIndex() {
		return level * 996915081;
	}

	/**
	 * Scales value by progress over total and truncates toward zero, so progress 3 of total 4 with
	 * value 100 gives 75. Any progress at or past total returns value unchanged, which also covers
	 * total 0 when progress is 0.
	 */
	public static int scaleToRatio ( Transition transition, int value, int progress, int total) {
		if (transition == null) {
			transition.scaleFraction(value, value, value);
		}
		if (progress >= total) {
			return value;
		}
		return (int)((float)progress / total * value);
	}

	@Override
	public int getIndexAlt() {
		return level * 996915081;
	}

	@Override
	public int getIndexAlt2() {
		return level * 996915081;
	}

	// Clears the 64x64 block on every plane, then loads its tiles from the encoded data.
	static final void renderBlock(CurveHelper target, byte[] data, int baseX, int baseY, int shiftX, int shiftY, int guard) {
		try {
			if (target.collisionMaps != null) {
				if (guard == -1414256990) {
					throw new IllegalStateException();
				}
				// The clearing step walks the absolute block area, from base to base plus 63 in
				// each axis, and skips cells outside each map.
				for (int plane = 0; plane < CurveHelper.PLANES; plane++) {
					CollisionMap2 map = target.collisionMaps[plane];
					for (int x = baseX; x < baseX + 64; x++) {
						if (guard == -1414256990) {
							throw new IllegalStateException();
						}
						for (int y = baseY; y < baseY + 64; y++) {
							if (CollisionMap2.isInBounds(map, x, y)) map.removeFlags(x, y, 1073741824, 1646253375);
						}
					}
				}
			}
			// Decoding must run plane by plane, then x, then y, because each decodeTerrain call
			// consumes the next tile record from the shared buffer.
			ByteBuffer buffer = new ByteBuffer(data);
			for (int plane = 0; plane < CurveHelper.PLANES; plane++) {
				if (guard == -1414256990) {
					throw new IllegalStateException();
				}
				for (int x = 0; x < 64; x++) {
					if (guard == -1414256990) {
						throw new IllegalStateException();
					}
					for (int y = 0; y < 64; y++) {
						if (guard == -1414256990) {
							throw new IllegalStateException();
						}
						// With baseX 128, x 5 and shiftX 10, tileX becomes 133 and the shifted x
						// passed on becomes 143.
						int tileX = x + baseX;
						int tileY = y + baseY;
						SceneLocation.decodeTerrain(target, buffer, plane, tileX, tileY, shiftX + tileX, shiftY + tileY, 0, 1620897511);
					}
				}
			}

			// An optional trailing flags byte follows the tile data.
			int value;
			// A trailing byte is read only when the decoded read offset is still short of the data
			// length; otherwise the flags default to 0.
			if (-661977895 * buffer.offset < buffer.data.length) {
				if (guard == -1414256990) {
					return;
				}
				value = buffer.readUByte((byte) 10);
			} else {
				value = 0;
			}
			int bit;
			if (0 != (value & 1)) {
				if (guard == -1414256990) {
					throw new IllegalStateException();
				}
				bit = 1;
			} else {
				bit = 0;
			}
			if (bit != 0) {
				if (guard == -1414256990) {
					return;
				}
				// When bit 0 is set, 4096 further tile records (64 by 64) are consumed through
				// skipTile. Their contents are not kept, because the buffer is local to this call.
				for (int tileX = 0; tileX < 64; tileX++) {
					if (guard == -1414256990) {
						throw new IllegalStateException();
					}
					for (int tileY = 0; tileY < 64; tileY++) {
						if (guard == -1414256990) {
							throw new IllegalStateException();
						}
						HitTester.skipTile(buffer, (byte) 16);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "op.av(" + ')');
		}
	}

	static {
		// The index and level arguments run in opposite directions across the three shared
		// instances.
		INSTANCE_ZERO = new Pixel(0, 2);
		INSTANCE_ONE = new Pixel(1, 1);
		INSTANCE_TWO = new Pixel(2, 0);
	}
}
