package unnamed;

public class FrameBounds {

  static final int LIMIT = 59;

  public int x;

  public int y;

  public int width;

  public int height;

  public int id = 0;

  public static void readFrom(ConfigDef config, ByteBuffer buffer) {
    // A null config fails here with a NullPointerException.
    if (config == null) {
      config.decode(buffer);
    }

    // Decodes opcodes until a 0 terminator.
    while (true) {
      int op = buffer.readUByte((byte) -32);
      if (op == 0) {
        return;
      }

      config.decodeOpcode(buffer, op, -107580810);
    }
  }

  FrameBounds(int id, int x, int y, int width, int height) {
    // These initial values are all overwritten below.
    this.x = 1977823787;
    this.y = 0;
    this.width = 0;
    this.height = 0;
    this.id = id * 881307823;
    this.x = x * 1977823787;
    this.y = y * 259123539;
    this.width = width * -391783139;
    this.height = height * -1630706869;
  }
}
