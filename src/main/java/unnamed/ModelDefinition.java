/*
 * Describes a model built from base model ids and up to five attachment slots, plus paired short
 * arrays that rewrite face colours and textures once the parts are merged. Static loaders look up
 * a definition by id in one shared LruCache. On a miss they read entry 3 for that id from
 * ChatState2.archive, decode its opcode stream into a new instance and cache it. Builders load
 * each referenced ModelGeometry from PlayerList.modelArchive, merge them and apply the replacement
 * pairs, and readiness methods ask that archive whether each referenced file is ready. The class
 * also carries static helpers for a reverse search in an IntLongObjArray, setting client.flag and
 * resetting a widget slot.
 */
package unnamed;

public class ModelDefinition extends LinkedNode {
   /**
    * TYPE_SCALES, TYPE_OFFSETS, TYPE_MODEL_IDS and TYPE_FLAGS hold the same numbers as the
    * decoder's opcodes 41, 40, 5 and 1, and ATTACHMENT_BASE holds the 70 that attachment opcodes
    * subtract to get their slot index.
    */
   static final int TYPE_SCALES = 41;
   public static final int NONE = 0;
   static final int DEFAULT_LIMIT = 100;
   /**
    * Set to true only by opcode 3; the constructor starts it as false.
    */
   public boolean flagged;
   static final int ATTACHMENT_BASE = 70;
   static final int MAX_SLOT_COUNT = 75;
   static final int ATTACHMENT_END = 77;
   static final int TYPE_OFFSETS = 40;
   static final int TYPE_ATTACHMENT_BASE = 72;
   static final int TYPE_MODEL_IDS = 5;
   static final int TYPE_FLAGS = 1;
   static final int MAX_SIZE = 128;
   static final int TYPE_VISIBLE = 1;
   /**
    * Every static loader below reads and writes this one cache, keyed by definition id, so any of
    * them returns the same instance for an id once it is cached.
    */
   public static LruCache cache = new LruCache(64);

   // Attachment model ids; -1 marks an empty slot.
   int[] attachments = new int[]{-1, -1, -1, -1, -1};
   /**
    * Filled by opcode 5 with an unsigned-byte count, so it holds 0 to 255 entries. It stays null
    * when the opcode is absent, and the id-based builders then return null.
    */
   int[] modelIds;
   /**
    * Opcodes store the read value multiplied by a constant, and matchesFlags multiplies by another
    * constant before comparing. Change either constant only together with the other.
    */
   int flags;
   /**
    * offsetX and offsetY are allocated together with one length by opcode 40, and builders pass
    * them index by index to replaceFaceColor.
    */
   short[] offsetX;
   short[] offsetY;
   /**
    * scaleX and scaleY are allocated together by opcode 41, and builders pass them index by index
    * to replaceFaceTexture.
    */
   short[] scaleX;
   short[] scaleY;

   // Reads attributes until the terminating zero opcode.
   public static void decodeInto(ModelDefinition definition, ByteBuffer buffer, int guard) {
      if(definition == null) {
         definition.decodeField(buffer, guard);
         return;
      }

      try {
         while(true) {
            // Each attribute starts with one unsigned-byte opcode; zero ends the stream.
            int opcode = buffer.readUByte((byte)21);
            if(0 == opcode) {
               // At the terminator, a guard of -1176704200 or more throws. Every loader passes a
               // lower value, for example -1905505735, so decoding returns normally.
               if(guard >= -1176704200) {
                  throw new IllegalStateException();
               }

               return;
            }

            // decodeAttribute consumes the payload of the opcodes it knows. An unknown opcode
            // consumes nothing, so the following byte is read as the next opcode.
            definition.decodeAttribute(buffer, opcode, -698290264);
         }
      } catch (RuntimeException e) {
         // Any RuntimeException from reading is rethrown through ErrorHelper.wrapException with
         // this method's tag added.
         throw ErrorHelper.wrapException(e, "ox.ag(" + ')');
      }
   }

