/*
 * Holds a sequence of ints, longs or strings in one of three backing arrays, chosen by kind, with
 * a logical size kept apart from the backing capacity and a fill value for slots that growth
 * exposes. Static decoders read from a ByteBuffer a count bounded by MAX_LENGTH, a type tag of 0,
 * 1 or 2, and that many elements; the write methods emit the same count, tag and element order for
 * the first size slots. A size change first runs a bounds-and-growth step, which grows capacity by
 * half up to MAX_LENGTH and reallocates with Arrays.copyOf, and then a size step that clears slots
 * dropped by shrinking and fills slots added by growing. Size and capacity are each stored
 * multiplied by one constant and read back through another, so any new access must use the same
 * pair. The class also holds a tile-table lookup, a lazily built kernel cache and a caret search
 * that moves up or down text lines.
 */
package unnamed;

import java.util.Arrays;

public class IntLongObjArray {

   /**
    * Upper bound on decoded element counts and on sizes accepted by ensureIndex and ensureSize, so
    * growth through either of them never yields a capacity above 5000.
    */
   final public static int MAX_LENGTH = 5000;

   /**
    * Selects which of intData, longData or objData holds the elements; the constructors and
    * factories allocate or assign only that one.
    */
   final public ArrayKind kind;

   /**
    * Backing store for INT kind. Its length can exceed size, and setSize and resizeFilled keep the
    * slots past size at zero, so growth can skip writing a zero fillValue.
    */
   int[] intData;

   long[] longData;

   /**
    * Backing store for STRING kind; the write methods cast each of the first size entries to
    * String.
    */
   public Object[] objData;

   /**
    * When false, ensureIndex and ensureSize throw, so adjustSize, prepareSize, clearFrom and
    * truncateStatic cannot change the size. The reallocation helpers do not check this flag.
    */
   final public boolean resizable;

   /**
    * Written into slots exposed when size grows. For INT and LONG kinds it is unboxed at that
    * point, so a null here, as the two-argument constructor leaves it, makes growth throw.
    */
   Object fillValue;

   /**
    * Stored multiplied by -1841794027 and read back as capacity * 670939965; it tracks the backing
    * array length after each reallocation.
    */
   public int capacity;

   /**
    * Stored multiplied by -69344095 and read back as size * 741408609; it is the logical element
    * count that the getters and write methods use instead of the array length.
    */
   public int size;

   /**
    * Reads a count, then a one-byte type tag, then exactly count elements of that type: tag 0
    * gives ints, 1 gives longs and 2 gives strings, and any other tag throws. Int and long results
    * come from helper factories; strings are wrapped here in a non-resizable STRING array.
    */
   static public IntLongObjArray decodeValues(final ByteBuffer buf) {
      final int count = buf.readCount(1075974305);
      // The count is bounded before any allocation, so -1 or 5001 throws here instead of creating
      // an array.
      if (count < 0 || count > MAX_LENGTH) {
         throw new RuntimeException();
      }

      final int type = buf.readByte((byte) -44);

      if (type == 0) {
         final int[] intArr = new int[count];

         for (int i = 0; i < count; i++) {
            intArr[i] = buf.readInt((byte) -4);
         }

         // The INT and LONG results are built by LoaderTask and DefinitionDecoder, so their
         // resizable flag and fill value are set there, not here.
         return LoaderTask.newIntArrayResult(intArr, (byte) 1);
      }

      if (1 == type) {
         final long[] longArr = new long[count];

         for (int i = 0; i < count; i++) {
            longArr[i] = buf.readLong(-1129960000);
         }

         return DefinitionDecoder.wrapLongs(longArr, (short) 2025);
      }

      if (2 == type) {
         final String[] stringArr = new String[count];

         for (int i = 0; i < count; i++) {
            stringArr[i] = ByteBuffer.readString(buf, -1571140403);
         }

         final IntLongObjArray rc = new IntLongObjArray(ArrayKind.STRING, false);
         rc.objData = stringArr;
         // Size and capacity both become the string count, each stored in its multiplied form.
         rc.size = rc.objData.length * -69344095;
         rc.capacity = rc.objData.length * -1841794027;

         return rc;
      }

      throw new RuntimeException();
   }

   /**
    * Returns the live backing array, which may be longer than size; writes through it bypass the
    * size and fill rules.
    */
   public final int[] getIntData() {
      return intData;
   }

   /**
    * Boxes slot i of the array that kind selects. i is bounded only by the backing array length,
    * so a slot between size and capacity reads as zero or null.
    */
   final Object elementAt(final int i) {

      if (this.kind == ArrayKind.INT) {
         return intData[i];
      }

      if (ArrayKind.LONG == this.kind) {
         return longData[i];
      }

      return objData[i];
   }

   final long[] getLongData() {
      return longData;
   }

   /**
    * Returns the same field as getLongData.
    */
   final long[] longDataRef() {
      return longData;
   }

   public final int getLength() {
      return size * 741408609;
   }

