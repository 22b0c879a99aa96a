/*
 * Encodes byte ranges as Base64 text, three input bytes to four characters, with '=' padding for a
 * final group of one or two bytes. A static initializer fills three 64-character alphabets and one
 * 128-entry reverse table before any method runs; the encoders read only standardAlphabet. The two
 * public helpers hand the whole array to ItemActionSender.encodeBase64. The class also holds
 * applyUpdate, which for opcodes 18 to 22 writes mouse-cross and destination fields on client and
 * then builds and queues one packet, and initBuffer, which replaces BufferHolder.table.
 */
package unnamed;

public class Base64 {
   /**
    * Holds A to Z at 0 to 25, a to z at 26 to 51, digits at 52 to 61, then '+' at 62 and '/' at
    * 63.
    */
   static char[] standardAlphabet = new char[64];
   /**
    * Same first 62 characters as standardAlphabet, with '*' at 62 and '-' at 63.
    */
   static char[] starAlphabet;
   /**
    * Same first 62 characters as standardAlphabet, with '-' at 62 and '_' at 63.
    */
   static char[] urlAlphabet;
   /**
    * Indexed by character code and gives the 6-bit value, or -1 for a character that was not
    * assigned.
    */
   static int[] decodeTable;
   static int pending;

   static {
      int i;
      for (i = 0; i < 26; i++) {
         // Codes 65, 97 and 48 are 'A', 'a' and '0', so each loop fills one run of letters or
         // digits in order.
         standardAlphabet[i] = (char)(65+i);
      }
      for (i = 26; i < 52; i++) {
         standardAlphabet[i] = (char)(97+i-26);
      }
      for (i = 52; i < 62; i++) {
         standardAlphabet[i] = (char)(48+i-52);
      }
      standardAlphabet[62] = '+';
      standardAlphabet[63] = '/';
      starAlphabet = new char[64];
      for (i = 0; i < 26; i++) {
         starAlphabet[i] = (char)(65+i);
      }
      for (i = 26; i < 52; i++) {
         starAlphabet[i] = (char)(97+i-26);
      }
      for (i = 52; i < 62; i++) {
         starAlphabet[i] = (char)(48+i-52);
      }
      starAlphabet[62] = '*';
      starAlphabet[63] = '-';
      urlAlphabet = new char[64];
      for (i = 0; i < 26; i++) {
         urlAlphabet[i] = (char)(65+i);
      }
      for (i = 26; i < 52; i++) {
         urlAlphabet[i] = (char)(97+i-26);
      }
      for (i = 52; i < 62; i++) {
         urlAlphabet[i] = (char)(48+i-52);
      }
      urlAlphabet[62] = '-';
      urlAlphabet[63] = '_';
      decodeTable = new int[128];
      // Every slot starts at -1, so any character not set by the loops below reads as invalid.
      for (i = 0; i < decodeTable.length; i++) {
         decodeTable[i] = -1;
      }
      for (i = 65; i <= 90; i++) {
         decodeTable[i] = i-65;
      }
      for (i = 97; i <= 122; i++) {
         decodeTable[i] = i-97+26;
      }
      for (i = 48; i <= 57; i++) {
         decodeTable[i] = 52+(i-48);
      }
      // '+' (43) and '*' (42) both decode to 62, and '/' (47) and '-' (45) both decode to 63, so
      // one table reads text from both the standard and the star alphabet.
      decodeTable[43] = decodeTable[42] = 62;
      decodeTable[47] = decodeTable[45] = 63;
   }

   /**
    * Always throws, so no instance can be made and every member is used statically.
    */
   Base64() throws Throwable {
      throw new Error();
   }

