package unnamed;

import java.util.Iterator;

/**
 * A rectangular zone measured in blocks of 64 units, with bounds loaded from a ByteBuffer. Most
 * membership tests shift a coordinate right by 6 and compare it with the block bounds, inclusive
 * at both ends.
 */
public class ZoneMap implements CollisionMap4 {
    int maxPlane;
    int extentX;
    int minPlane;
    int minBlockX;
    int minBlockZ;
    int maxBlockY;
    static final int CAPACITY = 10;
    int minBlockY;
    int maxBlockX;
    int maxBlockZ;
    int baseX;
    static Iterator cachedIterator;


    @Override
    public Coordinate getTileAt(int var1, int var2, byte var3) {
        try {
            // Returns null when the point is outside the zone, but only if var3 is negative; a
            // miss with var3 of zero or more throws IllegalStateException.
            if(!this.isBlockedAt(var1, var2, (byte)102)) {
                if(var3 >= 0) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // Translates both coordinates by an offset taken from the zone's bounds. The first
                // component of the result comes from baseX, not from the input.
                int var4 = var1 + (this.minPlane * -1320046656 - this.minBlockX * -256052032);
                int var5 = -832031424 * this.minBlockZ - 277135424 * this.minBlockY + var2;
                return new Coordinate(202989497 * this.baseX, var4, var5);
            }
        } catch (RuntimeException var6) {
            throw ErrorHelper.wrapException(var6, "gq.ae(" + ')');
        }
    }

    @Override
    public void unregisterWith(ArrayUtil var1, byte var2) {
        try {
            // Each of var1's four fields is replaced by this zone's matching bound only when that
            // bound lies outside the current value. Calling this for several zones therefore
            // leaves var1 covering all of them.
            if(2115450829 * var1.seed > 63108051 * this.minBlockX) {
                // With var2 equal to 3, any bound that would change var1 throws instead.
                if(var2 == 3) {
                    throw new IllegalStateException();
                }

                var1.seed = this.minBlockX * -850789857;
            }

            if(-1291504879 * var1.writePos < this.maxBlockX * 477315017) {
                if(var2 == 3) {
                    throw new IllegalStateException();
                }

                var1.writePos = this.maxBlockX * -201666247;
            }

            if(var1.flags * -1683164347 > this.minBlockY * 2084705025) {
                var1.flags = 476454541 * this.minBlockY;
            }

            if(-1936218911 * var1.readPos < -1611286099 * this.maxBlockY) {
                var1.readPos = this.maxBlockY * 362504781;
            }

        } catch (RuntimeException var3) {
            throw ErrorHelper.wrapException(var3, "gq.ak(" + ')');
        }
    }

    @Override
    public Coordinate getTileOrNull(int var1, int var2) {
        if(!this.isBlockedAt(var1, var2, (byte)63)) {
            return null;
        } else {
            // Applies the same translation as getTile, so both must return matching coordinates
            // for the same point.
            int var3 = var1 + (this.minPlane * -1320046656 - this.minBlockX * -256052032);
            int var4 = -832031424 * this.minBlockZ - this.minBlockY * 277135424 + var2;
            return new Coordinate(202989497 * this.baseX, var3, var4);
        }
    }

    void reset() {
    }

    @Override
    public boolean hasDoor(int var1, int var2) {
        // True only when both block indices fall within the inclusive x and y bounds. For example,
        // 130 >> 6 is 2. The shift floors, so -1 >> 6 is -1, not 0.
        return var1 >> 6 < this.minBlockX * 63108051?false:(var1 >> 6 > this.maxBlockX * 477315017?false:(var2 >> 6 < 2084705025 * this.minBlockY?false:var2 >> 6 <= -1611286099 * this.maxBlockY));
    }

    ZoneMap() {
    }

