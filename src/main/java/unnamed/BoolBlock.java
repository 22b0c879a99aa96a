/*
 * Reads a two-byte unsigned value and a one-byte flag from a ByteBuffer and passes both to
 * ClanChatSettings.setFlag. The four read methods fill the same two fields, and the four apply
 * methods make the same setFlag call, so a read must come before an apply for the fields to hold
 * buffer data.
 */
package unnamed;

public class BoolBlock extends CodecBase {

	static int counter = 0;

	/**
	 * Kept in scaled form: each read stores the unsigned short times -1143813927, and each apply
	 * multiplies by -781371543 before use, so both constants must change together.
	 */
	int delay = 1143813927;

	boolean enabled;

	final ClanSyncState owner;

	BoolBlock(ClanSyncState owner) {
		super();
		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			this.delay = buffer.readUnsignedShort(441255255) * -1143813927;
			boolean flag;
			if (buffer.readUnsignedByte((byte) -73) == 1) {
				// If the flag byte is 1 and check is at least 1870278714, the method returns here,
				// so delay is already updated but enabled keeps its prior value; a byte such as 2
				// counts as false.
				if (check >= 1870278714) {
					return;
				}
				flag = true;
			} else {
				flag = false;
			}
			this.enabled = flag;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"il.ak(" + ')');
		}
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.delay = buffer.readUnsignedShort(793358178) * (-1143813927);
		this.enabled = buffer.readUnsignedByte((byte) 40) == 1;
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.delay = buffer.readUnsignedShort(1363467378) * (-1143813927);
		this.enabled = buffer.readUnsignedByte((byte) 23) == 1;
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		this.delay = buffer.readUnsignedShort(1663096047) * (-1143813927);
		this.enabled = buffer.readUnsignedByte((byte) -49) == 1;
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		ClanChatSettings.setFlag(settings, this.delay * -781371543, this.enabled,
				927979575);
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		ClanChatSettings.setFlag(settings, this.delay * -781371543, this.enabled,
				1164257457);
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			ClanChatSettings.setFlag(settings, this.delay * -781371543,
					this.enabled, 2074424384);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"il.ag(" + ')');
		}
	}

	@Override
	void applyState(ClanChatSettings settings) {
		ClanChatSettings.setFlag(settings, this.delay * -781371543, this.enabled,
				2143835883);
	}

}
