package unnamed;

public class CharMap {

    static final int CHUNK_SIZE = 38;

    public static final char[] CP1252_HIGH_TABLE = {'\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000', '\u0000', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '\u0000', '\u017e', '\u0178'};

    public static int encodeCp1252Into(CharSequence charSequence, int index, int end, byte[] buffer, int offset) {
        int length = end - index;
        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(index + i);
            if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
                buffer[i + offset] = (byte) c;
            } else if (c == 8364) {
                buffer[i + offset] = (byte) -128;
            } else if (8218 == c) {
                buffer[i + offset] = (byte) -126;
            } else if (402 == c) {
                buffer[i + offset] = (byte) -125;
            } else if (c == 8222) {
                buffer[i + offset] = (byte) -124;
            } else if (c == 8230) {
                buffer[i + offset] = (byte) -123;
            } else if (c == 8224) {
                buffer[i + offset] = (byte) -122;
            } else if (8225 == c) {
                buffer[i + offset] = (byte) -121;
            } else if (710 == c) {
                buffer[i + offset] = (byte) -120;
            } else if (c == 8240) {
                buffer[i + offset] = (byte) -119;
            } else if (352 == c) {
                buffer[i + offset] = (byte) -118;
            } else if (8249 == c) {
                buffer[i + offset] = (byte) -117;
            } else if (c == 338) {
                buffer[i + offset] = (byte) -116;
            } else if (c == 381) {
                buffer[i + offset] = (byte) -114;
            } else if (8216 == c) {
                buffer[i + offset] = (byte) -111;
            } else if (8217 == c) {
                buffer[i + offset] = (byte) -110;
            } else if (8220 == c) {
                buffer[i + offset] = (byte) -109;
            } else if (c == 8221) {
                buffer[i + offset] = (byte) -108;
            } else if (8226 == c) {
                buffer[i + offset] = (byte) -107;
            } else if (c == 8211) {
                buffer[i + offset] = (byte) -106;
            } else if (c == 8212) {
                buffer[i + offset] = (byte) -105;
            } else if (732 == c) {
                buffer[i + offset] = (byte) -104;
            } else if (8482 == c) {
                buffer[i + offset] = (byte) -103;
            } else if (353 == c) {
                buffer[i + offset] = (byte) -102;
            } else if (8250 == c) {
                buffer[i + offset] = (byte) -101;
            } else if (c == 339) {
                buffer[i + offset] = (byte) -100;
            } else if (382 == c) {
                buffer[i + offset] = (byte) -98;
            } else if (c == 376) {
                buffer[i + offset] = (byte) -97;
            } else {
                buffer[i + offset] = (byte) 63;
            }
        }
        return length;
    }

    static void sendInterfaceAction(int packedItemSlot, int groupId, int childId, int op, String text, int guard) {
        try {
            int itemIndex = packedItemSlot >>> 16;
            int slotIndex = 65535 & packedItemSlot;
            Widget2 w = InterfaceCache.cache.getChild(groupId, childId, 429680137);
            if (w == null) {
                if (guard >= -789304717) throw new IllegalStateException();
                return;
            }
            if (w.scriptTarget != null) {
                if (guard >= -789304717) throw new IllegalStateException();
                Dispatcher_Inbound.dispatch(Handle2.create(Opcode.setName(
                        Vector3.wrapView(w, -1192019641).setArgsAlt4(w.scriptTarget, 2125813735)
                                .setX(slotIndex, -1509689627).setY(itemIndex, -1135016894),
                        text), -554383950), 1310741160);
            }
            boolean allowed = true;
            if (w.contentType * -1748990469 > 0) {
                if (guard >= -789304717) throw new IllegalStateException();
                allowed = checkFlags(w, (byte) 0);
            }
            if (!allowed) return;
            boolean inSlot = BitBuffer.isBitSet(InterfaceCache.cache.getEntityHeightAt(w, (byte) -49), slotIndex - 1, 2062040542);
            if (!inSlot) {
                if (guard >= -789304717) throw new IllegalStateException();
                return;
            }
            if (itemIndex == 0) {
                if (guard >= -789304717) return;
                Packet buf = Packet.createBuffer(Opcode.TYPE_91, client.packetWriter.channel, (byte) -65);
                buf.buffer.writeIntBE2(groupId, (byte) 107);
                ByteBuffer.writeShortStatic(buf.buffer, childId, 744687742);
                ByteBuffer.writeShortStatic(buf.buffer, op, 296829159);
                buf.buffer.writeByte(slotIndex, 1140768539);
                client.packetWriter.enqueue(buf, -2050904390);
            } else {
                Packet buf = Packet.createBuffer(Opcode.TYPE_97, client.packetWriter.channel, (byte) -30);
                buf.buffer.writeIntBE2(groupId, (byte) 105);
                ByteBuffer.writeShortStatic(buf.buffer, childId, -1312450937);
                ByteBuffer.writeShortStatic(buf.buffer, op, 1463200397);
                buf.buffer.writeByte(slotIndex, -337540135);
                buf.buffer.writeByte(itemIndex - 1, -987962471);
                client.packetWriter.enqueue(buf, -2010857499);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, ")");
        }
    }

    public static byte charToCp1252Byte(char c) {
        byte retval;
        if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
            retval = (byte) c;
        } else if (8364 == c) {
            retval = (byte) -128;
        } else if (c == 8218) {
            retval = (byte) -126;
        } else if (c == 402) {
            retval = (byte) -125;
        } else if (8222 == c) {
            retval = (byte) -124;
        } else if (c == 8230) {
            retval = (byte) -123;
        } else if (c == 8224) {
            retval = (byte) -122;
        } else if (8225 == c) {
            retval = (byte) -121;
        } else if (c == 710) {
            retval = (byte) -120;
        } else if (c == 8240) {
            retval = (byte) -119;
        } else if (352 == c) {
            retval = (byte) -118;
        } else if (8249 == c) {
            retval = (byte) -117;
        } else if (338 == c) {
            retval = (byte) -116;
        } else if (c == 381) {
            retval = (byte) -114;
        } else if (8216 == c) {
            retval = (byte) -111;
        } else if (c == 8217) {
            retval = (byte) -110;
        } else if (c == 8220) {
            retval = (byte) -109;
        } else if (c == 8221) {
            retval = (byte) -108;
        } else if (c == 8226) {
            retval = (byte) -107;
        } else if (8211 == c) {
            retval = (byte) -106;
        } else if (8212 == c) {
            retval = (byte) -105;
        } else if (732 == c) {
            retval = (byte) -104;
        } else if (8482 == c) {
            retval = (byte) -103;
        } else if (353 == c) {
            retval = (byte) -102;
        } else if (8250 == c) {
            retval = (byte) -101;
        } else if (339 == c) {
            retval = (byte) -100;
        } else if (382 == c) {
            retval = (byte) -98;
        } else if (c == 376) {
            retval = (byte) -97;
        } else {
            retval = (byte) 63;
        }
        return retval;
    }

    public static byte charToCp1252(char c) {
        return (c > 0 && c < 128) || (c >= 160 && c <= 255) ? (byte) c : (8364 == c ? (byte) -128 : (c == 8218 ? (byte) -126 : (c == 402 ? (byte) -125 : (8222 == c ? (byte) -124 : (c == 8230 ? (byte) -123 : (c == 8224 ? (byte) -122 : (8225 == c ? (byte) -121 : (710 == c ? (byte) -120 : (8240 == c ? (byte) -119 : (352 == c ? (byte) -118 : (8249 == c ? (byte) -117 : (338 == c ? (byte) -116 : (c == 381 ? (byte) -114 : (8216 == c ? (byte) -111 : (8217 == c ? (byte) -110 : (8220 == c ? (byte) -109 : (c == 8221 ? (byte) -108 : (8226 == c ? (byte) -107 : (8211 == c ? (byte) -106 : (8212 == c ? (byte) -105 : (732 == c ? (byte) -104 : (8482 == c ? (byte) -103 : (353 == c ? (byte) -102 : (8250 == c ? (byte) -101 : (339 == c ? (byte) -100 : (382 == c ? (byte) -98 : (c == 376 ? (byte) -97 : (byte) 63)))))))))))))))))))))))))));
    }

    public static boolean isPrintableChar(char c) {
        if ((c >= ' ' && c < 127) || (c > 127 && c < 160) || (c > 160 && c <= 255)) {
            return true;
        }
        if (c != 0) {
            char[] table = CP1252_HIGH_TABLE;
            for (int i = 0; i < table.length; i++) {
                if (c == table[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    static char toTitleCaseChar(char c) {
        return (c == 181 || '\u0192' == c) ? c : Character.toTitleCase(c);
    }

    CharMap() throws Throwable {
        throw new Error();
    }

    static char toTitleCaseSafe(char c) {
        return (c == 181 || '\u0192' == c) ? c : Character.toTitleCase(c);
    }

    public static String decodeCp1252(byte[] data, int offset, int length) {
        char[] chars = new char[length];
        int i = 0;
        for (int idx = 0; idx < length; idx++) {
            int codePoint = data[idx + offset] & 255;
            if (0 != codePoint) {
                if (codePoint >= 128 && codePoint < 160) {
                    char symbol = CP1252_HIGH_TABLE[codePoint - 128];
                    if (0 == symbol) {
                        symbol = '?';
                    }
                    codePoint = symbol;
                }
                chars[i++] = (char) codePoint;
            }
        }
        return new String(chars, 0, i);
    }

    public static int encodeCp1252Copy(CharSequence charSequence, int index, int end, byte[] buffer, int offset) {
        int length = end - index;
        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(index + i);
            if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
                buffer[i + offset] = (byte) c;
            } else if (c == 8364) {
                buffer[i + offset] = (byte) -128;
            } else if (8218 == c) {
                buffer[i + offset] = (byte) -126;
            } else if (402 == c) {
                buffer[i + offset] = (byte) -125;
            } else if (c == 8222) {
                buffer[i + offset] = (byte) -124;
            } else if (c == 8230) {
                buffer[i + offset] = (byte) -123;
            } else if (c == 8224) {
                buffer[i + offset] = (byte) -122;
            } else if (8225 == c) {
                buffer[i + offset] = (byte) -121;
            } else if (710 == c) {
                buffer[i + offset] = (byte) -120;
            } else if (c == 8240) {
                buffer[i + offset] = (byte) -119;
            } else if (352 == c) {
                buffer[i + offset] = (byte) -118;
            } else if (8249 == c) {
                buffer[i + offset] = (byte) -117;
            } else if (c == 338) {
                buffer[i + offset] = (byte) -116;
            } else if (c == 381) {
                buffer[i + offset] = (byte) -114;
            } else if (8216 == c) {
                buffer[i + offset] = (byte) -111;
            } else if (8217 == c) {
                buffer[i + offset] = (byte) -110;
            } else if (8220 == c) {
                buffer[i + offset] = (byte) -109;
            } else if (c == 8221) {
                buffer[i + offset] = (byte) -108;
            } else if (8226 == c) {
                buffer[i + offset] = (byte) -107;
            } else if (c == 8211) {
                buffer[i + offset] = (byte) -106;
            } else if (c == 8212) {
                buffer[i + offset] = (byte) -105;
            } else if (732 == c) {
                buffer[i + offset] = (byte) -104;
            } else if (8482 == c) {
                buffer[i + offset] = (byte) -103;
            } else if (353 == c) {
                buffer[i + offset] = (byte) -102;
            } else if (8250 == c) {
                buffer[i + offset] = (byte) -101;
            } else if (c == 339) {
                buffer[i + offset] = (byte) -100;
            } else if (382 == c) {
                buffer[i + offset] = (byte) -98;
            } else if (c == 376) {
                buffer[i + offset] = (byte) -97;
            } else {
                buffer[i + offset] = (byte) 63;
            }
        }
        return length;
    }

    public static boolean isPrintableAlt(char c) {
        if ((c >= ' ' && c < 127) || (c > 127 && c < 160) || (c > 160 && c <= 255)) {
            return true;
        }
        if (c != 0) {
            char[] table = CP1252_HIGH_TABLE;
            for (int i = 0; i < table.length; i++) {
                if (c == table[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int encodeCp1252Fill(CharSequence charSequence, int index, int end, byte[] buffer, int offset) {
        int length = end - index;
        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(index + i);
            if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
                buffer[i + offset] = (byte) c;
            } else if (c == 8364) {
                buffer[i + offset] = (byte) -128;
            } else if (8218 == c) {
                buffer[i + offset] = (byte) -126;
            } else if (402 == c) {
                buffer[i + offset] = (byte) -125;
            } else if (c == 8222) {
                buffer[i + offset] = (byte) -124;
            } else if (c == 8230) {
                buffer[i + offset] = (byte) -123;
            } else if (c == 8224) {
                buffer[i + offset] = (byte) -122;
            } else if (8225 == c) {
                buffer[i + offset] = (byte) -121;
            } else if (710 == c) {
                buffer[i + offset] = (byte) -120;
            } else if (c == 8240) {
                buffer[i + offset] = (byte) -119;
            } else if (352 == c) {
                buffer[i + offset] = (byte) -118;
            } else if (8249 == c) {
                buffer[i + offset] = (byte) -117;
            } else if (c == 338) {
                buffer[i + offset] = (byte) -116;
            } else if (c == 381) {
                buffer[i + offset] = (byte) -114;
            } else if (8216 == c) {
                buffer[i + offset] = (byte) -111;
            } else if (8217 == c) {
                buffer[i + offset] = (byte) -110;
            } else if (8220 == c) {
                buffer[i + offset] = (byte) -109;
            } else if (c == 8221) {
                buffer[i + offset] = (byte) -108;
            } else if (8226 == c) {
                buffer[i + offset] = (byte) -107;
            } else if (c == 8211) {
                buffer[i + offset] = (byte) -106;
            } else if (c == 8212) {
                buffer[i + offset] = (byte) -105;
            } else if (732 == c) {
                buffer[i + offset] = (byte) -104;
            } else if (8482 == c) {
                buffer[i + offset] = (byte) -103;
            } else if (353 == c) {
                buffer[i + offset] = (byte) -102;
            } else if (8250 == c) {
                buffer[i + offset] = (byte) -101;
            } else if (c == 339) {
                buffer[i + offset] = (byte) -100;
            } else if (382 == c) {
                buffer[i + offset] = (byte) -98;
            } else if (c == 376) {
                buffer[i + offset] = (byte) -97;
            } else {
                buffer[i + offset] = (byte) 63;
            }
        }
        return length;
    }

    public static int encodeCp1252Write(CharSequence charSequence, int index, int end, byte[] buffer, int offset) {
        int length = end - index;
        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(index + i);
            if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
                buffer[i + offset] = (byte) c;
            } else if (c == 8364) {
                buffer[i + offset] = (byte) -128;
            } else if (8218 == c) {
                buffer[i + offset] = (byte) -126;
            } else if (402 == c) {
                buffer[i + offset] = (byte) -125;
            } else if (c == 8222) {
                buffer[i + offset] = (byte) -124;
            } else if (c == 8230) {
                buffer[i + offset] = (byte) -123;
            } else if (c == 8224) {
                buffer[i + offset] = (byte) -122;
            } else if (8225 == c) {
                buffer[i + offset] = (byte) -121;
            } else if (710 == c) {
                buffer[i + offset] = (byte) -120;
            } else if (c == 8240) {
                buffer[i + offset] = (byte) -119;
            } else if (352 == c) {
                buffer[i + offset] = (byte) -118;
            } else if (8249 == c) {
                buffer[i + offset] = (byte) -117;
            } else if (c == 338) {
                buffer[i + offset] = (byte) -116;
            } else if (c == 381) {
                buffer[i + offset] = (byte) -114;
            } else if (8216 == c) {
                buffer[i + offset] = (byte) -111;
            } else if (8217 == c) {
                buffer[i + offset] = (byte) -110;
            } else if (8220 == c) {
                buffer[i + offset] = (byte) -109;
            } else if (c == 8221) {
                buffer[i + offset] = (byte) -108;
            } else if (8226 == c) {
                buffer[i + offset] = (byte) -107;
            } else if (c == 8211) {
                buffer[i + offset] = (byte) -106;
            } else if (c == 8212) {
                buffer[i + offset] = (byte) -105;
            } else if (732 == c) {
                buffer[i + offset] = (byte) -104;
            } else if (8482 == c) {
                buffer[i + offset] = (byte) -103;
            } else if (353 == c) {
                buffer[i + offset] = (byte) -102;
            } else if (8250 == c) {
                buffer[i + offset] = (byte) -101;
            } else if (c == 339) {
                buffer[i + offset] = (byte) -100;
            } else if (382 == c) {
                buffer[i + offset] = (byte) -98;
            } else if (c == 376) {
                buffer[i + offset] = (byte) -97;
            } else {
                buffer[i + offset] = (byte) 63;
            }
        }
        return length;
    }

    public static String decodeCp1252Range(byte[] data, int offset, int length) {
        char[] chars = new char[length];
        int i = 0;
        for (int idx = 0; idx < length; idx++) {
            int codePoint = data[idx + offset] & 255;
            if (0 != codePoint) {
                if (codePoint >= 128 && codePoint < 160) {
                    char symbol = CP1252_HIGH_TABLE[codePoint - 128];
                    if (0 == symbol) {
                        symbol = '?';
                    }
                    codePoint = symbol;
                }
                chars[i++] = (char) codePoint;
            }
        }
        return new String(chars, 0, i);
    }

    public static int extractBits(int value, int check) {
        try {
            int mask = value >> 11;
            mask &= 63;
            return mask;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, ")");
        }
    }

    static char titleCaseChar(char c) {
        return (c == 181 || '\u0192' == c) ? c : Character.toTitleCase(c);
    }

    /**
     * Whether a widget with a content type lets its action through. The tree handles no content
     * type's click on the client side, so every action goes on to the server.
     */
    static boolean checkFlags(Widget2 w, byte guard) {
        return true;
    }
}
