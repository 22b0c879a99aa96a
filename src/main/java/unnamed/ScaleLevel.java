/*
 * Defines five ScaleLevel instances, each holding an index and a scale, and every Indexed getter
 * returns the scale times one constant. OFF is built in its field initializer, and the other four
 * are built in the static block. Three static helpers sit alongside them. One returns the
 * StoreContext constants in a fixed order. Another applies a single opcode's data from a
 * ByteBuffer to a MapElementDefinition. The third clears one bit of a long.
 */
package unnamed;

public class ScaleLevel implements Indexed {


    static final int MAX_SLOTS = 61;
    static final ScaleLevel LOW;
    static final ScaleLevel MEDIUM;
    static final ScaleLevel HIGH;
    static final ScaleLevel MAXIMUM;

    final int levelIndex;


    final int levelScale;

    static final int DEFAULT_LEVEL = 12;
    /**
     * OFF gets scale -1. Static initializers run in source order, so OFF exists before the static
     * block creates the rest.
     */
    static final ScaleLevel OFF = new ScaleLevel(0, -1);

    static final int MAX_LEVEL = 765;

    public static final int FLAG_A = 72;
    public static final int MAX_SIZE = 256;

    @Override
    public int getIndexAlt() {
        return -227553919 * this.levelScale;
    }

    ScaleLevel(int i, int scale) {
        this.levelIndex = 423040677 * i;
        this.levelScale = 187069057 * scale;
    }

    static ScaleLevel[] values() {
        // The order is OFF, MEDIUM, MAXIMUM, HIGH, LOW rather than index order. Each call builds a
        // new array, so callers may modify the result.
        return new ScaleLevel[]{OFF, MEDIUM, MAXIMUM, HIGH, LOW};
    }

    @Override
    public int getIndex() {
        return -227553919 * this.levelScale;
    }

    @Override
    public int getIndexAlt2() {
        return -227553919 * this.levelScale;
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            return -227553919 * this.levelScale;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cc.ag(" + ')');
        }
    }

    static {
        LOW = new ScaleLevel(1, 1);
        MEDIUM = new ScaleLevel(2, 7);
        HIGH = new ScaleLevel(3, 8);
        MAXIMUM = new ScaleLevel(4, 9);
    }

    static ScaleLevel[] valuesCopy() {
        return new ScaleLevel[]{OFF, MEDIUM, MAXIMUM, HIGH, LOW};
    }

