/*
 * Keeps client variable values in a map keyed by integer id, where each value is an Integer, Long
 * or String, alongside a per-id persistent flag array built from archive group 19 definitions.
 * Setters store values, and for persistent ids the int and long setters set a dirty flag; the int
 * and string setters post a change event through the client callbacks. Saving writes every
 * persistent entry to a file opened through FileStore, and the auto-save methods do this only when
 * dirty and at least 60 seconds have passed since the last save. Loading reads that file back and
 * keeps values for persistent ids only, so the flags must be built before the constructor loads.
 * The class also carries a few static helpers with no tie to this state: a decompressor, a Vector3
 * pool taker and some one-line accessors.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class VarpStore {
   public static final int varCount = 81;
   /**
    * Name that openFile and openStream pass to FileStore.open for both reading and writing, so a
    * save is read back from the same file.
    */
   static final String fileName = "2";
   /**
    * Indexed by var id and sized by the group 19 file count; a true entry means save writes the
    * id, load accepts it, and the int and long setters mark the store dirty. Setters index this
    * array directly, so an id at or beyond its length throws ArrayIndexOutOfBoundsException.
    */
   boolean[] persistent;
   static final int HASH_PRIME = 31;
   /**
    * Set by setInt, setLong, putInt, putLong and setLongStatic for persistent ids; the string
    * setters never touch it. Cleared by save and by a load that does not stop at an empty file or
    * an unknown version.
    */
   boolean dirty = false;
   /**
    * Stored as the clock time multiplied by one constant in save and saveState, and multiplied by
    * another constant before the comparison in the auto-save methods; the two constants must
    * change together.
    */
   long lastSaveTime;
   static final int versionTag = 1076101408;
   static final int BITS_PER_WORD = 32;
   static final int SAVE_VERSION = 2;
   static Level sharedInstance;
   /**
    * Untyped map from Integer id to an Integer, Long or String; readers return -1 or an empty
    * string when an entry is absent or of another type.
    */
   Map values;

   /**
    * Widens an Integer to long and returns a Long as is; absent or String entries give -1, which
    * cannot be told apart from a stored -1.
    */
   public static long getLong(VarpStore store, int varId) {
      Object value = store.values.get(varId);
      long result;
      if(value instanceof Integer) {
         result = (long)(((Integer)value).intValue());
      } else if(value instanceof Long) {
         result = ((Long)value).longValue();
      } else {
         result = -1L;
      }

      return result;
   }

   /**
    * Returns the Integer stored for varId, or -1 for absent or non-Integer entries. A check of
    * -1402396246 or below throws IllegalStateException when an Integer is found, and that
    * exception comes back wrapped by ErrorHelper.
    */
   public static int getIntChecked(VarpStore store, int varId, int check) {
      if(store == null) {
         return store.fetchInt(varId, varId);
      } else {
         try {
            Object value = store.values.get(varId);
            if(value instanceof Integer) {
               if(check <= -1402396246) {
                  throw new IllegalStateException();
               }

               return ((Integer)value).intValue();
            }

            return -1;
         } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a tag string, as in the other methods
            // with this catch.
            throw ErrorHelper.wrapException(e, "dn.ag(" + ')');
         }
      }
   }

   /**
    * The null test comes before the type test, but both an absent entry and a non-Integer entry
    * give -1.
    */
   int getInt(int varId) {
      Object intComparator;
      int result;
      if(null != (intComparator = this.values.get(varId))) {
         if(intComparator instanceof Integer) {
            result = ((Integer)intComparator).intValue();
         } else {
            result = -1;
         }
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * Returns the dirty flag; the check argument has no effect on the result.
    */
   public static boolean isDirty(VarpStore store, int check) {
      if(store == null) {
         store.isDirtyPlain(check);
      }

      boolean result;
      try {
         result = store.dirty;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.al(" + ')');
      }

      return result;
   }

   int readInt(int varId) {
      Object value = this.values.get(varId);
      int result;
      if(value instanceof Integer) {
         result = ((Integer)value).intValue();
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * The posted VarClientIntChanged event carries only the id, so listeners must read the new
    * value back from the store.
    */
   public void fireIntChanged(int varId, int value) {
      ClientHolder.instance.getCallbacks().post(new VarClientIntChanged(varId));
   }

   /**
    * Stores the value and then posts the change event. For a persistent id, check must equal 4 or
    * IllegalStateException is thrown after the put but before dirty is set, which leaves the new
    * value in the map unsaved.
    */
   void setInt(int varId, int value, byte check) {
      try {
         this.values.put(varId, value);
         if(this.persistent[varId]) {
            if(check != 4) {
               throw new IllegalStateException();
            }

            this.dirty = true;
         }

         // Posted for every id, whether or not it is persistent.
         this.fireIntChanged(varId, value);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ak(" + ')');
      }
   }

   /**
    * Same widening as getLong; the check argument does not affect the result.
    */
   long readLong(int varId, byte check) {
      Object value;
      long result;
      try {
         value = this.values.get(varId);
         if(value instanceof Integer) {
            result = (long)(((Integer)value).intValue());
         } else if(value instanceof Long) {
            result = ((Long)value).longValue();
         } else {
            result = -1L;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.av(" + ')');
      }
   }

   /**
    * When a String is stored, check must exceed 1 or IllegalStateException is thrown; absent or
    * non-String entries give an empty string.
    */
   String getString(int varId, byte check) {
      try {
         Object value = this.values.get(varId);
         String result;
         if(value instanceof String) {
            if(check <= 1) {
               throw new IllegalStateException();
            }

            result = (String)value;
         } else {
            result = "";
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ah(" + ')');
      }
   }

   /**
    * Neither marks dirty nor posts an event, so a persistent string set here reaches the file only
    * when some later change sets dirty.
    */
   void putString(int varId, String value) {
      this.values.put(varId, value);
   }

   /**
    * Removes every id flagged non-persistent; ids at or beyond persistent.length are left in the
    * map.
    */
   void removeTransient() {
      for (int i = 0; i < this.persistent.length; i++) {
         if (!this.persistent[i]) {
            this.values.remove(Integer.valueOf(i));
         }
      }

   }

   /**
    * Performs the same removal as removeTransient against the given store.
    */
   public static void clearTransient(VarpStore store) {
      if(store == null) {
         store.removeTransient();
      }

      for (int transientIdx = 0; transientIdx < store.persistent.length; ++transientIdx) {
         if (!store.persistent[transientIdx]) {
            store.values.remove(Integer.valueOf(transientIdx));
         }
      }

   }

   // Writes the version byte, the number of persistent vars, then id, type and value of each.
   void save(byte check) {
      try {
         // Both passes below walk the same entry set, so the map must not change between sizing
         // and writing or the buffer may be too small.
         RandomAccessFileWrapper dest = this.openFile(true, -1763295518);

         written: {
            try {
               // Starts at 3 to cover the version byte and the count short written after sizing.
               int sizeHint = 3;
               int persistentCount = 0;
               Set nodeSet = this.values.entrySet();

               Iterator intSource;
               for (intSource = nodeSet.iterator(); intSource.hasNext(); ) {
                  Map.Entry object = (Map.Entry)intSource.next();
                  // The key is a var id and indexes persistent directly, so a key outside its
                  // range throws.
                  int typeId = ((Integer)object.getKey()).intValue();
                  if(!this.persistent[typeId]) {
                     continue;
                  }

                  // Each check test in this method needs a check above 1; the caller autoSaveIfDue
                  // passes 81.
                  if(check <= 1) {
                     throw new IllegalStateException();
                  }

                  Object value = object.getValue();
                  // Each entry costs 3 bytes for its id short and type byte, plus 4 for an
                  // Integer, 8 for a Long or the StringSizer size for a String. Example: one
                  // Integer and one Long give 3 + 7 + 11 = 21 bytes.
                  sizeHint += 3;
                  if(value instanceof Integer) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     }

                     sizeHint += 4;
                  }

                  if(value instanceof Long) {
                     if(check <= 1) {
                        throw new IllegalStateException();
                     }

                     sizeHint += 8;
                  } else if(value instanceof String) {
                     if(check <= 1) {
                        return;
                     }

                     sizeHint += StringSizer.stringLengthPlusOne((String)value, (byte)103);
                  }

                  ++persistentCount;
               }

               // Sized from the first pass, so that every write below fits.
               ByteBuffer buffer = new ByteBuffer(sizeHint);
               // Writes version 2, the typed format that the loaders decode through ArrayKind.
               buffer.writeByte(2, -1179022173);
               ByteBuffer.writeShortStatic(buffer, persistentCount, 1141297948);
               nodeSet = this.values.entrySet();
               intSource = nodeSet.iterator();

               while (intSource.hasNext()) {
                  if(check <= 1) {
                     throw new IllegalStateException();
                  }

                  Map.Entry entry = (Map.Entry)intSource.next();
                  int varId = ((Integer)entry.getKey()).intValue();
                  if(this.persistent[varId]) {
                     if(check <= 1) {
                        return;
                     }

                     Object value = entry.getValue();
                     ByteBuffer.writeShortStatic(buffer, varId, -436670805);
                     // ArrayKind picks the type tag from the value's class, and ArrayKind.write
                     // encodes the value in that kind's form; loading reverses this through
                     // findByCode on the same tag.
                     ArrayKind kind = ArrayKind.forClass(value.getClass(), (byte)44);
                     buffer.writeByte(kind.id * -1347456803, 1886139683);
                     ArrayKind.write(value, buffer, (byte)8);
                  }
               }

               // Writes only the bytes that were filled, a length taken from the buffer offset.
               dest.write(buffer.data, 0, buffer.offset * -661977895, 1091722693);
            } catch (Exception e) {
               try {
                  dest.closeNow((byte)46);
               } catch (Exception closeError) {
                  ;
               }

               break written;
            } catch (Throwable t) {
               try {
                  dest.closeNow((byte)4);
               } catch (Exception closeError) {
                  ;
               }

               throw t;
            }

            try {
               dest.closeNow((byte)65);
            } catch (Exception closeError) {
               ;
            }
         }

         // Reached after a successful write and after a caught Exception alike.
         this.dirty = false;
         this.lastSaveTime = Clock.nowMillis((short)134) * 3147440556464073111L;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.as(" + ')');
      }
   }

   /**
    * Loads the saved file into the given store by the same steps as loadFromFile, merging only
    * persistent ids into the existing map.
    */
   public static void loadFile(VarpStore store) {
      if(store == null) {
         store.getValues();
      }

      RandomAccessFileWrapper src = store.openFile(false, -275026260);

      empty: {
         badVersion: {
            load: {
               try {
                  // Allocates the full file length; the loop repeats partial reads until every
                  // byte is in, and an end of stream before that throws EOFException, which the
                  // catch below handles.
                  byte[] raw = new byte[(int)src.length((byte)46)];

                  int read;
                  for(int temp = 0; temp < raw.length; temp += read) {
                     read = RandomAccessFileWrapper.readFrom(src, raw, temp, raw.length - temp, -767292611);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  ByteBuffer buffer = new ByteBuffer(raw);
                  // An empty file leaves both the map and the dirty flag unchanged.
                  if(buffer.data.length - buffer.offset * -661977895 < 1) {
                     break empty;
                  }

                  int loadedVersion = buffer.readUByte((byte)17);
                  // Only versions 0 through 2 are parsed; any other version closes the file
                  // without clearing dirty.
                  if(loadedVersion < 0 || loadedVersion > 2) {
                     break badVersion;
                  }

                  // Version 2 records hold an id short, a type byte and a value decoded by the
                  // ArrayKind found for that type byte.
                  if(loadedVersion >= 2) {
                     int typeCount = buffer.readUShort(1404742042);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(433121093);
                        int typeId = buffer.readUByte((byte)6);
                        ArrayKind typeRef = (ArrayKind)StatusCode.findByCode(ArrayKind.all(690463061), typeId, -387144982);
                        Object value = typeRef.read(buffer, (byte)9);
                        // Values for ids that are out of range or not persistent are still read,
                        // which keeps the buffer position right, and then discarded.
                        if(varId >= 0 && varId < store.persistent.length && store.persistent[varId]) {
                           store.values.put(varId, value);
                        }
                     }
                  } else {
                     // Versions 0 and 1 hold an int section followed by a string section; the ints
                     // are kept for persistent ids, while the strings are read and dropped.
                     int typeCount = buffer.readUShort(1105995484);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(1355579057);
                        int value = buffer.readInt((byte)-32);
                        if(varId >= 0 && varId < store.persistent.length && store.persistent[varId]) {
                           store.values.put(varId, Integer.valueOf(value));
                        }
                     }

                     typeCount = buffer.readUShort(748730476);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        buffer.readUShort(2129961569);
                        ByteBuffer.readStringStatic(buffer, 308256468);
                     }
                  }
               } catch (Exception e) {
                  try {
                     src.closeNow((byte)38);
                  } catch (Exception closeError) {
                     ;
                  }

                  break load;
               } catch (Throwable t) {
                  try {
                     src.closeNow((byte)78);
                  } catch (Exception closeError) {
                     ;
                  }

                  throw t;
               }

               try {
                  src.closeNow((byte)29);
               } catch (Exception closeError) {
                  ;
               }
            }

            store.dirty = false;
            return;
         }

         try {
            src.closeNow((byte)78);
         } catch (Exception closeError) {
            ;
         }

         return;
      }

      try {
         src.closeNow((byte)73);
      } catch (Exception closeError) {
         ;
      }
   }

   /**
    * Saves when the store is dirty and the stored time, multiplied back, is more than 60000 ms
    * behind the clock. Example: a save at 10000 allows the next one at 70001, because 10000 <
    * 70001 - 60000. A check of 1070044252 or below returns without saving.
    */
   public static void autoSaveIfDue(VarpStore store, int check) {
      if(store == null) {
         store.removeTransientChecked(check);
      }

      try {
         if(store.dirty) {
            if(check <= 1070044252) {
               return;
            }

            if(store.lastSaveTime * 8501506455667353127L < Clock.nowMillis((short)134) - 60000L) {
               if(check <= 1070044252) {
                  throw new IllegalStateException();
               }

               // Passes 81, which satisfies save's requirement that check exceed 1.
               store.save((byte)81);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.af(" + ')');
      }
   }

   /**
    * Exposes the live map, so edits made through it skip dirty tracking and change events.
    */
   public Map getValues() {
      return this.values;
   }

   /**
    * Stores the string and posts VarClientStrChanged, but never marks dirty, even for a persistent
    * id.
    */
   public static void setString(VarpStore store, int varId, String value, int check) {
      if(store == null) {
         store.setStringDirty(varId, value, varId);
      }

      try {
         store.values.put(varId, value);
         store.fireStringChanged(varId, value);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ae(" + ')');
      }
   }

   /**
    * Returns the last of the manager's entries cast to SceneEntry; no store state is used.
    */
   public static SceneEntry resolveEntry(SceneManager manager) {
      return (SceneEntry)manager.entries.peekLast();
   }

   /**
    * Absent and non-String entries give an empty string.
    */
   public static String getStringValue(VarpStore store, int varId) {
      Object value = store.values.get(varId);
      return value instanceof String?(String)value:"";
   }

   /**
    * Like fireIntChanged, the event carries only the id.
    */
   public void fireStringChanged(int varId, String value) {
      ClientHolder.instance.getCallbacks().post(new VarClientStrChanged(varId));
   }

   /**
    * Performs the same due test as autoSaveIfDue without the check gate, so dirty alone plus the
    * 60-second gap decides whether to save.
    */
   public static void autoSave(VarpStore store) {
      if(store.dirty && store.lastSaveTime * 8501506455667353127L < Clock.nowMillis((short)134) - 60000L) {
         store.save((byte)43);
      }

   }

   /**
    * Writes the same format as save: version byte 2, the persistent count, then the id, ArrayKind
    * tag and value of each persistent entry, with the same error handling and the same clearing of
    * dirty.
    */
   void saveState() {
      RandomAccessFileWrapper dest = this.openFile(true, -609615936);

      written: {
         try {
            int sizeHint = 3;
            int persistentCount = 0;
            Set nodeSet = this.values.entrySet();

            Iterator intSource;
            for (intSource = nodeSet.iterator(); intSource.hasNext(); ) {
               Map.Entry object = (Map.Entry)intSource.next();
               int typeId = ((Integer)object.getKey()).intValue();
               if(!this.persistent[typeId]) {
                  continue;
               }

               Object value = object.getValue();
               // Sizing matches save: 3 bytes per entry plus the value's own size.
               sizeHint += 3;
               if(value instanceof Integer) {
                  sizeHint += 4;
               }

               if(value instanceof Long) {
                  sizeHint += 8;
               } else if(value instanceof String) {
                  sizeHint += StringSizer.stringLengthPlusOne((String)value, (byte)-25);
               }

               ++persistentCount;
            }

            ByteBuffer buffer = new ByteBuffer(sizeHint);
            buffer.writeByte(2, 1533073849);
            ByteBuffer.writeShortStatic(buffer, persistentCount, -1041182646);
            nodeSet = this.values.entrySet();
            intSource = nodeSet.iterator();

            while (intSource.hasNext()) {
               Map.Entry entry = (Map.Entry)intSource.next();
               int varId = ((Integer)entry.getKey()).intValue();
               if(this.persistent[varId]) {
                  Object value = entry.getValue();
                  ByteBuffer.writeShortStatic(buffer, varId, 236542571);
                  ArrayKind kind = ArrayKind.forClass(value.getClass(), (byte)125);
                  buffer.writeByte(kind.id * -1347456803, -799937017);
                  ArrayKind.write(value, buffer, (byte)7);
               }
            }

            dest.write(buffer.data, 0, buffer.offset * 1087587457, 1865313543);
         } catch (Exception e) {
            try {
               dest.closeNow((byte)16);
            } catch (Exception closeError) {
               ;
            }

            break written;
         } catch (Throwable t) {
            try {
               dest.closeNow((byte)71);
            } catch (Exception closeError) {
               ;
            }

            throw t;
         }

         try {
            dest.closeNow((byte)103);
         } catch (Exception closeError) {
            ;
         }
      }

      this.dirty = false;
      this.lastSaveTime = Clock.nowMillis((short)134) * 3147440556464073111L;
   }

   /**
    * Builds the persistent flags from the group 19 definitions and then loads the saved file; the
    * order matters because loading drops any id that the flags do not mark.
    */
   VarpStore() {
      int count = client.archive.getFileCount(19, 695565261);
      this.values = new HashMap();
      this.persistent = new boolean[count];

      for (int i = 0; i < count; ++i) {
         ControlSequence definition;
         ControlSequence cached;
         // Reuses a cached definition when there is one; otherwise it decodes the archive file and
         // caches the result, so later lookups skip the archive.
         if((cached = (ControlSequence)ControlSequence.cache.get(i)) != null) {
            definition = cached;
         } else {
            byte[] b = ControlSequence.archive.getFile(19, i, 584982574);
            cached = new ControlSequence();
            // A missing file still yields a default definition, which is cached and used for the
            // flag.
            if(b != null) {
               cached.decodeChecked(new ByteBuffer(b), 20897183);
            }

            ControlSequence.cache.put(cached, i);
            definition = cached;
         }

         // The definition's loaded field becomes the persistent flag for this id.
         this.persistent[i] = definition.loaded;
      }

      // Passes the value that loadFromFile checks for; any other value makes it stop early.
      this.loadFromFile(-689556025);
   }

   /**
    * Unlike setInt, this posts no change event.
    */
   void setLong(int varId, long value) {
      this.values.put(varId, Long.valueOf(value));
      if(this.persistent[varId]) {
         this.dirty = true;
      }

   }

   int getIntFast(int varId) {
      Object value = this.values.get(varId);
      return value instanceof Integer?((Integer)value).intValue():-1;
   }

   /**
    * Read and write opens use the same file name under WORLD_NAME; RuntimeExceptions from
    * FileStore come back wrapped.
    */
   RandomAccessFileWrapper openFile(boolean forWrite, int check) {
      try {
         return FileStore.open(fileName, ObjectDefinitionLoader.WORLD_NAME, forWrite, (byte)53);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ay(" + ')');
      }
   }

   /**
    * Returns the Integer stored for varId, or -1 for absent or non-Integer entries.
    */
   public static int getIntStatic(VarpStore store, int varId) {
      if(store == null) {
         return store.getIntPlain(varId);
      } else {
         Object value = store.values.get(varId);
         return value instanceof Integer?((Integer)value).intValue():-1;
      }
   }

   /**
    * Returns the remembered username held by the settings.
    */
   public static String getName(GameSettings settings) {
      return settings.rememberedUsername;
   }

   /**
    * Marks dirty for persistent ids but posts no change event, unlike setInt.
    */
   public static void putInt(VarpStore store, int varId, int value) {
      store.values.put(varId, value);
      if(store.persistent[varId]) {
         store.dirty = true;
      }

   }

   long getLongValue(int varId) {
      Object value = this.values.get(varId);
      long result;
      if(value instanceof Integer) {
         result = (long)(((Integer)value).intValue());
      } else if(value instanceof Long) {
         result = ((Long)value).longValue();
      } else {
         result = -1L;
      }

      return result;
   }

   /**
    * Delegates to hasHead on the widgetDrag field of the given table.
    */
   public static boolean isEnabled(NodeTable menu) {
      return menu.widgetDrag.hasHead((byte)0);
   }

   /**
    * Neither marks dirty nor posts an event.
    */
   void setStringRaw(int varId, String value) {
      this.values.put(varId, value);
   }

   /**
    * Loads the file into the given store by the same steps and with the same empty, bad-version
    * and error exits as loadFile.
    */
   public static void loadFileChecked(VarpStore store) {
      if(store == null) {
         store.loadLegacy();
         return;
      }

      RandomAccessFileWrapper src = store.openFile(false, -1017502864);

      empty: {
         badVersion: {
            load: {
               try {
                  byte[] raw = new byte[(int)src.length((byte)92)];

                  int read;
                  for(int temp = 0; temp < raw.length; temp += read) {
                     read = RandomAccessFileWrapper.readFrom(src, raw, temp, raw.length - temp, -2052677174);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  ByteBuffer buffer = new ByteBuffer(raw);
                  if(buffer.data.length - buffer.offset * 635237527 < 1) {
                     break empty;
                  }

                  int loadedVersion = buffer.readUByte((byte)36);
                  if(loadedVersion < 0 || loadedVersion > 2) {
                     break badVersion;
                  }

                  if(loadedVersion >= 2) {
                     int typeCount = buffer.readUShort(1466211122);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(1606212537);
                        int typeId = buffer.readUByte((byte)-10);
                        ArrayKind typeRef = (ArrayKind)StatusCode.findByCode(ArrayKind.all(690463061), typeId, 1931269816);
                        Object value = typeRef.read(buffer, (byte)114);
                        if(varId >= 0 && varId < store.persistent.length && store.persistent[varId]) {
                           store.values.put(varId, value);
                        }
                     }
                  } else {
                     int typeCount = buffer.readUShort(1486253833);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(1219016886);
                        int value = buffer.readInt((byte)-58);
                        if(varId >= 0 && varId < store.persistent.length && store.persistent[varId]) {
                           store.values.put(varId, Integer.valueOf(value));
                        }
                     }

                     typeCount = buffer.readUShort(930529110);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        buffer.readUShort(1833866573);
                        ByteBuffer.readStringStatic(buffer, -1832978076);
                     }
                  }
               } catch (Exception e) {
                  try {
                     src.closeNow((byte)42);
                  } catch (Exception closeError) {
                     ;
                  }

                  break load;
               } catch (Throwable t) {
                  try {
                     src.closeNow((byte)27);
                  } catch (Exception closeError) {
                     ;
                  }

                  throw t;
               }

               try {
                  src.closeNow((byte)78);
               } catch (Exception closeError) {
                  ;
               }
            }

            store.dirty = false;
            return;
         }

         try {
            src.closeNow((byte)2);
         } catch (Exception closeError) {
            ;
         }

         return;
      }

      try {
         src.closeNow((byte)4);
      } catch (Exception closeError) {
         ;
      }
   }

   /**
    * Returns the point array of the label's shape itself, so writes to it change the shape.
    */
   public static float[] getFloats(Label label) {
      return label.shape.points;
   }

   String readString(int varId) {
      Object value = this.values.get(varId);
      return value instanceof String?(String)value:"";
   }

   /**
    * Removes values for non-persistent ids; a check of 250156066 throws on the first pass of the
    * loop when persistent is non-empty.
    */
   void removeTransientIf(int check) {
      try {
         for (int idx = 0; idx < this.persistent.length; ++idx) {
            if(check == 250156066) {
               throw new IllegalStateException();
            }

            if(!this.persistent[idx]) {
               if(check == 250156066) {
                  return;
               }

               this.values.remove(Integer.valueOf(idx));
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.aw(" + ')');
      }
   }

   /**
    * Instance loader called by the constructor. Every check against -689556025 makes it return or
    * throw early when another value is passed, so callers must pass exactly that value.
    */
   void loadFromFile(int check) {
      try {
         RandomAccessFileWrapper src = this.openFile(false, -1470013078);

         empty: {
            badVersion: {
               load: {
                  try {
                     byte[] raw = new byte[(int)src.length((byte)67)];

                     int read;
                     for(int temp = 0; temp < raw.length; temp += read) {
                        if(check != -689556025) {
                           return;
                        }

                        read = RandomAccessFileWrapper.readFrom(src, raw, temp, raw.length - temp, -2099424564);
                        if(read == -1) {
                           throw new EOFException();
                        }
                     }

                     ByteBuffer buffer = new ByteBuffer(raw);
                     if(buffer.data.length - buffer.offset * -661977895 < 1) {
                        break empty;
                     }

                     int loadedVersion = buffer.readUByte((byte)74);
                     // Any negative version and any version above 2 take the same exit, which
                     // closes the file and leaves dirty set.
                     if(loadedVersion < 0) {
                        break badVersion;
                     }

                     if(loadedVersion > 2) {
                        if(check != -689556025) {
                           throw new IllegalStateException();
                        }

                        break badVersion;
                     }

                     if(loadedVersion >= 2) {
                        if(check != -689556025) {
                           throw new IllegalStateException();
                        }

                        int typeCount = buffer.readUShort(743634559);

                        for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                           if(check != -689556025) {
                              throw new IllegalStateException();
                           }

                           int varId = buffer.readUShort(2137338166);
                           int typeId = buffer.readUByte((byte)13);
                           ArrayKind typeRef = (ArrayKind)StatusCode.findByCode(ArrayKind.all(690463061), typeId, 1029162992);
                           Object value = typeRef.read(buffer, (byte)27);
                           // The id must be non-negative, below persistent.length and flagged
                           // persistent; values failing any of these tests were still read, so the
                           // buffer stays aligned.
                           if(varId >= 0) {
                              if(check != -689556025) {
                                 throw new IllegalStateException();
                              }

                              if(varId < this.persistent.length) {
                                 if(check != -689556025) {
                                    throw new IllegalStateException();
                                 }

                                 if(this.persistent[varId]) {
                                    if(check != -689556025) {
                                       throw new IllegalStateException();
                                    }

                                    this.values.put(varId, value);
                                 }
                              }
                           }
                        }
                     } else {
                        // The legacy int section; strings in the section that follows are skipped.
                        int typeCount = buffer.readUShort(1755764056);

                        for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                           if(check != -689556025) {
                              return;
                           }

                           int varId = buffer.readUShort(1330208898);
                           int value = buffer.readInt((byte)-94);
                           if(varId >= 0) {
                              if(check != -689556025) {
                                 throw new IllegalStateException();
                              }

                              if(varId < this.persistent.length) {
                                 if(check != -689556025) {
                                    throw new IllegalStateException();
                                 }

                                 if(this.persistent[varId]) {
                                    if(check != -689556025) {
                                       throw new IllegalStateException();
                                    }

                                    this.values.put(varId, Integer.valueOf(value));
                                 }
                              }
                           }
                        }

                        typeCount = buffer.readUShort(500143964);

                        for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                           if(check != -689556025) {
                              return;
                           }

                           buffer.readUShort(1453316007);
                           ByteBuffer.readStringStatic(buffer, 634124217);
                        }
                     }
                  } catch (Exception e) {
                     try {
                        src.closeNow((byte)112);
                     } catch (Exception closeError) {
                        ;
                     }

                     break load;
                  } catch (Throwable t) {
                     try {
                        src.closeNow((byte)119);
                     } catch (Exception closeError) {
                        ;
                     }

                     throw t;
                  }

                  try {
                     src.closeNow((byte)74);
                  } catch (Exception closeError) {
                     ;
                  }
               }

               this.dirty = false;
               return;
            }

            try {
               src.closeNow((byte)55);
            } catch (Exception closeError) {
               ;
            }

            return;
         }

         try {
            src.closeNow((byte)86);
         } catch (Exception closeError) {
            ;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ar(" + ')');
      }
   }

   /**
    * Performs the same load as loadFromFile with no check gate, merging only persistent ids.
    */
   void loadLegacy() {
      RandomAccessFileWrapper src = this.openFile(false, -332682848);

      empty: {
         badVersion: {
            load: {
               try {
                  byte[] raw = new byte[(int)src.length((byte)27)];

                  int read;
                  for(int temp = 0; temp < raw.length; temp += read) {
                     read = RandomAccessFileWrapper.readFrom(src, raw, temp, raw.length - temp, -1297390595);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  ByteBuffer buffer = new ByteBuffer(raw);
                  if(buffer.data.length - buffer.offset * 1804641707 < 1) {
                     break empty;
                  }

                  int loadedVersion = buffer.readUByte((byte)-76);
                  if(loadedVersion < 0 || loadedVersion > 2) {
                     break badVersion;
                  }

                  if(loadedVersion >= 2) {
                     int typeCount = buffer.readUShort(381805587);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(1459033572);
                        int typeId = buffer.readUByte((byte)75);
                        ArrayKind typeRef = (ArrayKind)StatusCode.findByCode(ArrayKind.all(690463061), typeId, 1382117353);
                        Object value = typeRef.read(buffer, (byte)80);
                        if(varId >= 0 && varId < this.persistent.length && this.persistent[varId]) {
                           this.values.put(varId, value);
                        }
                     }
                  } else {
                     int typeCount = buffer.readUShort(608986397);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        int varId = buffer.readUShort(713801568);
                        int value = buffer.readInt((byte)-25);
                        if(varId >= 0 && varId < this.persistent.length && this.persistent[varId]) {
                           this.values.put(varId, Integer.valueOf(value));
                        }
                     }

                     typeCount = buffer.readUShort(1135550051);

                     for (int typeIdx = 0; typeIdx < typeCount; ++typeIdx) {
                        buffer.readUShort(778490609);
                        ByteBuffer.readStringStatic(buffer, -363866163);
                     }
                  }
               } catch (Exception e) {
                  try {
                     src.closeNow((byte)121);
                  } catch (Exception closeError) {
                     ;
                  }

                  break load;
               } catch (Throwable t) {
                  try {
                     src.closeNow((byte)53);
                  } catch (Exception closeError) {
                     ;
                  }

                  throw t;
               }

               try {
                  src.closeNow((byte)44);
               } catch (Exception closeError) {
                  ;
               }
            }

            this.dirty = false;
            return;
         }

         try {
            src.closeNow((byte)97);
         } catch (Exception closeError) {
            ;
         }

         return;
      }

      try {
         src.closeNow((byte)46);
      } catch (Exception closeError) {
         ;
      }
   }

   /**
    * Opens the same file as openFile, but any RuntimeException from FileStore propagates
    * unwrapped.
    */
   RandomAccessFileWrapper openStream(boolean forWrite) {
      return FileStore.open(fileName, ObjectDefinitionLoader.WORLD_NAME, forWrite, (byte)87);
   }

   /**
    * Forwards the location to removeLocation against ScaleMode.mainView.
    */
   static void dispatch(int plane, int x, int y, int type, int orientation, int check) {
      try {
         SecureRandomLoader.removeLocation(ScaleMode.mainView, plane, x, y, type, orientation, 785130743);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.de(" + ')');
      }
   }

   /**
    * Takes a Vector3 from the shared pool when one is free and copies source into it, or else
    * allocates a copy of source; it then crosses the result with other and returns it. Here
    * poolCount is always read multiplied by 234126465, and the decrement subtracts 1568129921, so
    * these constants must stay paired.
    */
   public static final Vector3 obtain(Vector3 source, Vector3 other, byte check) {
      Vector3 pooled;
      try {
         // The lock stops two threads from taking the same pool slot.
         synchronized(Vector3.POOL) {
            if(Vector3.poolCount * 234126465 == 0) {
               pooled = new Vector3(source);
            } else {
               Vector3.copyFrom(Vector3.POOL[(Vector3.poolCount -= 1568129921) * 234126465], source, -1645983469);
               pooled = Vector3.POOL[Vector3.poolCount * 234126465];
            }
         }

         // The cross product runs outside the lock, on an instance that the caller now owns.
         pooled.cross(other, (byte)6);
         return pooled;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.av(" + ')');
      }
   }

   /**
    * The header is a codec byte followed by a compressed-length int. Codec 0 copies that many raw
    * bytes; any other codec reads a decompressed-length int and fills a new array of that size.
    * Negative lengths throw RuntimeException. Example: a codec byte of 0, a length of 3 and then 3
    * bytes returns those 3 bytes.
    */
   static final byte[] decompress(byte[] data, int check) {
      ByteBuffer buffer = new ByteBuffer(data);
      int codec = buffer.readByteRaw(0);
      int compressedLength = buffer.readIntAlt2();
      if(compressedLength >= 0) {
         byte[] result;
         if(codec == 0) {
            result = new byte[compressedLength];
            buffer.readBytesPlain(result, 0, compressedLength);
            return result;
         } else {
            int decompressedLength = buffer.readIntAlt2();
            if(decompressedLength < 0) {
               throw new RuntimeException();
            } else {
               result = new byte[decompressedLength];
               // Codec 1 hands the whole input and compressedLength to CacheResource.copyBytes;
               // every other non-zero codec goes to the shared Archive3.decoder.
               if(codec == 1) {
                  CacheResource.copyBytes(result, decompressedLength, data, compressedLength, 9);
               } else {
                  // The decoder is a single shared object, so it stays locked while it reads from
                  // this buffer.
                  synchronized(Archive3.decoder) {
                     Archive3.decoder.decompress(buffer, result);
                  }
               }

               return result;
            }
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Runtime failures, including an id outside persistent's range, come back wrapped after the
    * value has already been stored.
    */
   void putLong(int varId, long value) {
      try {
         this.values.put(varId, Long.valueOf(value));
         if(this.persistent[varId]) {
            this.dirty = true;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.az(" + ')');
      }
   }

   /**
    * Same rules as getIntChecked: a check of -1402396246 or below throws when an Integer is
    * stored.
    */
   int fetchInt(int varId, int check) {
      try {
         Object value = this.values.get(varId);
         if(value instanceof Integer) {
            if(check <= -1402396246) {
               throw new IllegalStateException();
            }

            return ((Integer)value).intValue();
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ag(" + ')');
      }
   }

   /**
    * Returns the dirty flag; the check argument is not used.
    */
   boolean isDirtyPlain(int check) {
      boolean result;
      try {
         result = this.dirty;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.al(" + ')');
      }

      return result;
   }

   /**
    * Stores a Long and marks dirty for persistent ids, with no change event.
    */
   public static void setLongStatic(VarpStore store, int varId, long value) {
      if(store == null) {
         store.putLong(varId, value);
      } else {
         try {
            store.values.put(varId, Long.valueOf(value));
            if(store.persistent[varId]) {
               store.dirty = true;
            }

         } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dn.az(" + ')');
         }
      }
   }

   /**
    * Same removal and check rule as removeTransientIf.
    */
   void removeTransientChecked(int check) {
      try {
         for (int idx = 0; idx < this.persistent.length; ++idx) {
            if(check == 250156066) {
               throw new IllegalStateException();
            }

            if(!this.persistent[idx]) {
               if(check == 250156066) {
                  return;
               }

               this.values.remove(Integer.valueOf(idx));
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.aw(" + ')');
      }
   }

   /**
    * Same widening as getLong: an Integer or a Long is returned as a long, and anything else gives
    * -1.
    */
   public static long getLongOf(VarpStore store, int varId) {
      Object value = store.values.get(varId);
      long result;
      if(value instanceof Integer) {
         result = (long)(((Integer)value).intValue());
      } else if(value instanceof Long) {
         result = ((Long)value).longValue();
      } else {
         result = -1L;
      }

      return result;
   }

   /**
    * Absent or non-Integer entries give -1.
    */
   int getIntPlain(int varId) {
      Object value = this.values.get(varId);
      int result;
      if(value instanceof Integer) {
         result = ((Integer)value).intValue();
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * Stores the string and posts the change event; the dirty flag is not touched.
    */
   void setStringDirty(int varId, String value, int check) {
      try {
         this.values.put(varId, value);
         this.fireStringChanged(varId, value);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "dn.ae(" + ')');
      }
   }
}
