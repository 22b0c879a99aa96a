/*
 * Parses a packed frame table from a byte array: a count byte, then one flag byte per entry, then
 * signed smart values for each axis those flags mark. Two ByteBuffer readers walk the same data,
 * one over the flag bytes and one over the value region after them. Parsed frames are staged in
 * static scratch arrays and then copied into per-instance arrays sized to the frame count. The
 * info table's entryKeys choose default values and whether an extra zero frame is inserted.
 */
package unnamed;

public class FrameTableReader {

   IntTableData info = null;
   /**
    * Static scratch buffers shared by every construction; one table's frames, including inserted
    * ones, must fit in 500 slots.
    */
   static int[] frameIndices = new int[500];
   static int[] frameY = new int[500];
   static int[] frameX = new int[500];
   static int[] frameZ = new int[500];
   int count = -1;
   int[] indices;
   int[] flagsY;
   int[] sizes;
   int[] offsets;
   boolean hasFlag5 = false;

   FrameTableReader(byte[] data, IntTableData info) {
      this.info = info;
      ByteBuffer flagReader = new ByteBuffer(data);
      ByteBuffer valueReader = new ByteBuffer(data);
      flagReader.offset = 457864914;
      int entryCount = flagReader.readUByte((byte) -53);
      int lastIndex = -1;
      int frameCount = 0;
      // Places the value reader just past the entryCount flag bytes, so values are read from the
      // region after the flags.
      valueReader.offset = (flagReader.offset * -661977895 + entryCount) * 228932457;

      for(int i = 0; i < entryCount; ++i) {
         int flags = flagReader.readUByte((byte) -45);
         // An entry whose flag byte is zero makes no frame and consumes no values.
         if(flags > 0) {
            // When a keyed entry follows skipped entries, the nearest earlier key-0 entry since
            // the last emitted frame is inserted first as a zero frame. For example, with
            // lastIndex 1, i 4 and entryKeys[3] 0, a frame for 3 with 0,0,0 comes before the frame
            // for 4.
            if(this.info.entryKeys[i] != 0) {
               for(int j = i - 1; j > lastIndex; --j) {
                  if(this.info.entryKeys[j] == 0) {
                     frameIndices[frameCount] = j;
                     frameY[frameCount] = 0;
                     frameX[frameCount] = 0;
                     frameZ[frameCount] = 0;
                     ++frameCount;
                     break;
                  }
               }
            }

            frameIndices[frameCount] = i;
            int defaultValue = 0;
            // Entries keyed 3 fill unset axes with 128 instead of 0.
            if(this.info.entryKeys[i] == 3) {
               defaultValue = 128;
            }

            // Bits 1, 2 and 4 each mark a value present for one axis, and the values are read in
            // that order.
            if((flags & 1) != 0) {
               frameY[frameCount] = valueReader.readSmartSigned((byte) 116);
            } else {
               frameY[frameCount] = defaultValue;
            }

            if((flags & 2) != 0) {
               frameX[frameCount] = valueReader.readSmartSigned((byte) 94);
            } else {
               frameX[frameCount] = defaultValue;
            }

            if((flags & 4) != 0) {
               frameZ[frameCount] = valueReader.readSmartSigned((byte) 71);
            } else {
               frameZ[frameCount] = defaultValue;
            }

            lastIndex = i;
            ++frameCount;
            if(this.info.entryKeys[i] == 5) {
               this.hasFlag5 = true;
            }
         }
      }

      // The value reader has to end exactly at the end of the data. Otherwise a RuntimeException
      // is thrown, count stays -1 and no arrays are set.
      if(valueReader.offset * -661977895 != data.length) {
         throw new RuntimeException();
      } else {
         this.count = frameCount;
         this.indices = new int[frameCount];
         this.flagsY = new int[frameCount];
         this.sizes = new int[frameCount];
         this.offsets = new int[frameCount];

         for(int i = 0; i < frameCount; ++i) {
            this.indices[i] = frameIndices[i];
            this.flagsY[i] = frameY[i];
            this.sizes[i] = frameX[i];
            this.offsets[i] = frameZ[i];
         }

         flagReader.offset = valueReader.offset * 1;
      }
   }

   public static void reset(ZoneMap map) {
      if(map == null) {
         map.reset();
      }

   }
}
