/*
 * Parses a byte array into a table of keyed integer lists: a count, then one key per entry, then
 * one length per entry, then each entry's values, with an optional trailing block handed to
 * SlotArray when bytes remain. The table's count is stored scaled, so every accessor multiplies it
 * back before use. Alongside sit static helpers: an operand reader driven by two bits of a type
 * byte, a picking-state reset, a tile-cache clear, an actor visibility test, an element swap
 * across int, long and object arrays, a menu-entry draw step and a login-status setter. Many
 * methods rethrow a RuntimeException through ErrorHelper.wrapException with a fixed tag string.
 */
package unnamed;

public class IntTableData extends LinkedNode2 {

    SlotArray extraData;
    public static final int FLAG_SEVEN = 7;
    public static final int FLAG_FIVE = 5;
    public static final int FLAG_THREE = 3;
    /**
     * Stored scaled: the constructor multiplies the read byte by 1155553037, and every read in
     * this class multiplies by -1233104955 to get the count back, so any new write or read must
     * use the same pair of constants.
     */
    int entryCount;
    public static final int FLAG_ONE = 1;
    /**
     * entryTables[i] holds the values of entry i and entryKeys[i] its key; both arrays have one
     * slot per entry.
     */
    int[][] entryTables;
    int[] entryKeys;
    static final int DEFAULT_LEVEL = 67;

    /**
     * The layout is read strictly in order (count, all keys, all lengths, then all values grouped
     * by entry), so the three loops cannot be merged into one pass. For example, bytes 2, 10, 11,
     * 1, 2, 7, 8, 9 give keys [10, 11] and tables [[7], [8, 9]]. Every field is read with
     * readUByte, so each key, length and value lies in 0 to 255.
     */
    public IntTableData(int unused, byte[] data) {
        ByteBuffer buffer = new ByteBuffer(data);
        entryCount = buffer.readUByte((byte) -28) * 1155553037;
        entryKeys = new int[-1233104955 * entryCount];
        entryTables = new int[entryCount * -1233104955][];
        int i;
        for (i = 0; i < entryCount * -1233104955; ++i) {
            entryKeys[i] = buffer.readUByte((byte) -87);
        }

        for (i = 0; i < entryCount * -1233104955; ++i) {
            entryTables[i] = new int[buffer.readUByte((byte) -20)];
        }

        for (i = 0; i < entryCount * -1233104955; ++i) {
            for (int j = 0; j < entryTables[i].length; ++j) {
                entryTables[i][j] = buffer.readUByte((byte) -63);
            }
        }

        // The read position is also stored scaled and is recovered by multiplying by -661977895.
        // The extra block is optional and is parsed only when bytes are left after the values; a
        // leading unsigned short of zero leaves extraData null.
        if (buffer.offset * -661977895 < buffer.data.length) {
            int extraCount = buffer.readUShort(1046303609);
            if (extraCount > 0) {
                // SlotArray receives the buffer positioned just after the last value, together
                // with extraCount.
                extraData = new SlotArray(buffer, extraCount);
            }
        }

    }

    /**
     * Returns holder.index multiplied by 1596122377.
     */
    public static int readEntryIndex(FlagHolder holder) {
        if (null == holder) {
            holder.validate();
        }
        return holder.index * 1596122377;
    }

    public int getEntryCapacity() {
        return entryCount * -1233104955;
    }

