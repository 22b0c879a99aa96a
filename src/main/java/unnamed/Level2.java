/*
 * Nine constant instances pair a level and rank from 0 to 8, each stored as the argument times a
 * fixed constant. The Indexed accessors return rank after applying a second multiplier. A static
 * helper forwards a pair of matrices to Matrix.multiplyStatic.
 */
package unnamed;

public class Level2 implements Indexed {

    static final Level2 LEVEL_4;
    static final Level2 LEVEL_1;
    static final Level2 LEVEL_2;
    /**
     * Initialised in its declaration, which runs before the static block creates LEVEL_1 to
     * LEVEL_8.
     */
    static final Level2 LEVEL_0 = new Level2(0, 0);
    static final Level2 LEVEL_3;
    static final Level2 LEVEL_5;
    static final Level2 LEVEL_6;
    final int level;
    static final Level2 LEVEL_8;
    static final Level2 LEVEL_7;
    final int rank;

    static {
       LEVEL_1 = new Level2(1, 1);
       LEVEL_2 = new Level2(2, 2);
       LEVEL_3 = new Level2(3, 3);
       LEVEL_4 = new Level2(4, 4);
       LEVEL_5 = new Level2(5, 5);
       LEVEL_6 = new Level2(6, 6);
       LEVEL_7 = new Level2(7, 7);
       LEVEL_8 = new Level2(8, 8);
    }

    Level2(int level, int rank) {
       // Both fields hold the argument scaled by a constant rather than the argument itself, so
       // compare them only through the accessors.
       this.level = -1538049595 * level;
       this.rank = -2058460617 * rank;
    }

    /**
     * getIndexChecked, getIndexAlt, getId and getIndexAlt2 all return the same value, derived from
     * rank.
     */
    @Override
    public int getIndexChecked(int guard) {
       try {
          return this.rank * -1626279033;
       } catch (RuntimeException e) {
          throw ErrorHelper.wrapException(e, "sv.ag(" + ')');
       }
    }

    @Override
    public int getIndexAlt() {
       return this.rank * -1626279033;
    }

    /**
     * A non-null left is handed to Matrix.multiplyStatic together with right, which is not checked
     * here.
     */
    public static void multiplyMatrices(Matrix left, Matrix right) {
       if(left == null) {
          left.zeroOut();
       } else {
          Matrix.multiplyStatic(left, right, -464363234);
       }
    }

    @Override
    public int getIndex() {
       return this.rank * -1626279033;
    }

    @Override
    public int getIndexAlt2() {
       return this.rank * -1626279033;
    }
}
