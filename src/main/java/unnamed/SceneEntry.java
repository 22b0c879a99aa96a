/*
 * Keeps one world-map element tied to a slot, and also holds four static helpers that don't touch
 * that state. The constructor stores the slot and the source region view, then reloadRecord
 * resolves the slot's definition to a record id, builds a label view from the source, and takes
 * width and height from the record's map icon. The getters only read these fields back through the
 * same multipliers. Of the helpers, createBuffer takes a pooled packet and prepares its buffer,
 * runScriptOp serves clan script opcodes on the shared script stacks, and applyPacket decodes one
 * value update into the client's packet target.
 */
package unnamed;

import java.util.Date;

public class SceneEntry extends WorldMapObject {
    /**
     * Label built by the source region view for the current record. The four definition getters
     * all return it, and every record-loading method replaces it.
     */
    ValidatedField view;
    /**
     * Region view that builds the label. It is assigned in the constructor before reloadRecord
     * runs, because reloadRecord calls buildLabel on it.
     */
    final WorldMapRegionView source;
    /**
     * Record id taken from the slot's definition. It is written scaled and read back as -224814029
     * * recordId in every use. It must be set before view and the icon size, since both are
     * derived from it.
     */
    int recordId;
    /**
     * Icon height. It stays 0 when the record has no map icon bitmap.
     */
    int height;
    /**
     * Icon width. It stays 0 when the record has no map icon bitmap.
     */
    int width;
    /**
     * Slot stored scaled. Every record-loading method reads it back as 1508527193 * slot to load
     * the definition.
     */
    final int slot;
    public static final int LEVEL_COUNT = 46;
    public static final int SHIFT_AMOUNT = 7;
    public static final int BASE_OFFSET = 36;

