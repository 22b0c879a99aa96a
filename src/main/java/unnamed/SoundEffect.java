/*
 * Represents one sound effect that is either synthesized from up to ten tone patches (fileId 0) or
 * decoded by a SoundDecoder (fileId 1). The static loaders fetch bytes from an archive. For fileId
 * 1 they hand the header to the decoder and skip past it; the constructor then dispatches on
 * fileId to parse tones or decoder setup. The Sprite getters either mix the tones into a sample
 * array, converting millisecond timings to sample positions, or ask SoundDecoder to decode.
 * trimLeadingSilence and trimTimeline edit tone and loop timings in place, so they affect every
 * later mix.
 */
package unnamed;

public class SoundEffect {

   /**
    * Same result as getPlainSound: unsigned 16-bit style mixing for synthesized effects, and
    * decoder output otherwise.
    */
   public Sprite getSound() {
      return this.getPlainSound();
   }

   static final int HEADER_SIZE = 4;
   /**
    * Set to 22050 for synthesized effects; for decoded ones it is taken from the decoder.
    */
   int sampleRate;
   SoundDecoder decoder;
   /**
    * One table set is shared by every decoder the static loaders create.
    */
   static VorbisTables tables = new VorbisTables();
   /**
    * Ten slots; a null slot means no tone, and every loop over tones skips it.
    */
   final ToneSynth[] tones = new ToneSynth[10];
   /**
    * Milliseconds on the synthesized path, since synthesize converts them with sampleRate / 1000.
    */
   int loopStart;
   int fileId;
   int loopEnd;

   /**
    * Converts loop times to sample indices: at 22050 Hz a loopStart of 200 ms becomes 22050 * 200
    * / 1000 = 4410.
    */
   public Sprite synthesize(boolean eightBit) {
      short[] samples = this.mixTones(eightBit);
      return new Sprite(
              this.sampleRate,
              samples,
              this.sampleRate * this.loopStart / 1000,
              this.sampleRate * this.loopEnd / 1000,
              false,
              eightBit);
   }

   /**
    * Each of the ten slots starts with a marker byte. Zero leaves the slot null; any other value
    * means a patch follows. After the slots come two unsigned shorts for the loop start and end.
    */
   void readTones(ByteBuffer buffer) {
      this.sampleRate = 22050;

      for (int i = 0; i < 10; i++) {
         int marker = buffer.readUByte((byte) 39);
         if (marker != 0) {
            // The offset is stepped back before readPatch parses the patch from the buffer.
            buffer.offset -= 228932457;
            this.tones[i] = new ToneSynth();
            ToneSynth.readPatch(this.tones[i], buffer);
         }
      }

      this.loopStart = buffer.readUShort(1509615930);
      this.loopEnd = buffer.readUShort(943429438);
   }

   /**
    * Returns null when the file is missing, when a fileId 1 file is shorter than its 4-byte length
    * prefix, or when fileId is neither 0 nor 1. The fileId also selects the file within the group,
    * so only files 0 and 1 of a group can be loaded.
    */
   public static SoundEffect loadFromArchive(Archive3 archive, int groupId, int fileId) {
      SoundDecoder decoder = new SoundDecoder(tables);
      byte[] data = archive.getFile(groupId, fileId, 584982574);
      if (data == null) {
         return null;
      } else {
         ByteBuffer buffer = new ByteBuffer(data);
         if (fileId == 1) {
            if (data.length < 4) {
               return null;
            }

            // The leading int gives the header length. The decoder reads the header from byte 4 of
            // the raw data, and the buffer is then positioned past that header.
            int headerLength = buffer.readInt((byte) -66);
            decoder.loadHeader(data, 4, -2000989534);
            buffer.offset = (headerLength + 4) * 228932457;
         } else {
            if (fileId != 0) {
               return null;
            }

            // For synthesized data a fresh buffer is made, so parsing starts at the beginning.
            buffer = new ByteBuffer(data);
         }

         return new SoundEffect(buffer, fileId, decoder);
      }
   }

   /**
    * Same layout as readTones: ten marker-gated patch slots followed by loop start and end.
    */
   void readTonesAlt2(ByteBuffer buffer) {
      this.sampleRate = 22050;

      for (int i = 0; i < 10; i++) {
         int marker = buffer.readUByte((byte) -1);
         if (marker != 0) {
            buffer.offset -= 228932457;
            this.tones[i] = new ToneSynth();
            ToneSynth.readPatch(this.tones[i], buffer);
         }
      }

      this.loopStart = buffer.readUShort(1702684123);
      this.loopEnd = buffer.readUShort(1285092237);
   }

