/*
 * Turns a packed RGB value read from an opcode stream into hue, saturation, lightness and chroma
 * integers, and keeps decoded definitions in a cache by id. On a miss, a loader decodes the bytes
 * that archive.bb returns for 1 and id: decodeOpcodes hands each opcode to decodeOpcode until a
 * zero byte, then updateRgb runs setHslFromRgb on the stored rgb before the definition goes to
 * cache.az. rgb and the four result fields are stored multiplied by constants, so reads go through
 * the getters or the same multipliers. traverseRegion is separate: it advances an
 * AnimationController's frame and loop counters by a number of ticks and reports the outcome as
 * bit flags.
 */
package unnamed;

public class ColorDefinition extends LinkedNode {
   /**
    * Must be assigned before the first cache miss in any loadColor variant, since a null archive
    * makes the bb call throw NullPointerException.
    */
   public static Archive3 archive;
   /**
    * saturation, lightness, hue and chroma are written only by the conversion methods and read
    * through the getters, which multiply by 528044483, -1319693609, -950026169 and -972830305.
    */
   public int saturation;
   public int lightness;
   public int hue;
   public int chroma;
   /**
    * Created with 64 in the static block; every loader calls ak on it before decoding and az after
    * converting.
    */
   static LruCache cache;
   /**
    * Stays 0 when no opcode 1 is decoded, so a definition with no data converts from black: all
    * channels 0, saturation and lightness 0.
    */
   int rgb = 0;

   /**
    * Passes the one guard value that decodeOpcodes accepts when it reaches the terminating zero.
    */
   public void decode(ByteBuffer buffer, int id) {
      this.decodeOpcodes(buffer, id, -466828534);
   }

   public int getSaturation() {
      return this.saturation * 528044483;
   }

   public static void clearCache() {
      cache.av();
   }

