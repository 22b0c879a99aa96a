/*
 * Holds a field's label, a lower and an upper bound in scaled form, and an owning MoveMode, all
 * set once in the constructor. clearCache empties the shared DefinitionCache.
 */
package unnamed;

public class ValidatedField {
    public static final String DATE_HINT = "DD/MM/YYYY and is after 01/01/1900";
    final String label;
    final int lowerBound;
    static ClanChannelData selectedClanChannel;
    static ClanChannelData guestClanChannel;
    final int upperBound;
    final MoveMode owner;

    ValidatedField(String fieldName, int min, int max, MoveMode type) {
        this.label = fieldName;
        // The bounds are scaled by different constants, so the fields do not hold min and max as
        // they were passed.
        this.lowerBound = min * 648777057;
        this.upperBound = max * -1755921147;
        this.owner = type;
    }

    static void clearCache(int check) {
        try {
            DefinitionCache.cache.clear();
        }
        catch (RuntimeException runtimeException) {
            throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("gw.aw(").append(')').toString());
        }
    }
}
