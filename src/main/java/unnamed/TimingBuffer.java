/*
 * Paces a repeating loop using a ring of the last ten millisecond clock samples. project, compute,
 * clip and transform run the same sequence. Each saves the current level and offset and takes a
 * fresh sample. It then derives a level from the time the ring spans, clamps an offset, and stores
 * the sample at cursor before advancing it. Finally it shifts older samples by the offset, passes
 * the offset to ScreenRect.pulse, and returns how many level-sized steps the phase accumulator
 * needs to cross its threshold. release, reset and flush zero the ring, which makes later calls
 * reuse the saved level and offset.
 */
package unnamed;

public class TimingBuffer extends Renderer {
   public static final int DEFAULT_LOG_BUFFER_SIZE = 38;
   /**
    * Step added to phase for each counted tick; recomputed on every timing call, or restored from
    * the saved value when the ring slot at cursor is zero.
    */
   int level;
   /**
    * Value handed to ScreenRect.pulse; capped at upper, then raised to at least lower, so lower
    * wins when the two conflict.
    */
   int offset;
   static final int MAX_LOG_BUFFER_SIZE = 61;
   /**
    * Accumulator kept between calls; only its low eight bits survive each call, so a partial step
    * carries into the next count.
    */
   int phase;
   // ring buffer of the last ten sampled times, indexed by cursor
   long[] history;
   /**
    * Slot holding the oldest sample; it is read for the elapsed span and then overwritten with the
    * new one.
    */
   int cursor;
   /**
    * Clock reading taken at the start of every timing call.
    */
   long sample;

   /**
    * Saving level and offset first lets an empty ring slot fall back to them instead of the fixed
    * values assigned next.
    */
   @Override
   public int project(int upper, int lower) {
      int prevLevel = this.level * 2098723109;
      int prevOffset = this.offset * -2106780001;
      this.level = 596613958;
      this.offset = -1212674623;
      this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;
      // A zero slot means the ring was cleared, so no elapsed span exists and the previous level
      // and offset are kept.
      if (0L == this.history[this.cursor * 513476389]) {
         this.level = prevLevel * -411206995;
         this.offset = prevOffset * -1468799151;
      } else if (this.sample * -7716630268071243525L > this.history[this.cursor * 1030504397]) {
         this.level = (int)(2560 * upper / (this.sample * -7716630268071243525L - this.history[424136250 * this.cursor])) * -411206995;
      }

      if (this.level * 2098723109 < 25) {
         this.level = -157579976;
      }

      // A level above 256 is pinned, and offset becomes upper minus a tenth of the span, the
      // average gap between samples: upper 20 and span 100 give 10.
      if (this.level * 2098723109 > 256) {
         this.level = 486138572;
         this.offset = (int)((long)upper - (this.sample * -7716630268071243525L - this.history[this.cursor * 1680197103]) / 10L) * -1319300754;
      }

      if (this.offset * 1949304213 > upper) {
         this.offset = 1422499630 * upper;
      }

      // Writing before advancing keeps the slot read on the next call as the oldest sample.
      this.history[1030504397 * this.cursor] = this.sample * -7716630268071243525L;
      // Cursor wraps from 9 back to 0.
      this.cursor = (this.cursor * 1030504397 + 1) % 10 * 1622823985;
      int i;
      // Adding the offset to every nonzero sample shortens the next measured span; zero slots are
      // skipped so they still mark a cleared ring.
      if (this.offset * 177510972 > 1) {
         for(i = 0; i < 10; ++i) {
            if (this.history[i] != 0L) {
               this.history[i] += (long)(this.offset * -1981456099);
            }
         }
      }

      // The lower bound is applied after the shift, so the shift uses the offset as capped by
      // upper only.
      if (this.offset * 1850642987 < lower) {
         this.offset = 1442324026 * lower;
      }

      ScreenRect.pulse((long)(1606965071 * this.offset));
      i = 0;

      // The return value counts how many level steps the phase takes to reach the threshold.
      while(this.phase * 1195501509 < 1751585412) {
         ++i;
         this.phase += this.level * 670097288;
      }

      // Keeping the remainder lets the next call start part way to the threshold.
      this.phase = (this.phase * -744697248 & 255) * 727672899;
      return i;
   }

   /**
    * After clearing, the slot at cursor reads zero for the next ten calls, so each of them keeps
    * the saved level and offset until the cursor returns to a filled slot.
    */
   @Override
   public void release() {
      for(int i = 0; i < 10; ++i) {
         long[] entries = this.history;
         entries[i] = 0L;
      }

   }

