/*
 * Reads variable-width values from a ByteBuffer, places a Position from coordinates plus
 * flag-selected offsets, and serves three widget string opcodes for the script engine.
 * handleStringOpcode picks a widget, then reads or writes ScriptStack's int and object stacks
 * through the counters kept in StackPointer and Counter. The two typed readers share one two-bit
 * width code, and readAndApplyLocation relies on IntTableData to read each offset from the same
 * flag byte. Only static members are used, since the constructor throws.
 */
package unnamed;

public class ScriptHelper {
    static final int RGB_MASK = 16777215;
    static final int LAST_INDEX = 62;
    static Widget2 cachedScope;

    /**
     * The two bits of flags at position shift select how much to read: 3 reads an int, 2 a signed
     * short, 1 a byte, and 0 reads nothing and returns 0. For example, flags 0x0C with shift 2
     * selects an int. flags is a signed byte, but masking with 3 keeps only the two selected bits.
     */
    public static int readTypedInt(ByteBuffer buffer, byte flags, int shift) {
        int type = flags >> shift & 3;
        return 3 == type?buffer.readInt((byte)-44):(2 == type?buffer.readSignedShort(1156269875):(1 == type?buffer.readByteRaw(-43858923):0));
    }

    /**
     * Sets X and Z first, then resets Y and angle to 0, then reads one flag byte. When that byte
     * is 0 no further bytes are read; otherwise four operands are read for bit positions 0, 2, 4
     * and 6 in that order, so the stream must hold them in that order, and all four go to
     * offsetAll together.
     */
    public static void readAndApplyLocation(ByteBuffer buffer, Position position, int x, int z) {
        position.setXZTo(Coordinate.toLocalUnits(x, (byte)25), Coordinate.toLocalUnits(z, (byte)37), (byte)-23);
        position.setY(0, 654166818);
        position.setAngleClamped(0, (byte)-21);
        byte flags = buffer.readByteRaw(272171642);
        if(flags != 0) {
            Position.offsetAll(position, IntTableData.readOperandByBits(buffer, flags, 0, (byte)59), IntTableData.readOperandByBits(buffer, flags, 2, (byte)114), IntTableData.readOperandByBits(buffer, flags, 4, (byte)53), IntTableData.readOperandByBits(buffer, flags, 6, (byte)116), 1083534915);
        }

    }

    /**
     * True when member is absent from sink.members; members must not be null.
     */
    public static boolean notInSet(LogSink sink, int member) {
        return !sink.members.contains(member);
    }

    /**
     * Returns 1 when opcode 1800, 1801 or 1802 was handled and 2 for any other opcode. useCachedScope
     * selects cachedScope rather than ScriptStack.activeWidget.
     */
    static int handleStringOpcode(int opcode, DefinitionCache cache, boolean useCachedScope, short check) {
        try {
            Widget2 selected;
            if(useCachedScope) {
                if(check <= 5380) {
                    throw new IllegalStateException();
                }

                selected = cachedScope;
            } else {
                selected = ScriptStack.activeWidget;
            }

            if(opcode == 1800) {
                if(check <= 5380) {
                    throw new IllegalStateException();
                }

                // Moves intStackSize, then stores in intStack the bits extractBits takes from the
                // entity flags computed for the selected widget through InterfaceCache.cache.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = CharMap.extractBits(NodeTable.computeEntityFlags(InterfaceCache.cache, selected, 1907181620), -1663448906);
                return 1;
            }

            int index;
            if(1801 == opcode) {
                if(check <= 5380) {
                    throw new IllegalStateException();
                }

                // Takes the index from intStack and lowers it by one, so a script value of 1 reads
                // texts[0].
                index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                --index;
                if(null != selected.texts && index < selected.texts.length) {
                    if(check <= 5380) {
                        throw new IllegalStateException();
                    }

                    if(null != selected.texts[index]) {
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = selected.texts[index];
                        return 1;
                    }

                    if(check <= 5380) {
                        throw new IllegalStateException();
                    }
                }

                // Reached when texts is null, the index is past the end, or the entry is null; the
                // script still receives a string, the empty one.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                return 1;
            }

            if(opcode == 1802) {
                if(check <= 5380) {
                    throw new IllegalStateException();
                }

                if(selected.label == null) {
                    if(check <= 5380) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                } else {
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = selected.label;
                }

                return 1;
            } else {
                // 2 tells the caller this handler did not take the opcode; neither stack is
                // touched on this path.
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gs.ac(" + ')');
        }
    }

    /**
     * Same width selection as readTypedInt; flags 0x01 with shift 0 reads a single byte.
     */
    public static int readTypedIntAlt(ByteBuffer buffer, byte flags, int shift) {
        int type = flags >> shift & 3;
        return 3 == type?buffer.readInt((byte)-90):(2 == type?buffer.readSignedShort(1156269875):(1 == type?buffer.readByteRaw(-647428498):0));
    }

    ScriptHelper() throws Throwable {
        throw new Error();
    }

    static Handle2 createWithValue(int value, byte check) {
        try {
            Handle2 handle = new Handle2();
            handle.value = 962180937 * value;
            return handle;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gs.ag(" + ')');
        }
    }
}
