package unnamed;

/**
 * Clan settings delta entry of type 13: a member added with its per-member value. It is type 1
 * (NameEntry: an optional 64-bit id, 255 marking it absent, then a name that may be null) followed
 * by the unsigned short that ClanChatSettings keeps in intValues, read per member from settings
 * version 5 on; the older add entries pass 0 for it.
 */
public class ObjectSorter extends CodecBase {

	/**
	 * Puts the screen point of the given position's (x, y) at the given height in
	 * AxisLimitX.screenX/screenY. The tree holds no world-to-screen projection with the camera's
	 * position, so the point is reported off screen (-1).
	 */
	static void markPosition(Position position, int x, int y, int height, int offset, int check) {
		AxisLimitX.screenX = -143277501;
		AxisLimitX.screenY = -1067093745;
	}


	final ClanSyncState outer;
	long id;
	String name;
	int value;

	ObjectSorter(ClanSyncState owner) {
		// Kept whenever the stream marks the id absent.
		this.id = -1L;
		this.outer = owner;
		this.name = null;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			// Every read variant ends in readCompact, so all versions decode alike.
			this.readCompact(buffer);
		} catch (RuntimeException e) {
			// The tag names the method, so the failure site shows in the wrapped error.
			throw ErrorHelper.wrapException(e, "os.ak(" + ')');
		}
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.readCompact(buffer);
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.readCompact(buffer);
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		// A leading 255 means no id follows. Any other byte belongs to the long, so the offset is
		// moved back before reading it.
		if (255 != buffer.readUByte((byte) -11)) {
			// This steps back over the byte just read, in the offset's multiplied form, so
			// readLong starts at the id's first byte.
			buffer.offset -= 228932457;
			this.id = buffer.readLong(785210176);
		}
		// The name may be null. The value is always read, whichever branch was taken for the id.
		this.name = buffer.readStringOrNull(1352430072);
		this.value = buffer.readUShort(1704500069);
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		// Every apply variant ends in applyTo, so all versions apply alike.
		try {
			this.applyTo(settings);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "os.ag(" + ')');
		}
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		this.applyTo(settings);
	}

	@Override
	void applyState(ClanChatSettings settings) {
		this.applyTo(settings);
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		ClanChatSettings.addMember(settings, this.id, this.name, this.value, (byte) 59);
	}
}