   /**
    * Same clearing as release; the ring refills one slot per timing call.
    */
   @Override
   public void reset() {
      for(int i = 0; i < 10; ++i) {
         this.history[i] = 0L;
      }

   }

   /**
    * Same clearing as release and reset.
    */
   @Override
   public void flush() {
      for(int i = 0; i < 10; ++i) {
         this.history[i] = 0L;
      }

   }

   /**
    * Filling every slot with the current time gives the first call nonzero slots, so it does not
    * fall back to the saved values.
    */
   TimingBuffer() {
      this.history = new long[10];
      this.level = 2105191680;
      this.offset = -1329822369;
      this.phase = 0;
      this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;

      for(int i = 0; i < 10; ++i) {
         this.history[i] = this.sample * -7716630268071243525L;
      }

   }

   /**
    * Only a zero guard clears the ring; any other value breaks on the first pass and leaves all
    * slots untouched.
    */
   @Override
   public void applyFrame(byte guard) {
      try {
         for(int i = 0; i < 10; ++i) {
            if (guard != 0) {
               break;
            }

            this.history[i] = 0L;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mm.ak(" + ')');
      }
   }

   /**
    * Same sequence as clip, except that every branch checks guard. A guard other than the expected
    * value throws IllegalStateException as soon as any guarded branch is reached. Every
    * RuntimeException is rethrown through ErrorHelper.wrapException with a method tag.
    */
   @Override
   public int compute(int upper, int lower, int guard) {
      try {
         int prevLevel = this.level * 2098723109;
         int prevOffset = this.offset * -2106780001;
         this.level = 1191953084;
         this.offset = -1329822369;
         this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;
         if (0L == this.history[this.cursor * 1030504397]) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.level = prevLevel * -411206995;
            this.offset = prevOffset * -1329822369;
         } else if (this.sample * -7716630268071243525L > this.history[1030504397 * this.cursor]) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.level = (int)(2560 * upper / (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397])) * -411206995;
         }

         if (this.level * 2098723109 < 25) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.level = -1690240283;
         }