    /**
     * Turns off PickingUtil's enabled flag and zeroes its cacheSize; the int argument is not read.
     */
    public static final void resetState(int dummy) {
        try {
            PickingUtil.enabled = false;
            PickingUtil.cacheSize = 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.as(" + ')');
        }
    }

    /**
     * Empties the shared WorldMapRegionView.tileCache.
     */
    public static void flushCaches(LogSink dummy) {
        if (dummy == null) {
            dummy.flush();
        }

        WorldMapRegionView.tileCache.clear();
    }

    /**
     * Three cases decide. If the scaled client.modeFlags is zero, nothing is shown. For an actor
     * other than the local player, a set PathTween flag shows it; otherwise it is shown if the
     * ObjectKind flag is set and the actor is active, or if the ClientSortComparator flag is set
     * and the actor is a friends-chat member. For the local player, bit 8 of modeFlags decides. On
     * most paths check must equal 1559296918, or IllegalStateException is thrown.
     */
    static boolean shouldDisplayEntry(Actor entity, int check) {
        try {
            if (959732103 * client.modeFlags == 0) {
                if (check != 1559296918) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (entity.id * -1857618981 != 750844961 * client.localPlayerIndex) {
                if (PathTween.isFlagSet(-1680198786)) {
                    return true;
                }
                if (check != 1559296918) {
                    throw new IllegalStateException();
                }
                return ObjectKind.isFlagSet(-397759089) && entity.isActiveFor((byte) 0) || ClientSortComparator.isFlagSet((byte) 58) && Actor.isFriendsChatMember(entity, (byte) 68);
            } else {
                // Example: decoded modeFlags of 12 gives 12 & 8 = 8, so the local player is
                // visible; a value of 4 gives 0, so it is hidden.
                boolean visible = (959732103 * client.modeFlags & 8) != 0;
                if (visible && check != 1559296918) {
                    throw new IllegalStateException();
                }
                return visible;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.dh(" + ')');
        }
    }

    /**
     * Both indices must lie in 0 to getSize() minus one, or a plain RuntimeException is thrown and
     * then wrapped. When indexA is non-negative, check must be below -1062357850. Equal indices
     * leave the array untouched. The array's kind picks the backing store, and any kind other than
     * INT or LONG is swapped as object data.
     */
    public static void swapElements(IntLongObjArray array, int indexA, int indexB, int check) {
        try {
            StateValidator.checkState(array, null, true, (byte) 0);
            if (indexA >= 0 && check >= -1062357850) {
                throw new IllegalStateException();
            }
            if (indexA < 0 || indexB < 0 || indexA >= array.getSize(-287139299) || indexB >= array.getSize(-1044550822)) {
                throw new RuntimeException();
            }
            if (indexA != indexB) {
                if (array.kind == ArrayKind.INT) {
                    int[] data = array.getIntDataChecked(-1443153013);
                    int temp = data[indexA];
                    data[indexA] = data[indexB];
                    data[indexB] = temp;
                } else if (array.kind == ArrayKind.LONG) {
                    long[] data = IntLongObjArray.getLongDataStatic(array, 1919853438);
                    long temp = data[indexA];
                    data[indexA] = data[indexB];
                    data[indexB] = temp;
                } else {
                    Object[] data = array.getObjData((short) 29115);
                    Object temp = data[indexA];
                    data[indexA] = data[indexB];
                    data[indexB] = temp;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.af(" + ')');
        }
    }

    /**
     * Returns the same count as getEntryCount, reached through a static helper.
     */
    public static int getEntryCountOf(IntTableData definition, int dummy) {
        if (definition == null) {
            return definition.getEntryCountAt(dummy);
        } else {
            try {
                return definition.entryCount * -1233104955;
            } catch (RuntimeException e) {
                throw ErrorHelper.wrapException(e, "ea.ak(" + ')');
            }
        }
    }

    public int getEntryCount() {
        return entryCount * -1233104955;
    }

    /**
     * A negative playerIndex returns without drawing. Otherwise the method finds the CurveHelper
     * in client.worldViews that matches the index and then the actor inside it. Only when an actor
     * is found does Menu.drawEntry receive that hit, the actor, the player-manager index and the
     * box given by x, y, width, height and color. dummy must be above -1549125592 on both paths.
     */
    static void drawWidgetEntry(int playerIndex, int x, int y, int width, int height, int color, int dummy) {
        try {
            if (playerIndex < 0) {
                if (dummy <= -1549125592) {
                    throw new IllegalStateException();
                }
                return;
            }

            CurveHelper hit = Tier2.findMatching(playerIndex, client.worldViews, 2034652481);
            Actor entity = CurveHelper.findActor(hit, playerIndex, 934347173);
            if (null != entity) {
                if (dummy <= -1549125592) {
                    throw new IllegalStateException();
                }
                Menu.drawEntry(
                        hit, entity,
                        PlayerManager.findPlayerIndex(client.playerManager, playerIndex, 1464483175),
                        x, y, width, height,
                        color, (byte) 23
                );
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.ah(" + ')');
        }
    }

    public int getEntryCountAt(int check) {
        try {
            return entryCount * -1233104955;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.ak(" + ')');
        }
    }

    /**
     * The result is null when the trailing block was absent or its count was zero.
     */
    public SlotArray getExtra(byte check) {
        try {
            return extraData;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.ag(" + ')');
        }
    }

    // Two bits of the type byte at the given shift pick the operand width
    public static int readOperandByBits(ByteBuffer buffer, byte bits, int shift, byte dummy) {
        try {
            // Mode 3 calls readInt, 2 calls readSignedShort and 1 calls readByteRaw; mode 0
            // consumes nothing and yields 0. The & 3 masks off sign bits, so negative type bytes
            // still give 0 to 3. For example, bits 48 with shift 4 gives 48 >> 4 = 3, so an int is
            // read. dummy must exceed 14 whenever something is read.
            int mode = bits >> shift & 3;
            if (3 == mode) {
                if (dummy <= 14) {
                    throw new IllegalStateException();
                }
                return buffer.readInt((byte) -6);
            } else if (2 == mode) {
                if (dummy <= 14) {
                    throw new IllegalStateException();
                }
                return buffer.readSignedShort(1156269875);
            } else if (1 == mode) {
                if (dummy <= 14) {
                    throw new IllegalStateException();
                }
                return buffer.readByteRaw(141001800);
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.ag(" + ')');
        }
    }

    /**
     * Stores the text unchanged and the session number multiplied by -1138510853 into LoginState's
     * static fields.
     */
    static void setSessionInfo(int session, String sessionInfo, int dummy) {
        try {
            LoginState.sessionInfo = sessionInfo;
            LoginState.loginStatus = session * -1138510853;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.bm(" + ')');
        }
    }

    /**
     * Returns extraData directly, with the same null cases as getExtra.
     */
    public static SlotArray getExtraOf(IntTableData definition, byte check) {
        if (definition == null) {
            definition.getExtra(check);
        }

        try {
            return definition.extraData;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ea.ag(" + ')');
        }
    }
}
