/*
 * Decodes an opcode stream into an id list, a DefinitionDecoder and a FadeSettings, and serves
 * cached instances by id. Each loader passes 15 and id to ObjectDefinitionLoader.configArchive.bb
 * and runs decodeFrom on any bytes returned. decodeFrom reads unsigned opcode bytes, passing each
 * to decodeOpcode until a 0, and the result then goes to cache.az. The getters only read what
 * decoding left: ids stays null unless opcode 1 appeared, so the length and index accessors then
 * throw NullPointerException, wrapped in getLength and getValue.
 */
package unnamed;

/**
 * Definition loaded from group 15 of ObjectDefinitionLoader.configArchive and cached by id. It
 * holds an id list plus a DefinitionDecoder and a FadeSettings filled by opcodes 2 to 4.
 */
public class CompositeDefinition extends LinkedNode {
   public static final int DEFAULT_TYPE = 67;
   static CacheResource loader;
   int[] ids;
   /**
    * Both objects are final and created with the instance, so getPrimary and getSecondary return
    * the same non-null objects even when nothing was decoded.
    */
   final DefinitionDecoder primary = new DefinitionDecoder();
   final FadeSettings secondary = new FadeSettings();
   public static LruCache cache;
   /**
    * The switches in decodeOpcode and decodeProperty use literal case values, not these constants.
    */
   static final int OPCODE_ARRAY = 1;
   static final int DEFAULT_SIZE = 74;
   static final int OPCODE_PAIR = 2;
   static final int MAX_COUNT = 1003;
   static final int OPCODE_TRIPLE = 3;

   /**
    * Same loop as decodeFrom without the exception wrapping; both pass the guard value that
    * decodeOpcode checks.
    */
   void decodeAll(ByteBuffer buffer) {
      for(int opcode = buffer.readUByte((byte)48); opcode != 0; opcode = buffer.readUByte((byte)21)) {
         this.decodeOpcode(buffer, opcode, 870384914);
      }

   }

