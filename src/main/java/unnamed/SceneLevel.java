/*
 * Defines five fixed SceneLevel instances, each built from an equal x and y pair running from 0 to
 * 4, and returns them through four methods that each build a new array in the same order. The
 * Indexed getters work out an index by multiplying the stored sizeY by a constant. The static
 * helpers hand work to other classes. One attaches a NodeState to a buffer, one reads a slot into
 * a player list's cell and then notifies the list, one clears a frame's active handler and one
 * flushes a script entry's handler when it has one.
 */
package unnamed;

public class SceneLevel implements Indexed {
    final int sizeX;
    final int sizeY;

    static final SceneLevel NONE = new SceneLevel(0, 0);
    static final SceneLevel SMALL = new SceneLevel(1, 1);
    static final SceneLevel MEDIUM = new SceneLevel(2, 2);
    static final SceneLevel LARGE = new SceneLevel(3, 3);
    static final SceneLevel HUGE = new SceneLevel(4, 4);

    /**
     * Each call builds a fresh array, so a caller can reorder or overwrite its copy without
     * touching the shared instances or other callers' arrays.
     */
    static SceneLevel[] values() {
        return new SceneLevel[]{NONE, SMALL, MEDIUM, LARGE, HUGE};
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            // The argument is ignored; the result matches getIndexAlt and getIndexAlt2.
            return 587465729 * sizeY;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "sd.ag(" + ')');
        }
    }

    @Override
    public int getIndexAlt() {
        return 587465729 * sizeY;
    }

    @Override
    public int getIndex() {
        return 1007588161 * sizeY;
    }

    /**
     * Each argument is multiplied by its own constant before being stored, and the getters
     * multiply sizeY by a second constant to produce the index they return.
     */
    SceneLevel(int x, int y) {
        sizeX = x * -1283000387;
        sizeY = y * -1123288063;
    }

    static SceneLevel[] valuesCopy() {
        return new SceneLevel[]{NONE, SMALL, MEDIUM, LARGE, HUGE};
    }

    static SceneLevel[] sizeList() {
        return new SceneLevel[]{NONE, SMALL, MEDIUM, LARGE, HUGE};
    }

    public static void setSlot(PacketBuffer2 buffer, NodeState state) {
        if (buffer == null) {
            buffer.alignBitPositionAgain();
        }

        buffer.cipher = state;
    }

    public static void storeSlot(PlayerList list, int slot, PacketBuffer2 buffer) {
        Cell.readInto(list.cell, slot, buffer, (byte) -25);
        list.notifyChanged((short) 6628);
    }

    @Override
    public int getIndexAlt2() {
        return 587465729 * sizeY;
    }

    public static void clearMapState(FrameHolder frame) {
        if (frame == null) {
            frame.getWorldMapZoom();
        }

        frame.activeHandler = null;
    }

    public static void flushHandler(ScriptEntry entry) {
        if (entry.handler != null) {
            entry.handler.flush((byte) 36);
        }
    }

    static SceneLevel[] sizeArray() {
        return new SceneLevel[]{NONE, SMALL, MEDIUM, LARGE, HUGE};
    }
}
