/*
 * Bounded cache keyed by a long hash, where each entry carries an integer weight and the weights
 * together may not exceed maxWeight. table finds nodes by hash, queue keeps them in use order with
 * the least recently used at the head, and freeWeight tracks the capacity left. The put methods
 * evict from the head until the new weight fits, and the get methods move a hit to the tail. The
 * aging methods turn entries idle for too many passes into SoftCacheNode entries the garbage
 * collector may reclaim. A soft entry is made strong again when it is read, and is dropped with
 * its weight returned once its value is found cleared.
 */
package unnamed;

public final class WeightedCache {
   int maxWeight;
   /**
    * Remaining capacity: maxWeight minus the weights of all linked entries, including soft ones
    * whose value may already be gone.
    */
   int freeWeight;
   LinkedLookup table;
   NodeList queue;
   CacheListener listener;

   public void clear() {
      // Empties queue and table without calling the listener and restores full capacity.
      this.queue.clear();
      LinkedLookup.clear(this.table);
      this.freeWeight = this.maxWeight;
   }

   public WeightedCache(int maxWeight, int bucketLimit) {
      this.queue = new NodeList();
      this.maxWeight = maxWeight;
      this.freeWeight = maxWeight;

      int capacity;
      // Picks the bucket count for table by doubling from 1 while the doubled count stays below
      // maxWeight and the current count is below bucketLimit. With maxWeight 100 and bucketLimit
      // 100 this stops at 64; with bucketLimit 16 it stops at 16; a maxWeight of 2 or less gives
      // 1.
      for(capacity = 1; capacity + capacity < maxWeight && capacity < bucketLimit; capacity += capacity) {
         ;
      }

      this.table = new LinkedLookup(capacity);
   }

   void removeKey(long hash) {
      // A missing hash gives null, which unlink ignores.
      unlink((ResultHolder)this.table.lookup(hash));
   }

   /**
    * A weight above maxWeight is refused up front, since no amount of eviction could make it fit.
    * Removing the old entry for the hash first returns its weight, so putting the same key again
    * is not counted twice.
    */
   public void putWeighted(Object value, long hash, int weight) {
      if(weight > this.maxWeight) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);
         this.freeWeight -= weight;

         // Evicts from the least recently used end. For example, freeWeight 3 and weight 5 leave
         // -2, and evicting a head entry of weight 4 brings it to 2 and stops the loop.
         while(this.freeWeight < 0) {
            ResultHolder eldest = (ResultHolder)this.queue.popHead();
            if(eldest == null) {
               throw new RuntimeException("");
            }

            if(!eldest.isReady()) {
               ;
            }

            unlink(eldest);
            if(this.listener != null) {
               // Called after the node is unlinked; for a soft entry whose value was cleared, the
               // listener receives null.
               this.listener.onEvict(eldest.getRaw());
            }
         }