   /**
    * The guard byte is never read; the loaders pass 79, 31 and 118 with the same effect.
    */
   void decodeFrom(ByteBuffer buffer, byte guard) {
      try {
         for(int opcode = buffer.readUByte((byte)-21); opcode != 0; opcode = buffer.readUByte((byte)0)) {
            this.decodeOpcode(buffer, opcode, 870384914);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.az(" + ')');
      }
   }

   /**
    * Unknown opcodes read nothing, so the byte after one is taken as the next opcode. Only opcode
    * 1 checks the guard, once per id read, and any value but 870384914 throws
    * IllegalStateException there.
    */
   void decodeOpcode(ByteBuffer buffer, int opcode, int guard) {
      try {
         switch(opcode) {
         case 1:
            // The count is one unsigned byte, so there are at most 255 ids, and a repeated opcode
            // 1 replaces the whole array. A count of 2 followed by ushort reads of 5 and 10 gives
            // ids {5, 10}.
            int idCount = buffer.readUByte((byte)18);
            this.ids = new int[idCount];

            for(int index = 0; index < idCount; ++index) {
               if (guard != 870384914) {
                  throw new IllegalStateException();
               }

               this.ids[index] = buffer.readUShort(1938426100);
            }
            break;
         case 2:
            // flags and position are stored multiplied by the constants shown, and values follows
            // a byte count just as ids does.
            this.primary.flags = buffer.readUShort(477534921) * -1319348201;
            this.primary.position = buffer.readUShort(1074963345) * 1147646793;
            int valueCount = buffer.readUByte((byte)-61);
            this.primary.values = new int[valueCount];
            int valueIndex = 0;

            // The loop ends by returning from the method; this matches a break because nothing
            // follows the switch.
            while(true) {
               if (valueIndex >= valueCount) {
                  return;
               }

               this.primary.values[valueIndex] = buffer.readUShort(441082376);
               ++valueIndex;
            }
         case 3:
            FadeSettings holder = this.secondary;
            // Java evaluates arguments left to right, so Easing.BY_INDEX is indexed before the
            // ushort is read. An index past the array throws ArrayIndexOutOfBoundsException, which
            // is wrapped below, and leaves the ushort unread.
            int easingIndex = buffer.readUByte((byte)64);
            holder.setPrimary(Easing.BY_INDEX[easingIndex], buffer.readUShort(1253971122), -1822306036);
            break;
         case 4:
            FadeSettings timedHolder = this.secondary;
            int timedEasingIndex = buffer.readUByte((byte)-46);
            // Opcode 4 has the same byte layout as opcode 3 but calls setCurrentTimed instead of
            // setPrimary.
            timedHolder.setCurrentTimed(Easing.BY_INDEX[timedEasingIndex], buffer.readUShort(1490088789), (byte)4);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.av(" + ')');
      }
   }

   /**
    * getLength, getCount, getSize and getTotal all return ids.length; only getLength wraps a
    * failure.
    */
   public int getLength(int guard) {
      try {
         return this.ids.length;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.ae(" + ')');
      }
   }

   /**
    * index is not range-checked. An out-of-range index throws ArrayIndexOutOfBoundsException
    * through ErrorHelper here, while getValueAt and getValueAlt let it escape unwrapped.
    */
   public int getValue(int index, int guard) {
      try {
         return this.ids[index];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.ah(" + ')');
      }
   }

   public DefinitionDecoder getPrimaryAt(int guard) {
      try {
         return this.primary;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.aw(" + ')');
      }
   }

   /**
    * ObjectDefinitionLoader.configArchive must be set, for example through setArchive, before the
    * first cache miss. Absent data still produces and caches an empty definition.
    */
   public static CompositeDefinition loadComposite(int id) {
      CompositeDefinition definition = (CompositeDefinition)cache.ak(id);
      if (definition != null) {
         return definition;
      } else {
         byte[] data = ObjectDefinitionLoader.configArchive.bb(15, id, 584982574);
         definition = new CompositeDefinition();
         if (null != data) {
            definition.decodeFrom(new ByteBuffer(data), (byte)79);
         }

         cache.az(definition, id);
         return definition;
      }
   }

   /**
    * Writes the static field on ObjectDefinitionLoader that every loader here reads on a miss;
    * setArchiveAlt does the same, and the latest call wins.
    */
   public static void setArchive(Archive3 archive) {
      ObjectDefinitionLoader.configArchive = archive;
   }

   public static void setArchiveAlt(Archive3 archive) {
      ObjectDefinitionLoader.configArchive = archive;
   }

   /**
    * Identical to loadComposite apart from the unread byte passed to decodeFrom; loadCompositeB
    * works the same way.
    */
   public static CompositeDefinition loadCompositeAlt(int id) {
      CompositeDefinition definition = (CompositeDefinition)cache.ak(id);
      if (definition != null) {
         return definition;
      } else {
         byte[] data = ObjectDefinitionLoader.configArchive.bb(15, id, 584982574);
         definition = new CompositeDefinition();
         if (null != data) {
            definition.decodeFrom(new ByteBuffer(data), (byte)31);
         }

         cache.az(definition, id);
         return definition;
      }
   }

   public int getCount() {
      return this.ids.length;
   }

   public static CompositeDefinition loadCompositeB(int id) {
      CompositeDefinition definition = (CompositeDefinition)cache.ak(id);
      if (definition != null) {
         return definition;
      } else {
         byte[] data = ObjectDefinitionLoader.configArchive.bb(15, id, 584982574);
         definition = new CompositeDefinition();
         if (null != data) {
            definition.decodeFrom(new ByteBuffer(data), (byte)118);
         }

         cache.az(definition, id);
         return definition;
      }
   }

   public int getSize() {
      return this.ids.length;
   }

   public FadeSettings getSecondary() {
      return this.secondary;
   }

   public int getTotal() {
      return this.ids.length;
   }

   public DefinitionDecoder getPrimary() {
      return this.primary;
   }

   public int getValueAt(int index) {
      return this.ids[index];
   }

   public DefinitionDecoder getPrimaryAlt() {
      return this.primary;
   }

   public DefinitionDecoder getPrimaryB() {
      return this.primary;
   }

   public int getValueAlt(int index) {
      return this.ids[index];
   }

   public FadeSettings getSecondaryData(byte guard) {
      try {
         return this.secondary;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pn.ay(" + ')');
      }
   }

   /**
    * Mirrors decodeOpcode with no guard check and no wrapping; here opcode 2 ends with break
    * rather than return.
    */
   void decodeProperty(ByteBuffer buffer, int opcode) {
      switch(opcode) {
      case 1:
         int idCount = buffer.readUByte((byte)82);
         this.ids = new int[idCount];

         for(int index = 0; index < idCount; ++index) {
            this.ids[index] = buffer.readUShort(511306621);
         }
         break;
      case 2:
         this.primary.flags = buffer.readUShort(1132167968) * -1319348201;
         this.primary.position = buffer.readUShort(2040986830) * 1147646793;
         int valueCount = buffer.readUByte((byte)-27);
         this.primary.values = new int[valueCount];

         for(int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
            this.primary.values[valueIndex] = buffer.readUShort(1493998891);
         }
         break;
      case 3:
         FadeSettings holder = this.secondary;
         int easingIndex = buffer.readUByte((byte)62);
         holder.setPrimary(Easing.BY_INDEX[easingIndex], buffer.readUShort(1707250344), -1720465408);
         break;
      case 4:
         FadeSettings timedHolder = this.secondary;
         int timedEasingIndex = buffer.readUByte((byte)69);
         timedHolder.setCurrentTimed(Easing.BY_INDEX[timedEasingIndex], buffer.readUShort(779161764), (byte)4);
      }

   }

   CompositeDefinition() {
   }

   static {
      // Built once when the class loads, with 16.
      cache = new LruCache(16);
   }
}
