/*
 * Implements GameEventListener by routing each callback to a small set of client actions. Most
 * callbacks pass their arguments unchanged to one static helper in another class, and several
 * callbacks share the same helper. The rest act on shared client state directly: three reset slot
 * 0 of client.menu, four move text-editing focus through client.focusTracker, and six build
 * outgoing packets and queue them on client.packetWriter. Every try block turns a RuntimeException
 * into the exception returned by ErrorHelper.wrapException with a per-method tag. applyPacketState
 * reads one incoming packet in a fixed order between client.markPacketStart and
 * client.markPacketEnd.
 */
package unnamed;

public class ClientEventHandler implements GameEventListener {
    public static final int MENU_ITEM_ID = 65;
    static final int BACKGROUND_COLOR = -3407872;

    @Override
    public void onTick() {
        // Slot 0 is written only after ArgType.resetMenu returns, so these are the values the menu
        // holds when the call ends. They are identifier 0, the default action text, an empty
        // target, opcode 1006, no shift-click flag and no entry object.
        ArgType.resetMenu(1091556651);
        client.menu.identifiers[0] = 0;
        client.menu.actions[0] = Strings.defaultMenuText;
        client.menu.targets[0] = "";
        client.menu.opcodes[0] = 1006;
        client.menu.shiftClickFlags[0] = false;
        client.menu.entries[0] = null;
        // optionCount gets the literal 1120518047 as it stands, the same stored value onSelect and
        // onReset assign.
        client.menu.optionCount = 1120518047;
    }

