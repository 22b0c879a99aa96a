/*
 * Holds the client's preferences (muted and fullscreen flags, window mode, gamma, three volumes,
 * zoom, roof hiding, brightness, chat size, UI scale, a remembered login name and a small map of
 * keyed ints) and converts them to and from a versioned byte record. A loader reads the whole
 * store file into a ByteBuffer and passes it to the byte constructor, which reads fields in stream
 * order and skips any field the stored version lacks. saveDefaults encodes the global
 * WorldViewManager.settings and writes it back. Setters store the encoded form and then call
 * ClientHolder.preferencesChanged, and the volume paths also post VolumeChanged through
 * ClientHolder.instance. A few static helpers for login checkbox sprites, model slot cycling and
 * rectangle fills sit alongside.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

// Integer fields hold values scaled by fixed multipliers; the getters decode them.
public class GameSettings implements Preferences {
   /**
    * The put methods compare the number of saved values against this value.
    */
   static final int MAX_SAVED_VALUES = 10;
   static final int WIDTH = 320;
   /**
    * Written as the first byte of every encoding; the byte constructor parses stored versions 0
    * through this value, and a version 12 record carries every field the encoders write.
    */
   static final int VERSION = 12;
   /**
    * Encoders allocate their buffers with this capacity.
    */
   static final int BUFFER_SIZE = 419;
   static final String PLAY_PATH = "public/v1/games/<GAME_ID>/play";
   boolean muted;
   boolean fullscreen;
   /**
    * Encoded window mode: setters multiply the plain mode by 676696281, and getWindowMode and the
    * encoders multiply by -1409945751 before using it.
    */
   int windowMode;
   /**
    * Insertion-ordered map from a lower-cased key hash to an int. Order matters because the put
    * methods evict the first entry in iteration order and the encoders write entries in that same
    * order.
    */
   final Map savedValues = new LinkedHashMap<>();
   String rememberedUsername;
   boolean hideUsername = false;
   /**
    * Kept as a plain double. Encoders write (int)(gamma * 100) into one byte and the reader
    * divides by 100.0, so the default 0.8 is written as 80 and read back as 0.8.
    */
   double gamma = 0.8D;
   /**
    * The field initializer runs before any constructor body, so the first postMusicVolumeChanged
    * call in either constructor already finds this value in place.
    */
   int musicVolume = 1412552975;
   int effectsVolume;
   int areaVolume;
   int zoomLevel;
   boolean roofsHidden = false;
   int brightness;
   int chatSize;
   boolean showFps;
   /**
    * No encoder writes this field and the byte constructor never reads it, so after every load it
    * holds the value the constructor assigned.
    */
   int uiScale;

   GameSettings() {
      // Posting goes through ClientHolder.instance, which has to be set before any settings object
      // is built. Each volume is assigned before its event is posted, so listeners see the value
      // in place.
      this.postMusicVolumeChanged(-1);
      this.effectsVolume = -505452415;
      this.postEffectsVolumeChanged(-1);
      this.areaVolume = 1592461181;
      this.postAreaVolumeChanged(-1);
      this.zoomLevel = 407602547;
      this.rememberedUsername = null;
      // The encoded form of window mode 1 (1 × 676696281). The no-arg constructor later replaces
      // it with mode 2, and the byte constructor keeps it unless the stored version is above 3.
      this.windowMode = 676696281;
      this.chatSize = 982390903;
      this.uiScale = 1292653844;
      this.showFps = false;
      // applyDefaults has an empty body, so resetDefaultValues on the next line is the only
      // default actually applied here, moving the window mode from 1 to 2.
      this.applyDefaults(true, (byte)64);
      this.resetDefaultValues();
   }

   /**
    * Reads the same field order the encoders write, but only the fields the stored version has;
    * each field not read keeps the default assigned in the lines below. Example: a version 5
    * record supplies muted, fullscreen, window mode, the saved pairs and the username, while
    * gamma, volumes, zoom, roofs, brightness and chat size stay at their defaults.
    */
   GameSettings(ByteBuffer buffer) {
      this.postMusicVolumeChanged(-1);
      this.effectsVolume = -505452415;
      this.postEffectsVolumeChanged(-1);
      this.areaVolume = 1592461181;
      this.postAreaVolumeChanged(-1);
      this.zoomLevel = 407602547;
      this.rememberedUsername = null;
      this.windowMode = 676696281;
      this.chatSize = 982390903;
      this.uiScale = 1292653844;
      this.showFps = false;
      // A null buffer, null data or zero-length data skips parsing. The applyDefaults call in the
      // else branch then leaves the defaults assigned above untouched.
      if (buffer != null && buffer.data != null && buffer.data.length != 0) {
         int version = buffer.readUByte((byte)0);
         // A version outside 0..VERSION is not read at all, so no field is read from a record in
         // an unknown layout.
         if (version >= 0 && version <= VERSION) {
            // Only a byte equal to 1 turns muted on; any other value leaves it false.
            if (buffer.readUByte((byte)5) == 1) {
               this.muted = true;
            }

            if (version > 1) {
               this.fullscreen = buffer.readUByte((byte)-39) == 1;
            }

            if (version > 3) {
               // The raw byte is multiplied into encoded form here, the same step setWindowMode
               // performs.
               this.windowMode = buffer.readUByte((byte)-102) * 676696281;
            }

            // The pairs gate on version 3 but follow the version 4 window mode byte, because the
            // read order has to match the stream order the encoders use rather than the order the
            // versions were added.
            if (version > 2) {
               int count = buffer.readUByte((byte)30);

               // Each pair is two ints, key hash then value. The loop does not apply
               // MAX_SAVED_VALUES, so a stored count above ten loads in full, and a repeated key
               // keeps the later value.
               for(int index = 0; index < count; ++index) {
                  int key = buffer.readInt((byte)-100);
                  int value = buffer.readInt((byte)-7);
                  this.savedValues.put(key, value);
               }
            }

            if (version > 4) {
               this.rememberedUsername = buffer.readStringOrNull(1190740320);
            }

            if (version > 5) {
               this.hideUsername = buffer.readBooleanFlag5(-2015623347);
            }

            if (version > 6) {
               // Reverses the encoders' gamma × 100 step; a stored 65 becomes 0.65.
               this.gamma = buffer.readUByte((byte)6) / 100.0D;
               // Each volume is set before its event is posted. Since the lines above already
               // posted one event per volume with the defaults, a version 7+ record gives
               // listeners a second MUSIC, EFFECTS and AREA event.
               this.musicVolume = buffer.readUByte((byte)-11) * 180215665;
               this.postMusicVolumeChanged(-1);
               this.effectsVolume = buffer.readUByte((byte)90) * 875304703;
               this.postEffectsVolumeChanged(-1);
               this.areaVolume = buffer.readUByte((byte)54) * -1441662461;
               this.postAreaVolumeChanged(-1);
            }

            if (version > 7) {
               this.zoomLevel = buffer.readUByte((byte)14) * -407602547;
            }

            if (version > 8) {
               this.roofsHidden = buffer.readUByte((byte)-71) == 1;
            }

            if (version > 9) {
               // Brightness is the one setting stored as a full int rather than a single byte; the
               // encoders write it with writeIntBE2.
               this.brightness = buffer.readInt((byte)-65) * -577891919;
            }

            if (version > 10) {
               this.chatSize = buffer.readUByte((byte)36) * 1241886479;
            }

            if (version > 11) {
               // the stored FPS flag is read but ignored
               buffer.readUByte((byte)-44);
               this.showFps = false;
            }

         } else {
            this.applyDefaults(true, (byte)64);
         }
      } else {
         this.applyDefaults(true, (byte)64);
      }
   }

   /**
    * Tests bit 20 after an arithmetic shift. For example 0x00180000 shifts to 1 and returns true,
    * while 0x000FFFFF shifts to 0 and returns false. When the bit is set and guard equals
    * 1239197261 the method throws, and the catch rethrows through ErrorHelper.wrapException.
    */
   public static boolean isBit20Set(int value, int guard) {
      try {
         boolean set;
         if((value >> 20 & 1) != 0) {
            if(guard == 1239197261) {
               throw new IllegalStateException();
            }

            set = true;
         } else {
            set = false;
         }

         return set;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.az(" + ')');
      }
   }

   /**
    * The body returns at once, so both constructors' calls leave all state unchanged and both
    * arguments are ignored.
    */
   void applyDefaults(boolean reset, byte guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.az(" + ')');
      }
   }

   /**
    * Passes guard -69, which is not 0, so none of the static encoder's throw branches can run.
    */
   public ByteBuffer encodeSettings() {
      return encodeSettings(this, (byte)-69);
   }

   /**
    * Assigns mode 2 in the same scaled form that setWindowMode uses, without calling
    * preferencesChanged.
    */
   public void resetDefaultValues() {
      this.windowMode = 2 * 676696281;
   }

   /**
    * Writes VERSION and then each field in the exact order the byte constructor reads them. Bytes
    * hold plain values, brightness and each pair use writeIntBE2, and the username is written as a
    * C string. A guard of 0 throws as soon as a flag is set, the map has an entry or a username
    * exists; the two fixed-guard callers in this class pass -69 and 42.
    */
   public static ByteBuffer encodeSettings(GameSettings settings, byte guard) {
      if(settings == null) {
         return settings.encodeSettingsWithCheck(guard);
      }

      try {
         ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
         buffer.writeByte(VERSION, -1645037526);
         int mutedFlag;
         if(settings.muted) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            mutedFlag = 1;
         } else {
            mutedFlag = 0;
         }

         buffer.writeByte(mutedFlag, -739360213);
         int fullscreenFlag;
         if(settings.fullscreen) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            fullscreenFlag = 1;
         } else {
            fullscreenFlag = 0;
         }

         buffer.writeByte(fullscreenFlag, -1994661836);
         // Writes the plain mode, which the reader multiplies by 676696281 again.
         buffer.writeByte(-1409945751 * settings.windowMode, -1298659040);
         // The entry count takes one byte, and the reader loops that many times over key and value
         // int pairs.
         buffer.writeByte(settings.savedValues.size(), -339693694);
         Iterator iterator = settings.savedValues.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            buffer.writeIntBE2((Integer)entry.getKey(), (byte)122);
            buffer.writeIntBE2((Integer)entry.getValue(), (byte)88);
         }

         String username;
         if(settings.rememberedUsername != null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            username = settings.rememberedUsername;
         } else {
            username = "";
         }

         // A null username is written as the empty string, so a null name and an empty name
         // produce the same bytes.
         ByteBuffer.writeCStringStatic(buffer, username, 1851466251);
         buffer.writeBoolean(settings.hideUsername, -796463088);
         // The cast truncates toward zero: gamma 0.8 gives 80 and gamma 0.655 gives 65.
         buffer.writeByte((int)(100.0D * settings.gamma), 72539156);
         buffer.writeByte(settings.musicVolume * -714800751, -1522056896);
         buffer.writeByte(settings.effectsVolume * 1522723071, 926793668);
         buffer.writeByte(548012203 * settings.areaVolume, 1165353420);
         buffer.writeByte(1975834693 * settings.zoomLevel, -407394719);
         int roofsFlag;
         if(settings.roofsHidden) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            roofsFlag = 1;
         } else {
            roofsFlag = 0;
         }

         buffer.writeByte(roofsFlag, 594662530);
         buffer.writeIntBE2(settings.brightness * -1246914735, (byte)113);
         buffer.writeByte(-879403025 * settings.chatSize, -1332170271);
         // Written to keep the layout complete, although the reader skips this byte and forces
         // showFps to false.
         buffer.writeByte(settings.showFps?1:0, 533898885);
         return buffer;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.av(" + ')');
      }
   }

   /**
    * Produces the same byte layout as the static encodeSettings without any guard checks. The
    * reader cannot tell which encoder produced a record.
    */
   ByteBuffer encodeSettingsV1() {
      ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
      buffer.writeByte(VERSION, -732214449);
      buffer.writeByte(this.muted?1:0, -1620713828);
      buffer.writeByte(this.fullscreen?1:0, -365076708);
      buffer.writeByte(-1409945751 * this.windowMode, -1205085705);
      buffer.writeByte(this.savedValues.size(), 1083641452);
      Iterator iterator = this.savedValues.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE2((Integer)entry.getKey(), (byte)81);
         buffer.writeIntBE2((Integer)entry.getValue(), (byte)120);
      }

      ByteBuffer.writeCStringStatic(buffer, this.rememberedUsername != null?this.rememberedUsername:"", 1821907130);
      buffer.writeBoolean(this.hideUsername, -796463088);
      buffer.writeByte((int)(100.0D * this.gamma), -1479301629);
      buffer.writeByte(this.musicVolume * -714800751, 975775083);
      buffer.writeByte(this.effectsVolume * 1522723071, -947345605);
      buffer.writeByte(548012203 * this.areaVolume, 603629208);
      buffer.writeByte(1975834693 * this.zoomLevel, 1765924087);
      buffer.writeByte(this.roofsHidden?1:0, -1048462571);
      buffer.writeIntBE2(this.brightness * -1246914735, (byte)127);
      buffer.writeByte(-879403025 * this.chatSize, 1273991741);
      buffer.writeByte(this.showFps?1:0, 1246320639);
      return buffer;
   }

   /**
    * Same layout and steps as encodeSettingsV1.
    */
   ByteBuffer encodeSettingsV2() {
      ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
      buffer.writeByte(VERSION, -1607962732);
      buffer.writeByte(this.muted?1:0, 1919626073);
      buffer.writeByte(this.fullscreen?1:0, 1484701160);
      buffer.writeByte(-1409945751 * this.windowMode, -894088848);
      buffer.writeByte(this.savedValues.size(), 2132368123);
      Iterator iterator = this.savedValues.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE2((Integer)entry.getKey(), (byte)126);
         buffer.writeIntBE2((Integer)entry.getValue(), (byte)110);
      }

      ByteBuffer.writeCStringStatic(buffer, this.rememberedUsername != null?this.rememberedUsername:"", 1838097939);
      buffer.writeBoolean(this.hideUsername, -796463088);
      buffer.writeByte((int)(100.0D * this.gamma), -1175191889);
      buffer.writeByte(this.musicVolume * -714800751, -1304073826);
      buffer.writeByte(this.effectsVolume * 1522723071, -971717307);
      buffer.writeByte(548012203 * this.areaVolume, -1999776274);
      buffer.writeByte(1975834693 * this.zoomLevel, -346445323);
      buffer.writeByte(this.roofsHidden?1:0, 734493994);
      buffer.writeIntBE2(this.brightness * -1246914735, (byte)117);
      buffer.writeByte(-879403025 * this.chatSize, -660357018);
      buffer.writeByte(this.showFps?1:0, -676986248);
      return buffer;
   }

   /**
    * Same layout and steps as encodeSettingsV1.
    */
   ByteBuffer encodeSettingsV3() {
      ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
      buffer.writeByte(VERSION, -1085371271);
      buffer.writeByte(this.muted?1:0, 1834426560);
      buffer.writeByte(this.fullscreen?1:0, -694767477);
      buffer.writeByte(-1409945751 * this.windowMode, -131118733);
      buffer.writeByte(this.savedValues.size(), 1440428247);
      Iterator iterator = this.savedValues.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE2((Integer)entry.getKey(), (byte)127);
         buffer.writeIntBE2((Integer)entry.getValue(), (byte)88);
      }

      ByteBuffer.writeCStringStatic(buffer, this.rememberedUsername != null?this.rememberedUsername:"", -871501929);
      buffer.writeBoolean(this.hideUsername, -796463088);
      buffer.writeByte((int)(100.0D * this.gamma), 1565483106);
      buffer.writeByte(this.musicVolume * -714800751, 212704185);
      buffer.writeByte(this.effectsVolume * 1522723071, -1177000823);
      buffer.writeByte(548012203 * this.areaVolume, -1734711551);
      buffer.writeByte(1975834693 * this.zoomLevel, -2084645405);
      buffer.writeByte(this.roofsHidden?1:0, -1948790201);
      buffer.writeIntBE2(this.brightness * -1246914735, (byte)122);
      buffer.writeByte(-879403025 * this.chatSize, 1516021813);
      buffer.writeByte(this.showFps?1:0, -90268107);
      return buffer;
   }

   // Once ten values are stored, the oldest one is evicted before a new key is added.
   void putValue(String key, int value) {
      // Keys are reduced to a case-insensitive hash, so "Music" and "music" share one slot and the
      // key text itself is never stored.
      int hash = this.hashKeyChecked(key, -1677044713);
      // Evicts only when the map already holds ten entries and the key is new. Re-putting an
      // existing key keeps its place in insertion order, so a key that is updated often can still
      // be the first one evicted. Example: with ten keys stored, an eleventh key removes the
      // first-inserted entry and the size stays at ten.
      if(this.savedValues.size() >= MAX_SAVED_VALUES && !this.savedValues.containsKey(hash)) {
         Iterator iterator = this.savedValues.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.savedValues.put(hash, value);
      // Called after the put, so whatever preferencesChanged does sees the updated map.
      ClientHolder.preferencesChanged((byte)77);
   }

   /**
    * Same hashing, eviction and notification steps as putValue; only the preferencesChanged
    * argument differs.
    */
   void putKeyValue(String key, int value) {
      int hash = this.hashKeyChecked(key, -1737358803);
      if(this.savedValues.size() >= MAX_SAVED_VALUES && !this.savedValues.containsKey(hash)) {
         Iterator iterator = this.savedValues.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.savedValues.put(hash, value);
      ClientHolder.preferencesChanged((byte)73);
   }

   /**
    * Same steps as putKeyValue, including the preferencesChanged argument.
    */
   void putValueRaw(String key, int value) {
      int hash = this.hashKeyChecked(key, -1737358803);
      if(this.savedValues.size() >= MAX_SAVED_VALUES && !this.savedValues.containsKey(hash)) {
         Iterator iterator = this.savedValues.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.savedValues.put(hash, value);
      ClientHolder.preferencesChanged((byte)73);
   }

   /**
    * Same steps as putValue, except that a guard of 1572692122 throws once the map is full, before
    * anything is evicted or stored.
    */
   void putValueChecked(String key, int value, int guard) {
      try {
         int hash = this.hashKeyChecked(key, -1935000952);
         if(this.savedValues.size() >= MAX_SAVED_VALUES) {
            if(guard == 1572692122) {
               throw new IllegalStateException();
            }

            if(!this.savedValues.containsKey(hash)) {
               if(guard == 1572692122) {
                  throw new IllegalStateException();
               }

               Iterator iterator = this.savedValues.entrySet().iterator();
               iterator.next();
               iterator.remove();
            }
         }

         this.savedValues.put(hash, value);
         ClientHolder.preferencesChanged((byte)59);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.br(" + ')');
      }
   }

   /**
    * A missing key yields 0, so a stored 0 and an absent key look the same; use containsKey or
    * hasValue to tell them apart. The guard is not read.
    */
   int getValue(String key, short guard) {
      try {
         int hash = this.hashKeyChecked(key, -2143071321);
         if(!this.savedValues.containsKey(hash)) {
            return 0;
         }

         return (Integer)this.savedValues.get(hash);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bs(" + ')');
      }
   }

   /**
    * Looks up the case-insensitive hash, so a key differing only in letter case counts as present.
    */
   boolean containsKey(String key) {
      int hash = this.hashKeyChecked(key, -1684341546);
      return this.savedValues.containsKey(hash);
   }

   // Case-insensitive hash: hash * 31 + character over the lower-cased text.
   int hashKeyChecked(String key, int guard) {
      try {
         // A null key throws NullPointerException here, and the catch rethrows it through
         // ErrorHelper.wrapException.
         String lower = key.toLowerCase();
         int length = lower.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            // Any guard at or above -1656070255 throws on the first character. Every caller in
            // this class passes a lower value, and an empty key never enters the loop, so it
            // hashes to 0.
            if(guard >= -1656070255) {
               throw new IllegalStateException();
            }

            // (hash << 5) - hash is hash × 31, so the result equals the lower-cased string's
            // hashCode, int overflow included. For "ab": 0 × 31 + 97 = 97, then 97 × 31 + 98 =
            // 3105.
            hash = (hash << 5) - hash + lower.charAt(index);
         }

         return hash;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bh(" + ')');
      }
   }

   /**
    * Applies putValue's eviction and notification steps to the instance passed in.
    */
   public static void putValueStatic(GameSettings settings, String key, int value) {
      if(settings == null) {
         settings.putValueRaw(key, value);
      }

      int hash = settings.hashKeyChecked(key, -2134468946);
      if(settings.savedValues.size() >= MAX_SAVED_VALUES && !settings.savedValues.containsKey(hash)) {
         Iterator iterator = settings.savedValues.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      settings.savedValues.put(hash, value);
      ClientHolder.preferencesChanged((byte)17);
   }

   /**
    * Opens the store with its write flag set and writes the encoded global settings, passing
    * buffer.offset scaled by -661977895 as the length. Any exception is swallowed, so a failed
    * save leaves the file as it was and the caller is not told.
    */
   static void saveDefaults() {
      RandomAccessFileWrapper file = null;

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, true, (byte)109);
         // Encodes the global WorldViewManager.settings, not an instance passed in.
         ByteBuffer buffer = encodeSettings(WorldViewManager.settings, (byte)42);
         file.write(buffer.data, 0, -661977895 * buffer.offset, -280445944);
      } catch (Exception e) {
         ;
      }

      // Close runs in its own try, so a failed write still closes the file, and a failed close is
      // ignored as well.
      try {
         if(file != null) {
            file.closeRaf(true, -1457031796);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Builds a default instance first, so any failure (store missing, early end of file, parse
    * error) returns defaults instead of throwing. The default constructor posts its volume events
    * even when the load then succeeds.
    */
   static GameSettings loadFromFile() {
      RandomAccessFileWrapper file = null;
      GameSettings settings = new GameSettings();

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, false, (byte)49);
         // The array is sized from the file length cast to int, and the loop below keeps reading
         // until the array is full.
         byte[] bytes = new byte[(int)file.length((byte)27)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = RandomAccessFileWrapper.readFrom(file, bytes, offset, bytes.length - offset, -1102044936);
            // A -1 from readFrom means the file ended before its reported length. Throwing here
            // sends control to the catch, so the defaults are kept rather than a half-filled array
            // being parsed.
            if(read == -1) {
               throw new IOException();
            }
         }

         ByteBuffer buffer = new ByteBuffer(bytes);
         // Replaces the defaults only after every byte was read; parsing problems inside the
         // constructor fall into the same catch.
         settings = new GameSettings(buffer);
      } catch (Exception e) {
         ;
      }

      // Closed separately so the file is released whether or not reading succeeded.
      try {
         if(file != null) {
            file.closeNow((byte)43);
         }
      } catch (Exception e) {
         ;
      }

      return settings;
   }

   /**
    * Same steps as loadFromFile: defaults first, read the whole file, parse it, and keep the
    * defaults on any exception.
    */
   static GameSettings loadFromArchive() {
      RandomAccessFileWrapper file = null;
      GameSettings settings = new GameSettings();

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, false, (byte)120);
         byte[] bytes = new byte[(int)file.length((byte)94)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = RandomAccessFileWrapper.readFrom(file, bytes, offset, bytes.length - offset, -1310875034);
            if(read == -1) {
               throw new IOException();
            }
         }

         ByteBuffer buffer = new ByteBuffer(bytes);
         settings = new GameSettings(buffer);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.closeNow((byte)58);
         }
      } catch (Exception e) {
         ;
      }

      return settings;
   }

   /**
    * Same load sequence as loadFromFile, with the same fallback to a default instance on any
    * exception.
    */
   static GameSettings loadFromProfile() {
      RandomAccessFileWrapper file = null;
      GameSettings settings = new GameSettings();

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, false, (byte)108);
         byte[] bytes = new byte[(int)file.length((byte)23)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = RandomAccessFileWrapper.readFrom(file, bytes, offset, bytes.length - offset, -2013067129);
            if(read == -1) {
               throw new IOException();
            }
         }

         ByteBuffer buffer = new ByteBuffer(bytes);
         settings = new GameSettings(buffer);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.closeNow((byte)41);
         }
      } catch (Exception e) {
         ;
      }

      return settings;
   }

   /**
    * Same load sequence as loadFromFile; a short read or a parse failure returns the default
    * instance.
    */
   static GameSettings loadFromStore() {
      RandomAccessFileWrapper file = null;
      GameSettings settings = new GameSettings();

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, false, (byte)71);
         byte[] bytes = new byte[(int)file.length((byte)98)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = RandomAccessFileWrapper.readFrom(file, bytes, offset, bytes.length - offset, -1860757026);
            if(read == -1) {
               throw new IOException();
            }
         }

         ByteBuffer buffer = new ByteBuffer(bytes);
         settings = new GameSettings(buffer);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.closeNow((byte)28);
         }
      } catch (Exception e) {
         ;
      }

      return settings;
   }

   /**
    * Same load sequence as loadFromFile; the file is closed in a separate try whatever the
    * outcome.
    */
   static GameSettings loadFromServer() {
      RandomAccessFileWrapper file = null;
      GameSettings settings = new GameSettings();

      try {
         file = FileStore.open("", SessionComparator.shared.cacheName, false, (byte)116);
         byte[] bytes = new byte[(int)file.length((byte)109)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = RandomAccessFileWrapper.readFrom(file, bytes, offset, bytes.length - offset, -1130882227);
            if(read == -1) {
               throw new IOException();
            }
         }

         ByteBuffer buffer = new ByteBuffer(bytes);
         settings = new GameSettings(buffer);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.closeNow((byte)44);
         }
      } catch (Exception e) {
         ;
      }

      return settings;
   }

   /**
    * Writes the same layout as the static encodeSettings for the given instance, without any guard
    * checks.
    */
   public static ByteBuffer encodeSettingsStatic(GameSettings settings) {
      if(settings == null) {
         settings.getHideUsername();
      }

      ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
      buffer.writeByte(VERSION, 1524714381);
      buffer.writeByte(settings.muted?1:0, 1409935539);
      buffer.writeByte(settings.fullscreen?1:0, -963984970);
      buffer.writeByte(-1409945751 * settings.windowMode, -79671774);
      buffer.writeByte(settings.savedValues.size(), -1905542747);
      Iterator iterator = settings.savedValues.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE2((Integer)entry.getKey(), (byte)105);
         buffer.writeIntBE2((Integer)entry.getValue(), (byte)110);
      }

      ByteBuffer.writeCStringStatic(buffer, settings.rememberedUsername != null?settings.rememberedUsername:"", -913709051);
      buffer.writeBoolean(settings.hideUsername, -796463088);
      buffer.writeByte((int)(100.0D * settings.gamma), -1347189977);
      buffer.writeByte(settings.musicVolume * -714800751, 2051770674);
      buffer.writeByte(settings.effectsVolume * 1522723071, -821152305);
      buffer.writeByte(548012203 * settings.areaVolume, 1094064371);
      buffer.writeByte(1975834693 * settings.zoomLevel, 1924572587);
      buffer.writeByte(settings.roofsHidden?1:0, 62206732);
      buffer.writeIntBE2(settings.brightness * -1246914735, (byte)120);
      buffer.writeByte(-879403025 * settings.chatSize, -1671162077);
      buffer.writeByte(settings.showFps?1:0, -375525638);
      return buffer;
   }

   /**
    * Stores the encoded value, posts a MUSIC event and then calls preferencesChanged; the guard is
    * not read. Because the field is set first, a listener that calls getMusicVolume during the
    * event sees the new level.
    */
   void setMusicVolume(int value, int guard) {
      try {
         this.musicVolume = value * 180215665;
         this.postMusicVolumeChanged(-1);
         ClientHolder.preferencesChanged((byte)43);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.am(" + ')');
      }
   }

   /**
    * Same order as setMusicVolume: store, post an EFFECTS event, then notify.
    */
   void setEffectsVolume(int value, int guard) {
      try {
         this.effectsVolume = value * 875304703;
         this.postEffectsVolumeChanged(-1);
         ClientHolder.preferencesChanged((byte)72);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ao(" + ')');
      }
   }

   /**
    * Same order as setMusicVolume: store, post an AREA event, then notify.
    */
   void setAreaVolume(int value, int guard) {
      try {
         this.areaVolume = value * -1441662461;
         this.postAreaVolumeChanged(-1);
         ClientHolder.preferencesChanged((byte)70);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ap(" + ')');
      }
   }

   /**
    * Needs ClientHolder.instance and its callbacks to be available. The event carries only the
    * volume type, so listeners have to read the level back from the settings.
    */
   public void postMusicVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
   }

   public void postEffectsVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
   }

   public void postAreaVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
   }

   /**
    * Notifies preferencesChanged but does not refresh StatConstants, unlike setZoomLevelChecked.
    */
   void setZoomSoft(int value) {
      this.zoomLevel = value * -407602547;
      ClientHolder.preferencesChanged((byte)59);
   }

   /**
    * Refreshes StatConstants before notifying, the same order setChatSize uses.
    */
   public static void setChatSizeStatic(GameSettings settings, int value) {
      if(settings == null) {
         settings.isRoofsHiddenPublic(value);
      }

      settings.chatSize = 1241886479 * value;
      StatConstants.refresh((byte)1);
      ClientHolder.preferencesChanged((byte)92);
   }

   /**
    * Returns the flag directly; the argument is not read.
    */
   public boolean isRoofsHiddenPublic(int guard) {
      try {
         return this.roofsHidden;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.al(" + ')');
      }
   }

   public boolean isRoofsHiddenPublic() {
      return this.roofsHidden;
   }

   /**
    * Unlike setMusicVolume, posts no VolumeChanged event; only preferencesChanged runs.
    */
   void setMusicVolumeSoft(int value) {
      this.musicVolume = value * 180215665;
      ClientHolder.preferencesChanged((byte)17);
   }

   /**
    * Also skips the VolumeChanged event and differs from setMusicVolumeSoft only in the
    * preferencesChanged argument.
    */
   void setMusicVolumeSilently(int value) {
      this.musicVolume = value * 180215665;
      ClientHolder.preferencesChanged((byte)12);
   }

   public boolean isRoofsHidden() {
      return this.roofsHidden;
   }

   /**
    * Returns the plain chat size by applying the read multiplier -879403025; the guard is not
    * read.
    */
   int getChatSize(byte guard) {
      try {
         return this.chatSize * -879403025;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bj(" + ')');
      }
   }

   int getChatSizeScaled() {
      return this.chatSize * -879403025;
   }

   boolean isShowFps() {
      return this.showFps;
   }

   /**
    * The flag holds only until the next load, because the byte constructor always resets it to
    * false.
    */
   void setShowFpsRaw(boolean value) {
      this.showFps = value;
      ClientHolder.preferencesChanged((byte)121);
   }

   public boolean isMutedPublic() {
      return this.muted;
   }

   /**
    * Muted is part of the encoded record, so this change is written out at the next save.
    */
   void updateMuted(boolean value) {
      this.muted = value;
      ClientHolder.preferencesChanged((byte)118);
   }

   boolean isMutedCheck() {
      return this.muted;
   }

   void setRoofsHiddenFlag(boolean value) {
      this.roofsHidden = value;
      ClientHolder.preferencesChanged((byte)88);
   }

   void setRoofsHiddenSoft(boolean value) {
      this.roofsHidden = value;
      ClientHolder.preferencesChanged((byte)14);
   }

   void setShowFpsFlag(boolean value) {
      this.showFps = value;
      ClientHolder.preferencesChanged((byte)80);
   }

   boolean isShowFpsRaw() {
      return this.showFps;
   }

   boolean isShowFpsFlag2() {
      return this.showFps;
   }

   boolean isShowFpsState() {
      return this.showFps;
   }

   boolean isShowFpsAlt() {
      return this.showFps;
   }

   /**
    * Every roof toggle in this class ends here. The guard is not read, so the flag is always set
    * to value and preferencesChanged is always called.
    */
   void setRoofsHiddenRaw(boolean value, int guard) {
      try {
         this.roofsHidden = value;
         ClientHolder.preferencesChanged((byte)97);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.au(" + ')');
      }
   }

   /**
    * Refreshes StatConstants before preferencesChanged, so the refresh already sees the new chat
    * size.
    */
   void setChatSize(int value, int guard) {
      try {
         this.chatSize = 1241886479 * value;
         StatConstants.refresh((byte)1);
         ClientHolder.preferencesChanged((byte)96);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bk(" + ')');
      }
   }

   boolean isShowFpsFlag(int guard) {
      try {
         return this.showFps;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bl(" + ')');
      }
   }

   void setShowFps(boolean value, byte guard) {
      try {
         this.showFps = value;
         ClientHolder.preferencesChanged((byte)70);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bx(" + ')');
      }
   }

   int getBrightnessAlt() {
      return this.brightness * -1246914735;
   }

   /**
    * Stored with the same multiplier the byte constructor uses and saved as a full int; the guard
    * is not read.
    */
   void setBrightness(int value, byte guard) {
      try {
         this.brightness = value * -577891919;
         ClientHolder.preferencesChanged((byte)35);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.an(" + ')');
      }
   }

   int getBrightness(byte guard) {
      try {
         return this.brightness * -1246914735;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ax(" + ')');
      }
   }

   void setMusicVolumeRaw(int value) {
      this.musicVolume = value * 180215665;
      ClientHolder.preferencesChanged((byte)71);
   }

   int getMusicVolume(int guard) {
      try {
         return this.musicVolume * -714800751;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.aq(" + ')');
      }
   }

   int getMusicVolumeScaled() {
      return this.musicVolume * -714800751;
   }

   /**
    * Showing roofs always goes through. Hiding them happens only when guard is 239763703; with any
    * other guard the method returns without changing the flag or notifying.
    */
   void toggleRoofsOnMagic(int guard) {
      try {
         boolean hidden;
         if(!this.roofsHidden) {
            if(guard != 239763703) {
               return;
            }

            hidden = true;
         } else {
            hidden = false;
         }

         this.setRoofsHiddenRaw(hidden, -137443408);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.af(" + ')');
      }
   }

   /**
    * Changes the field only: no VolumeChanged event and no preferencesChanged call.
    */
   void setEffectsVolumeRaw(int value) {
      this.effectsVolume = value * 875304703;
   }

   int getEffectsVolume(short guard) {
      try {
         return 1522723071 * this.effectsVolume;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ad(" + ')');
      }
   }

   int getEffectsVolumeScaled() {
      return 1522723071 * this.effectsVolume;
   }

   boolean isHideUsernameFlagged(short guard) {
      try {
         return this.hideUsername;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.as(" + ')');
      }
   }

   void setAreaVolumeRaw(int value) {
      this.areaVolume = value * -1441662461;
      ClientHolder.preferencesChanged((byte)113);
   }

   void setAreaVolumeQuiet(int value) {
      this.areaVolume = value * -1441662461;
      ClientHolder.preferencesChanged((byte)93);
   }

   int getAreaVolume(int guard) {
      try {
         return this.areaVolume * 548012203;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ab(" + ')');
      }
   }

   /**
    * Interface setter: unlike setEffectsVolume, it posts no VolumeChanged event and does not call
    * preferencesChanged.
    */
   @Override
   public void setSoundEffectVolume(int value) {
      this.effectsVolume = value * 875304703;
   }

   @Override
   public int getSoundEffectVolume() {
      return this.effectsVolume * 1522723071;
   }

   /**
    * Interface setter with the same silent behaviour as setSoundEffectVolume.
    */
   @Override
   public void setAreaSoundEffectVolume(int value) {
      this.areaVolume = value * -1441662461;
   }

   @Override
   public int getAreaSoundEffectVolume() {
      return this.areaVolume * 548012203;
   }

   public int getBrightnessLevel() {
      return this.brightness * -1246914735;
   }

   public double getGamma() {
      return this.gamma;
   }

   public boolean getRoofsHidden() {
      return this.roofsHidden;
   }

   void setBrightnessRaw(int value) {
      this.brightness = value * -577891919;
      ClientHolder.preferencesChanged((byte)23);
   }

   void setHideUsername(boolean value, byte guard) {
      try {
         this.hideUsername = value;
         ClientHolder.preferencesChanged((byte)68);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ay(" + ')');
      }
   }

   void setHideUsernameNow(boolean value, byte guard) {
      try {
         this.hideUsername = value;
         ClientHolder.preferencesChanged((byte)66);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ar(" + ')');
      }
   }

   void setHideUsernameFlag(boolean value) {
      this.hideUsername = value;
      ClientHolder.preferencesChanged((byte)67);
   }

   /**
    * Returns the field itself; String is immutable, so callers cannot change the stored name
    * through it.
    */
   String getUsernameCopy() {
      return this.rememberedUsername;
   }

   @Override
   public boolean getHideUsername() {
      return this.hideUsername;
   }

   boolean isHideUsernameOn() {
      return this.hideUsername;
   }

   boolean isHideUsernameState() {
      return this.hideUsername;
   }

   /**
    * Replaces the remembered name and notifies; a null value is later written as the empty string.
    */
   void storeUsername(String value, int guard) {
      try {
         this.rememberedUsername = value;
         ClientHolder.preferencesChanged((byte)28);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ac(" + ')');
      }
   }

   @Override
   public String getRememberedUsername() {
      return this.rememberedUsername;
   }

   /**
    * Interface setter that, unlike storeUsername, does not call preferencesChanged.
    */
   @Override
   public void setRememberedUsername(String value) {
      this.rememberedUsername = value;
   }

   /**
    * No range check here; the encoders later write (int)(gamma × 100), so for example 1.25 is
    * written as 125.
    */
   void setGammaValue(double value) {
      this.gamma = value;
      ClientHolder.preferencesChanged((byte)42);
   }

   void setGamma(double value) {
      try {
         this.gamma = value;
         ClientHolder.preferencesChanged((byte)85);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ai(" + ')');
      }
   }

   /**
    * Encodes with -1662110707, while the uiScale getters apply 1539521221 before dividing by 100.
    */
   void setUiScaleRaw(int value) {
      this.uiScale = value * -1662110707;
      ClientHolder.preferencesChanged((byte)73);
   }

   /**
    * Same encoding as setWindowMode; only the preferencesChanged argument differs.
    */
   void setWindowModeSoft(int value) {
      this.windowMode = value * 676696281;
      ClientHolder.preferencesChanged((byte)104);
   }

   void setWindowModeQuiet(int value) {
      this.windowMode = value * 676696281;
      ClientHolder.preferencesChanged((byte)46);
   }

   void setWindowMode(int value, byte guard) {
      try {
         this.windowMode = value * 676696281;
         ClientHolder.preferencesChanged((byte)19);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bz(" + ')');
      }
   }

   /**
    * Stores the UI scale on the given instance and notifies; the guard is not read.
    */
   public static void setUiScaleFromPair(GameSettings settings, int value, int guard) {
      if(settings == null) {
         settings.setZoomLevelChecked(value, value);
      }

      try {
         settings.uiScale = value * -1662110707;
         ClientHolder.preferencesChanged((byte)103);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.by(" + ')');
      }
   }

   /**
    * Zoom uses the multiplier -407602547 on write, the same one the byte constructor applies to
    * the stored byte.
    */
   void setZoomRaw(int value) {
      this.zoomLevel = value * -407602547;
      ClientHolder.preferencesChanged((byte)39);
   }

   String getUsername() {
      return this.rememberedUsername;
   }

   boolean isMuted(byte guard) {
      try {
         return this.muted;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ae(" + ')');
      }
   }

   void setMuted(boolean value, byte guard) {
      try {
         this.muted = value;
         ClientHolder.preferencesChanged((byte)18);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ah(" + ')');
      }
   }

   /**
    * Returns the plain zoom by applying 1975834693, the multiplier the encoders also use.
    */
   int getZoomAlt() {
      return this.zoomLevel * 1975834693;
   }

   public int getZoom() {
      return this.zoomLevel * 1975834693;
   }

   String getUsernameAlt() {
      return this.rememberedUsername;
   }

   /**
    * Sets the flag and notifies, like every other roof setter here apart from the interface-free
    * toggle guard path.
    */
   void setRoofsHiddenState(boolean value) {
      this.roofsHidden = value;
      ClientHolder.preferencesChanged((byte)99);
   }

   void setZoomQuiet(int value, short guard) {
      try {
         this.zoomLevel = value * -407602547;
         ClientHolder.preferencesChanged((byte)60);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bm(" + ')');
      }
   }

   /**
    * The int multiplication happens before the float division, so the value wraps in int
    * arithmetic first; a product of 150 then becomes 150 / 100.0F = 1.5f.
    */
   float getUiScaleRaw() {
      return 1539521221 * this.uiScale / 100.0F;
   }

   float getUiScaleValue() {
      return 1539521221 * this.uiScale / 100.0F;
   }

   float getUiScaleFloat() {
      return 1539521221 * this.uiScale / 100.0F;
   }

   float getUiScale(int guard) {
      try {
         return 1539521221 * this.uiScale / 100.0F;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bf(" + ')');
      }
   }

   /**
    * Same encoding as setUiScaleRaw; only the preferencesChanged argument differs.
    */
   void setUiScale(int value) {
      this.uiScale = value * -1662110707;
      ClientHolder.preferencesChanged((byte)94);
   }

   void setUiScaleSoft(int value) {
      this.uiScale = value * -1662110707;
      ClientHolder.preferencesChanged((byte)121);
   }

   int getMusicVolumeRaw() {
      return this.musicVolume * -714800751;
   }

   String getUsernameRaw() {
      return this.rememberedUsername;
   }

   int getAreaVolumeRaw() {
      return this.areaVolume * 548012203;
   }

   /**
    * Distinguishes a stored 0 from a missing key, which getValue cannot do.
    */
   boolean hasValue(String key, int guard) {
      try {
         int hash = this.hashKeyChecked(key, -1938503540);
         return this.savedValues.containsKey(hash);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.be(" + ')');
      }
   }

   int getZoomLevel(byte guard) {
      try {
         return this.zoomLevel * 1975834693;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.aj(" + ')');
      }
   }

   boolean isMutedState() {
      return this.muted;
   }

   void applyMuted(boolean value) {
      this.muted = value;
      ClientHolder.preferencesChanged((byte)22);
   }

   /**
    * Same lookup as getValue on the instance passed in; a missing key gives 0.
    */
   public static int getValueStatic(GameSettings settings, String key, short guard) {
      if(settings == null) {
         return settings.getValue(key, guard);
      }

      try {
         int hash = settings.hashKeyChecked(key, -2143071321);
         if(!settings.savedValues.containsKey(hash)) {
            return 0;
         }

         return (Integer)settings.savedValues.get(hash);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bs(" + ')');
      }
   }

   int getAreaVolumeAlt() {
      return this.areaVolume * 548012203;
   }

   int getAreaVolumeScaled() {
      return this.areaVolume * 548012203;
   }

   /**
    * Returns the unscaled gamma; the guard is not read.
    */
   public double getGammaValue(int guard) {
      try {
         return this.gamma;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.aa(" + ')');
      }
   }

   int getBrightnessRaw() {
      return this.brightness * -1246914735;
   }

   public static boolean isFullscreenStatic(GameSettings settings, short guard) {
      if(settings == null) {
         settings.isHideUsernameFlagged(guard);
      }

      try {
         return settings.fullscreen;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.as(" + ')');
      }
   }

   /**
    * Fullscreen is stored as a plain boolean, so no multiplier applies.
    */
   public boolean isFullscreen() {
      return this.fullscreen;
   }

   int getWindowModeRaw() {
      return this.windowMode * -1409945751;
   }

   public int getWindowMode() {
      return this.windowMode * -1409945751;
   }

   int getWindowModeChecked(int guard) {
      try {
         return this.windowMode * -1409945751;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bd(" + ')');
      }
   }

   /**
    * Has no null check, so a null argument throws NullPointerException when the field is read.
    */
   public static int windowModeOf(GameSettings settings) {
      return settings.windowMode * -1409945751;
   }

   /**
    * Same computation as getUiScale on the instance passed in.
    */
   public static float getUiScaleStatic(GameSettings settings, int guard) {
      if(settings == null) {
         return settings.getUiScale(guard);
      }

      try {
         return 1539521221 * settings.uiScale / 100.0F;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bf(" + ')');
      }
   }

   // The login checkbox sprites: unchecked, checked, then both hovered. The tree loads none, so each is a blank placeholder.
   static final GameCanvas[] checkboxSprites = {new GameCanvas(), new GameCanvas(), new GameCanvas(), new GameCanvas()};

   /**
    * The login screen's checkbox sprite for the given checked and hovered states.
    */
   static GameCanvas getWindowModeValue(boolean checked, boolean hovered, int guard) {
      // Example: checked true and hovered false gives index 1; both true gives 3.
      return checkboxSprites[(checked ? 1 : 0) + (hovered ? 2 : 0)];
   }

   /**
    * Shares its name with the sprite lookup above but returns the plain window mode of the given
    * settings.
    */
   public static int getWindowModeValue(GameSettings settings, int guard) {
      if(settings == null) {
         settings.getWindowModeChecked(guard);
      }

      try {
         return settings.windowMode * -1409945751;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bd(" + ')');
      }
   }

   /**
    * Sets fullscreen on the given instance and notifies with argument 66.
    */
   public static void setFullscreenStatic(GameSettings settings, boolean value, byte guard) {
      if(settings == null) {
         settings.setHideUsernameNow(value, guard);
         return;
      }

      try {
         settings.fullscreen = value;
         ClientHolder.preferencesChanged((byte)66);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ar(" + ')');
      }
   }

   /**
    * Writes the same layout as the static encodeSettings, without any guard checks.
    */
   public static ByteBuffer encodeSettingsSafe(GameSettings settings) {
      if(settings == null) {
         settings.getZoom();
      }

      ByteBuffer buffer = new ByteBuffer(BUFFER_SIZE, true);
      buffer.writeByte(VERSION, -1550439484);
      buffer.writeByte(settings.muted?1:0, 259459692);
      buffer.writeByte(settings.fullscreen?1:0, 570912655);
      buffer.writeByte(-1409945751 * settings.windowMode, 955907851);
      buffer.writeByte(settings.savedValues.size(), -1552323767);
      Iterator iterator = settings.savedValues.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeIntBE2((Integer)entry.getKey(), (byte)114);
         buffer.writeIntBE2((Integer)entry.getValue(), (byte)106);
      }

      ByteBuffer.writeCStringStatic(buffer, settings.rememberedUsername != null?settings.rememberedUsername:"", 1294784421);
      buffer.writeBoolean(settings.hideUsername, -796463088);
      buffer.writeByte((int)(100.0D * settings.gamma), 41788750);
      buffer.writeByte(settings.musicVolume * -714800751, 1657637839);
      buffer.writeByte(settings.effectsVolume * 1522723071, 1731605578);
      buffer.writeByte(548012203 * settings.areaVolume, 138620513);
      buffer.writeByte(1975834693 * settings.zoomLevel, 321089150);
      buffer.writeByte(settings.roofsHidden?1:0, -1612176909);
      buffer.writeIntBE2(settings.brightness * -1246914735, (byte)119);
      buffer.writeByte(-879403025 * settings.chatSize, -1706898520);
      buffer.writeByte(settings.showFps?1:0, 550366593);
      return buffer;
   }

   /**
    * Passes its guard straight through, so a guard of 0 throws if any flag, pair or username is
    * present.
    */
   ByteBuffer encodeSettingsWithCheck(byte guard) {
      return encodeSettings(this, guard);
   }

   /**
    * Scans definitions from 0 up to the count derived from Handle.sharedCounter and stores the
    * first one that loads, is not flagged and matches slotType and flags, as index + 256, in the
    * slot chosen by StatType.getStatValue. The +256 keeps 0 free to mean empty, which
    * selectNextSlot relies on; definition 0 is stored as 256. If nothing matches, the slot is left
    * unchanged. A guard of -1 throws on the first iteration.
    */
   static void selectFirstSlot(int flags, int[] slots, int slotType, byte guard) {
      try {
         for(int index = 0; index < -119611441 * Handle.sharedCounter; ++index) {
            if(guard == -1) {
               throw new IllegalStateException();
            }

            ModelDefinition definition = ModelDefinition.loadModel(index);
            if(null != definition && !definition.flagged) {
               if(guard == -1) {
                  return;
               }

               if(definition.matchesFlags(slotType, flags, 837305929)) {
                  if(guard == -1) {
                     throw new IllegalStateException();
                  }

                  slots[StatType.getStatValue(slotType, (byte)23)] = index + 256;
                  return;
               }
            }
         }

         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.ak(" + ')');
      }
   }

   // Moves the slot to the next (or previous) matching definition, wrapping around at either end.
   public static void selectNextSlot(Buffer buffer, int slotType, boolean forward) {
      int index = buffer.slots[StatType.getStatValue(slotType, (byte)4)];
      // A slot holding 0 is treated as empty and left alone, with no update call.
      if(0 != index) {
         // Removes the +256 offset; for example a stored 260 becomes definition 4, and a forward
         // step then tries 5, 6 and so on up to count - 1 before wrapping to 0.
         index -= 256;

         ModelDefinition definition;
         do {
            if(!forward) {
               --index;
               if(index < 0) {
                  index = Handle.sharedCounter * -119611441 - 1;
               }
            } else {
               ++index;
               if(index >= -119611441 * Handle.sharedCounter) {
                  index = 0;
               }
            }

            // Skips definitions that fail to load, are flagged or do not match slotType and the
            // mask read from the buffer. After a full cycle the starting definition comes up
            // again, so it becomes the result when no other definition qualifies.
            definition = ModelDefinition.loadModel(index);
         } while(null == definition || definition.flagged || !definition.matchesFlags(slotType, buffer.mask * 1953147203, 837305929));

         buffer.slots[StatType.getStatValue(slotType, (byte)-52)] = 256 + index;
         // Buffer.update runs only after the slot has been rewritten.
         Buffer.update(buffer, (byte)114);
      }
   }

   /**
    * Returns the remembered name of the given instance, which may be null.
    */
   public static String getUsernameStatic(GameSettings settings, int guard) {
      if(settings == null) {
         settings.getUsernameValue(guard);
      }

      try {
         return settings.rememberedUsername;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.at(" + ')');
      }
   }

   /**
    * Computes the same hash as hashKeyChecked, without a guard check.
    */
   public static int hashKeyStatic(GameSettings settings, String key) {
      if(settings == null) {
         return settings.hashLower(key);
      } else {
         String lower = key.toLowerCase();
         int length = lower.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            hash = (hash << 5) - hash + lower.charAt(index);
         }

         return hash;
      }
   }

   /**
    * Returns the unscaled gamma of the given instance.
    */
   public static double getGammaStatic(GameSettings settings, int guard) {
      if(settings == null) {
         return settings.getGammaValue(guard);
      }

      try {
         return settings.gamma;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.aa(" + ')');
      }
   }

   /**
    * Unlike setMusicVolume, posts no VolumeChanged event; only preferencesChanged runs.
    */
   public static void setMusicStatic(GameSettings settings, int value) {
      if(settings == null) {
         settings.setUiScale(value);
      }

      settings.musicVolume = value * 180215665;
      ClientHolder.preferencesChanged((byte)94);
   }

   /**
    * Always flips the flag, because setRoofsHiddenRaw ignores its guard.
    */
   public static void toggleRoofsFor(GameSettings settings) {
      settings.setRoofsHiddenRaw(!settings.roofsHidden, 101922610);
   }

   /**
    * Same store and notify as setZoomQuiet, applied to the given instance.
    */
   public static void setZoomStatic(GameSettings settings, int value, short guard) {
      if(settings == null) {
         settings.setZoomQuiet(value, guard);
      }

      try {
         settings.zoomLevel = value * -407602547;
         ClientHolder.preferencesChanged((byte)60);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bm(" + ')');
      }
   }

   /**
    * Same encoding as setUiScale, applied to the given instance.
    */
   public static void setUiScaleStatic(GameSettings settings, int value) {
      if(settings == null) {
         settings.getUsernameRaw();
      }

      settings.uiScale = value * -1662110707;
      ClientHolder.preferencesChanged((byte)81);
   }

   /**
    * Same hash as hashKeyChecked; "AB" and "ab" both give 3105.
    */
   int hashTextAlt(String key) {
      String lower = key.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * Same hash as hashKeyChecked; an empty key gives 0.
    */
   int hashLower(String key) {
      String lower = key.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * Same hash as hashKeyChecked without the guard or the exception wrapping.
    */
   int hashKey(String key) {
      String lower = key.toLowerCase();
      int length = lower.length();
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         hash = (hash << 5) - hash + lower.charAt(index);
      }

      return hash;
   }

   /**
    * The body is empty, so calling it changes nothing.
    */
   void onRoofsChanged(boolean value) {
   }

   /**
    * Flips roofs through setRoofsHiddenRaw, so a notification always follows.
    */
   void toggleRoofsValue() {
      this.setRoofsHiddenRaw(!this.roofsHidden, 818528863);
   }

   void toggleRoofsHidden() {
      this.setRoofsHiddenRaw(!this.roofsHidden, 1286286953);
   }

   /**
    * Fullscreen is saved as one byte, 1 for true, and read back as true only when that byte is 1.
    */
   void setFullscreen(boolean value) {
      this.fullscreen = value;
      ClientHolder.preferencesChanged((byte)53);
   }

   /**
    * Fills the rectangle through Draw2D.fillRect; extra is ignored and any runtime failure is
    * rethrown through ErrorHelper.wrapException.
    */
   static void drawAtPosition(int x, int y, int width, int height, int color, int extra) {
      try {
         Draw2D.fillRect(x, y, width, height, color);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.di(" + ')');
      }
   }

   /**
    * Same encoding as setBrightness; only the preferencesChanged argument differs.
    */
   void restoreBrightness(int value) {
      this.brightness = value * -577891919;
      ClientHolder.preferencesChanged((byte)59);
   }

   /**
    * Refreshes StatConstants before notifying, which the other zoom setters such as setZoomRaw do
    * not do.
    */
   void setZoomLevelChecked(int value, int guard) {
      try {
         this.zoomLevel = -407602547 * value;
         StatConstants.refresh((byte)1);
         ClientHolder.preferencesChanged((byte)96);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.bk(" + ')');
      }
   }

   boolean isHideUsernameFlag(int guard) {
      try {
         return this.hideUsername;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.aw(" + ')');
      }
   }

   /**
    * The body is empty, so calling it changes nothing.
    */
   void onFlagChanged(boolean value) {
   }

   /**
    * The body is empty, so calling it changes nothing.
    */
   void onAudioChanged(boolean value) {
   }

   /**
    * Returns the remembered name, which may be null; the guard is not read.
    */
   String getUsernameValue(int guard) {
      try {
         return this.rememberedUsername;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cn.at(" + ')');
      }
   }

   public static void setEnabled(final GameSettings settings, final boolean b) {
      if (settings == null) {
         settings.isShowFps();
      }
      // Writes the muted flag of the given instance, which the encoders save as one byte.
      settings.muted = b;
      ClientHolder.preferencesChanged((byte)127);
   }

   public static void setActive(GameSettings settings, boolean fullscreen) {
      // Dereferences null settings on purpose so that it fails with a NullPointerException
      if (settings == null) {
         settings.getZoom();
      }

      // Sets fullscreen on the given instance and notifies with the same argument that
      // setFullscreenStatic uses.
      settings.fullscreen = fullscreen;
      ClientHolder.preferencesChanged((byte) 66);
   }
}
