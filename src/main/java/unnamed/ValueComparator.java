/*
 * Orders SortEntry objects by a long value scaled from their value field, returning 1, -1 or 0,
 * and exposes that ordering through Comparator.compare. Alongside it sit static helpers that share
 * no state with the comparator. One computes the axis-aligned bounding rectangle of a rotated box
 * and takes an Area from a shared pool. Another takes a Quaternion from its pool, and a third
 * dispatches a script opcode to the handler group for its numeric range. The equality methods all
 * fall back to Object.equals, so two comparators are equal only when they are the same object.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator implements Comparator
{
    final Deque deque;
    static final int DEFAULT_LIMIT = 2340;
    
    /**
     * Compares without a check argument, returning 1 when lhs's scaled value is larger, -1 when it
     * is smaller and 0 when they are equal. Both sides use the same scale, so the result depends
     * only on the two products as signed longs.
     */
    int compareSigned(final SortEntry lhs, final SortEntry rhs) {
        if (lhs.value * 8364213495947033741L > rhs.value * 8364213495947033741L) {
            return 1;
        }
        if (lhs.value * 8364213495947033741L < rhs.value * 8364213495947033741L) {
            return -1;
        }
        return 0;
    }
    
    /**
     * Builds a box around the position's angle and returns its enclosing axis-aligned rectangle.
     * The values from ClanMemberInfo.fixedToDouble and StructDef.getSinTable serve as the
     * coefficients c and s in pairs of the form (c*a - s*b, c*b + s*a).
     */
    public static Area obtainRotatedRect(final Position position, final TileTable table, final int check) {
        try {
            final int n2 = table.xScale * 451875459;
            final int n3 = -230169305 * table.yScale;
            final int n4 = -63795729 * table.zScale;
            final int n5 = 287960327 * table.baseScale;
            final int angle = Position.getAngleRaw(position, (byte)(-23));
            final int x = position.getX((byte)2);
            final int y = position.getZ(-1706001434);
            final double dx = ClanMemberInfo.fixedToDouble(angle, (byte)96);
            final double dy = StructDef.getSinTable(angle, 639592122);
            // This gives the box's centre: the position moved by the rotated pair built from the
            // scaled xScale and yScale.
            final int dx2 = (int)(dx * n2 - dy * n3);
            final int dy2 = (int)(dx * n3 + dy * n2);
            final int x2 = x + dx2;
            final int y2 = y + dy2;
            // These are two corner offsets built from the scaled zScale and baseScale. The four
            // corners below apply each offset with opposite signs, so the box is centred on (x2,
            // y2).
            final int dx3 = (int)(dx * n4 - dy * n5);
            final int dy3 = (int)(dx * n5 + dy * n4);
            final int dx4 = (int)(dx * n4 + dy * n5);
            final int dy4 = (int)(dx * n5 - dy * n4);
            final int xx1 = x2 - dx3;
            final int yy1 = y2 + dy3;
            final int xx2 = x2 + dx4;
            final int yy2 = y2 + dy4;
            final int xx3 = x2 + dx3;
            final int yy3 = y2 - dy3;
            final int xx4 = x2 - dx4;
            final int yy4 = y2 - dy4;
            // Bounds are inclusive, which is why width and height add 1. Example: with c = 1, s =
            // 0, centre (10, 20) and n4 = 2, n5 = 3, the corners are (8, 23), (12, 23), (12, 17)
            // and (8, 17). That gives left 8, bottom 17, width 5 and height 7.
            final int xLeft = Math.min(xx1, Math.min(xx2, Math.min(xx3, xx4)));
            final int xRight = Math.max(xx1, Math.max(xx2, Math.max(xx3, xx4)));
            final int yDown = Math.min(yy1, Math.min(yy2, Math.min(yy3, yy4)));
            final int yUp = Math.max(yy1, Math.max(yy2, Math.max(yy3, yy4)));
            final int width = xRight - xLeft + 1;
            final int height = yUp - yDown + 1;
            Area rect;
            // The pool is locked so two callers cannot take the same pooled Area. When the scaled
            // count is zero a new Area is built, and check must then equal the listed constant or
            // an IllegalStateException is raised. Otherwise the stored count is updated, and the
            // entry at the new scaled index is reset to these bounds and returned.
            synchronized (Area.pool) {
                if (0 == Area.poolCount * -618950195) {
                    if (check != -1341950899) {
                        throw new IllegalStateException();
                    }
                    rect = new Area(xLeft, yDown, width, height);
                }
                else {
                    final Area[] pool = Area.pool;
                    Area.poolCount -= 251904773;
                    pool[-618950195 * Area.poolCount].setPosition(xLeft, yDown, -623719194);
                    Area.pool[-618950195 * Area.poolCount].setSize(width, height, 2146894741);
                    rect = Area.pool[Area.poolCount * -618950195];
                }
            }
            return rect;
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.av(" + ')');
        }
    }
    
    public static boolean safeEquals(final ValueComparator first, final Object o1) {
        return (first == null) ? first.baseEquals(o1) : first.superEquals(o1);
    }
    
    /**
     * Delegates to compareUnits, which casts both arguments to SortEntry. Any RuntimeException,
     * including a ClassCastException for other types, is rewrapped by ErrorHelper with a tag.
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        try {
            return this.compareUnits(o1, o2);
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.compare(" + ')');
        }
    }
    
    /**
     * Gives the same result as compareUnits. Both pass check 0, so the comparison never raises its
     * own IllegalStateException.
     */
    public int compareEntries(final Object o1, final Object o2) {
        return this.compareByValue((SortEntry)o1, (SortEntry)o2, (byte)0);
    }
    
    public int compareUnits(final Object o1, final Object o2) {
        return this.compareByValue((SortEntry)o1, (SortEntry)o2, (byte)0);
    }
    
    public boolean identityEquals(final Object o) {
        return super.equals(o);
    }
    
    /**
     * Equality is Object identity through identityEquals, and errors are rewrapped with a tag.
     */
    @Override
    public boolean equals(final Object o) {
        try {
            return this.identityEquals(o);
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.equals(" + ')');
        }
    }
    
    public boolean baseEquals(final Object o) {
        return super.equals(o);
    }
    
    /**
     * Performs the same comparison as compareSigned.
     */
    int compareSignedAlt(final SortEntry lhs, final SortEntry rhs) {
        if (lhs.value * 8364213495947033741L > rhs.value * 8364213495947033741L) {
            return 1;
        }
        if (lhs.value * 8364213495947033741L < rhs.value * 8364213495947033741L) {
            return -1;
        }
        return 0;
    }
    
    /**
     * A nonzero check throws, but only on the path where lhs is larger, while equal or smaller
     * results return normally. Example: scaled values 5 and 3 with check 0 give 1, and with check
     * 1 the same pair throws a rewrapped exception.
     */
    int compareByValue(final SortEntry lhs, final SortEntry rhs, final byte check) {
        try {
            if (lhs.value * 8364213495947033741L > rhs.value * 8364213495947033741L) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                return 1;
            }
            if (lhs.value * 8364213495947033741L < rhs.value * 8364213495947033741L) {
                return -1;
            }
            return 0;
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.ak(" + ')');
        }
    }
    
    // Reuses a pooled instance when one is available, otherwise creates a new one
    public static Quaternion obtainFromPool(final byte check) {
        try {
            Quaternion pooled;
            synchronized (Quaternion.pool) {
                if (Quaternion.poolSize * 770960779 == 0) {
                    if (check <= 5) {
                        throw new IllegalStateException();
                    }
                    return new Quaternion();
                }
                else {
                    final Quaternion[] pool = Quaternion.pool;
                    Quaternion.poolSize -= -1833938397;
                    pool[Quaternion.poolSize * 770960779].setIdentity(-732103395);
                    pooled = Quaternion.pool[770960779 * Quaternion.poolSize];
                }
            }
            return pooled;
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.ak(" + ')');
        }
    }
    
    // Each opcode range is handled by its own group of script operations
    static int createByRange(int code, final DefinitionCache context, final boolean b, final int check) {
        try {
            if (code < 1000) {
                return ConnectionHolder.executeScriptOp(code, context, b, (byte)2);
            }
            if (code < 1100) {
                return ScriptOpcodeHandler.executeOpcode(code, context, b, (byte)98);
            }
            if (code < 1200) {
                // Most branches throw IllegalStateException when check equals 1499793358 before
                // delegating. The branches for codes below 1100, and those for the ranges starting
                // at 1700, 2500, 3400, 3700, 5100, 7700 and 8000, delegate without that test.
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ThreadPool.executeScriptOp(code, context, b, (byte)(-100));
            }
            if (code < 1300) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ClientUtil3.runScriptCommand(code, context, b, 52381291);
            }
            if (code < 1400) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return Actor2.executeScriptOp(code, context, b, -1730784530);
            }
            if (code < 1500) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return TileGrid.executeScriptOp(code, context, b, 1234262441);
            }
            if (code < 1600) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ThreadPool.executeScriptOpAlt(code, context, b, 2040641133);
            }
            if (code < 1700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return BitBuffer.runIntOp(code, context, b, (byte)(-87));
            }
            if (code < 1800) {
                return ArchiveIndex.handleOpcode(code, context, b, -869540146);
            }
            if (code < 1900) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ScriptHelper.handleStringOpcode(code, context, b, (short)17393);
            }
            if (code < 2000) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ObjectDefinition2.executeScriptOp(code, context, b, (byte)0);
            }
            if (code < 2100) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ScriptOpcodeHandler.executeOpcode(code, context, b, (byte)45);
            }
            if (code < 2200) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ThreadPool.executeScriptOp(code, context, b, (byte)(-41));
            }
            if (code < 2300) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ClientUtil3.runScriptCommand(code, context, b, 52381291);
            }
            if (code < 2400) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return Actor2.executeScriptOp(code, context, b, -1730784530);
            }
            if (code < 2500) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return TileGrid.executeScriptOp(code, context, b, 1234262441);
            }
            if (code < 2600) {
                return NameableEntity.executeIntOp(code, context, b, 1972765815);
            }
            if (code < 2700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return LazyResultHolder.executeScriptOp(code, context, b, -1769254393);
            }
            if (code < 2800) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CacheFlusher.executeScriptOp(code, context, b, (byte)75);
            }
            if (code < 2900) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CharCodec.executeScriptOp(code, context, b, (byte)13);
            }
            if (code < 3000) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ObjectDefinition2.executeScriptOp(code, context, b, (byte)0);
            }
            // This range is two hundred codes wide, 3000..3199, unlike the hundred-wide ranges
            // around it.
            if (code < 3200) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ChainedComparator.executeScriptCommand(code, context, b, 1682113248);
            }
            if (code < 3300) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return VarConfigHandler.runOpcode(code, context, b, (byte)(-46));
            }
            if (code < 3400) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ProjectedTile.executeClientOp(code, context, b, 547718027);
            }
            if (code < 3500) {
                return StatusCode.executeScriptOp(code, context, b, 1633747041);
            }
            if (code < 3600) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return Component2.executeScriptOp(code, context, b, -661977895);
            }
            if (code < 3700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return PlayerList.runScript(code, context, b, (byte)0);
            }
            if (code < 3800) {
                return ClientEventHandler.fixedTwo(code, context, b, (short)(-5609));
            }
            if (code < 3900) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return SceneEntry.runScriptOp(code, context, b, (byte)(-44));
            }
            if (code < 4000) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return HslColour.runScriptOp(code, context, b, 1064723562);
            }
            if (code < 4100) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ScriptInterpreter.executeOpcode(code, context, b, -1556529180);
            }
            if (code < 4200) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return AxisLimitX.executeScriptOp(code, context, b, (byte)116);
            }
            if (code < 4300) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return TreeWalker.executeOpcode(code, context, b, 1012367018);
            }
            // Wider ranges start here: 4300..5099 and 5100..5399 each go to a single handler.
            if (code < 5100) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ItemActionHandler.executeScriptOp(code, context, b, -255557404);
            }
            if (code < 5400) {
                return ClanChatSettings.applyChatModeFlags(code, context, b, (byte)104);
            }
            if (code < 5600) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return LoaderTask.runClientOp(code, context, b, (byte)62);
            }
            if (code < 5700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CodeHandler.handleCode(code, context, b, (byte)105);
            }
            if (code < 6300) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return FriendManager.runClientScript(code, context, b, (byte)76);
            }
            if (code < 6600) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ScriptOpcodes.executeScriptOp(code, context, b, (byte)14);
            }
            if (code < 6700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CellAssignTask.executeCommand(code, context, b, 1944756900);
            }
            if (code < 6800) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CacheLoader.handleOpcode(code, context, b, (byte)71);
            }
            if (code < 6900) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ResourceLoader.readStringOperand(code, context, b, 545259441);
            }
            if (code < 7000) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return Slot.resolveState(code, context, b, 144761707);
            }
            if (code < 7100) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ResourceCache.computeStatus(code, context, b, (byte)69);
            }
            if (code < 7200) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return StatType.applyFlagIfMatch(code, context, b, 2040765771);
            }
            if (code < 7500) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return CacheNode.processCode(code, context, b, -2140649577);
            }
            if (code < 7600) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return LocRecord.executeScriptOp(code, context, b, 1282185401);
            }
            if (code < 7700) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                return ActionType.resolveMode(code, context, b, -201288711);
            }
            if (code < 8000) {
                return WidgetRenderer.handleStackOp(code, context, b, 901976973);
            }
            if (code < 8100) {
                return WorldMapRegionView.executeScript(code, context, b, (byte)(-81));
            }
            // Codes 13000..13999 go to RecordComparator.pushSetting. The outer check applies to
            // every code from 13000 up, so codes of 14000 and above also throw on the matching
            // check instead of returning 2.
            if (code >= 13000) {
                if (check == 1499793358) {
                    throw new IllegalStateException();
                }
                if (code < 14000) {
                    if (check == 1499793358) {
                        throw new IllegalStateException();
                    }
                    return RecordComparator.pushSetting(code, context, b, 1242741274);
                }
            }
            // 2 is the result for any code that no branch claims.
            return 2;
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qo.ah(" + ')');
        }
    }
    
    ValueComparator(final Deque query1) {
        this.deque = query1;
    }
    
    private boolean superEquals(final Object o) {
        return super.equals(o);
    }
}
