/*
 * Seven StatType constants each store a scaled index. A lazily built statValues table copies the
 * seven AngleColor stat baseValues into slots derived from those indices. getStatValue fills the
 * table on first use, and the four fill methods rebuild it identically. The remaining helpers
 * serve scripts and the client: one writes a ready flag for opcode 7108, one ticks every active
 * player in each world view, one reads the local player, and one reads the current game object's
 * team.
 */
package unnamed;

import java.awt.FontMetrics;
import java.util.Iterator;

public class StatType {
    static final StatType ZERO;
    static final StatType ONE;
    static final StatType TWO;
    static final StatType THREE;
    static final StatType FOUR;
    static final StatType FIVE;
    static final StatType SIX;
    public static final int COUNT = 7;
    final int index;
    static boolean initialized;
    static int[] statValues;
    static final int BUFFER_SIZE = 4096;
    static FontMetrics fontMetrics;

    static {
        ZERO = new StatType(0);
        ONE = new StatType(1);
        TWO = new StatType(2);
        THREE = new StatType(3);
        FOUR = new StatType(4);
        FIVE = new StatType(5);
        SIX = new StatType(6);
        statValues = null;
    }

    StatType(int idx) {
        // The stored index is scaled, and every reader multiplies it by -974014265 before using it
        // as an array slot, so the two constants are paired.
        index = -1636071177 * idx;
    }

