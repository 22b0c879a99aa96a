/*
 * Holds a grid of 26-bit cell values read from a packet buffer and a list of packed ids for the
 * 8-tile blocks those values fall in. The decoders read a count header, then a presence bit and
 * optional value per cell across level, x and y, realign the buffer and collect each distinct
 * block id once into locations. The nearby loaders instead fill locations with every block within
 * 6 tiles of a point. The loading flag records which path ran last, and the static helpers pack
 * two values with the second in the low byte or zigzag-decode variable-length ints.
 */
package unnamed;

import java.util.Arrays;

public class MapRegion4 {

	/**
	 * Packed block ids; after a decode unfilled trailing slots stay -1, while the nearby loaders
	 * fill every slot.
	 */
	int[] locations;
	/**
	 * Indexed [level][x][y]; a decoded cell holds its 26-bit value, or -1 when its presence bit
	 * was 0.
	 */
	int[][][] tiles;
	/**
	 * True after a bit-stream decode, false after a nearby fill.
	 */
	boolean loading = false;

	/**
	 * Returns the packed id at index, or -1 for a slot a decode left unfilled; an out-of-range
	 * index, or a call before locations is built, is rethrown wrapped with a tag.
	 */
	public int locationAt(int index, int unused) {
		try {
			return this.locations[index];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.ah(" + ')');
		}
	}

	/**
	 * For a decode this is the header count read from the buffer, not the number of distinct
	 * blocks found.
	 */
	public int countLocations(byte check) {
		try {
			return this.locations.length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.ae(" + ')');
		}
	}

	/**
	 * Returns the raw cell value, -1 where no value was sent.
	 */
	public int levelAt(int level, int x, int y, int unused) {
		try {
			return this.tiles[level][x][y];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.aw(" + ')');
		}
	}

	// Reads a bit-packed tile grid, then collects the distinct 8x8 regions its tiles point into.
	void readRegionChecked(PacketBuffer2 buffer, int levels, int width, int height, byte guard) {
		try {
			this.loading = true;
			// The count header is read in byte mode before switching to bit access, so these two
			// calls must stay in this order.
			int locCount = buffer.readCount(1445234100);
			buffer.beginBitAccess(-500470021);

			for (int level = 0; level < levels; ++level) {
				if (guard == 8) {
					return;
				}

				for (int x = 0; x < width; ++x) {
					if (guard == 8) {
						throw new IllegalStateException();
					}

					for (int y = 0; y < height; ++y) {
						// Each cell starts with a 1-bit presence flag, and a set flag is followed
						// by a 26-bit value.
						if (1 == buffer.readBits(1, -106081977)) {
							if (guard == 8) {
								throw new IllegalStateException();
							}

							this.tiles[level][x][y] = buffer.readBits(26, -106081977);
						} else {
							this.tiles[level][x][y] = -1;
						}
					}
				}
			}

			// Skips the leftover bits of the last byte so that later byte reads start on a byte
			// boundary.
			buffer.alignToByte(1379905562);
			// Sized by the header count, not by what is found: slots stay -1 if fewer distinct
			// blocks appear, and an index exception is thrown if more do.
			this.locations = new int[locCount];
			Arrays.fill(this.locations, -1);
			int count = 0;

			for (int level = 0; level < levels; ++level) {
				if (guard == 8) {
					return;
				}

				for (int x = 0; x < width; ++x) {
					if (guard == 8) {
						throw new IllegalStateException();
					}

					for (int y = 0; y < height; ++y) {
						if (guard == 8) {
							throw new IllegalStateException();
						}

						int value = this.tiles[level][x][y];
						if (-1 != value) {
							if (guard == 8) {
								return;
							}

							// Shifting by 3 turns a tile coordinate into its 8-tile block
							// coordinate, e.g. 37 >> 3 = 4.
							int regionX = Coordinate.xOfIndexed(value, -309049971) >> 3;
							int regionY = Coordinate.unpackYChecked(value, (byte) -42) >> 3;
							value = DobDialogHandler.packValue(regionX, regionY, -588012999);
							boolean duplicate = false;

							// A linear scan over the ids stored so far keeps each block once, in
							// first-seen order across level, x, y.
							for (int i = 0; i < count; ++i) {
								if (value == this.locations[i]) {
									value = -1;
									duplicate = true;
									break;
								}
							}

							if (!duplicate && -1 != value) {
								if (guard == 8) {
									throw new IllegalStateException();
								}

								this.locations[count++] = value;
							}
						}
					}
				}
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.af(" + ')');
		}
	}

	/**
	 * Decodes all 4 levels at the given width and height, which must not exceed the 13 by 13 grid.
	 */
	public void loadRegion(PacketBuffer2 buffer, int width, int height, int unused) {
		try {
			this.readRegionChecked(buffer, 4, width, height, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.ar(" + ')');
		}
	}

	/**
	 * Same decoding as readRegionChecked, but any exception propagates without a wrapping tag.
	 */
	void decodeTiles(PacketBuffer2 buffer, int levels, int width, int height) {
		this.loading = true;
		int locCount = buffer.readCount(841059307);
		buffer.beginBitAccess(1135839578);

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					if (1 == buffer.readBits(1, -106081977)) {
						this.tiles[level][x][y] = buffer.readBits(26, -106081977);
					} else {
						this.tiles[level][x][y] = -1;
					}
				}
			}
		}

		buffer.alignToByte(940127151);
		this.locations = new int[locCount];
		Arrays.fill(this.locations, -1);
		int count = 0;

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					int value = this.tiles[level][x][y];
					if (-1 != value) {
						int regionX = Coordinate.xOfIndexed(value, -309049971) >> 3;
						int regionY = Coordinate.unpackYChecked(value, (byte) -91) >> 3;
						value = DobDialogHandler.packValue(regionX, regionY, -588012999);
						boolean duplicate = false;

						for (int i = 0; i < count; ++i) {
							if (value == this.locations[i]) {
								value = -1;
								duplicate = true;
								break;
							}
						}

						if (!duplicate && -1 != value) {
							this.locations[count++] = value;
						}
					}
				}
			}
		}

	}

	/**
	 * Same decoding as decodeTiles, with identical bit layout and duplicate handling.
	 */
	void decodeBlocks(PacketBuffer2 buffer, int levels, int width, int height) {
		this.loading = true;
		int locCount = buffer.readCount(2078743355);
		buffer.beginBitAccess(1320383084);

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					if (1 == buffer.readBits(1, -106081977)) {
						this.tiles[level][x][y] = buffer.readBits(26, -106081977);
					} else {
						this.tiles[level][x][y] = -1;
					}
				}
			}
		}

		buffer.alignToByte(-815338769);
		this.locations = new int[locCount];
		Arrays.fill(this.locations, -1);
		int count = 0;

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					int value = this.tiles[level][x][y];
					if (-1 != value) {
						int regionX = Coordinate.xOfIndexed(value, -309049971) >> 3;
						int regionY = Coordinate.unpackYChecked(value, (byte) -96) >> 3;
						value = DobDialogHandler.packValue(regionX, regionY, -588012999);
						boolean duplicate = false;

						for (int i = 0; i < count; ++i) {
							if (value == this.locations[i]) {
								value = -1;
								duplicate = true;
								break;
							}
						}

						if (!duplicate && -1 != value) {
							this.locations[count++] = value;
						}
					}
				}
			}
		}

	}

	// Collects the ids of the 8x8 regions lying within 6 tiles of (x, y).
	public void loadNearbyChecked(int x, int y, byte guard) {
		try {
			this.loading = false;
			// Arithmetic shift rounds toward negative infinity, so x = 20 gives 14 >> 3 = 1 to 26
			// >> 3 = 3, and x = 2 gives minX = -1.
			int minX = x - 6 >> 3;
			int maxX = x + 6 >> 3;
			int minY = y - 6 >> 3;
			int maxY = y + 6 >> 3;
			// One slot per block in the inclusive rectangle; for x = y = 20 that is 3 * 3 = 9 ids,
			// each slot written by the loops below.
			this.locations = new int[(1 + (maxX - minX)) * (1 + (maxY - minY))];
			int index = 0;

			// Filled x-major, so consecutive entries share regionX while regionY increases.
			for (int regionX = minX; regionX <= maxX; ++regionX) {
				if (guard == 2) {
					throw new IllegalStateException();
				}

				for (int regionY = minY; regionY <= maxY; ++regionY) {
					if (guard == 2) {
						throw new IllegalStateException();
					}

					this.locations[index] = DobDialogHandler.packValue(regionX, regionY, -588012999);
					++index;
				}
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.ay(" + ')');
		}
	}

	/**
	 * Same block rectangle as loadNearbyChecked, with exceptions left unwrapped.
	 */
	public void loadNearby(int x, int y) {
		this.loading = false;
		int minX = x - 6 >> 3;
		int maxX = x + 6 >> 3;
		int minY = y - 6 >> 3;
		int maxY = y + 6 >> 3;
		this.locations = new int[(1 + (maxX - minX)) * (1 + (maxY - minY))];
		int index = 0;

		for (int regionX = minX; regionX <= maxX; ++regionX) {
			for (int regionY = minY; regionY <= maxY; ++regionY) {
				this.locations[index] = DobDialogHandler.packValue(regionX, regionY, -588012999);
				++index;
			}
		}

	}

	/**
	 * Identical computation to loadNearby.
	 */
	public void loadAround(int x, int y) {
		this.loading = false;
		int minX = x - 6 >> 3;
		int maxX = x + 6 >> 3;
		int minY = y - 6 >> 3;
		int maxY = y + 6 >> 3;
		this.locations = new int[(1 + (maxX - minX)) * (1 + (maxY - minY))];
		int index = 0;

		for (int regionX = minX; regionX <= maxX; ++regionX) {
			for (int regionY = minY; regionY <= maxY; ++regionY) {
				this.locations[index] = DobDialogHandler.packValue(regionX, regionY, -588012999);
				++index;
			}
		}

	}

	/**
	 * Identical computation to loadNearby.
	 */
	public void loadSurrounding(int x, int y) {
		this.loading = false;
		int minX = x - 6 >> 3;
		int maxX = x + 6 >> 3;
		int minY = y - 6 >> 3;
		int maxY = y + 6 >> 3;
		this.locations = new int[(1 + (maxX - minX)) * (1 + (maxY - minY))];
		int index = 0;

		for (int regionX = minX; regionX <= maxX; ++regionX) {
			for (int regionY = minY; regionY <= maxY; ++regionY) {
				this.locations[index] = DobDialogHandler.packValue(regionX, regionY, -588012999);
				++index;
			}
		}

	}

	public void readRegion(PacketBuffer2 buffer, int unused) {
		try {
			// 4 levels of 13 by 13 matches the grid allocated by the constructor exactly.
			this.readRegionChecked(buffer, 4, 13, 13, (byte) -11);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.as(" + ')');
		}
	}

	/**
	 * Fixed 4 by 13 by 13 decode, with failures rethrown wrapped by readRegionChecked.
	 */
	public void readDefault(PacketBuffer2 buffer) {
		this.readRegionChecked(buffer, 4, 13, 13, (byte) -49);
	}

	public void readDefaultAlt(PacketBuffer2 buffer) {
		this.readRegionChecked(buffer, 4, 13, 13, (byte) -51);
	}

	/**
	 * Width and height above 13 overrun the fixed grid and throw.
	 */
	public void readSized(PacketBuffer2 buffer, int width, int height) {
		this.readRegionChecked(buffer, 4, width, height, (byte) 119);
	}

	/**
	 * Same decoding as decodeTiles.
	 */
	void decodeMap(PacketBuffer2 buffer, int levels, int width, int height) {
		this.loading = true;
		int locCount = buffer.readCount(1805900468);
		buffer.beginBitAccess(1459117299);

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					if (1 == buffer.readBits(1, -106081977)) {
						this.tiles[level][x][y] = buffer.readBits(26, -106081977);
					} else {
						this.tiles[level][x][y] = -1;
					}
				}
			}
		}

		buffer.alignToByte(1603901614);
		this.locations = new int[locCount];
		Arrays.fill(this.locations, -1);
		int count = 0;

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					int value = this.tiles[level][x][y];
					if (-1 != value) {
						int regionX = Coordinate.xOfIndexed(value, -309049971) >> 3;
						int regionY = Coordinate.unpackYChecked(value, (byte) -13) >> 3;
						value = DobDialogHandler.packValue(regionX, regionY, -588012999);
						boolean duplicate = false;

						for (int i = 0; i < count; ++i) {
							if (value == this.locations[i]) {
								value = -1;
								duplicate = true;
								break;
							}
						}

						if (!duplicate && -1 != value) {
							this.locations[count++] = value;
						}
					}
				}
			}
		}

	}

	public boolean isLoading() {
		return this.loading;
	}

	/**
	 * Throws if called before any decode or nearby fill has built locations.
	 */
	public int locationCount() {
		return this.locations.length;
	}

	public int getLocation(int index) {
		return this.locations[index];
	}

	public boolean isLoadingChecked(int unused) {
		try {
			return this.loading;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.av(" + ')');
		}
	}

	/**
	 * Same lookup as tileAt and levelAt, without wrapping.
	 */
	public int tileAtOffset(int level, int x, int y) {
		return this.tiles[level][x][y];
	}

	public int tileAt(int level, int x, int y) {
		return this.tiles[level][x][y];
	}

	/**
	 * Same decoding as decodeTiles.
	 */
	void decodeLayers(PacketBuffer2 buffer, int levels, int width, int height) {
		this.loading = true;
		int locCount = buffer.readCount(1266028984);
		buffer.beginBitAccess(-1684118984);

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					if (1 == buffer.readBits(1, -106081977)) {
						this.tiles[level][x][y] = buffer.readBits(26, -106081977);
					} else {
						this.tiles[level][x][y] = -1;
					}
				}
			}
		}

		buffer.alignToByte(463417071);
		this.locations = new int[locCount];
		Arrays.fill(this.locations, -1);
		int count = 0;

		for (int level = 0; level < levels; ++level) {
			for (int x = 0; x < width; ++x) {
				for (int y = 0; y < height; ++y) {
					int value = this.tiles[level][x][y];
					if (-1 != value) {
						int regionX = Coordinate.xOfIndexed(value, -309049971) >> 3;
						int regionY = Coordinate.unpackYChecked(value, (byte) -116) >> 3;
						value = DobDialogHandler.packValue(regionX, regionY, -588012999);
						boolean duplicate = false;

						for (int i = 0; i < count; ++i) {
							if (value == this.locations[i]) {
								value = -1;
								duplicate = true;
								break;
							}
						}

						if (!duplicate && -1 != value) {
							this.locations[count++] = value;
						}
					}
				}
			}
		}

	}

	/**
	 * Extracts the low 8 bits that the pack helpers place the second argument in, e.g. 773 & 255 =
	 * 5.
	 */
	public static int lowByte(int value) {
		return value & 255;
	}

	/**
	 * (3 << 8) + 5 = 773; a low value over 255 carries into the high part because it is added, not
	 * masked.
	 */
	public static int packCoords(int high, int low) {
		return (high << 8) + low;
	}

	public static int lowByteOf(int value) {
		return value & 255;
	}

	/**
	 * Decodes 4 levels at width by height into the given region, tagging failures the same way
	 * loadRegion does.
	 */
	public static void readInto(MapRegion4 region, PacketBuffer2 buffer, int width, int height, int check) {
		if (region == null) {
			region.loadRegion(buffer, width, width, width);
		}

		try {
			region.readRegionChecked(buffer, 4, width, height, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wq.ar(" + ')');
		}
	}

	/**
	 * Recovers the high part of a packed value, e.g. 773 >> 8 = 3; the arithmetic shift keeps the
	 * sign of negative values.
	 */
	public static int celBottomY(int value) {
		return value >> 8;
	}

	// Zigzag-decodes a variable-length value.
	public static int readSignedInt(ByteBuffer buffer) {
		if (buffer == null) {
			return buffer.readSmartSigned4();
		} else {
			int raw = buffer.readVarIntRaw(-1974068520);
			// Zigzag maps 0, 1, 2, 3 to 0, -1, 1, -2: raw = 3 gives 1 ^ -1 = -2, and raw = 4 gives
			// 2 ^ 0 = 2.
			return raw >>> 1 ^ -(raw & 1);
		}
	}

	/**
	 * Same layout as packCoords, with x in the high part and y added below.
	 */
	public static int packHash(int x, int y) {
      return y + (x << 8);
   }

	/**
	 * Same result as packCoords.
	 */
	public static int packIndex(int high, int low) {
		return (high << 8) + low;
	}

	/**
	 * Same result as packCoords, with the terms added in the other order.
	 */
	public static int packKey(int high, int low) {
		return low + (high << 8);
	}

	/**
	 * Allocates the fixed 4 by 13 by 13 grid that every decoder writes into and never resizes.
	 */
	public MapRegion4() {
		this.tiles = new int[4][13][13];
	}
}