   /**
    * ensureIndex first checks that i is in 0..MAX_LENGTH and grows capacity, so the clearing or
    * filling that setSize does stays inside the backing array. Throws if the array is not
    * resizable.
    */
   public final void adjustSize(final int i) {
      ensureIndex(i, -210674912);
      setSize(i, 129898944);
   }

   /**
    * Same steps as adjustSize; the check values passed to setSize differ, and both are below its
    * 324554136 limit.
    */
   public final void prepareSize(final int i) {
      ensureIndex(i, -210674912);
      setSize(i, -1844227236);
   }

   /**
    * The check argument is unused. Any RuntimeException is rewrapped by ErrorHelper, with a string
    * that labels this method.
    */
   public final Object[] getObjData(final short check) {
      try {
         return objData;
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.az(").append(')').toString());
      }
   }

   public final int[] getIntDataChecked(final int check) {
      try {
         return intData;
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ak(").append(')').toString());
      }
   }

   final long[] getLongDataChecked(final int check) {
      try {
         return longData;
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ag(").append(')').toString());
      }
   }

   /**
    * A null array throws before any value is returned; otherwise the live longData of array comes
    * back.
    */
   public static long[] getLongDataStatic(final IntLongObjArray array, final int check) {
      if (array == null) {
         array.getLongDataChecked(check);
      }

      try {
         return array.longData;
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ag(").append(')').toString());
      }
   }

   public final Object[] objDataRaw() {
      return objData;
   }

   /**
    * Returns the current capacity grown by half and capped at MAX_LENGTH,
    * or the target capacity if that is larger.
    */
   int clampCapacity(final int targetCapacity) {
      // Example: capacity 10 grows to 15, so a target of 12 returns 15 and a target of 20 returns
      // 20; capacity 4000 grows to 6000, which is capped at 5000.
      final int currentCapacity = this.capacity * 670939965;
      final int growthCapacity = currentCapacity + (currentCapacity >> 1);

      return Math.max(targetCapacity, Math.min(growthCapacity, IntLongObjArray.MAX_LENGTH));
   }

   /**
    * Returns the current capacity grown by half and capped at MAX_LENGTH,
    * or the target capacity if that is larger.
    */
   int nextCapacity(final int targetCapacity) {
      // Same computation as clampCapacity. From capacity 0 the growth is 0, so the target itself
      // is returned.
      final int currentCapacity = this.capacity * 670939965;
      final int growthCapacity = currentCapacity + (currentCapacity >> 1);

      return Math.max(targetCapacity, Math.min(growthCapacity, IntLongObjArray.MAX_LENGTH));
   }

   /**
    * For INT kind value must be a non-null Integer, and for LONG kind a non-null Long, or the cast
    * or unboxing throws. i must be below the backing array length, not only below size.
    */
   public static void assignElement(final IntLongObjArray array, final int i, final Object value) {
      if (array.kind == ArrayKind.INT) {
         array.intData[i] = (Integer) value;
      } else if (array.kind == ArrayKind.LONG) {
         array.longData[i] = (Long) value;
      } else {
         array.objData[i] = value;
      }
   }

   /**
    * Sets capacity to i and copies the INT, LONG or STRING backing array with Arrays.copyOf, which
    * truncates or pads with zero or null; nothing happens when i equals the current capacity. Size
    * is not lowered here, so callers must keep i at or above size.
    */
   public static void resizeArray(final IntLongObjArray array, final int i) {
      final int oldCapacity = 670939965 * array.capacity;

      if (i != oldCapacity) {
         array.capacity = -1841794027 * i;

         if (ArrayKind.INT == array.kind) {
            array.intData = Arrays.copyOf(array.intData, i);
         } else if (array.kind == ArrayKind.LONG) {
            array.longData = Arrays.copyOf(array.longData, i);
         } else if (array.kind == ArrayKind.STRING) {
            array.objData = Arrays.copyOf(array.objData, i);
         }
      }
   }

   /**
    * Writes size as a count, then tag 0, 1 or 2 by kind, then the first size elements: ints
    * through writeIntBE2, longs through writeLong and strings through writeCStringStatic. A null
    * array throws.
    */
   public static void writeStatic(final IntLongObjArray array, final ByteBuffer buf) {
      if (array == null) {
         array.objDataAlt();
      }

      ByteBuffer.writeCount(buf, array.size * 741408609, 1643913717);

      if (array.kind == ArrayKind.INT) {
         buf.writeByte(0, -398170314);
         // The bound is decoded from size on each pass, so it must not change during the write.
         for (int i = 0; i < array.size * 741408609; i++) {
            buf.writeIntBE2(array.intData[i], (byte) 85);
         }

      } else if (array.kind == ArrayKind.LONG) {
         buf.writeByte(1, 2027931593);
         for (int i = 0; i < array.size * 741408609; i++) {
            buf.writeLong(array.longData[i]);
         }

      } else if (ArrayKind.STRING == array.kind) {
         buf.writeByte(2, 491897721);
         for (int i = 0; i < array.size * 741408609; i++) {
            ByteBuffer.writeCStringStatic(buf, (String) array.objData[i], 1874274423);
         }
      }
   }

   /**
    * Same format and bounds as decodeValues: a count from 0 to MAX_LENGTH and a tag of 0, 1 or 2,
    * otherwise a RuntimeException.
    */
   static public IntLongObjArray decodeBlock(final ByteBuffer buf) {

      final int count = buf.readCount(1825590251);
      if (count < 0 || count > MAX_LENGTH) {
         throw new RuntimeException();
      }

      final int type = buf.readByte((byte) 15);

      if (type == 0) {
         final int[] intArr = new int[count];

         for (int i = 0; i < count; i++) {
            intArr[i] = buf.readInt((byte) -82);
         }

         return LoaderTask.newIntArrayResult(intArr, (byte) 1);
      }

      if (1 == type) {
         final long[] longArr = new long[count];

         for (int i = 0; i < count; i++) {
            longArr[i] = buf.readLong(-1120128662);
         }

         return DefinitionDecoder.wrapLongs(longArr, (short) 23012);
      }

      if (2 == type) {
         final String[] stringArr = new String[count];

         for (int i = 0; i < count; i++) {
            stringArr[i] = ByteBuffer.readString(buf, 771308214);
         }

         final IntLongObjArray result = new IntLongObjArray(ArrayKind.STRING, false);
         result.objData = stringArr;
         result.size = result.objData.length * -69344095;
         result.capacity = result.objData.length * -1841794027;

         return result;
      }

      throw new RuntimeException();
   }

   /**
    * Picks one of the first 16 entries of table.originX by the low four bits of value. For example
    * 0x23 and 0x13 both read originX[3], and a negative value still lands in 0..15 because the
    * mask clears the sign.
    */
   public static int getSlot(final TileTable table, final int value) {
      return table.originX[0xF & value];
   }

   /**
    * Leaves no backing store, size and capacity at 0 and fillValue null. The factories and
    * decoders then assign the backing array and the encoded size and capacity directly.
    */
   public IntLongObjArray(final ArrayKind kind, final boolean resizable) {
      this.kind = kind;
      this.resizable = resizable;
   }

   /**
    * Marks the array resizable, allocates capacity slots for its kind, then grows size from 0
    * through setSize so the first size slots take fillValue. With a non-zero or non-null
    * fillValue, a size above capacity overruns the backing array.
    */
   public IntLongObjArray(final ArrayKind kind, final Object fillValue, final int size, final int capacity) {
      this.resizable = true;
      this.kind = kind;
      this.capacity = capacity * -1841794027;
      this.fillValue = fillValue;

      if (ArrayKind.INT == kind) {
         this.intData = new int[capacity];
      } else if (kind == ArrayKind.LONG) {
         this.longData = new long[capacity];
      } else if (ArrayKind.STRING == kind) {
         // This is a String[], not an Object[], so storing a non-String in objData later throws
         // ArrayStoreException, and fillValue must also be a String.
         this.objData = new String[capacity];
      }

      // Size is still 0 here, so any positive size takes the growth branch and fills [0, size).
      setSize(size, -1138034490);
   }

   public final int getSize(final int check) {
      try {
         return size * 741408609;
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.av(").append(')').toString());
      }
   }

   /**
    * Works like elementAt, but INT and LONG kinds need check below -1487684537 or they throw
    * IllegalStateException. Every failure, including an index past the backing array, is rewrapped
    * by ErrorHelper.
    */
   final Object getElement(final int i, final int check) {
      try {
         if (kind == ArrayKind.INT) {
            if (check >= -1487684537) {
               throw new IllegalStateException();
            }

            return intData[i];
         }

         if (ArrayKind.LONG == kind) {
            if (check >= -1487684537) {
               throw new IllegalStateException();
            }

            return longData[i];
         }

         return objData[i];
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ae(").append(')').toString());
      }
   }

   /**
    * With check -210674912, throws when the array is not resizable or i is outside 0..MAX_LENGTH,
    * and grows the backing array to computeGrowth(i) when i exceeds capacity. Example: capacity 10
    * and i 12 grows to 15, while i 11 with capacity 20 changes nothing.
    */
   final void ensureIndex(final int i, final int check) {
      try {
         if (!resizable) {
            if (check != -210674912) {
               return;
            }

            throw new RuntimeException();
         }

         // Growth and the range check only run when check is -210674912, which every caller shown
         // passes.
         if (i >= 0) {
            if (check != -210674912) {
               return;
            }

            if (i <= MAX_LENGTH) {
               if (i > capacity * 670939965) {
                  if (check != -210674912) {
                     throw new IllegalStateException();
                  }

                  // Growing to computeGrowth(i) rather than to i means single-step increases from
                  // capacity 10 reallocate only at sizes 11, 16 and 23, giving capacities 15, 22
                  // and 33.
                  final int newCapacity = computeGrowth(i, 2132350941);

                  resize(newCapacity, (byte) -93);
               }

               return;
            }

            if (check != -210674912) {
               throw new IllegalStateException();
            }
         }

         // Reached for a negative i or an i above MAX_LENGTH.
         throw new RuntimeException();
      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ay(").append(')').toString());
      }
   }

   /**
    * Grows the current capacity by half, capped at 5000,
    * but never returns less than the requested value.
    */
   int computeGrowth(final int i, final int check) {
      try {
         final int currentCap = capacity * 670939965;

         // The shift truncates: capacity 3 grows to 4, and capacity 1 stays 1, so a request of 2
         // returns 2.
         final int nextGrowth = currentCap + (currentCap >> 1);

         return Math.max(i, Math.min(nextGrowth, MAX_LENGTH));

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.as(").append(')').toString());
      }
   }

   /**
    * Replaces the encoded size with i, then reconciles the slots between the old size and i. check
    * must be below 324554136 whenever the size changes. Any slot that is cleared or filled must
    * lie within the backing array, which is why the public callers run ensureIndex first.
    */
   final void setSize(final int i, final int check) {
      try {
         // The old decoded size must be read before the overwrite on the next line.
         final int j = size * 741408609;
         size = i * -69344095;

         if (i < j) {
            if (check >= 324554136) {
               throw new IllegalStateException();
            }

            if (ArrayKind.INT == kind) {
               if (check >= 324554136) {
                  throw new IllegalStateException();
               }

               // Clearing the dropped slots keeps everything past size at zero or null; the growth
               // branch relies on this when it skips a zero fillValue. Example: shrinking from 5
               // to 2 zeroes slots 2, 3 and 4.
               Arrays.fill(intData, i, j, 0);
            } else if (kind == ArrayKind.LONG) {
               Arrays.fill(longData, i, j, 0L);
            } else {
               Arrays.fill(objData, i, j, null);
            }
         } else if (i > j) {
            if (check >= 324554136) {
               throw new IllegalStateException();
            }

            if (kind == ArrayKind.INT) {
               if (check >= 324554136) {
                  throw new IllegalStateException();
               }

               // fillValue is unboxed only when an INT array grows; a null fillValue throws
               // NullPointerException here, which is rewrapped below.
               final int k = (Integer) fillValue;
               // A zero fill is skipped because those slots are already zero from allocation, from
               // Arrays.copyOf padding or from the shrink branch.
               if (0 != k) {
                  Arrays.fill(intData, j, i, k);
               }
            } else if (ArrayKind.LONG == kind) {
               final long l = (Long) fillValue;
               if (0L != l) {
                  if (check >= 324554136) {
                     throw new IllegalStateException();
                  }

                  Arrays.fill(longData, j, i, l);
               }
            } else if (null != fillValue) {
               if (check >= 324554136) {
                  throw new IllegalStateException();
               }

               Arrays.fill(objData, j, i, fillValue);
            }
         }

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.af(").append(')').toString());
      }
   }

   /**
    * Sets capacity to i and reallocates with Arrays.copyOf, which keeps the first min(old, i)
    * elements and pads with zero or null; an unchanged capacity does nothing. ensureIndex passes
    * -93 and ensureSize passes -28, both below the limit of 6.
    */
   void resize(final int i, final byte check) {
      try {
         if (i != 670939965 * capacity) {
            if (check >= 6) {
               throw new IllegalStateException();
            }

            capacity = -1841794027 * i;

            if (ArrayKind.INT == kind) {
               if (check >= 6) {
                  throw new IllegalStateException();
               }

               intData = Arrays.copyOf(intData, i);
            } else if (kind == ArrayKind.LONG) {
               if (check >= 6) {
                  throw new IllegalStateException();
               }

               longData = Arrays.copyOf(longData, i);
            } else if (kind == ArrayKind.STRING) {
               if (check >= 6) {
                  return;
               }

               objData = Arrays.copyOf(objData, i);
            }
         }

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ar(").append(')').toString());
      }
   }

   /**
    * Stores value at slot i of the array that kind selects. INT and LONG kinds need check below 1
    * and a non-null Integer or Long, and failures are rewrapped by ErrorHelper.
    */
   final void putElement(final int i, final Object value, final byte check) {
      try {
         if (kind == ArrayKind.INT) {
            if (check >= 1) {
               throw new IllegalStateException();
            }

            intData[i] = (Integer) value;
         } else if (kind == ArrayKind.LONG) {
            if (check >= 1) {
               throw new IllegalStateException();
            }

            longData[i] = (Long) value;
         } else {
            objData[i] = value;
         }

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.ah(").append(')').toString());
      }
   }

   public final int getCount() {
      return size * 741408609;
   }

   /**
    * Sets size to i after the checks and growth in ensureIndex. Shrinking clears slots from i up
    * to the old size, and growing fills them with fillValue; arg is unused.
    */
   public final void clearFrom(final int i, final int arg) {
      try {
         ensureIndex(i, -210674912);
         setSize(i, -1027753841);

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.aw(").append(')').toString());
      }
   }

   /**
    * Writes the same count, tag and element layout as writeElements. For INT and STRING kinds,
    * check must be above -859273038 or IllegalStateException is thrown. For a kind outside the
    * three, only the count is written.
    */
   public void writeTo(final ByteBuffer buf, final int check) {

      try {
         ByteBuffer.writeCount(buf, this.size * 741408609, 318916665);

         if (this.kind == ArrayKind.INT) {
            buf.writeByte(0, 1617835870);

            for (int i = 0; i < this.size * 741408609; i++) {
               if (check <= -859273038) {
                  throw new IllegalStateException();
               }

               buf.writeIntBE2(this.intData[i], (byte) 81);
            }
         } else if (this.kind == ArrayKind.LONG) {
            buf.writeByte(1, 1241726758);

            for (int i = 0; i < this.size * 741408609; i++) {
               if (check <= -859273038) {
                  return;
               }

               buf.writeLong(this.longData[i]);
            }
         } else if (ArrayKind.STRING == this.kind) {
            if (check <= -859273038) {
               throw new IllegalStateException();
            }

            buf.writeByte(2, -1048285270);

            for (int i = 0; i < this.size * 741408609; i++) {
               if (check <= -859273038) {
                  throw new IllegalStateException();
               }

               ByteBuffer.writeCStringStatic(buf, (String) this.objData[i], 356536621);
            }
         }

      } catch (final RuntimeException runtimeexception) {
         throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("sl.an(").append(')').toString());
      }
   }

   /**
    * Wraps intArr itself, not a copy, as a resizable INT array whose size and capacity equal its
    * length. fillValue is null, so shrinking works but growing the size throws when setSize
    * unboxes it.
    */
   public static IntLongObjArray ofIntsFixed(final int[] intArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.INT, true);
      rc.intData = intArr;
      rc.size = intArr.length * -69344095;
      rc.capacity = intArr.length * -1841794027;

      return rc;
   }

   /**
    * Non-resizable wrapper around the caller's array, so ensureIndex rejects every size change.
    */
   public static IntLongObjArray ofIntsView(final int[] intArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.INT, false);
      rc.intData = intArr;
      rc.size = intArr.length * -69344095;
      rc.capacity = intArr.length * -1841794027;

      return rc;
   }

   /**
    * Same result as ofIntsFixed: a resizable wrapper with a null fillValue.
    */
   public static IntLongObjArray ofIntsSized(final int[] intArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.INT, true);
      rc.intData = intArr;
      rc.size = intArr.length * -69344095;
      rc.capacity = intArr.length * -1841794027;

      return rc;
   }

   /**
    * Same result as ofIntsFixed.
    */
   public static IntLongObjArray ofIntsMutable(final int[] intArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.INT, true);
      rc.intData = intArr;
      rc.size = intArr.length * -69344095;
      rc.capacity = intArr.length * -1841794027;

      return rc;
   }

   /**
    * Same result as ofIntsView: non-resizable and sharing intArr.
    */
   public static IntLongObjArray ofIntsReadOnly(final int[] intArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.INT, false);
      rc.intData = intArr;
      rc.size = intArr.length * -69344095;
      rc.capacity = intArr.length * -1841794027;

      return rc;
   }

   /**
    * Non-resizable LONG wrapper that shares longArr, with size and capacity equal to its length.
    */
   public static IntLongObjArray ofLongs(final long[] longArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.LONG, false);
      rc.longData = longArr;
      rc.size = longArr.length * -69344095;
      rc.capacity = longArr.length * -1841794027;

      return rc;
   }

   public static IntLongObjArray ofLongsReadOnly(final long[] longArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.LONG, false);
      rc.longData = longArr;
      rc.size = longArr.length * -69344095;
      rc.capacity = longArr.length * -1841794027;

      return rc;
   }

   public static IntLongObjArray ofLongsSized(final long[] longArr) {
      final IntLongObjArray rc = new IntLongObjArray(ArrayKind.LONG, false);
      rc.longData = longArr;
      rc.size = longArr.length * -69344095;
      rc.capacity = longArr.length * -1841794027;

      return rc;
   }

   /**
    * Reads the length through result.longData, which is the same array as longs.
    */
   public static IntLongObjArray ofLongsFixed(final long[] longs) {
      final IntLongObjArray result = new IntLongObjArray(ArrayKind.LONG, false);
      result.longData = longs;
      result.size = result.longData.length * -69344095;
      result.capacity = result.longData.length * -1841794027;

      return result;
   }

   /**
    * Returns the live object array, not a copy.
    */
   public final Object[] objDataView() {
      return objData;
   }

   /**
    * Same bounds and format as decodeValues; strings come back in a non-resizable STRING array
    * sized exactly to the count.
    */
   static public IntLongObjArray decodeSlice(final ByteBuffer buf) {

      final int count = buf.readCount(619108291);
      if (count < 0 || count > MAX_LENGTH) {
         throw new RuntimeException();
      }

      final int type = buf.readByte((byte) -82);

      if (type == 0) {
         final int[] intArr = new int[count];

         for (int i = 0; i < count; i++) {
            intArr[i] = buf.readInt((byte) -78);
         }

         return LoaderTask.newIntArrayResult(intArr, (byte) 1);
      }

      if (1 == type) {
         final long[] longArr = new long[count];

         for (int i = 0; i < count; i++) {
            longArr[i] = buf.readLong(866196018);
         }

         return DefinitionDecoder.wrapLongs(longArr, (short) 21752);
      }

      if (2 == type) {
         final String[] stringArr = new String[count];

         for (int i = 0; i < count; i++) {
            stringArr[i] = ByteBuffer.readString(buf, 1371310515);
         }

         final IntLongObjArray result = new IntLongObjArray(ArrayKind.STRING, false);
         result.objData = stringArr;
         result.size = result.objData.length * -69344095;
         result.capacity = result.objData.length * -1841794027;

         return result;
      }

      throw new RuntimeException();
   }

   public final Object[] objDataRef() {
      return objData;
   }

   public final Object[] objDataAlt() {
      return objData;
   }

   /**
    * Same reallocation as resizeArray; it does not check resizable and does not change size.
    */
   public static void growArray(final IntLongObjArray array, final int i) {
      final int oldCapacity = array.capacity * 670939965;

      if (i != oldCapacity) {
         array.capacity = -1841794027 * i;

         if (ArrayKind.INT == array.kind) {
            array.intData = Arrays.copyOf(array.intData, i);
         } else if (array.kind == ArrayKind.LONG) {
            array.longData = Arrays.copyOf(array.longData, i);
         } else if (array.kind == ArrayKind.STRING) {
            array.objData = Arrays.copyOf(array.objData, i);
         }
      }
   }

   /**
    * Instance form of resizeArray; the caller must keep i at or above size.
    */
   void reallocateTo(final int i) {
      final int oldCapacity = 670939965 * capacity;

      if (i != oldCapacity) {
         capacity = -1841794027 * i;

         if (ArrayKind.INT == kind) {
            intData = Arrays.copyOf(intData, i);
         } else if (kind == ArrayKind.LONG) {
            longData = Arrays.copyOf(longData, i);
         } else if (kind == ArrayKind.STRING) {
            objData = Arrays.copyOf(objData, i);
         }
      }
   }

   /**
    * On the first request for key i, builds the kernel through buildKernel, then returns the
    * cached entry cast to Bitmap; later calls with the same i skip the build.
    */
   public static Bitmap getEntry(final PointSplatter kr, final int i) {
      if (!kr.kernelCache.containsKey(i)) {
         kr.buildKernel(i, (byte) -26);
      }

      return (Bitmap) kr.kernelCache.get(i);
   }

   /**
    * Same store as putElement without the check or the rewrapping; INT and LONG kinds need a
    * non-null Integer or Long.
    */
   final void storeValue(final int i, final Object value) {
      if (kind == ArrayKind.INT) {
         intData[i] = (Integer) value;
      } else if (kind == ArrayKind.LONG) {
         longData[i] = (Long) value;
      } else {
         objData[i] = value;
      }
   }

   /**
    * Same store as storeValue.
    */
   final void setValue(final int i, final Object value) {
      if (kind == ArrayKind.INT) {
         intData[i] = (Integer) value;
      } else if (kind == ArrayKind.LONG) {
         longData[i] = (Long) value;
      } else {
         objData[i] = value;
      }
   }

   /**
    * Same format and bounds as decodeValues: an out-of-range count or an unknown tag throws a
    * plain RuntimeException.
    */
   static public IntLongObjArray decodeChunk(final ByteBuffer buf) {

      final int count = buf.readCount(1774803680);
      if (count < 0 || count > MAX_LENGTH) {
         throw new RuntimeException();
      }

      final int type = buf.readByte((byte) -93);

      if (type == 0) {
         final int[] intArr = new int[count];

         for (int i = 0; i < count; i++) {
            intArr[i] = buf.readInt((byte) -54);
         }

         return LoaderTask.newIntArrayResult(intArr, (byte) 1);
      }

      if (1 == type) {
         final long[] longArr = new long[count];

         for (int i = 0; i < count; i++) {
            longArr[i] = buf.readLong(1506118956);
         }

         return DefinitionDecoder.wrapLongs(longArr, (short) 3439);
      }

      if (2 == type) {
         final String[] stringArr = new String[count];

         for (int i = 0; i < count; i++) {
            stringArr[i] = ByteBuffer.readString(buf, 1807965962);
         }

         final IntLongObjArray result = new IntLongObjArray(ArrayKind.STRING, false);
         result.objData = stringArr;
         result.size = result.objData.length * -69344095;
         result.capacity = result.objData.length * -1841794027;

         return result;
      }

      throw new RuntimeException();
   }


   /**
    * Static form of adjustSize, which can grow as well as shrink. A null array throws.
    */
   public static void truncateStatic(final IntLongObjArray array, final int newSize) {
      if (array == null) {
         array.objDataRef();
      }

      array.ensureIndex(newSize, -210674912);
      array.setSize(newSize, -1497880298);
   }

   /**
    * Same reallocation as reallocateTo.
    */
   void reallocate(final int i) {
      final int oldCapacity = 670939965 * capacity;

      if (i != oldCapacity) {
         capacity = -1841794027 * i;

         if (ArrayKind.INT == kind) {
            intData = Arrays.copyOf(intData, i);
         } else if (kind == ArrayKind.LONG) {
            longData = Arrays.copyOf(longData, i);
         } else if (kind == ArrayKind.STRING) {
            objData = Arrays.copyOf(objData, i);
         }
      }
   }

   /**
    * Same format and bounds as decodeValues.
    */
   static public IntLongObjArray decodeArray(final ByteBuffer buf) {

      final int count = buf.readCount(466011079);
      if (count < 0 || count > MAX_LENGTH) {
         throw new RuntimeException();
      }

      final int type = buf.readByte((byte) 84);

      if (type == 0) {
         final int[] intArr = new int[count];

         for (int i = 0; i < count; i++) {
            intArr[i] = buf.readInt((byte) -109);
         }

         return LoaderTask.newIntArrayResult(intArr, (byte) 1);
      }

      if (1 == type) {
         final long[] longArr = new long[count];

         for (int i = 0; i < count; i++) {
            longArr[i] = buf.readLong(-259132993);
         }

         return DefinitionDecoder.wrapLongs(longArr, (short) 22344);
      }

      if (2 == type) {
         final String[] stringArr = new String[count];

         for (int i = 0; i < count; i++) {
            stringArr[i] = ByteBuffer.readString(buf, -66212633);
         }

         final IntLongObjArray rc = new IntLongObjArray(ArrayKind.STRING, false);
         rc.objData = stringArr;
         rc.size = rc.objData.length * -69344095;
         rc.capacity = rc.objData.length * -1841794027;

         return rc;
      }

      throw new RuntimeException();
   }

   /**
    * Same reallocation as reallocateTo; a kind outside the three updates capacity but copies no
    * array.
    */
   void reshape(final int i) {
      final int oldCapacity = 670939965 * capacity;

      if (i != oldCapacity) {
         capacity = -1841794027 * i;

         if (ArrayKind.INT == kind) {
            intData = Arrays.copyOf(intData, i);
         } else if (kind == ArrayKind.LONG) {
            longData = Arrays.copyOf(longData, i);
         } else if (kind == ArrayKind.STRING) {
            objData = Arrays.copyOf(objData, i);
         }
      }
   }

   /**
    * Same slot reconciliation as setSize, without a check or rewrapping, so capacity must already
    * cover newSize when a fill happens. Example: growing from 3 to 6 with an INT fillValue of 7
    * writes 7 into slots 3 to 5, and going back to 4 zeroes slots 4 and 5.
    */
   final void resizeFilled(final int newSize) {
      final int oldSize = 741408609 * this.size;
      this.size = newSize * -69344095;

      if (newSize < oldSize) {
         if (ArrayKind.INT == this.kind) {
            Arrays.fill(this.intData, newSize, oldSize, 0);
         } else if (this.kind == ArrayKind.LONG) {
            Arrays.fill(this.longData, newSize, oldSize, 0L);
         } else {
            Arrays.fill(this.objData, newSize, oldSize, null);
         }
      } else if (newSize > oldSize) {
         if (this.kind == ArrayKind.INT) {
            final int newValue = (Integer) this.fillValue;

            if (0 != newValue) {
               Arrays.fill(this.intData, oldSize, newSize, newValue);
            }
         } else if (ArrayKind.LONG == this.kind) {
            final long newValue = (Long) this.fillValue;

            if (0L != newValue) {
               Arrays.fill(this.longData, oldSize, newSize, newValue);
            }
         } else {
            if (null != this.fillValue) {
               Arrays.fill(this.objData, oldSize, newSize, this.fillValue);
            }
         }
      }
   }

   /**
    * Counterpart of ensureIndex without the check argument or rewrapping. It throws a plain
    * RuntimeException when the array is not resizable or i is outside 0..MAX_LENGTH, and grows
    * capacity to computeGrowth(i) when needed. It leaves size unchanged, so resizeFilled is the
    * matching size step.
    */
   final void ensureSize(final int i) {

      if (!resizable) {
         throw new RuntimeException();
      }

      if (i < 0 || i > MAX_LENGTH) {
         throw new RuntimeException();
      }

      if (i > capacity * 670939965) {
         final int newCapacity = computeGrowth(i, 1997742262);

         resize(newCapacity, (byte) -28);
      }
   }

   /**
    * Writes size as the count, then the kind tag, then the first size elements, matching the order
    * the decoders read. A wrapped array longer than MAX_LENGTH writes a count that the decoders
    * reject.
    */
   public void writeElements(final ByteBuffer buf) {

      ByteBuffer.writeCount(buf, size * 741408609, 1540109797);

      if (kind == ArrayKind.INT) {
         buf.writeByte(0, -103550593);

         for (int i = 0; i < size * 741408609; i++) {
            buf.writeIntBE2(intData[i], (byte) 114);
         }
      } else if (kind == ArrayKind.LONG) {
         buf.writeByte(1, 815498570);

         for (int i = 0; i < size * 741408609; i++) {
             buf.writeLong(longData[i]);
         }
      } else if (ArrayKind.STRING == kind) {
         buf.writeByte(2, 2053882584);

         for (int i = 0; i < size * 741408609; i++) {
             ByteBuffer.writeCStringStatic(buf, (String) objData[i], 1936208751);
         }
      }
   }

   /**
    * Writes the same output as writeElements.
    */
   public void writeValues(final ByteBuffer buf) {

      ByteBuffer.writeCount(buf, size * 741408609, 71190338);

      if (kind == ArrayKind.INT) {
         buf.writeByte(0, 151876868);

         for (int i = 0; i < size * 741408609; i++) {
            buf.writeIntBE2(intData[i], (byte) 89);
         }

      } else if (kind == ArrayKind.LONG) {
         buf.writeByte(1, -863436357);

         for (int i = 0; i < size * 741408609; i++) {
             buf.writeLong(longData[i]);
         }

      } else if (ArrayKind.STRING == kind) {
         buf.writeByte(2, -1177446695);

         for (int i = 0; i < size * 741408609; i++) {
             ByteBuffer.writeCStringStatic(buf, (String) objData[i], -811992562);
         }
      }
   }

   /**
    * Finds the glyph index reached by moving lineCount lines up (negative)
    * or down (positive) from startIndex, picking the glyph closest in x.
    */
   static public int findBoundary(final TextBuffer d, final int startIndex, final int lineCount) {
      // No font, no text, or a start past the last caret position all return caret 0.
      if (null == d.font) {
         return 0;
      }

      if (d.isEmpty(1939769251)) {
         return 0;
      }

      // Caret positions run from 0 to glyphs.size(), and position p sits after glyph p-1, so a
      // startIndex equal to the size is accepted.
      if (startIndex > d.glyphs.size()) {
         return 0;
      }

      final int direction;
      int direction2; 

      // direction2 is the number of line changes to cross. A lineCount of 0 takes the upward
      // branch with direction2 set to 0.
      if (lineCount > 0) {
         direction = 1;
         direction2 = lineCount;
      } else {
         direction = -1;
         direction2 = -lineCount;
      }

      int startX = 0;
      int startY = 0;

      // startX is the right edge of the glyph before the caret, so the later distances compare
      // right edges; startY is the line of that glyph.
      if (startIndex > 0) {
         final ListEntry gl = (ListEntry) d.glyphs.get(startIndex - 1);
         startX = gl.x * 1772748085 + TextBuffer.glyphWidthAt(d, startIndex - 1, (byte) -76);
         startY = gl.y * 1209571599;
      } else {
         // Moving up from position 0 has nowhere to go, while moving down from it starts at x 0
         // and y 0.
         if (direction == -1 && startIndex == 0) {
            return 0;
         }
      }

      int linesRead = 0;
      int lastGlyphIndex = startIndex;
      // 16777215 marks that no candidate has been found yet; the check after the loop tests for
      // it.
      int primaryDelta = 16777215;
      // The loop stops one past the last caret position going down, or at position 0 going up, so
      // glyph i-1 always stays inside the list.
      final int n = (direction == 1) ? d.glyphs.size() + 1 : 0;

      for (int i = startIndex + direction; n != i; i += direction) {
         final ListEntry gl = (ListEntry) d.glyphs.get(i - 1);

         // Each change in y counts one line crossed. Crossing more lines than direction2 means the
         // target line has been fully scanned, so the best position found so far is returned.
         if ((gl.y * 1209571599) != startY) {
            linesRead++;
            startY = gl.y * 1209571599;

            if (linesRead > direction2) {
               return lastGlyphIndex;
            }
         }

         // On the target line, distances to startX shrink and then grow; the first distance that
         // is not smaller returns the previous best. Example: startX 40 and right edges 10, 25, 38
         // and 52 give distances 30, 15, 2 and 12, so the caret after the edge at 38 wins.
         if (direction2 == linesRead) {
            final int k = gl.x * 1772748085 + TextBuffer.glyphWidthAt(d, i - 1, (byte) -117);
            final int l = Math.abs(k - startX);

            if (l < primaryDelta) {
               lastGlyphIndex = i;
               primaryDelta = l;
            } else {
               return lastGlyphIndex;
            }
         }
      }

      // A downward search that runs off the end of the text lands on the last caret position.
      if (1 == direction) {
         return d.glyphs.size();
      } else {
         // If the last glyph seen going up was not at y 0, reaching position 0 counts as crossing
         // one more line.
         if (startY != 0) {
            linesRead++;
         }

         // Position 0, at x 0 and so at distance startX, wins when no candidate was found, or when
         // the target line was reached and startX beats the best glyph distance.
         if ((primaryDelta == 16777215) || (linesRead == direction2 && (startX < primaryDelta))) {
            return 0;
         }

         return lastGlyphIndex;
      }
   }
}