   /**
    * Each pass takes up to three bytes b1, b2, b3 and emits four 6-bit indices. For "Man" (77, 97,
    * 110): 77>>>2 = 19 gives 'T', (1<<4)|(97>>>4) = 22 gives 'W', (1<<2)|(110>>>6) = 5 gives 'F',
    * and 110&63 = 46 gives 'u', so the result is "TWFu".
    */
   static String encodeStandard(byte[] bytes, int offset, int length) {
      StringBuilder sb = new StringBuilder();
      for (int i = offset; i < offset+length; i = i+3) {
         // Masking with 255 turns the signed byte into 0 to 255, so the right shifts do not pull
         // in sign bits.
         int b1 = bytes[i] & 255;
         sb.append(standardAlphabet[(b1 >>> 2)]);
         // The branches test i against length: with offset 0, i < length-1 means a second byte
         // exists. A lone final byte 77 gives 'T', then (1<<4) = 16 gives 'Q', then "==", so the
         // result is "TQ==".
         if (i < length-1) {
            int b2 = bytes[1+i] & 255;
            sb.append(standardAlphabet[(((b1 & 0x3) << 4) | (b2 >>> 4))]);
            if (i < length-2) {
               int b3 = bytes[i+2] & 255;
               sb.append(standardAlphabet[(((b2 & 0xf) << 2) | (b3 >>> 6))]).append(standardAlphabet[(b3 & 0x3f)]);
            } else {
               sb.append(standardAlphabet[((b2 & 0xf) << 2)]).append("=");
            }
         } else {
            sb.append(standardAlphabet[((b1 & 0x3) << 4)]).append("==");
         }
      }
      return sb.toString();
   }

   /**
    * Encodes the whole array starting at offset 0; a null array fails when bytes.length is read.
    */
   public static String toBase64String(byte[] bytes) {
      return ItemActionSender.encodeBase64(bytes, 0, bytes.length, -523215799);
   }

   /**
    * Uses the same steps and alphabet as encodeStandard, so the same input gives the same text.
    */
   static String encodeMasked(byte[] bytes, int offset, int length) {
      StringBuilder sb = new StringBuilder();
      for (int i = offset; i < offset+length; i = i+3) {
         int b1 = bytes[i] & 255;
         sb.append(standardAlphabet[(b1 >>> 2)]);
         if (i < length-1) {
            int b2 = bytes[1+i] & 255;
            sb.append(standardAlphabet[(((b1 & 0x3) << 4) | (b2 >>> 4))]);
            if (i < length-2) {
               int b3 = bytes[i+2] & 255;
               sb.append(standardAlphabet[(((b2 & 0xf) << 2) | (b3 >>> 6))]).append(standardAlphabet[(b3 & 0x3f)]);
            } else {
               sb.append(standardAlphabet[((b2 & 0xf) << 2)]).append("=");
            }
         } else {
            sb.append(standardAlphabet[((b1 & 0x3) << 4)]).append("==");
         }
      }
      return sb.toString();
   }