    @Override
    public void onSelect(int guard) {
        try {
            // guard is not read. The body repeats onTick's reset of slot 0.
            ArgType.resetMenu(1979803138);
            client.menu.identifiers[0] = 0;
            client.menu.actions[0] = Strings.defaultMenuText;
            client.menu.targets[0] = "";
            client.menu.opcodes[0] = 1006;
            client.menu.shiftClickFlags[0] = false;
            client.menu.entries[0] = null;
            client.menu.optionCount = 1120518047;
            // Unlike onTick and onReset, this method calls client.menu.refresh(-1) after slot 0 is
            // filled.
            client.menu.refresh(-1);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ak(" + ')');
        }
    }

    @Override
    public void onSpawn(int first, int second, int third, int fourth, int guard) {
        try {
            // Passes the four values in the same order and with the same fixed byte 25 as
            // onRegionChange. Here the call is wrapped, and guard is ignored.
            RegionLoader.load(first, second, third, fourth, (byte)25);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ag(" + ')');
        }
    }

    @Override
    public void onProjectile(Widget2 widget) {
        // A null widget clears focus outright. Otherwise focus moves only when the widget has a
        // text editor and isEditableD reports true; any other widget leaves the current focus
        // unchanged.
        if(widget == null) {
            client.focusTracker.clear(-1217093185);
        } else {
            TextEditor editor = Widget2.getTextEditor(widget, -1406236923);
            if(null != editor && editor.isEditableD(459414675)) {
                // Focus is recorded on the tracker before the editor is marked active. onItemDrop,
                // onBankUpdate and onExamine use the same order.
                client.focusTracker.focus(widget, 114546440);
                editor.setActive(true, -344212278);
            }
        }
    }

    @Override
    public void onTrade(int first, int second, int third, int fourth, String text, short guard) {
        try {
            // onTrade, onObjectUse, onTextInput, onSound and onMessage all pass their arguments
            // straight to CharMap.sendInterfaceAction. They differ only in the trailing int
            // literal and in whether the call is wrapped.
            CharMap.sendInterfaceAction(first, second, third, fourth, text, -1645686255);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.av(" + ')');
        }
    }

    @Override
    public void onPlayerAction(int first, int second, int third, int fourth, String action, String target, int guard) {
        try {
            // onPlayerAction, onFriendUpdate, onChat and onNpcSpeak all share
            // ScriptSlot.setLoginInfo. The action and target strings go through unchanged and in
            // that order.
            ScriptSlot.setLoginInfo(first, second, third, fourth, action, target, -1659592859);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ae(" + ')');
        }
    }

    @Override
    public void onFriendUpdate(int first, int second, int third, int fourth, String action, String target) {
        // Same call as onPlayerAction but without a try block, so a RuntimeException from
        // setLoginInfo reaches the caller unwrapped.
        ScriptSlot.setLoginInfo(first, second, third, fourth, action, target, -1328032089);
    }

    @Override
    public void onVarp(int guard) {
        try {
            // onVarp, onSceneLoad, onStart and onResume all reduce to
            // ObjectDefinition.captureSelectedItem with byte 0.
            ObjectDefinition.captureSelectedItem((byte)0);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.aw(" + ')');
        }
    }

    @Override
    public void onObjectUse(int first, int second, int third, int fourth, String text) {
        CharMap.sendInterfaceAction(first, second, third, fourth, text, -929609726);
    }

    @Override
    public void onWidgetOpen(FlagHolder entry, byte guard) {
        try {
            // Dispatcher.dispatch also serves onPanelFocus and onPanelClose. The byte guard is
            // ignored.
            Dispatcher.dispatch(entry, 1157339760);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.as(" + ')');
        }
    }

    @Override
    public void onWidgetUpdate(FlagHolder entry, byte guard) {
        try {
            // Shares IntArrayFactory.process with the three panel callbacks below. The trailing 0
            // and 1446060577 are the same in all four calls.
            IntArrayFactory.process(entry, ErrorHelper.DEFAULT_LIMIT, 0, 1446060577);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ar(" + ')');
        }
    }

    @Override
    public void onFlush() {
        // onFlush, onClose, onDisconnect and onPause all run ArrayKind.update and do nothing else.
        ArrayKind.update(-230716951);
    }

    /**
     * Masks the value to its low 14 bits (0 to 16383) and scales it linearly, so the input wraps
     * every 16384 steps. For example, 16384 gives 0.0, 16385 gives about 0.000383, and both 16383
     * and -1 give about 6.2828, the largest possible result.
     */
    public static float toFloatScale(int value, byte guard) {
        try {
            return (float)((float)(value & 16383) * 3.834951969714103E-4D);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ak(" + ')');
        }
    }

    @Override
    public void onItemReplace(Widget2 source, Widget2 target) {
        // Nothing is sent when target is null, or when NodeTable.getEntityChainStart finds no
        // start for source in InterfaceCache.cache. Fields of source are read only after that
        // lookup succeeds.
        if(null != target && NodeTable.getEntityChainStart(InterfaceCache.cache, source, -446176385) != null) {
            Packet packet = Packet.createBuffer(Opcode.TYPE_51, client.packetWriter.channel, (byte) -58);
            // Six fields go out in a fixed layout that the receiver reads in the same order. They
            // are: source id as an int, source child index as a short, target id as a
            // little-endian short, source item id as a short, target item id in the alternate
            // short form, then target child index as a little-endian int. Each field is multiplied
            // by its constant first, e.g. source.id * 1461045985, and int overflow wraps.
            packet.buffer.writeInt(1461045985 * source.id, -1098761137);
            packet.buffer.writeShort(-2140649577 * source.childIndex, (byte)98);
            packet.buffer.writeShortLE(1461045985 * target.id, (byte)98);
            packet.buffer.writeShort(source.itemId * 1243874365, (byte) -36);
            packet.buffer.writeShortAlt(target.itemId * 1243874365, -1809686416);
            packet.buffer.writeIntLE(target.childIndex * -2140649577, -798023372);
            // The packet is queued on the same writer whose channel was used to create it.
            client.packetWriter.enqueue(packet, -2116027466);
        }
    }

    @Override
    public void onCameraMove(int first, int second, int guard) {
        try {
            ClanMemberInfo.refreshClanChannel(first, second, -1496409836);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ax(" + ')');
        }
    }

    @Override
    public void onReset() {
        ArgType.resetMenu(-1144865134);
        client.menu.identifiers[0] = 0;
        client.menu.actions[0] = Strings.defaultMenuText;
        client.menu.targets[0] = "";
        client.menu.opcodes[0] = 1006;
        client.menu.shiftClickFlags[0] = false;
        client.menu.entries[0] = null;
        client.menu.optionCount = 1120518047;
    }

    @Override
    public void onChat(int first, int second, int third, int fourth, String action, String target) {
        ScriptSlot.setLoginInfo(first, second, third, fourth, action, target, 731772337);
    }

    @Override
    public void onRegionChange(int first, int second, int third, int fourth) {
        // Same call as onSpawn but without the try block, so failures propagate unwrapped.
        RegionLoader.load(first, second, third, fourth, (byte)25);
    }

    @Override
    public void onMinimapSet(int first, int second, byte guard) {
        // onMinimapSet and onSkillUpdate both call ItemActionHandler.flushPendingRequest with the
        // fixed short 128. The byte guard is ignored.
        ItemActionHandler.flushPendingRequest(first, second, (short) 128);
    }

    @Override
    public void onInventoryRemove(Widget2 widget) {
        // onInventoryRemove, onGroundItem, onEquip, onInventoryAdd and onItemPickup do nothing but
        // call Location.drawPlayerOptions.
        Location.drawPlayerOptions(widget, 1795657678);
    }

    @Override
    public void onGroundItem(Widget2 widget) {
        Location.drawPlayerOptions(widget, -146448236);
    }

    @Override
    public void onEquip(Widget2 widget) {
        Location.drawPlayerOptions(widget, 19905529);
    }

    @Override
    public void onTextInput(int first, int second, int third, int fourth, String text) {
        CharMap.sendInterfaceAction(first, second, third, fourth, text, -1667973816);
    }

    @Override
    public void onSound(int first, int second, int third, int fourth, String text) {
        CharMap.sendInterfaceAction(first, second, third, fourth, text, -915942662);
    }

    @Override
    public void onInventoryAdd(Widget2 widget) {
        Location.drawPlayerOptions(widget, -1254136907);
    }

    @Override
    public void onItemSwap(Widget2 source, Widget2 target, int guard) {
        try {
            if(null != target) {
                // A guard of 681955997 or less returns before any packet is built, both here and
                // again after the lookup. Above that value, the body matches onItemReplace.
                if(guard <= 681955997) {
                    return;
                }

                if(NodeTable.getEntityChainStart(InterfaceCache.cache, source, -446176385) != null) {
                    if(guard <= 681955997) {
                        return;
                    }

                    Packet packet = Packet.createBuffer(Opcode.TYPE_51, client.packetWriter.channel, (byte) -69);
                    packet.buffer.writeInt(1461045985 * source.id, -1455890323);
                    packet.buffer.writeShort(-2140649577 * source.childIndex, (byte) 10);
                    packet.buffer.writeShortLE(1461045985 * target.id, (byte)120);
                    packet.buffer.writeShort(source.itemId * 1243874365, (byte) -21);
                    packet.buffer.writeShortAlt(target.itemId * 1243874365, 236673883);
                    packet.buffer.writeIntLE(target.childIndex * -2140649577, -1192868304);
                    client.packetWriter.enqueue(packet, -2046078387);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.au(" + ')');
        }
    }

    @Override
    public void onClose(int guard) {
        try {
            ArrayKind.update(1829938097);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.ah(" + ')');
        }
    }

    /**
     * Package-private, so only code in this package can create the handler.
     */
    ClientEventHandler() {}

    @Override
    public void onNpcSpeak(int first, int second, int third, int fourth, String action, String target) {
        ScriptSlot.setLoginInfo(first, second, third, fourth, action, target, 55852907);
    }

    @Override
    public void onItemPickup(Widget2 widget, byte guard) {
        try {
            Location.drawPlayerOptions(widget, 832859991);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.az(" + ')');
        }
    }

    @Override
    public void onDisconnect() {
        ArrayKind.update(658776636);
    }

    @Override
    public void onPause() {
        ArrayKind.update(1139098878);
    }

    @Override
    public void onItemUse(Widget2 widget, byte guard) {
        try {
            // A null widget, or one with no action handler, does nothing. Otherwise the handler's
            // listener receives the handler state first, and only then does the action type choose
            // more work: 0 opens the widget's link target, 1 may send a packet, and any other type
            // stops after the submit.
            if(widget != null) {
                // Guard 104 raises IllegalStateException at each of these checks. The catch below
                // passes it to ErrorHelper.wrapException like any other RuntimeException.
                if(guard == 104) {
                    throw new IllegalStateException();
                }

                if(widget.getActionHandler(2006632790) != null) {
                    widget.getActionHandler(1057783637).getListener(-436173791).submit(1, widget.getActionHandler(2064352836).getState((short) -1187), 1013398563);
                    switch(widget.getActionType(-1760983287)) {
                        case 0:
                            ResourceLoader.openBrowser(widget.getLinkTarget(1021960398), 421100607);
                            break;
                        case 1:
                            boolean flagSet;
                            // Bit 22 of the computed flags decides whether the packet is sent.
                            // Flags 4194304 give (4194304 >> 22) & 1 = 1 and allow it, while
                            // 2097152 gives 0 and skips it.
                            if((NodeTable.computeEntityFlags(InterfaceCache.cache, widget, -442481562) >> 22 & 1) != 0) {
                                if(guard == 104) {
                                    throw new IllegalStateException();
                                }

                                flagSet = true;
                            } else {
                                flagSet = false;
                            }

                            if(flagSet) {
                                if(guard == 104) {
                                    throw new IllegalStateException();
                                }

                                // When args is non-null it must have at least three elements,
                                // since indexes 0 to 2 are read. A null array sends nothing.
                                int[] args = widget.getActionArgs(679355698);
                                if(args != null) {
                                    if(guard == 104) {
                                        throw new IllegalStateException();
                                    }

                                    // The layout is: args[1] through writeIntInst, parent id as an
                                    // int, args[2] as a little-endian short, child index as a
                                    // short, widget id as an int, then args[0] as a little-endian
                                    // short. The receiver depends on this exact order.
                                    Packet packet = Packet.createBuffer(Opcode.TYPE_6, client.packetWriter.channel, (byte) -98);
                                    packet.buffer.writeIntInst(args[1], 1737880617);
                                    packet.buffer.writeInt(widget.parentId * 694320263, -167212535);
                                    packet.buffer.writeShortLE(args[2], (byte) 95);
                                    packet.buffer.writeShort(widget.childIndex * -2140649577, (byte)-44);
                                    packet.buffer.writeInt(widget.id * 1461045985, -1708349688);
                                    packet.buffer.writeShortLE(args[0], (byte) 116);
                                    client.packetWriter.enqueue(packet, -2082774037);
                                }
                            }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.af(" + ')');
        }
    }

    @Override
    public void onSceneLoad() {
        ObjectDefinition.captureSelectedItem((byte)0);
    }

    @Override
    public void onMessage(int first, int second, int third, int fourth, String text) {
        CharMap.sendInterfaceAction(first, second, third, fourth, text, -2069782584);
    }

    @Override
    public void onSkillUpdate(int first, int second) {
        ItemActionHandler.flushPendingRequest(first, second, (short) 128);
    }

    @Override
    public void onPanelFocus(FlagHolder entry) {
        Dispatcher.dispatch(entry, 1243148290);
    }

    @Override
    public void onStart() {
        ObjectDefinition.captureSelectedItem((byte)0);
    }

    @Override
    public void onPanelOpen(FlagHolder entry) {
        IntArrayFactory.process(entry, ErrorHelper.DEFAULT_LIMIT, 0, 1446060577);
    }

    @Override
    public void onPanelHide(FlagHolder entry) {
        // The second argument here is 1803187509, where onWidgetUpdate, onPanelOpen and
        // onPanelShow pass ErrorHelper.DEFAULT_LIMIT.
        IntArrayFactory.process(entry, 1803187509, 0, 1446060577);
    }

    @Override
    public void onPanelShow(FlagHolder entry) {
        IntArrayFactory.process(entry, ErrorHelper.DEFAULT_LIMIT, 0, 1446060577);
    }

    @Override
    public void onPlayerSpawn(Widget2 widget) {
        // Same flow as onItemUse but without guard checks. It submits to the handler's listener,
        // then opens the link for action type 0, or for type 1 sends the args packet when bit 22
        // is set.
        if(widget != null && widget.getActionHandler(2123543202) != null) {
            widget.getActionHandler(768543345).getListener(-816896867).submit(1, widget.getActionHandler(1595595690).getState((short) -17304), -1303894958);
            switch(widget.getActionType(526903060)) {
                case 0:
                    ResourceLoader.openBrowser(widget.getLinkTarget(1021960398), 421100607);
                    break;
                case 1:
                    boolean enabled = (NodeTable.computeEntityFlags(InterfaceCache.cache, widget, -769695449) >> 22 & 1) != 0;
                    if(enabled) {
                        int[] args = widget.getActionArgs(679355698);
                        if(args != null) {
                            Packet packet = Packet.createBuffer(Opcode.TYPE_6, client.packetWriter.channel, (byte) -86);
                            packet.buffer.writeIntInst(args[1], 994866217);
                            packet.buffer.writeInt(widget.parentId * 694320263, -292965940);
                            packet.buffer.writeShortLE(args[2], (byte)115);
                            packet.buffer.writeShort(widget.childIndex * -2140649577, (byte)-40);
                            packet.buffer.writeInt(widget.id * 1461045985, -502798022);
                            packet.buffer.writeShortLE(args[0], (byte)111);
                            client.packetWriter.enqueue(packet, -2094304702);
                        }
                    }
            }
        }
    }

    @Override
    public void onItemDrop(Widget2 widget, byte guard) {
        try {
            if(widget == null) {
                // Guard 1 throws IllegalStateException before focus is cleared or changed.
                // Otherwise this method matches onProjectile.
                if(guard == 1) {
                    throw new IllegalStateException();
                }

                client.focusTracker.clear(-1812476833);
            } else {
                TextEditor editor = Widget2.getTextEditor(widget, -494977130);
                if(null != editor && editor.isEditableD(-135070128)) {
                    if(guard == 1) {
                        throw new IllegalStateException();
                    }

                    client.focusTracker.focus(widget, 114546440);
                    editor.setActive(true, -1410844813);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.al(" + ')');
        }
    }

    @Override
    public void onEntityMove(Widget2 source, Widget2 target) {
        // Builds the same six-field packet as onItemReplace under the same two conditions.
        if(null != target && NodeTable.getEntityChainStart(InterfaceCache.cache, source, -446176385) != null) {
            Packet packet = Packet.createBuffer(Opcode.TYPE_51, client.packetWriter.channel, (byte) -35);
            packet.buffer.writeInt(1461045985 * source.id, 9946031);
            packet.buffer.writeShort(-2140649577 * source.childIndex, (byte)24);
            packet.buffer.writeShortLE(1461045985 * target.id, (byte)124);
            packet.buffer.writeShort(source.itemId * 1243874365, (byte)14);
            packet.buffer.writeShortAlt(target.itemId * 1243874365, -162563677);
            packet.buffer.writeIntLE(target.childIndex * -2140649577, -1781129444);
            client.packetWriter.enqueue(packet, -2131781047);
        }
    }

    @Override
    public void onEntityReplace(Widget2 source, Widget2 target) {
        // Same conditions and layout as onItemReplace, onEntityMove and onItemSwap, so a layout
        // change has to be made in each copy.
        if(null != target && NodeTable.getEntityChainStart(InterfaceCache.cache, source, -446176385) != null) {
            Packet packet = Packet.createBuffer(Opcode.TYPE_51, client.packetWriter.channel, (byte) -30);
            packet.buffer.writeInt(1461045985 * source.id, 162972512);
            packet.buffer.writeShort(-2140649577 * source.childIndex, (byte)45);
            packet.buffer.writeShortLE(1461045985 * target.id, (byte)90);
            packet.buffer.writeShort(source.itemId * 1243874365, (byte) -15);
            packet.buffer.writeShortAlt(target.itemId * 1243874365, -12033669);
            packet.buffer.writeIntLE(target.childIndex * -2140649577, 1896080363);
            client.packetWriter.enqueue(packet, -2127705996);
        }
    }

    @Override
    public void onAnimate(int first, int second) {
        ClanMemberInfo.refreshClanChannel(first, second, -1542551654);
    }

    @Override
    public void onBankUpdate(Widget2 widget) {
        // Same focus rule as onProjectile: null clears focus, a widget with an editable text
        // editor takes focus, and anything else is left alone.
        if(widget == null) {
            client.focusTracker.clear(-869234753);
        } else {
            TextEditor editor = Widget2.getTextEditor(widget, -1263362483);
            if(null != editor && editor.isEditableD(644734377)) {
                client.focusTracker.focus(widget, 114546440);
                editor.setActive(true, -1273813683);
            }
        }
    }

    @Override
    public void onPanelClose(FlagHolder entry) {
        Dispatcher.dispatch(entry, 1257318986);
    }

    @Override
    public void onExamine(Widget2 widget) {
        // Same focus rule again. Only the trailing int literals differ from onBankUpdate.
        if(widget == null) {
            client.focusTracker.clear(-1440486595);
        } else {
            TextEditor editor = Widget2.getTextEditor(widget, -1754659732);
            if(null != editor && editor.isEditableD(-1149466142)) {
                client.focusTracker.focus(widget, 114546440);
                editor.setActive(true, -1955899730);
            }
        }
    }

    /**
     * Always returns 2; none of the arguments is read.
     */
    static int fixedTwo(int value, DefinitionCache cache, boolean flag, short guard) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.bl(" + ')');
        }
    }

    @Override
    public void onResume() {
        ObjectDefinition.captureSelectedItem((byte)0);
    }

    /**
     * Reads follow the packet's byte order. First comes a flag byte, where exactly 1 means true
     * and any other value false. Then come an unsigned short, an int, and whatever
     * client.pendingUpdate.read consumes. The values are applied only after all reads finish.
     */
    static final void applyPacketState(PacketBuffer2 buffer, byte guard) {
        // markPacketStart runs outside the try, and markPacketEnd runs only after applyValues
        // succeeds, so a failure in between leaves the end mark unset.
        client.markPacketStart(buffer);

        try {
            boolean flagSet;
            if(buffer.readUnsignedByte((byte)44) == 1) {
                // When the flag byte is 1, a guard of 0 or less throws IllegalStateException,
                // which the catch wraps.
                if(guard <= 0) {
                    throw new IllegalStateException();
                }

                flagSet = true;
            } else {
                flagSet = false;
            }

            int firstValue = buffer.readUnsignedShort(1642511750);
            int secondValue = buffer.readInt((byte) 127);
            // pendingUpdate reads after the two plain values, so its data must follow the int in
            // the packet.
            client.pendingUpdate.read(buffer, -2056717436);
            StatConstants.applyValues(client.pendingUpdate, firstValue, secondValue, flagSet, 1941711085);
            client.markPacketEnd(buffer);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dk.dd(" + ')');
        }
    }
}
