/*
 * Defines seventeen fixed instances, NONE plus sixteen tiers, each storing a code, a width and a
 * slot multiplied by constants at construction. forCode and forIndex build the same ordered array,
 * pass it to StatusCode.findByCode with the requested code, and return NONE when that lookup
 * yields null. The Indexed getters all return the stored width times another constant, and
 * getSlotValue does the same with the slot.
 */
package unnamed;

public class Tier3 implements Indexed {

    final int code;
    final int width;
    final int slot;

    /**
     * All four Indexed getters return the same scaled width, whatever check is passed.
     */
    @Override
    public int getIndexChecked(int check) {
        try {
            return width * -1235493835;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sf.ag(" + ')');
        }
    }

    @Override
    public int getIndexAlt() {
        return width * -1235493835;
    }

    @Override
    public int getIndexAlt2() {
        return width * -1235493835;
    }

    @Override
    public int getIndex() {
        return width * -1235493835;
    }

    /**
     * Returns the stored slot multiplied by a constant; failures are rethrown wrapped.
     */
    int getSlotValue(int check) {
        try {
            return this.slot * -1346238153;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sf.az(" + ')');
        }
    }

    /**
     * Each kept argument is multiplied by its own constant in wrapping int arithmetic; label and
     * group are not stored.
     */
    Tier3(int code, int width, String label, int slot, int group) {
        this.code = code * -1853952853;
        this.width = width * -93481443;
        this.slot = slot * -1900151673;
    }


    /**
     * Slot values restart at 0 with TIER_TEN and again with TIER_SIXTEEN, so a slot value alone
     * does not single out a tier.
     */
    static final Tier3 TIER_ONE = new Tier3(1, 1, null, 0, 2);
    static final Tier3 TIER_TWO = new Tier3(2, 2, null, 1, 2);
    static final Tier3 TIER_THREE = new Tier3(3, 3, null, 2, 2);
    static final Tier3 TIER_FOUR = new Tier3(4, 4, null, 3, 1);
    static final Tier3 TIER_FIVE = new Tier3(5, 5, null, 4, 1);
    static final Tier3 TIER_SIX = new Tier3(6, 6, null, 5, 1);
    static final Tier3 TIER_SEVEN = new Tier3(7, 7, null, 6, 3);
    static final Tier3 TIER_EIGHT = new Tier3(8, 8, null, 7, 3);
    static final Tier3 TIER_NINE = new Tier3(9, 9, null, 8, 3);
    static final Tier3 TIER_TEN = new Tier3(10, 10, null, 0, 7);
    static final Tier3 TIER_ELEVEN = new Tier3(11, 11, null, 1, 7);
    static final Tier3 TIER_TWELVE = new Tier3(12, 12, null, 2, 7);
    static final Tier3 TIER_THIRTEEN = new Tier3(13, 13, null, 3, 7);
    static final Tier3 TIER_FOURTEEN = new Tier3(14, 14, null, 4, 7);
    static final Tier3 TIER_FIFTEEN = new Tier3(15, 15, null, 5, 7);
    static final Tier3 TIER_SIXTEEN = new Tier3(16, 16, null, 0, 5);
    /**
     * The fallback result of both lookups, with slot -1.
     */
    static final Tier3 NONE = new Tier3(0, 0, null, -1, -1);

    static Tier3 forCode(int code) {
        // Builds a new array on every call, with NONE first and then the tiers one to sixteen in
        // order.
        Tier3[] tiers = new Tier3[]{NONE, TIER_ONE, TIER_TWO, TIER_THREE, TIER_FOUR, TIER_FIVE, TIER_SIX, TIER_SEVEN, TIER_EIGHT, TIER_NINE, TIER_TEN, TIER_ELEVEN, TIER_TWELVE, TIER_THIRTEEN, TIER_FOURTEEN, TIER_FIFTEEN, TIER_SIXTEEN};
        Tier3 tier = (Tier3) StatusCode.findByCode(tiers, code, 1243382298);
        if (tier == null) {
            tier = NONE;
        }

        return tier;
    }

    /**
     * Does the same lookup as forCode; only the constant passed to findByCode differs.
     */
    static Tier3 forIndex(int code) {
        Tier3[] tiers = new Tier3[]{NONE, TIER_ONE, TIER_TWO, TIER_THREE, TIER_FOUR, TIER_FIVE, TIER_SIX, TIER_SEVEN, TIER_EIGHT, TIER_NINE, TIER_TEN, TIER_ELEVEN, TIER_TWELVE, TIER_THIRTEEN, TIER_FOURTEEN, TIER_FIFTEEN, TIER_SIXTEEN};
        Tier3 tier = (Tier3) StatusCode.findByCode(tiers, code, 728701244);
        if (tier == null) {
            tier = NONE;
        }

        return tier;
    }

}
