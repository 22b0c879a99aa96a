/*
 * Encodes and decodes IntLongObjArray values. Each write method casts the value and hands it to
 * writeFields, which calls the array's own writeTo. Each read method returns Kind.readArray on the
 * buffer. A value of another type fails the cast with a ClassCastException.
 */
package unnamed;

final class ModelCodec implements ValueCodec {

	@Override
	public void writeDefault(Object value, ByteBuffer buffer) {
		IntLongObjArray array = (IntLongObjArray) value;
		this.writeFields(array, buffer, -2096657750);
	}

	@Override
	public Object readTagged(ByteBuffer buffer, int check) {
		try {
			// Decoding is left entirely to Kind.readArray. Its failures are wrapped with this
			// method's label.
			return Kind.readArray(buffer, -1400939325);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yf.ag(" + ')');
		}
	}

	@Override
	public void writeTagged(Object value, ByteBuffer buffer, byte check) {
		try {
			IntLongObjArray array = (IntLongObjArray) value;
			this.writeFields(array, buffer, -2096657750);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yf.az(" + ')');
		}
	}

	@Override
	public void writeValue(Object value, ByteBuffer buffer) {
		IntLongObjArray array = (IntLongObjArray) value;
		this.writeFields(array, buffer, -2096657750);
	}

	@Override
	public Object readValue(ByteBuffer buffer) {
		return Kind.readArray(buffer, 1609943621);
	}

	@Override
	public Object readDefault(ByteBuffer buffer) {
		return Kind.readArray(buffer, -817977623);
	}

	static long counter;

	/**
	 * The shared write path for all three overridden write methods. The array serializes itself
	 * into the buffer.
	 */
	void writeFields(IntLongObjArray array, ByteBuffer buffer, int check) {
		try {
			array.writeTo(buffer, 1886100220);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yf.ak(" + ')');
		}
	}

	void writeFieldsLegacy(IntLongObjArray array, ByteBuffer buffer) {
		array.writeTo(buffer, 36801460);
	}

	void writeFieldsAlt(IntLongObjArray array, ByteBuffer buffer) {
		array.writeTo(buffer, 2025706321);
	}

	static final int NONE = 0;

}
