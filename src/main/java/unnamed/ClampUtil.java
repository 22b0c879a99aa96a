/*
 * Scales the low 7 bits of a packed value by an alpha factor, clamps the result to 2..126 and puts
 * the bits above back on top; the constructor always throws, so only the static method can be
 * used.
 */
package unnamed;

public class ClampUtil extends LinkedNode {
  public static LruCache cache;

  static final int STEP = 5;
  public static final int MAX_ALPHA = 38;

  static {
    cache = new LruCache(64);
  }

  ClampUtil() throws Throwable {
    throw new Error();
  }

  static final int scaleValue(int value, int alpha, int check) {
    try {
      if (value == -2) {
        if (check != 720479519) {
          return 12345678;
        } else {
          throw new IllegalStateException();
        }
      } else if (value == -1) {
        if (check != 720479519) {
          if (alpha < 2) {
            alpha = 2;
          } else if (alpha > 126) {
            alpha = 126;
          }

          return alpha;
        } else {
          throw new IllegalStateException();
        }
      } else {
        // Keeps bits 0..6, multiplies them by alpha and divides by 128. Example: value 4660 with
        // alpha 64 gives 52, then 52*64/128 = 26, then 4608 + 26 = 4634.
        int scaled = ((value & 127) * alpha) / 128;
        if (scaled < 2) {
          if (check != 720479519) {
            scaled = 2;
          } else {
            throw new IllegalStateException();
          }
        } else if (scaled > 126) {
          scaled = 126;
        }

        // Mask 65408 keeps only bits 7..15, so any bits above 15 in value are dropped from the
        // result.
        return ((value & 65408) + scaled);
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, new StringBuilder().append("pt.ao(")
              .append(')').toString());
    }
  }
}
