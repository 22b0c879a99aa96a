package unnamed;

public class TableUtil {

    // ========================================================================
    // Fields
    // ========================================================================

    static CacheResource cache;

    static final int TYPE_TEXT = 1;

    static final int TYPE_INT = 2;

    static int instanceCount = 0;

    static final int SIZE_SMALL = 4;

    static final int KEY_CODE = 107;

    static final int SIZE_MEDIUM = 4;

    static final int LIMIT = 0x21;


    // ========================================================================
    // Methods
    // ========================================================================

    static final LinkedLookup readEntries(ByteBuffer buf, LinkedLookup result)
    {
        // Layout is a one-byte entry count (0 to 255), then each entry as a type byte, a
        // three-byte key and a value whose width depends on the type.
        int count = buf.readUByte((byte)13);

        // A passed-in table is filled in place, so entries already in it stay and are merged with
        // the ones read here.
        if (null == result) {
            result = new LinkedLookup(MathUtils.capacityFor(count, -623586737));
        }

        for (int i = 0; i < count; ++i)
        {
            int type = buf.readUByte((byte)60);
            int key = ByteBuffer.readMediumStatic4(buf, 1818538191);

            LinkedNode2 val;

            if (type == TYPE_TEXT)
            {
                val = new ValueHolder2(ByteBuffer.readCStringStatic2(buf, 428267987));
            }
            else if (TYPE_INT == type)
            {
                val = new LongNode(buf.readLong(1154902797));
            }
            else
            {
                // Any type other than 1 or 2 is read as a four-byte int, so an unexpected type
                // byte still consumes a value rather than failing.
                val = new IntegerValueNode(buf.readInt((byte)-45));
            }

            // The value comes first and the key second in this call.
            result.put(val, key);
        }

        return result;
    }

    static final LinkedLookup readEntriesInto(ByteBuffer buf, LinkedLookup result)
    {
        int count = buf.readUByte((byte)-63);

        if (null == result) {
            result = new LinkedLookup(MathUtils.capacityFor(count, 942269642));
        }

        for (int i = 0; i < count; ++i)
        {
            int type = buf.readUByte((byte)-47);
            int key = ByteBuffer.readMediumStatic4(buf, 455589998);

            LinkedNode2 val;

            if (type == TYPE_TEXT)
            {
                val = new ValueHolder2(ByteBuffer.readCStringStatic2(buf, -882955153));
            }
            else if (TYPE_INT == type)
            {
                val = new LongNode(buf.readLong(848172952));
            }
            else
            {
                val = new IntegerValueNode(buf.readInt((byte)-27));
            }

            result.put(val, key);
        }

        return result;
    }

    static final LinkedLookup readEntriesSized(ByteBuffer buf, LinkedLookup result)
    {
        int count = buf.readUByte((byte)-35);

        if (null == result) {
            result = new LinkedLookup(MathUtils.capacityFor(count, 1420708832));
        }

        for (int i = 0; i < count; ++i)
        {
            int type = buf.readUByte((byte)-10);
            int key = ByteBuffer.readMediumStatic4(buf, -1171599565);

            LinkedNode2 val;

            if (type == TYPE_TEXT)
            {
                val = new ValueHolder2(ByteBuffer.readCStringStatic2(buf, 919611212));
            }
            else if (TYPE_INT == type)
            {
                val = new LongNode(buf.readLong(21073002));
            }
            else
            {
                val = new IntegerValueNode(buf.readInt((byte)-48));
            }

            result.put(val, key);
        }

        return result;
    }

    /**
     * Only static members are used, so construction always fails.
     */
    TableUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Returns the default both when there is no table and when the key is absent, so a caller
     * cannot tell these two cases apart.
     */
    static int readIntSlot(LinkedLookup table, int key, int defaultValue)
    {
        if (table == null) {
            return defaultValue;
        }

        // The key is expected to hold an int entry (any type other than 1 or 2). An entry stored
        // under another type makes this cast fail.
        IntegerValueNode node = (IntegerValueNode)table.get(key);
        if (node == null) {
            return defaultValue;
        }

        return node.value;
    }

    public static void addFlags(CollisionMap collision, int x, int y, int flags)
    {
        if (collision == null) {
            collision.clearDecorationBit(x, x, x);
        }

        // Bits are OR-ed in, so flags that are already set stay set.
        collision.flags[x][y] |= flags;
    }

	static int readIntAt(LinkedLookup table, int key, int defaultValue) {
		if (table == null) {
			return defaultValue;
		}
		IntegerValueNode node = (IntegerValueNode) table.get(key);
		if (node == null) {
			return defaultValue;
		}
		return node.value;
	}

	static int readIntFallback(LinkedLookup table, int key, int defaultValue) {
		if (table == null) {
			return defaultValue;
		}
		IntegerValueNode node = (IntegerValueNode) table.get(key);
		if (node == null) {
			return defaultValue;
		}
		return node.value;
	}

	static String readStringOr(LinkedLookup table, int key, String fallback) {
		if (table == null) {
			return fallback;
		}
		// The key is expected to hold a type 1 string entry.
		ValueHolder2 stringValue = (ValueHolder2) table.get(key);
		if (null == stringValue) {
			return fallback;
		}
		return (String) stringValue.value;
	}
}
