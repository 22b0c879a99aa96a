/*
 * Reads a four-byte int slot index and then an eight-byte timestamp from a ByteBuffer, and writes
 * both into ClanChatSettings through setLongValue from any of its four apply methods. It also
 * holds three static helpers. The first sets the shared ObjectDefinitionLoader.configArchive, the
 * second turns a byte array or BinaryValue into a byte array, and the third queues a string
 * message packet on the client's packet writer.
 */
package unnamed;

public class LongBlock extends CodecBase {

	public static final int TYPE_ID = 0;

	final ClanSyncState owner;

	int slotIndex;

	/**
	 * Stored times -2866664017692752015L on read and multiplied by 592279294055963025L on apply;
	 * long arithmetic wraps silently, so the pair must stay matched.
	 */
	long timestamp;

	LongBlock(ClanSyncState owner) {
		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			this.slotIndex = buffer.readInt((byte) 0) * 1294328249;
			this.timestamp = buffer.readLong(-142504090) * -2866664017692752015L;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"im.ak(" + ')');
		}
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			settings.setLongValue(this.slotIndex * -1061825399,
					592279294055963025L * this.timestamp);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"im.ag(" + ')');
		}
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.slotIndex = buffer.readInt((byte) -127) * 1294328249;
		this.timestamp = buffer.readLong(-645543088) * -2866664017692752015L;
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.slotIndex = buffer.readInt((byte) -104) * 1294328249;
		this.timestamp = buffer.readLong(633949065) * -2866664017692752015L;
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		this.slotIndex = buffer.readInt((byte) -110) * 1294328249;
		this.timestamp = buffer.readLong(695835682) * -2866664017692752015L;
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		settings.setLongValue(this.slotIndex * -1061825399,
				592279294055963025L * this.timestamp);
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		settings.setLongValue(-1061825399 * this.slotIndex,
				this.timestamp * 592279294055963025L);
	}

	@Override
	void applyState(ClanChatSettings settings) {
		settings.setLongValue(-1061825399 * this.slotIndex,
				592279294055963025L * this.timestamp);
	}

	public static void setContext(Archive3 archive, int check) {
		try {
			// Overwrites a static that every reader of ObjectDefinitionLoader.configArchive
			// shares, so later lookups there use this archive.
			ObjectDefinitionLoader.configArchive = archive;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"im.ak(" + ')');
		}
	}

	public static byte[] toByteArray(Object source, boolean copy, int check) {
		try {
			if (source == null) {
				if (check == 1000735648) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else if (source instanceof byte[]) {
				byte[] bytes = (byte[]) source;
				// With copy true, a fresh array of the same length is filled by System.arraycopy
				// and can be changed freely; otherwise the caller gets the very array passed in.
				if (copy) {
					if (check == 1000735648) {
						throw new IllegalStateException();
					} else {
						final int length = bytes.length;
						final byte[] result = new byte[length];
						System.arraycopy(bytes, 0, result, 0, length);
						return result;
					}
				} else {
					return bytes;
				}
			} else if (source instanceof BinaryValue) {
				if (check == 1000735648) {
					throw new IllegalStateException();
				} else {
					return ((BinaryValue) source).getDataAt(-1159491827);
				}
			} else {
				// Any other type, such as a String, ends here and is rethrown through
				// ErrorHelper.wrapException with the method tag.
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"im.ak(" + ')');
		}
	}

	static final void sendMessage(String msg, byte check) {
		try {
			Packet packet = SceneEntry.createBuffer(Opcode.TYPE_60,
					client.packetWriter.channel, (byte) -107);
			// The byte from stringLengthPlusOne is written before the C-string body, and the
			// packet is enqueued only after both writes.
			packet.buffer.writeByte(
					ByteIntHandler.stringLengthPlusOne(msg, (byte) -16),
					419565515);
			ByteBuffer.writeCStringStatic(packet.buffer, msg, 1003867405);
			client.packetWriter.enqueue(packet, -2142753184);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"im.ae(" + ')');
		}
	}

}