   /**
    * For opcodes 18 to 22 this places the mouse cross at the screen point, records the destination
    * and queues one packet. Opcodes 18 and 20 throw when check is 1 or less, and 21 and 22
    * return without effect.
    */
   static void applyUpdate(int currentWorldId, int dx, int opcode, int plane, int screenX, int screenY, int worldX, int worldY, byte check) {
      try {
         if (18 == opcode) {
            if (check <= 1) {
               throw new IllegalStateException();
            }
            // The mouse cross and the destination are set before the packet is built, each value
            // multiplied by a fixed constant before it is stored.
            client.mouseCrossX = screenX * -2013349285;
            client.mouseCrossY = -433492907 * screenY;
            client.mouseCrossColor = -652374910;
            client.mouseCrossState = 0;
            client.destinationX = -877323015 * currentWorldId;
            client.destinationY = dx * 1899034417;
            // plane packs two values: the low 16 bits become sourceSceneX and the high bits,
            // shifted with sign, become sourceSceneY. For example, 0x00030005 gives x 5 and y 3.
            int sourceSceneX = plane & 65535;
            int sourceSceneY = plane >> 16;
            Packet packet = SceneEntry.createBuffer(Opcode.TYPE_16, client.packetWriter.channel, (byte)-99);
            // Coordinates are sent as base plus offset, worldX + currentWorldId and worldY + dx.
            // Each opcode writes the same five values in its own order and with its own write
            // variants, so reordering these calls changes the packet layout.
            packet.buffer.writeShortLE(worldX + currentWorldId, (byte)-80);
            packet.buffer.writeShortLE(worldY + dx, (byte)21);
            // key 82 held down is sent as a one-byte flag
            packet.buffer.writeByte(client.inputBuffer.isKeyDown(82, (byte)10)?1:0, 1120042048);
            packet.buffer.writeShortAlt(sourceSceneX, 816454038);
            packet.buffer.writeByteNeg(sourceSceneY, -652374910);
            client.packetWriter.enqueue(packet, -2126771250);
         }

         // Unlike opcodes 18 and 20, opcode 19 does no check test before it updates the client
         // fields.
         if (opcode == 19) {
            client.mouseCrossX = screenX * -2013349285;
            client.mouseCrossY = -433492907 * screenY;
            client.mouseCrossColor = -652374910;
            client.mouseCrossState = 0;
            client.destinationX = -877323015 * currentWorldId;
            client.destinationY = dx * 1899034417;
            int sourceSceneX = plane & 65535;
            int sourceSceneY = plane >> 16;
            Packet packet = SceneEntry.createBuffer(Opcode.TYPE_23, client.packetWriter.channel, (byte)-54);
            packet.buffer.writeByteOffset(sourceSceneY, (byte)24);
            packet.buffer.writeShortLE(currentWorldId + worldX, (byte)-86);
            packet.buffer.writeShortLE(sourceSceneX, (byte)-63);
            int modifierHeld;
            // Here check is compared only when key 82 is held; with the key up, the packet is
            // sent whatever check is.
            if (client.inputBuffer.isKeyDown(82, (byte)10)) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }
               modifierHeld = 1;
            } else {
               modifierHeld = 0;
            }
            packet.buffer.writeByteNeg(modifierHeld, -652374910);
            packet.buffer.writeShortAlt2(worldY + dx, 357293862);
            client.packetWriter.enqueue(packet, -2014866457);
         }

         if (20 == opcode) {
            if (check <= 1) {
               throw new IllegalStateException();
            }
            client.mouseCrossX = -2013349285 * screenX;
            client.mouseCrossY = -433492907 * screenY;
            client.mouseCrossColor = -652374910;
            client.mouseCrossState = 0;
            client.destinationX = -877323015 * currentWorldId;
            client.destinationY = dx * 1899034417;
            int sourceSceneX = plane & 65535;
            int sourceSceneY = plane >> 16;
            Packet packet = SceneEntry.createBuffer(Opcode.TYPE_21, client.packetWriter.channel, (byte)-84);
            // Opcode 20 writes the X sum first and passes its sourceSceneX through the static
            // ByteBuffer.writeShortStatic rather than a buffer method.
            packet.buffer.writeShortAlt2(currentWorldId + worldX, -1266043220);
            packet.buffer.writeShortAlt(worldY + dx, -369340519);
            packet.buffer.writeByteOffset(client.inputBuffer.isKeyDown(82, (byte)10)?1:0, (byte)37);
            packet.buffer.writeByteNeg(sourceSceneY, -652374910);
            ByteBuffer.writeShortStatic(packet.buffer, sourceSceneX, -236808476);
            client.packetWriter.enqueue(packet, -2054038911);
         }

