/*
 * Implements a StateListener that, on each callback (open, close, reset, update and setSlot),
 * queues a script event for its widget, but only when the widget's handler is set. Each callback
 * wraps the widget view, sets the handler arguments with a constant specific to that callback,
 * converts the result to a FlagHolder and adds it to client.scriptEventQueue. Static helpers sit
 * alongside: a fixed-bounds region-data check, an int push onto an IntStack, a Windows-1252
 * encoder and a Base64 encoder. The two encoders write into caller-supplied storage or a fresh
 * string and share no state with the listener.
 */
package unnamed;

final class ItemActionSender implements StateListener {

    static final int ACTION_NONE = 0;
    /**
     * The widget whose handler every callback reports; it is set once in the constructor.
     */
    final Widget2 item;
    public static final int ACTION_TRADE = 69;
    static final int BYTE_RANGE = 256;
    public static final int ACTION_WEAR = 96;
    static final int ACTION_EAT = 68;
    static int pendingCount;
    static final int ACTION_DROP = 23;
    public static final int PRIORITY_HIGH = 3;

    @Override
    public void close() {
        // Nothing is sent when the item has no handler. The listener callbacks differ only in the
        // constant passed to setArgsAlt5.
        if (null != item.getHandler((byte) -42).handler) {
            FlagHolder node = Handle2.toFlagHolder(Vector3.wrapView(item, -1192019641).setArgsAlt5(item.getHandler((byte) -46).handler, 1792998551), 883809753);
            client.scriptEventQueue.add(node, -451393056);
        }
    }

    @Override
    public void setSlot(int check) {
        try {
            if (null != item.getHandler((byte) -95).handler) {
                FlagHolder node = Handle2.toFlagHolder(Vector3.wrapView(item, -1192019641).setArgsAlt5(item.getHandler((byte) -46).handler, 1385244206), -1495180622);
                client.scriptEventQueue.add(node, -451393056);
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "dy.ak(" + ')');
        }
    }