         // The new entry starts as a strong ObjectHolder at the tail, with its idle count at 0.
         ResultHolder node = new ObjectHolder(value, weight);
         this.table.store(node, hash);
         this.queue.append(node);
         node.timestamp = 0L;
      }
   }

   public void put(Object value, long hash) {
      // Each entry counts as weight 1, so maxWeight then acts as an entry count.
      this.putWeighted(value, hash, 1);
   }

   void evictKey(long hash) {
      unlink((ResultHolder)this.table.lookup(hash));
   }

   // Entries idle for more than maxAge passes are downgraded to soft references.
   public void expire(int maxAge) {
      // Entries reporting isReady(), as every SoftCacheNode does, are removed once their value is
      // cleared, and their weight is returned; other entries gain one idle pass per call.
      for(ResultHolder node = (ResultHolder)this.queue.getHead(); node != null; node = (ResultHolder)this.queue.nextElement()) {
         if(node.isReady()) {
            if(node.getRaw() == null) {
               node.unlink();
               node.unlinkSelf();
               this.freeWeight += node.code;
            }
         } else {
            node.timestamp += 1L;
            if(node.timestamp > maxAge) {
               SoftCacheNode softNode = new SoftCacheNode(node.getRaw(), node.code);
               this.table.store(softNode, node.hash);
               NodeList.insertAfter(softNode, node);
               node.unlink();
               node.unlinkSelf();
            }
         }
      }

   }

   public static Object getFrom(WeightedCache cache, long hash) {
      ResultHolder node = (ResultHolder)cache.table.lookup(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getRaw();
         // A cleared soft value counts as a miss: the entry is removed and its weight returned.
         if(value == null) {
            node.unlink();
            node.unlinkSelf();
            cache.freeWeight += node.code;
            return null;
         } else {
            if(node.isReady()) {
               ResultHolder copy = new ObjectHolder(value, node.code);
               cache.table.store(copy, node.hash);
               cache.queue.append(copy);
               copy.timestamp = 0L;
               node.unlink();
               node.unlinkSelf();
            } else {
               cache.queue.append(node);
               node.timestamp = 0L;
            }

            return value;
         }
      }
   }

   public void clearEntries() {
      this.queue.clear();
      LinkedLookup.clear(this.table);
      this.freeWeight = this.maxWeight;
   }

   public WeightedCache(int maxWeight) {
      this(maxWeight, maxWeight);
   }

   public Object fetch(long hash) {
      ResultHolder node = (ResultHolder)this.table.lookup(hash);
      if(node == null) {
         return null;
      } else {
         Object value = node.getRaw();
         if(value == null) {
            node.unlink();
            node.unlinkSelf();
            this.freeWeight += node.code;
            return null;
         } else {
            // A soft hit is promoted to a new strong ObjectHolder at the tail under the same hash,
            // and the soft node is removed; the weight stays the same.
            if(node.isReady()) {
               ResultHolder copy = new ObjectHolder(value, node.code);
               this.table.store(copy, node.hash);
               this.queue.append(copy);
               copy.timestamp = 0L;
               node.unlink();
               node.unlinkSelf();
            } else {
               this.queue.append(node);
               node.timestamp = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Detaches the node through both unlink calls and adds its code back to freeWeight as its
    * weight; null is ignored, so removing an absent key does nothing.
    */
   void unlink(ResultHolder node) {
      if(node != null) {
         node.unlink();
         node.unlinkSelf();
         this.freeWeight += node.code;
      }

   }

   void dropKey(long hash) {
      unlink((ResultHolder)this.table.lookup(hash));
   }

   void unlinkNode(ResultHolder node) {
      if(null != node) {
         node.unlink();
         node.unlinkSelf();
         this.freeWeight += node.code;
      }

   }

   public Object get(long hash) {
      ResultHolder node = (ResultHolder)this.table.lookup(hash);
      if(null == node) {
         return null;
      } else {
         Object value = node.getRaw();
         if(value == null) {
            node.unlink();
            node.unlinkSelf();
            this.freeWeight += node.code;
            return null;
         } else {
            if(node.isReady()) {
               ResultHolder copy = new ObjectHolder(value, node.code);
               this.table.store(copy, node.hash);
               this.queue.append(copy);
               copy.timestamp = 0L;
               node.unlink();
               node.unlinkSelf();
            } else {
               // A strong hit moves to the tail and its idle count resets, which delays both its
               // eviction and its downgrade.
               this.queue.append(node);
               node.timestamp = 0L;
            }

            return value;
         }
      }
   }

   public void putEntry(Object value, long hash, int weight) {
      if(weight > this.maxWeight) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);
         this.freeWeight -= weight;

         while(this.freeWeight < 0) {
            ResultHolder eldest = (ResultHolder)this.queue.popHead();
            if(eldest == null) {
               throw new RuntimeException("");
            }

            if(!eldest.isReady()) {
               ;
            }

            unlink(eldest);
            if(this.listener != null) {
               this.listener.onEvict(eldest.getRaw());
            }
         }

         ResultHolder node = new ObjectHolder(value, weight);
         this.table.store(node, hash);
         this.queue.append(node);
         node.timestamp = 0L;
      }
   }

   /**
    * Performs the same replace, evict and insert steps as putWeighted, including both exceptions.
    */
   public void putValue(Object value, long hash, int weight) {
      if(weight > this.maxWeight) {
         throw new IllegalStateException();
      } else {
         this.removeKey(hash);
         this.freeWeight -= weight;

         while(this.freeWeight < 0) {
            ResultHolder eldest = (ResultHolder)this.queue.popHead();
            if(eldest == null) {
               throw new RuntimeException("");
            }

            if(!eldest.isReady()) {
               ;
            }

            unlink(eldest);
            if(this.listener != null) {
               this.listener.onEvict(eldest.getRaw());
            }
         }

         ResultHolder node = new ObjectHolder(value, weight);
         this.table.store(node, hash);
         this.queue.append(node);
         node.timestamp = 0L;
      }
   }

   public void expireOlder(int maxAge) {
      for(ResultHolder node = (ResultHolder)this.queue.getHead(); node != null; node = (ResultHolder)this.queue.nextElement()) {
         if(node.isReady()) {
            if(node.getRaw() == null) {
               node.unlink();
               node.unlinkSelf();
               this.freeWeight += node.code;
            }
         } else {
            node.timestamp += 1L;
            if(node.timestamp > maxAge) {
               SoftCacheNode softNode = new SoftCacheNode(node.getRaw(), node.code);
               this.table.store(softNode, node.hash);
               NodeList.insertAfter(softNode, node);
               node.unlink();
               node.unlinkSelf();
            }
         }
      }

   }

   public void ageEntries(int maxAge) {
      for(ResultHolder node = (ResultHolder)this.queue.getHead(); node != null; node = (ResultHolder)this.queue.nextElement()) {
         if(node.isReady()) {
            if(node.getRaw() == null) {
               node.unlink();
               node.unlinkSelf();
               this.freeWeight += node.code;
            }
         } else {
            node.timestamp += 1L;
            if(node.timestamp > maxAge) {
               // An entry idle for more than maxAge passes is replaced by a SoftCacheNode with the
               // same value and weight. The new node is stored under the same hash and inserted
               // where the old node stood, so its queue position and freeWeight are unchanged.
               SoftCacheNode softNode = new SoftCacheNode(node.getRaw(), node.code);
               this.table.store(softNode, node.hash);
               NodeList.insertAfter(softNode, node);
               node.unlink();
               node.unlinkSelf();
            }
         }
      }

   }

   void unlinkEntry(ResultHolder node) {
      if(node != null) {
         node.unlink();
         node.unlinkSelf();
         this.freeWeight += node.code;
      }

   }

   public void ageOut(int maxAge) {
      for(ResultHolder node = (ResultHolder)this.queue.getHead(); node != null; node = (ResultHolder)this.queue.nextElement()) {
         if(node.isReady()) {
            if(node.getRaw() == null) {
               node.unlink();
               node.unlinkSelf();
               this.freeWeight += node.code;
            }
         } else {
            node.timestamp += 1L;
            if(node.timestamp > maxAge) {
               SoftCacheNode softNode = new SoftCacheNode(node.getRaw(), node.code);
               this.table.store(softNode, node.hash);
               NodeList.insertAfter(softNode, node);
               node.unlink();
               node.unlinkSelf();
            }
         }
      }

   }

   /**
    * Drops every entry without onEvict and resets freeWeight to maxWeight.
    */
   public void clearFlagsLater() {
      this.queue.clear();
      LinkedLookup.clear(this.table);
      this.freeWeight = this.maxWeight;
   }
}