   /**
    * The guard argument is ignored; each call converts rgb times -408458623 using the guard value
    * setHslFromRgb checks for, and any RuntimeException is rethrown through
    * ErrorHelper.wrapException.
    */
   void updateRgb(int guard) {
      try {
         this.setHslFromRgb(this.rgb * -408458623, -1630142608);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.az(" + ')');
      }
   }

   /**
    * Bytes 01, a value, then 00 give one decodeOpcode call and a stop. An opcode other than 1
    * reads no payload, so the byte after it is taken as the next opcode. The guard is checked only
    * at the 0: any value but -466828534 then throws IllegalStateException, which is wrapped like
    * other RuntimeExceptions.
    */
   void decodeOpcodes(ByteBuffer buffer, int id, int guard) {
      try {
         int opcode;
         while(true) {
            opcode = buffer.readUByte((byte)29);
            if (opcode == 0) {
               if (guard != -466828534) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.decodeOpcode(buffer, opcode, id, -776305387);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.av(" + ')');
      }
   }

   public int getHue() {
      return this.hue * -950026169;
   }

   /**
    * Only opcode 1 has an effect, storing the readMediumStatic4 result times 2047268225 into rgb.
    * A guard of 1000000 or more returns before that read and leaves the payload in the buffer; the
    * callers shown pass negative guards.
    */
   void decodeOpcode(ByteBuffer buffer, int opcode, int id, int guard) {
      try {
         if (1 == opcode) {
            if (guard >= 1000000) {
               return;
            }

            this.rgb = ByteBuffer.readMediumStatic4(buffer, -391391847) * 2047268225;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.ae(" + ')');
      }
   }

   // Converts a packed RGB value into hue, saturation, lightness and chroma.
   void setHslFromRgb(int rgb, int guard) {
      try {
         // Each channel is its byte divided by 256, so 255 gives 0.99609375 rather than 1.0; bits
         // above the low 24 are dropped by the masks.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if (green < red) {
            // With any guard other than -1630142608, most checked branches throw
            // IllegalStateException and four return early, two of them before any field is written
            // and one after saturation and lightness are set.
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            min = green;
         }

         if (blue < min) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            min = blue;
         }

         double max = red;
         if (green > red) {
            if (guard != -1630142608) {
               return;
            }

            max = green;
         }

         if (blue > max) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            max = blue;
         }

         double hueSector = 0.0D;
         double sat = 0.0D;
         // Lightness is the mean of max and min: for 0xFF0000 it is (0.99609375 + 0) / 2 =
         // 0.498046875.
         double light = (max + min) / 2.0D;
         double hueFraction;
         // Equal channels mean grey, so sat and hueSector stay 0 and the hue ends at 0 whatever
         // the chroma.
         if (min != max) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            // The formula splits at lightness 0.5. For 0xFF0000, light is below 0.5, so sat is
            // (0.996 - 0) / (0.996 + 0) = 1.0.
            if (light < 0.5D) {
               if (guard != -1630142608) {
                  throw new IllegalStateException();
               }

               sat = (max - min) / (min + max);
            }

            if (light >= 0.5D) {
               if (guard != -1630142608) {
                  throw new IllegalStateException();
               }

               sat = (max - min) / (2.0D - max - min);
            }

            // Red is tested first, so it wins ties. For magenta 0xFF00FF, red and blue both equal
            // max, giving hueSector (0 - 0.996) / 0.996 = -1 and a hueFraction of -1/6. Negative
            // hues are not wrapped.
            if (red == max) {
               if (guard != -1630142608) {
                  return;
               }

               hueSector = (green - blue) / (max - min);
            } else if (green == max) {
               if (guard != -1630142608) {
                  throw new IllegalStateException();
               }

               hueSector = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
               if (guard != -1630142608) {
                  return;
               }

               hueSector = 4.0D + (red - green) / (max - min);
            }

            // hueFraction falls between -1/6 and 5/6; pure green gives 2/6 and pure blue 4/6.
            hueFraction = hueSector / 6.0D;
         } else {
            hueFraction = hueSector / 6.0D;
         }

         // Both values are 256 times the fraction, truncated: pure red gives 256 for saturation
         // and 127 for lightness, and that 256 goes past the upper check below.
         this.saturation = 1100293867 * (int)(256.0D * sat);
         this.lightness = (int)(256.0D * light) * -113114905;
         // Each check compares the value the getter would return against 0 and 255, and replaces a
         // value outside that range with the fixed stored constant written in the branch.
         if (this.saturation * 528044483 < 0) {
            if (guard != -1630142608) {
               return;
            }

            this.saturation = 0;
         } else if (528044483 * this.saturation > 255) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            this.saturation = 1402061845;
         }

         if (this.lightness * -1319693609 < 0) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            this.lightness = 0;
         } else if (-1319693609 * this.lightness > 255) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            this.lightness = 1220470297;
         }

         // Chroma is 512 times sat times the distance of light from the nearer end: pure red gives
         // (int)(512 * 0.498046875 * 1.0) = 255.
         if (light > 0.5D) {
            if (guard != -1630142608) {
               throw new IllegalStateException();
            }

            this.chroma = 1840583263 * (int)(sat * (1.0D - light) * 512.0D);
         } else {
            this.chroma = 1840583263 * (int)(512.0D * (light * sat));
         }

         // Any grey has sat 0 and so a chroma below 1; that chroma is replaced by a fixed
         // constant, and the grey still ends with hue 0 because hueFraction is 0.
         if (-972830305 * this.chroma < 1) {
            this.chroma = 1840583263;
         }

         // Hue is hueFraction times the chroma as getChroma reads it, truncated toward zero, so
         // its range follows the chroma. With chroma 255, pure green gives (int)(255 / 3) = 85 and
         // magenta gives (int)(-42.5) = -42.
         this.hue = (int)(hueFraction * (double)(-972830305 * this.chroma)) * 1931209079;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.ah(" + ')');
      }
   }

   ColorDefinition() {
   }

   public int getLightness() {
      return this.lightness * -1319693609;
   }

