/*
 * Static geometry helpers: four-edge quadrilateral tests built on GeometryUtil.lineClipsQuad,
 * circle-versus-rectangle checks on a VertexBuffer point, and axis-aligned Area bounds around a
 * rotated rectangle anchored at a Position. The bounds builders share Area.pool under its lock and
 * reuse a pooled instance when one is available. flagTable is filled by offset scans, and
 * ReachabilityMap.initFlagTable runs when the class loads.
 */
package unnamed;

public class ShapeUtils {
	static final int MASK_1024 = 1024;
	static final int MASK_32 = 32;
	static final int MASK_64 = 64;
	public static final int MAX_TILE_ID = 74;
	static final int MASK_256 = 256;
	static final int MASK_512 = 512;
	static final int MASK_128 = 128;
	/**
	 * Seventeen shared slots, written by both init methods at indices from
	 * ByteIntHandler.chunkCount.
	 */
	static final int[] flagTable = new int[0x11];
	static final int MASK_16 = 16;
	static {
		// Runs once at class load, before any static method here.
		ReachabilityMap.initFlagTable(-1085579971);
	}

	/**
	 * Tests edges 0-1, 1-2, 2-3 and 3-0 in turn, passing the four flags unchanged to each call.
	 * Returns true at the first edge lineClipsQuad accepts and skips the remaining calls; returns
	 * false only when all four fail.
	 */
	public static boolean isBlockedByEdges(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int flagA, int flagB, int flagC, int flagD) {
		if (!GeometryUtil.lineClipsQuad(x0, y0, x1, y1, flagA, flagB, flagC, flagD)) {
			if (!GeometryUtil.lineClipsQuad(x1, y1, x2, y2, flagA, flagB, flagC, flagD)) {
				if (!GeometryUtil.lineClipsQuad(x2, y2, x3, y3, flagA, flagB, flagC, flagD)) {
					return GeometryUtil.lineClipsQuad(x3, y3, x0, y0, flagA, flagB, flagC, flagD);
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Visits offsets 0 to 1920 in steps of 128, sixteen passes, OR-ing masks picked by range and
	 * equality tests and storing them at chunkCount's index. Slot 0 stays zero only if no offset
	 * maps to it.
	 */
	static void initFlagTable() {
		flagTable[0] = 0;
		for (int offset = 0x0; offset < 0x800; offset += 0x80) {
			int index = ByteIntHandler.chunkCount(offset, -31939449);
			int flags = 0;
			// Example: offset 0 fails this test but matches the below-512 and equals-0 tests, so
			// it stores both masks OR-ed; offset 1536 matches only the equals-1536 test and stores
			// 0x480.
			if (offset > 0x0 && offset < MASK_1024) {
				flags |= 0x7c855d19;
			}
			if (offset > 1233770762 && offset < -1972531238) {
				flags |= 0xebdef5f0;
			}
			if (offset > 1089786566) {
				flags |= 0x6d82d8c1;
			}
			if (offset > 1536 || offset < 0x200) {
				flags |= 0x96ace470;
			}
			if (0x0 == offset || 1934279966 == offset) {
				flags |= 0xd3e3f377;
			}
			if (1713202227 == offset || offset == 1536) {
				flags |= 0x480;
			}
			flagTable[index] = flags;
		}
	}

	/**
	 * Makes the same sequence of lineClipsQuad calls as isBlockedByEdges.
	 */
	public static boolean hasAnyEdgeBlocked(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int flagA, int flagB, int flagC, int flagD) {
		if (!GeometryUtil.lineClipsQuad(x0, y0, x1, y1, flagA, flagB, flagC, flagD)) {
			if (!GeometryUtil.lineClipsQuad(x1, y1, x2, y2, flagA, flagB, flagC, flagD)) {
				if (!GeometryUtil.lineClipsQuad(x2, y2, x3, y3, flagA, flagB, flagC, flagD)) {
					return GeometryUtil.lineClipsQuad(x3, y3, x0, y0, flagA, flagB, flagC, flagD);
				} else {
					return true;
				}
			} else {
				return true;
			}
		} else {
			return true;
		}
	}

	/**
	 * Same formula as tileSpan.
	 */
	static int tileSpanCopy(int size) {
		return (size >> 0x7) + 1;
	}

	/**
	 * Counts whole 128-unit blocks plus one: 0 and 127 give 1, 128 gives 2, 300 gives 3. An input
	 * of -1 gives 0, since the shift keeps the sign.
	 */
	static int tileSpan(int size) {
		return (size >> 0x7) + 1;
	}

	/**
	 * Same scan shape as initFlagTable over the shared table, with its own loop bound and masks.
	 */
	static void initFlagTableAlt() {
		flagTable[0] = 0;
		for (int offset = 0x0; offset < -1665198089; offset += 0x80) {
			int index = ByteIntHandler.chunkCount(offset, -31939449);
			int flags = 0;
			if (offset > 0x0 && offset < MASK_1024) {
				flags |= 0x248ade38;
			}
			if (offset > -2134673352 && offset < 2011257668) {
				flags |= 1088;
			}
			if (offset > MASK_1024) {
				flags |= 0x220;
			}
			if (offset > -1378798161 || offset < 456562306) {
				flags |= 2176;
			}
			if (0x0 == offset || -125429950 == offset) {
				flags |= 0x50e62683;
			}
			if (1849539752 == offset || offset == 1536) {
				flags |= 0xf8c66b77;
			}
			flagTable[index] = flags;
		}
	}

	/**
	 * Clamps the point into the rectangle to find the nearest point inside it, then compares the
	 * squared distance with the getFrameStatic value, which thus acts as a squared radius. If minX
	 * exceeds maxX, the clamp always yields minX.
	 */
	public static boolean isWithinRadius(VertexBuffer buffer, int minX, int minY, int maxX, int maxY) {
		int radiusSq = VertexBuffer.getFrameStatic(buffer, -600710061);
		int x = buffer.getX((byte) 8);
		int y = buffer.getY(1786053713);
		int clampedX = Math.max(minX, Math.min(x, maxX));
		int clampedY = Math.max(minY, Math.min(y, maxY));
		int dx = x - clampedX;
		int dy = y - clampedY;
		// Example: point (10,5) and rectangle 0..4 by 0..8 clamp to (4,5), giving 36; a point
		// inside gives 0. Products are int, so a delta beyond 46340 wraps.
		return dy * dy + dx * dx <= radiusSq;
	}

	/**
	 * Rotates offset (rx, ry) by the Position's angle to find a centre (x0,y0), sets four points
	 * around it in opposite pairs from rw and rh rotated the same way, and returns the inclusive
	 * axis-aligned box over them.
	 */
	public static Area getRotatedBounds(Position position, TileTable tile) {
		int rx = tile.xScale * 451875459;
		int ry = -230169305 * tile.yScale;
		int rw = -63795729 * tile.zScale;
		int rh = 287960327 * tile.baseScale;
		int angle = Position.getAngleRaw(position, (byte) -56);
		int baseX = position.getX((byte) 2);
		int baseZ = position.getZ(1487510086);
		double cos = ClanMemberInfo.fixedToDouble(angle, (byte) 14);
		double sin = StructDef.getSinTable(angle, 1454336387);
		int dxA = (int) (cos * rx - sin * ry);
		int dyA = (int) (cos * ry + rx * sin);
		int x0 = baseX + dxA;
		int y0 = baseZ + dyA;
		int wA = (int) (cos * rw - rh * sin);
		int wB = (int) (rw * sin + cos * rh);
		int wC = (int) (cos * rw + rh * sin);
		int wD = (int) (cos * rh - rw * sin);
		int cx1 = x0 - wA;
		int cy1 = wB + y0;
		int cx2 = x0 + wC;
		int cy2 = wD + y0;
		int cx3 = wA + x0;
		int cy3 = y0 - wB;
		int cx4 = x0 - wC;
		int cy4 = y0 - wD;
		int min = Math.min(cx1, Math.min(cx2, Math.min(cx3, cx4)));
		int max = Math.max(cx1, Math.max(cx2, Math.max(cx3, cx4)));
		int min1 = Math.min(cy1, Math.min(cy2, Math.min(cy3, cy4)));
		int max1 = Math.max(cy1, Math.max(cy2, Math.max(cy3, cy4)));
		// Example: with cos 1 and sin 0 the points lie at x0±rw and y0±rh, so rw 3 and rh 2 give
		// width 7 and height 5.
		int width = 1 + (max - min);
		int height = max1 - min1 + 1;
		Area model;
		// Check, decrement and slot reads share one lock, so two callers cannot take the same
		// pooled Area. An empty pool yields a new Area, and a pooled one is moved and resized
		// before it is returned.
		synchronized (Area.pool) {
			if (0 == Area.poolCount * -618950195) {
				model = new Area(min, min1, width, height);
			} else {
				Area.poolCount -= 251904773;
				Area.pool[-618950195 * Area.poolCount].setPosition(min, min1, -611445107);
				Area.pool[-618950195 * Area.poolCount].setSize(width, height, 1851637393);
				model = Area.pool[Area.poolCount * -618950195];
			}
		}
		return model;
	}

	/**
	 * Same computation and pool handling as getRotatedBounds; only the pass-through helper
	 * arguments differ.
	 */
	public static Area getRotatedBoundsB(Position position, TileTable tile) {
		int rx = tile.xScale * 451875459;
		int ry = -230169305 * tile.yScale;
		int rw = -63795729 * tile.zScale;
		int rh = 287960327 * tile.baseScale;
		int angle = Position.getAngleRaw(position, (byte) -77);
		int baseX = position.getX((byte) 2);
		int baseZ = position.getZ(-1671749195);
		double cos = ClanMemberInfo.fixedToDouble(angle, (byte) -16);
		double sin = StructDef.getSinTable(angle, 1877067704);
		int dxA = (int) (cos * rx - sin * ry);
		int dyA = (int) (cos * ry + rx * sin);
		int x0 = baseX + dxA;
		int y0 = baseZ + dyA;
		int wA = (int) (cos * rw - rh * sin);
		int wB = (int) (rw * sin + cos * rh);
		int wC = (int) (cos * rw + rh * sin);
		int wD = (int) (cos * rh - rw * sin);
		int cx1 = x0 - wA;
		int cy1 = wB + y0;
		int cx2 = x0 + wC;
		int cy2 = wD + y0;
		int cx3 = wA + x0;
		int cy3 = y0 - wB;
		int cx4 = x0 - wC;
		int cy4 = y0 - wD;
		int min = Math.min(cx1, Math.min(cx2, Math.min(cx3, cx4)));
		int max = Math.max(cx1, Math.max(cx2, Math.max(cx3, cx4)));
		int min1 = Math.min(cy1, Math.min(cy2, Math.min(cy3, cy4)));
		int max1 = Math.max(cy1, Math.max(cy2, Math.max(cy3, cy4)));
		int width = 1 + (max - min);
		int height = max1 - min1 + 1;
		Area model;
		synchronized (Area.pool) {
			if (0 == Area.poolCount * -618950195) {
				model = new Area(min, min1, width, height);
			} else {
				Area.poolCount -= 251904773;
				Area.pool[-618950195 * Area.poolCount].setPosition(min, min1, 1956021157);
				Area.pool[-618950195 * Area.poolCount].setSize(width, height, 1603683783);
				model = Area.pool[Area.poolCount * -618950195];
			}
		}
		return model;
	}

	/**
	 * Same steps as getRotatedBounds and getRotatedBoundsB.
	 */
	public static Area getRotatedBoundsC(Position position, TileTable tile) {
		int rx = tile.xScale * 451875459;
		int ry = -230169305 * tile.yScale;
		int rw = -63795729 * tile.zScale;
		int rh = 287960327 * tile.baseScale;
		int angle = Position.getAngleRaw(position, (byte) -10);
		int baseX = position.getX((byte) 2);
		int baseZ = position.getZ(465593566);
		double cos = ClanMemberInfo.fixedToDouble(angle, (byte) 55);
		double sin = StructDef.getSinTable(angle, 717557412);
		int dxA = (int) (cos * rx - sin * ry);
		int dyA = (int) (cos * ry + rx * sin);
		int x0 = baseX + dxA;
		int y0 = baseZ + dyA;
		int wA = (int) (cos * rw - rh * sin);
		int wB = (int) (rw * sin + cos * rh);
		int wC = (int) (cos * rw + rh * sin);
		int wD = (int) (cos * rh - rw * sin);
		int cx1 = x0 - wA;
		int cy1 = wB + y0;
		int cx2 = x0 + wC;
		int cy2 = wD + y0;
		int cx3 = wA + x0;
		int cy3 = y0 - wB;
		int cx4 = x0 - wC;
		int cy4 = y0 - wD;
		int min = Math.min(cx1, Math.min(cx2, Math.min(cx3, cx4)));
		int max = Math.max(cx1, Math.max(cx2, Math.max(cx3, cx4)));
		int min1 = Math.min(cy1, Math.min(cy2, Math.min(cy3, cy4)));
		int max1 = Math.max(cy1, Math.max(cy2, Math.max(cy3, cy4)));
		int width = 1 + (max - min);
		int height = max1 - min1 + 1;
		Area model;
		synchronized (Area.pool) {
			if (0 == Area.poolCount * -618950195) {
				model = new Area(min, min1, width, height);
			} else {
				Area.poolCount -= 251904773;
				Area.pool[-618950195 * Area.poolCount].setPosition(min, min1, 651927376);
				Area.pool[-618950195 * Area.poolCount].setSize(width, height, 1907065883);
				model = Area.pool[Area.poolCount * -618950195];
			}
		}
		return model;
	}

	/**
	 * Same clamp-and-distance test as isWithinRadius.
	 */
	public static boolean isWithinRadiusAlt(VertexBuffer buffer, int minX, int minY, int maxX, int maxY) {
		int radiusSq = VertexBuffer.getFrameStatic(buffer, -1284959808);
		int x = buffer.getX((byte) 35);
		int y = buffer.getY(1973120040);
		int clampedX = Math.max(minX, Math.min(x, maxX));
		int clampedY = Math.max(minY, Math.min(y, maxY));
		int dx = x - clampedX;
		int dy = y - clampedY;
		return dy * dy + dx * dx <= radiusSq;
	}

	/**
	 * Always throws, so only the static members are usable.
	 */
	ShapeUtils() throws Throwable {
		throw new Error();
	}
}
