/*
 * Carries one unsigned 16-bit value read from a ByteBuffer and passes it to
 * ClanChatSettings.removeLongAndTextSlot as the slot to remove, from any of its four apply
 * methods. It also has a static accessor for GameSettings.chatSize.
 */
package unnamed;

public class IntBlock extends CodecBase {

	static final int MAX_CAPACITY = 16384;

	static final int BIT_WIDTH = 24;

	static final int MAX_COUNT = 64;

	static final int MAX_INDEX = 63;

	static final int MAX_SHIFT = 33;

	static GameCanvas sprite;

	/**
	 * Scaled form: reads store the short times 361628939, and every apply multiplies by 1545772707
	 * before use, so both constants move together.
	 */
	int value = -361628939;

	final ClanSyncState owner;

	IntBlock(ClanSyncState owner) {
		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			this.value = buffer.readUnsignedShort(1129210184) * 361628939;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"ij.ak(" + ')');
		}
	}

	@Override
	void applyState(ClanChatSettings settings) {
		settings.removeLongAndTextSlot(this.value * 1545772707, -145699231);
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.value = buffer.readUnsignedShort(546984447) * 361628939;
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			settings.removeLongAndTextSlot(this.value * 1545772707, 31061501);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"ij.ag(" + ')');
		}
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.value = buffer.readUnsignedShort(1265133282) * 361628939;
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		this.value = buffer.readUnsignedShort(594183628) * 361628939;
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		settings.removeLongAndTextSlot(this.value * 1545772707, -1730457605);
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		settings.removeLongAndTextSlot(this.value * 1545772707, -2129065918);
	}

	/**
	 * Returns GameSettings.chatSize multiplied by -879403025 rather than the raw field.
	 */
	public static int chatSizeOf(GameSettings settings) {
		return settings.chatSize * -879403025;
	}

}
