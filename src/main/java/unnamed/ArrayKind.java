package unnamed;

/**
 * The element kinds of an IntLongObjArray and of stored variable values. id is the code written
 * before a stored value and looked up again when it is read back; codec reads and writes the value
 * itself. OBJECT has no codec, so its values are never stored.
 */
public class ArrayKind implements Indexed {

	public static final ArrayKind INT = new ArrayKind(0, 0, Integer.class, new IntegerCodec());

	public static final ArrayKind LONG = new ArrayKind(1, 1, Long.class, new LongSerializer());

	public static final ArrayKind STRING = new ArrayKind(2, 2, String.class, new StringCodec());

	/**
	 * OBJECT has a null reader, so forClass skips it, and read on OBJECT throws
	 * NullPointerException.
	 */
	public static final ArrayKind OBJECT = new ArrayKind(3, 3, Object.class, null);

	// Event hook of ClientEventHandler (flush, close, disconnect, pause): the value kinds hold nothing to update.
	static void update(int guard) {
	}

	final int id;

	final int index;

	final Class type;

	final ValueCodec reader;

	ArrayKind(int id, int index, Class type, ValueCodec reader) {
		// id and index are stored multiplied; the getters multiply them back.
		this.id = id * 826468213;
		this.index = index * -680603223;
		this.type = type;
		this.reader = reader;
	}

	public static ArrayKind[] all(int dummy) {
		// A new array on each call, in id order, so callers may change it without touching the
		// kinds.
		return new ArrayKind[] { INT, LONG, STRING, OBJECT };
	}

	public static ArrayKind[] forId(int dummy) {
		return all(dummy);
	}

	/**
	 * The kind whose values are of the given class; IllegalArgumentException when none can be
	 * stored.
	 */
	public static ArrayKind forClass(Class type, byte dummy) {
		ArrayKind[] kinds = all(690463061);
		for (int i = 0; i < kinds.length; ++i) {
			ArrayKind kind = kinds[i];
			// The class must match exactly; a subclass of a kind's type is not found.
			if (kind.reader != null && kind.type == type) {
				return kind;
			}
		}

		throw new IllegalArgumentException();
	}

	public static void write(Object value, ByteBuffer buffer, byte dummy) {
		// A null value throws NullPointerException before anything is written.
		forClass(value.getClass(), (byte) 0).reader.writeValue(value, buffer);
	}

	public Object read(ByteBuffer buffer, byte dummy) {
		return this.reader.readValue(buffer);
	}

	public Object readKey(ByteBuffer buffer, byte dummy) {
		return this.reader.readValue(buffer);
	}

	public int getIndexChecked(int check) {
		return this.id * -1347456803;
	}

	public int getIndex() {
		return this.id * -1347456803;
	}

	public int getIndexAlt() {
		return this.id * -1347456803;
	}

	public int getIndexAlt2() {
		return this.id * -1347456803;
	}
}