         // When check is 1 or less, opcode 21 returns before any client field is touched.
         if (21 == opcode) {
            if (check <= 1) {
               return;
            }
            client.mouseCrossX = -2013349285 * screenX;
            client.mouseCrossY = -433492907 * screenY;
            client.mouseCrossColor = -652374910;
            client.mouseCrossState = 0;
            client.destinationX = -877323015 * currentWorldId;
            client.destinationY = dx * 1899034417;
            int sourceSceneX = plane & 65535;
            int sourceSceneY = plane >> 16;
            // Opcode 21 starts its layout with the Y sum rather than with a scene value.
            Packet packet = SceneEntry.createBuffer(Opcode.TYPE_54, client.packetWriter.channel, (byte)-75);
            packet.buffer.writeShortLE(dx + worldY, (byte)-27);
            int modifierHeld;
            if (client.inputBuffer.isKeyDown(82, (byte)10)) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }
               modifierHeld = 1;
            } else {
               modifierHeld = 0;
            }
            packet.buffer.writeByteOffset(modifierHeld, (byte)111);
            packet.buffer.writeByte(sourceSceneY, 1861814822);
            ByteBuffer.writeShortStatic(packet.buffer, currentWorldId + worldX, -940297016);
            packet.buffer.writeShortAlt2(sourceSceneX, 1220075577);
            client.packetWriter.enqueue(packet, -2047768009);
         }

         if (opcode == 22) {
            if (check <= 1) {
               return;
            }
            client.mouseCrossX = -2013349285 * screenX;
            client.mouseCrossY = -433492907 * screenY;
            client.mouseCrossColor = -652374910;
            client.mouseCrossState = 0;
            client.destinationX = -877323015 * currentWorldId;
            client.destinationY = dx * 1899034417;
            int sourceSceneX = plane & 65535;
            int sourceSceneY = plane >> 16;
            // Opcode 22 opens with sourceSceneY and writes both one-byte fields with
            // writeByteNeg2.
            Packet packet = SceneEntry.createBuffer(Opcode.TYPE_103, client.packetWriter.channel, (byte)-4);
            packet.buffer.writeByteNeg2(sourceSceneY, (byte)52);
            int modifierHeld;
            if (client.inputBuffer.isKeyDown(82, (byte)10)) {
               if (check <= 1) {
                  throw new IllegalStateException();
               }
               modifierHeld = 1;
            } else {
               modifierHeld = 0;
            }
            packet.buffer.writeByteNeg2(modifierHeld, (byte)19);
            ByteBuffer.writeShortStatic(packet.buffer, sourceSceneX, -545409037);
            packet.buffer.writeShortAlt(worldY + dx, -991716198);
            packet.buffer.writeShortAlt2(currentWorldId + worldX, -1274822311);
            client.packetWriter.enqueue(packet, -2097188070);
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, "ng.fo(" + ')');
      }
   }

   public static int slotIndex(AmbientSoundSource arg) {
      if (arg == null) {
         return arg.getMaxRangeRaw();
      } else {
         return 1078879895 * arg.maxRange;
      }
   }

   /**
    * Uses the same body as encodeStandard; it inserts no line breaks or other wrapping into the
    * output.
    */
   static String encodeWrapped(byte[] bytes, int offset, int length) {
      StringBuilder sb = new StringBuilder();
      for (int i = offset; i < offset+length; i = i+3) {
         int b1 = bytes[i] & 255;
         sb.append(standardAlphabet[(b1 >>> 2)]);
         if (i < length-1) {
            int b2 = bytes[1+i] & 255;
            sb.append(standardAlphabet[(((b1 & 0x3) << 4) | (b2 >>> 4))]);
            if (i < length-2) {
               int b3 = bytes[i+2] & 255;
               sb.append(standardAlphabet[(((b2 & 0xf) << 2) | (b3 >>> 6))]).append(standardAlphabet[(b3 & 0x3f)]);
            } else {
               sb.append(standardAlphabet[((b2 & 0xf) << 2)]).append("=");
            }
         } else {
            sb.append(standardAlphabet[((b1 & 0x3) << 4)]).append("==");
         }
      }
      return sb.toString();
   }

   /**
    * Gives the same result as toBase64String for the same array.
    */
   public static String toBase64Text(byte[] bytes) {
      return ItemActionSender.encodeBase64(bytes, 0, bytes.length, -523215799);
   }

   /**
    * Each call replaces BufferHolder.table with a new registry of size 32.
    */
   static void initBuffer(int check) {
      try {
         // The previous table is discarded, and any RuntimeException from construction is rethrown
         // wrapped.
         BufferHolder.table = new LinkedLookup(32);
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, "ng.aw(" + ')');
      }
   }
}
