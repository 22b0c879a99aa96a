/*
 * Loads struct definitions by id, caches them in a shared cache and answers int, long and string
 * parameter lookups against the decoded params table. Each loader checks the cache, reads the id's
 * bytes from the static archive, decodes a zero-terminated opcode stream in which opcode 249 fills
 * params, runs finishLoad and stores the result. When the archive returns null, the definition
 * stays empty but is still cached. The lookup getters pass the caller's default straight through
 * to helper lookups.
 */
package unnamed;

import net.runelite.api.IterableHashTable;
import net.runelite.api.StructComposition;

public class StructDef extends LinkedNode implements StructComposition, ParamHolder {
    public static Archive3 archive;

    /**
     * Starts at -1, and getId returns it as is.
     */
    public int structId = -1;

    static final int SIZE = 9;
    /**
     * Null until opcode 249 is decoded; setParams replaces it wholesale.
     */
    LinkedLookup params;

    public static LruCache cache = new LruCache(64);

    static final String SEPARATOR = ",";

    static final int LIMIT = 73;

    StructDef() {
    }

    void reset() {
    }

    /**
     * Runs the same terminator loop as decodeWith, but without the token check at the end.
     */
    void readLoop(ByteBuffer buf) {
        while (true) {
            int opcode = buf.readUByte((byte) -3);
            if (opcode == 0) {
                return;
            }

            this.readField(buf, opcode, (byte) 66);
        }
    }

