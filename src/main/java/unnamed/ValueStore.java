/*
 * Overlays a lazily created map of ValueHolder entries on an IndexedAccessor: reads check the map
 * first and fall back to backing.lookup, while writes go only to the map. The map is created on
 * the first write, so until then the iterators are empty and every read goes to the backing
 * accessor. put, insert, add and set all insert or update the holder for a key, and put also takes
 * a guard that can skip or reject a new key. A static helper pushes values onto the script stacks
 * by kind.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ValueStore implements ObjectCollection {

   final IndexedAccessor backing;
   /**
    * Null until the first write; the keys are Integers and the values are ValueHolders.
    */
   Map entries;


   @Override
   public int get(int key) {
      if(this.entries != null) {
         ValueHolder holder = (ValueHolder)this.entries.get(key);
         if(null != holder) {
            // Both the cached value and the backing result are cast to Integer, so a non-Integer
            // value stored here makes get throw ClassCastException.
            return ((Integer)holder.value).intValue();
         }
      }

      // A key that was never written falls through to the backing accessor.
      return ((Integer)this.backing.lookup(key, 1811117369)).intValue();
   }

   public Iterator iterateCachedValues() {
      // Iterates the ValueHolder objects rather than the raw values, and is empty while the map
      // does not exist.
      return null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator();
   }

   @Override
   public void put(int key, Object value, int guard) {
      try {
         if(this.entries == null) {
            // With a guard at or above -1167715809, the first write is dropped silently and
            // entries stays null.
            if(guard >= -1167715809) {
               return;
            }

            this.entries = new HashMap();
            this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
         } else {
            ValueHolder holder = (ValueHolder)this.entries.get(Integer.valueOf(key));
            if(holder == null) {
               // In the same guard range, a new key in an existing map throws and the catch wraps
               // the exception; updating an existing key ignores the guard.
               if(guard >= -1167715809) {
                  throw new IllegalStateException();
               }

               this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
            } else {
               // Updating in place keeps the same holder object, so iterators already handed out
               // see the new value.
               holder.value = value;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "wy.ag(" + ')');
      }

   }

   @Override
   public Iterator iterator() {
      try {
         return null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "wy.iterator(" + ')');
      }
   }

   public ValueStore(IndexedAccessor backing) {
      this.backing = backing;
   }

   public Iterator iterateCachedEntries() {
      return null == this.entries?Collections.emptyList().iterator():this.entries.values().iterator();
   }

   @Override
   public int indexOf(int key, byte guard) {
      try {
         if(this.entries != null) {
            // A guard of 0 throws only when the map exists; with no map, the read goes straight to
            // the backing accessor.
            if(guard == 0) {
               throw new IllegalStateException();
            }

            ValueHolder holder = (ValueHolder)this.entries.get(key);
            if(null != holder) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               return ((Integer)holder.value).intValue();
            }
         }

         return ((Integer)this.backing.lookup(key, 1268913925)).intValue();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "wy.ak(" + ')');
      }
   }

   @Override
   public void insert(int key, Object value) {
      // insert, add and set behave the same way: they create the map if needed, then add or update
      // the key's holder. For example, insert(5, 7) followed by set(5, 9) leaves one holder for 5,
      // holding 9.
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
      } else {
         ValueHolder holder = (ValueHolder)this.entries.get(Integer.valueOf(key));
         if(holder == null) {
            this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
         } else {
            holder.value = value;
         }
      }

   }

   @Override
   public void add(int key, Object value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
      } else {
         ValueHolder holder = (ValueHolder)this.entries.get(Integer.valueOf(key));
         if(holder == null) {
            this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
         } else {
            holder.value = value;
         }
      }

   }

   @Override
   public void set(int key, Object value) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
      } else {
         ValueHolder holder = (ValueHolder)this.entries.get(Integer.valueOf(key));
         if(holder == null) {
            this.entries.put(Integer.valueOf(key), new ValueHolder(key, value));
         } else {
            holder.value = value;
         }
      }

   }

   /**
    * Pushes a value on the script stack its kind uses: ints and longs on their own stacks, every
    * other kind on the object stack.
    */
   static void store(ArrayKind kind, Object value, int check) {
      if(kind == ArrayKind.INT) {
         // The counter field is updated before the write, and the slot written is one below the
         // updated count as read through its multiplier. The value must be an Integer here and a
         // Long for LONG, or the cast throws.
         ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((Integer)value).intValue();
      } else if(kind == ArrayKind.LONG) {
         ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = ((Long)value).longValue();
      } else {
         ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = value;
      }
   }
}
