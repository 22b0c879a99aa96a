/*
 * Holds a Curve and three parallel point arrays: keys, values and flags. Each render method first
 * turns values from coded residuals into absolute levels, using a prediction from neighbouring
 * points, and marks which points take part. It then sorts all three arrays together by key, draws
 * the marked points as segments with Curve.renderSegment, and scales the rest of the buffer by a
 * Curve.gains entry. The arrays are changed in place, so a second render call would decode values
 * that are already decoded. reverseInts and signum work only on their arguments.
 */
package unnamed;

public class WaveMixer {
   static final int ORDER_LIMIT = 21;
   /**
    * Set only by the constructor and read by four accessors. None of the sort methods change it.
    */
   boolean sorted;
   int[] keys;
   int[] values;
   boolean[] flags;
   static String cacheKey;
   public static final int CHANNEL_LIMIT = 10;
   static final int BLOCK_SIZE = 107;
   Curve curve;
   public static final int SAMPLE_RATE = 52;

   boolean isSorted() {
      return this.sorted;
   }

   /**
    * Sorts keys[from..to] ascending, both ends inclusive, and moves values and flags with them.
    * The first element is the pivot; smaller keys are swapped below it and equal keys stay above.
    * For example, keys 5, 2, 8, 1 become 2, 1, 5, 8, followed by recursion on 0..1 and 3..3. On
    * keys that are already sorted, recursion depth grows by one per element.
    */
   void quickSort(int from, int to, int check) {
      try {
         if(from >= to) {
            // An empty or single-element range returns unless check is -1932945424, which throws a
            // wrapped IllegalStateException.
            if(check == -1932945424) {
               throw new IllegalStateException();
            }
         } else {
            int pivot = from;
            int key = this.keys[pivot];
            int value = this.values[pivot];
            boolean flag = this.flags[pivot];

            for(int i = 1 + from; i <= to; ++i) {
               int current = this.keys[i];
               if(current < key) {
                  this.keys[pivot] = current;
                  this.values[pivot] = this.values[i];
                  this.flags[pivot] = this.flags[i];
                  ++pivot;
                  this.keys[i] = this.keys[pivot];
                  this.values[i] = this.values[pivot];
                  this.flags[i] = this.flags[pivot];
               }
            }

            this.keys[pivot] = key;
            this.values[pivot] = value;
            this.flags[pivot] = flag;
            this.quickSort(from, pivot - 1, -170175634);
            this.quickSort(pivot + 1, to, 1418319982);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bs.az(" + ')');
      }
   }

   boolean isSet(byte check) {
      try {
         return this.sorted;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bs.ag(" + ')');
      }
   }

   /**
    * The arrays are kept by reference, so rendering rewrites and reorders the caller's arrays.
    * Each array needs at least curve.points.length entries, and at least two.
    */
   WaveMixer(Curve curve, boolean sorted, int[] keys, int[] values, boolean[] flags) {
      this.curve = curve;
      this.sorted = sorted;
      this.keys = keys;
      this.values = values;
      this.flags = flags;
   }

   /**
    * Fills buffer from index 0 up to end, exclusive; buffer must hold at least end floats.
    */
   void renderFloats(float[] buffer, int end) {
      int length = this.curve.points.length;
      int scale = Curve.scaleSteps[this.curve.resolution - 1];
      boolean[] flagsRef = this.flags;
      // The first two points always take part in drawing.
      this.flags[1] = true;
      flagsRef[0] = true;

      for(int i = 2; i < length; ++i) {
         int prev = Layer.findPreviousIndex(this.curve, this.keys, i);
         int next = Curve.findNextIndex(this.curve, this.keys, i);
         // Values are rewritten in place, so this prediction reads whatever earlier iterations
         // already stored at prev and next.
         int predicted = this.curve.computeAmplitude(this.keys[prev], this.values[prev], this.keys[next], this.values[next], this.keys[i]);
         int value = this.values[i];
         int headroom = scale - predicted;
         int smaller = predicted;
         if(headroom < predicted) {
            smaller = headroom;
         }

         // The threshold is twice the smaller distance from predicted to 0 or to scale. Smaller
         // values are read as alternating offsets around predicted; larger ones use the remaining
         // one-sided range.
         int threshold = smaller << 1;
         if(0 != value) {
            boolean[] flagsCopy = this.flags;
            // A nonzero residual marks this point and both neighbours used in the prediction as
            // drawn.
            this.flags[next] = true;
            flagsCopy[prev] = true;
            this.flags[i] = true;
            if(value >= threshold) {
               // For example, with predicted 40 and scale 50, headroom is 10 and the threshold is
               // 20; value 25 gives 40 - 25 + 10 - 1 = 24. With predicted 10 and headroom 50,
               // value 25 stays 25.
               this.values[i] = headroom > predicted?predicted + (value - predicted):predicted - value + headroom - 1;
            } else {
               // Odd values go below predicted and even values above. With predicted 10, value 3
               // gives 8 and value 4 gives 12.
               this.values[i] = 0 != (value & 1)?predicted - (value + 1) / 2:predicted + value / 2;
            }
         } else {
            // A zero residual takes the predicted level but is not drawn.
            this.flags[i] = false;
            this.values[i] = predicted;
         }
      }

      // Sorting after decoding is needed because prediction works on the original point order and
      // drawing needs ascending keys.
      this.quickSort(0, length - 1, -139409149);
      int lastKey = 0;
      int lastValue = this.values[0] * this.curve.resolution;

      for(int i = 1; i < length; ++i) {
         if(this.flags[i]) {
            int key = this.keys[i];
            int scaled = this.curve.resolution * this.values[i];
            // Each marked point closes a segment from the last marked point, with levels
            // multiplied by curve.resolution.
            this.curve.renderSegment(lastKey, lastValue, key, scaled, buffer, end);
            // Once a segment reaches end, the method returns and the tail scaling is skipped.
            if(key >= end) {
               return;
            }

            lastKey = key;
            lastValue = scaled;
         }
      }

      // The last drawn level, already scaled, picks the gain applied from the last key up to end.
      float gain = Curve.gains[lastValue];

      for(int i = lastKey; i < end; ++i) {
         buffer[i] *= gain;
      }

   }

   /**
    * Same decode, sort and render steps as renderFloats; only the check value passed to quickSort
    * differs.
    */
   void renderFloatsStep(float[] buffer, int end) {
      int length = this.curve.points.length;
      int scale = Curve.scaleSteps[this.curve.resolution - 1];
      boolean[] flagsRef = this.flags;
      this.flags[1] = true;
      flagsRef[0] = true;

      for(int i = 2; i < length; ++i) {
         int prev = Layer.findPreviousIndex(this.curve, this.keys, i);
         int next = Curve.findNextIndex(this.curve, this.keys, i);
         int predicted = this.curve.computeAmplitude(this.keys[prev], this.values[prev], this.keys[next], this.values[next], this.keys[i]);
         int value = this.values[i];
         int headroom = scale - predicted;
         int smaller = predicted;
         if(headroom < predicted) {
            smaller = headroom;
         }

         int threshold = smaller << 1;
         if(0 != value) {
            boolean[] flagsCopy = this.flags;
            this.flags[next] = true;
            flagsCopy[prev] = true;
            this.flags[i] = true;
            if(value >= threshold) {
               this.values[i] = headroom > predicted?predicted + (value - predicted):predicted - value + headroom - 1;
            } else {
               this.values[i] = 0 != (value & 1)?predicted - (value + 1) / 2:predicted + value / 2;
            }
         } else {
            this.flags[i] = false;
            this.values[i] = predicted;
         }
      }

      this.quickSort(0, length - 1, 1330396345);
      int lastKey = 0;
      int lastValue = this.values[0] * this.curve.resolution;

      for(int i = 1; i < length; ++i) {
         if(this.flags[i]) {
            int key = this.keys[i];
            int scaled = this.curve.resolution * this.values[i];
            this.curve.renderSegment(lastKey, lastValue, key, scaled, buffer, end);
            if(key >= end) {
               return;
            }

            lastKey = key;
            lastValue = scaled;
         }
      }

      float gain = Curve.gains[lastValue];

      for(int i = lastKey; i < end; ++i) {
         buffer[i] *= gain;
      }

   }

   /**
    * Reverses the first getSize elements in place for int, long or object storage. Fewer than two
    * elements returns at once.
    */
   public static void reverseInts(IntLongObjArray arr, int dummy) {
      try {
         StateValidator.checkState(arr, null, true, (byte)0);
         int size = arr.getSize(1699288542);
         if(size <= 1) {
            return;
         }

         if(ArrayKind.INT == arr.kind) {
            int[] ints = arr.getIntDataChecked(-1211867211);
            int start = 0;

            // Swaps inward from both ends; for example 1, 2, 3, 4 swaps positions 0 and 3, then 1
            // and 2.
            for(int end = size - 1; start < end; --end) {
               int tmp = ints[start];
               ints[start] = ints[end];
               ints[end] = tmp;
               ++start;
            }
         } else if(arr.kind == ArrayKind.LONG) {
            // Long storage throws a wrapped IllegalStateException unless dummy is below
            // -994748166.
            if(dummy >= -994748166)
               throw new IllegalStateException();
            Definition.reverseRange(IntLongObjArray.getLongDataStatic(arr, -1088226072), 0, size - 1, -1375345270);
         } else {
            RestQueryTask.reverseRange(arr.getObjData((short)25482), 0, size - 1, -2106615005);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bs.as(" + ')');
      }
   }

   public static void sortRangeOf(WaveMixer mixer, int from, int to) {
      if(mixer == null)
         mixer.isChecked();

      // Runs one quickSort partition on mixer and recurses through quickSort; a range of fewer
      // than two elements is left alone.
      if(from < to) {
         int pivot = from;
         int key = mixer.keys[pivot];
         int value = mixer.values[pivot];
         boolean flag = mixer.flags[pivot];

         for(int i = 1 + from; i <= to; ++i) {
            int current = mixer.keys[i];
            if(current < key) {
               mixer.keys[pivot] = current;
               mixer.values[pivot] = mixer.values[i];
               mixer.flags[pivot] = mixer.flags[i];
               ++pivot;
               mixer.keys[i] = mixer.keys[pivot];
               mixer.values[i] = mixer.values[pivot];
               mixer.flags[i] = mixer.flags[pivot];
            }
         }

         mixer.keys[pivot] = key;
         mixer.values[pivot] = value;
         mixer.flags[pivot] = flag;
         mixer.quickSort(from, pivot - 1, 1604063857);
         mixer.quickSort(pivot + 1, to, 481813647);
      }
   }

   /**
    * Like isSorted, returns the constructor's sorted flag.
    */
   boolean isFlagged() {
      return this.sorted;
   }

   boolean isChecked() {
      return this.sorted;
   }

   /**
    * Same partition-and-recurse steps as sortRangeOf, on this mixer.
    */
   void sortSpan(int from, int to) {
      if(from < to) {
         int pivot = from;
         int key = this.keys[pivot];
         int value = this.values[pivot];
         boolean flag = this.flags[pivot];

         for(int i = 1 + from; i <= to; ++i) {
            int current = this.keys[i];
            if(current < key) {
               this.keys[pivot] = current;
               this.values[pivot] = this.values[i];
               this.flags[pivot] = this.flags[i];
               ++pivot;
               this.keys[i] = this.keys[pivot];
               this.values[i] = this.values[pivot];
               this.flags[i] = this.flags[pivot];
            }
         }

         this.keys[pivot] = key;
         this.values[pivot] = value;
         this.flags[pivot] = flag;
         this.quickSort(from, pivot - 1, 708516748);
         this.quickSort(pivot + 1, to, -1180817701);
      }
   }

   /**
    * Same steps as renderFloats with reused locals. index ends up as the last drawn key, low as
    * the last scaled level, high as the drawing loop counter and diff as the prediction and then
    * the key. When check is 457930704 and a loop runs, a wrapped IllegalStateException is thrown.
    */
   void renderFloatsRange(float[] buffer, int end, int check) {
      try {
         int length = this.curve.points.length;
         int scaleSteps = Curve.scaleSteps[this.curve.resolution - 1];
         boolean[] flagsRef = this.flags;
         this.flags[1] = true;
         flagsRef[0] = true;

         int index;
         int low;
         int high;
         int diff;
         for(index = 2; index < length; ++index) {
            if(check == 457930704)
               throw new IllegalStateException();

            low = Layer.findPreviousIndex(this.curve, this.keys, index);
            high = Curve.findNextIndex(this.curve, this.keys, index);
            diff = this.curve.computeAmplitude(this.keys[low], this.values[low], this.keys[high], this.values[high], this.keys[index]);
            int value = this.values[index];
            int headroom = scaleSteps - diff;
            int smaller = diff;
            if(headroom < diff) {
               if(check == 457930704)
                  throw new IllegalStateException();

               smaller = headroom;
            }

            int doubled = smaller << 1;
            if(0 != value) {
               boolean[] flagsCopy = this.flags;
               this.flags[high] = true;
               flagsCopy[low] = true;
               this.flags[index] = true;
               if(value >= doubled) {
                  if(check == 457930704)
                     throw new IllegalStateException();

                  this.values[index] = headroom > diff?diff + (value - diff):diff - value + headroom - 1;
               } else {
                  this.values[index] = 0 != (value & 1)?diff - (value + 1) / 2:diff + value / 2;
               }
            } else {
               this.flags[index] = false;
               this.values[index] = diff;
            }
         }

         this.quickSort(0, length - 1, -1963765546);
         index = 0;
         low = this.values[0] * this.curve.resolution;

         for(high = 1; high < length; ++high) {
            if(check == 457930704)
               throw new IllegalStateException();

            if(this.flags[high]) {
               if(check == 457930704)
                  throw new IllegalStateException();

               diff = this.keys[high];
               int scaled = this.curve.resolution * this.values[high];
               this.curve.renderSegment(index, low, diff, scaled, buffer, end);
               if(diff >= end) {
                  if(check == 457930704)
                     throw new IllegalStateException();

                  return;
               }

               index = diff;
               low = scaled;
            }
         }

         float gain = Curve.gains[low];

         for(int i = index; i < end; ++i) {
            if(check == 457930704)
               throw new IllegalStateException();

            buffer[i] *= gain;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bs.ak(" + ')');
      }
   }

   /**
    * Same partition-and-recurse steps as sortSpan.
    */
   void sortRange(int from, int to) {
      if(from < to) {
         int pivot = from;
         int key = this.keys[pivot];
         int value = this.values[pivot];
         boolean flag = this.flags[pivot];

         for(int i = 1 + from; i <= to; ++i) {
            int current = this.keys[i];
            if(current < key) {
               this.keys[pivot] = current;
               this.values[pivot] = this.values[i];
               this.flags[pivot] = this.flags[i];
               ++pivot;
               this.keys[i] = this.keys[pivot];
               this.values[i] = this.values[pivot];
               this.flags[i] = this.flags[pivot];
            }
         }

         this.keys[pivot] = key;
         this.values[pivot] = value;
         this.flags[pivot] = flag;
         this.quickSort(from, pivot - 1, -2044977699);
         this.quickSort(pivot + 1, to, -1330556101);
      }
   }

   /**
    * Returns 1, -1 or 0 by the sign of val. For nonzero val, check must be positive or a wrapped
    * IllegalStateException is thrown.
    */
   public static int signum(int val, byte check) {
      try {
         if(val > 0) {
            if(check <= 0)
               throw new IllegalStateException();
            return 1;
         } else if(val < 0) {
            if(check <= 0)
               throw new IllegalStateException();
            return -1;
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bs.aq(" + ')');
      }
   }
}