   /**
    * Non-empty slots are packed to the front of parts. For example, attachments {-1, 12, -1, 30,
    * -1} give parts[0] from id 12, parts[1] from id 30 and count 2. If every slot is -1, count is
    * 0 and the merge receives no parts.
    */
   public ModelGeometry buildModel() {
      ModelGeometry[] parts = new ModelGeometry[5];
      int count = 0;

      int index;
      for(index = 0; index < 5; ++index) {
         if(-1 != this.attachments[index]) {
            parts[count++] = ModelGeometry.loadModel(PlayerList.modelArchive, this.attachments[index], 0);
         }
      }

      // Only the first count entries of parts are filled; the rest stay null.
      ModelGeometry model = new ModelGeometry(parts, count);
      // Replacement pairs are applied to the merged model, not to the separately loaded parts.
      if(null != this.offsetX) {
         for(index = 0; index < this.offsetX.length; ++index) {
            model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
         }
      }

      if(null != this.scaleX) {
         for(index = 0; index < this.scaleX.length; ++index) {
            model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
         }
      }

      return model;
   }

   /**
    * Attachment slots come from the field initializer as all -1, and modelIds and the replacement
    * arrays stay null until an opcode fills them.
    */
   ModelDefinition() {

      this.flagged = false;
      this.flags = 545054751;
   }

   /**
    * Performs the same steps as buildModel, but the guard must be above -1764758178 or an
    * IllegalStateException is thrown, wrapped with this method's tag.
    */
   public ModelGeometry buildModelFor(int guard) {
      try {
         ModelGeometry[] parts = new ModelGeometry[5];
         int count = 0;

         int index;
         for(index = 0; index < 5; ++index) {
            if(guard <= -1764758178) {
               throw new IllegalStateException();
            }

            if(-1 != this.attachments[index]) {
               if(guard <= -1764758178) {
                  throw new IllegalStateException();
               }

               parts[count++] = ModelGeometry.loadModel(PlayerList.modelArchive, this.attachments[index], 0);
            }
         }

         ModelGeometry model = new ModelGeometry(parts, count);
         if(null != this.offsetX) {
            if(guard <= -1764758178) {
               throw new IllegalStateException();
            }

            for(index = 0; index < this.offsetX.length; ++index) {
               model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
            }
         }

         if(null != this.scaleX) {
            if(guard <= -1764758178) {
               throw new IllegalStateException();
            }

            for(index = 0; index < this.scaleX.length; ++index) {
               if(guard <= -1764758178) {
                  throw new IllegalStateException();
               }

               model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
            }
         }

         return model;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.ay(" + ')');
      }
   }

   /**
    * Handles the same opcodes as decodeAttribute, but opcodes 1, 5, 40 and 41 read through
    * different ByteBuffer methods. The 5 ids also use SizeLookup.FALLBACK instead of DEFAULT, and
    * decode and decodeInto call decodeAttribute, not this.
    */
   void decodeField(ByteBuffer buffer, int opcode) {
      switch(opcode) {
      case 1:
         // The value stored in flags here comes from readMediumAlt, not from the single unsigned
         // byte the other readers use.
         this.flags = buffer.readMediumAlt((byte)2) * -545054751;
         break;
      case 3:
         this.flagged = true;
         break;
      case 5:
         int idCount = buffer.readUByte((byte)-24);
         this.modelIds = new int[idCount];

         for(int index = 0; index < idCount; ++index) {
            this.modelIds[index] = buffer.readValueByType(SizeLookup.FALLBACK.backend, -679891120);
         }
         break;
      case 40:
         int offsetCount = buffer.readUByte((byte)-16);
         this.offsetX = new short[offsetCount];
         this.offsetY = new short[offsetCount];

         for(int index = 0; index < offsetCount; ++index) {
            // The casts keep only the low 16 bits of each value read.
            this.offsetX[index] = (short)buffer.readIntMixed(686817752);
            this.offsetY[index] = (short)buffer.readSmartNonNeg(1090666093);
         }
         break;
      case 41:
         // Here the pair count comes from readMediumAlt instead of an unsigned byte, so it is not
         // limited to 255.
         int scaleCount = buffer.readMediumAlt((byte)28);
         this.scaleX = new short[scaleCount];
         this.scaleY = new short[scaleCount];

         for(int index = 0; index < scaleCount; ++index) {
            this.scaleX[index] = (short)buffer.readMediumSigned(1779216288);
            this.scaleY[index] = (short)buffer.writeChecksumAlt3(672142758);
         }
         break;
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
         // Slot index is opcode minus 70, so opcodes 70 to 74 fill slots 0 to 4. For 75 to 79 the
         // index is 5 to 9, outside the five-slot array.
         this.attachments[opcode - 70] = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1363856798);
      }

   }

