/*
 * Loads definitions from group 5 of a shared archive. getDefinition and loadDefinition first check
 * the shared LruCache; on a miss they read the file, decode its opcode stream into a new instance
 * and cache that instance. In the stream, opcode 2 stores an unsigned short scaled by a constant
 * in value, opcode 249 rebuilds table, and 0 ends the stream. Int and string queries are answered
 * from table through Archive2.lookupInt and PairBlock.lookupString. Unrelated static helpers
 * toggle a log sink, check whether an item's models are loaded, and copy 24 key bytes out of a
 * buffer.
 */
package unnamed;

public class ScriptHashResolver extends LinkedNode {

  static ConfigCache sharedStore;
  static final int OPCODE_TABLE = 249;
  public static Archive3 archive;
  static SoundMixer mixer;
  public static final int OPCODE_VALUE = 2;
  public static LruCache cache = new LruCache(64);
  LinkedLookup table;
  public int value = 0;

  /**
   * Applies one opcode. Opcode 2 stores an unsigned short times 906761229 in value, and opcode 249
   * passes table to SortedOfferList.decodeList and keeps the result. Any other opcode reads
   * nothing, so the next byte is treated as a new opcode.
   */
  public static void applyStatic(ScriptHashResolver definition, ByteBuffer buffer, int op) {
    // A null definition is dereferenced on purpose and fails with a NullPointerException.
    if (definition == null) {
      definition.readField(buffer, op);
    }

    switch (op) {
      case 2:
        definition.value = buffer.readUShort(378822567) * 906761229;
        break;
      case 249:
        definition.table = SortedOfferList.decodeList(buffer, definition.table, (byte) 104);
        break;
    }

  }

  ScriptHashResolver() {
  }

  /**
   * Sets sink.enabled to the inverse of disabled; a null sink throws a NullPointerException at
   * sink.validate.
   */
  public static void setEnabled(LogSink sink, boolean disabled) {
    if (sink == null) {
      sink.validate();
    }

    sink.enabled = !disabled;
  }

