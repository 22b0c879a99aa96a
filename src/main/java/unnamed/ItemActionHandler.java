/*
 * Turns listener events on a Widget2 into queued script entries, and holds static helpers for
 * actor animation sequences, pending layouts and chat-related script opcodes. Each StateListener
 * callback reads the widget's target. Only when its value is set does the callback build an entry
 * with Handle2.create over Vector3.wrapView and add it to client.scriptEventQueue.
 * setActorSequence changes an actor's animation state in place, and flushPendingRequest consumes
 * ScriptStack.pendingLayout before revalidating the client. executeScriptOp pops arguments from
 * and pushes results onto ScriptStack's int and object stacks, whose sizes are kept in
 * StackPointer.intStackSize and Counter.objectStackSize, and some opcodes also send packets
 * through client.packetWriter.
 */
package unnamed;

final class ItemActionHandler implements StateListener {

    public static final int SLOT_ONE_CODE = 49;
    static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
    static final int BUTTON_COUNT = 5;
    static Area linkArea;
    /**
     * The widget whose target every callback reads. It is set once by the constructor and, being
     * final, is never reassigned.
     */
    final Widget2 item;
    public static final int SLOT_TWO_CODE = 2;

    ItemActionHandler(Widget2 builder) {
        item = builder;
    }

    @Override
    public void open() {
        // A null target value means nothing is queued. reset, update, close and setSlot repeat
        // this same guard and the same build-and-queue step, differing only in their literal
        // arguments.
        if (item.getTarget((byte) -32).value != null) {
            // The target is fetched again here instead of reusing the guarded read, so the value
            // handed to setArgsAlt is whatever getTarget returns on this second call.
            FlagHolder entry = Handle2.create(Vector3.wrapView(item, -1192019641).setArgsAlt(item.getTarget((byte) -73).value, 1953159966), -1435729531);
            // The entry is only added to the shared client.scriptEventQueue; this callback runs
            // nothing itself.
            client.scriptEventQueue.add(entry, -451393056);
        }
    }

    @Override
    public void reset() {
        // Same null guard as open, so resetting a widget with no target value is a no-op.
        if (item.getTarget((byte) -41).value != null) {
            FlagHolder entry = Handle2.create(Vector3.wrapView(item, -1192019641).setArgsAlt(item.getTarget((byte) -110).value, 1480078561), 1460875404);
            client.scriptEventQueue.add(entry, -451393056);
        }
    }

    @Override
    public void update() {
        // An update with no target value queues nothing, as in the other callbacks.
        if (item.getTarget((byte) -18).value != null) {
            FlagHolder entry = Handle2.create(Vector3.wrapView(item, -1192019641).setArgsAlt(item.getTarget((byte) 6).value, 2045155374), -463573427);
            client.scriptEventQueue.add(entry, -451393056);
        }
    }

    @Override
    public void close() {
        // Closing follows the same guard-then-queue path as the other callbacks.
        if (item.getTarget((byte) -105).value != null) {
            FlagHolder entry = Handle2.create(Vector3.wrapView(item, -1192019641).setArgsAlt(item.getTarget((byte) -47).value, 1401490844), 479971869);
            client.scriptEventQueue.add(entry, -451393056);
        }
    }