    @Override
    public void readFlagsFrom(ByteBuffer var1, int var2) {
        try {
            // The buffer holds two unsigned bytes and then eight unsigned shorts. The read order
            // is the record layout, so reordering these lines misreads every later field.
            this.baseX = var1.readUByte((byte)-21) * 535885449;
            this.extentX = var1.readUByte((byte)17) * -825887303;
            this.minPlane = var1.readUShort(2093510601) * -710858433;
            this.minBlockZ = var1.readUShort(333069335) * 1860606077;
            this.maxPlane = var1.readUShort(741880009) * 1964898465;
            this.maxBlockZ = var1.readUShort(1233788143) * -1444099565;
            this.minBlockX = var1.readUShort(1561787725) * -2031166373;
            this.minBlockY = var1.readUShort(880331588) * -2044269311;
            this.maxBlockX = var1.readUShort(1893347263) * -2092889479;
            this.maxBlockY = var1.readUShort(1654412843) * 233181733;
            // Runs only after every bound is set, so the hook never sees a half-loaded zone.
            this.onLoaded(-1944589690);

        } catch (RuntimeException var3) {
            throw ErrorHelper.wrapException(var3, "gq.ah(" + ')');
        }
    }

    /**
     * Hook called once at the end of every read method. It does nothing here.
     */
    void onLoaded(int var1) {
        try {

        } catch (RuntimeException var3) {
            throw ErrorHelper.wrapException(var3, "gq.aw(" + ')');
        }
    }

    @Override
    public void register(ArrayUtil var1) {
        // Same widening as unregisterWith, but never throws.
        if(2115450829 * var1.seed > 63108051 * this.minBlockX) {

            var1.seed = -850789857 * this.minBlockX;
        }

        if(-1291504879 * var1.writePos < this.maxBlockX * 477315017) {

            var1.writePos = -201666247 * this.maxBlockX;
        }

        if(var1.flags * -1683164347 > 2084705025 * this.minBlockY) {

            var1.flags = 476454541 * this.minBlockY;
        }

        if(-1936218911 * var1.readPos < -1611286099 * this.maxBlockY) {

            var1.readPos = 362504781 * this.maxBlockY;
        }

    }

    @Override
    public boolean isBlocked(int var1, int var2) {
        return var1 >> 6 < 63108051 * this.minBlockX?false:(var1 >> 6 > this.maxBlockX * 477315017?false:(var2 >> 6 < 2084705025 * this.minBlockY?false:var2 >> 6 <= -1611286099 * this.maxBlockY));
    }

    @Override
    public void removeObserver(ArrayUtil var1) {
        if(2115450829 * var1.seed > 63108051 * this.minBlockX) {

            var1.seed = -850789857 * this.minBlockX;
        }

        if(-1291504879 * var1.writePos < this.maxBlockX * 477315017) {

            var1.writePos = -201666247 * this.maxBlockX;
        }

        if(var1.flags * -1683164347 > this.minBlockY * 2084705025) {

            var1.flags = 476454541 * this.minBlockY;
        }

        if(-1936218911 * var1.readPos < -1611286099 * this.maxBlockY) {

            var1.readPos = 362504781 * this.maxBlockY;
        }

    }

    @Override
    public boolean setBlocked(int var1, int var2, int var3) {
        // Three-axis test. var1 is compared unshifted against baseX to baseX plus extentX, with
        // the upper end excluded. var2 and var3 are shifted by 6 and checked inclusively.
        return var1 < this.baseX * 202989497?false:(var1 >= 202989497 * this.baseX + this.extentX * 1615560841?false:(var2 >> 6 < this.minPlane * -1295694145?false:(var2 >> 6 > 650767201 * this.maxPlane?false:(var3 >> 6 < -214327083 * this.minBlockZ?false:var3 >> 6 <= -1615556581 * this.maxBlockZ))));
    }

    @Override
    public boolean hasWall(int var1, int var2) {
        return var1 >> 6 < this.minBlockX * 63108051?false:(var1 >> 6 > this.maxBlockX * 477315017?false:(var2 >> 6 < 2084705025 * this.minBlockY?false:var2 >> 6 <= -1611286099 * this.maxBlockY));
    }

    @Override
    public void unregister(ArrayUtil var1) {
        if(2115450829 * var1.seed > 63108051 * this.minBlockX) {

            var1.seed = -850789857 * this.minBlockX;
        }

        if(-1291504879 * var1.writePos < this.maxBlockX * 477315017) {

            var1.writePos = -201666247 * this.maxBlockX;
        }

        if(var1.flags * -1683164347 > 2084705025 * this.minBlockY) {

            var1.flags = 476454541 * this.minBlockY;
        }

        if(-1936218911 * var1.readPos < -1611286099 * this.maxBlockY) {

            var1.readPos = 362504781 * this.maxBlockY;
        }

    }

