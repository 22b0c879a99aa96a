package unnamed;

final class StringCodec implements ValueCodec {
	public void writeDefault(Object value, PacketBuffer4 buffer) {
		writeString((String)value, buffer, (byte)95);
	}

	/**
	 * The mode is ignored. Every write path emits the same C-string format that readCStringStatic2
	 * reads.
	 */
	void writeString(String value, PacketBuffer4 buffer, byte mode) {
		try {
			PacketBuffer4.writeCStringStatic(buffer, value, 2074380416);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.ak(" + ')');
		}
	}

	/**
	 * Mode has no effect on decoding.
	 */
	public Object readTagged(PacketBuffer4 buffer, int mode) {
		try {
			return PacketBuffer4.readCStringStatic2(buffer, 1094555303);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.ag(" + ')');
		}
	}

	public static void writeStringStatic(StringCodec codec, String value, PacketBuffer4 buffer) {
		if(codec == null) {
			codec.readValue(buffer);
		}

		PacketBuffer4.writeCStringStatic(buffer, value, 1245531223);
	}

	/**
	 * A non-String value throws ClassCastException, which is wrapped here.
	 */
	public void writeTagged(Object value, PacketBuffer4 buffer, byte mode) {
		try {
			writeString((String)value, buffer, (byte)87);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.az(" + ')');
		}
	}

	public Object readDefault(PacketBuffer4 buffer) {
		return PacketBuffer4.readCStringStatic2(buffer, -951695631);
	}

	public void writeValue(Object value, PacketBuffer4 buffer) {
		writeString((String)value, buffer, (byte)31);
	}

	public Object readValue(PacketBuffer4 buffer) {
		return PacketBuffer4.readCStringStatic2(buffer, -1973783745);
	}
}