    @Override
    public void setSlot(int check) {
        // Any RuntimeException in this block, including the one raised for the rejected check
        // value, leaves through ErrorHelper.wrapException with a fixed tag.
        try {
            if (item.getTarget((byte) -74).value != null) {
                // Apart from this one value, which throws, the check number has no effect on the
                // entry that is queued.
                if (check == -1257681351) {
                    throw new IllegalStateException();
                }

                FlagHolder entry = Handle2.create(Vector3.wrapView(item, -1192019641).setArgsAlt(item.getTarget((byte) -108).value, 1907818634), -973516412);
                client.scriptEventQueue.add(entry, -451393056);
            }

        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "cg.ak(" + ')');
        }
    }

    /**
     * Starts, restarts or keeps an actor's animation sequence. A null actor is ignored, and any
     * check other than the one checked below must be passed for the normal path to run.
     */
    static void setActorSequence(Actor actor, int sequenceId, int delay, int check) {
        try {
            // Both branches return for a null actor, so the check value makes no difference on
            // this path.
            if (actor == null) {
                if (check == 1468977391) {
                    return;
                }
                return;
            }
            // The definition of the actor's present animation is read before anything changes.
            // Both the same-id branch and the rank comparison below rely on this earlier value.
            AnimationDef currentSequence = AnimationController.getSequenceOf(actor.animation, -1444819123);
            // Asking for the id that is already set: for -1 this falls through to the general path
            // below; for any other id the current sequence's restart mode decides, and the method
            // returns without calling setSequence.
            if (sequenceId == AnimationController.getAnimIdOf(actor.animation, (byte) -104)) {
                if (check == 1468977391) {
                    throw new IllegalStateException();
                }

                if (sequenceId != -1) {
                    if (check == 1468977391) {
                        throw new IllegalStateException();
                    }

                    // Operation 1 resets frame and timer and applies the new delay. Operation 2
                    // only calls AnimationController.resetFrameTimerOf and leaves actionDelay as
                    // it was. Any other value leaves the animation untouched.
                    int operation = currentSequence.restartMode * -1553941237;
                    if (1 == operation) {
                        if (check == 1468977391) {
                            return;
                        }

                        actor.animation.resetFrameAndTimer(461909079);
                        actor.actionDelay = delay * 234859663;
                    }

                    if (2 == operation) {
                        if (check == 1468977391) {
                            throw new IllegalStateException();
                        }

                        AnimationController.resetFrameTimerOf(actor.animation, 1755011114);
                    }

                    // Whatever the restart mode, a repeated id other than -1 stops here and is
                    // never reinstalled.
                    return;
                }
            }

            // Only a differing id or -1 gets here; -1 skips the rank comparison and goes straight
            // to setSequence.
            if (-1 != sequenceId) {
                if (check == 1468977391) {
                    return;
                }

                // The rank test runs only while the actor already has a sequence; with none, any
                // new id is accepted.
                if (AnimationController.hasSequenceOf(actor.animation, 943184831)) {
                    if (check == 1468977391) {
                        throw new IllegalStateException();
                    }

                    // a running sequence is only replaced by one of at least equal rank
                    if (FrameGroup.loadAnimation(sequenceId, -559725463).rotationOffset * -1232992871 < -1232992871 * currentSequence.rotationOffset) {
                        return;
                    }

                    if (check == 1468977391) {
                        throw new IllegalStateException();
                    }
                }
            }

            // Installing a sequence always resets frame and timer, stores the scaled delay, and
            // copies the actor's current pathLength into animationPathLength, in that order.
            AnimationController.setSequence(actor.animation, sequenceId, -2126378263);
            actor.animation.resetFrameAndTimer(461909079);
            actor.actionDelay = 234859663 * delay;
            actor.animationPathLength = 261216131 * actor.pathLength;
        } catch (RuntimeException ex) {
            // Failures, including the check-driven IllegalStateExceptions above, are rethrown
            // through ErrorHelper with this method's tag.
            throw ErrorHelper.wrapException(ex, "cg.cv(" + ')');
        }
    }

    static void flushPendingRequest(int firstArg, int secondArg, short dummy) {
        try {
            // The pending layout is read once, and each stored field is multiplied by its own
            // constant before going to Settings.applyLayout together with the two caller
            // arguments.
            ComponentLayout state = ScriptStack.pendingLayout;
            if (state != null) {
                // A pending layout requires dummy to be 128. Any other value throws before
                // applying and before pendingLayout is cleared, so the layout stays pending.
                if (dummy != 128) {
                    throw new IllegalStateException();
                }

                Settings.applyLayout(state.layer * -575917973, state.priority * -1787189149, state.index * -1750158063, state.width * -134942643,
                        state.height * -1762936453, state.count * -505838743, state.title, state.label, firstArg, secondArg, 1845798278);
            }

            // This is cleared whether or not a layout was pending, so each pending layout is
            // applied at most once, and revalidate runs on every call that gets this far.
            ScriptStack.pendingLayout = null;
            client.revalidate(-1);
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "cg.fd(" + ')');
        }
    }

    /**
     * Runs a chat-related script opcode; returns 2 when the opcode is not handled here.
     */
    static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, int check) {
        try {
            // Each handled opcode returns 1 once the stacks are adjusted. Every int index
            // multiplies the stored size by -776631127 and every object index multiplies by
            // -836183525, so new code must use the same paired constants as its neighbours or the
            // pointers drift. Opcodes 5000, 5003, 5009, 5019, 5021, 5022, 5023 and 5031 run
            // without first testing check. The rest throw at once unless check is below -999999.
            if (opcode == 5000) {
                // Push pattern used throughout: adjust the size with 1684678759, then write at the
                // scaled size minus one. Here the chat mode is pushed.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.chatMode * 1537615141;
                return 1;
            } else if (5001 == opcode) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // Three ints are popped with one adjustment and read at offsets 0, 1 and 2 as chat
                // mode, sprite mode id and trade mode.
                StackPointer.intStackSize -= -759068981;
                client.chatMode = -1983418707 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                // An id that findModeById does not resolve falls back to SpriteMode.SMALL, so
                // Clock.sharedState is non-null afterwards and the id write below cannot meet
                // null.
                Clock.sharedState = ColourPalette.findModeById(ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize], (byte) 69);
                if (null == Clock.sharedState) {
                    Clock.sharedState = SpriteMode.SMALL;
                }

                client.tradeMode = ScriptStack.intStack[2 + StackPointer.intStackSize * -776631127] * -1053039527;
                // The packet sends the three modes as single bytes, in the order they were popped.
                // Each byte is re-read from the stored fields, so after a fallback the id of SMALL
                // is sent.
                Packet packet = Packet.createBuffer(Opcode.TYPE_47, client.packetWriter.channel, (byte) -124);
                packet.buffer.writeByte(1537615141 * client.chatMode, -671458085);
                packet.buffer.writeByte(Clock.sharedState.id * -967501787, 45727244);
                packet.buffer.writeByte(499983337 * client.tradeMode, 1715948332);
                client.packetWriter.enqueue(packet, -2136972928);
                return 1;
            } else if (opcode == 5002) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // One string and two ints are popped. The leading byte is the size from
                // stringLengthPlusOne plus 2 for the two bytes that follow the string.
                String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                StackPointer.intStackSize -= 925609778;
                int firstValue = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int secondValue = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
                Packet packet = Packet.createBuffer(Opcode.TYPE_101, client.packetWriter.channel, (byte) -54);
                packet.buffer.writeByte(StringSizer.stringLengthPlusOne(text, (byte) -55) + 2, 1663874922);
                ByteBuffer.writeCStringStatic(packet.buffer, text, 892643611);
                // firstValue is sent less one, so a script value of 1 goes out as 0; secondValue
                // is sent as is.
                packet.buffer.writeByte(firstValue - 1, 910492906);
                packet.buffer.writeByte(secondValue, -844612309);
                client.packetWriter.enqueue(packet, -2032595762);
                return 1;
            } else if (opcode == 5003) {
                StackPointer.intStackSize -= 925609778;
                // The two popped ints pick the message through WidgetCache.getComponent. Both
                // branches below push six values, so the script sees the same stack shape either
                // way.
                ChatMessage chatMessage = WidgetCache.getComponent(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1]);
                if (null != chatMessage) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }

                    // Push order is message id, cycle, name, prefix, text, status, and the script reads
                    // the results in that order.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1492045231 * chatMessage.messageId;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1262276963 * chatMessage.cycle;
                    // The object slot is claimed before the null test, so a missing name becomes
                    // an empty string rather than a skipped slot. Prefix and text follow the same
                    // rule.
                    int nameIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String name;
                    if (chatMessage.name != null) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        name = chatMessage.name;
                    } else {
                        name = "";
                    }
                    ScriptStack.objectStack[nameIndex] = name;
                    int prefixIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String prefix;
                    if (null != chatMessage.sender) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        prefix = chatMessage.sender;
                    } else {
                        prefix = "";
                    }
                    ScriptStack.objectStack[prefixIndex] = prefix;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = chatMessage.value != null ? chatMessage.value : "";
                    int statusIndex = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int status;
                    // Friend is checked first, so a sender who is both friend and ignored gets
                    // 1. Ignored alone gets 2, and anyone else gets 0.
                    if (ChatMessage.isFriendStatic(chatMessage, (byte) -49)) {
                        status = 1;
                    } else if (chatMessage.isIgnoredShort((short) -30329)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 2;
                    } else {
                        status = 0;
                    }
                    ScriptStack.intStack[statusIndex] = status;
                } else {
                    // Not found: -1 in place of the id, then placeholders of the same count and
                    // kind as the found branch.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }

                return 1;
            } else if (5004 == opcode) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // Looked up by a single int (the message id). Unlike 5003, this pushes the message
                // type first instead of its id, and the shape of what follows is the same.
                ChatMessage chatMessage = WidgetCache.getWidget(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
                if (null != chatMessage) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }

                    // Found branch, pushed in the same order as 5003: type, cycle, name, prefix,
                    // text, status.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = chatMessage.type * -1377519445;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = chatMessage.cycle * 1262276963;
                    int nameIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String name;
                    if (chatMessage.name != null) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        name = chatMessage.name;
                    } else {
                        name = "";
                    }
                    ScriptStack.objectStack[nameIndex] = name;
                    int prefixIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String prefix;
                    if (null != chatMessage.sender) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        prefix = chatMessage.sender;
                    } else {
                        prefix = "";
                    }
                    ScriptStack.objectStack[prefixIndex] = prefix;
                    int textIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String text;
                    if (chatMessage.value != null) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        text = chatMessage.value;
                    } else {
                        text = "";
                    }
                    ScriptStack.objectStack[textIndex] = text;
                    int statusIndex = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int status;
                    if (ChatMessage.isFriendStatic(chatMessage, (byte) -109)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 1;
                    } else if (chatMessage.isIgnoredShort((short) -21131)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 2;
                    } else {
                        status = 0;
                    }
                    ScriptStack.intStack[statusIndex] = status;
                } else {
                    // The placeholders match 5003's, with -1 in the place of the type.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }

                return 1;
            } else if (opcode == 5005) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // -1 is pushed while no sprite mode is set. After any 5001 that completes, this
                // branch is not taken, because 5001 never leaves the state null.
                if (null == Clock.sharedState) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Clock.sharedState.id * -967501787;
                }

                return 1;
            } else if (opcode == 5008) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                // One int and one string are popped, and LongSerializer.encodeKeyedPath builds the
                // whole packet, with -1 in the argument that 5010 fills from its second int.
                Packet packet = LongSerializer.encodeKeyedPath(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], text, LocationDef.collationStrength, -1, -2146381777);
                client.packetWriter.enqueue(packet, -2048663093);
                return 1;
            } else if (opcode == 5009) {
                // Two strings are popped with one adjustment: the name at offset 0 and the message
                // at offset 1.
                Counter.objectStackSize -= -423043034;
                String name = (String) ScriptStack.objectStack[Counter.objectStackSize * -836183525];
                String message = (String) ScriptStack.objectStack[1 + -836183525 * Counter.objectStackSize];
                Packet packet = Packet.createBuffer(Opcode.TYPE_30, client.packetWriter.channel, (byte) -128);
                ByteBuffer.writeShortStatic(packet.buffer, 0, 1166537196);
                // start is taken after the zero placeholder short, so the length patched in below
                // counts only the name and message bytes, not the placeholder itself.
                int start = packet.buffer.offset * -661977895;
                ByteBuffer.writeCStringStatic(packet.buffer, name, -1220077098);
                TextEncoder.writeCp1252(packet.buffer, message, 1058812116);
                // patch the length placeholder written above
                packet.buffer.writeShortAt(-661977895 * packet.buffer.offset - start, -1389402072);
                client.packetWriter.enqueue(packet, -2023820601);
                return 1;
            } else if (5010 == opcode) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                // The same pops as 5002, but here both ints and the string go to encodeKeyedPath,
                // and the second int fills the slot where 5008 passes -1.
                StackPointer.intStackSize -= 925609778;
                int firstValue = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int secondValue = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
                Packet packet = LongSerializer.encodeKeyedPath(firstValue, text, LocationDef.collationStrength, secondValue, -2124184279);
                client.packetWriter.enqueue(packet, -2075942974);
                return 1;
            } else if (opcode == 5015) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // The local player's display name is pushed, or an empty string when
                // getDisplayName returns null.
                DisplayName displayName = PlayerState.current.getDisplayName((byte) -117);
                String name;
                if (displayName != null) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }
                    name = displayName.getName(-192767525);
                } else {
                    name = "";
                }
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = name;
                return 1;
            } else if (opcode == 5016) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // Pushes the trade mode using the same multiplier that 5001 used when sending it.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.tradeMode * 499983337;
                return 1;
            } else if (5017 == opcode) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // One int is popped and one result pushed in its place, so the int stack ends at
                // its starting size; 5018 and 5019 follow this pattern with other lookups.
                int value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = WidgetCache.getVarValue(value);
                return 1;
            } else if (opcode == 5018) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                int value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = FriendsChat.getRankIndex(value, (byte) 12);
                return 1;
            } else if (5019 == opcode) {
                int value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = VarConfigHandler.resolveSlot(value, 1426554213);
                return 1;
            } else if (opcode == 5020) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // The popped string is handed to Location.submit, and nothing is pushed back.
                Location.submit((String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], (byte) 26);
                return 1;
            } else if (opcode == 5021) {
                // The filter is stored lower-cased and trimmed, so a script value of " Foo " is
                // kept, and later returned by 5022, as "foo".
                client.filterText = ((String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525]).toLowerCase().trim();
                return 1;
            } else if (5022 == opcode) {
                // Pushes the stored filter as it stands, with no further change.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = client.filterText;
                return 1;
            } else if (5023 == opcode) {
                String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
                // The popped string goes to standard output, and nothing is pushed.
                System.out.println(text);
                return 1;
            } else if (5030 == opcode) {
                if (check >= -999999) {
                    throw new IllegalStateException();
                }

                // The same two-int lookup as 5003, but each branch pushes eight values: 5003's
                // six, then an empty string and a 0.
                StackPointer.intStackSize -= 925609778;
                ChatMessage chatMessage = WidgetCache.getComponent(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
                if (chatMessage != null) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1492045231 * chatMessage.messageId;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1262276963 * chatMessage.cycle;
                    int nameIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String name;
                    if (null != chatMessage.name) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        name = chatMessage.name;
                    } else {
                        name = "";
                    }
                    ScriptStack.objectStack[nameIndex] = name;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = chatMessage.sender != null ? chatMessage.sender : "";
                    int textIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String text;
                    if (null != chatMessage.value) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        text = chatMessage.value;
                    } else {
                        text = "";
                    }
                    ScriptStack.objectStack[textIndex] = text;
                    int statusIndex = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int status;
                    if (ChatMessage.isFriendStatic(chatMessage, (byte) -25)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 1;
                    } else if (chatMessage.isIgnoredShort((short) -10703)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 2;
                    } else {
                        status = 0;
                    }
                    ScriptStack.intStack[statusIndex] = status;
                    // These two trailing pushes are constant whether or not the message was found,
                    // so scripts reading them always get an empty string and 0.
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                } else {
                    // Not found: -1 in place of the id, then placeholders matching all eight
                    // found values.
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }

                return 1;
            } else if (5031 == opcode) {
                // Like 5004, looked up by one int with the type first, plus the same trailing string
                // and int as 5030.
                ChatMessage chatMessage = WidgetCache.getWidget(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
                if (chatMessage != null) {
                    if (check >= -999999) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1377519445 * chatMessage.type;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1262276963 * chatMessage.cycle;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = null != chatMessage.name ? chatMessage.name : "";
                    int prefixIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String prefix;
                    if (null != chatMessage.sender) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        prefix = chatMessage.sender;
                    } else {
                        prefix = "";
                    }
                    ScriptStack.objectStack[prefixIndex] = prefix;
                    int textIndex = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
                    String text;
                    if (null != chatMessage.value) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        text = chatMessage.value;
                    } else {
                        text = "";
                    }
                    ScriptStack.objectStack[textIndex] = text;
                    int statusIndex = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
                    int status;
                    if (ChatMessage.isFriendStatic(chatMessage, (byte) -94)) {
                        if (check >= -999999) {
                            throw new IllegalStateException();
                        }
                        status = 1;
                    } else {
                        // The ignored check here is made without a check test, unlike the friend
                        // branch just above.
                        status = chatMessage.isIgnoredShort((short) -17549) ? 2 : 0;
                    }
                    ScriptStack.intStack[statusIndex] = status;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }

                return 1;
            } else {
                // Returning 2 reports that this handler did not consume the opcode, and no stack
                // has been touched at this point.
                return 2;
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException from any opcode, including stack index errors, is rethrown
            // through ErrorHelper with this method's tag.
            throw ErrorHelper.wrapException(ex, "cg.bi(" + ')');
        }
    }
}
