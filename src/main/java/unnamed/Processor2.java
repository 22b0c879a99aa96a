package unnamed;

/**
 * Enum definition (config group 8): a key type and a value type, given as the script type letters
 * ('s' for strings, '\u00cf' for longs, any other for ints), a default of each kind and the
 * key/value pairs. Mode2.loadModel decodes and caches them; script ops 3400, 3408 and 3411 read
 * them.
 */
public class Processor2 extends LinkedNode {

	/**
	 * This is the shared cache of decoded definitions, holding up to 64 entries.
	 */
	public static LruCache cache = new LruCache(64);

	char keyType;

	char valueType;

	String defaultString;

	int defaultInt;

	long defaultLong;

	/** Number of key/value pairs. */
	int index;

	int[] keys;

	int[] intValues;

	long[] longValues;

	String[] stringValues;

	/** Script array built from the pairs on demand (IndexedAccessor.getOrCreateSlot). */
	IntLongObjArray slot;

	Processor2() {
		// The default string starts at SoundTable.defaultValue until opcode 3 sets one.
		this.defaultString = SoundTable.defaultValue;
	}

	public static void decodeInto(Processor2 processor, ByteBuffer buffer, int check) {
		try {
			StreamReader.readAll(processor, buffer);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "pb.ak(" + ')');
		}
	}

	/**
	 * Drops the decoded pairs, so the definition holds only its types and defaults.
	 */
	void reset() {
		this.index = 0;
		this.keys = null;
		this.intValues = null;
		this.longValues = null;
		this.stringValues = null;
		// The script array is dropped too, since it was built from the pairs.
		this.slot = null;
	}

	/**
	 * 1 key type, 2 value type, 3 default string, 4 default int, 5 default long; 6, 7 and 8 a
	 * count then that many int keys each with a string, an int or a long value.
	 */
	void decodeOpcode(ByteBuffer buffer, int opcode, short check) {
		if (opcode == 1) {
			// Each type letter is read as one unsigned byte, so only character codes 0..255 can be
			// set.
			this.keyType = (char) buffer.readUByte((byte) 12);
		} else if (opcode == 2) {
			this.valueType = (char) buffer.readUByte((byte) 12);
		} else if (opcode == 3) {
			this.defaultString = ByteBuffer.readString(buffer, -1571140403);
		} else if (opcode == 4) {
			this.defaultInt = buffer.readInt((byte) -4);
		} else if (opcode == 5) {
			this.defaultLong = buffer.readLong(-1129960000);
		} else if (opcode >= 6 && opcode <= 8) {
			// The count is an unsigned short, 0..65535. The keys and this opcode's value array are
			// sized to it.
			this.index = buffer.readUShort(-1);
			this.keys = new int[this.index];
			if (opcode == 6) {
				this.stringValues = new String[this.index];
			} else if (opcode == 7) {
				this.intValues = new int[this.index];
			} else {
				this.longValues = new long[this.index];
			}
			for (int i = 0; i < this.index; ++i) {
				this.keys[i] = buffer.readInt((byte) -4);
				if (opcode == 6) {
					this.stringValues[i] = ByteBuffer.readString(buffer, -1571140403);
				} else if (opcode == 7) {
					this.intValues[i] = buffer.readInt((byte) -4);
				} else {
					this.longValues[i] = buffer.readLong(-1129960000);
				}
			}
		}
	}

	int find(int key) {
		// This is a linear scan; when keys repeat, the first matching pair wins.
		for (int i = 0; i < this.index; ++i) {
			if (this.keys[i] == key) {
				return i;
			}
		}
		return -1;
	}

	/** True when the values are of the given type letter. */
	boolean hasFlag(char type, byte check) {
		return this.valueType == type;
	}

	/** True when the keys are of the given type letter. */
	static boolean isPresent(Processor2 processor, char type, int check) {
		return processor.keyType == type;
	}

	static boolean containsChar(Processor2 processor, char type, int check) {
		return processor.keyType == type;
	}

	boolean acceptsChar(char type, byte check) {
		return this.valueType == type;
	}

	/** The string value for key, or the default string. */
	static Object readObject(Processor2 processor, int key, int check) {
		int i = processor.find(key);
		// The default is returned when the key is absent or the values are not strings.
		return i >= 0 && null != processor.stringValues ? processor.stringValues[i] : processor.defaultString;
	}

	/** The string value for key, or the default string (the host's form). */
	public String getStringValue(int key) {
		return (String) readObject(this, key, 0);
	}

	long readLong(int key, byte check) {
		int i = find(key);
		return i >= 0 && null != this.longValues ? this.longValues[i] : this.defaultLong;
	}

	int readInt(int key, int check) {
		int i = find(key);
		return i >= 0 && null != this.intValues ? this.intValues[i] : this.defaultInt;
	}

	String getText(int check) {
		return this.defaultString;
	}

	/** Number of pairs. */
	int getValue(int check) {
		return this.index;
	}

	/** The default of the value type. */
	static Object getValue(Processor2 processor, int check) {
		if (processor.valueType == 's') {
			return processor.defaultString;
		}
		// Longs box to Long and every other type boxes to Integer.
		return processor.valueType == '\u00cf' ? (Object) processor.defaultLong : (Object) processor.defaultInt;
	}

	static ModeFlag[] getModeFlags(byte check) {
		return ModeFlag.values();
	}
}
