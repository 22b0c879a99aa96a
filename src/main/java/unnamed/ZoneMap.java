/*
 * Describes one rectangular zone in two coordinate spaces and converts points between them. Four
 * readers fill the same ten bounds from a buffer, then call onLoaded. containsTile and
 * containsTileChecked test a plane against a half-open range and x, y shifted right by 6 against
 * the inclusive world bounds, while the containsDisplayTile family tests the same shifted x, y
 * against the block bounds. getTile turns a block-space point into a Coordinate by adding one
 * offset, getDisplayTile turns a world point back by adding its negation, and the register-style
 * methods widen a shared ArrayUtil to cover the zone's block bounds.
 */
package unnamed;

import java.util.Iterator;

public class ZoneMap implements CollisionMap4 {
    /**
     * Upper x bound, inclusive and in units of x >> 6, for containsTile and containsTileChecked;
     * the offset arithmetic does not use it.
     */
    int maxWorldX;
    /**
     * Number of planes counted from basePlane; the plane tests exclude basePlane plus this count.
     */
    int planeCount;
    int minWorldX;
    /**
     * Lower x bound for the display tests and also one term of the x offset, so changing it both
     * moves the accepted range and shifts every translated x.
     */
    int minBlockX;
    int minWorldY;
    int maxBlockY;
    static final int CAPACITY = 10;
    int minBlockY;
    int maxBlockX;
    int maxWorldY;
    /**
     * First plane of the zone; getTile puts it in every Coordinate it returns, whatever plane the
     * point came from.
     */
    int basePlane;
    static Iterator cachedIterator;