    /**
     * Tells whether entry falls strictly after the reference date returned by
     * FieldVisitor.getReferenceDate. An entry equal to that date gives false, because Date.after
     * is strict. Runtime failures, such as a null entry, come back wrapped by ErrorHelper.
     */
    static boolean isAfterCutoff(Date entry, int check) {
        try {
            Date cutoff = FieldVisitor.getReferenceDate((byte) 27);
            return entry.after(cutoff);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.al(" + ')');
        }
    }

    @Override
    int getSizeY(int check) {
        try {
            // Height is read through the multiplier that every height read in this class uses, so
            // it matches getDirection.
            return this.height * 1520416231;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.ae(" + ')');
        }
    }

    @Override
    public int getInfoId(int check) {
        try {
            // Returns the same value as getPlane and getOrientation. The record-loading methods
            // also call this to fetch the icon.
            return -224814029 * this.recordId;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.ag(" + ')');
        }
    }

    SceneEntry(Coordinate from, Coordinate to, int slot, WorldMapRegionView source) {
        // The endpoints go to WorldMapObject, and this class adds only record-derived state.
        super(from, to);
        this.slot = -1771553815 * slot;
        this.source = source;
        // This runs last because it reads this.slot and this.source, which must already be
        // assigned. It fills recordId, view, width and height, so the object is complete once
        // construction returns.
        this.reloadRecord(966874131);
    }

    @Override
    int getSizeX(int check) {
        try {
            // Returns the same value as getFootprint and getFlags, which all read width.
            return this.width * -1282741609;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.av(" + ')');
        }
    }

    @Override
    public int getPlane() {
        return -224814029 * this.recordId;
    }

    void loadRecord() {
        // Takes the same steps as reloadRecord, but without the wrapping try. A failure here
        // reaches the caller as the raw RuntimeException.
        FieldVisitor factoryStore = ModeType.loadDefinition(1508527193 * this.slot, 239270537);
        FieldVisitor quaternion = FieldVisitor.lookupQuaternion(factoryStore, (byte) 76);
        this.recordId = quaternion.mapElementId * 1751034889;
        // The label is built from the cached entry for the record id assigned just above. If that
        // assignment came later, the label would belong to the previous record.
        this.view = this.source.buildLabel(Trig.getCachedPc(-224814029 * this.recordId, 1990903785), -2140792005);
        Bitmap bitmap = Trig.getCachedPc(this.getInfoId(-723215383), -381308742).resolveMapIcon(false, -1994453809);
        // With no icon, the size drops to 0 by 0 and does not keep the old record's dimensions.
        if (bitmap != null) {
            this.width = bitmap.width * -394054361;
            this.height = bitmap.height * -1675457065;
        } else {
            this.width = 0;
            this.height = 0;
        }
    }

    @Override
    ValidatedField getDefinition(int check) {
        try {
            return this.view;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.az(" + ')');
        }
    }

    // Takes a packet from the pool (or a new one) and sizes its buffer by the opcode's size class.
    public static Packet createBuffer(Opcode type, NodeState generator, byte check) {
        try {
            Packet packet;
            // An empty pool gives a fresh Packet. Otherwise the pool size is lowered first and the
            // entry at the new size is taken, so the pool acts as a stack.
            if (-245342379 * Packet.poolSize == 0) {
                // A check of 1 or more throws here and on the other guarded branches. Callers must
                // pass a check below 1.
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                packet = new Packet();
            } else {
                packet = Packet.pool[(Packet.poolSize -= -586111491) * -245342379];
            }
            Packet result = packet;
            result.owner = type;
            // The opcode's group picks the buffer capacity below. The special values -1 and -2 are
            // tested first, because both would also pass the <= 18 test.
            result.sizeClass = 1994455597 * type.group;
            // For example, a group of 50 fails the -1, -2 and <= 18 tests and gets a 100-byte
            // buffer. A group of 200 falls through to 260 bytes.
            if (result.sizeClass * -252176539 == -1) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                result.buffer = new PacketBuffer2(260);
            } else if (result.sizeClass * -252176539 == -2) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                result.buffer = new PacketBuffer2(10000);
            } else if (result.sizeClass * -252176539 <= 18) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }
                result.buffer = new PacketBuffer2(20);
            } else if (-252176539 * result.sizeClass <= 98) {
                result.buffer = new PacketBuffer2(100);
            } else {
                result.buffer = new PacketBuffer2(260);
            }
            // The cipher from generator is attached before the first write, so the opcode id byte
            // written next goes through it.
            PacketBuffer2.setCipherStatic(result.buffer, generator, -1267112880);
            result.buffer.writeByte2(-1740426857 * result.owner.id, 172743323);
            // A pooled packet can carry an old usage value, so it is reset to 0 for the new
            // payload.
            result.usage = 0;
            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.ak(" + ')');
        }
    }

    @Override
    int getFootprint() {
        return this.width * -1282741609;
    }

    @Override
    public int getOrientation() {
        return -224814029 * this.recordId;
    }

    void reloadRecord(int check) {
        try {
            // Loads the definition for this slot and reads its map element id as the record id.
            // view and the icon size are derived from that id afterwards, so the order of these
            // steps matters.
            FieldVisitor factoryStore = ModeType.loadDefinition(1508527193 * this.slot, 239270537);
            FieldVisitor quaternion = FieldVisitor.lookupQuaternion(factoryStore, (byte) 39);
            this.recordId = quaternion.mapElementId * 1751034889;
            this.view = this.source.buildLabel(Trig.getCachedPc(-224814029 * this.recordId, 2047402857), -2140792005);
            // The icon is fetched through getInfoId, which reads the record id just stored. Its
            // bitmap dimensions become width and height.
            Bitmap bitmap = Trig.getCachedPc(this.getInfoId(-1175062448), -784940094).resolveMapIcon(false, -1982929332);
            if (bitmap != null) {
                this.width = bitmap.width * -394054361;
                this.height = bitmap.height * -1675457065;
            } else {
                this.width = 0;
                this.height = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.ak(" + ')');
        }
    }

    @Override
    ValidatedField getModelDef() {
        return this.view;
    }

    @Override
    ValidatedField getObjectDef() {
        return this.view;
    }

    @Override
    int getFlags() {
        return this.width * -1282741609;
    }

    void refreshRecord() {
        // Takes the same steps as loadRecord and updateRecord. Only the constant arguments passed
        // to the lookups differ.
        FieldVisitor factoryStore = ModeType.loadDefinition(1508527193 * this.slot, 239270537);
        FieldVisitor quaternion = FieldVisitor.lookupQuaternion(factoryStore, (byte) 40);
        this.recordId = quaternion.mapElementId * 1751034889;
        this.view = this.source.buildLabel(Trig.getCachedPc(-224814029 * this.recordId, 1339853413), -2140792005);
        Bitmap bitmap = Trig.getCachedPc(this.getInfoId(549616897), 510056318).resolveMapIcon(false, -2090041042);
        if (bitmap != null) {
            this.width = bitmap.width * -394054361;
            this.height = bitmap.height * -1675457065;
        } else {
            this.width = 0;
            this.height = 0;
        }
    }

    @Override
    int getDirection() {
        // Returns height, the same value as getSizeY.
        return this.height * 1520416231;
    }

    // Returns 1 when the opcode was handled here, 2 otherwise.
    static int runScriptOp(int opcode, DefinitionCache store, boolean truthy, byte check) {
        try {
            // A handled opcode returns 1 and an unknown one returns 2. The value pushed by 3800 or
            // 3801 tells a script whether a selection happened.
            if (opcode == 3800) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // 1 is pushed only when a cache exists, and only then is it selected. On 0,
                // selectedClanSettings keeps its earlier value. Opcodes 3802-3822 dereference
                // selectedClanSettings without a null test, so a script must check this result
                // before using them.
                if (null != Layer.guestClanSettings) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                    Layer.selectedClanSettings = Layer.guestClanSettings;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }
                return 1;
            }
            if (opcode == 3801) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pops the clan index. The push that follows reuses the freed slot for the result
                // flag. An index outside client.clanSettings throws, and the catch wraps it.
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                if (client.clanSettings[index] != null) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                    // Only a non-null entry replaces the selection. A null entry leaves the
                    // earlier selection in place and pushes 0.
                    Layer.selectedClanSettings = client.clanSettings[index];
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }
                return 1;
            }
            if (opcode == 3802) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pushes the selected settings' name onto the object stack. Opcodes 3804 to 3807
                // push single rank fields onto the int stack in the same way.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Layer.selectedClanSettings.name;
                return 1;
            }
            if (3803 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int[] stack = ScriptStack.intStack;
                int top = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                int value;
                // The boolean field is pushed as 1 or 0.
                if (Layer.selectedClanSettings.enabled) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            }
            if (3804 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.chatRank;
                return 1;
            }
            if (3805 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.kickRank;
                return 1;
            }
            if (opcode == 3806) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.banRank;
                return 1;
            }
            if (opcode == 3807) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.talkRank;
                return 1;
            }
            if (3809 == opcode) {
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 94361709 * Layer.selectedClanSettings.count;
                return 1;
            }
            if (3810 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pops an index and pushes the title at that position. An out-of-range index
                // throws and is wrapped. Opcode 3813 does the same lookup.
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Layer.selectedClanSettings.titles[index];
                return 1;
            }
            if (3811 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.ranks[index];
                return 1;
            }
            if (3812 == opcode) {
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.valueCount * -625181569;
                return 1;
            }
            if (opcode == 3813) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Layer.selectedClanSettings.titles[index];
                return 1;
            }
            if (3814 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pops three arguments at once. They are read from base upward as first, second
                // and third, and getPackedBitsChecked takes them in that order.
                int base = (StackPointer.intStackSize -= -759068981) * -776631127;
                int first = ScriptStack.intStack[base];
                int second = ScriptStack.intStack[base + 1];
                int third = ScriptStack.intStack[base + 2];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.getPackedBitsChecked(first, second, third, -733852906);
                return 1;
            }
            if (3815 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1998716237 * Layer.selectedClanSettings.ownerIndex;
                return 1;
            }
            if (opcode == 3816) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.headIndex * -1551121589;
                return 1;
            }
            if (3817 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pops a name from the object stack and pushes its index in the selected settings
                // onto the int stack.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.indexOfName((String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], (byte) 5);
                return 1;
            }
            if (opcode == 3818) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // The int stack size does not change here. The top value is used as a position
                // into the array from buildSortedIndex and is then overwritten with the entry
                // found there.
                ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1] = Layer.selectedClanSettings.buildSortedIndex(-1405952963)[ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1]];
                return 1;
            }
            if (3819 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Two arguments are read from adjacent positions. The lower one is passed as the
                // value and the upper one as the first parameter of sendWidgetSwap.
                int value = ScriptStack.intStack[(StackPointer.intStackSize -= 925609778) * -776631127];
                ActionType.sendWidgetSwap(ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1], value, (byte) 1);
                return 1;
            }
            if (3820 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // Pops an index and pushes the int value stored at that position in the selected
                // settings.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Layer.selectedClanSettings.intValues[index];
                return 1;
            }
            if (opcode == 3821) {
                // Pops three arguments and pushes nothing. The middle one counts as enabled only
                // when it equals exactly 1. The top one goes first to sendTargetPacket, and the
                // lowest one goes second.
                int base = (StackPointer.intStackSize -= -759068981) * -776631127;
                int value = ScriptStack.intStack[base];
                boolean enabled = ScriptStack.intStack[base + 1] == 1;
                Facing.sendTargetPacket(ScriptStack.intStack[base + 2], value, enabled, (byte) 0);
                return 1;
            }
            if (3822 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                int[] stack = ScriptStack.intStack;
                int top = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                int value;
                // Pops an index and pushes the flag at that position as 1 or 0.
                if (Layer.selectedClanSettings.flags[index]) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    value = 1;
                } else {
                    value = 0;
                }
                stack[top] = value;
                return 1;
            }
            if (opcode == 3850) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // This works like 3800, except that it fills ValidatedField.selectedClanChannel and
                // leaves pendingCount unchanged.
                if (null != ValidatedField.guestClanChannel) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                    ValidatedField.selectedClanChannel = ValidatedField.guestClanChannel;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }
                return 1;
            }
            if (3851 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                if (client.clanChannels[index] != null) {
                    if (check >= 32) {
                        throw new IllegalStateException();
                    }
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1;
                    ValidatedField.selectedClanChannel = client.clanChannels[index];
                    // The channel index is saved as pendingCount. Opcode 3859 later sends it as
                    // the first argument, so 3851 must run first for 3859 to refer to this
                    // channel.
                    ItemActionSender.pendingCount = 217959567 * index;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }
                return 1;
            }
            if (opcode == 3852) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pushes the selected channel's name. Opcodes 3853 to 3855 push its min rank, max
                // rank and member count.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ValidatedField.selectedClanChannel.name;
                return 1;
            }
            if (3853 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValidatedField.selectedClanChannel.minRank;
                return 1;
            }
            if (opcode == 3854) {
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValidatedField.selectedClanChannel.maxRank;
                return 1;
            }
            if (opcode == 3855) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValidatedField.selectedClanChannel.getMemberCount(-1091125853);
                return 1;
            }
            if (opcode == 3856) {
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // Entries of the store's member list are cast to ClanMemberInfo. Any other element
                // type throws ClassCastException, and the catch wraps it.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ((ClanMemberInfo)ValidatedField.selectedClanChannel.members.get(index)).nameHolder.getName(-843806702);
                return 1;
            }
            if (3857 == opcode) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // Pops a member index and pushes that member's rank. Opcode 3858 does the same for
                // the member's world id.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((ClanMemberInfo)ValidatedField.selectedClanChannel.members.get(index)).rankIndex;
                return 1;
            }
            if (3858 == opcode) {
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((ClanMemberInfo)ValidatedField.selectedClanChannel.members.get(index)).worldId * 1878330377;
                return 1;
            }
            if (3859 == opcode) {
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // Pops one argument and sends it as the value. The first argument is the channel
                // index saved by opcode 3851.
                ActionType.sendWidgetSwap(585749103 * ItemActionSender.pendingCount, index, (byte) 1);
                return 1;
            }
            if (opcode == 3860) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pops a name and pushes the position of the matching member in the selected
                // channel.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValidatedField.selectedClanChannel.findMemberIndex((String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], 1973081207);
                return 1;
            }
            if (opcode == 3861) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Works like 3818. The top of the stack is replaced in place by an entry from the
                // channel's sorted indices.
                ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1] = ValidatedField.selectedClanChannel.buildSortedIndices(585672594)[ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1]];
                return 1;
            }
            if (opcode == 3890) {
                if (check >= 32) {
                    throw new IllegalStateException();
                }
                // Pushes 1 when a shared context exists and 0 otherwise. It touches no clan state.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != LocMatcher.sharedContext ? 1 : 0;
                return 1;
            }
            // Opcodes outside this set return 2 without touching either stack, so the caller can
            // try another handler.
            return 2;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.bx(" + ')');
        }
    }

    @Override
    ValidatedField getDefinitionAlt() {
        return this.view;
    }

    static final void applyPacket(PacketBuffer2 buffer, int check) {
        // This runs outside the try, so a failure while preparing the buffer is not wrapped with
        // this method's tag.
        client.preparePacket(buffer);
        try {
            // Fields are read in wire order: an unsigned byte value, a little-endian short index,
            // then a signed short. The signed short is read and then dropped, which moves the read
            // position past it.
            int value = buffer.readUByte((byte) 71);
            int index = ByteBuffer.readShortLE(buffer, (byte) 1);
            ByteBuffer.readSignedShortStatic(buffer, 2022089410);
            // The target is updated before StatConstants.applyValues is given the same index and
            // value.
            client.packetTarget.setValues(index, value, (byte) 79);
            StatConstants.applyValues(client.packetTarget, index, value, false, 2009022411);
            // This is reached only when every read and update succeeded. A failure skips it and is
            // rethrown wrapped.
            client.finishPacket(buffer);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gi.do(" + ')');
        }
    }

    void updateRecord() {
        // Takes the same steps as loadRecord and refreshRecord. The record id is set first, then
        // the label view, then the icon size, which is 0 by 0 when there is no bitmap.
        FieldVisitor factoryStore = ModeType.loadDefinition(1508527193 * this.slot, 239270537);
        FieldVisitor quaternion = FieldVisitor.lookupQuaternion(factoryStore, (byte) 65);
        this.recordId = quaternion.mapElementId * 1751034889;
        this.view = this.source.buildLabel(Trig.getCachedPc(-224814029 * this.recordId, 1037912216), -2140792005);
        Bitmap bitmap = Trig.getCachedPc(this.getInfoId(-179198752), 611330810).resolveMapIcon(false, -2020914700);
        if (bitmap != null) {
            this.width = bitmap.width * -394054361;
            this.height = bitmap.height * -1675457065;
        } else {
            this.width = 0;
            this.height = 0;
        }
    }
}
