/*
 * Bit-field helpers plus a builder for prefix-code decoding tables: buildHuffmanTable turns each
 * symbol's code length in a Codebook into a left-aligned 32-bit code and then into a flat int tree
 * in codebook.table that a decoder walks one bit at a time. The remaining static methods test
 * single bits, pull a 6-bit field, read a frame level, peek the first layer of a SceneManager, or
 * list the SceneLevel constants.
 */
package unnamed;

public class BitUtil2 {

    public static final int FIELD_WIDTH_14 = 14;

    static final int FLAG_SHIFT_1 = 1;
    public static final int FIELD_WIDTH_50 = 50;
    public static final int FLAG_SHIFT_5 = 5;
    static final int FIELD_WIDTH_78 = 78;

    /**
     * The arithmetic shift means bit 31 of a negative value reads as set, and Java takes the bit
     * index mod 32.
     */
    public static boolean testBit(int value, int bit) {
        return (value >> bit & 1) != 0;
    }

    public static int levelOf(Frame frame) {
        return frame.level * 2068401013;
    }

    public static void buildHuffmanTable(Codebook codebook) {
        if (codebook == null)
            codebook.buildTable();
        // codes holds each symbol's code left-aligned in 32 bits; nextCodes[len] is the next free
        // code of length len in the same form, sized 33 for lengths up to 32.
        int[] codes = new int[codebook.count];
        int[] nextCodes = new int[33];

        // Derive a code for each symbol from its code length
        for (int index = 0; index < codebook.count; index++) {
            int length = codebook.codeLengths[index];
            if (length != 0) {
                // bit is the last bit of a code of this length when left-aligned; length 3 gives 1
                // << 29.
                int bit = 1 << 32 - length;
                int code = nextCodes[length];
                codes[index] = code;
                int next;
                // With that bit clear, the sibling code (same prefix, bit set) becomes the next
                // free code of this length, and shorter lengths whose free code still equals code
                // are moved past it; one whose last bit is already set takes the value from the
                // next shorter length instead.
                if ((code & bit) == 0) {
                    next = code | bit;

                    for (int j = length - 1; j >= 1; j--) {
                        int prev = nextCodes[j];
                        if (prev != code) {
                            break;
                        }

                        int bit2 = 1 << 32 - j;
                        if ((prev & bit2) != 0) {
                            nextCodes[j] = nextCodes[j - 1];
                            break;
                        }

                        nextCodes[j] = prev | bit2;
                    }
                } else
                    next = nextCodes[length - 1];

                nextCodes[length] = next;

                // Longer lengths whose free code began with the code just taken move to next;
                // lengths 1, 2, 2 thus yield the codes 0, 10 and 11.
                for (int j = length + 1; j <= 32; j++) {
                    if (nextCodes[j] == code) {
                        nextCodes[j] = next;
                    }
                }
            }
        }

        // Build the decoding tree; a leaf holds ~symbol
        codebook.table = new int[8];
        int nodeCount = 0;

        for (int symbol = 0; symbol < codebook.count; symbol++) {
            int symbolLength = codebook.codeLengths[symbol];
            if (symbolLength != 0) {
                int code = codes[symbol];
                int node = 0;

                for (int bitPos = 0; bitPos < symbolLength; bitPos++) {
                    int mask = Integer.MIN_VALUE >>> bitPos;
                    if ((code & mask) != 0) {
                        if (codebook.table[node] == 0) {
                            codebook.table[node] = nodeCount;
                        }

                        node = codebook.table[node];
                    } else {
                        node++;
                    }

                    // Doubling with a full copy keeps existing links valid while making room for
                    // the new node index.
                    if (node >= codebook.table.length) {
                        int[] grown = new int[codebook.table.length * 2];

                        for (int copyIndex = 0; copyIndex < codebook.table.length; copyIndex++) {
                            grown[copyIndex] = codebook.table[copyIndex];
                        }

                        codebook.table = grown;
                    }

                    mask >>>= 1;
                }

                codebook.table[node] = ~symbol;
                if (node >= nodeCount) {
                    nodeCount = node + 1;
                }
            }
        }
    }

    BitUtil2() throws Throwable {
        throw new Error();
    }

    public static boolean isHighFlagSet(int value) {
        return (value >> 23 & 1) != 0;
    }

    public static Slot getTopFrame(SceneManager holder) {
        return (Slot) holder.layers.peekFirst();
    }

    /**
     * Returns bits 11 to 16 as 0..63; 0x1F800 gives 63.
     */
    public static int extractIndex(int value) {
        return value >> 11 & 63;
    }

    /**
     * Same field as extractIndex.
     */
    public static int extractSlot(int value) {
        return value >> 11 & 63;
    }

    public static boolean isBit20Set(int value) {
        return (value >> 20 & 1) != 0;
    }

    public static boolean isBitSetAt(int value, int bit) {
        return (value >> bit & 1) != 0;
    }

    public static boolean isBit23Set(int value) {
        return (value >> 23 & 1) != 0;
    }

    /**
     * A new array is built on each call, so callers may change it freely.
     */
    static SceneLevel[] getSceneLevels(int i) {
        try {
            return new SceneLevel[]{SceneLevel.NONE, SceneLevel.SMALL, SceneLevel.MEDIUM, SceneLevel.LARGE, SceneLevel.HUGE};
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lt.ak(" + ')');
        }
    }
}
