/*
 * Encodes Integer values into a ByteBuffer and decodes them for the ValueCodec interface. Every
 * write path ends in ByteBuffer.writeIntBE2 and every read path in ByteBuffer.readInt, so the
 * default, plain and tagged variants share one wire format. The tagged and checked paths rethrow
 * runtime failures through ErrorHelper.wrapException with a method tag.
 */
package unnamed;

final class IntegerCodec implements ValueCodec {
	static final int DEFAULT_WIDTH = 15;

	public void writeTagged(Object value, ByteBuffer buffer, byte check) {
		try {
			// The cast sits inside the try, so a non-Integer value fails with ClassCastException
			// and is wrapped under this method's tag.
			writeIntegerWith(this, (Integer)value, buffer, -343062989);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yp.az(" + ')');
		}
	}

	void writeIntegerPlain(Integer value, ByteBuffer buffer) {
		buffer.writeIntBE2(value, (byte)114);
	}

	void writeIntegerWide(Integer value, ByteBuffer buffer) {
		buffer.writeIntBE2(value, (byte)103);
	}

	public Object readDefault(ByteBuffer buffer) {
		return buffer.readInt((byte)-63);
	}

	public Object readValue(ByteBuffer buffer) {
		return buffer.readInt((byte)-100);
	}

	/**
	 * With a non-null codec the check argument is ignored and the value is written directly.
	 */
	public static void writeIntegerWith(IntegerCodec codec, Integer value, ByteBuffer buffer, int check) {
		if(codec == null) {
			// Because every caller shown passes this, writeIntegerWith takes its other branch.
			codec.writeIntegerChecked(value, buffer, check);
		} else {
			try {
				buffer.writeIntBE2(value, (byte)126);
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "yp.ak(" + ')');
			}
		}

	}

	public void writeDefault(Object value, ByteBuffer buffer) {
		// Here the cast happens before writeIntegerWith is entered, so a non-Integer value escapes
		// without being wrapped.
		writeIntegerWith(this, (Integer)value, buffer, 580741776);
	}

	public void writeValue(Object value, ByteBuffer buffer) {
		writeIntegerWith(this, (Integer)value, buffer, -429912403);
	}

	void writeIntegerShort(Integer value, ByteBuffer buffer) {
		buffer.writeIntBE2(value, (byte)120);
	}

	/**
	 * The check is ignored. Every read path decodes the same format through readInt.
	 */
	public Object readTagged(ByteBuffer buffer, int check) {
		try {
			return buffer.readInt((byte)-34);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yp.ag(" + ')');
		}
	}

	void writeIntegerChecked(Integer value, ByteBuffer buffer, int check) {
		try {
			buffer.writeIntBE2(value, (byte)126);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yp.ak(" + ')');
		}
	}
}
