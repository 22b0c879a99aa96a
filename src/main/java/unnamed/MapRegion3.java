/*
 * Holds one region's placement as ten integers read from a ByteBuffer, tests whether a tile or
 * display coordinate falls inside it, and converts between the two coordinate spaces. A tile test
 * checks level against a half-open range, then checks x and z against inclusive 8-wide spans built
 * from baseX/offsetX and maxY/offsetLevel. A display test builds the same kind of spans from
 * maxX/minX and sizeY/offsetY. The converters run a containment test first and return null when it
 * fails, then shift the coordinate by the gap between the two origins. Each field is stored
 * multiplied by one constant and multiplied by another wherever it is used.
 */
package unnamed;

/**
 * The variants without a check parameter do no exception wrapping of their own. The checked
 * variants route every RuntimeException through ErrorHelper.wrapException with a fixed label.
 */
public class MapRegion3  implements CollisionMap4 {

	static final int MAP_SIZE = 78;
	static final int DEFAULT_LEVEL = 1 ;
	static final int FLAGS_MASK = 23 ;

	/**
	 * Every field holds its stored, multiplied form. Compare or compute with a field only after
	 * applying the same read multiplier the other methods use, or the bounds will not line up.
	 */
	int maxX;
	int offsetX;
	int baseLevel;
	int offsetLevel;
	int sizeY;
	int offsetY;
	int minX;
	int maxY;
	int baseX;
	int levelCount;

	static int instanceCount;
	static int loadCounter;
	
	static SceneCache sceneCache;
	static CacheResource spriteArchive;

	MapRegion3() {}