    public static StoreContext[] readFormats(int i) {
        try {
            // A new array on each call, in the order five, three, four, one, zero, two, not in
            // numeric order.
            return new StoreContext[]{StoreContext.CONTEXT_FIVE, StoreContext.CONTEXT_THREE, StoreContext.CONTEXT_FOUR, StoreContext.CONTEXT_ONE, StoreContext.CONTEXT_ZERO, StoreContext.CONTEXT_TWO};
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cc.ak(" + ')');
        }
    }

    /**
     * Decodes one opcode per call, so the caller reads the opcode and calls repeatedly. Opcodes 5,
     * 8, 18, 21 to 25 and 28 read their data and discard it, which keeps the buffer position
     * aligned for the next opcode. Opcode 16 and unlisted opcodes read nothing.
     */
    public static void decodeField(MapElementDefinition mapElementDef, ByteBuffer buffer, int opcode) {
        if (mapElementDef == null) {
            mapElementDef.decodeSimple(buffer, opcode);
            return;
        }

        if (opcode == 1) {
            mapElementDef.spriteId = 1160521279 * ByteBuffer.readSmartStatic2(buffer, (byte) -45);
        } else if (opcode == 2) {
            mapElementDef.alternateSpriteId = -1019197091 * ByteBuffer.readSmartStatic2(buffer, (byte) -94);
        } else if (opcode == 3) {
            mapElementDef.name = ByteBuffer.readCStringStatic2(buffer, 1665732844);
        } else if (opcode == 4) {
            mapElementDef.size = -400572547 * ByteBuffer.readMediumStatic4(buffer, -1273208652);
        } else if (5 == opcode) {
            ByteBuffer.readMediumStatic4(buffer, 102924750);
        } else if (opcode == 6) {
            mapElementDef.zoom = 1548941475 * buffer.readUByte((byte) -65);
        } else if (7 == opcode) {
            // Bits only ever move the flags one way. If bit 0 is clear, visible becomes false, and
            // if bit 1 is set, members becomes true. For example, 0x02 sets both, while 0x01
            // changes neither.
            int i = buffer.readUByte((byte) -55);
            if (0 == (i & 0x1)) {
                mapElementDef.visible = false;
            }

            if (2 == (i & 0x2)) {
                mapElementDef.members = true;
            }
        } else if (opcode == 8) {
            buffer.readUByte((byte) 35);
        } else if (opcode >= 10 && opcode <= 14) {
            // Opcodes 10 to 14 fill menuActions indexes 0 to 4, so the array must already exist
            // with at least five slots.
            mapElementDef.menuActions[opcode - 10] = ByteBuffer.readCStringStatic2(buffer, 1397619242);
        } else if (opcode == 15) {
            // The layout is a count n, 2n signed shorts of coordinates, one int that is discarded,
            // an aux count byte with that many ints, then n flag bytes. For example, n = 3 reads
            // six shorts and three flags.
            int i = buffer.readUByte((byte) 17);
            mapElementDef.coordinates = new int[i * 2];

            for (int index = 0; index < i * 2; ++index) {
                mapElementDef.coordinates[index] = buffer.readSignedShort(1156269875);
            }

            buffer.readInt((byte) -6);
            mapElementDef.auxValues = new int[buffer.readUByte((byte) 91)];

            for (int index = 0; index < mapElementDef.auxValues.length; ++index) {
                mapElementDef.auxValues[index] = buffer.readInt((byte) -42);
            }

            mapElementDef.flags = new byte[i];

            for (int index = 0; index < i; ++index) {
                mapElementDef.flags[index] = buffer.readByteRaw(-274419677);
            }
        } else if (16 != opcode) {
            if (17 == opcode) {
                mapElementDef.tooltip = ByteBuffer.readCStringStatic2(buffer, 680345209);
            } else if (opcode == 18) {
                ByteBuffer.readSmartStatic2(buffer, (byte) -16);
            } else if (opcode == 19) {
                mapElementDef.category = 121232557 * buffer.readUShort(1471936409);
            } else if (21 == opcode) {
                buffer.readInt((byte) -128);
            } else if (22 == opcode) {
                buffer.readInt((byte) -97);
            } else if (opcode == 23) {
                buffer.readUByte((byte) -5);
                buffer.readUByte((byte) 18);
                buffer.readUByte((byte) 66);
            } else if (24 == opcode) {
                buffer.readSignedShort(1156269875);
                buffer.readSignedShort(1156269875);
            } else if (25 == opcode) {
                ByteBuffer.readSmartStatic2(buffer, (byte) -24);
            } else if (28 == opcode) {
                buffer.readUByte((byte) -18);
            } else if (29 == opcode) {
                // findByCode picks from the array in the order given here, which is not
                // necessarily the order of the constant names.
                mapElementDef.displayMode = (Kind) StatusCode.findByCode(new Kind[]{Kind.TYPE_ZERO, Kind.TYPE_ONE, Kind.TYPE_TWO}, buffer.readUByte((byte) -7), 903519173);
            } else if (30 == opcode) {
                mapElementDef.anchor = (Pixel) StatusCode.findByCode(new Pixel[]{Pixel.INSTANCE_ONE, Pixel.INSTANCE_ZERO, Pixel.INSTANCE_TWO}, buffer.readUByte((byte) -90), 1968709108);
            }

        }
    }

    static long clearFlag(long l) {
        try {
            // The mask is the complement of 1L << 19, so only bit 19 is cleared. For example,
            // 0x80001 becomes 0x1, and values without that bit are returned unchanged.
            return l & -524289L;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cc.aw(" + ')');
        }
    }

}