    static void fillStatValues(int dummy) {
        try {
            // Each call allocates a fresh array. Values therefore match AngleColor's baseValues at
            // the moment of the fill, and any earlier array is dropped.
            statValues = new int[COUNT];
            statValues[ZERO.index * -974014265] = AngleColor.stat0.baseValue * 1647528853;
            statValues[ONE.index * -974014265] = 1647528853 * AngleColor.stat1.baseValue;
            statValues[-974014265 * TWO.index] = 1647528853 * AngleColor.stat2.baseValue;
            statValues[THREE.index * -974014265] = 1647528853 * AngleColor.stat3.baseValue;
            statValues[-974014265 * FOUR.index] = AngleColor.stat4.baseValue * 1647528853;
            statValues[FIVE.index * -974014265] = 1647528853 * AngleColor.stat5.baseValue;
            statValues[-974014265 * SIX.index] = 1647528853 * AngleColor.stat6.baseValue;
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.ak(" + ')');
        }
    }

    public static int getStatValue(int idx, byte dummy) {
        try {
            // Only the first call builds the table. Later calls read the cached array even if
            // AngleColor's stats have since changed. An idx outside 0..6 throws
            // ArrayIndexOutOfBoundsException, which is wrapped.
            if (null == statValues) {
                if (dummy == -1) throw new IllegalStateException();
                fillStatValues(1373241306);
            }
            return statValues[idx];
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.ag(" + ')');
        }
    }

    /**
     * Same fill as fillStatValues but without the wrapping try, so a failure such as a null
     * AngleColor stat propagates unwrapped.
     */
    static void fillStatValuesDefault() {
        statValues = new int[COUNT];
        statValues[ZERO.index * -974014265] = AngleColor.stat0.baseValue * 1647528853;
        statValues[ONE.index * -974014265] = 1647528853 * AngleColor.stat1.baseValue;
        statValues[-974014265 * TWO.index] = 1647528853 * AngleColor.stat2.baseValue;
        statValues[THREE.index * -974014265] = 1647528853 * AngleColor.stat3.baseValue;
        statValues[-974014265 * FOUR.index] = AngleColor.stat4.baseValue * 1647528853;
        statValues[FIVE.index * -974014265] = 1647528853 * AngleColor.stat5.baseValue;
        statValues[-974014265 * SIX.index] = 1647528853 * AngleColor.stat6.baseValue;
    }

    /**
     * Only targetFlag 7108 is handled: it writes 1 if the client is ready, else 0, into the stack
     * slot at the adjusted pointer, and returns 1. Any other flag returns 2 without touching the
     * stack. A check of 1816840961 or less throws.
     */
    static int applyFlagIfMatch(int targetFlag, DefinitionCache cx, boolean dummy, int check) {
        try {
            if (targetFlag == 7108) {
                if (check <= 1816840961) throw new IllegalStateException();
                int[] stack = ScriptStack.intStack;
                // Adjusts StackPointer.intStackSize by a fixed scaled step and derives the write
                // slot from the new value. The flag is written at that slot rather than at the old
                // top.
                int sp = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                int value;
                if (AnimationController.isClientReady((byte) -55)) {
                    if (check <= 1816840961) throw new IllegalStateException();
                    value = 1;
                } else {
                    value = 0;
                }
                stack[sp] = value;
                return 1;
            }
            return 2;
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.cy(" + ')');
        }
    }

    /**
     * Identical to fillStatValuesDefault: it rebuilds the table from AngleColor with no exception
     * wrapping.
     */
    static void fillStatValuesBoosted() {
        statValues = new int[COUNT];
        statValues[ZERO.index * -974014265] = AngleColor.stat0.baseValue * 1647528853;
        statValues[ONE.index * -974014265] = 1647528853 * AngleColor.stat1.baseValue;
        statValues[-974014265 * TWO.index] = 1647528853 * AngleColor.stat2.baseValue;
        statValues[THREE.index * -974014265] = 1647528853 * AngleColor.stat3.baseValue;
        statValues[-974014265 * FOUR.index] = AngleColor.stat4.baseValue * 1647528853;
        statValues[FIVE.index * -974014265] = 1647528853 * AngleColor.stat5.baseValue;
        statValues[-974014265 * SIX.index] = 1647528853 * AngleColor.stat6.baseValue;
    }

    /**
     * Identical to the other unwrapped fills.
     */
    static void fillStatValuesPlain() {
        statValues = new int[COUNT];
        statValues[ZERO.index * -974014265] = AngleColor.stat0.baseValue * 1647528853;
        statValues[ONE.index * -974014265] = 1647528853 * AngleColor.stat1.baseValue;
        statValues[-974014265 * TWO.index] = 1647528853 * AngleColor.stat2.baseValue;
        statValues[THREE.index * -974014265] = 1647528853 * AngleColor.stat3.baseValue;
        statValues[-974014265 * FOUR.index] = AngleColor.stat4.baseValue * 1647528853;
        statValues[FIVE.index * -974014265] = 1647528853 * AngleColor.stat5.baseValue;
        statValues[-974014265 * SIX.index] = 1647528853 * AngleColor.stat6.baseValue;
    }

    static final void updateAllWidgets(int dummy) {
        try {
            // Only the first activeCount entries of activeIndices are taken as player ids. Each id
            // is looked up in every world view, and a view without that player is skipped.
            int componentIdCount = client.playerManager.activeCount * -273927123;
            int[] settingIds = client.playerManager.activeIndices;
            for (Iterator iter = client.worldViews.iterator(); iter.hasNext(); ) {
                if (dummy <= -661977895) throw new IllegalStateException();
                CurveHelper instance = (CurveHelper) iter.next();
                for (int i = 0; i < componentIdCount; ++i) {
                    if (dummy <= -661977895) throw new IllegalStateException();
                    Actor gc = (Actor) instance.players.get(settingIds[i]);
                    if (null != gc) {
                        // The tick runs once per view and player pair, so a player present in two
                        // views is processed twice.
                        RevisionOrderComparator.processPlayerTick(instance, gc, 1, -572279513);
                    }
                }
            }
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.bw(" + ')');
        }
    }

    static TileView getRootWidget(byte dummy) {
        try {
            // Indexes playerManager.players with the scaled localPlayerIndex; an index outside the
            // array throws and is wrapped by ErrorHelper.
            return client.playerManager.players[750844961 * client.localPlayerIndex];
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.eq(" + ')');
        }
    }

    /**
     * Team of the current game object entry, or 0 when there is none.
     */
    static int getSelectedWidgetValue(int dummy) {
        try {
            Actor gc = ObjectDefinition.getGameObjectCv(406647496);
            return null != gc ? 1123602841 * gc.team : 0;
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "on.ee(" + ')');
        }
    }
}
