/*
 * Reads two four-byte ints from a ByteBuffer and passes them, after scaling, to
 * ClanChatSettings.setIntValue from each of its four apply methods. It also holds two static
 * helpers: a string lookup in a LinkedLookup with a fallback, and a getter for an IntArrayHolder's
 * array.
 */
package unnamed;

public class PairBlock extends CodecBase {

	public static final int PACKET_ID = 1339;

	static CacheResource archive;

	static final int TYPE_TAG = 7;

	final ClanSyncState owner;

	/**
	 * offsetX and offsetY are stored times -1772343541 and 1290081185 on read, and multiplied by
	 * 1717675171 and -511078303 on apply; each read and apply pair must change together.
	 */
	int offsetX;

	int offsetY;

	PairBlock(ClanSyncState owner) {
		this.owner = owner;
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.offsetX = buffer.readInt((byte) -5) * -1772343541;
		this.offsetY = buffer.readInt((byte) -9) * 1290081185;
	}

	static String lookupString(LinkedLookup table, int key, String fallback, int check) {
		try {
			// A null table and a missing key both yield fallback, so callers cannot tell them
			// apart. An entry whose value is not a String fails the cast and is rethrown through
			// ErrorHelper.wrapException.
			if (table == null) {
				if (check != -2115410796) {
					throw new IllegalStateException();
				}

				return fallback;
			} else {
				final ValueHolder2 entry = (ValueHolder2) table.get(key);
				if (null == entry) {
					if (check != -2115410796) {
						throw new IllegalStateException();
					}

					return fallback;
				} else {
					return (String) entry.value;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"ih.av(" + ')');
		}
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			this.offsetX = buffer.readInt((byte) -67) * -1772343541;
			this.offsetY = buffer.readInt((byte) -32) * 1290081185;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"ih.ak(" + ')');
		}
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.offsetX = buffer.readInt((byte) -24) * -1772343541;
		this.offsetY = buffer.readInt((byte) -103) * 1290081185;
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		this.offsetX = buffer.readInt((byte) -12) * -1772343541;
		this.offsetY = buffer.readInt((byte) -108) * 1290081185;
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		settings.setIntValue(this.offsetX * 1717675171,
				this.offsetY * -511078303, (short) -21686);
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		settings.setIntValue(this.offsetX * 1717675171,
				-511078303 * this.offsetY, (short) -7242);
	}

	@Override
	void applyState(ClanChatSettings settings) {
		settings.setIntValue(this.offsetX * 1717675171,
				this.offsetY * -511078303, (short) -4356);
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			settings.setIntValue(this.offsetX * 1717675171,
					-511078303 * this.offsetY, (short) 23964);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"ih.ag(" + ')');
		}
	}

	public static int[] getIntArray(IntArrayHolder holder) {
		// Returns the holder's own array, so writes by the caller change the holder.
		return holder.values;
	}

}
