/*
 * Reads a string label followed by an int from a ByteBuffer and, on apply, sets the settings' name
 * to that label. The int is read only to move the buffer past it. The class also holds static
 * helpers: a bounded matrix pool, a sentence-case converter driven by three states, and a
 * menu-option filter. The filter combines the slot's state flags, camera mode and render mode with
 * the option group of an opcode.
 */
package unnamed;

public class StringVarHandler extends CodecBase {
    final ClanSyncState outer;
    String label;

    static CacheResource archive;
    static short[] shortBuffer;

    @Override
    void readState(ByteBuffer buffer) {
        label = ByteBuffer.readCStringStatic2(buffer, 576915572);
        // The int after the label is read and dropped so the buffer position ends after this
        // record; without it the next read would start inside that int.
        buffer.readInt((byte) -110);
    }

    @Override
    void readVersioned(ByteBuffer buffer, int check) {
        try {
            // The check argument is not consulted; the layout is the same string-then-int as in
            // readState.
            label = ByteBuffer.readCStringStatic2(buffer, 1785153444);
            buffer.readInt((byte) -36);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "in.ak(" + ')');
        }
    }

    public static void recycleToPool(Matrix matrix) {
        if (matrix == null) {
            matrix.getEulerAngles3();
        }
        // Locking on the shared POOL array keeps two callers from claiming the same index. When
        // the scaled size has reached the scaled limit, the matrix is not stored. Otherwise the
        // size is stepped up and the matrix goes into the new last index, size minus one.
        synchronized (Matrix.POOL) {
            if (1959073854 * Matrix.poolSize < 1142885095 * Matrix.poolLimit) {
                Matrix.POOL[(Matrix.poolSize += 788485024) * 848250219 - 1] = matrix;
            }
        }
    }

    @Override
    void copyTo(ClanChatSettings settings, int check) {
        try {
            // The check argument is not used; this behaves the same as applyState, applyTo and
            // copyFields.
            settings.name = label;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "in.ag(" + ')');
        }
    }

    // state 2: start of sentence, 0: inside a word, 1: after a word
    public static String toSentenceCase(String text, int guard) {
        try {
            int length = text.length();
            char[] chars = new char[length];
            // Starting in state 2 means the first character always goes through normalizeChar.
            int state = 2;
            for (int index = 0; index < length; index++) {
                // Every branch of the loop throws unless guard is below -453197401, so callers
                // must pass such a value. An empty text skips the loop and returns an empty
                // string.
                if (guard >= -453197401) {
                    throw new IllegalStateException();
                }
                char charAt = text.charAt(index);
                // Inside a word, characters are forced to lower case. After a word, only
                // upper-case characters go to normalizeChar. At a sentence start, every character
                // does.
                if (0 == state) {
                    if (guard >= -453197401) {
                        throw new IllegalStateException();
                    }
                    charAt = Character.toLowerCase(charAt);
                } else if (state != 2) {
                    if (guard >= -453197401) {
                        throw new IllegalStateException();
                    }
                    if (Character.isUpperCase(charAt)) {
                        if (guard >= -453197401) {
                            throw new IllegalStateException();
                        }
                        charAt = GroundItem.normalizeChar(charAt, -1859572050);
                    }
                } else {
                    charAt = GroundItem.normalizeChar(charAt, -1859572050);
                }
                // A letter moves the state to 0, and '.', '?' and '!' move it to 2. A space keeps
                // state 2 if it is already there and otherwise moves to 1. Any other character
                // moves to 1.
                if (Character.isLetter(charAt)) {
                    if (guard >= -453197401) {
                        throw new IllegalStateException();
                    }
                    state = 0;
                } else if (charAt != '.') {
                    if (guard >= -453197401) {
                        throw new IllegalStateException();
                    }
                    if ('?' != charAt) {
                        if (guard >= -453197401) {
                            throw new IllegalStateException();
                        }
                        if (charAt != '!') {
                            // Keeping state 2 across spaces lets the first letter after "end. "
                            // still count as a sentence start. Example: "hi. THERE" lowercases 'i'
                            // and "HERE" and passes 'h' and 'T' to normalizeChar.
                            if (Character.isSpaceChar(charAt)) {
                                if (guard >= -453197401) {
                                    throw new IllegalStateException();
                                }
                                if (2 != state) {
                                    if (guard >= -453197401) {
                                        throw new IllegalStateException();
                                    }
                                    state = 1;
                                }
                            } else {
                                // Digits and other symbols end a word without starting a sentence,
                                // so an upper-case letter that follows goes to normalizeChar.
                                state = 1;
                            }
                        } else {
                            state = 2;
                        }
                    } else {
                        state = 2;
                    }
                } else {
                    state = 2;
                }
                chars[index] = charAt;
            }
            return new String(chars);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "in.an(" + ')');
        }
    }

    StringVarHandler(ClanSyncState owner) {
        super();
        outer = owner;
    }

    @Override
    void applyState(ClanChatSettings settings) {
        // All four apply variants assign the label to settings.name directly, with no check for
        // change.
        settings.name = label;
    }

    @Override
    void applyTo(ClanChatSettings settings) {
        settings.name = label;
    }

    @Override
    void copyFields(ClanChatSettings settings) {
        settings.name = label;
    }

    @Override
    void readLegacy(ByteBuffer buffer) {
        label = ByteBuffer.readCStringStatic2(buffer, 133030834);
        buffer.readInt((byte) -9);
    }

    // checks the slot's render mode and state flags against the option group of the opcode
    static boolean canUseMenuOption(int slot, int opcode, int guard) {
        try {
            // Opcodes of 2000 and above are folded onto the base range, so 2016 is checked as 16.
            // Every branch throws unless guard is below -186062631.
            if (opcode >= 2000) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                opcode -= 2000;
            }
            // stateFlags and camera are both looked up by slot. When camera is null, the
            // render-mode checks are skipped and nonNormal stays false.
            StateFlags stateFlags = client.worldViews.getSbOrDefault(slot, (byte) -109);
            Camera camera = (Camera) WorldViewManager.getMainViewOf(client.worldViews, -225377813).entities.get(slot);
            boolean slotIsZero;
            if (0 == slot) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                slotIsZero = true;
            } else {
                slotIsZero = false;
            }
            // The client's entity index is scaled before it is compared with slot.
            boolean isCurrentSlot = client.entityIndex * 848761555 == slot;
            boolean nonNormal = false;
            if (null != camera) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                boolean nonNormalCheck;
                // nonNormal is true for any camera mode other than ModeType.ZERO, and it is passed
                // to each StateFlags test below.
                if (camera.getMode(-743791201) != ModeType.ZERO) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    nonNormalCheck = true;
                } else {
                    nonNormalCheck = false;
                }
                nonNormal = nonNormalCheck;
                // The render-mode checks apply only to slots other than the client's own entity.
                if (!isCurrentSlot) {
                    RenderMode2 renderMode = camera.renderMode;
                    int menuMode;
                    // Opcodes 1002, 1003, 1004 and 1013 set menuMode to 1, which requires
                    // renderMode.visible.
                    if (1002 != opcode) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        if (opcode != 1003) {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            if (opcode != 1004) {
                                if (guard >= -186062631) {
                                    throw new IllegalStateException();
                                }
                                if (opcode != 1013) {
                                    menuMode = 0;
                                } else {
                                    if (guard >= -186062631) {
                                        throw new IllegalStateException();
                                    }
                                    menuMode = 1;
                                }
                            } else {
                                menuMode = 1;
                            }
                        } else {
                            menuMode = 1;
                        }
                    } else {
                        menuMode = 1;
                    }
                    if (menuMode != 0) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        if (!renderMode.visible) {
                            return false;
                        }
                    }
                    int allowed;
                    // allowed, then allowedCopy, then rangeFlag build up the groups that need a
                    // solid render mode: opcodes accepted by isValidType or isControlCode, 16 to
                    // 22, and 61 to 67. Example: opcode 64 is outside 16..22 but inside 61..67, so
                    // it returns false when renderMode.solid is false.
                    if (!FrameFormat.isValidType(opcode, -782808685)) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        if (!ArrayUtils2.isControlCode(opcode, 1413529722)) {
                            allowed = 0;
                        } else {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            allowed = 1;
                        }
                    } else {
                        allowed = 1;
                    }
                    int allowedCopy = allowed;
                    if (allowedCopy == 0) {
                        int innerA;
                        if (opcode != 16) {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            if (opcode != 17) {
                                if (guard >= -186062631) {
                                    throw new IllegalStateException();
                                }
                                if (opcode < 18 || opcode > 22) {
                                    innerA = 0;
                                } else {
                                    innerA = 1;
                                }
                            } else {
                                innerA = 1;
                            }
                        } else {
                            innerA = 1;
                        }
                        allowedCopy = innerA;
                    }
                    int rangeFlag = allowedCopy;
                    if (rangeFlag == 0) {
                        int innerC;
                        if (opcode >= 61) {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            if (opcode <= 67) {
                                if (guard >= -186062631) {
                                    throw new IllegalStateException();
                                }
                                innerC = 1;
                            } else {
                                innerC = 0;
                            }
                        } else {
                            innerC = 0;
                        }
                        rangeFlag = innerC;
                    }
                    // When an opcode that needs a solid render mode meets a render mode that is
                    // not solid, the option is refused before any StateFlags test runs.
                    if (rangeFlag != 0 && !renderMode.solid) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        return false;
                    }
                }
            }
            // From here on, each opcode group is checked by its own StateFlags test with the same
            // three booleans. The first failing test returns false, and true needs every test that
            // applies to pass.
            if (FrameFormat.isValidType(opcode, -866130666)) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (!stateFlags.testSecondaryMask(nonNormal, slotIsZero, isCurrentSlot, 605876979)) {
                    return false;
                }
            }
            int opcodeFlag;
            // Opcodes 16, 17 and 18 to 22 use testCompact.
            if (16 != opcode) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (17 != opcode) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    if (opcode >= 18) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        if (opcode <= 22) {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            opcodeFlag = 1;
                        } else {
                            opcodeFlag = 0;
                        }
                    } else {
                        opcodeFlag = 0;
                    }
                } else {
                    opcodeFlag = 1;
                }
            } else {
                opcodeFlag = 1;
            }
            if (opcodeFlag != 0 && !stateFlags.testCompact(nonNormal, slotIsZero, isCurrentSlot, (byte) 62)) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // isControlCode opcodes use testExpanded. An opcode may belong to several groups and
            // must then pass each of their tests.
            if (ArrayUtils2.isControlCode(opcode, 2093430839)) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (!stateFlags.testExpanded(nonNormal, slotIsZero, isCurrentSlot, (byte) 19)) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }
            int opcodeFlag2;
            // Opcodes 14, 15 and 44 to 51 use testCompactMask.
            if (opcode != 14) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (opcode != 15) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    if (opcode >= 44) {
                        if (guard >= -186062631) {
                            throw new IllegalStateException();
                        }
                        if (opcode <= 51) {
                            if (guard >= -186062631) {
                                throw new IllegalStateException();
                            }
                            opcodeFlag2 = 1;
                        } else {
                            opcodeFlag2 = 0;
                        }
                    } else {
                        opcodeFlag2 = 0;
                    }
                } else {
                    opcodeFlag2 = 1;
                }
            } else {
                opcodeFlag2 = 1;
            }
            if (opcodeFlag2 != 0) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (!stateFlags.testCompactMask(nonNormal, slotIsZero, isCurrentSlot, -254405456)) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }
            // The single opcodes 1002, 1004 and 1003 each get their own test: testExtended,
            // matchesFor and testTertiaryMask.
            if (1002 == opcode && !stateFlags.testExtended(nonNormal, slotIsZero, isCurrentSlot, -104585219)) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (opcode == 1004) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (!StateFlags.matchesFor(stateFlags, nonNormal, slotIsZero, isCurrentSlot, -1255103822)) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }
            if (1003 == opcode) {
                if (guard >= -186062631) {
                    throw new IllegalStateException();
                }
                if (!stateFlags.testTertiaryMask(nonNormal, slotIsZero, isCurrentSlot, -1766615947)) {
                    if (guard >= -186062631) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "in.fn(" + ')');
        }
    }

    @Override
    void readCompact(ByteBuffer buffer) {
        label = ByteBuffer.readCStringStatic2(buffer, 1356010913);
        // This is the same string-then-int layout as in readState and readLegacy.
        buffer.readInt((byte) -92);
    }
}