	@Override
	public boolean containsDisplayTileAlt3(int x, int z) {

		// Both ends are inclusive. If the minX term is 2 and the maxX term is 1 after the read
		// multipliers, x must lie in 2*8 + 1*64 = 80 through 87. z is bounded the same way from
		// offsetY and sizeY.
		return  x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) &&
				x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7 &&
				z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6) &&
				z <= (626736503 * this.sizeY << 6) + (1701252943 * this.offsetY << 3) + 7;
	}

	@Override
	public Coordinate getTileAlt(int x, int z) {

		// The guard 97 is above zero, so containsDisplayTile cannot throw from its guard tests
		// here.
		if (!this.containsDisplayTile(x, z, (byte) 97))
			return null;
		
		// Adds the tile-side origin terms and subtracts the display-side ones. getDisplayTile
		// applies the exact negation, so the two conversions undo each other.
		final int tileX = this.baseX * -1431210944 - this.maxX * -1555194944 + x + (offsetX * -903697048 - minX * -1443562904);
		final int tileZ = z + (this.maxY * 806906944  - this.sizeY * 1456430528) + ( this.offsetLevel * 1041073976 - this.offsetY * 725121656);

		// The returned level is always baseLevel as read back.
		return new Coordinate(this.baseLevel * -134153513, tileX, tileZ);
	}

	void clearState() {};

	void resetState() {};

	@Override
	public void register(ArrayUtil state) {
		// Widens state in read-back terms. With state x bounds 10..20 and this region's maxX term
		// 25, only maxX moves, to 25. Both x bounds are tested against maxX and never minX, and
		// both y bounds against sizeY.
		if (state.minX * 2115450829 > (781006447 * this.maxX))
			state.minX = 1470968619 * this.maxX;
		if (-1291504879 * state.maxX < (781006447 * this.maxX))
			state.maxX = -1949773441 * this.maxX;

		if (-1683164347 * state.minY > (626736503 * this.sizeY))
			state.minY = 668826507 * this.sizeY;
		if (state.maxY * -1936218911 < (626736503 * this.sizeY))
			state.maxY = -1560029865 * this.sizeY;
	}

	@Override
	public void unregister(final ArrayUtil state) {
		// Has the same widening shape as register, but the x comparisons, the maxY comparison and
		// the maxX and maxY assignments use other multipliers. Its results can therefore differ
		// from register's for the same input.
		if (state.minX * -1797460064 > (2085372044 * this.maxX))
			state.minX = 1470968619 * this.maxX;
		if (-1499678238 * state.maxX < (781006447 * this.maxX))
			state.maxX = 214769515 * this.maxX;

		if (state.minY * -1683164347 > (626736503 * this.sizeY))
			state.minY = 668826507 * this.sizeY;
		if (state.maxY * -1936218911 < (-154078408 * this.sizeY) )
			state.maxY = -1426368689 * this.sizeY;
	}
	
	@Override
	public void removeObserver(final ArrayUtil state) {
		
		// Every comparison and assignment here matches register exactly, so the two give identical
		// results.
		if (state.minX * 2115450829 > (781006447 * this.maxX))
			state.minX =  1470968619 * this.maxX;
		if (state.maxX * -1291504879 < (781006447 * this.maxX))
			state.maxX = -1949773441 * this.maxX;

		if (-1683164347 * state.minY > (626736503 * this.sizeY))
			state.minY = 668826507 * this.sizeY;
		if (state.maxY * -1936218911 < (626736503 * this.sizeY))
			state.maxY = -1560029865 * this.sizeY;
	}

	@Override
	public void unregisterWith(ArrayUtil state, byte check) {
		// minX is lowered to the region's x and maxX raised to it, then minY lowered and
		// maxY raised against sizeY, so repeated calls widen the state to cover every region
		// passed in.
		try {
			if (state.minX * 2115450829 > (781006447 * this.maxX)) {
				// guard value 3 is never passed by valid callers
				if (check == 3)
					throw new IllegalStateException();
				state.minX = 1470968619 * this.maxX;
			}
			if (-1291504879 * state.maxX < (781006447 * this.maxX)) {
				// Guard 3 returns before the z-side fields are touched, leaving minY and maxY
				// as they were.
				if (check == 3)
					return;
				state.maxX = -1949773441 * this.maxX;
			}

			if (-1683164347 * state.minY > (626736503 * this.sizeY))
				state.minY = 668826507 * this.sizeY;
			if (state.maxY * -1936218911 < (626736503 * this.sizeY))
				state.maxY = -1560029865 * this.sizeY;
			return;
		} catch (RuntimeException e) {
			// Any RuntimeException, including a guard's IllegalStateException, is rethrown as
			// whatever ErrorHelper.wrapException returns, tagged with a fixed label.
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.ak(").append(')').toString());
		}
	}

	@Override
	public boolean containsTile(int level, int x, int z) {
		
		// The level range is half-open. With base 2 and count 3 read back, levels 2, 3 and 4 pass
		// and 5 fails. A count of zero rejects every level.
		if ((level >= -134153513 * this.baseLevel) && (level < -134153513 * this.baseLevel + 815444073 * this.levelCount)) {

			return  ((x >= (-22362671 * this.baseX << 6) + (2034521517 * this.offsetX << 3))
						&& (x <= (-22362671 * this.baseX << 6) + (2034521517 * this.offsetX << 3) + 7))
					&&
						((z >= (-390045263 * this.maxY << 6) + (1203876071 * this.offsetLevel << 3))
								&& (z <= (1203876071 * this.offsetLevel << 3) + (-390045263 * this.maxY << 6) + 7));
		}
		return false;
	}

	@Override
	public boolean containsDisplayTileAlt2(int x, int z) {
		// Runs the same test as containsDisplayTileAlt3. If the display bounds change, the five
		// unguarded display tests and containsDisplayTile must change together.
		return ((x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6))
				&& (x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7))
				&&
				((z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6))
					&& (z <= (626736503 * this.sizeY << 6) + (1701252943 * this.offsetY << 3) + 7));
	}

	@Override
	public boolean containsDisplayTileAlt4(int x, int z) {
		return (x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6)
				&& x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7)
				&&
				(z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6)
					&& z <= (626736503 * this.sizeY << 6) + (1701252943 * this.offsetY << 3) + 7);
	}

	void checkpoint(int check) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.aw(").append(')').toString());
		}
	}

	@Override
	public boolean containsDisplayTile(int x, int z, byte check) {
		try {
			// Bounds are tested one at a time, and the guard is rechecked after each passing step.
			// A point below the x lower bound returns false before any guard test, so a bad guard
			// goes unnoticed there.
			if (x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6)) {
				// guard values not above zero are never passed by valid callers
				if (check <= 0)
					throw new IllegalStateException();
				if (x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7
						&& z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6)) {
					if (check <= 0)
						throw new IllegalStateException();
					if (z <= (626736503 * this.sizeY << 6) + (1701252943 * this.offsetY << 3) + 7) {
						if (check <= 0)
							throw new IllegalStateException();
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.az(").append(')').toString());
		}
	}

	@Override
	public boolean containsDisplayTileAlt5(int x, int z) {
		// Same inclusive 8-wide test as containsDisplayTile on the same source fields, but with no
		// guard byte.
		return x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6)
				&& x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7
				&&
				z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6)
				&& z <= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6) + 7;
	}

	@Override
	public int[] getDisplayTileAlt2(int level, int x, int z) {

		// Returns null when the level, x or z misses. The negative guard is below
		// containsTileChecked's bound, so that call cannot throw.
		if (!containsTileChecked(level, x, z, -1301459915))
			return null;

		final int[] region = new int[2];
		// Subtracts the same origin gap that getTile adds. A tile x of 100 with a gap of 40 gives
		// display x 60, and getTile maps 60 back to 100.
		region[0] = this.maxX * -1555194944 - this.baseX * -1431210944 + x + (-1443562904 * this.minX - this.offsetX * -903697048);
		region[1] = this.sizeY * 1456430528 - this.maxY * 806906944 + z + (725121656 * this.offsetY - 1041073976 * this.offsetLevel);
		return region;
	}

	@Override
	public int[] getDisplayTileAlt(int level, int x, int z) {

		if (!containsTileChecked(level, x, z, -1943388626))
			return null;

		int[] region = new int[2];
		region[0] = this.maxX * -1555194944 - this.baseX * -1431210944 + x + (-1443562904 * this.minX - this.offsetX * -903697048);
		region[1] = this.sizeY * 1456430528 - this.maxY * 806906944 + z + (725121656 * this.offsetY - 1041073976 * this.offsetLevel);

		return region;
	}

	@Override
	public int[] getDisplayTileChecked(int level, int x, int z, int check) {
		try {
			// Only a miss looks at check. Any value other than -145367476 turns a miss into an
			// IllegalStateException, which the catch then wraps. A hit returns the converted pair
			// whatever check is.
			if (!containsTileChecked(level, x, z, -1561245682)) {
				if (check != -145367476)
					throw new IllegalStateException();
				return null;
			}

			final int[] region = new int[2];

			region[0] = this.maxX * -1555194944 - this.baseX * -1431210944 + x + (-1443562904 * this.minX - this.offsetX * -903697048);
			region[1] = this.sizeY * 1456430528 - this.maxY * 806906944 + z + (725121656 * this.offsetY - 1041073976 * this.offsetLevel);

			return region;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.av(").append(')').toString());
		}
	}

	@Override
	public int[] getDisplayTile(int level, int x, int z) {

		if (!containsTileChecked(level, x, z, -558479765))
			return null;

		final int[] region = new int[2];
		region[0] = this.maxX * -1555194944 - this.baseX * -1431210944 + x + (-1443562904 * this.minX - this.offsetX * -903697048);
		region[1] = this.sizeY * 1456430528 - this.maxY * 806906944 + z + (725121656 * this.offsetY - 1041073976 * this.offsetLevel);
		return region;
	}

	@Override
	public boolean containsDisplayTileAlt(int x, int z) {

		return (x >= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6)
				&& x <= (1430167373 * this.minX << 3) + (781006447 * this.maxX << 6) + 7)
				&&
				(z >= (1701252943 * this.offsetY << 3) + (626736503 * this.sizeY << 6)
				&& z <= (626736503 * this.sizeY << 6) + (1701252943 * this.offsetY << 3) + 7);
	}

	@Override
	public Coordinate getTile(int x, int z) {

		// The guard byte must stay above zero or containsDisplayTile throws for any x at or past
		// the block's lower bound.
		if (!containsDisplayTile(x, z, (byte) 47))
			return null;

		final int tileX = this.baseX * -1431210944 - this.maxX * -1555194944 + x + (offsetX * -903697048 - minX * -1443562904);
		final int tileZ = z + (this.maxY * 806906944  - this.sizeY * 1456430528) + ( this.offsetLevel * 1041073976 - this.offsetY * 725121656);

		return new Coordinate(this.baseLevel * -134153513, tileX, tileZ);
	}

	@Override
	public Coordinate getTileChecked(int x, int z, byte check) {
		try {
			// Ignores its own check argument and passes a fixed positive guard, so the containment
			// call cannot throw from its guard tests.
			if (!containsDisplayTile(x, z, (byte) 84))
				return null;

			final int tileX = this.baseX * -1431210944 - this.maxX * -1555194944 + x + (offsetX * -903697048 - minX * -1443562904);
			final int tileZ = z + (this.maxY * 806906944  - this.sizeY * 1456430528) + ( this.offsetLevel * 1041073976 - this.offsetY * 725121656);

			return new Coordinate(this.baseLevel * -134153513, tileX, tileZ);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.ae(").append(')').toString());
		}
	}

	@Override
	public boolean containsTileChecked(int level, int x, int z, int check) {
		try {
			// Once level reaches baseLevel, check matters: a value at or above -422328398 throws
			// right away, even if level, x or z fail later. Levels below baseLevel return false
			// without looking at check.
			if (level >= -134153513 * this.baseLevel) {
				// guard values at or above this bound are never passed by valid callers
				if (check >= -422328398)
					throw new IllegalStateException();
				if (level < -134153513 * this.baseLevel + 815444073 * this.levelCount) {
					if (x >= (-22362671 * this.baseX << 6) + (2034521517 * this.offsetX << 3)) {
						if (check >= -422328398)
							throw new IllegalStateException();
						if (x <= (-22362671 * this.baseX << 6) + (2034521517 * this.offsetX << 3) + 7) {
							if (check >= -422328398)
								throw new IllegalStateException();
							if (z >= (-390045263 * this.maxY << 6) + (1203876071 * this.offsetLevel << 3)) {
								if (check >= -422328398)
									throw new IllegalStateException();
								if (z <= (-390045263 * this.maxY << 6) + (1203876071 * this.offsetLevel << 3) + 7) {
									if (check >= -422328398)
										throw new IllegalStateException();
									return true;
								}
							}
						}
					}
					return false;
				}
				if (check >= -422328398)
					throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.ag(").append(')').toString());
		}
	}

	@Override
	public void readFlagsFrom(ByteBuffer buffer, int check) {
		try {
			// This wire order is shared by readDelta, readFull and readState: two unsigned bytes,
			// then short/byte pairs for baseX/offsetX, maxY/offsetLevel, maxX/minX and
			// sizeY/offsetY. Changing an order or a width here means changing all four readers
			// together.
			this.baseLevel = (-1484613401 * buffer.readUByte((byte) 13));
			this.levelCount = (1559093209 * buffer.readUByte((byte) -27));
			this.baseX = (-707808463 * buffer.readUShort( 2047022349));
			this.offsetX = (-978987483 * buffer.readUByte( (byte) 42));
			this.maxY = (-2116466863 * buffer.readUShort(372963107));
			this.offsetLevel = (889479895 * buffer.readUByte((byte) 44));
			this.maxX = (1272375439 * buffer.readUShort(1163294058));
			this.minX = (-1608535675 * buffer.readUByte( (byte) -76));
			this.sizeY = (2118822983 * buffer.readUShort( 1157884614 ));
			this.offsetY = (-277829713 * buffer.readUByte( (byte) 15 ));
			MapRegion3.finishRead(this, 613783119);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.ah(").append(')').toString());
		}
	}

	/**
	 * All four readers call this last, after every field is set. For a non-null region it returns
	 * with no effect.
	 */
	public static void finishRead(MapRegion3 region, int check) {
		if (region == null)
			region.checkpoint(check);
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.aw(").append(')').toString());
		}
	}

	@Override
	public void readDelta(ByteBuffer buffer) {

		// Reads and overwrites all ten fields in the same order as readFlagsFrom, so no earlier
		// value survives a call.
		this.baseLevel = (-1484613401 * buffer.readUByte((byte) -75));
		this.levelCount = (1559093209 * buffer.readUByte((byte) 29));
		this.baseX = (-707808463 * buffer.readUShort( 788952435));
		this.offsetX = (-978987483 * buffer.readUByte( (byte) 29));
		this.maxY = (-2116466863 * buffer.readUShort(2126017147));
		this.offsetLevel = (889479895 * buffer.readUByte((byte) 117));
		this.maxX = (1272375439 * buffer.readUShort(1963149595));
		this.minX = (-1608535675 * buffer.readUByte( (byte) 45));
		this.sizeY = (2118822983 * buffer.readUShort( 2119984715 ));
		this.offsetY = (-277829713 * buffer.readUByte( (byte) -84 ));
		MapRegion3.finishRead(this, -262745869);
	}

	@Override
	public void readFull(ByteBuffer buffer) {
		this.baseLevel = (-1484613401 * buffer.readUByte((byte) -43));
		this.levelCount = (1559093209 * buffer.readUByte((byte) -88));
		this.baseX = (-707808463 * buffer.readUShort(856873870));
		this.offsetX = (-978987483 *buffer.readUByte( (byte) 1));
		this.maxY = (-2116466863 * buffer.readUShort(1595841620));
		this.offsetLevel = (889479895 * buffer.readUByte((byte) 11));
		this.maxX = (1272375439 * buffer.readUShort(657294711));
		this.minX = (-1608535675 * buffer.readUByte( (byte) -87 ));
		this.sizeY = (2118822983 * buffer.readUShort( 1086328546 ));
		this.offsetY = (-277829713 * buffer.readUByte( (byte) 59 ));
		MapRegion3.finishRead(this, -136428730);
	}

	@Override
	public void readState(ByteBuffer buffer) {
		this.baseLevel = (-1484613401 * buffer.readUByte((byte) -34));
		this.levelCount = (1559093209 * buffer.readUByte((byte) -44));
		this.baseX = (-707808463 * buffer.readUShort(1108444319));
		this.offsetX = (-978987483 * buffer.readUByte((byte) -70));
		this.maxY = (-2116466863 * buffer.readUShort(1446596587));
		this.offsetLevel = (889479895 * buffer.readUByte((byte) 32));
		this.maxX = (1272375439 * buffer.readUShort(1217252018));
		this.minX = (-1608535675 * buffer.readUByte((byte) 69));
		this.sizeY = (2118822983 * buffer.readUShort(1257666343));
		this.offsetY = (-277829713 * buffer.readUByte((byte) -72));
		MapRegion3.finishRead(this, -1292359751);
	}

	// looks the entry up in the shared cache and loads and caches it on a miss
	static FlagTable getCachedEntry(int id, int check) {
		FlagTable result;
		// The lock is held through the load as well as the lookup, so two threads missing the same
		// id do not both load and store it. A null load is not stored, so a later call for that id
		// tries to load again.
		synchronized (AnimationDef.frameGroupCache) {
			// guard is a fixed local below 2008384947, so neither guarded throw in this block can
			// happen.
			int guard = -855983050;
			try {
				FlagTable cached = (FlagTable) AnimationDef.frameGroupCache.get(id);
				if (cached != null) {
					if (guard >= 2008384947)
						throw new IllegalStateException();
					result = cached;
				} else {
					FlagTable loaded = Layer.tryLoadFile(CacheRoot.frameArchive, CacheRoot.baseArchive, id, -963642846);
					if (loaded != null) {
						if (guard >= 2008384947)
							throw new IllegalStateException();
						// put takes the loaded value first and the id second, the reverse of the
						// order seen in get's single id argument.
						AnimationDef.frameGroupCache.put(loaded, id);
					}
					result = loaded;
				}
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, new StringBuilder().append("gz.ag(").append(')').toString());
			}
		}
		return result;
	}

   public static void verifyHandle(MapRegion3 region) {
      if(region == null) {
         region.clearState();
      }

   }
}
