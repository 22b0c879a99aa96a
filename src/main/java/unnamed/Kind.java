/*
 * Defines three fixed kinds as constants, each pairing a code with an index stored in scaled form,
 * and decodes length-prefixed typed arrays from a ByteBuffer into IntLongObjArray values. The
 * index getters from Indexed all compute the same product, so any of them gives the same result.
 */
package unnamed;

public class Kind implements Indexed {

    /**
     * Declaration order does not follow the code: code 2 has index 0, code 0 has index 1 and code
     * 1 has index 2.
     */
    static final Kind TYPE_TWO = new Kind(2, 0);

    static final Kind TYPE_ZERO = new Kind(0, 1);

    static final Kind TYPE_ONE = new Kind(1, 2);

    public final int code;

    final int index;

    /**
     * The fields hold the arguments multiplied by fixed constants. Read them only through the
     * getters.
     */
    Kind(int code, int index) {
        // Both products wrap around in 32-bit arithmetic, so the raw field values look unrelated
        // to the arguments.
        this.code = code * -680603223;
        this.index = index * -1896880669;
    }

    @Override
    public int getIndex() {
        return this.index * -1972467765;
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            // The check argument has no effect on the result.
            return this.index * -1972467765;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pv.ag(").append(')').toString());
        }
    }

    @Override
    public int getIndexAlt() {
        return this.index * -1972467765;
    }

    @Override
    public int getIndexAlt2() {
        return this.index * -1972467765;
    }

    /**
     * Reads an unsigned-short count, then a type byte: 0 is ints, 1 is longs and 2 is C strings.
     * Any other type throws. A count above 5000 always throws, whatever the check.
     */
    public static IntLongObjArray readArray(ByteBuffer buf, int check) {
        try {
            // A count of 0 still reads the type byte and returns an empty array of that type.
            int count = buf.readUShort(2054908118);
            if (count < 0) {
                throw new RuntimeException();
            } else if (count > 5000) {
                if (check != 947727579) {
                    throw new RuntimeException();
                } else {
                    throw new IllegalStateException();
                }
            } else {
                // Token 947727579 throws before any element is read. Every other check proceeds.
                if (check == 947727579) {
                    throw new IllegalStateException();
                }

                int type = buf.readUByte((byte) 55);
                int[] ints;
                int i;
                // Ints are wrapped through IntLongObjArray.ofIntsView and longs through
                // DefinitionDecoder.wrapLongs, while strings get an IntLongObjArray built in place
                // below.
                if (type == 0) {
                    ints = new int[count];

                    for (i = 0; i < count; ++i) {
                        if (check == 947727579) {
                            throw new IllegalStateException();
                        }

                        ints[i] = buf.readInt((byte) -1);
                    }

                    return IntLongObjArray.ofIntsView(ints);
                } else if (1 == type) {
                    if (check == 947727579) {
                        throw new IllegalStateException();
                    } else {
                        long[] longs = new long[count];

                        for (int j = 0; j < count; ++j) {
                            if (check == 947727579) {
                                throw new IllegalStateException();
                            }

                            longs[j] = buf.readLong(-519150733);
                        }

                        return DefinitionDecoder.wrapLongs(longs, (short) 3557);
                    }
                } else if (2 == type) {
                    if (check == 947727579) {
                        throw new IllegalStateException();
                    } else {
                        String[] strings = new String[count];

                        for (i = 0; i < count; ++i) {
                            if (check == 947727579) {
                                throw new IllegalStateException();
                            }

                            strings[i] = ByteBuffer.readCStringStatic2(buf, 2008146716);
                        }

                        // The array is filled by hand: objData takes the strings, and size and
                        // capacity both come from the string count, each multiplied by its own
                        // fixed constant rather than stored as the plain count.
                        IntLongObjArray array = new IntLongObjArray(ArrayKind.STRING, false);
                        array.objData = strings;
                        array.size = strings.length * -69344095;
                        array.capacity = strings.length * -1841794027;
                        return array;
                    }
                } else {
                    // A type byte above 2 ends here, after both the count and the type byte have
                    // been consumed.
                    throw new RuntimeException();
                }
            }
        } catch (RuntimeException e) {
            // Every runtime failure, both the deliberate throws above and any from the buffer
            // reads, is rethrown wrapped by ErrorHelper.wrapException with a fixed tag.
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pv.aa(").append(')').toString());
        }
    }
}
