/*
 * Reads an unsigned short slot index from a ByteBuffer and, on apply, calls removeMemberAt on
 * ClanChatSettings with that slot. All read and apply variants share this single field, so an
 * apply uses the initial value until a read has run. The two static helpers each return a scaled
 * static or instance field.
 */
package unnamed;

public class IntVarHandler extends CodecBase {
    /**
     * Starts as -1 times the write constant, as if -1 had been read. Readers store the value times
     * 950055073, and appliers multiply it by -1211288735.
     */
    int slot = -950055073;
    final ClanSyncState outer;

    static final int OPTION_FOUR = 4;
    static final int OPTION_SEVEN = 7;
    static final int OPTION_THIRTY = 30;

    IntVarHandler(ClanSyncState owner) {
        super();
        outer = owner;
    }

    @Override
    void readVersioned(ByteBuffer buffer, int check) {
        try {
            slot = buffer.readUShort(966200787) * 950055073;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ak(" + ')');
        }
    }

    @Override
    void copyTo(ClanChatSettings settings, int check) {
        try {
            settings.removeMemberAt(slot * -1211288735, (short) -20638);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ag(" + ')');
        }
    }

    @Override
    void readState(ByteBuffer buffer) {
        slot = buffer.readUShort(1034981764) * 950055073;
    }

    @Override
    void readLegacy(ByteBuffer buffer) {
        slot = buffer.readUShort(757841802) * 950055073;
    }

    @Override
    void readCompact(ByteBuffer buffer) {
        slot = buffer.readUShort(1704500069) * 950055073;
    }

    @Override
    void copyFields(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -10655);
    }

    @Override
    void applyState(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -4113);
    }

    @Override
    void applyTo(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -13036);
    }

    public static int worldOf(Component2 component) {
        return component.world * 1107825689;
    }

    public static int computeSlotCount(int index) {
        try {
            // The index argument is ignored; the result is the scaled cacheSize plus one.
            return PickingUtil.cacheSize * 2104290501 + 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ak(" + ')');
        }
    }
}
