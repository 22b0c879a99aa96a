/*
 * Encodes String values as C-strings in a ByteBuffer for the ValueCodec interface. The three
 * instance write methods all route through writeString, and the three read methods all call
 * readCStringStatic2, so every variant shares one format.
 */
package unnamed;

final class StringCodec implements ValueCodec {
	public void writeDefault(Object value, ByteBuffer buffer) {
		writeString((String)value, buffer, (byte)95);
	}

	/**
	 * The check is ignored. Every write path emits the same C-string format that readCStringStatic2
	 * reads.
	 */
	void writeString(String value, ByteBuffer buffer, byte check) {
		try {
			ByteBuffer.writeCStringStatic(buffer, value, 2074380416);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.ak(" + ')');
		}
	}

	public Object readTagged(ByteBuffer buffer, int check) {
		try {
			return ByteBuffer.readCStringStatic2(buffer, 1094555303);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.ag(" + ')');
		}
	}

	public static void writeStringStatic(StringCodec codec, String value, ByteBuffer buffer) {
		if(codec == null) {
			codec.readValue(buffer);
		}

		// With a non-null codec, the codec itself is not used and the string goes straight to the
		// buffer.
		ByteBuffer.writeCStringStatic(buffer, value, 1245531223);
	}

	public void writeTagged(Object value, ByteBuffer buffer, byte check) {
		try {
			// The cast is inside this try, so a non-String value throws ClassCastException and is
			// wrapped under this method's tag rather than writeString's.
			writeString((String)value, buffer, (byte)87);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yr.az(" + ')');
		}
	}

	public Object readDefault(ByteBuffer buffer) {
		return ByteBuffer.readCStringStatic2(buffer, -951695631);
	}

	public void writeValue(Object value, ByteBuffer buffer) {
		writeString((String)value, buffer, (byte)31);
	}

	public Object readValue(ByteBuffer buffer) {
		return ByteBuffer.readCStringStatic2(buffer, -1973783745);
	}
}