    public static void resetIfPresent(ZoneMap var0) {
        if(var0 == null) {

            var0.reset();
        }

    }

    @Override
    public boolean isFree(int var1, int var2) {
        return var1 >> 6 < this.minBlockX * 63108051?false:(var1 >> 6 > this.maxBlockX * 477315017?false:(var2 >> 6 < 2084705025 * this.minBlockY?false:var2 >> 6 <= -1611286099 * this.maxBlockY));
    }

    /**
     * Reads the same ten-field layout as readFlagsFrom, in the same order.
     */
    @Override
    public void readDelta(ByteBuffer var1) {
        this.baseX = var1.readUByte((byte)-70) * 535885449;
        this.extentX = var1.readUByte((byte)-80) * -825887303;
        this.minPlane = var1.readUShort(2072780003) * -710858433;
        this.minBlockZ = var1.readUShort(896753334) * 1860606077;
        this.maxPlane = var1.readUShort(1050164014) * 1964898465;
        this.maxBlockZ = var1.readUShort(1527263539) * -1444099565;
        this.minBlockX = var1.readUShort(2088684422) * -2031166373;
        this.minBlockY = var1.readUShort(848531532) * -2044269311;
        this.maxBlockX = var1.readUShort(1940316178) * -2092889479;
        this.maxBlockY = var1.readUShort(1545908497) * 233181733;
        this.onLoaded(-1944589690);
    }

    public static int resolveIndex(Actor2 var0) {
        return AnimationController.getAnimIdOf(var0.animation, (byte)-25);
    }

    @Override
    public boolean isOccupied(int var1, int var2) {
        return var1 >> 6 < this.minBlockX * 63108051?false:(var1 >> 6 > this.maxBlockX * 477315017?false:(var2 >> 6 < 2084705025 * this.minBlockY?false:var2 >> 6 <= -1611286099 * this.maxBlockY));
    }


    @Override
    public int[] getFlagsColumn(int var1, int var2, int var3) {
        // Returns null when isWalkable rejects the point. Otherwise it returns a two-element array
        // holding var2 and var3 translated by the zone's offset.
        if(!this.isWalkable(var1, var2, var3, -1353091597)) {
            return null;
        } else {
            int[] var4 = new int[]{var2 + (-256052032 * this.minBlockX - -1320046656 * this.minPlane), var3 + (277135424 * this.minBlockY - -832031424 * this.minBlockZ)};
            return var4;
        }
    }

    @Override
    public int[] getFlagsRow(int var1, int var2, int var3) {
        if(!this.isWalkable(var1, var2, var3, -1341431275)) {
            return null;
        } else {
            int[] var4 = new int[]{var2 + (-256052032 * this.minBlockX - -1320046656 * this.minPlane), var3 + (277135424 * this.minBlockY - -832031424 * this.minBlockZ)};
            return var4;
        }
    }

    @Override
    public int[] getFlagsDepth(int var1, int var2, int var3) {
        if(!this.isWalkable(var1, var2, var3, -1783061828)) {
            return null;
        } else {
            int[] var4 = new int[]{var2 + (-256052032 * this.minBlockX - -1320046656 * this.minPlane), var3 + (277135424 * this.minBlockY - -832031424 * this.minBlockZ)};
            return var4;
        }
    }

    @Override
    public Coordinate getTile(int var1, int var2) {
        if(!this.isBlockedAt(var1, var2, (byte)113)) {
            return null;
        } else {
            int var3 = var1 + (this.minPlane * -1320046656 - this.minBlockX * -256052032);
            int var4 = -832031424 * this.minBlockZ - 277135424 * this.minBlockY + var2;
            return new Coordinate(202989497 * this.baseX, var3, var4);
        }
    }