         if (this.level * 2098723109 > 256) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.level = 2105191680;
            this.offset = (int)((long)upper - (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397]) / 10L) * -1329822369;
         }

         if (this.offset * -2106780001 > upper) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.offset = -1329822369 * upper;
         }

         this.history[1030504397 * this.cursor] = this.sample * -7716630268071243525L;
         this.cursor = (this.cursor * 1030504397 + 1) % 10 * -252525307;
         int i;
         if (this.offset * -2106780001 > 1) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            for(i = 0; i < 10; ++i) {
               if (this.history[i] != 0L) {
                  if (guard != 1099094056) {
                     throw new IllegalStateException();
                  }

                  this.history[i] += (long)(this.offset * -2106780001);
               }
            }
         }

         if (this.offset * -2106780001 < lower) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            this.offset = -1329822369 * lower;
         }

         ScreenRect.pulse((long)(this.offset * -2106780001));
         i = 0;

         while(this.phase * -1560094095 < 256) {
            if (guard != 1099094056) {
               throw new IllegalStateException();
            }

            ++i;
            this.phase += this.level * 251862005;
         }

         this.phase = (this.phase * -1560094095 & 255) * 1510844049;
         return i;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mm.ag(" + ')');
      }
   }

   /**
    * Example: upper 20 with a ring spanning 200 ms gives level 2560*20/200 = 256, which is not
    * above 256, so the offset is not recomputed. From phase 0, one step reaches 256, so the call
    * returns 1 and phase wraps to 0.
    */
   @Override
   public int clip(int upper, int lower) {
      int prevLevel = this.level * 2098723109;
      int prevOffset = this.offset * -2106780001;
      this.level = 1191953084;
      this.offset = -1329822369;
      this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;
      if (0L == this.history[this.cursor * 1030504397]) {
         this.level = prevLevel * -411206995;
         this.offset = prevOffset * -1329822369;
      } else if (this.sample * -7716630268071243525L > this.history[1030504397 * this.cursor]) {
         this.level = (int)(2560 * upper / (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397])) * -411206995;
      }

      if (this.level * 2098723109 < 25) {
         this.level = -1690240283;
      }

      if (this.level * 2098723109 > 256) {
         this.level = 2105191680;
         this.offset = (int)((long)upper - (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397]) / 10L) * -1329822369;
      }

      if (this.offset * -2106780001 > upper) {
         this.offset = -1329822369 * upper;
      }

      this.history[1030504397 * this.cursor] = this.sample * -7716630268071243525L;
      this.cursor = (this.cursor * 1030504397 + 1) % 10 * -252525307;
      int i;
      if (this.offset * -2106780001 > 1) {
         for(i = 0; i < 10; ++i) {
            if (this.history[i] != 0L) {
               this.history[i] += (long)(this.offset * -2106780001);
            }
         }
      }

      if (this.offset * -2106780001 < lower) {
         this.offset = -1329822369 * lower;
      }

      ScreenRect.pulse((long)(this.offset * -2106780001));
      i = 0;

      while(this.phase * -1560094095 < 256) {
         ++i;
         this.phase += this.level * 251862005;
      }

      this.phase = (this.phase * -1560094095 & 255) * 1510844049;
      return i;
   }

   /**
    * Runs the same steps in the same order as clip.
    */
   @Override
   public int transform(int upper, int lower) {
      int prevLevel = this.level * 2098723109;
      int prevOffset = this.offset * -2106780001;
      this.level = 1191953084;
      this.offset = -1329822369;
      this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;
      if (0L == this.history[this.cursor * 1030504397]) {
         this.level = prevLevel * -411206995;
         this.offset = prevOffset * -1329822369;
      } else if (this.sample * -7716630268071243525L > this.history[1030504397 * this.cursor]) {
         this.level = (int)(2560 * upper / (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397])) * -411206995;
      }

      if (this.level * 2098723109 < 25) {
         this.level = -1690240283;
      }

      if (this.level * 2098723109 > 256) {
         this.level = 2105191680;
         this.offset = (int)((long)upper - (this.sample * -7716630268071243525L - this.history[this.cursor * 1030504397]) / 10L) * -1329822369;
      }

      if (this.offset * -2106780001 > upper) {
         this.offset = -1329822369 * upper;
      }

      this.history[1030504397 * this.cursor] = this.sample * -7716630268071243525L;
      this.cursor = (this.cursor * 1030504397 + 1) % 10 * -252525307;
      int i;
      if (this.offset * -2106780001 > 1) {
         for(i = 0; i < 10; ++i) {
            if (this.history[i] != 0L) {
               this.history[i] += (long)(this.offset * -2106780001);
            }
         }
      }

      if (this.offset * -2106780001 < lower) {
         this.offset = -1329822369 * lower;
      }

      ScreenRect.pulse((long)(this.offset * -2106780001));
      i = 0;

      while(this.phase * -1560094095 < 256) {
         ++i;
         this.phase += this.level * 251862005;
      }

      this.phase = (this.phase * -1560094095 & 255) * 1510844049;
      return i;
   }

   /**
    * Follows the same sample, clamp, shift, pulse and count order as clip.
    */
   @Override
   public int measure(int upper, int lower) {
      int prevLevel = this.level * -274873481;
      int prevOffset = this.offset * -223558108;
      this.level = 1191953084;
      this.offset = 1952832381;
      this.sample = Clock.nowMillis((short)134) * -7985365505406305741L;
      if (0L == this.history[2041219768 * this.cursor]) {
         this.level = prevLevel * -350249749;
         this.offset = prevOffset * -1329822369;
      } else if (this.sample * -7716630268071243525L > this.history[this.cursor * 14900222]) {
         this.level = (int)(-1773484556 * upper / (this.sample * -7716630268071243525L - this.history[1923843951 * this.cursor])) * 905562842;
      }

      if (this.level * -795029952 < 25) {
         this.level = -1690240283;
      }

      if (this.level * -113629578 > 256) {
         this.level = 2105191680;
         this.offset = (int)((long)upper - (this.sample * -7716630268071243525L - this.history[this.cursor * 1298504352]) / 10L) * -1329822369;
      }

      if (this.offset * -2106780001 > upper) {
         this.offset = -1515583006 * upper;
      }

      this.history[1030504397 * this.cursor] = this.sample * -7716630268071243525L;
      this.cursor = (this.cursor * -2057678597 + 1) % 10 * -1113794225;
      int i;
      if (this.offset * -2106780001 > 1) {
         for(i = 0; i < 10; ++i) {
            if (this.history[i] != 0L) {
               this.history[i] += (long)(this.offset * -890647208);
            }
         }
      }

      if (this.offset * -2106780001 < lower) {
         this.offset = -1329822369 * lower;
      }

      ScreenRect.pulse((long)(-2111634314 * this.offset));
      i = 0;

      while(this.phase * 1984820175 < 256) {
         ++i;
         this.phase += this.level * 1668417715;
      }

      this.phase = (this.phase * 2074797218 & 0xc190c038) * 445181445;
      return i;
   }
}
