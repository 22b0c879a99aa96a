package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Count-bounded cache of decoded objects (definitions, models, sprites) keyed by id. Entries are
 * kept in access order: a hit moves its entry to the most recently used end, and a put beyond the
 * capacity evicts from the least recently used end. The short names (ak, az, av, lookup, insert,
 * store, flush, flushCache, reset) are the same operations under the names some callers use.
 */
public final class LruCache {
   int capacity;
   LinkedHashMap entries;

   public LruCache(int capacity) {
      this.capacity = capacity;
      // The third argument, true, selects access order. A get then moves the entry to the most
      // recent end, and the eldest key is the least recently used one rather than the oldest put.
      this.entries = new LinkedHashMap(16, 0.75F, true);
   }

   public Object get(long key) {
      return this.entries.get(key);
   }

   public void put(Object value, long key) {
      // A replaced key keeps the count, so only a new key can push the eldest out.
      this.entries.remove(key);
      // This uses >= because the new key is about to be added. At capacity 3 with 3 entries, one
      // is evicted first so the size stays 3. A capacity of 0 or less still keeps the single
      // newest entry.
      if (this.entries.size() >= this.capacity) {
         // The key set iterates least recently used first, so the first key is the one dropped.
         Iterator eldest = this.entries.keySet().iterator();
         if (eldest.hasNext()) {
            eldest.next();
            eldest.remove();
         }
      }

      this.entries.put(key, value);
   }

   public void remove(long key) {
      this.entries.remove(key);
   }

   public void clear() {
      this.entries.clear();
   }

   public Object ak(long key) {
      return this.get(key);
   }

   public Object lookup(long key) {
      return this.get(key);
   }

   public void az(Object value, long key) {
      this.put(value, key);
   }

   public void insert(Object value, long key) {
      this.put(value, key);
   }

   public void store(Object value, long key) {
      this.put(value, key);
   }

   public void av() {
      this.clear();
   }

   public void flush() {
      this.clear();
   }

   public void flushCache() {
      this.clear();
   }

   public void reset() {
      this.clear();
   }
}