   /**
    * On a miss, the new definition is decoded only when archive.bb returns bytes, but it is always
    * converted and passed to cache.az. A missing id therefore yields a black definition, never
    * null.
    */
   public static ColorDefinition loadColor(int id) {
      ColorDefinition definition = (ColorDefinition)cache.ak(id);
      if (null != definition) {
         return definition;
      } else {
         byte[] data = ColorDefinition.archive.bb(1, id, 584982574);
         definition = new ColorDefinition();
         if (null != data) {
            definition.decodeOpcodes(new ByteBuffer(data), id, -466828534);
         }

         definition.updateRgb(3099333);
         cache.az(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as loadColor; only the argument to updateRgb differs, and updateRgb ignores it.
    */
   public static ColorDefinition loadColorAlt(int id) {
      ColorDefinition definition = (ColorDefinition)cache.ak(id);
      if (null != definition) {
         return definition;
      } else {
         byte[] data = ColorDefinition.archive.bb(1, id, 584982574);
         definition = new ColorDefinition();
         if (null != data) {
            definition.decodeOpcodes(new ByteBuffer(data), id, -466828534);
         }

         definition.updateRgb(-1262855034);
         cache.az(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as loadColor apart from the ignored updateRgb argument.
    */
   public static ColorDefinition loadColorFallback(int id) {
      ColorDefinition definition = (ColorDefinition)cache.ak(id);
      if (null != definition) {
         return definition;
      } else {
         byte[] data = ColorDefinition.archive.bb(1, id, 584982574);
         definition = new ColorDefinition();
         if (null != data) {
            definition.decodeOpcodes(new ByteBuffer(data), id, -466828534);
         }

         definition.updateRgb(-1935169775);
         cache.az(definition, id);
         return definition;
      }
   }

   /**
    * Same steps as loadColor apart from the ignored updateRgb argument.
    */
   public static ColorDefinition loadColorDefault(int id) {
      ColorDefinition definition = (ColorDefinition)cache.ak(id);
      if (null != definition) {
         return definition;
      } else {
         byte[] data = ColorDefinition.archive.bb(1, id, 584982574);
         definition = new ColorDefinition();
         if (null != data) {
            definition.decodeOpcodes(new ByteBuffer(data), id, -466828534);
         }

         definition.updateRgb(-960337510);
         cache.az(definition, id);
         return definition;
      }
   }

   /**
    * Makes the same cache.av() call as clearCache, clearCacheB and clearCacheC.
    */
   public static void clearCacheAlt() {
      cache.av();
   }

   /**
    * Handles opcode 1 like decodeOpcode, but with no guard and no exception wrapping, and it does
    * not convert the new rgb.
    */
   void decodeProperty(ByteBuffer buffer, int opcode) {
      if (1 == opcode) {
         this.rgb = ByteBuffer.readMediumStatic4(buffer, -608862813) * 2047268225;
      }

   }

   /**
    * Advances the controller's frame by ticks steps against its sequence. The returned flags are:
    * 4 once any tick runs, 1 when the frame passes getTotalSpan, and 2 when the loop limit is
    * reached or the frame leaves range. A guard at or below -1892289328 makes each checked branch
    * that is reached throw IllegalStateException.
    */
   static int traverseRegion(AnimationController controller, int ticks, ResponseListener listener, int guard) {
      try {
         int flags = 0;
         AnimationDef sequence = AnimationController.getSequenceOf(controller, -1891837760);
         // With a positive frameStep, whole steps are removed so that ticks falls within
         // 1..frameStep: with step 4, 10 ticks become 10 - (9 / 4) * 4 = 2, while 4 ticks stay 4.
         if (780273437 * sequence.frameStep > 0) {
            if (guard <= -1892289328) {
               throw new IllegalStateException();
            }

            if (ticks > 0) {
               if (guard <= -1892289328) {
                  throw new IllegalStateException();
               }

               ticks -= (ticks - 1) / (780273437 * sequence.frameStep) * (sequence.frameStep * 780273437);
            }
         }

         int frame = controller.getFrameGroupAt(-1126120450);
         int loops = controller.getFrameTimerAt(926104220);

         // Take span 10, step 4, frame 8, loops 0, a limit of 3 (priority times -1013782557) and 3
         // ticks. onScroll receives 9, then 10, then 6 after the wrap, then 7, and the call
         // returns 5 with frame 7 and loops 1.
         while(ticks > 0) {
            if (guard <= -1892289328) {
               throw new IllegalStateException();
            }

            --ticks;
            ++frame;
            flags |= 4;
            // The listener hears each new frame before the span check, so it can receive a value
            // equal to span. Once bit 2 is set it is not called again, though the remaining ticks
            // still move the frame.
            if (0 == (flags & 2)) {
               if (guard <= -1892289328) {
                  throw new IllegalStateException();
               }

               if (listener != null) {
                  listener.onScroll(sequence, frame, 1248157412);
               }
            }

            int span = sequence.getTotalSpan(-1509908899);
            if (frame >= span) {
               if (guard <= -1892289328) {
                  throw new IllegalStateException();
               }

               ++loops;
               flags |= 1;
               // Wrapping moves back by one frameStep rather than to 0. A frameStep of 0 or less,
               // or one larger than the frame, leaves the frame outside 0..span-1, which sets bit
               // 2 and restarts at 0.
               frame -= 780273437 * sequence.frameStep;
               if (loops >= sequence.priority * -1013782557) {
                  if (guard <= -1892289328) {
                     throw new IllegalStateException();
                  }

                  flags |= 2;
               }

               if (frame < 0 || frame >= span) {
                  flags |= 2;
                  frame = 0;
               }

               if (0 == (flags & 2)) {
                  if (guard <= -1892289328) {
                     throw new IllegalStateException();
                  }

                  if (listener != null) {
                     if (guard <= -1892289328) {
                        throw new IllegalStateException();
                     }

                     listener.onScroll(sequence, frame, 1420555757);
                  }
               }
            }
         }

         // Frame and loop count are written back once, after all ticks have run.
         AnimationController.setFrameAndTimer(controller, frame, loops, -2100985681);
         return flags;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.az(" + ')');
      }
   }

   public int getChroma() {
      return this.chroma * -972830305;
   }

   public static void clearCacheB() {
      cache.av();
   }

   /**
    * Same conversion as updateRgb but without the exception wrapping; recomputeHslAlt is
    * identical.
    */
   void recomputeHsl() {
      this.setHslFromRgb(this.rgb * -408458623, -1630142608);
   }

   void recomputeHslAlt() {
      this.setHslFromRgb(this.rgb * -408458623, -1630142608);
   }

   /**
    * Same opcode loop as decodeOpcodes, but it returns at the 0 byte with no guard check and no
    * exception wrapping.
    */
   void decodeAll(ByteBuffer buffer, int id) {
      while(true) {
         int opcode = buffer.readUByte((byte)-70);
         if (opcode == 0) {
            return;
         }

         this.decodeOpcode(buffer, opcode, id, -1392672398);
      }
   }

   /**
    * Splits id into its high and low 16 bits for first.cx, so 0x00030007 passes 3 and 7. Bytes
    * data[1] and data[2] then form an unsigned 16-bit id (0x01 and 0x2C give 300), which goes to
    * second.cx with 0. Returns true only when both calls return non-null. Data shorter than 3
    * bytes throws ArrayIndexOutOfBoundsException, which is wrapped.
    */
   static boolean hasEntry(Archive3 first, Archive3 second, int id, int guard) {
      try {
         byte[] data = first.cx(id >> 16 & '\uffff', id & '\uffff', -1870723940);
         if (null == data) {
            return false;
         } else {
            int entryId = (data[1] & 255) << 8 | data[2] & 255;
            return null != second.cx(entryId, 0, -989342400);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "pl.ag(" + ')');
      }
   }

   /**
    * Runs the min, max, lightness and saturation steps of setRgbClamped with no guard, then stores
    * the results using the masks and multipliers written on each line here.
    */
   void setRgbUnchecked(int rgb) {
      double red = (double)(rgb >> 16 & 0xa8224570) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 0x719939a5) / 256.0D;
      double min = red;
      if (green < red) {
         min = green;
      }

      if (blue < min) {
         min = blue;
      }

      double max = red;
      if (green > red) {
         max = green;
      }

      if (blue > max) {
         max = blue;
      }

      double hueSector = 0.0D;
      double sat = 0.0D;
      double light = (max + min) / 2.0D;
      double hueFraction;
      if (min != max) {
         if (light < 0.5D) {
            sat = (max - min) / (min + max);
         }

         if (light >= 0.5D) {
            sat = (max - min) / (2.0D - max - min);
         }

         if (red == max) {
            hueSector = (green - blue) / (max - min);
         } else if (green == max) {
            hueSector = (blue - red) / (max - min) + 2.0D;
         } else if (blue == max) {
            hueSector = 4.0D + (red - green) / (max - min);
         }

         hueFraction = hueSector / 6.0D;
      } else {
         hueFraction = hueSector / 6.0D;
      }

      this.saturation = 1100293867 * (int)(256.0D * sat);
      this.lightness = (int)(256.0D * light) * -242740980;
      if (this.saturation * 528044483 < 0) {
         this.saturation = 0;
      } else if (2093736044 * this.saturation > -854557063) {
         this.saturation = 1402061845;
      }

      if (this.lightness * -908936824 < 0) {
         this.lightness = 0;
      } else if (-1319693609 * this.lightness > 1930452130) {
         this.lightness = 1220470297;
      }

      if (light > 0.5D) {
         this.chroma = 1840583263 * (int)(sat * (1.0D - light) * 512.0D);
      } else {
         this.chroma = 1840583263 * (int)(512.0D * (light * sat));
      }

      if (1582479428 * this.chroma < 1) {
         this.chroma = 1840583263;
      }

      this.hue = (int)(hueFraction * (double)(-1599135616 * this.chroma)) * -201565665;
   }

   /**
    * Public way to rerun the conversion on the current rgb, for example after decodeProperty or
    * decodeAll has changed it without converting.
    */
   public void reapplyRgb() {
      this.updateRgb(-630810101);
   }

   /**
    * Same conversion and range checks as setHslFromRgb, but it has no guard and no exception
    * wrapping, and it takes the packed value directly instead of reading rgb.
    */
   void setRgbClamped(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if (green < red) {
         min = green;
      }

      if (blue < min) {
         min = blue;
      }

      double max = red;
      if (green > red) {
         max = green;
      }

      if (blue > max) {
         max = blue;
      }

      double hueSector = 0.0D;
      double sat = 0.0D;
      double light = (max + min) / 2.0D;
      double hueFraction;
      if (min != max) {
         if (light < 0.5D) {
            sat = (max - min) / (min + max);
         }

         if (light >= 0.5D) {
            sat = (max - min) / (2.0D - max - min);
         }

         if (red == max) {
            hueSector = (green - blue) / (max - min);
         } else if (green == max) {
            hueSector = (blue - red) / (max - min) + 2.0D;
         } else if (blue == max) {
            hueSector = 4.0D + (red - green) / (max - min);
         }

         hueFraction = hueSector / 6.0D;
      } else {
         hueFraction = hueSector / 6.0D;
      }

      this.saturation = 1100293867 * (int)(256.0D * sat);
      this.lightness = (int)(256.0D * light) * -113114905;
      if (this.saturation * 528044483 < 0) {
         this.saturation = 0;
      } else if (528044483 * this.saturation > 255) {
         this.saturation = 1402061845;
      }

      if (this.lightness * -1319693609 < 0) {
         this.lightness = 0;
      } else if (-1319693609 * this.lightness > 255) {
         this.lightness = 1220470297;
      }

      if (light > 0.5D) {
         this.chroma = 1840583263 * (int)(sat * (1.0D - light) * 512.0D);
      } else {
         this.chroma = 1840583263 * (int)(512.0D * (light * sat));
      }

      if (-972830305 * this.chroma < 1) {
         this.chroma = 1840583263;
      }

      this.hue = (int)(hueFraction * (double)(-972830305 * this.chroma)) * 1931209079;
   }

   public static void clearCacheC() {
      cache.av();
   }

   static {
      // Built once when the class loads, before any loader can run.
      cache = new LruCache(64);
   }
}
