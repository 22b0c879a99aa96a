/*
 * Fills a set of integer stats, two level bounds and a 3 by 5 grid from an opcode-tagged byte
 * entry held in an Archive3. Each load method fetches the entry's bytes and wraps them in a
 * ByteBuffer. It then reads one unsigned opcode byte at a time until it meets 0, and each known
 * opcode reads its own payload into the shared public fields. The constructor must run first,
 * because it sizes the grid and sets the defaults that stay in place for any opcode missing from
 * the entry. The four loaders parse the same layout, and loadStrict also takes a check argument
 * and passes any runtime failure through ErrorHelper.wrapException.
 */
package unnamed;

/**
 * Holds its state as plain mutable fields that the loaders overwrite in place, so a later load
 * changes only the fields whose opcodes appear in its entry.
 */
public class ProfileConfig {
    final int columnCount;
    final int kindCount;
    final int rowCount;
    public int baseWeight;
    /**
     * The constructor sizes this as gridWidth by gridHeight, which gives 3 outer arrays of 5
     * cells, and opcode 3 fills it outer index first.
     */
    public final int[][] grid;
    final int gridHeight;
    public int baseSpeed;
    public int baseHealth;
    public int baseAttack;
    public int baseDefense;
    public int baseCost;
    public int baseMagic;
    public int baseLuck;
    public int baseRange;
    final int gridWidth;
    public int baseDelay;
    final int defaultFlag;
    public int baseArmor;
    public int maxLevel;
    public int minLevel;

