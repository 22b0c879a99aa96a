/*
 * Holds five integer fields set from constructor arguments, and runs an opcode loop that feeds a
 * ConfigDef from a ByteBuffer.
 */
package unnamed;

public class FrameBounds {

  static final int LIMIT = 59;

  public int weight;

  public int delay;

  public int type;

  public int volume;

  public int soundId = 0;

  /**
   * Reads unsigned-byte opcodes until it reads a 0, passing each one to config.decodeOpcode. A
   * null config fails at config.decode.
   */
  public static void readFrom(ConfigDef config, ByteBuffer buffer) {
    if (config == null) {
      config.decode(buffer);
    }

    while (true) {
      int op = buffer.readUByte((byte) -32);
      if (op == 0) {
        return;
      }

      config.decodeOpcode(buffer, op, -107580810);
    }
  }

  /**
   * Each field stores its argument times a fixed constant, not the raw value, and the first four
   * assignments are overwritten.
   */
  FrameBounds(int soundId, int weight, int delay, int type, int volume) {
    this.weight = 1977823787;
    this.delay = 0;
    this.type = 0;
    this.volume = 0;
    this.soundId = soundId * 881307823;
    this.weight = weight * 1977823787;
    this.delay = delay * 259123539;
    this.type = type * -391783139;
    this.volume = volume * -1630706869;
  }
}