   /**
    * Same steps and null cases as loadFromArchive.
    */
   public static SoundEffect loadFromArchiveAlt(Archive3 archive, int groupId, int fileId) {
      SoundDecoder decoder = new SoundDecoder(tables);
      byte[] data = archive.getFile(groupId, fileId, 584982574);
      if (data == null) {
         return null;
      } else {
         ByteBuffer buffer = new ByteBuffer(data);
         if (fileId == 1) {
            if (data.length < 4) {
               return null;
            }

            int headerLength = buffer.readInt((byte) -37);
            decoder.loadHeader(data, 4, -76606427);
            buffer.offset = (headerLength + 4) * 228932457;
         } else {
            if (fileId != 0) {
               return null;
            }

            buffer = new ByteBuffer(data);
         }

         return new SoundEffect(buffer, fileId, decoder);
      }
   }

   /**
    * fileId 0 mixes the tones with the requested sample width; any other fileId returns the
    * decoder's output and ignores eightBit.
    */
   public Sprite getSynthesized(boolean eightBit) {
      return this.fileId == 0 ? this.synthesize(eightBit) : SoundDecoder.decodeToSound(this.decoder,
              -347534849);
   }

   // Shifts all tones and the loop back by their common leading silence (in 20 ms steps)
   // and returns the number of steps removed.
   public final int trimLeadingSilence() {
      // 9999999 means no tone or loop has been seen yet; if it survives, nothing is shifted.
      int steps = 9999999;

      for (int i = 0; i < 10; i++) {
         if (this.tones[i] != null
                 && this.tones[i].loopStart / 20 < steps) {
            steps = this.tones[i].loopStart / 20;
         }
      }

      // The effect's own loop counts only when it is non-empty (loopStart < loopEnd), and only
      // such a loop is shifted below.
      if (this.loopStart < this.loopEnd && this.loopStart / 20 < steps) {
         steps = this.loopStart / 20;
      }

      // Steps use integer division, so leftovers under 20 ms stay. Example: tones at 45 and 130 ms
      // with no loop give min(2, 6) = 2, shift both by 40 to 5 and 90, and return 2.
      if (steps != 9999999 && steps != 0) {
         for (int i = 0; i < 10; i++) {
            if (this.tones[i] != null) {
               this.tones[i].loopStart -= steps * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= steps * 20;
            this.loopEnd -= steps * 20;
         }

         return steps;
      } else {
         return 0;
      }
   }

   /**
    * Returns the request's data field directly.
    */
   public static byte[] requestData(UrlDataLoader request) {
      return request.data;
   }

   public Sprite getPlainSound() {
      return this.fileId == 0 ? this.synthesize(false) : SoundDecoder.decodeToSound(
              this.decoder, -1392324299);
   }

   /**
    * fileId 0 parses tone patches from the buffer; fileId 1 lets the decoder read its setup and
    * then copies the sample rate and loop points from it; any other value throws. The static
    * loaders return null before reaching that throw.
    */
   SoundEffect(ByteBuffer buffer, int fileId, SoundDecoder decoder) {
      this.fileId = fileId;
      this.decoder = decoder;
      if (fileId == 0) {
         this.readTones(buffer);
      } else {
         if (fileId != 1) {
            throw new RuntimeException("Invalid fileId for SFX");
         }

         decoder.readSetup(buffer, 1522242692);
         this.sampleRate = decoder.readSampleRate(-1664956090);
         this.loopStart = SoundDecoder.readLoopStart(decoder, -1719504982);
         this.loopEnd = decoder.readLoopEnd(-2009283495);
      }
   }

   /**
    * Same layout and behaviour as readTones.
    */
   void readTonesAlt(ByteBuffer buffer) {
      this.sampleRate = 22050;

      for (int i = 0; i < 10; i++) {
         int marker = buffer.readUByte((byte) -17);
         if (marker != 0) {
            buffer.offset -= 228932457;
            this.tones[i] = new ToneSynth();
            ToneSynth.readPatch(this.tones[i], buffer);
         }
      }

      this.loopStart = buffer.readUShort(1146925523);
      this.loopEnd = buffer.readUShort(1248001292);
   }

   /**
    * Same steps and null cases as loadFromArchive.
    */
   public static SoundEffect loadFromArchiveSecond(Archive3 archive, int groupId, int fileId) {
      SoundDecoder decoder = new SoundDecoder(tables);
      byte[] data = archive.getFile(groupId, fileId, 584982574);
      if (data == null) {
         return null;
      } else {
         ByteBuffer buffer = new ByteBuffer(data);
         if (fileId == 1) {
            if (data.length < 4) {
               return null;
            }

            int headerLength = buffer.readInt((byte) -118);
            decoder.loadHeader(data, 4, -1638286279);
            buffer.offset = (headerLength + 4) * 228932457;
         } else {
            if (fileId != 0) {
               return null;
            }

            buffer = new ByteBuffer(data);
         }

         return new SoundEffect(buffer, fileId, decoder);
      }
   }

   /**
    * Same steps and null cases as loadFromArchive.
    */
   public static SoundEffect loadFromArchiveThird(Archive3 archive, int groupId, int fileId) {
      SoundDecoder decoder = new SoundDecoder(tables);
      byte[] data = archive.getFile(groupId, fileId, 584982574);
      if (data == null) {
         return null;
      } else {
         ByteBuffer buffer = new ByteBuffer(data);
         if (fileId == 1) {
            if (data.length < 4) {
               return null;
            }

            int headerLength = buffer.readInt((byte) -122);
            decoder.loadHeader(data, 4, -313594908);
            buffer.offset = (headerLength + 4) * 228932457;
         } else {
            if (fileId != 0) {
               return null;
            }

            buffer = new ByteBuffer(data);
         }

         return new SoundEffect(buffer, fileId, decoder);
      }
   }

   public Sprite getSoundCached() {
      return this.fileId == 0 ? this.synthesize(false) : SoundDecoder.decodeToSound(this.decoder,
              554544702);
   }

   /**
    * Same conversion as synthesize: mixed tones plus loop points turned from milliseconds into
    * sample indices.
    */
   public Sprite synthesizeCopy(boolean eightBit) {
      short[] samples = this.mixTones(eightBit);
      return new Sprite(
              this.sampleRate,
              samples,
              this.sampleRate * this.loopStart / 1000,
              this.sampleRate * this.loopEnd / 1000,
              false,
              eightBit);
   }

   public Sprite synthesizeAlt(boolean eightBit) {
      short[] samples = this.mixTones(eightBit);
      return new Sprite(
              this.sampleRate,
              samples,
              this.sampleRate * this.loopStart / 1000,
              this.sampleRate * this.loopEnd / 1000,
              false,
              eightBit);
   }

   /**
    * Sizes the output to the latest tone end, max(length + loopStart) in ms, then adds each
    * rendered tone at its start offset. Example at 22050 Hz: one tone of 100 ms starting at 50 ms
    * gives a 3307-sample buffer, 2205 rendered samples written from index 1102.
    */
   final short[] mixTones(boolean eightBit) {
      int totalLength = 0;

      for (int i = 0; i < 10; i++) {
         if (this.tones[i] != null
                 && this.tones[i].length + this.tones[i].loopStart > totalLength) {
            totalLength = this.tones[i].length + this.tones[i].loopStart;
         }
      }

      // With no tones, or only zero-length ones at time 0, an empty array is returned and nothing
      // is rendered.
      if (totalLength == 0) {
         return new short[0];
      } else {
         short[] samples = new short[this.sampleRate * totalLength / 1000];

         for (int i = 0; i < 10; i++) {
            if (this.tones[i] != null) {
               int sampleCount = this.tones[i].length * this.sampleRate / 1000;
               int offset = this.tones[i].loopStart * this.sampleRate / 1000;
               int[] rendered = this.tones[i].render(
                       sampleCount, this.tones[i].length, this.sampleRate);
               // The 8-bit path drops the low 8 bits of each rendered sample and clamps the
               // running sum to -128..127. The 16-bit path clamps to the short range, so
               // overlapping tones saturate instead of wrapping.
               if (eightBit) {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) (byte) MathUtils.clamp(
                                     -128, 127, samples[j + offset] + (rendered[j] >> 8), 751750491);
                  }
               } else {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) MathUtils.clamp(-32768,
                                     32767, samples[j + offset] + rendered[j], 104795722);
                  }
               }
            }
         }

         return samples;
      }
   }

   /**
    * fileId 0 mixes at 16-bit width; any other fileId uses the decoder.
    */
   public Sprite getSoundStereo() {
      return this.fileId == 0 ? this.synthesize(false) : SoundDecoder.decodeToSound(this.decoder,
              -1254107905);
   }

   public Sprite getSoundMono() {
      return this.fileId == 0 ? this.synthesize(false) : SoundDecoder.decodeToSound(this.decoder,
              -890993091);
   }

   /**
    * fileId 0 honours eightBit; any other fileId returns the decoder's output.
    */
   public Sprite getSoundFor(boolean eightBit) {
      return this.fileId == 0 ? this.synthesize(eightBit) : SoundDecoder.decodeToSound(this.decoder,
              -1341660116);
   }

   public Sprite getSoundWith(boolean eightBit) {
      return this.fileId == 0 ? this.synthesize(eightBit) : SoundDecoder.decodeToSound(this.decoder,
              745041210);
   }

   /**
    * Same algorithm as trimLeadingSilence: finds the common number of whole 20 ms steps before the
    * earliest tone or the non-empty loop, shifts them all back by that amount, and returns the
    * step count, or 0 when nothing moves.
    */
   public final int trimTimeline() {
      int steps = 9999999;

      for (int i = 0; i < 10; i++) {
         if (this.tones[i] != null
                 && this.tones[i].loopStart / 20 < steps) {
            steps = this.tones[i].loopStart / 20;
         }
      }

      if (this.loopStart < this.loopEnd && this.loopStart / 20 < steps) {
         steps = this.loopStart / 20;
      }

      if (steps != 9999999 && steps != 0) {
         for (int i = 0; i < 10; i++) {
            if (this.tones[i] != null) {
               this.tones[i].loopStart -= steps * 20;
            }
         }

         if (this.loopStart < this.loopEnd) {
            this.loopStart -= steps * 20;
            this.loopEnd -= steps * 20;
         }

         return steps;
      } else {
         return 0;
      }
   }

   /**
    * Same mixing as mixTones: the buffer length comes from the latest tone end, and each tone is
    * added at its offset with clamping to the chosen sample width.
    */
   final short[] mixTonesNoLoop(boolean eightBit) {
      int totalLength = 0;

      for (int i = 0; i < 10; i++) {
         if (this.tones[i] != null
                 && this.tones[i].length + this.tones[i].loopStart > totalLength) {
            totalLength = this.tones[i].length + this.tones[i].loopStart;
         }
      }

      if (totalLength == 0) {
         return new short[0];
      } else {
         short[] samples = new short[this.sampleRate * totalLength / 1000];

         for (int i = 0; i < 10; i++) {
            if (this.tones[i] != null) {
               int sampleCount = this.tones[i].length * this.sampleRate / 1000;
               int offset = this.tones[i].loopStart * this.sampleRate / 1000;
               int[] rendered = this.tones[i].render(
                       sampleCount, this.tones[i].length, this.sampleRate);
               if (eightBit) {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) (byte) MathUtils.clamp(
                                     -128, 127, samples[j + offset] + (rendered[j] >> 8), -970104138);
                  }
               } else {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) MathUtils.clamp(-32768,
                                     32767, samples[j + offset] + rendered[j], 133789797);
                  }
               }
            }
         }

         return samples;
      }
   }

   /**
    * The total length is found the same way as in mixTones. A total of 0 returns an empty array
    * before any tone is rendered.
    */
   final short[] mixTonesScaled(boolean eightBit) {
      int totalLength = 0;

      for (int i = 0; i < 10; i++) {
         if (this.tones[i] != null
                 && this.tones[i].length + this.tones[i].loopStart > totalLength) {
            totalLength = this.tones[i].length + this.tones[i].loopStart;
         }
      }

      if (totalLength == 0) {
         return new short[0];
      } else {
         short[] samples = new short[this.sampleRate * totalLength / -1644812371];

         for (int i = 0; i < 10; i++) {
            if (this.tones[i] != null) {
               int sampleCount = this.tones[i].length * this.sampleRate / -848143282;
               int offset = this.tones[i].loopStart * this.sampleRate / -1372283392;
               int[] rendered = this.tones[i].render(
                       sampleCount, this.tones[i].length, this.sampleRate);
               if (eightBit) {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) (byte) MathUtils.clamp(-499366076,
                                     127, samples[j + offset] + (rendered[j] >> 8), -1030309469);
                  }
               } else {
                  for (int j = 0; j < sampleCount; j++) {
                     samples[j + offset] =
                             (short) MathUtils.clamp(836636427,
                                     -493427909, samples[j + offset] + rendered[j], -871862063);
                  }
               }
            }
         }

         return samples;
      }
   }
}