    @Override
    public boolean isBlockedAt(int var1, int var2, byte var3) {
        try {
            // Below the low x bound this returns false without looking at var3. Every later branch
            // requires var3 to be positive, or it throws IllegalStateException, even when the
            // point is inside.
            if(var1 >> 6 < this.minBlockX * 63108051) {
                return false;
            } else if(var1 >> 6 > this.maxBlockX * 477315017) {
                if(var3 <= 0) {
                    throw new IllegalStateException();
                }
            } else if(var2 >> 6 < this.minBlockY * 2084705025) {
                if(var3 <= 0) {
                    throw new IllegalStateException();
                }
            } else if(var2 >> 6 > -1611286099 * this.maxBlockY) {
                if(var3 <= 0) {
                    throw new IllegalStateException();
                }
            } else {
                if(var3 <= 0) {
                    throw new IllegalStateException();
                }

                return true;
            }

            return false;
        } catch (RuntimeException var4) {
            throw ErrorHelper.wrapException(var4, "gq.az(" + ')');
        }
    }

    /**
     * Same layout as readFlagsFrom: two unsigned bytes followed by eight unsigned shorts.
     */
    @Override
    public void readFull(ByteBuffer var1) {
        this.baseX = var1.readUByte((byte)124) * 535885449;
        this.extentX = var1.readUByte((byte)16) * -825887303;
        this.minPlane = var1.readUShort(735469163) * -710858433;
        this.minBlockZ = var1.readUShort(1583232248) * 1860606077;
        this.maxPlane = var1.readUShort(881434565) * 1964898465;
        this.maxBlockZ = var1.readUShort(603882039) * -1444099565;
        this.minBlockX = var1.readUShort(451701087) * -2031166373;
        this.minBlockY = var1.readUShort(1889339376) * -2044269311;
        this.maxBlockX = var1.readUShort(402901661) * -2092889479;
        this.maxBlockY = var1.readUShort(1448829361) * 233181733;
        this.onLoaded(-1944589690);
    }

    @Override
    public void readState(ByteBuffer var1) {
        this.baseX = var1.readUByte((byte)-22) * 535885449;
        this.extentX = var1.readUByte((byte)32) * -825887303;
        this.minPlane = var1.readUShort(1185702839) * -710858433;
        this.minBlockZ = var1.readUShort(946461494) * 1860606077;
        this.maxPlane = var1.readUShort(878017702) * 1964898465;
        this.maxBlockZ = var1.readUShort(762221701) * -1444099565;
        this.minBlockX = var1.readUShort(2128828840) * -2031166373;
        this.minBlockY = var1.readUShort(382007144) * -2044269311;
        this.maxBlockX = var1.readUShort(1355160771) * -2092889479;
        this.maxBlockY = var1.readUShort(1015478953) * 233181733;
        this.onLoaded(-1944589690);
    }

    @Override
    public boolean isWalkable(int var1, int var2, int var3, int var4) {
        try {
            // The first axis is checked unshifted and the range excludes its upper end. The other
            // two axes use block indices with inclusive ends.
            if(var1 < this.baseX * 202989497) {
                return false;
            } else if(var1 >= 202989497 * this.baseX + 1615560841 * this.extentX) {
                return false;
            } else if(var2 >> 6 < this.minPlane * -1295694145) {
                return false;
            } else if(var2 >> 6 > 650767201 * this.maxPlane) {
                return false;
            } else {
                // Reaching the last axis requires var4 below this threshold; otherwise it throws.
                if(var4 >= -422328398) {
                    throw new IllegalStateException();
                }

                return var3 >> 6 < this.minBlockZ * -214327083?false:var3 >> 6 <= -1615556581 * this.maxBlockZ;
            }
        } catch (RuntimeException var5) {
            throw ErrorHelper.wrapException(var5, "gq.ag(" + ')');
        }
    }

    @Override
    public int[] getFlagsRange(int var1, int var2, int var3, int var4) {
        try {
            // A miss returns null only for the one accepted var4 value. Any other var4 throws
            // IllegalStateException.
            if(!this.isWalkable(var1, var2, var3, -2071447084)) {
                if(var4 != -145367476) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                int[] var5 = new int[]{var2 + (-256052032 * this.minBlockX - -1320046656 * this.minPlane), var3 + (277135424 * this.minBlockY - -832031424 * this.minBlockZ)};
                return var5;
            }
        } catch (RuntimeException var6) {
            throw ErrorHelper.wrapException(var6, "gq.av(" + ')');
        }
    }
}
