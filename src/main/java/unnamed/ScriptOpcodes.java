/*
 * Runs a set of script-interpreter opcodes in the 6500 to 6531 range against the global
 * ScriptStack arrays. It also holds a helper that picks a plane for the current scene, and a
 * shared LRU cache. executeScriptOp picks a branch by opcode, reads any arguments from intStack,
 * asks other classes for an entry, a flag or a definition value, and writes results onto intStack,
 * objectStack or longStack. The stack pointers are static fields in StackPointer, Counter and
 * LongStackState, so every branch moves the same global state. Several branches write the same
 * six-value entry record, and five fetch a typed parameter from a definition chosen by group and
 * file. getTileMoveState returns either the scene's current plane or 3.
 */
package unnamed;

public class ScriptOpcodes extends LinkedNode {

    /**
     * Shared LRU cache built with 64 as its constructor argument; clearCache and flushCache both
     * just clear it, so either empties it.
     */
    static LruCache cache = new LruCache(64);

    static final int MAX_SCRIPT_INT_SLOTS = 41;

    static final int SCRIPT_FLAG_ON = 1;
    static final byte SCRIPT_FLAG_OFF = 0;

    public static final int SCRIPT_MODE_DEFAULT = 45;

    static final int SCRIPT_BUFFER_SIZE = 2048;

    /**
     * Multiplies the stored sequence value by a fixed constant, with int overflow wrapping, and
     * returns the product; a null entityEffects or null sequence raises NullPointerException
     * because nothing is checked.
     */
    public static int getSequenceValue(EntityEffects entityEffects) {
        return entityEffects.sequence.value * 1129140675;
    }