    /**
     * Passes the whole array to HuffmanCodec.checkRegionData with the fixed bounds 0, 0, 63, 63;
     * the dummy argument is not read.
     */
    static boolean isValidBuffer(byte[] data, byte dummy) {
        try {
            return HuffmanCodec.checkRegionData(
                    data, 0,
                    0, 63, 63,
                    -691357918
            );
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "dy.ar(" + ')');
        }
    }

    ItemActionSender(Widget2 item) {
        this.item = item;
    }

    public static void writeIntToBuffer(IntStack ticketNumber, int value) {
        // The top counter is updated first, and the value is then stored one slot below the new
        // decoded top, so it becomes the stack's top element. The counter is stored scaled, with
        // -201871515 recovering its value.
        ticketNumber.data[(ticketNumber.top += 215542381) * -201871515 - 1] = value;
    }

    @Override
    public void reset() {
        if (null != item.getHandler((byte) -5).handler) {
            FlagHolder node = Handle2.toFlagHolder(Vector3.wrapView(item, -1192019641).setArgsAlt5(item.getHandler((byte) -29).handler, 1051424257), -1998785509);
            client.scriptEventQueue.add(node, -451393056);
        }
    }

    @Override
    public void update() {
        if (null != item.getHandler((byte) -113).handler) {
            FlagHolder node = Handle2.toFlagHolder(Vector3.wrapView(item, -1192019641).setArgsAlt5(item.getHandler((byte) -2).handler, 2003324141), -541514239);
            client.scriptEventQueue.add(node, -451393056);
        }
    }

    // Characters without a Windows-1252 byte are written as '?'
    public static int encodeCp1252(CharSequence src, int start, int end, byte[] dst, int dstStart, int check) {
        try {
            // Writes exactly one byte per char, n = end - start of them, starting at
            // dst[dstStart], and returns n; dst needs room for n bytes from dstStart.
            int n = end - start;

            for (int i = 0; i < n; ++i) {
                // For a non-empty range, check must be above -524741146 or IllegalStateException
                // is thrown; an empty range returns 0 without testing it.
                if (check <= -524741146) {
                    throw new IllegalStateException();
                }

                char ch = src.charAt(start + i);
                // ASCII 1 to 127 and Latin-1 160 to 255 share their Windows-1252 byte, so the char
                // is narrowed directly. For example, 'é' (233) becomes byte 233, which is stored
                // as -23.
                if (ch > 0 && ch < 128 || (ch >= 160 && ch <= 255)) {
                    dst[i + dstStart] = (byte) ch;
                } else if (ch == 8364) {
                    dst[i + dstStart] = -128;
                } else if (ch == 8218) {
                    dst[i + dstStart] = -126;
                } else if (ch == 402) {
                    dst[dstStart + i] = -125;
                } else if (ch == 8222) {
                    dst[dstStart + i] = -124;
                } else if (ch == 8230) {
                    dst[dstStart + i] = -123;
                } else if (ch == 8224) {
                    dst[dstStart + i] = -122;
                } else if (ch == 8225) {
                    dst[dstStart + i] = -121;
                } else if (ch == 710) {
                    dst[i + dstStart] = -120;
                } else if (ch == 8240) {
                    dst[dstStart + i] = -119;
                } else if (ch == 352) {
                    dst[i + dstStart] = -118;
                } else if (ch == 8249) {
                    dst[dstStart + i] = -117;
                } else if (ch == 338) {
                    dst[i + dstStart] = -116;
                } else if (ch == 381) {
                    dst[i + dstStart] = -114;
                } else if (ch == 8216) {
                    dst[dstStart + i] = -111;
                } else if (ch == 8217) {
                    dst[dstStart + i] = -110;
                } else if (ch == 8220) {
                    dst[dstStart + i] = -109;
                } else if (ch == 8221) {
                    dst[i + dstStart] = -108;
                } else if (ch == 8226) {
                    dst[dstStart + i] = -107;
                } else if (ch == 8211) {
                    dst[i + dstStart] = -106;
                } else if (ch == 8212) {
                    dst[i + dstStart] = -105;
                } else if (ch == 732) {
                    dst[dstStart + i] = -104;
                } else if (ch == 8482) {
                    dst[dstStart + i] = -103;
                } else if (ch == 353) {
                    dst[dstStart + i] = -102;
                } else if (ch == 8250) {
                    dst[dstStart + i] = -101;
                } else if (ch == 339) {
                    dst[i + dstStart] = -100;
                } else if (ch == 382) {
                    dst[dstStart + i] = -98;
                } else if (ch == 376) {
                    dst[i + dstStart] = -97;
                } else {
                    // Everything not listed above becomes '?' (63), including char 0 and the C1
                    // controls 128 to 159.
                    dst[dstStart + i] = 63;
                }
            }

            return n;
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "dy.av(" + ')');
        }
    }

    /**
     * Consumes the input in 3-byte groups and emits four alphabet characters per full group. A
     * last group of two bytes ends with one '=' and a last group of one byte ends with two. For
     * example, "Ma" (77, 97) gives 77 >>> 2 = 19 'T', then 6 | 16 = 22 'W', then (97 & 15) << 2 =
     * 4 'E', then '=', producing "TWE=". For non-empty input, check must be -523215799.
     */
    static String encodeBase64(byte[] plaintext, int offset, int length, int check) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int ciphertext;
            for (int i = offset; i < length + offset; i += 3) {
                if (check != -523215799) {
                    throw new IllegalStateException();
                }

                // First 6-bit of three characters
                byte times3 = plaintext[i];
                // Masking with 255 turns the signed byte into 0 to 255 before shifting, so bytes
                // above 127 do not pull sign bits into the alphabet index.
                int partialSum = times3 & 255;
                ciphertext = partialSum >>> 2;
                stringBuilder.append(Base64.standardAlphabet[ciphertext]);

                // This test holds only when a second byte exists in this group; the inner test at
                // the next level checks for a third byte.
                if (i < offset + length - 1) {

                    // Second 6-bit of current characters
                    // + last 2-bit of previous characters
                    byte increments = plaintext[1 + i];
                    ciphertext = (increments & 255) >>> 4 | (times3 & 3) << 4;
                    stringBuilder.append(Base64.standardAlphabet[ciphertext]);

                    if (i < offset + length - 2) {

                        // 3rd 6-bit of current characters
                        // + last 4-bit of previous characters
                        byte multiplyResult = plaintext[i + 2];
                        ciphertext = (multiplyResult & 255) >>> 6 | (increments & 15) << 2;
                        stringBuilder.append(Base64.standardAlphabet[ciphertext]);

                        ciphertext = multiplyResult & 63;
                        stringBuilder.append(Base64.standardAlphabet[ciphertext]);
                    } else {
                        ciphertext = (increments & 15) << 2;
                        stringBuilder.append(Base64.standardAlphabet[ciphertext]).append("=");
                    }
                } else {
                    ciphertext = (times3 & 3) << 4;
                    stringBuilder
                            .append(Base64.standardAlphabet[ciphertext])
                            .append("==");
                }
            }
            return stringBuilder.toString();
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "dy.ag(" + ')');
        }
    }

    @Override
    public void open() {
        if (null != item.getHandler((byte) -74).handler) {
            FlagHolder node = Handle2.toFlagHolder(Vector3.wrapView(item, -1192019641).setArgsAlt5(item.getHandler((byte) 3).handler, 2039099572), -373727828);
            client.scriptEventQueue.add(node, -451393056);
        }
    }
}