    void readField(ByteBuffer buf, int opcode, byte check) {
        try {
            // Only opcode 249 has an effect: it hands the current params to
            // SortedOfferList.decodeList and keeps what comes back. Any other opcode reads no
            // further bytes.
            if (249 == opcode) {
                this.params = SortedOfferList.decodeList(buf, this.params, (byte) 102);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.av(").append(')').toString());
        }
    }

    /**
     * Delegates to Archive2.lookupInt with def as the fallback argument; check is not used.
     */
    public int getParamInt(int key, int def, int check) {
        try {
            return Archive2.lookupInt(this.params, key, def, (byte) -25);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.ae(").append(')').toString());
        }
    }

    public long getParamLong(int key, long def) {
        try {
            return RegionCollision.readCachedLong(this.params, key, def);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.ah(").append(')').toString());
        }
    }

    public String getParamString(int key, String def, int check) {
        try {
            return PairBlock.lookupString(this.params, key, def, -2115410796);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.aw(").append(')').toString());
        }
    }

    @Override
    public IterableHashTable getParams() {
        // Returns the field itself, so callers share this instance with the definition.
        return this.params;
    }

    @Override
    public void setParams(LinkedLookup params) {
        this.params = params;
    }

    @Override
    public int getId() {
        return this.structId;
    }

    void readFieldAlt(ByteBuffer buf, int opcode) {
        if (1755524474 == opcode) {
            this.params = SortedOfferList.decodeList(buf, this.params, (byte) 124);
        }

    }

    void noOp(int check) {
        try {
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.ag(").append(')').toString());
        }
    }

    /**
     * getParamIntA and getParamIntB differ from getParamInt only in the constant byte they pass
     * and in having no wrapping catch.
     */
    public int getParamIntA(int key, int i1) {
        return Archive2.lookupInt(this.params, key, i1, (byte) -3);
    }

    void readParamMap(ByteBuffer buf, int op) {
        if (249 == op) {
            params = SortedOfferList.decodeList(buf, params, (byte) 119);
        }
    }

    /**
     * angle & 2047 wraps any int into 0..2047, so 2048 reads entry 0 and -1 reads entry 2047; the
     * stored int is then divided by 65536 to give a double, and check is ignored.
     */
    public static double getSinTable(int angle, int check) {
        try {
            return (double) Trig.SINE[angle & 2047] / 65536.0D;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.az(").append(')').toString());
        }
    }

    public int getParamIntB(int key, int i1) {
        return Archive2.lookupInt(this.params, key, i1, (byte) -94);
    }

    /**
     * Plain forwarder to RegionCollision.readCachedLong, the same as getParamLong except that
     * failures are not wrapped.
     */
    public long getParamLongDefault(int key, long def) {
        return RegionCollision.readCachedLong(this.params, key, def);
    }

    public long getParamLongB(int key, long def) {
        return RegionCollision.readCachedLong(this.params, key, def);
    }

    public long getParamLongC(int key, long def) {
        return RegionCollision.readCachedLong(this.params, key, def);
    }

    public long getParamLongD(int key, long def) {
        return RegionCollision.readCachedLong(this.params, key, def);
    }

    public String getParamStringDefault(int key, String def) {
        return PairBlock.lookupString(this.params, key, def, -2115410796);
    }

    public static void finishLoad(StructDef definition, int check) {
        if (definition == null) {
            definition.noOp(check);
            return;
        }
    }

    /**
     * Applies opcodes until a 0 byte, then throws unless check is 1272609368, the value each
     * loader passes; opcodes before the terminator are applied either way.
     */
    void decodeWith(ByteBuffer buf, int check) {
        try {
            while (true) {
                int opcode = buf.readUByte((byte) -79);
                if (opcode == 0) {
                    if (check != 1272609368) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                readField(buf, opcode, (byte) 66);
            }
        } catch (RuntimeException re) {
            throw ErrorHelper.wrapException(re, "pw.az(" + ')');
        }
    }

    /**
     * All three loaders run the same sequence; they differ only in the constant given to
     * finishLoad.
     */
    public static StructDef fetchStruct(int id) {
        StructDef cached = (StructDef) cache.get(id);
        if (null != cached) {
            return cached;
        }
        // A null result leaves def undecoded, with structId -1 and null params.
        byte[] data = archive.readFile(34, id, 584982574);
        StructDef def = new StructDef();
        if (data != null) {
            def.decodeWith(new ByteBuffer(data), 1272609368);
        }
        finishLoad(def, -1045865846);
        // Cached even when empty, so a missing id is not fetched from the archive again while its
        // entry stays in the cache.
        cache.put(def, id);
        return def;
    }

    public static StructDef getStruct(int id) {
        StructDef cached = (StructDef) cache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = archive.readFile(34, id, 584982574);
        StructDef def = new StructDef();
        if (data != null) {
            def.decodeWith(new ByteBuffer(data), 1272609368);
        }
        finishLoad(def, -1257754311);

        cache.put(def, id);

        return def;
    }

    public static StructDef loadStruct(int id) {
        StructDef cached = (StructDef)cache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = archive.readFile(34, id, 584982574);
        StructDef def = new StructDef();
        if (data != null) {
            def.decodeWith(new ByteBuffer(data), 1272609368);
        }
        finishLoad(def, -1230288362);
        cache.put(def, id);
        return def;
    }

    // Key code remapping depends on the JVM vendor.
    static void initKeyMap(byte unused) {
        // Writes only fixed entries of KeyTable.keyCodes, and all other entries keep their current
        // values. A null vendor string would throw NullPointerException, which is wrapped like any
        // other failure.
        try {
            // The vendor string is lowercased first, so the substring match ignores case.
            if (AsyncLoader2.vendor.toLowerCase().indexOf("microsoft") != -1) {
                KeyTable.keyCodes[186] = 57;
                KeyTable.keyCodes[187] = 27;
                KeyTable.keyCodes[188] = 71;
                KeyTable.keyCodes[189] = 26;
                KeyTable.keyCodes[190] = 72;
                KeyTable.keyCodes[191] = 73;
                KeyTable.keyCodes[192] = 58;
                KeyTable.keyCodes[219] = 42;
                KeyTable.keyCodes[220] = 74;
                KeyTable.keyCodes[221] = 43;
                KeyTable.keyCodes[222] = 59;
                KeyTable.keyCodes[223] = 28;
            } else {
                // This branch writes a different set of indices, including 520, so the table needs
                // at least 521 entries or the write fails.
                KeyTable.keyCodes[44] = 71;
                KeyTable.keyCodes[45] = 26;
                KeyTable.keyCodes[46] = 72;
                KeyTable.keyCodes[47] = 73;
                KeyTable.keyCodes[59] = 57;
                KeyTable.keyCodes[61] = 27;
                KeyTable.keyCodes[91] = 42;
                KeyTable.keyCodes[92] = 74;
                KeyTable.keyCodes[93] = 43;
                KeyTable.keyCodes[192] = 28;
                KeyTable.keyCodes[222] = 58;
                KeyTable.keyCodes[520] = 59;
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("pw.ak(").append(')').toString());
        }
    }

    /**
     * Repeats readField's handling of opcode 249, but without the exception wrapping.
     */
    void readFieldB(ByteBuffer buf, int op) {
        if (249 == op) {
            params = SortedOfferList.decodeList(buf, params, (byte) 120);
        }
    }
}
