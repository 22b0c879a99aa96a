/*
 * Answers every LevelSource query with Level3.SIXTH: the high, low and indexed lookups all return
 * that same value, and getByIndex ignores its argument.
 */
package unnamed;

final class DefaultProvider implements LevelSource {

    static final int KIND = 11;

    static final float SCALE = 0.0009765625F;

    static final int STEP = 4;

    static final int CODE = 109;

    @Override
    public Level3 getHigh() {
        return Level3.SIXTH;
    }

    @Override
    public Level3 getByIndex(int check) {
        try {
            return Level3.SIXTH;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wm.ak(").append(')').toString());
        }
    }

    @Override
    public Level3 getLow() {
        return Level3.SIXTH;
    }

}
