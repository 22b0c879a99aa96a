/*
 * Turns character sequences into arrays of one byte per char, using '?' (63) as the replacement
 * byte, and holds shared archive references and limits. The constructor always throws, so only the
 * static members are used.
 */
package unnamed;

public final class ChatState2 {

  static final int LIMIT_A = 70;

  public static Archive3 archive;
  public static final int LIMIT_B = 5;
  public static Archive3 spriteArchive;
  public static Archive3 current;
  static final int LIMIT_C = 11;
  static final int LIMIT_D = 17;
  static final int MAX_COUNT = 500000;

  /**
   * A char never exceeds 65535, so the replacement branch cannot run and each char is cast to its
   * low 8 bits; for example, U+0141 yields 0x41.
   */
  public static byte[] encodeWide(CharSequence sequence) {
    int length = sequence.length();
    byte[] bytes = new byte[length];

    for (int i = 0; i < length; ++i) {
      char charAt = sequence.charAt(i);
      if (charAt > 1134002053) {
        bytes[i] = 63;
      } else {
        bytes[i] = (byte) charAt;
      }
    }

    return bytes;
  }

  // Characters outside ASCII are replaced by '?'.
  public static byte[] encodeAscii(CharSequence sequence) {
    int length = sequence.length();
    byte[] bytes = new byte[length];

    for (int i = 0; i < length; ++i) {
      char charAt = sequence.charAt(i);
      if (charAt > '\u007f') {
        bytes[i] = 63;
      } else {
        bytes[i] = (byte) charAt;
      }
    }

    return bytes;
  }

  ChatState2() throws Throwable {
    throw new Error();
  }
}
