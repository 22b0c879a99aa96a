/*
 * Converts between Java chars and UTF-8 bytes. Three encoders with identical bodies write each
 * char as one to three bytes into a caller's array and return the count written. The decoder turns
 * a byte range into a String, replacing each malformed, overlong, NUL or four-byte sequence with
 * U+FFFD. A fixed list of easing curves is also provided here.
 */
package unnamed;

/** UTF-8 codec utilities. */
public final class Utf8Codec {

    public static final int DEFAULT_SIZE = 5000;

    /**
     * Chars up to 127 take one byte, up to 2047 two bytes, and all others three. Surrogates are
     * encoded one by one, so dest may need up to 3 * length bytes after destOffset. For example,
     * 'é' (233) gives 0xC3 0xA9.
     */
    public static int encodeUtf8(byte[] dest, int destOffset, CharSequence source) {
        int length = source.length();
        int pos = destOffset;
        for(int i = 0; i < length; i++) {
            char ch = source.charAt(i);
            if(ch <= 127) {
                dest[pos++] = (byte) ch;
            } else if(ch <= 2047) {
                dest[pos++] = (byte) (192 | ch >> 6);
                dest[pos++] = (byte) (128 | ch & 63);
            } else {
                // '€' (8364) gives 226, 130, 172: the top 4 bits, then the middle 6, then the low
                // 6.
                dest[pos++] = (byte) (224 | ch >> 12);
                dest[pos++] = (byte) (128 | ch >> 6 & 63);
                dest[pos++] = (byte) (128 | ch & 63);
            }
        }
        return pos - destOffset;
    }

    /**
     * Same encoding as encodeUtf8.
     */
    public static int encodeUtf8Fallback(byte[] dest, int destOffset, CharSequence source) {
        int length = source.length();
        int pos = destOffset;
        for(int i = 0; i < length; i++) {
            char ch = source.charAt(i);
            if(ch <= 127) {
                dest[pos++] = (byte) ch;
            } else if(ch <= 2047) {
                dest[pos++] = (byte) (192 | ch >> 6);
                dest[pos++] = (byte) (128 | ch & 63);
            } else {
                dest[pos++] = (byte) (224 | ch >> 12);
                dest[pos++] = (byte) (128 | ch >> 6 & 63);
                dest[pos++] = (byte) (128 | ch & 63);
            }
        }
        return pos - destOffset;
    }

    /**
     * Same encoding as encodeUtf8.
     */
    public static int encodeUtf8Strict(byte[] dest, int destOffset, CharSequence source) {
        int length = source.length();
        int pos = destOffset;
        for(int i = 0; i < length; i++) {
            char ch = source.charAt(i);
            if(ch <= 127) {
                dest[pos++] = (byte) ch;
            } else if(ch <= 2047) {
                dest[pos++] = (byte) (192 | ch >> 6);
                dest[pos++] = (byte) (128 | ch & 63);
            } else {
                dest[pos++] = (byte) (224 | ch >> 12);
                dest[pos++] = (byte) (128 | ch >> 6 & 63);
                dest[pos++] = (byte) (128 | ch & 63);
            }
        }
        return pos - destOffset;
    }

    /**
     * Constructing the class always throws Error.
     */
    Utf8Codec() throws Throwable {
        throw new Error();
    }

    /**
     * Each input byte yields at most one char, so length chars always suffice and count trims the
     * result. An invalid lead byte consumes only itself, so the next byte is examined afresh.
     */
    public static String decodeUtf8(byte[] bytes, int offset, int length) {
        char[] chars = new char[length];
        int count = 0;
        int pos = offset;
        int end = offset + length;
        while(pos < end) {
            int b0 = bytes[pos++] & 0xFF;
            int cp;
            if(b0 < 128) {
                // A NUL byte decodes to U+FFFD, not to char 0.
                if(b0 == 0) {
                    cp = 65533;
                } else {
                    cp = b0;
                }
            } else if(b0 < 192) {
                cp = 65533;
            } else if(b0 < 224) {
                // A two-byte lead needs a continuation byte of the form 10xxxxxx. Results below
                // 128 are overlong, so C1 81 (value 65) becomes U+FFFD.
                if(pos < end && (bytes[pos] & 192) == 128) {
                    int b1 = bytes[pos++];
                    cp = (b0 & 31) << 6 | b1 & 63;
                    if(cp < 128) {
                        cp = 65533;
                    }
                } else {
                    cp = 65533;
                }
            } else if(b0 < 240) {
                if(pos + 1 < end && (bytes[pos] & 192) == 128 && (bytes[pos + 1] & 192) == 128) {
                    int b1 = bytes[pos++];
                    int b2 = bytes[pos++];
                    cp = (b0 & 15) << 12 | (b1 & 63) << 6 | b2 & 63;
                    // Three-byte results below 2048 are overlong and replaced.
                    if(cp < 2048) {
                        cp = 65533;
                    }
                } else {
                    cp = 65533;
                }
            } else if(b0 < 248) {
                // A complete four-byte sequence is consumed whole but yields a single U+FFFD in
                // either branch.
                if(pos + 2 < end && (bytes[pos] & 192) == 128 && (bytes[pos + 1] & 192) == 128 && (bytes[pos + 2] & 192) == 128) {
                    int b1 = bytes[pos++];
                    int b2 = bytes[pos++];
                    int b3 = bytes[pos++];
                    cp = (b0 & 7) << 18 | (b1 & 63) << 12 | (b2 & 63) << 6 | b3 & 63;
                    if(cp >= 65536 && cp <= 1114111) {
                        cp = 65533;
                    } else {
                        cp = 65533;
                    }
                } else {
                    cp = 65533;
                }
            } else {
                cp = 65533;
            }
            chars[count++] = (char) cp;
        }
        return new String(chars, 0, count);
    }

    /**
     * Returns a new array of 28 curves on each call: LINEAR first, then the in, out and in-out
     * variants of each family. The argument is ignored.
     */
    static Easing[] easingValues(int dummy) {
        try {
            return new Easing[]{Easing.LINEAR, Easing.EASE_IN_SINE, Easing.EASE_OUT_SINE, Easing.EASE_IN_OUT_SINE,
                    Easing.EASE_IN_QUAD, Easing.EASE_OUT_QUAD, Easing.EASE_IN_OUT_QUAD, Easing.EASE_IN_CUBIC,
                    Easing.EASE_OUT_CUBIC, Easing.EASE_IN_OUT_CUBIC, Easing.EASE_IN_QUART, Easing.EASE_OUT_QUART,
                    Easing.EASE_IN_OUT_QUART, Easing.EASE_IN_QUINT, Easing.EASE_OUT_QUINT, Easing.EASE_IN_OUT_QUINT,
                    Easing.EASE_IN_EXPO, Easing.EASE_OUT_EXPO, Easing.EASE_IN_OUT_EXPO, Easing.EASE_IN_CIRC,
                    Easing.EASE_OUT_CIRC, Easing.EASE_IN_OUT_CIRC, Easing.EASE_IN_BACK, Easing.EASE_OUT_BACK,
                    Easing.EASE_IN_OUT_BACK, Easing.EASE_IN_ELASTIC, Easing.EASE_OUT_ELASTIC,
                    Easing.EASE_IN_OUT_ELASTIC};
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wi.ak(").append(')').toString());
        }
    }

}
