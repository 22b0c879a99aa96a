/*
 * Decodes a level and a rank byte from a ByteBuffer and pushes them into ClanChatSettings through
 * setRankIfChanged. The four read variants share one layout: an unsigned short, then a raw byte.
 * The four apply variants make the same call, so an apply only carries decoded data after a read
 * has run. Each handler keeps the ClanSyncState it was built with. The static helpers are
 * independent utilities, and any RuntimeException they raise is rethrown through
 * ErrorHelper.wrapException with a tag string.
 */
package unnamed;

public class ByteIntHandler extends CodecBase {
    public static final int MODE_FIVE = 5;
    byte rank;
    final ClanSyncState outer;
    public static Archive3 source;
    public static final int MODE_TWO = 2;
    /**
     * Starts as -1 times the write constant, the same as having read -1. Reads store the value
     * times 302710599 and every use multiplies by 1604909687, so the two constants must change
     * together.
     */
    int level = -302710599;

    public static boolean isHighRank(SoundQueue queue) {
        if (queue == null) {
            return queue.isAtCapacity();
        }
        // The size field is multiplied by a constant before it is compared with 50.
        return 1957496973 * queue.size >= 50;
    }

    ByteIntHandler(ClanSyncState owner) {
        super();
        outer = owner;
    }

    @Override
    void readVersioned(ByteBuffer buffer, int check) {
        try {
            // The unsigned short is read before the byte. readState, readLegacy and readCompact
            // read the same two fields in the same order, so this order must hold in all of them.
            level = buffer.readUShort(1523572380) * 302710599;
            rank = buffer.readByteRaw(184670630);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.ak(" + ')');
        }
    }

    @Override
    void copyTo(ClanChatSettings settings, int check) {
        try {
            ClanChatSettings.setRankIfChanged(settings, level * 1604909687, rank, -1949796543);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.ag(" + ')');
        }
    }

    @Override
    void readState(ByteBuffer buffer) {
        level = buffer.readUShort(338158561) * 302710599;
        rank = buffer.readByteRaw(843972179);
    }

    @Override
    void readLegacy(ByteBuffer buffer) {
        level = buffer.readUShort(715593425) * 302710599;
        rank = buffer.readByteRaw(-1778134812);
    }

    @Override
    void readCompact(ByteBuffer buffer) {
        level = buffer.readUShort(559066526) * 302710599;
        rank = buffer.readByteRaw(1540044675);
    }

    @Override
    void applyTo(ClanChatSettings settings) {
        ClanChatSettings.setRankIfChanged(settings, level * 1604909687, rank, -1804310208);
    }

    @Override
    void copyFields(ClanChatSettings settings) {
        ClanChatSettings.setRankIfChanged(settings, level * 1604909687, rank, -1501576003);
    }

    @Override
    void applyState(ClanChatSettings settings) {
        ClanChatSettings.setRankIfChanged(settings, level * 1604909687, rank, -1256467402);
    }

    public static InputBuffer getInputBuffer(int check) {
        try {
            // The check argument is ignored, and the same shared input buffer is always returned.
            return client.inputBuffer;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.ay(" + ')');
        }
    }

    static int chunkCount(int byteCount, int check) {
        try {
            // The arithmetic shift divides by 128, rounding down, and then one is added: 0 and 127
            // give 1, 128 gives 2, 300 gives 3, and -1 gives 0.
            return (byteCount >> 7) + 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.ag(" + ')');
        }
    }

    public static void setCurrentSource(Archive3 archive, int flag) {
        try {
            // This assigns Panel2.archive, not this class's own static source field.
            Panel2.archive = archive;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.ak(" + ')');
        }
    }

    public static int stringLengthPlusOne(String text, byte check) {
        try {
            // Empty text gives 1 and "abc" gives 4.
            return text.length() + 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "iq.bu(" + ')');
        }
    }
}
