package unnamed;

/**
 * Holds three coded values; static helpers return fixed constant arrays
 * and decode a run of base-36 digits from a string.
 */
public class HexCodec {

    final int primary;
    final int secondary;
    final int tertiary;
    static final int SEED = 69;

    /**
     * Builds a new array on each call, so a caller may change its copy without affecting other
     * callers.
     */
    public static Layer[] getDirections(int guard) {
        try {
            return new Layer[]{Layer.ZERO, Layer.TWO, Layer.MINUS_ONE, Layer.ONE};
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ge.ak(").append(')').toString());
        }
    }

    HexCodec(int a, int b, int c) {
        primary = a * 861910731;
        tertiary = b * 827651855;
        secondary = c * -1547488065;
    }

    /**
     * Builds a new array on each call, in the same way as getDirections.
     */
    static ScaleLevel[] getOrientations(byte guard) {
        try {
            return new ScaleLevel[]{ScaleLevel.OFF, ScaleLevel.MEDIUM, ScaleLevel.MAXIMUM, ScaleLevel.HIGH, ScaleLevel.LOW};
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ge.ak(").append(')').toString());
        }
    }

    /**
     * Each result byte holds one digit value from 0 to 35: '0'-'9' map to 0-9 and 'a'-'z' map to
     * 10-35. For example, digits "1f" before ':' give {1,15}.
     */
    static byte[] decodeHex(String text, int guard) {
        try {
            // digits start after a prefix as long as the alphabet and end at ':'
            int alphabetLength = Strings.alphabet.length();
            int count = 0;
            byte[] bytes = new byte[8];
            // Returns null if the text ends before ':', if ':' follows no digits, if more than 8
            // digits appear, or if a character is outside 0-9 and a-z.
            while (true) {
                int pos = count + alphabetLength;
                if (pos >= text.length()) {
                    if (guard <= -1390100006) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                char ch = text.charAt(pos);
                if (ch == ':') {
                    if (guard <= -1390100006) {
                        throw new IllegalStateException();
                    }
                    if (count == 0) {
                        return null;
                    }
                    // Trims the 8-slot buffer to the number of digits actually read.
                    byte[] trimmed = new byte[count];
                    System.arraycopy(bytes, 0, trimmed, 0, count);
                    return trimmed;
                }
                if (bytes.length == count) {
                    if (guard <= -1390100006) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                if (ch >= '0') {
                    if (guard <= -1390100006) {
                        throw new IllegalStateException();
                    }
                }
                char nibble;
                if (ch >= '0' && ch <= '9') {
                    nibble = (char) (ch - 48);
                } else if (ch >= 'a' && ch <= 'z') {
                    nibble = (char) (ch - 87);
                } else {
                    return null;
                }
                bytes[count++] = (byte) nibble;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ge.ag(").append(')').toString());
        }
    }

    /**
     * The value a widget query compares params with, as a script pushes it: an int param value.
     */
    static Object decodeValue(int value, int guard) {
        return Integer.valueOf(value);
    }
}
