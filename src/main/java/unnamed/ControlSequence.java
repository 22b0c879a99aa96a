/*
 * Holds a single loaded flag decoded from a zero-terminated stream of unsigned-byte opcodes; each
 * decode loop hands every opcode to applyOpcode, where only opcode 2 has an effect, setting
 * loaded. All four static setters write the same shared archive field, so whichever runs last
 * wins, and a shared cache is created once at class load.
 */
package unnamed;

public class ControlSequence extends LinkedNode {
  public static LruCache cache;

  public boolean loaded;

  public static Archive3 archive;

  static int counter;
  // Camera movement state cleared with the others by SortComparator.resetSessionState.
  static int index;

  static {
      cache = new LruCache(64);
  }

  public ControlSequence() {
      loaded = false;
  }

  public static void setArchive(Archive3 archive) {
      ControlSequence.archive = archive;
  }

  /**
   * Reads opcodes until a 0 byte; applyOpcode reads nothing more from buf, so the stream holds
   * only opcode bytes.
   */
  public void decode(ByteBuffer buf) {
      while (true) {
          int opcode = buf.readUByte((byte) 7);
          if (opcode == 0) {
              return;
          }
          applyOpcode(buf, opcode, (byte) 47);
      }
  }

  void applyOpcode(ByteBuffer buf, int opcode, byte check) {
      try {
          // Other opcodes are ignored; the check matters only for opcode 2, and every caller here
          // passes a value above 1.
          if (2 == opcode) {
              if (check <= 1) {
                  throw new IllegalStateException();
              }

              loaded = true;
          }

      } catch (RuntimeException e) {
          throw ErrorHelper.wrapException(e, new StringBuilder().append("pq.az(")
                  .append(')').toString());
      }
  }

  public void decodeChecked(ByteBuffer buf, int check) {
      try {
          while (true) {
              int opcode = buf.readUByte((byte) 86);
              if (opcode == 0) {
                  // The token is tested only at the terminator, so opcodes before it have already
                  // been applied when a wrong token throws.
                  if (check != 20897183) {
                      throw new IllegalStateException();
                  }

                  return;
              }

              applyOpcode(buf, opcode, (byte) 28);
          }
      } catch (RuntimeException e) {
          throw ErrorHelper.wrapException(e, new StringBuilder().append("pq.ag(")
                  .append(')').toString());
      }
  }

  public static void setArchiveSource(Archive3 archive) {
      ControlSequence.archive = archive;
  }

  public static void setArchiveBackup(Archive3 archive) {
      ControlSequence.archive = archive;
  }

  /**
   * Throws ClassCastException when the element at i is not an Actor.
   */
  public static Actor getElement(CurveHelper curve, int i) {
      return (Actor) curve.elements.get(i);
  }

  void applyFlag(ByteBuffer buf, int op) {
      if (2 == op) {
          loaded = true;
      }
  }

  public static void setArchiveCopy(Archive3 archive) {
      ControlSequence.archive = archive;
  }

  public void decodeAll(ByteBuffer buf) {
      while (true) {
          int kind = buf.readUByte((byte) -27);
          if (kind == 0) {
              return;
          }
          applyOpcode(buf, kind, (byte) 112);
      }
  }

  public static void decodeInto(ControlSequence seq, ByteBuffer buf) {
      if (seq == null) {
          seq.decodeAll(buf);
      }
      // For a non-null seq this is the same terminator loop as decodeAll.
      while (true) {
          int kind = buf.readUByte((byte) -11);
          if (kind == 0) {
              return;
          }
          seq.applyOpcode(buf, kind, (byte) 113);
      }
  }

  void applyFlagAlt(ByteBuffer buf, int op) {
      if (2 == op) {
          loaded = true;
      }
  }

  static void applyFlag(ControlSequence flag, ByteBuffer field, int value) {
    if(flag == null) {
      flag.decodeChecked(field, value);
    } else if(2 == value) {
      // Reached only for a non-null flag; value itself acts as the opcode, only 2 sets loaded, and
      // nothing is read from field.
      flag.loaded = true;
    }

  }
}