   /**
    * With flags times 1615160353 equal to 10, mode 1 matches value 3 (3 + 7 = 10), and every other
    * mode matches value 10.
    */
   public boolean matchesFlags(int value, int mode, int guard) {
      try {
         if(1 == mode) {
            boolean matches;
            if(value + 7 == this.flags * 1615160353) {
               // On a mode-1 match the guard must be 837305929 or the call throws. A mismatch
               // returns false without checking the guard.
               if(guard != 837305929) {
                  throw new IllegalStateException();
               }

               matches = true;
            } else {
               matches = false;
            }

            return matches;
         } else {
            return this.flags * 1615160353 == value;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.av(" + ')');
      }
   }

   /**
    * Builds from modelIds instead of attachment slots. The guard must be above 594366082, or the
    * method throws even when modelIds is null.
    */
   public ModelGeometry buildWithIds(int guard) {
      try {
         if(null == this.modelIds) {
            if(guard <= 594366082) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            // An empty modelIds array, from opcode 5 with count 0, gives zero parts and goes to
            // the merging branch.
            ModelGeometry[] parts = new ModelGeometry[this.modelIds.length];

            int index;
            for(index = 0; index < this.modelIds.length; ++index) {
               if(guard <= 594366082) {
                  throw new IllegalStateException();
               }

               parts[index] = ModelGeometry.loadModel(PlayerList.modelArchive, this.modelIds[index], 0);
            }

            ModelGeometry model;
            // A single part is used directly, so the replacement calls act on the object loadModel
            // returned rather than on a merged one.
            if(parts.length == 1) {
               model = parts[0];
            } else {
               model = new ModelGeometry(parts, parts.length);
            }

            if(this.offsetX != null) {
               if(guard <= 594366082) {
                  throw new IllegalStateException();
               }

               for(index = 0; index < this.offsetX.length; ++index) {
                  if(guard <= 594366082) {
                     throw new IllegalStateException();
                  }

                  model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
               }
            }

            if(this.scaleX != null) {
               if(guard <= 594366082) {
                  throw new IllegalStateException();
               }

               for(index = 0; index < this.scaleX.length; ++index) {
                  if(guard <= 594366082) {
                     throw new IllegalStateException();
                  }

                  model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
               }
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.ah(" + ')');
      }
   }

   /**
    * A missing archive returns null and caches nothing, so a later call retries. When the archive
    * holds no data for the id, a default definition with all slots empty is still cached.
    */
   public static ModelDefinition loadModel(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         if (ChatState2.archive == null) {
            return null;
         }
         byte[] data = ChatState2.archive.getFile(3, id, 584982574);
         definition = new ModelDefinition();
         if(null != data) {
            decodeInto(definition, new ByteBuffer(data), -1905505735);
         }

         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Returns true only if every non-empty slot's file is ready. The loop never stops early and
    * checks all five slots, and a definition with no attachments is ready. The guard must be above
    * 16.
    */
   public boolean checkAttachments(byte guard) {
      try {
         boolean ready = true;

         for(int index = 0; index < 5; ++index) {
            if(guard <= 16) {
               throw new IllegalStateException();
            }

            if(-1 != this.attachments[index]) {
               if(guard <= 16) {
                  throw new IllegalStateException();
               }

               if(!PlayerList.modelArchive.isFileReady(this.attachments[index], 0, 1534047642)) {
                  if(guard <= 16) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.aw(" + ')');
      }
   }

   /**
    * Same result as checkAttachments, without the guard or exception wrapping.
    */
   public boolean allAttachmentsValid() {
      boolean ready = true;

      for(int index = 0; index < 5; ++index) {
         if(-1 != this.attachments[index] && !PlayerList.modelArchive.isFileReady(this.attachments[index], 0, 1903921482)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * A null modelIds counts as ready and returns true, unless the guard is 295444137, which throws
    * on every path that reaches a guard check.
    */
   public boolean hasAllIds(int guard) {
      try {
         if(this.modelIds == null) {
            if(guard == 295444137) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            boolean ready = true;

            for(int index = 0; index < this.modelIds.length; ++index) {
               if(guard == 295444137) {
                  throw new IllegalStateException();
               }

               // Every id is checked even after one is found not ready.
               if(!PlayerList.modelArchive.isFileReady(this.modelIds[index], 0, -1493173380)) {
                  if(guard == 295444137) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }

            return ready;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.ae(" + ')');
      }
   }

   /**
    * Loads, packs and rewrites the attachment slots with the same steps as buildModel.
    */
   public ModelGeometry buildAttachedModel() {
      ModelGeometry[] parts = new ModelGeometry[5];
      int count = 0;

      int index;
      for(index = 0; index < 5; ++index) {
         if(-1 != this.attachments[index]) {
            parts[count++] = ModelGeometry.loadModel(PlayerList.modelArchive, this.attachments[index], 0);
         }
      }

      ModelGeometry model = new ModelGeometry(parts, count);
      if(null != this.offsetX) {
         for(index = 0; index < this.offsetX.length; ++index) {
            model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
         }
      }

      if(null != this.scaleX) {
         for(index = 0; index < this.scaleX.length; ++index) {
            model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
         }
      }

      return model;
   }

   public static boolean allAttachmentsLoaded(ModelDefinition definition) {
      if(definition == null) {
         definition.buildModelFromIds();
      }

      // Same per-slot readiness loop as allAttachmentsValid, run on the given definition.
      boolean ready = true;

      for(int index = 0; index < 5; ++index) {
         if(-1 != definition.attachments[index] && !PlayerList.modelArchive.isFileReady(definition.attachments[index], 0, 500101088)) {
            ready = false;
         }
      }

      return ready;
   }

   public static boolean hasAllAttachments(ModelDefinition definition) {
      if(definition == null) {
         return definition.allAttachmentsValid();
      }

      // Returns true when every non-empty attachment slot's file is ready, including when all
      // slots are empty.
      boolean ready = true;

      for(int index = 0; index < 5; ++index) {
         if(-1 != definition.attachments[index] && !PlayerList.modelArchive.isFileReady(definition.attachments[index], 0, 1970775451)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Static form of checkAttachments with the same guard rule, above 16, and the same error tag.
    */
   public static boolean isReady(ModelDefinition definition, byte guard) {
      if(definition == null) {
         definition.checkAttachments(guard);
      }

      try {
         boolean ready = true;

         for(int index = 0; index < 5; ++index) {
            if(guard <= 16) {
               throw new IllegalStateException();
            }

            if(-1 != definition.attachments[index]) {
               if(guard <= 16) {
                  throw new IllegalStateException();
               }

               if(!PlayerList.modelArchive.isFileReady(definition.attachments[index], 0, 1534047642)) {
                  if(guard <= 16) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.aw(" + ')');
      }
   }

   /**
    * Builds from modelIds with the same steps as buildWithIds, without a guard. It returns null
    * when modelIds is null.
    */
   public ModelGeometry buildBase() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelGeometry[] parts = new ModelGeometry[this.modelIds.length];

         int index;
         for(index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelGeometry.loadModel(PlayerList.modelArchive, this.modelIds[index], 0);
         }

         ModelGeometry model;
         if(parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelGeometry(parts, parts.length);
         }

         if(this.offsetX != null) {
            for(index = 0; index < this.offsetX.length; ++index) {
               model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
            }
         }

         if(this.scaleX != null) {
            for(index = 0; index < this.scaleX.length; ++index) {
               model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
            }
         }

         return model;
      }
   }

   /**
    * Same attachment-slot build as buildModel.
    */
   public ModelGeometry buildAttachments() {
      ModelGeometry[] parts = new ModelGeometry[5];
      int count = 0;

      int index;
      for(index = 0; index < 5; ++index) {
         if(-1 != this.attachments[index]) {
            parts[count++] = ModelGeometry.loadModel(PlayerList.modelArchive, this.attachments[index], 0);
         }
      }

      ModelGeometry model = new ModelGeometry(parts, count);
      if(null != this.offsetX) {
         for(index = 0; index < this.offsetX.length; ++index) {
            model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
         }
      }

      if(null != this.scaleX) {
         for(index = 0; index < this.scaleX.length; ++index) {
            model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
         }
      }

      return model;
   }

   /**
    * Same attachment-slot build as buildModel.
    */
   public ModelGeometry buildCombinedModel() {
      ModelGeometry[] parts = new ModelGeometry[5];
      int count = 0;

      int index;
      for(index = 0; index < 5; ++index) {
         if(-1 != this.attachments[index]) {
            parts[count++] = ModelGeometry.loadModel(PlayerList.modelArchive, this.attachments[index], 0);
         }
      }

      ModelGeometry model = new ModelGeometry(parts, count);
      if(null != this.offsetX) {
         for(index = 0; index < this.offsetX.length; ++index) {
            model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
         }
      }

      if(null != this.scaleX) {
         for(index = 0; index < this.scaleX.length; ++index) {
            model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
         }
      }

      return model;
   }

   /**
    * Same modelIds build as buildBase; a single part is returned as loaded, after the replacements
    * are applied.
    */
   public ModelGeometry buildModelCopy() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelGeometry[] parts = new ModelGeometry[this.modelIds.length];

         int index;
         for(index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelGeometry.loadModel(PlayerList.modelArchive, this.modelIds[index], 0);
         }

         ModelGeometry model;
         if(parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelGeometry(parts, parts.length);
         }

         if(this.offsetX != null) {
            for(index = 0; index < this.offsetX.length; ++index) {
               model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
            }
         }

         if(this.scaleX != null) {
            for(index = 0; index < this.scaleX.length; ++index) {
               model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
            }
         }

         return model;
      }
   }

   /**
    * Same cache-then-archive lookup as loadModel; only the guard passed to decodeInto differs.
    */
   public static ModelDefinition loadCachedModel(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         if (ChatState2.archive == null) {
            return null;
         }
         byte[] data = ChatState2.archive.getFile(3, id, 584982574);
         definition = new ModelDefinition();
         if(null != data) {
            decodeInto(definition, new ByteBuffer(data), -2003367497);
         }

         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Same cache-then-archive lookup as loadModel.
    */
   public static ModelDefinition loadModelById(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         if (ChatState2.archive == null) {
            return null;
         }
         byte[] data = ChatState2.archive.getFile(3, id, 584982574);
         definition = new ModelDefinition();
         if(null != data) {
            decodeInto(definition, new ByteBuffer(data), -1821015077);
         }

         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * The guard must be -1442469949, or the first guard check reached throws. Any other value
    * throws in every case except a non-negative start with a negative end.
    */
   public static int indexOfValue(IntLongObjArray array, Object value, int start, int end, int guard) {
      try {
         // A negative start is clamped to 0. A negative end, or one past the size, becomes the
         // size.
         if(start < 0) {
            if(guard != -1442469949) {
               throw new IllegalStateException();
            }

            start = 0;
         }

         if(end >= 0) {
            if(guard != -1442469949) {
               throw new IllegalStateException();
            }

            if(end > array.getSize(-991883541)) {
               end = array.getSize(1766907201);
            }
         } else {
            end = array.getSize(1766907201);
         }

         long[] longs;
         if(ArrayKind.INT == array.kind) {
            if(guard != -1442469949) {
               throw new IllegalStateException();
            }

            int[] ints = array.getIntDataChecked(-945296144);
            // For INT arrays the value must be an Integer; any other type fails the cast and is
            // rethrown wrapped.
            int intValue = ((Integer)value).intValue();

            // The search runs backward, so the highest matching index wins. For ints {4, 7, 4},
            // value 4, start -1 and end -1, the range becomes 0 to 3 and index 2 is returned.
            for(int index = end - 1; index >= start; --index) {
               if(guard != -1442469949) {
                  throw new IllegalStateException();
               }

               if(intValue == ints[index]) {
                  return index;
               }
            }
         } else if(array.kind == ArrayKind.LONG) {
            if(guard != -1442469949) {
               throw new IllegalStateException();
            }

            longs = IntLongObjArray.getLongDataStatic(array, -1047173424);
            // For LONG arrays the value must be a Long, compared with ==.
            long longValue = ((Long)value).longValue();

            for(int index = end - 1; index >= start; --index) {
               if(guard != -1442469949) {
                  throw new IllegalStateException();
               }

               if(longs[index] == longValue) {
                  if(guard != -1442469949) {
                     throw new IllegalStateException();
                  }

                  return index;
               }
            }
         } else {
            // Any other kind holds objects. Each entry is tested first by identity, which also
            // matches a null value against null entries, and then by equals on non-null entries.
            Object[] objects = array.getObjData((short)25438);

            for(int index = end - 1; index >= start; --index) {
               if(guard != -1442469949) {
                  throw new IllegalStateException();
               }

               if(objects[index] == value) {
                  return index;
               }

               if(guard != -1442469949) {
                  throw new IllegalStateException();
               }

               if(objects[index] != null) {
                  if(guard != -1442469949) {
                     throw new IllegalStateException();
                  }

                  if(objects[index].equals(value)) {
                     if(guard != -1442469949) {
                        throw new IllegalStateException();
                     }

                     return index;
                  }
               }
            }
         }

         // Returned when nothing matches, including when start is at or past end.
         return -1;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.az(" + ')');
      }
   }

   /**
    * Assigns enabled to client.flag; a RuntimeException from that assignment is rethrown with this
    * method's tag.
    */
   static void setClientFlag(boolean enabled, int guard) {
      try {
         client.flag = enabled;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.hg(" + ')');
      }
   }

   static final void resetSlot(Widget2 widget, int slot, int guard) {
      try {
         // A widget without slots returns quietly only for guard 360256802. Any other guard raises
         // a RuntimeException that is then wrapped.
         if(null == widget.slots) {
            if(guard == 360256802) {
               return;
            }

            throw new RuntimeException();
         } else {
            // slotStates is created on first use with the same length as slots, so any slot valid
            // for slots is valid here.
            if(widget.slotStates == null) {
               if(guard != 360256802) {
                  throw new IllegalStateException();
               }

               widget.slotStates = new int[widget.slots.length];
            }

            // The chosen slot is set to Integer.MAX_VALUE; a slot outside the array throws and is
            // wrapped.
            widget.slotStates[slot] = Integer.MAX_VALUE;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.aq(" + ')');
      }
   }

   /**
    * Reads the same layout as decodeAttribute, but without guard checks or exception wrapping.
    */
   void readAttribute(ByteBuffer buffer, int opcode) {
      switch(opcode) {
      case 1:
         this.flags = buffer.readUByte((byte)2) * -545054751;
         break;
      case 3:
         this.flagged = true;
         break;
      case 5:
         int idCount = buffer.readUByte((byte)-24);
         this.modelIds = new int[idCount];

         for(int index = 0; index < idCount; ++index) {
            this.modelIds[index] = buffer.readValueByType(SizeLookup.DEFAULT.backend, -679891120);
         }
         break;
      case 40:
         int offsetCount = buffer.readUByte((byte)-16);
         this.offsetX = new short[offsetCount];
         this.offsetY = new short[offsetCount];

         for(int index = 0; index < offsetCount; ++index) {
            this.offsetX[index] = (short)buffer.readUShort(686817752);
            this.offsetY[index] = (short)buffer.readUShort(1090666093);
         }
         break;
      case 41:
         int scaleCount = buffer.readUByte((byte)28);
         this.scaleX = new short[scaleCount];
         this.scaleY = new short[scaleCount];

         for(int index = 0; index < scaleCount; ++index) {
            this.scaleX[index] = (short)buffer.readUShort(1779216288);
            this.scaleY[index] = (short)buffer.readUShort(672142758);
         }
         break;
      case 70:
      case 71:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
         this.attachments[opcode - 70] = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1363856798);
      }

   }

   /**
    * Called by decode and decodeInto for every non-zero opcode. A repeated opcode replaces the
    * arrays from its earlier occurrence. A zero count leaves empty arrays, not null, so builders
    * then merge zero parts.
    */
   void decodeAttribute(ByteBuffer buffer, int opcode, int guard) {
      try {
         switch(opcode) {
         case 1:
            this.flags = buffer.readUByte((byte)14) * -545054751;
            break;
         case 3:
            this.flagged = true;
            break;
         case 5:
            int idCount = buffer.readUByte((byte)45);
            this.modelIds = new int[idCount];

            for(int index = 0; index < idCount; ++index) {
               // A guard of 1782252682 throws inside the id and scale loops, but only when their
               // count is above zero.
               if(guard == 1782252682) {
                  throw new IllegalStateException();
               }

               this.modelIds[index] = buffer.readValueByType(SizeLookup.DEFAULT.backend, -114037179);
            }
            break;
         case 40:
            int offsetCount = buffer.readUByte((byte)-62);
            this.offsetX = new short[offsetCount];
            this.offsetY = new short[offsetCount];

            for(int index = 0; index < offsetCount; ++index) {
               this.offsetX[index] = (short)buffer.readUShort(1043154124);
               this.offsetY[index] = (short)buffer.readUShort(523599650);
            }
            break;
         case 41:
            int scaleCount = buffer.readUByte((byte)-51);
            this.scaleX = new short[scaleCount];
            this.scaleY = new short[scaleCount];

            for(int index = 0; index < scaleCount; ++index) {
               if(guard == 1782252682) {
                  throw new IllegalStateException();
               }

               this.scaleX[index] = (short)buffer.readUShort(1879103631);
               this.scaleY[index] = (short)buffer.readUShort(1603675928);
            }
            break;
         case 70:
         case 71:
         case 72:
         case 73:
         case 74:
         case 75:
         case 76:
         case 77:
         case 78:
         case 79:
            // Opcodes 70 to 74 fill slots 0 to 4. For 75 to 79 the slot index is 5 to 9, and the
            // array access throws; the catch below wraps that exception.
            this.attachments[opcode - 70] = buffer.readValueByType(SizeLookup.DEFAULT.backend, 480599800);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ox.az(" + ')');
      }
   }

   // Reads attributes until the terminating zero opcode.
   void decode(ByteBuffer buffer) {
      while(true) {
         int opcode = buffer.readUByte((byte)-24);
         if(0 == opcode) {
            return;
         }

         // This guard is not 1782252682, so decodeAttribute's loop checks never throw on this
         // path.
         this.decodeAttribute(buffer, opcode, -1936484470);
      }
   }

   /**
    * Same modelIds build as buildBase; it returns null when no opcode 5 was decoded.
    */
   public ModelGeometry buildModelFromIds() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelGeometry[] parts = new ModelGeometry[this.modelIds.length];

         int index;
         for(index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelGeometry.loadModel(PlayerList.modelArchive, this.modelIds[index], 0);
         }

         ModelGeometry model;
         if(parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelGeometry(parts, parts.length);
         }

         if(this.offsetX != null) {
            for(index = 0; index < this.offsetX.length; ++index) {
               model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
            }
         }

         if(this.scaleX != null) {
            for(index = 0; index < this.scaleX.length; ++index) {
               model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
            }
         }

         return model;
      }
   }

   /**
    * Same modelIds build as buildBase.
    */
   public ModelGeometry buildBasicModel() {
      if(null == this.modelIds) {
         return null;
      } else {
         ModelGeometry[] parts = new ModelGeometry[this.modelIds.length];

         int index;
         for(index = 0; index < this.modelIds.length; ++index) {
            parts[index] = ModelGeometry.loadModel(PlayerList.modelArchive, this.modelIds[index], 0);
         }

         ModelGeometry model;
         if(parts.length == 1) {
            model = parts[0];
         } else {
            model = new ModelGeometry(parts, parts.length);
         }

         if(this.offsetX != null) {
            for(index = 0; index < this.offsetX.length; ++index) {
               model.replaceFaceColor(this.offsetX[index], this.offsetY[index]);
            }
         }

         if(this.scaleX != null) {
            for(index = 0; index < this.scaleX.length; ++index) {
               model.replaceFaceTexture(this.scaleX[index], this.scaleY[index]);
            }
         }

         return model;
      }
   }

   /**
    * Same cache-then-archive lookup as loadModel, with the result cached under id even when the
    * archive had no data.
    */
   public static ModelDefinition fetchModel(int id) {
      ModelDefinition definition = (ModelDefinition)cache.get(id);
      if(null != definition) {
         return definition;
      } else {
         if (ChatState2.archive == null) {
            return null;
         }
         byte[] data = ChatState2.archive.getFile(3, id, 584982574);
         definition = new ModelDefinition();
         if(null != data) {
            decodeInto(definition, new ByteBuffer(data), -2006844386);
         }

         cache.put(definition, id);
         return definition;
      }
   }
}
