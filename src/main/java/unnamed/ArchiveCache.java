/*
 * Keeps a table of decoded Widget2 entries indexed by group and child, filled one group at a time
 * from the main archive. A load reads every file of a ready group and decodes it in one of two
 * formats. It then adds optional data and a name from extraArchive, widens each parent's child
 * index range, and only then sets the group's loaded flag. Lookups split a packed id into a group
 * (high 16 bits) and a child (low 16 bits) and load the group on a miss. The unload methods
 * release the group in an archive, null its entries and clear the flag, so a later lookup loads it
 * again. addLocation and updateTimestamp are static helpers that work on the collision map and the
 * PickingUtil tables.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ArchiveCache {
    /**
     * Filled by the loaders with each name decoded from extraArchive data; a name seen again in
     * another group is overwritten to point to that later group.
     */
    Map nameToGroup = new HashMap();
    LruCache ids;
    LruCache groupCache;
    LruCache indexBuffers;

    /**
     * Indexed [group][child]. The outer array has one slot per archive group, fixed at
     * construction. A group's row is created by its first load, sized to the group's file count,
     * and set back to null by the unload methods.
     */
    public Widget2[][] entries;
    /**
     * Parallel to entries: true once a load has gone through all of a group's files or found it
     * has none. A true flag with a null entries row is the state of an empty group.
     */
    boolean[] loaded;
    /**
     * Capacities 200, 50, 20 and 8 are given here and in the constructor; clearCaches empties all
     * four together.
     */
    LruCache softCache = new LruCache(200);

    Deque pendingQueue;
    Deque recentQueue;

    /**
     * Main source of entry data. This class only stores fontArchive, spriteArchive and
     * modelArchive, while extraArchive supplies the optional extra data read after each entry.
     */
    Archive3 archive;
    Archive3 fontArchive;
    Archive3 extraArchive;
    Archive3 spriteArchive;
    Archive3 modelArchive;

    /**
     * Drops a loaded group's entries after unloading it from the main archive, and then clears its
     * loaded flag. check 6 throws an IllegalStateException.
     */
    public static void clearGroupOf(ArchiveCache cache, int group, byte check) {
        if (cache == null) {
            cache.clearGroup(group, check);
        }
        try {
            if (-1 == group) {
                if (check == 6) {
                    throw new IllegalStateException();
                }
            } else if (!cache.loaded[group]) {
                if (check == 6) {
                    throw new IllegalStateException();
                }
            } else {
                // The archive is told to unload before the row is checked. An empty loaded group,
                // whose row is null, therefore has its archive data released but keeps loaded set,
                // and later loads return true at once.
                cache.archive.unloadGroup(group, 1703208281);
                if (cache.entries[group] == null) {
                    if (check == 6) {
                        throw new IllegalStateException();
                    }
                } else {
                    for (int child = 0; child < cache.entries[group].length; ++child) {
                        if (check == 6) {
                            throw new IllegalStateException();
                        }
                        if (cache.entries[group][child] != null) {
                            if (check == 6) {
                                return;
                            }
                            cache.entries[group][child] = null;
                        }
                    }
                    // The row is dropped after its slots are cleared, and only then is the flag
                    // reset, so the next load rebuilds the row from the archive.
                    cache.entries[group] = null;
                    cache.loaded[group] = false;
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is passed to ErrorHelper.wrapException with a tag string, and
            // whatever that returns is thrown.
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.av(").append(')').toString());
        }
    }

    /**
     * The first argument goes to getEntry, which reads it as a packed id, not a bare group:
     * 0x00020007 names child 7 of group 2. A child of -1 returns that entry itself. Otherwise the
     * result is the entry's children element, or null when the entry or its children array is
     * missing or child is past its end.
     */
    public Widget2 getSubEntry(int group, int child) {
        Widget2 entry = getEntry(group, (byte) 66);
        if (-1 == child) {
            return entry;
        } else if (null != entry && (entry.children != null && child < entry.children.length)) {
            return entry.children[child];
        } else {
            return null;
        }
    }

    /**
     * With a null archive, no archive field is set and count stays 0, so both arrays are empty and
     * the range checks in the load methods fail for every group.
     */
    protected ArchiveCache(Archive3 archive, Archive3 modelArchive, Archive3 spriteArchive, Archive3 fontArchive, Archive3 extraArchive) {
        this.ids = new LruCache(50);
        this.indexBuffers = new LruCache(20);
        this.groupCache = new LruCache(8);
        this.pendingQueue = new Deque(10, Settings.defaults);
        this.recentQueue = new Deque(10, Settings.defaults);
        int count = 0;
        if (null != archive) {
            this.archive = archive;
            this.modelArchive = modelArchive;
            this.spriteArchive = spriteArchive;
            this.fontArchive = fontArchive;
            this.extraArchive = extraArchive;
            // The group count read here sizes both arrays for the life of the cache.
            count = this.archive.getGroupCount((byte) 110);
        }

        this.entries = new Widget2[count][];
        this.loaded = new boolean[count];
    }

    /**
     * Loads a group's entries on first use and reports whether the group is usable. False means
     * the index is out of range or the archive has not got the group ready yet; nothing changes in
     * that case, so the caller can call again later. Each guard check throws IllegalStateException
     * when guard is 66534075 or more; the callers in this class pass smaller values.
     */
    public boolean loadGroup(int group, int guard) {
        try {
            if (group >= 0 && group < this.entries.length) {
                // A loaded group returns true without checking its slots, so a slot whose file was
                // missing stays null until the group is unloaded.
                if (this.loaded[group]) {
                    if (guard >= 66534075) {
                        throw new IllegalStateException();
                    }
                    return true;
                } else if (!this.archive.isGroupReady(group, -1881767706)) {
                    return false;
                } else {
                    int count = this.archive.getFileCount(group, 223092882);
                    // An empty group is marked loaded without creating a row, so entries[group]
                    // stays null while loaded[group] is true.
                    if (0 == count) {
                        if (guard >= 66534075) {
                            throw new IllegalStateException();
                        }
                        this.loaded[group] = true;
                        return true;
                    } else {
                        // An existing row is kept and the loop below skips filled slots, so
                        // entries decoded earlier are not replaced.
                        if (this.entries[group] == null) {
                            if (guard >= 66534075) {
                                throw new IllegalStateException();
                            }
                            this.entries[group] = new Widget2[count];
                        }

                        for (int child = 0; child < count; ++child) {
                            if (this.entries[group][child] == null) {
                                // A null file leaves its slot null; the group is still marked
                                // loaded at the end.
                                byte[] data = this.archive.getFile(group, child, 584982574);
                                if (data != null) {
                                    if (guard >= 66534075) {
                                        throw new IllegalStateException();
                                    }
                                    // The entry is stored before decoding. If decoding throws, the
                                    // group stays unloaded but the partly filled entry stays in
                                    // its slot, and a retry skips that slot.
                                    Widget2 entry = new Widget2();
                                    this.entries[group][child] = entry;
                                    // packed id: group in the high 16 bits, child in the low 16 bits
                                    entry.id = 190642465 * ((group << 16) + child);
                                    // A first byte of -1 selects decodeExtended and any other
                                    // value selects decodeLegacy. An empty file throws
                                    // ArrayIndexOutOfBoundsException here, which the catch wraps.
                                    if (data[0] == -1) {
                                        if (guard >= 66534075) {
                                            throw new IllegalStateException();
                                        }
                                        entry.decodeExtended(new ByteBuffer(data), -1258569533);
                                    } else {
                                        entry.decodeLegacy(new ByteBuffer(data), -1894614222);
                                    }

                                    // Extra data is read only when extraArchive is set and the
                                    // file is non-empty; its decoded name then maps to this group
                                    // in nameToGroup.
                                    if (this.extraArchive != null) {
                                        if (guard >= 66534075) {
                                            throw new IllegalStateException();
                                        }
                                        byte[] extraData = this.extraArchive.getFile(group, child, 584982574);
                                        if (extraData != null) {
                                            if (guard >= 66534075) {
                                                throw new IllegalStateException();
                                            }
                                            if (extraData.length > 0) {
                                                if (guard >= 66534075) {
                                                    throw new IllegalStateException();
                                                }
                                                entry.decodeExtra(new ByteBuffer(extraData), 153573090);
                                                this.nameToGroup.put(entry.name, group);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // widen each parent's child index range to cover its children
                        for (int child = 0; child < count; ++child) {
                            if (guard >= 66534075) {
                                throw new IllegalStateException();
                            }
                            Widget2 entry = this.entries[group][child];
                            if (entry != null) {
                                if (guard >= 66534075) {
                                    throw new IllegalStateException();
                                }
                                // A parent value of -1 marks a top-level entry, which widens
                                // nothing.
                                if (-1 != entry.parentId * 694320263) {
                                    if (guard >= 66534075) {
                                        throw new IllegalStateException();
                                    }
                                    // The low 16 bits of the parent value pick the parent's slot
                                    // in this same group. An empty slot there makes the field
                                    // reads below throw, and the group stays unloaded.
                                    Widget2 other = this.entries[group][694320263 * entry.parentId & '\uffff'];
                                    // childEnd only grows and childStart only shrinks, starting
                                    // from whatever values the parent already holds. Example: a
                                    // parent holding start 10 and end 0, with children at 4 and 9,
                                    // ends with start 4 and end 9.
                                    if (child > other.childEnd * -324157087) {
                                        if (guard >= 66534075) {
                                            throw new IllegalStateException();
                                        }
                                        other.childEnd = -1634032991 * child;
                                    }

                                    if (child < 545998793 * other.childStart) {
                                        if (guard >= 66534075) {
                                            throw new IllegalStateException();
                                        }
                                        other.childStart = child * -1887468935;
                                    }
                                }
                            }
                        }

                        // Set only after both passes, so a loaded group has its decoding and its
                        // parents' ranges finished.
                        this.loaded[group] = true;
                        return true;
                    }
                }
            } else {
                // Only a non-negative, out-of-range group reaches the guard check; a negative
                // group returns false directly.
                if (group >= 0 && guard >= 66534075) {
                    throw new IllegalStateException();
                }
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.az(").append(')').toString());
        }
    }

    /**
     * Finds the scene object of the given category at (x, y, level) in the main view's collision
     * map. It links a new ClassLookup in front of the object's primary chain, and for some types
     * its secondary chain, since each new node takes the previous head as its last argument.
     * beforeAddLocation runs first and afterAddLocation runs before every return. The result is
     * true only when an object was found. guard must equal 261173237, or the checks throw
     * IllegalStateException.
     */
    static boolean addLocation(int x, int y, int level, int type, int orientation, int category, int flags, int guard) {
        CollisionMap.beforeAddLocation(x, y, level, type, orientation, category, flags);

        try{
            CollisionMap map = ScaleMode.mainView.collisionMap;
            // category is matched against the StatusCode values NONE, ONE, TWO and THREE; any
            // other value adds nothing and returns false.
            if (category == 455123449 * StatusCode.NONE.value) {
                if (guard != 261173237) {
                    throw new IllegalStateException();
                }

                LocRecord loc = CollisionMap.findLoc(map, x, y, level);
                if (null != loc) {
                    if (guard != 261173237) {
                        throw new IllegalStateException();
                    }

                    // The hash derived from the object's tag is shared by every node added for it.
                    int hash = ComponentTasks.extractHash(loc.tag * -4472860599998239529L);
                    if (type == -248030491 * ObjectKind.TYPE_2.opcode) {
                        if (guard != 261173237) {
                            throw new IllegalStateException();
                        }

                        // Type 2 adds two nodes: primary with orientation + 4 and secondary with
                        // (orientation + 1) & 3, since + binds tighter than &. For orientation 3
                        // these are 7 and 0.
                        loc.primary = new ClassLookup(ScaleMode.mainView, hash, 2, orientation + 4, x, y, level, flags, false, loc.primary);
                        loc.secondary = new ClassLookup(ScaleMode.mainView, hash, 2, 1 + orientation & 3, x, y, level, flags, false, loc.secondary);
                    } else {
                        // Any other type adds one primary node with the type and orientation
                        // unchanged.
                        loc.primary = new ClassLookup(ScaleMode.mainView, hash, type, orientation, x, y, level, flags, false, loc.primary);
                    }

                    CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                    return true;
                }
            } else if (StatusCode.ONE.value * 455123449 == category) {
                if (guard != 261173237) {
                    throw new IllegalStateException();
                }

                ObjectSlot slot = CollisionMap.findSlot(map, x, y, level);
                if (slot != null) {
                    if (guard != 261173237) {
                        throw new IllegalStateException();
                    }

                    int hash = ComponentTasks.extractHash(7130385936274174641L * slot.tag);
                    // TYPE_4 and TYPE_5 skip the inner checks and reach the single node below,
                    // with type 4 and plain orientation.
                    if (-248030491 * ObjectKind.TYPE_4.opcode != type) {
                        if (guard != 261173237) {
                            throw new IllegalStateException();
                        }

                        if (ObjectKind.TYPE_5.opcode * -248030491 != type) {
                            if (-248030491 * ObjectKind.TYPE_6.opcode == type) {
                                // TYPE_6 adds one node with type 4 and orientation + 4.
                                slot.primary = new ClassLookup(ScaleMode.mainView, hash, 4, orientation + 4, x, y, level, flags, false, slot.primary);
                                CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                                return true;
                            }

                            if (type == -248030491 * ObjectKind.TYPE_7.opcode) {
                                if (guard != 261173237) {
                                    throw new IllegalStateException();
                                }

                                // TYPE_7 turns the orientation by two before adding 4: orientation
                                // 3 gives 4 + ((2 + 3) & 3) = 5.
                                slot.primary = new ClassLookup(ScaleMode.mainView, hash, 4, 4 + (2 + orientation & 3), x, y, level, flags, false, slot.primary);
                                CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                                return true;
                            }

                            if (type == ObjectKind.TYPE_8.opcode * -248030491) {
                                if (guard != 261173237) {
                                    throw new IllegalStateException();
                                }

                                // TYPE_8 adds a primary node with orientation + 4 and a secondary
                                // node with 4 + ((orientation + 2) & 3); orientation 1 gives 5 and
                                // 7.
                                slot.primary = new ClassLookup(ScaleMode.mainView, hash, 4, orientation + 4, x, y, level, flags, false, slot.primary);
                                slot.secondary = new ClassLookup(ScaleMode.mainView, hash, 4, 4 + (orientation + 2 & 3), x, y, level, flags, false, slot.secondary);
                            }

                            // Types other than TYPE_4 to TYPE_8 add no node here but still return
                            // true.
                            CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                            return true;
                        }
                    }

                    slot.primary = new ClassLookup(ScaleMode.mainView, hash, 4, orientation, x, y, level, flags, false, slot.primary);
                    CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                    return true;
                }
            } else if (StatusCode.TWO.value * 455123449 == category) {
                if (guard != 261173237) {
                    throw new IllegalStateException();
                }

                GroundItemSlot slot = map.findGroundItemSlot(x, y, level);
                // TYPE_11 is rewritten to TYPE_10 before the slot check, so the new node and
                // afterAddLocation both see TYPE_10, even when no slot is found.
                if (type == -248030491 * ObjectKind.TYPE_11.opcode) {
                    type = -248030491 * ObjectKind.TYPE_10.opcode;
                }

                if (null != slot) {
                    slot.primary = new ClassLookup(ScaleMode.mainView, ComponentTasks.extractHash(2121558925630479837L * slot.tag), type, orientation, x, y, level, flags, false, slot.primary);
                    CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                    return true;
                }
            } else if (455123449 * StatusCode.THREE.value == category) {
                if (guard != 261173237) {
                    throw new IllegalStateException();
                }

                GroundDecoration counter = map.findCounter(x, y, level);
                if (null != counter) {
                    if (guard != 261173237) {
                        throw new IllegalStateException();
                    }

                    // This case uses the fixed type 22 and ignores the type argument.
                    counter.primary = new ClassLookup(ScaleMode.mainView, ComponentTasks.extractHash(counter.tag * 2728893160458550201L), 22, orientation, x, y, level, flags, false, counter.primary);
                    CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
                    return true;
                }
            }

            // Reached when no object was found or the category matched none of the four values.
            CollisionMap.afterAddLocation(x, y, level, type, orientation, category, flags);
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.eb(").append(')').toString());
        }
    }

    /**
     * Splits the id and loads the group only on a miss: 0x00020007 (131079) gives group 2, child
     * 7. When the group is already loaded but that slot is empty, loadGroup returns true at once
     * and the result is null.
     */
    public Widget2 getEntryById(int packedId) {
        int group = packedId >> 16;
        int child = packedId & '\uffff';
        if ((this.entries[group] == null || this.entries[group][child] == null) && !this.loadGroup(group, -1801046592)) {
            return null;
        } else {
            return this.entries[group][child];
        }
    }

    /**
     * Static form of loadGroup with the same steps and results, but no guard checks and no
     * exception wrapping. It returns false for an out-of-range group or one the archive has not
     * readied. It returns true once the group's files are decoded, its extra data applied and its
     * parents' child ranges widened.
     */
    public static boolean loadGroupOf(ArchiveCache cache, int group) {
        if (cache == null) {
            cache.dropGroup(group);
        }
        if (group >= 0 && group < cache.entries.length) {
            if (cache.loaded[group]) {
                return true;
            } else if (cache.archive.isGroupReady(group, -1226664010)) {
                int count = cache.archive.getFileCount(group, 1081898903);
                // As in loadGroup, an empty group gets no row but is marked loaded.
                if (0 == count) {
                    cache.loaded[group] = true;
                    return true;
                } else {
                    if (cache.entries[group] == null) {
                        cache.entries[group] = new Widget2[count];
                    }

                    for (int child = 0; child < count; ++child) {
                        if (cache.entries[group][child] == null) {
                            byte[] data = cache.archive.getFile(group, child, 584982574);
                            if (data != null) {
                                Widget2 entry = new Widget2();
                                cache.entries[group][child] = entry;
                                entry.id = 190642465 * ((group << 16) + child);
                                if (data[0] == -1) {
                                    entry.decodeExtended(new ByteBuffer(data), -1210847957);
                                } else {
                                    entry.decodeLegacy(new ByteBuffer(data), -1894614222);
                                }

                                if (cache.extraArchive != null) {
                                    byte[] extraData = cache.extraArchive.getFile(group, child, 584982574);
                                    if (extraData != null) {
                                        if (extraData.length > 0) {
                                            entry.decodeExtra(new ByteBuffer(extraData), 153573090);
                                            cache.nameToGroup.put(entry.name, group);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (int child = 0; child < count; ++child) {
                        Widget2 entry = cache.entries[group][child];
                        if (entry != null && -1 != entry.parentId * 694320263) {
                            Widget2 other = cache.entries[group][694320263 * entry.parentId & '\uffff'];
                            if (child > other.childEnd * -324157087) {
                                other.childEnd = -1634032991 * child;
                            }

                            if (child < 545998793 * other.childStart) {
                                other.childStart = child * -1887468935;
                            }
                        }
                    }

                    cache.loaded[group] = true;
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same lookup as getSubEntry, where getEntry reads the first argument as a packed id. guard
     * 2090119986 makes every path throw IllegalStateException except the one where the entry or
     * its children array is missing.
     */
    public Widget2 getChild(int group, int child, int guard) {
        try {
            Widget2 entry = this.getEntry(group, (byte) -13);
            if (-1 == child) {
                if (guard == 2090119986) {
                    throw new IllegalStateException();
                }
                return entry;
            } else if (null != entry && entry.children != null) {
                if (guard == 2090119986) {
                    throw new IllegalStateException();
                }

                if (child < entry.children.length) {
                    return entry.children[child];
                } else {
                    if (guard == 2090119986) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.ag(").append(')').toString());
        }
    }

    /**
     * Same lookup as getEntryById.
     */
    public Widget2 getEntryByPackedId(int packedId) {
        int group = packedId >> 16;
        int child = packedId & '\uffff';
        if ((this.entries[group] == null || this.entries[group][child] == null) && !this.loadGroup(group, -1069741202)) {
            return null;
        } else {
            return this.entries[group][child];
        }
    }

    /**
     * Each slot keeps the smallest value recorded for its key, and Integer.MAX_VALUE marks a slot
     * as unused. When the current slot holds a different key, the method moves to the next slot
     * and resets it before storing. check must be above 10 whenever the current slot is in use.
     */
    static final void updateTimestamp(long key, int value, byte check) {
        try {
            // The current slot is at index cacheSize, read through its scaling. A slot holding
            // MAX_VALUE is free and is reused without checking its key.
            if (PickingUtil.scoreCache[PickingUtil.cacheSize * 2104290501] != Integer.MAX_VALUE) {
                if (check <= 10) {
                    throw new IllegalStateException();
                }

                if (PickingUtil.keyCache[PickingUtil.cacheSize * 2104290501] != key) {
                    if (check <= 10) {
                        throw new IllegalStateException();
                    }

                    PickingUtil.cacheSize += 485208589;
                    PickingUtil.scoreCache[2104290501 * PickingUtil.cacheSize] = Integer.MAX_VALUE;
                }
            }

            PickingUtil.keyCache[PickingUtil.cacheSize * 2104290501] = key;
            // Math.min keeps the smaller value: a slot with key K and 40 becomes 25 after (K, 25)
            // and stays 25 after (K, 60). A slot just reset to MAX_VALUE takes the first value as
            // is.
            PickingUtil.scoreCache[2104290501 * PickingUtil.cacheSize] = Math.min(PickingUtil.scoreCache[2104290501 * PickingUtil.cacheSize], value);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.ar(").append(')').toString());
        }
    }

    /**
     * Same lookup as getEntryById, called on the given cache.
     */
    public static Widget2 getEntryOf(ArchiveCache cache, int packedId) {
        if (cache == null) {
            cache.clearCaches(packedId);
        }

        int group = packedId >> 16;
        int child = packedId & '\uffff';
        if ((cache.entries[group] == null || cache.entries[group][child] == null) && !cache.loadGroup(group, -1187341877)) {
            return null;
        } else {
            return cache.entries[group][child];
        }
    }

    /**
     * Same steps and results as loadGroupOf, on this instance.
     */
    public boolean tryLoadGroup(int group) {
        if (group >= 0 && group < this.entries.length) {
            if (this.loaded[group]) {
                return true;
            } else if (!this.archive.isGroupReady(group, -1707092027)) {
                return false;
            } else {
                int count = this.archive.getFileCount(group, -1016730929);
                if (0 == count) {
                    this.loaded[group] = true;
                    return true;
                } else {
                    if (this.entries[group] == null) {
                        this.entries[group] = new Widget2[count];
                    }

                    for (int child = 0; child < count; ++child) {
                        if (this.entries[group][child] == null) {
                            byte[] data = this.archive.getFile(group, child, 584982574);
                            if (data != null) {
                                Widget2 entry = new Widget2();
                                this.entries[group][child] = entry;
                                entry.id = 190642465 * ((group << 16) + child);
                                if (data[0] == -1) {
                                    entry.decodeExtended(new ByteBuffer(data), 54069187);
                                } else {
                                    entry.decodeLegacy(new ByteBuffer(data), -1894614222);
                                }

                                if (this.extraArchive != null) {
                                    byte[] extraData = this.extraArchive.getFile(group, child, 584982574);
                                    if (extraData != null) {
                                        if (extraData.length > 0) {
                                            entry.decodeExtra(new ByteBuffer(extraData), 153573090);
                                            this.nameToGroup.put(entry.name, group);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (int child = 0; child < count; ++child) {
                        Widget2 entry = this.entries[group][child];
                        if (entry != null && -1 != entry.parentId * 694320263) {
                            Widget2 other = this.entries[group][694320263 * entry.parentId & '\uffff'];
                            if (child > other.childEnd * -324157087) {
                                other.childEnd = -1634032991 * child;
                            }

                            if (child < 545998793 * other.childStart) {
                                other.childStart = child * -1887468935;
                            }
                        }
                    }

                    this.loaded[group] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * getEntry reads the argument as a packed id, so a value below 65536 selects that child of
     * group 0: 5 gives group 0, child 5.
     */
    public Widget2 getGroupEntry(int group) {
        return getEntry(group, (byte) 58);
    }

    /**
     * Same steps and results as loadGroupOf, on this instance.
     */
    public boolean loadGroupOnce(int group) {
        if (group >= 0 && group < this.entries.length) {
            if (this.loaded[group]) {
                return true;
            } else if (!this.archive.isGroupReady(group, -1140465611)) {
                return false;
            } else {
                int count = this.archive.getFileCount(group, -288445752);
                if (0 == count) {
                    this.loaded[group] = true;
                    return true;
                } else {
                    if (this.entries[group] == null) {
                        this.entries[group] = new Widget2[count];
                    }

                    for (int child = 0; child < count; ++child) {
                        if (this.entries[group][child] == null) {
                            byte[] data = this.archive.getFile(group, child, 584982574);
                            if (data != null) {
                                Widget2 entry = new Widget2();
                                this.entries[group][child] = entry;
                                entry.id = 190642465 * ((group << 16) + child);
                                if (data[0] == -1) {
                                    entry.decodeExtended(new ByteBuffer(data), 1452742661);
                                } else {
                                    entry.decodeLegacy(new ByteBuffer(data), -1894614222);
                                }

                                if (this.extraArchive != null) {
                                    byte[] extraData = this.extraArchive.getFile(group, child, 584982574);
                                    if (extraData != null) {
                                        if (extraData.length > 0) {
                                            entry.decodeExtra(new ByteBuffer(extraData), 153573090);
                                            this.nameToGroup.put(entry.name, group);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    for (int child = 0; child < count; ++child) {
                        Widget2 entry = this.entries[group][child];
                        if (entry != null && -1 != entry.parentId * 694320263) {
                            Widget2 other = this.entries[group][694320263 * entry.parentId & '\uffff'];
                            if (child > other.childEnd * -324157087) {
                                other.childEnd = -1634032991 * child;
                            }

                            if (child < 545998793 * other.childStart) {
                                other.childStart = child * -1887468935;
                            }
                        }
                    }

                    this.loaded[group] = true;
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Releases a group so the next lookup loads it afresh. -1 and unloaded groups are left alone.
     * Otherwise the main archive unloads the group, then each slot and the row are nulled and the
     * flag is cleared. An empty group, whose row is null, returns after the archive call and keeps
     * loaded set.
     */
    public void unloadGroup(int group) {
        if (-1 == group) {
            return;
        }

        if (!this.loaded[group]) {
            return;
        }

        this.archive.unloadGroup(group, 1348856680);
        if (this.entries[group] == null) {
            return;
        }

        for (int child = 0; child < this.entries[group].length; ++child) {
            if (this.entries[group][child] != null) {
                this.entries[group][child] = null;
            }
        }

        this.entries[group] = null;
        this.loaded[group] = false;
    }

    /**
     * Same steps as unloadGroup.
     */
    public void releaseGroup(int group) {
        if (-1 == group) {
            return;
        }

        if (!this.loaded[group]) {
            return;
        }

        this.archive.unloadGroup(group, 1217136120);
        if (this.entries[group] == null) {
            return;
        }

        for (int child = 0; child < this.entries[group].length; ++child) {
            if (this.entries[group][child] != null) {
                this.entries[group][child] = null;
            }
        }

        this.entries[group] = null;
        this.loaded[group] = false;
    }

    /**
     * Passes a guard below loadGroup's threshold, so the result is loadGroup's plain true or
     * false.
     */
    public boolean ensureGroupLoaded(int group) {
        return this.loadGroup(group, -1884170783);
    }

    /**
     * Same steps as unloadGroup.
     */
    public void dropGroup(int group) {
        if (-1 == group) {
            return;
        }

        if (!this.loaded[group]) {
            return;
        }

        this.archive.unloadGroup(group, 2145638876);
        if (this.entries[group] == null) {
            return;
        }

        for (int child = 0; child < this.entries[group].length; ++child) {
            if (this.entries[group][child] != null) {
                this.entries[group][child] = null;
            }
        }

        this.entries[group] = null;
        this.loaded[group] = false;
    }

    /**
     * Empties the four LruCaches only; entries, loaded flags and nameToGroup are left as they are,
     * so loaded groups stay loaded.
     */
    public void clearCaches(int check) {
        try {
            this.softCache.clear();
            this.ids.clear();
            this.indexBuffers.clear();
            this.groupCache.clear();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.ae(").append(')').toString());
        }
    }

    /**
     * Returns a cached entry without loading when its slot is filled, and otherwise loads the
     * whole group first. The result is null if the load fails. check 8 throws an
     * IllegalStateException.
     */
    public Widget2 getEntry(int packedId, byte check) {
        try {
            int group = packedId >> 16;
            int child = packedId & '\uffff';
            if (this.entries[group] != null) {
                if (check == 8) {
                    throw new IllegalStateException();
                }
                if (this.entries[group][child] != null) {
                    return this.entries[group][child];
                }
            }
            // Any miss goes through loadGroup. If the group was already loaded, the slot stays
            // empty and null is returned.
            if (!this.loadGroup(group, 22329291)) {
                if (check == 8) {
                    throw new IllegalStateException();
                }

                return null;
            }
            return this.entries[group][child];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.ak(").append(')').toString());
        }
    }

    /**
     * Works like clearGroupOf, but unloads the group through extraArchive instead of the main
     * archive. check 6 throws an IllegalStateException on most paths.
     */
    public void clearGroup(int group, byte check) {
        try {
            if (-1 == group) {
                if (check == 6) {
                    throw new IllegalStateException();
                }
            } else if (!this.loaded[group]) {
                if (check == 6) {
                    throw new IllegalStateException();
                }
            } else {
                // Only extraArchive is told to unload; the rows and the flag here are then reset
                // as in clearGroupOf.
                this.extraArchive.unloadGroup(group, 1703208281);
                if (this.entries[group] == null) {
                    if (check == 6) {
                        throw new IllegalStateException();
                    }
                } else {
                    for (int child = 0; child < this.entries[group].length; ++child) {
                        if (check == 6) {
                            throw new IllegalStateException();
                        }
                        if (this.entries[group][child] != null) {
                            if (check == 6) {
                                return;
                            }
                            this.entries[group][child] = null;
                        }
                    }
                    this.entries[group] = null;
                    this.loaded[group] = false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lw.av(").append(')').toString());
        }
    }
}
