package unnamed;

public class ScriptHelper {
    static final int RGB_MASK = 16777215;
    static final int LAST_INDEX = 62;
    static Widget2 cachedScope;

    /**
     * The two bits of var1 at position var2 select how much to read: 3 reads an int, 2 a signed
     * short, 1 a byte, and 0 reads nothing and returns 0. For example, var1 0x0C with var2 2
     * selects an int. var1 is a signed byte, but masking with 3 keeps only the two selected bits.
     */
    public static int readTypedInt(ByteBuffer var0, byte var1, int var2) {
        int var3 = var1 >> var2 & 3;
        return 3 == var3?var0.readInt((byte)-44):(2 == var3?var0.readSignedShort(1156269875):(1 == var3?var0.readByteRaw(-43858923):0));
    }

    /**
     * Sets X and Z, then zeroes Y and the angle before any offset is applied. A flag byte of 0
     * means no operands follow. Otherwise four operands are read at bit positions 0, 2, 4 and 6,
     * and their buffer order must stay the same.
     */
    public static void readAndApplyLocation(ByteBuffer var0, Position var1, int var2, int var3) {
        var1.setXZTo(Coordinate.toLocalUnits(var2, (byte)25), Coordinate.toLocalUnits(var3, (byte)37), (byte)-23);
        var1.setY(0, 654166818);
        var1.setAngleClamped(0, (byte)-21);
        byte var4 = var0.readByteRaw(272171642);
        if(var4 != 0) {
            Position.offsetAll(var1, IntTableData.readOperandByBits(var0, var4, 0, (byte)59), IntTableData.readOperandByBits(var0, var4, 2, (byte)114), IntTableData.readOperandByBits(var0, var4, 4, (byte)53), IntTableData.readOperandByBits(var0, var4, 6, (byte)116), 1083534915);
        }

    }

    public static boolean notInSet(LogSink var0, int var1) {
        return !var0.members.contains(var1);
    }

    /**
     * Returns 1 when opcode 1800, 1801 or 1802 was handled and 2 for any other opcode. var2
     * selects cachedScope rather than ScriptStack.activeWidget.
     */
    static int handleStringOpcode(int var0, DefinitionCache var1, boolean var2, short var3) {
        try {
            Widget2 var4;
            if(var2) {
                if(var3 <= 5380) {
                    throw new IllegalStateException();
                }

                var4 = cachedScope;
            } else {
                var4 = ScriptStack.activeWidget;
            }

            Widget2 var5 = var4;
            if(var0 == 1800) {
                if(var3 <= 5380) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = CharMap.extractBits(NodeTable.computeEntityFlags(InterfaceCache.cache, var5, 1907181620), -1663448906);
                return 1;
            }

            int var6;
            if(1801 == var0) {
                if(var3 <= 5380) {
                    throw new IllegalStateException();
                }

                var6 = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // The script index is one-based, so a stack value of 1 selects texts[0].
                --var6;
                // A missing array, an index past the end or a null entry pushes "" instead, so
                // exactly one string is pushed either way.
                if(null != var5.texts && var6 < var5.texts.length) {
                    if(var3 <= 5380) {
                        throw new IllegalStateException();
                    }

                    if(null != var5.texts[var6]) {
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = var5.texts[var6];
                        return 1;
                    }

                    if(var3 <= 5380) {
                        throw new IllegalStateException();
                    }
                }

                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                return 1;
            }

            if(var0 == 1802) {
                if(var3 <= 5380) {
                    throw new IllegalStateException();
                }

                // A null label pushes "", keeping the string stack depth the same as when a label
                // is present.
                if(var5.label == null) {
                    if(var3 <= 5380) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                } else {
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = var5.label;
                }

                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException var7) {
            throw ErrorHelper.wrapException(var7, "gs.ac(" + ')');
        }
    }

    public static int readTypedIntAlt(ByteBuffer var0, byte var1, int var2) {
        int var3 = var1 >> var2 & 3;
        return 3 == var3?var0.readInt((byte)-90):(2 == var3?var0.readSignedShort(1156269875):(1 == var3?var0.readByteRaw(-647428498):0));
    }

    /**
     * Always throws, so the class is never instantiated.
     */
    ScriptHelper() throws Throwable {
        throw new Error();
    }

    static Handle2 createWithValue(int var0, byte var1) {
        try {
            Handle2 var2 = new Handle2();
            var2.value = 962180937 * var0;
            return var2;
        } catch (RuntimeException var3) {
            throw ErrorHelper.wrapException(var3, "gs.ag(" + ')');
        }
    }
}
