/*
 * Carries an int value and a string read from a ByteBuffer, and writes them into ClanChatSettings
 * with setStringValue. Every read variant reads the int first and then the string via
 * readCStringStatic2. Every apply variant makes the same setStringValue call, so the variants
 * differ only in their try/catch wrapping. The class also holds static helpers: a message
 * forwarder, an overlap test for two areas, a window helper and a base-10 parser that accepts one
 * leading sign.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class IntStringHandler extends CodecBase {
    String text;
    int value;
    final ClanSyncState outer;

    static final int DEFAULT_FLAG = 43;

    /**
     * The check argument is ignored, and null is always passed as the fourth argument of
     * addMessage.
     */
    static void sendMessage(int type, String message, String sender, byte check) {
        try {
            WidgetCache.addEntry(type, message, sender, null);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "io.ag(" + ')');
        }
    }

    IntStringHandler(ClanSyncState owner) {
        super();
        outer = owner;
    }

    @Override
    void copyTo(ClanChatSettings settings, int check) {
        try {
            // The readers store the value times 1053262613, and it is multiplied by 132101181
            // here. applyTo, copyFields and applyState pass the same product.
            settings.setStringValue(132101181 * value, text, 840549192);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "io.ag(" + ')');
        }
    }

    @Override
    void readVersioned(ByteBuffer buffer, int check) {
        try {
            // The int comes before the string; reading them in the other order would misplace
            // every later field in the buffer.
            value = buffer.readInt((byte) -63) * 1053262613;
            text = ByteBuffer.readCStringStatic2(buffer, -519061123);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "io.ak(" + ')');
        }
    }

    @Override
    void readState(ByteBuffer buffer) {
        value = buffer.readInt((byte) -112) * 1053262613;
        text = ByteBuffer.readCStringStatic2(buffer, 442260027);
    }

    @Override
    void readCompact(ByteBuffer buffer) {
        value = buffer.readInt((byte) -87) * 1053262613;
        text = ByteBuffer.readCStringStatic2(buffer, -858057229);
    }

    @Override
    void applyTo(ClanChatSettings settings) {
        settings.setStringValue(132101181 * value, text, 840549192);
    }

    /**
     * Bounds are compared with <=, so areas that only share an edge count as overlapping: x ranges
     * 0..10 and 10..20 overlap. The left edge of first comes from its scaled x field, not from
     * getMinX.
     */
    public static boolean rectsOverlap(Area first, Area second) {
        return 2145230791 * first.x <= second.getMaxX(902738488) && second.getMinX(-1507465117) <= first.getMaxX(533374467)
            && first.getMinY((byte) 0) <= second.getMaxY((byte) 77) && second.getMinY((byte) 0) <= first.getMaxY((byte) 120);
    }

    @Override
    void copyFields(ClanChatSettings settings) {
        settings.setStringValue(132101181 * value, text, 840549192);
    }

    public static void closeWindow(Applet applet, WindowEvent event) {
        if (applet == null) {
            applet.windowDeiconified(event);
        }
        applet.release();
    }

    @Override
    void applyState(ClanChatSettings settings) {
        settings.setStringValue(132101181 * value, text, 840549192);
    }

    // true if the sequence is a non-empty base-10 integer that fits in a long
    public static boolean tryParseInt(CharSequence sequence, byte check) {
        try {
            // A leading '-' sets negative, and then each digit is subtracted, so the result is
            // built as a negative number and can reach Long.MIN_VALUE without overflowing.
            int negative = 0;
            boolean parsed = false;
            long result = 0L;
            // An empty sequence, or one holding only a sign, returns false because parsed is never
            // set. Callers must pass check 3, since most branches throw IllegalStateException
            // otherwise.
            int length = sequence.length();
            // Example with check 3: for "+42" the sign is skipped, the result goes 4 and then 42,
            // and true is returned. A '-' anywhere but position 0 is below both '0' and 'a', so it
            // returns false.
            for (int pos = 0; pos < length; pos++) {
                int charAt = sequence.charAt(pos);
                if (pos == 0) {
                    if (45 == charAt) {
                        if (check != 3) {
                            throw new IllegalStateException();
                        }
                        negative = 1;
                        continue;
                    }
                    if (charAt == 43) {
                        if (check != 3) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                }
                digitCheck: {
                    // Letters are mapped to 10..35 ('A' minus 55, 'a' minus 87), which the test
                    // against 10 below rejects, so only 0 to 9 count as digits.
                    if (charAt < 48 || charAt > 57) {
                        if (charAt >= 65) {
                            if (check != 3) {
                                throw new IllegalStateException();
                            }
                            if (charAt <= 90) {
                                if (check != 3) {
                                    throw new IllegalStateException();
                                }
                                charAt -= 55;
                                break digitCheck;
                            }
                        }
                        if (charAt < 97) {
                            return false;
                        }
                        if (check != 3) {
                            throw new IllegalStateException();
                        }
                        if (charAt > 122) {
                            return false;
                        }
                        if (check != 3) {
                            throw new IllegalStateException();
                        }
                        charAt -= 87;
                    } else {
                        charAt -= 48;
                    }
                }
                if (charAt >= 10) {
                    return false;
                }
                if (negative != 0) {
                    if (check != 3) {
                        throw new IllegalStateException();
                    }
                    charAt = -charAt;
                }
                // This is the overflow test: if 10 times the result plus the digit wrapped,
                // dividing back by 10 no longer gives the result. After 922337203685477580, the
                // digit 7 gives Long.MAX_VALUE, while 8 wraps and returns false.
                long next = 10L * result + charAt;
                if (next / 10L != result) {
                    return false;
                }
                result = next;
                parsed = true;
            }
            return parsed;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "io.az(" + ')');
        }
    }

    @Override
    void readLegacy(ByteBuffer buffer) {
        value = buffer.readInt((byte) -125) * 1053262613;
        text = ByteBuffer.readCStringStatic2(buffer, -1630506546);
    }
}
