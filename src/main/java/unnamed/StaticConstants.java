/*
 * Holds byte and int constants and a static enabled flag; the constructor always throws, so only
 * the static members are used.
 */
package unnamed;

public class StaticConstants {
  static final byte FLAG_BYTE = 1;
  public static final int VALUE_ONE = 1;
  public static final int VALUE_TWO = 2;
  public static final int VALUE_ZERO = 0;

  static boolean enabled;
  static final int THRESHOLD = 1076101504;
  static final int MAX_CHARS = 58;

  StaticConstants() throws Throwable {
    throw new Error();
  }
}
