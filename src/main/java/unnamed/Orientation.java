/*
 * Defines four shared Orientation instances. The constructor stores each instance's index and
 * weight multiplied by fixed constants. The four index getters all return the stored weight times
 * one constant. The three array methods each build a new array of the four instances in the same
 * order: D, A, C, B.
 */
package unnamed;

public class Orientation implements Indexed {
    public final static Orientation VARIANT_A = new Orientation(1, 0);
    public static final Orientation VARIANT_B = new Orientation(3, 1);
    public final static Orientation VARIANT_C = new Orientation(2, 2);
    public final static Orientation VARIANT_D = new Orientation(0, 3);
    public static final int LIMIT = 65;
    public final int index;
    final int weight;

    /**
     * Depends only on the region area's minX scaled by a constant, so regions with equal minX give
     * equal results.
     */
    public static int hashOf(WorldMapRegion2 region) {
        return 2115450829 * region.area.minX;
    }

    @Override
    public int getIndexAlt2() {
        return this.weight * 1722430509;
    }

    @Override
    public int getIndexChecked(int check) {
        // The check argument is unused; a RuntimeException from the body is rewrapped with a
        // context label.
        try {
            return this.weight * 1722430509;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lf.ag(").append(')').toString());
        }
    }

    @Override
    public int getIndex() {
        return this.weight * 1722430509;
    }

    @Override
    public int getIndexAlt() {
        return this.weight * 1722430509;
    }

    /**
     * Each call allocates a new array, so changing it leaves the constants and later calls
     * unaffected.
     */
    public static Orientation[] valuesCopy() {
        return new Orientation[]{VARIANT_D, VARIANT_A, VARIANT_C, VARIANT_B};
    }

    public static Orientation[] values() {
        return new Orientation[]{VARIANT_D, VARIANT_A, VARIANT_C, VARIANT_B};
    }

    public static Orientation[] valuesList() {
        return new Orientation[]{VARIANT_D, VARIANT_A, VARIANT_C, VARIANT_B};
    }

    /**
     * Both arguments are stored after multiplication by fixed constants; int overflow wraps
     * silently.
     */
    Orientation(int index, int weight) {
        this.index = 512740301 * index;
        this.weight = -1860289627 * weight;
    }
}