  /**
   * Returns the int stored for id in the definition's table, passing op through to
   * Archive2.lookupInt; a RuntimeException is rethrown wrapped with the tag ny.av.
   */
  public static int getIntValue(ScriptHashResolver definition, int id, int op, int check) {
    if (definition == null) {
      definition.getIntChecked(id, id, id);
    }

    try {
      return Archive2.lookupInt(definition.table, id, op, (byte) -14);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.av(" + ')');
    }
  }

  /**
   * Reports whether every model id the holder needs for this plane is loaded in
   * LocMatcher.modelArchive.
   */
  public static boolean matchesSlots(ItemDefinition holder, int plane, ModelKey modelKey) {
    if (holder == null) {
      holder.slotsReady(plane, modelKey);
    }

    // The three ids are kept scaled, so each is multiplied back by a constant; plane 1 switches to
    // the alternate set.
    int primary = -230668519 * holder.idA;
    int secondary = holder.idB * -1833383098;
    int tertiary = holder.idC * -519574538;

    if (1 == plane) {
      primary = 670677883 * holder.altA;
      secondary = holder.altB * -1758979253;
      tertiary = holder.altC * 588084861;
    }

    // An override replaces only the primary id, never the secondary or tertiary one.
    if (modelKey != null && modelKey.hasOverride(plane, -1275057540)) {
      primary = modelKey.getOverride(plane, -1345698668);
    }

    // A primary of -1 means there is nothing to check, so the result is true even when the
    // secondary or tertiary ids are set.
    if (-1 == primary) {
      return true;
    } else {
      // Every check runs even after one fails, so each id that is not -1 gets its own isLoaded
      // call, and the result is true only when all of them are loaded.
      boolean result = true;
      if (!LocMatcher.modelArchive.isLoaded(primary, 0, -1760202119)) {
        result = false;
      }

      if (secondary != -1 && !LocMatcher.modelArchive.isLoaded(secondary, 0, -526884827)) {
        result = false;
      }

      if (tertiary != -1 && !LocMatcher.modelArchive.isLoaded(tertiary, 0, -1084017841)) {
        result = false;
      }

      return result;
    }
  }

  /**
   * On a miss, a file that does not exist still yields a definition with value 0 and a null table,
   * and that definition is cached, so later calls for the same id skip the archive.
   */
  public static ScriptHashResolver getDefinition(int id) {
    ScriptHashResolver cached = (ScriptHashResolver) cache.get(id);
    if (cached != null) {
      return cached;
    } else {
      byte[] bytes = archive.getFile(5, id, 584982574);
      ScriptHashResolver created = new ScriptHashResolver();
      if (bytes != null) {
        created.decodeStream(new ByteBuffer(bytes), -1888355235);
      }

      cache.put(created, id);
      return created;
    }
  }

  /**
   * Copies 24 bytes of buffer.data, starting at offset id, into client.keyBytes and allocates the
   * array on first use. A check of 7 or less throws while the array is still unallocated.
   */
  static void readKey(ByteBuffer buffer, int id, byte check) {
    try {
      byte[] bytes = buffer.data;
      if (client.keyBytes == null) {
        if (check <= 7) {
          throw new IllegalStateException();
        }

        client.keyBytes = new byte[24];
      }

      ArrayUtil2.copy(bytes, id, client.keyBytes, 0, 24);
      StreamHelper.notifyStream(buffer, id, (byte) 66);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.hf(" + ')');
    }
  }

  /**
   * Does the same lookup as getDefinition; only the check passed to decodeStream differs, and
   * decodeStream returns on the terminator either way.
   */
  public static ScriptHashResolver loadDefinition(int id) {
    ScriptHashResolver cached = (ScriptHashResolver) cache.get(id);
    if (cached != null) {
      return cached;
    } else {
      byte[] bytes = archive.getFile(5, id, 584982574);
      ScriptHashResolver created = new ScriptHashResolver();
      if (bytes != null) {
        created.decodeStream(new ByteBuffer(bytes), 464188095);
      }

      cache.put(created, id);
      return created;
    }
  }

  /**
   * Looks up id in table; getIntAlt and getIntDefault make the same call with a different last
   * argument.
   */
  public int getInt(int id, int op) {
    return Archive2.lookupInt(table, id, op, (byte) -96);
  }

  /**
   * Static decoder used by decodeAll and decodeStream. A null definition fails at decodeOpChecked,
   * and a RuntimeException is rethrown wrapped with the tag ny.az.
   */
  public static void decodeOp(ScriptHashResolver definition, ByteBuffer buffer, int op, int guard) {
    if (definition == null) {
      definition.decodeOpChecked(buffer, op, op);
    }

    try {
      switch (op) {
        case 2:
          definition.value = buffer.readUShort(623419993) * 906761229;
          break;
        case 249:
          definition.table = SortedOfferList.decodeList(buffer, definition.table, (byte) 101);
      }

    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.az(" + ')');
    }
  }

  /**
   * Applies opcodes until a 0 byte is read, so the stream must contain that terminator for the
   * loop to stop.
   */
  void decodeAll(ByteBuffer buffer) {
    while (true) {
      int op = buffer.readUByte((byte) -33);
      if (0 == op) {
        return;
      }

      decodeOp(this, buffer, op, -1739734606);
    }
  }

  /**
   * Applies the same two opcodes to this instance as decodeOp does; readField and decodeOpChecked
   * do the same.
   */
  void decodeField(ByteBuffer buffer, int op) {
    switch (op) {
      case 2:
        value = buffer.readUShort(803492838) * 906761229;
        break;
      case 249:
        table = SortedOfferList.decodeList(buffer, table, (byte) 120);
    }

  }

  public int getIntAlt(int id, int op) {
    return Archive2.lookupInt(table, id, op, (byte) -69);
  }

  void readField(ByteBuffer buffer, int op) {
    switch (op) {
      case 2:
        value = buffer.readUShort(628047992) * 906761229;
        break;
      case 249:
        table = SortedOfferList.decodeList(buffer, table, (byte) 106);
        break;
    }

  }

  public int getIntDefault(int id, int op) {
    return Archive2.lookupInt(table, id, op, (byte) -60);
  }

  /**
   * Both branches return on the 0 terminator, so check does not change the outcome.
   */
  void decodeStream(ByteBuffer buffer, int check) {
    try {
      while (true) {
        int op = buffer.readUByte((byte) 78);
        if (0 == op) {
          if (check == 276792336) {
            return;
          }

          return;
        }

        decodeOp(this, buffer, op, -1739734606);
      }

    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.ag(" + ')');
    }
  }

  /**
   * Looks up the string for id in table through PairBlock.lookupString with s passed along;
   * getString and getStringAlt make the same call without the wrapping catch.
   */
  public String getStringValue(int id, String s, int check) {
    try {
      return PairBlock.lookupString(table, id, s, -2115410796);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.ae(" + ')');
    }
  }

  public String getString(int id, String s) {
    return PairBlock.lookupString(table, id, s, -2115410796);
  }

  public String getStringAlt(int id, String s) {
    return PairBlock.lookupString(table, id, s, -2115410796);
  }

  void decodeOpChecked(ByteBuffer buffer, int op, int op2) {
    try {
      switch (op) {
        case 2:
          value = buffer.readUShort(623419993) * 906761229;
          break;
        case 249:
          table = SortedOfferList.decodeList(buffer, table, (byte) 101);
      }

    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.az(" + ')');
    }
  }

  /**
   * Same table lookup as getIntValue, which calls this method when its definition is null.
   */
  public int getIntChecked(int id, int op, int op2) {
    try {
      return Archive2.lookupInt(table, id, op, (byte) -14);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "ny.av(" + ')');
    }
  }
}