    /**
     * Reads the entry and applies it to this object; when the same opcode appears twice, the later
     * payload overwrites the earlier one.
     */
    public void loadBase(Archive3 input) {
        // Fetches the raw entry bytes from the archive at an index computed from
        // Bucket.LARGE.capacity; every loader computes this index with the same expression.
        byte[] data = Archive3.getBytes(input, Bucket.LARGE.capacity
                * 2024908617, (byte) 67);
        ByteBuffer buffer = new ByteBuffer(data);
        while (true) {
            // Every payload read below advances this same buffer, so the next opcode is found only
            // if each case consumes exactly its own payload.
            int opcode = buffer.readUByte((byte) -49);
            // Opcode 0 terminates the entry list.
            if (opcode == 0) {
                break;
            }
            // There is no default case, so an opcode other than 0, 1, 2, 3 or 5, for example 4,
            // reads nothing more, and the following byte is taken as the next opcode.
            switch (opcode) {
                case 1: {
                    // The value is read and discarded so that the buffer moves past opcode 1's
                    // payload.
                    ByteBuffer.readMediumStatic4(buffer, -661045955);
                    break;
                }
                case 2: {
                    // Opcode 2 carries eleven values in a fixed order, health through armor, and
                    // each value is multiplied by its own per-field factor before it is stored.
                    baseHealth = ByteBuffer.readSmartStatic2(buffer, (byte) -124) * 2001612387;
                    baseAttack = ByteBuffer.readSmartStatic2(buffer, (byte) -38) * 1627493771;
                    baseDefense = ByteBuffer.readSmartStatic2(buffer, (byte) -39) * -25329221;
                    baseSpeed = ByteBuffer.readSmartStatic2(buffer, (byte) -65) * 1743040631;
                    baseMagic = ByteBuffer.readSmartStatic2(buffer, (byte) -60) * 1072488823;
                    baseLuck = ByteBuffer.readSmartStatic2(buffer, (byte) -12) * -1054907603;
                    baseRange = ByteBuffer.readSmartStatic2(buffer, (byte) -48) * -2014591953;
                    baseCost = ByteBuffer.readSmartStatic2(buffer, (byte) -109) * -1346584017;
                    baseDelay = ByteBuffer.readSmartStatic2(buffer, (byte) -57) * 482354039;
                    baseWeight = ByteBuffer.readSmartStatic2(buffer, (byte) -16) * 429487605;
                    baseArmor = ByteBuffer.readSmartStatic2(buffer, (byte) -99) * -574273691;
                    break;
                }
                case 3: {
                    // Reads 3 × 5 = 15 values in the order grid[0][0] to grid[0][4], then
                    // grid[1][0] and so on; the loop bounds come from the array, so the count
                    // follows the sizes set in the constructor.
                    for (int i3 = 0; i3 < grid.length; i3++) {
                        for (int i4 = 0; i4 < grid[i3].length; i4++) {
                            grid[i3][i4] = ByteBuffer.readMediumStatic4(buffer, -351187357);
                        }
                    }
                    break;
                }
                case 5: {
                    // Opcode 5 reads maxLevel before minLevel, so swapping these lines would swap
                    // which value from the entry lands in each field.
                    maxLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, -221688748) * 544758803;
                    minLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, -502679628) * -1733474737;
                    break;
                }
            }
        }
    }

    /**
     * Same format as loadBase. check must equal 1526146783, otherwise IllegalStateException
     * is thrown.
     */
    public void loadStrict(Archive3 input, int check) {
        // Wraps the whole parse, so a failure in the archive fetch, in a buffer read or in the
        // check below reaches the caller only through ErrorHelper.wrapException.
        try {
            byte[] data = Archive3.getBytes(input, Bucket.LARGE.capacity
                    * 2024908617, (byte) 121);
            ByteBuffer buffer = new ByteBuffer(data);
            while (true) {
                int opcode = buffer.readUByte((byte) 17);
                if (opcode == 0) {
                    break;
                }
                switch (opcode) {
                    case 1: {
                        ByteBuffer.readMediumStatic4(buffer, 23883679);
                        break;
                    }
                    case 2: {
                        baseHealth = ByteBuffer.readSmartStatic2(buffer, (byte) -55) * 2001612387;
                        baseAttack = ByteBuffer.readSmartStatic2(buffer, (byte) -29) * 1627493771;
                        baseDefense = ByteBuffer.readSmartStatic2(buffer, (byte) -104) * -25329221;
                        baseSpeed = ByteBuffer.readSmartStatic2(buffer, (byte) -108) * 1743040631;
                        baseMagic = ByteBuffer.readSmartStatic2(buffer, (byte) -18) * 1072488823;
                        baseLuck = ByteBuffer.readSmartStatic2(buffer, (byte) -72) * -1054907603;
                        baseRange = ByteBuffer.readSmartStatic2(buffer, (byte) -100) * -2014591953;
                        baseCost = ByteBuffer.readSmartStatic2(buffer, (byte) -86) * -1346584017;
                        baseDelay = ByteBuffer.readSmartStatic2(buffer, (byte) -15) * 482354039;
                        baseWeight = ByteBuffer.readSmartStatic2(buffer, (byte) -81) * 429487605;
                        baseArmor = ByteBuffer.readSmartStatic2(buffer, (byte) -43) * -574273691;
                        break;
                    }
                    case 3: {
                        for (int i3 = 0; i3 < grid.length; i3++) {
                            // The check sits inside the grid loops, so a wrong check throws
                            // before any grid cell is written.
                            if (check != 1526146783) {
                                throw new IllegalStateException();
                            }
                            for (int i4 = 0; i4 < grid[i3].length; i4++) {
                                if (check != 1526146783) {
                                    throw new IllegalStateException();
                                }
                                grid[i3][i4] = ByteBuffer.readMediumStatic4(buffer, 980663986);
                            }
                        }
                        break;
                    }
                    case 5: {
                        maxLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1603129847) * 544758803;
                        minLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, -921715745) * -1733474737;
                        break;
                    }
                }
            }
            // This check runs after parsing. With a wrong check and no opcode 3, every other
            // field has already been updated when it throws.
            if (check != 1526146783) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException runtimeException) {
            // The label passed is the fixed text "zz.ak()" with no detail from the failed input,
            // and whatever wrapException returns is thrown in place of the caught exception.
            throw ErrorHelper.wrapException(runtimeException, "zz.ak(" + ')');
        }
    }

    /**
     * Parses the same opcode layout as loadBase with no check argument; only the extra arguments
     * passed to the reader calls differ.
     */
    public void loadLegacy(Archive3 input) {
        byte[] data = Archive3.getBytes(input, Bucket.LARGE.capacity
                * 2024908617, (byte) 104);
        ByteBuffer buffer = new ByteBuffer(data);
        while (true) {
            int opcode = buffer.readUByte((byte) 8);
            if (opcode == 0) {
                break;
            }
            switch (opcode) {
                case 1: {
                    ByteBuffer.readMediumStatic4(buffer, -1106161697);
                    break;
                }
                case 2: {
                    baseHealth = ByteBuffer.readSmartStatic2(buffer, (byte) -127) * 2001612387;
                    baseAttack = ByteBuffer.readSmartStatic2(buffer, (byte) -18) * 1627493771;
                    baseDefense = ByteBuffer.readSmartStatic2(buffer, (byte) -74) * -25329221;
                    baseSpeed = ByteBuffer.readSmartStatic2(buffer, (byte) -13) * 1743040631;
                    baseMagic = ByteBuffer.readSmartStatic2(buffer, (byte) -46) * 1072488823;
                    baseLuck = ByteBuffer.readSmartStatic2(buffer, (byte) -5) * -1054907603;
                    baseRange = ByteBuffer.readSmartStatic2(buffer, (byte) -22) * -2014591953;
                    baseCost = ByteBuffer.readSmartStatic2(buffer, (byte) -97) * -1346584017;
                    baseDelay = ByteBuffer.readSmartStatic2(buffer, (byte) -6) * 482354039;
                    baseWeight = ByteBuffer.readSmartStatic2(buffer, (byte) -115) * 429487605;
                    baseArmor = ByteBuffer.readSmartStatic2(buffer, (byte) -53) * -574273691;
                    break;
                }
                case 3: {
                    for (int i3 = 0; i3 < grid.length; i3++) {
                        for (int i4 = 0; i4 < grid[i3].length; i4++) {
                            grid[i3][i4] = ByteBuffer.readMediumStatic4(buffer, -438181181);
                        }
                    }
                    break;
                }
                case 5: {
                    maxLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, -1080588599) * 544758803;
                    minLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1365345122) * -1733474737;
                    break;
                }
            }
        }
    }

    /**
     * Sets every final size field and every default; the grid is allocated here once, and later
     * loads only overwrite its cells and never replace the array.
     */
    public ProfileConfig() {
        defaultFlag = 1;
        kindCount = 2;
        rowCount = 3;
        columnCount = 5;
        gridWidth = 3;
        gridHeight = 5;
        // gridWidth gives the outer length and gridHeight the inner length, which makes int[3][5]
        // with every cell starting at 0.
        grid = new int[gridWidth][gridHeight];
        // Each default is the negation of the factor the loaders multiply that field by, so it
        // equals what a read value of -1 would store: for baseHealth, -1 × 2001612387 =
        // -2001612387.
        baseHealth = -2001612387;
        baseAttack = -1627493771;
        baseDefense = 25329221;
        baseSpeed = -1743040631;
        baseMagic = -1072488823;
        baseLuck = 1054907603;
        baseRange = 2014591953;
        baseCost = 1346584017;
        baseDelay = -482354039;
        baseWeight = -429487605;
        baseArmor = 574273691;
        // The level bounds follow the same rule with opcode 5's factors: -1 × 544758803 gives
        // maxLevel's default.
        maxLevel = -544758803;
        minLevel = 1733474737;
    }

    /**
     * Same opcode layout as loadBase, so an entry holding only a 0 byte leaves every default and
     * every grid cell untouched.
     */
    public void loadCompact(Archive3 input) {
        byte[] data = Archive3.getBytes(input, Bucket.LARGE.capacity
                * 2024908617, (byte) 84);
        ByteBuffer buffer = new ByteBuffer(data);
        while (true) {
            int opcode = buffer.readUByte((byte) -21);
            if (opcode == 0) {
                break;
            }
            switch (opcode) {
                case 1: {
                    ByteBuffer.readMediumStatic4(buffer, -1140865554);
                    break;
                }
                case 2: {
                    baseHealth = ByteBuffer.readSmartStatic2(buffer, (byte) -34) * 2001612387;
                    baseAttack = ByteBuffer.readSmartStatic2(buffer, (byte) -8) * 1627493771;
                    baseDefense = ByteBuffer.readSmartStatic2(buffer, (byte) -69) * -25329221;
                    baseSpeed = ByteBuffer.readSmartStatic2(buffer, (byte) -56) * 1743040631;
                    baseMagic = ByteBuffer.readSmartStatic2(buffer, (byte) 1) * 1072488823;
                    baseLuck = ByteBuffer.readSmartStatic2(buffer, (byte) 1) * -1054907603;
                    baseRange = ByteBuffer.readSmartStatic2(buffer, (byte) -55) * -2014591953;
                    baseCost = ByteBuffer.readSmartStatic2(buffer, (byte) -109) * -1346584017;
                    baseDelay = ByteBuffer.readSmartStatic2(buffer, (byte) -53) * 482354039;
                    baseWeight = ByteBuffer.readSmartStatic2(buffer, (byte) -123) * 429487605;
                    baseArmor = ByteBuffer.readSmartStatic2(buffer, (byte) -75) * -574273691;
                    break;
                }
                case 3: {
                    for (int i3 = 0; i3 < grid.length; i3++) {
                        for (int i4 = 0; i4 < grid[i3].length; i4++) {
                            grid[i3][i4] = ByteBuffer.readMediumStatic4(buffer, -825656298);
                        }
                    }
                    break;
                }
                case 5: {
                    // As in the other loaders, a later opcode 5 in the same entry replaces both
                    // bounds together.
                    maxLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, -875221417) * 544758803;
                    minLevel = buffer.readValueByType(SizeLookup.DEFAULT.backend, 36353446) * -1733474737;
                    break;
                }
            }
        }
    }
}