    // Executes one opcode of this group; returns 2 when the opcode is not handled here.
    static int executeScriptOp(int opcode, DefinitionCache context, boolean boolFlag, byte check) {
        // Most branches throw IllegalStateException at once unless check is 14; 6507, 6511, 6515
        // and 6528 test it only on some paths, and 6519 and unhandled opcodes never test it. The
        // throw happens inside this try, so the catch at the end wraps it like any other
        // RuntimeException.
        try {
            if (6500 == opcode) {
                if (check != 14) throw new IllegalStateException();
                int[] intStack = ScriptStack.intStack;
                // The slot, and with it the pointer update, is computed before loadRecords runs,
                // so the pointer has already moved if that call throws; the slot then gets 1 when
                // loadRecords returns true and 0 otherwise.
                int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                int value;
                if (RecordComparator2.loadRecords((byte) -66)) {
                    if (check != 14) throw new IllegalStateException();
                    value = 1;
                } else {
                    value = 0;
                }
                intStack[slot] = value;
                return 1;
            } else if (6501 == opcode) {
                if (check != 14) throw new IllegalStateException();
                // Writes the entry as six values in a fixed order: id, properties, activity,
                // location, population, host. The four numbers go to intStack and activity and
                // host go to objectStack. A null entry writes -1, 0, "", 0, 0, "" in the same
                // order and on the same stacks, so the script sees the same shape either way.
                LoaderEntry entry = MapRegion.acquireState(-1768656755);
                if (null != entry) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.id * -407267201;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -2050140537 * entry.properties;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.activity;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.location * -1164818561;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.population * 2045182223;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.host;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                }
                return 1;
            } else if (6502 == opcode) {
                if (check != 14) throw new IllegalStateException();
                // Same six-value layout as 6501, but the entry comes from ProjectedTile.pollPool.
                LoaderEntry entry = ProjectedTile.pollPool((byte) 22);
                if (entry != null) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.id * -407267201;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.properties * -2050140537;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.activity;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1164818561 * entry.location;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 2045182223 * entry.population;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.host;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                }
                return 1;
            } else if (opcode == 6506) {
                if (check != 14) throw new IllegalStateException();
                // The single id argument is read by moving the pointer with the opposite sign from
                // the writes and reading the slot at the new pointer itself, not the one below it.
                int id = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                LoaderEntry entry = null;
                int i = 0;
    search:
                while (true) {
                    // Linear scan over the first LoaderEntry.entryCount cached entries. The first
                    // entry whose id matches wins, and when nothing matches, entry stays null.
                    if (i < 1178109413 * LoaderEntry.entryCount) {
                        if (check != 14) throw new IllegalStateException();
                    } else break;
                    if (-407267201 * IntHashTable.cachedEntries[i].id != id) {
                        i++;
                    } else {
                        if (check != 14) throw new IllegalStateException();
                        entry = IntHashTable.cachedEntries[i];
                        break search;
                    }
                }
                // An id with no match, including the case where entryCount is 0 and the loop never
                // runs, leaves entry null and yields the placeholder record that starts with -1.
                if (null != entry) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -407267201 * entry.id;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.properties * -2050140537;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.activity;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1164818561 * entry.location;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.population * 2045182223;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.host;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                }
                return 1;
            } else if (opcode == 6507) {
                // One pointer move covers four arguments, which are read from four consecutive
                // slots: the pointer slot and the three above it.
                StackPointer.intStackSize -= 1851219556;
                int i1 = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                // Only the exact value 1 counts as true; 0, 2 or -1 all become false, and the same
                // holds for secondFlag below.
                boolean bool = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1] == 1;
                if (bool) if (check != 14) throw new IllegalStateException();
                int i2 = ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize];
                boolean secondFlag = ScriptStack.intStack[3 + StackPointer.intStackSize * -776631127] == 1;
                if (secondFlag) {
                    if (check != 14) throw new IllegalStateException();
                }
                // The four arguments are passed in stack order: the first int, its flag, the
                // second int, its flag.
                ObjectFactory2.sortRange(i1, bool, i2, secondFlag, -1109727321);
                return 1;
            } else if (6511 == opcode) {
                // Reads one index argument with the same read step as 6506.
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                if (index >= 0) {
                    if (check != 14) throw new IllegalStateException();
                    // Both bounds are tested: an index of -1, or one equal to entryCount, skips
                    // the array read and falls through to the placeholder record below.
                    if (index < LoaderEntry.entryCount * 1178109413) {
                        if (check != 14) throw new IllegalStateException();
                        LoaderEntry entry = IntHashTable.cachedEntries[index];
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.id * -407267201;
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.properties * -2050140537;
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.activity;
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1164818561 * entry.location;
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = entry.population * 2045182223;
                        ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = entry.host;
                        // Returning here means the placeholder writes below run only for an index
                        // outside 0 up to entryCount minus 1.
                        return 1;
                    }
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                return 1;
            } else if (6512 == opcode) {
                if (check != 14) throw new IllegalStateException();
                // Stores true in the shared client.scriptToggle only when the argument is exactly
                // 1; any other value stores false.
                boolean bool = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
                if (bool) {
                    if (check != 14) throw new IllegalStateException();
                }
                client.scriptToggle = bool;
                return 1;
            } else if (opcode == 6513) {
                if (check != 14) throw new IllegalStateException();
                // Reads two ints, group from the lower slot and file from the one above it.
                // loadTexture(file) gives a Definition whose kind chooses the result stack: string
                // kinds go to objectStack, long kinds go to longStack through
                // LongStackState.longPointer, and all others go to intStack. Each branch passes
                // file and the Definition's value field of the same kind to a lookup on the
                // definition loaded for group.
                StackPointer.intStackSize -= 925609778;
                int group = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                int file = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
                Definition info = LazyRef.loadTexture(file, -735774509);
                if (info.isStringKind(-791199089)) {
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = IntArrayHolder.getStringParam(ValueLevel.loadDefinition(group, (byte) -9), file, info.stringValue, (byte) 30);
                } else if (info.isLongKind((short) 10000)) {
                    ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = IntArrayHolder.getLongParam(ValueLevel.loadDefinition(group, (byte) -9), file, 7885969468784509699L * info.longValue);
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = IntArrayHolder.getIntParam(ValueLevel.loadDefinition(group, (byte) -9), file, info.intValue * 1990887085, (byte) 0);
                }
                return 1;
            } else if (opcode == 6514) {
                if (check != 14) throw new IllegalStateException();
                // Same group and file reads and three-way dispatch as 6513, but the definition
                // comes from ModeType.loadDefinition(group), and the lookups are instance methods
                // on it.
                StackPointer.intStackSize -= 925609778;
                int group = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int file = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                Definition info = LazyRef.loadTexture(file, -1076937145);
                if (info.isStringKind(2000971555)) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ModeType.loadDefinition(group, 239270537).getStringParam(file, info.stringValue, -1233003183);
                } else if (info.isLongKind((short) 10000)) {
                    ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = ModeType.loadDefinition(group, 239270537).getLongParam(file, info.longValue * 7885969468784509699L);
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ModeType.loadDefinition(group, 239270537).getIntParam(file, 1990887085 * info.intValue, -2126021483);
                }
                return 1;
            } else if (opcode == 6515) {
                // Same three-way dispatch, with LazyRef.loadModel(group) as the source; check is
                // tested only on the string branch, so the long and int branches run for any check
                // value.
                StackPointer.intStackSize -= 925609778;
                int group = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                int file = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                Definition info = LazyRef.loadTexture(file, -1099583768);
                if (info.isStringKind(-1650214720)) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = LazyRef.loadModel(group, -1752383175).getStringParam(file, info.stringValue, (byte) 59);
                } else if (info.isLongKind((short) 10000)) {
                    ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = LazyRef.loadModel(group, -1752383175).getLongParam(file, 7885969468784509699L * info.longValue);
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ItemDefinition.getIntParam(LazyRef.loadModel(group, -1752383175), file, info.intValue * 1990887085, -1190576956);
                }
                return 1;
            } else if (6516 == opcode) {
                if (check != 14) throw new IllegalStateException();
                // Same dispatch with TimedEventQueue.loadStruct(group); the struct is loaded
                // inside whichever branch runs, with a different second argument in each.
                StackPointer.intStackSize -= 925609778;
                int group = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int file = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                Definition info = LazyRef.loadTexture(file, -1928113232);
                if (info.isStringKind(764110319)) ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = TimedEventQueue.loadStruct(group, 1180010774).getParamString(file, info.stringValue, 1087418095);
                else if (info.isLongKind((short) 10000)) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = TimedEventQueue.loadStruct(group, 719332939).getParamLong(file, info.longValue * 7885969468784509699L);
                } else ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = TimedEventQueue.loadStruct(group, -490315253).getParamInt(file, info.intValue * 1990887085, -1466857487);
                return 1;
            } else if (opcode == 6518) {
                if (check != 14) throw new IllegalStateException();
                int[] intStack = ScriptStack.intStack;
                int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                int value;
                // Writes 1 when the shared client.clientFlag is set, else 0.
                if (client.clientFlag) {
                    if (check != 14) throw new IllegalStateException();
                    value = 1;
                } else value = 0;
                intStack[slot] = value;
                return 1;
            } else if (6519 == opcode) {
                // Writes client.clientMode multiplied by a fixed constant, with no check test.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1269161085 * client.clientMode;
                return 1;
            } else if (6520 == opcode) {
                // 6520 and 6521 change no stack; they only apply the check test and report the
                // opcode as handled.
                if (check != 14) throw new IllegalStateException();
                return 1;
            } else if (6521 == opcode) {
                if (check != 14) throw new IllegalStateException();
                return 1;
            } else if (6522 == opcode) {
                if (check != 14) throw new IllegalStateException();
                // Moves the object pointer and the int pointer once each, with the sign the read
                // paths use as in 6506, without reading or writing any slot; 6523 below does the
                // same.
                Counter.objectStackSize -= -211521517;
                StackPointer.intStackSize -= -1684678759;
                return 1;
            } else if (opcode == 6523) {
                if (check != 14) throw new IllegalStateException();
                Counter.objectStackSize -= -211521517;
                StackPointer.intStackSize -= -1684678759;
                return 1;
            } else if (opcode == 6524) {
                if (check != 14) throw new IllegalStateException();
                // Writes a fixed -1; 6525 and 6526 below write a fixed 1, and 6527 writes
                // client.clientSetting multiplied by a constant.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                return 1;
            } else if (opcode == 6525) {
                if (check != 14) throw new IllegalStateException();
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                return 1;
            } else if (6526 == opcode) {
                if (check != 14) throw new IllegalStateException();
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                return 1;
            } else if (6527 == opcode) {
                if (check != 14) throw new IllegalStateException();
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.clientSetting * 1133526503;
                return 1;
            } else if (opcode == 6528) {
                // Only two branches exist here: any Definition that is not a string kind, long
                // kinds included, goes to the int branch through ScriptHashResolver.getIntValue.
                StackPointer.intStackSize -= 925609778;
                int group = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int file = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
                Definition info = LazyRef.loadTexture(file, 69716761);
                if (info.isStringKind(-1719945045)) {
                    if (check != 14) throw new IllegalStateException();
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ScriptHashResolver.loadDefinition(group).getStringValue(file, info.stringValue, -2139842466);
                } else ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptHashResolver.getIntValue(ScriptHashResolver.loadDefinition(group), file, 1990887085 * info.intValue, 2011751109);
                return 1;
            } else if (opcode == 6531) {
                if (check != 14) throw new IllegalStateException();
                // Writes two fixed ints in order, 238 first and then 1.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 238;
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                return 1;
            } else return 2;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException from a branch, including a failed check test, is rethrown as
            // whatever wrapException returns for it, tagged with a fixed label string.
            throw ErrorHelper.wrapException(runtimeexception, "oz.bg(" + ')');
        }
    }

    /**
     * Throws Error on any attempt to instantiate, so the class is used only through its static
     * members.
     */
    ScriptOpcodes() throws Throwable {
        throw new Error();
    }

    public static void clearCache() {
        cache.clear();
    }

    /**
     * Returns the current plane in three cases: the shared cache is busy, the position lies
     * outside the scene, or the covered-tile test below passes. Otherwise it returns 3. check must
     * be below 1 on each plane-returning path, or IllegalStateException is thrown.
     */
    static final int getTileMoveState(byte check) {
        try {
            // When the settings test passes, the plane is returned before any tile coordinates are
            // computed.
            if (WorldViewManager.settings.isRoofsHiddenPublic((byte) -81)) {
                if (check >= 1) throw new IllegalStateException();
                return -457350413 * Scene.scene.plane;
            }
            // An arithmetic right shift by 7 divides by 128 and rounds toward negative infinity: a
            // scaled value of 300 gives tile 2, and -1 gives -1.
            int tileX = SyncUtils.pendingCount * -1223221893 >> 7;
            int tileY = MapRegion.regionCount * -1705155239 >> 7;
            // This bounds test runs before tileFlags is indexed with tileX and tileY, so a
            // position outside the scene returns the plane instead of reading past the array.
            if (!Scene.scene.containsTile(tileX, tileY, -746282980)) {
                if (check >= 1) throw new IllegalStateException();
                return Scene.scene.plane * -457350413;
            }
            // Both tests must hold. First, computeIndex on the raw, unshifted coordinates minus
            // the scaled OptionList.counter must be below 800. Second, bit 0x4 must be set in
            // tileFlags at the current plane and the shifted tile. Because && short-circuits,
            // tileFlags is read only when the first test passes. A difference of 800 or more
            // returns 3 whatever the flag holds.
            if (RenderMode2.computeIndex(Scene.scene, SyncUtils.pendingCount * -1223221893, MapRegion.regionCount * -1705155239, -457350413 * Scene.scene.plane, (byte) -65) - 57497381 * OptionList.counter < 800 && 0 != (Scene.scene.tileFlags[Scene.scene.plane * -457350413][tileX][tileY] & 0x4)) {
                if (check >= 1) throw new IllegalStateException();
                return -457350413 * Scene.scene.plane;
            }
            // Reached only when all three earlier tests fail; this is the one path that does not
            // test check.
            return 3;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "oz.ch(" + ')');
        }
    }

    /**
     * Does the same as clearCache; both empty the one shared cache.
     */
    public static void flushCache() {
        cache.clear();
    }

}
