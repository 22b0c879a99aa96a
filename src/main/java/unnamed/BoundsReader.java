/*
 * Holds one record made of a scaled short index and five floats, filled by read from a ByteBuffer.
 * The constructor presets four of the floats to Float.MAX_VALUE, while minY starts at 0.
 */
package unnamed;

public class BoundsReader
{
    public static final int VERSION = 1;
    static final int MAX_DEPTH = 100;
    static final int MAX_NODES = 152;
    BoundsReader child;
    float minY;
    float maxX;
    float maxZ;
    float maxY;
    int index;
    float minZ;

    BoundsReader() {
        this.minZ = Float.MAX_VALUE;
        this.maxX = Float.MAX_VALUE;
        this.maxZ = Float.MAX_VALUE;
        this.maxY = Float.MAX_VALUE;
    }

    /**
     * Reads in a fixed order: the short, then minY, minZ, maxX, maxZ and maxY. The slot and check
     * arguments are not read, and any failure is rethrown wrapped.
     */
    void read(final ByteBuffer buffer, final int slot, final byte check) {
       try {
          this.index = buffer.readSignedShort(1156269875) * 714031555;
          this.minY = buffer.readFloatInner(-1773761601);
          this.minZ = buffer.readFloatInner(-1773761601);
          this.maxX = buffer.readFloatInner(-1773761601);
          this.maxZ = buffer.readFloatInner(-1773761601);
          this.maxY = buffer.readFloatInner(-1773761601);
       }
       catch (final RuntimeException ex) {
          throw ErrorHelper.wrapException(ex, "sj.ak(" + ')');
       }
    }
}
