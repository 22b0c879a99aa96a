package unnamed;

/**
 * Every level query answers Level3.THIRD (unsigned short values), whatever level is asked for.
 */
final class SpriteLoader implements LevelSource {

    @Override
    public Level3 getHigh() {
        return Level3.THIRD;
    }

    @Override
    public Level3 getByIndex(int check) {
        // Any failure is rethrown tagged wn.ak for tracing.
        try {
            return Level3.THIRD;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wn.ak(").append(')').toString());
        }
    }

    @Override
    public Level3 getLow() {
        return Level3.THIRD;
    }

}
