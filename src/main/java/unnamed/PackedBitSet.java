package unnamed;

import java.util.Arrays;

/**
 * Reads and writes bit ranges packed into the words of {@code SortableEntry.indexTable}.
 * The word index and the low and high bit of a range come from the entry that
 * {@code Widget2.locate} returns.
 */
public class PackedBitSet {

    final static int SLOT_COUNT_A = 0x4D;
    final static int SLOT_COUNT_B = 0x25;
    final static int SLOT_COUNT_C = 0x12;
    final static int SLOT_COUNT_D = 0x3F5;
    final static int BASE_INDEX = 0x0;

    /** Mask table: {@code powersOfTwo[i] = (1 << (i+1)) - 1} for i in 0..31. */
    static int[] powersOfTwo = new int[0x20];
    public static int[] flags;

    static {
        // fProduct doubles from 2 with int wraparound: entry 30 is 2^31-1 = Integer.MAX_VALUE,
        // then fProduct wraps to 0, so entry 31 is -1, all 32 bits.
        int fProduct = 2;
        for (int c = 0; c < 0x20; c++) {
            powersOfTwo[c] = fProduct - 1;
            fProduct += fProduct;
        }
    }

    /**
     * Always throws, so this class cannot be instantiated.
     */
    PackedBitSet() throws Throwable {
        throw new Error();
    }

    // ===== bit accessors ==========================================

    public static int readFieldA(int entry) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = field.index * 2041933517;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        // The mask spans high minus low plus one bits: low 4, high 7 gives powersOfTwo[3] = 15.
        int mask = powersOfTwo[bitFlags - column];
        // Shift binds tighter than &, so this is (word >> column) & mask; the mask also strips the
        // sign bits that >> copies in.
        return SortableEntry.indexTable[bank] >> column & mask;
    }

    public static int readFieldB(int entry) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = 2041933517 * field.index;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        int mask = powersOfTwo[bitFlags - column];
        return SortableEntry.indexTable[bank] >> column & mask;
    }

    public static int readFieldC(int entry) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = 2041933517 * field.index;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        int mask = powersOfTwo[bitFlags - column];
        return SortableEntry.indexTable[bank] >> column & mask;
    }

    public static void writeSlotA(int entry, int value) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = field.index * 2041933517;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        int mask = powersOfTwo[bitFlags - column];
        // Values that do not fit in the range are stored as zero.
        if (value < 0 || value > mask) {
            value = 0;
        }
        // Example: mask 15 at column 4 gives 0xF0, the bits the range occupies in the word.
        int shiftedMask = mask << column;
        // Clears the range, then ORs in the new value; bits outside the range are kept as they
        // were.
        SortableEntry.indexTable[bank] = SortableEntry.indexTable[bank] & ~shiftedMask | value << column & shiftedMask;
    }

    public static void writeSlotB(int entry, int value) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = field.index * 2041933517;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        int mask = powersOfTwo[bitFlags - column];
        if (value < 0 || value > mask) {
            value = 0;
        }
        int shiftedMask = mask << column;
        SortableEntry.indexTable[bank] = SortableEntry.indexTable[bank] & ~shiftedMask | value << column & shiftedMask;
    }

    public static void writeSlotC(int entry, int value) {
        Engine field = Widget2.locate(entry, 1425659899);
        int bank = field.index * 2041933517;
        int column = field.lowBit * 316985927;
        int bitFlags = -384013537 * field.highBit;
        int mask = powersOfTwo[bitFlags - column];
        if (value < 0 || value > mask) {
            value = 0;
        }
        int shiftedMask = mask << column;
        SortableEntry.indexTable[bank] = SortableEntry.indexTable[bank] & ~shiftedMask | value << column & shiftedMask;
    }

    // ===== allocation / clear ======================================

    PackedBitSet(byte check) {
    }

    // A variable as the server set it: the server's copy (flags) and the client's one.
    void setValues(int index, int value, byte check) {
        flags[index] = value;
        SortableEntry.indexTable[index] = value;
    }

    /** Allocates both storage arrays with the given length. */
    public static void allocateStorage(int newSize) {
        // Replaces both arrays with zeroed ones of the same length; earlier contents are dropped.
        flags = new int[newSize];
        SortableEntry.indexTable = new int[newSize];
    }

    /** Same as {@link #allocateStorage(int)}. */
    public static void allocateBuffers(int newSize) {
        flags = new int[newSize];
        SortableEntry.indexTable = new int[newSize];
    }

    public static void clearAll() {
        // flags is null until allocateStorage or allocateBuffers has run, and Arrays.fill then
        // throws NullPointerException.
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }

    /** Alias of {@link #clearAll()}. */
    public static void resetAll() {
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }

    /** Alias of {@link #clearAll()}. */
    public static void wipeAll() {
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }

    /** Alias of {@link #clearAll()}. */
    public static void purgeAll() {
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }

    /** Alias of {@link #clearAll()}. */
    public static void clearAllSlots() {
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }

    /** Alias of {@link #clearAll()}. */
    public static void zeroAll() {
        Arrays.fill(flags, 0);
        Arrays.fill(SortableEntry.indexTable, 0);
    }
}