    /**
     * Passes 102 to containsDisplayTile, a positive value, so that inner test returns its answer
     * instead of throwing.
     */
    @Override
    public Coordinate getTileChecked(int x, int y, byte check) {
        try {
            // Returns null when the point is outside the zone, but only if check is negative; a
            // miss with check of zero or more throws IllegalStateException.
            if(!this.containsDisplayTile(x, y, (byte)102)) {
                if(check >= 0) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                // Translates both coordinates by an offset taken from the zone's bounds. The first
                // component of the result comes from basePlane, not from the input.
                int tileX = x + (this.minWorldX * -1320046656 - this.minBlockX * -256052032);
                int tileY = -832031424 * this.minWorldY - 277135424 * this.minBlockY + y;
                return new Coordinate(202989497 * this.basePlane, tileX, tileY);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.ae(" + ')');
        }
    }

    /**
     * For any check other than 3 the result matches register.
     */
    @Override
    public void unregisterWith(ArrayUtil bounds, byte check) {
        try {
            // Each of bounds' four fields is replaced by this zone's matching bound only when that
            // bound lies outside the current value. Calling this for several zones therefore
            // leaves bounds covering all of them.
            if(2115450829 * bounds.minX > 63108051 * this.minBlockX) {
                // With check equal to 3, any bound that would change bounds throws instead.
                if(check == 3) {
                    throw new IllegalStateException();
                }

                bounds.minX = this.minBlockX * -850789857;
            }

            if(-1291504879 * bounds.maxX < this.maxBlockX * 477315017) {
                if(check == 3) {
                    throw new IllegalStateException();
                }

                bounds.maxX = this.maxBlockX * -201666247;
            }

            // The y bounds are updated even when check is 3; only the x updates can throw.
            if(bounds.minY * -1683164347 > this.minBlockY * 2084705025) {
                bounds.minY = 476454541 * this.minBlockY;
            }

            if(-1936218911 * bounds.maxY < -1611286099 * this.maxBlockY) {
                bounds.maxY = this.maxBlockY * 362504781;
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.ak(" + ')');
        }
    }

    /**
     * Same translation as getTileChecked, but a miss always gives null; containsDisplayTile gets
     * 63, which is positive, so it never throws here. Example: if the x offset works out to 64, an
     * inside x of 10 gives tileX 74.
     */
    @Override
    public Coordinate getTileAlt(int x, int y) {
        if(!this.containsDisplayTile(x, y, (byte)63)) {
            return null;
        } else {
            int tileX = x + (this.minWorldX * -1320046656 - this.minBlockX * -256052032);
            int tileY = -832031424 * this.minWorldY - this.minBlockY * 277135424 + y;
            return new Coordinate(202989497 * this.basePlane, tileX, tileY);
        }
    }

    void reset() {
    }

    /**
     * Inclusive test on all four block bounds after shifting by 6, so x 130 becomes 2 and x -1
     * stays -1, because the arithmetic shift rounds down.
     */
    @Override
    public boolean containsDisplayTileAlt3(int x, int y) {
        return x >> 6 < this.minBlockX * 63108051?false:(x >> 6 > this.maxBlockX * 477315017?false:(y >> 6 < 2084705025 * this.minBlockY?false:y >> 6 <= -1611286099 * this.maxBlockY));
    }

    ZoneMap() {
    }

    /**
     * Reads the zone's 18-byte layout: two unsigned bytes for basePlane and planeCount, then eight
     * unsigned shorts for min and max world x and y, then min and max block x and y. The order of
     * the reads is the wire order, so moving one line reassigns every later field.
     */
    @Override
    public void readFlagsFrom(ByteBuffer buffer, int check) {
        try {
            this.basePlane = buffer.readUByte((byte)-21) * 535885449;
            this.planeCount = buffer.readUByte((byte)17) * -825887303;
            this.minWorldX = buffer.readUShort(2093510601) * -710858433;
            this.minWorldY = buffer.readUShort(333069335) * 1860606077;
            this.maxWorldX = buffer.readUShort(741880009) * 1964898465;
            this.maxWorldY = buffer.readUShort(1233788143) * -1444099565;
            this.minBlockX = buffer.readUShort(1561787725) * -2031166373;
            this.minBlockY = buffer.readUShort(880331588) * -2044269311;
            this.maxBlockX = buffer.readUShort(1893347263) * -2092889479;
            this.maxBlockY = buffer.readUShort(1654412843) * 233181733;
            // onLoaded runs only after all ten fields are set, so it sees a complete zone.
            this.onLoaded(-1944589690);

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.ah(" + ')');
        }
    }

    void onLoaded(int check) {
        try {

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.aw(" + ')');
        }
    }

    /**
     * Widens bounds toward this zone's block range using the same comparisons as unregisterWith,
     * but with no check and so no throw.
     */
    @Override
    public void register(ArrayUtil bounds) {
        if(2115450829 * bounds.minX > 63108051 * this.minBlockX) {

            bounds.minX = -850789857 * this.minBlockX;
        }

        if(-1291504879 * bounds.maxX < this.maxBlockX * 477315017) {

            bounds.maxX = -201666247 * this.maxBlockX;
        }

        if(bounds.minY * -1683164347 > 2084705025 * this.minBlockY) {

            bounds.minY = 476454541 * this.minBlockY;
        }

        if(-1936218911 * bounds.maxY < -1611286099 * this.maxBlockY) {

            bounds.maxY = 362504781 * this.maxBlockY;
        }

    }

    /**
     * Identical to containsDisplayTileAlt3.
     */
    @Override
    public boolean containsDisplayTileAlt(int x, int y) {
        return x >> 6 < 63108051 * this.minBlockX?false:(x >> 6 > this.maxBlockX * 477315017?false:(y >> 6 < 2084705025 * this.minBlockY?false:y >> 6 <= -1611286099 * this.maxBlockY));
    }

    /**
     * Despite its name this widens bounds exactly as register does; it does not remove this zone's
     * range.
     */
    @Override
    public void removeObserver(ArrayUtil bounds) {
        if(2115450829 * bounds.minX > 63108051 * this.minBlockX) {

            bounds.minX = -850789857 * this.minBlockX;
        }

        if(-1291504879 * bounds.maxX < this.maxBlockX * 477315017) {

            bounds.maxX = -201666247 * this.maxBlockX;
        }

        if(bounds.minY * -1683164347 > this.minBlockY * 2084705025) {

            bounds.minY = 476454541 * this.minBlockY;
        }

        if(-1936218911 * bounds.maxY < -1611286099 * this.maxBlockY) {

            bounds.maxY = 362504781 * this.maxBlockY;
        }

    }

    @Override
    public boolean containsTile(int plane, int x, int y) {
        // Three-axis test. plane is compared unshifted against basePlane to basePlane plus
        // planeCount, with the upper end excluded. x and y are shifted by 6 and checked
        // inclusively.
        return plane < this.basePlane * 202989497?false:(plane >= 202989497 * this.basePlane + this.planeCount * 1615560841?false:(x >> 6 < this.minWorldX * -1295694145?false:(x >> 6 > 650767201 * this.maxWorldX?false:(y >> 6 < -214327083 * this.minWorldY?false:y >> 6 <= -1615556581 * this.maxWorldY))));
    }

    /**
     * Identical to containsDisplayTileAlt3; it takes no check argument, so it never throws.
     */
    @Override
    public boolean containsDisplayTileAlt2(int x, int y) {
        return x >> 6 < this.minBlockX * 63108051?false:(x >> 6 > this.maxBlockX * 477315017?false:(y >> 6 < 2084705025 * this.minBlockY?false:y >> 6 <= -1611286099 * this.maxBlockY));
    }

    /**
     * Also widens bounds as register does; this zone's range is not taken out of bounds.
     */
    @Override
    public void unregister(ArrayUtil bounds) {
        if(2115450829 * bounds.minX > 63108051 * this.minBlockX) {

            bounds.minX = -850789857 * this.minBlockX;
        }

        if(-1291504879 * bounds.maxX < this.maxBlockX * 477315017) {

            bounds.maxX = -201666247 * this.maxBlockX;
        }

        if(bounds.minY * -1683164347 > 2084705025 * this.minBlockY) {

            bounds.minY = 476454541 * this.minBlockY;
        }

        if(-1936218911 * bounds.maxY < -1611286099 * this.maxBlockY) {

            bounds.maxY = 362504781 * this.maxBlockY;
        }

    }

    public static void resetIfPresent(ZoneMap zone) {
        if(zone == null) {

            zone.reset();
        }

    }

    /**
     * Same inclusive block-bounds test as the other display variants.
     */
    @Override
    public boolean containsDisplayTileAlt5(int x, int y) {
        return x >> 6 < this.minBlockX * 63108051?false:(x >> 6 > this.maxBlockX * 477315017?false:(y >> 6 < 2084705025 * this.minBlockY?false:y >> 6 <= -1611286099 * this.maxBlockY));
    }

    /**
     * Reads the same 18-byte layout as readFlagsFrom and replaces all ten fields, so it is a full
     * reload rather than a partial update.
     */
    @Override
    public void readDelta(ByteBuffer buffer) {
        this.basePlane = buffer.readUByte((byte)-70) * 535885449;
        this.planeCount = buffer.readUByte((byte)-80) * -825887303;
        this.minWorldX = buffer.readUShort(2072780003) * -710858433;
        this.minWorldY = buffer.readUShort(896753334) * 1860606077;
        this.maxWorldX = buffer.readUShort(1050164014) * 1964898465;
        this.maxWorldY = buffer.readUShort(1527263539) * -1444099565;
        this.minBlockX = buffer.readUShort(2088684422) * -2031166373;
        this.minBlockY = buffer.readUShort(848531532) * -2044269311;
        this.maxBlockX = buffer.readUShort(1940316178) * -2092889479;
        this.maxBlockY = buffer.readUShort(1545908497) * 233181733;
        this.onLoaded(-1944589690);
    }

    /**
     * Returns the animation id that AnimationController derives from actor.animation; a null actor
     * throws.
     */
    public static int resolveIndex(Actor2 actor) {
        return AnimationController.getAnimIdOf(actor.animation, (byte)-25);
    }

    /**
     * Same test as containsDisplayTileAlt3.
     */
    @Override
    public boolean containsDisplayTileAlt4(int x, int y) {
        return x >> 6 < this.minBlockX * 63108051?false:(x >> 6 > this.maxBlockX * 477315017?false:(y >> 6 < 2084705025 * this.minBlockY?false:y >> 6 <= -1611286099 * this.maxBlockY));
    }


    @Override
    public int[] getDisplayTile(int plane, int x, int y) {
        // Returns null when containsTileChecked rejects the point. Otherwise it returns a
        // two-element array holding x and y translated by the zone's offset.
        if(!this.containsTileChecked(plane, x, y, -1353091597)) {
            return null;
        } else {
            // The offset added here is the exact negation of getTile's, so a point sent through
            // getTile and then through this method, with both containment tests passing, returns
            // to its original x and y apart from overflow; an offset of 64 in getTile is -64 here.
            int[] position = new int[]{x + (-256052032 * this.minBlockX - -1320046656 * this.minWorldX), y + (277135424 * this.minBlockY - -832031424 * this.minWorldY)};
            return position;
        }
    }

    /**
     * Same as getDisplayTile; the check passed is below containsTileChecked's threshold, so only a
     * miss yields null and nothing throws because of the check.
     */
    @Override
    public int[] getDisplayTileAlt(int plane, int x, int y) {
        if(!this.containsTileChecked(plane, x, y, -1341431275)) {
            return null;
        } else {
            int[] position = new int[]{x + (-256052032 * this.minBlockX - -1320046656 * this.minWorldX), y + (277135424 * this.minBlockY - -832031424 * this.minWorldY)};
            return position;
        }
    }

    /**
     * Same as getDisplayTile, again with a check below the threshold.
     */
    @Override
    public int[] getDisplayTileAlt2(int plane, int x, int y) {
        if(!this.containsTileChecked(plane, x, y, -1783061828)) {
            return null;
        } else {
            int[] position = new int[]{x + (-256052032 * this.minBlockX - -1320046656 * this.minWorldX), y + (277135424 * this.minBlockY - -832031424 * this.minWorldY)};
            return position;
        }
    }

    /**
     * Same as getTileAlt; the 113 passed to containsDisplayTile is positive, so that test does not
     * throw.
     */
    @Override
    public Coordinate getTile(int x, int y) {
        if(!this.containsDisplayTile(x, y, (byte)113)) {
            return null;
        } else {
            int tileX = x + (this.minWorldX * -1320046656 - this.minBlockX * -256052032);
            int tileY = -832031424 * this.minWorldY - 277135424 * this.minBlockY + y;
            return new Coordinate(202989497 * this.basePlane, tileX, tileY);
        }
    }

    /**
     * A caller passing a positive check gets a plain inclusive test against the four block bounds.
     */
    @Override
    public boolean containsDisplayTile(int x, int y, byte check) {
        try {
            // Below the low x bound this returns false without looking at check. Every later branch
            // requires check to be positive, or it throws IllegalStateException, even when the
            // point is inside.
            if(x >> 6 < this.minBlockX * 63108051) {
                return false;
            } else if(x >> 6 > this.maxBlockX * 477315017) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }
            } else if(y >> 6 < this.minBlockY * 2084705025) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }
            } else if(y >> 6 > -1611286099 * this.maxBlockY) {
                if(check <= 0) {
                    throw new IllegalStateException();
                }
            } else {
                if(check <= 0) {
                    throw new IllegalStateException();
                }

                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.az(" + ')');
        }
    }

    /**
     * Same 18-byte read followed by the onLoaded call as readFlagsFrom.
     */
    @Override
    public void readFull(ByteBuffer buffer) {
        this.basePlane = buffer.readUByte((byte)124) * 535885449;
        this.planeCount = buffer.readUByte((byte)16) * -825887303;
        this.minWorldX = buffer.readUShort(735469163) * -710858433;
        this.minWorldY = buffer.readUShort(1583232248) * 1860606077;
        this.maxWorldX = buffer.readUShort(881434565) * 1964898465;
        this.maxWorldY = buffer.readUShort(603882039) * -1444099565;
        this.minBlockX = buffer.readUShort(451701087) * -2031166373;
        this.minBlockY = buffer.readUShort(1889339376) * -2044269311;
        this.maxBlockX = buffer.readUShort(402901661) * -2092889479;
        this.maxBlockY = buffer.readUShort(1448829361) * 233181733;
        this.onLoaded(-1944589690);
    }

    /**
     * Same 18-byte read and onLoaded call as readFlagsFrom and readFull.
     */
    @Override
    public void readState(ByteBuffer buffer) {
        this.basePlane = buffer.readUByte((byte)-22) * 535885449;
        this.planeCount = buffer.readUByte((byte)32) * -825887303;
        this.minWorldX = buffer.readUShort(1185702839) * -710858433;
        this.minWorldY = buffer.readUShort(946461494) * 1860606077;
        this.maxWorldX = buffer.readUShort(878017702) * 1964898465;
        this.maxWorldY = buffer.readUShort(762221701) * -1444099565;
        this.minBlockX = buffer.readUShort(2128828840) * -2031166373;
        this.minBlockY = buffer.readUShort(382007144) * -2044269311;
        this.maxBlockX = buffer.readUShort(1355160771) * -2092889479;
        this.maxBlockY = buffer.readUShort(1015478953) * 233181733;
        this.onLoaded(-1944589690);
    }

    /**
     * Tests plane, then x, then y, with the plane range half-open and x, y inclusive after a shift
     * by 6, as containsTile does. Every call from this class passes a value below the threshold.
     */
    @Override
    public boolean containsTileChecked(int plane, int x, int y, int check) {
        try {
            if(plane < this.basePlane * 202989497) {
                return false;
            } else if(plane >= 202989497 * this.basePlane + 1615560841 * this.planeCount) {
                return false;
            } else if(x >> 6 < this.minWorldX * -1295694145) {
                return false;
            } else if(x >> 6 > 650767201 * this.maxWorldX) {
                return false;
            } else {
                // Reaching the last axis requires check below this threshold; otherwise it throws.
                if(check >= -422328398) {
                    throw new IllegalStateException();
                }

                return y >> 6 < this.minWorldY * -214327083?false:y >> 6 <= -1615556581 * this.maxWorldY;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.ag(" + ')');
        }
    }

    /**
     * When the point is inside, translates it with the same offset as getDisplayTile.
     */
    @Override
    public int[] getDisplayTileChecked(int plane, int x, int y, int check) {
        try {
            // A miss returns null only for the one accepted check value. Any other check throws
            // IllegalStateException.
            if(!this.containsTileChecked(plane, x, y, -2071447084)) {
                if(check != -145367476) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                int[] position = new int[]{x + (-256052032 * this.minBlockX - -1320046656 * this.minWorldX), y + (277135424 * this.minBlockY - -832031424 * this.minWorldY)};
                return position;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gq.av(" + ')');
        }
    }
}
