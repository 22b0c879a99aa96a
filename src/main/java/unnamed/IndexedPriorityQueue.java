/*
 * A binary min-heap of node wrappers, ordered by the comparator or, when that is null, by natural
 * ordering. A HashMap from each element to its node makes membership tests and removal of any
 * element work without scanning the heap. Each node stores its heap slot, scrambled, in its weight
 * field, and every sift rewrites that field for each node it moves, so a removal can go straight
 * from the map to the node's slot. Inserts append at the end and sift up; removals move the last
 * node into the hole, then sift it down or up. Many methods repeat offer, poll, remove and peek,
 * and a few unrelated static helpers sit alongside them.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The queue is raw, so its elements are plain Objects; with no comparator they must implement
 * Comparable or the sifts throw ClassCastException.
 */
public class IndexedPriorityQueue extends AbstractQueue
{

   /**
    * The elements of this priority queue, stored in a heap.
    */
   AlphaBlender[] heap;

   /**
    * The number of modifications, stored scrambled.
    */
   int modCount = 0;

   /**
    * Maps each element in the queue to its heap node.
    */
   Map indexMap;

   /**
    * A comparator used to compare the elements in the queue or null.
    */
   final Comparator comparator;

   /**
    * Number of elements currently in this queue, stored scrambled; the real
    * value is count * 1478362993.
    */
   int count;

   public static final int DEFAULT_CAPACITY = 1009;

   /**
    * Create new, empty indexed priority queue with the specified capacity,
    * using the natural ordering of the elements.
    */
   public IndexedPriorityQueue(int capacity)
   {
      // With a null comparator, every comparison in the sifts falls back to Comparable.compareTo
      // on the elements.
      this(capacity, null);
   }

   /**
    * Grow the heap array to twice its length plus one.
    */
   void grow(byte check)
   {
      try
      {
         // Doubling plus one still grows a zero-length array: length 0 becomes 1, and 1009 becomes
         // 2019.
         int newSize = (heap.length << 1) + 1;
         heap = Arrays.copyOf(heap, newSize);
      }
      catch (RuntimeException runtimeexception)
      {
         // Runtime failures are rethrown through ErrorHelper.wrapException with a short tag
         // string, a pattern the wrapped methods below share.
         throw ErrorHelper.wrapException(runtimeexception, "pd.ak(" + ')');
      }
   }

   /**
    * Uses the same doubling-plus-one growth as grow, but lets exceptions propagate unwrapped.
    */
   void expand()
   {
      int newSize = (heap.length << 1) + 1;
      heap = Arrays.copyOf(heap, newSize);
   }

   /**
    * Restore the heap property or rank ordering between all the old children
    * of this parent.
    */
   void siftDown(int parentIndex)
   {
      // The node being placed is held aside while smaller children shift up into the hole, and it
      // is written back once, at its final slot.
      AlphaBlender top = heap[parentIndex];
      int nodeCount = count * 1478362993;
      // Only slots below size/2 have a left child. For size 7 that is slots 0 to 2, and slots 3 to
      // 6 are leaves.
      for (int halfNodes = nodeCount >>> 1; parentIndex < halfNodes;)
      {
         int childIndex = (1 + (parentIndex << 1));
         AlphaBlender child = heap[childIndex];
         int rightChildIndex = (2 + (parentIndex << 1));
         AlphaBlender rightChild = heap[rightChildIndex];
         // Picks the smaller child. The right child counts only if it lies inside the live range,
         // and on a tie the left child stays chosen.
         if (null != comparator)
         {
            if (rightChildIndex < count * 1478362993
               && comparator.compare(child.owner,
            rightChild.owner) > 0)
               childIndex = rightChildIndex;
         }
         else if (rightChildIndex < count * 1478362993
            && ((Comparable) child.owner).compareTo(rightChild.owner)
         > 0)
            childIndex = rightChildIndex;
         // Stops once top orders no later than the smaller child, so ties stop the descent and
         // equal elements are not moved needlessly.
         if (null != comparator
            ? (comparator.compare(top.owner, heap[childIndex].owner) <= 0)
            : ((Comparable) top.owner).compareTo(heap[childIndex].owner) <= 0)
            break;
         heap[parentIndex] = heap[childIndex];
         // Each node that moves gets its new slot re-encoded into weight, which keeps the index
         // map's nodes pointing at correct slots.
         heap[parentIndex].weight = parentIndex * -1235875901;
         parentIndex = childIndex;
      }
      // Writing top only once, at the end, saves a full swap per level, and its weight then
      // records the slot where it settled.
      heap[parentIndex] = top;
      heap[parentIndex].weight = parentIndex * -1235875901;
   }

   // Sift-down whose bound is taken from the modification counter.
   void siftDownFrom(int i, int check)
   {
      try
      {
         AlphaBlender top = heap[i];
         int n = modCount * 1478362993;
         int half = n >>> 1;
         while (i < half)
         {
            // Callers must pass a check below -1740776538. Otherwise the first loop pass throws,
            // or at one guard returns early.
            if (check >= -1740776538)
               throw new IllegalStateException();
            int child = (i << 1) + 1;
            AlphaBlender c = heap[child];
            int right = (i << 1) + 2;
            AlphaBlender r = heap[right];
            if (null != comparator)
            {
               if (check >= -1740776538)
                  throw new IllegalStateException();
               if (right < 1478362993 * count)
               {
                  if (check >= -1740776538)
                     throw new IllegalStateException();
                  if (comparator.compare(c.owner, r.owner) > 0)
                  {
                     if (check >= -1740776538)
                        throw new IllegalStateException();
                     child = right;
                  }
               }
            }
            else
            {
               if (right < 1478362993 * count)
               {
                  if (check >= -1740776538)
                     throw new IllegalStateException();
                  if (((Comparable) c.owner).compareTo(r.owner) > 0)
                  {
                     if (check >= -1740776538)
                        return;
                     child = right;
                  }
               }
            }
            if (null != comparator)
            {
               if (check >= -1740776538)
                  throw new IllegalStateException();
               if (comparator.compare(top.owner, heap[child].owner) <= 0)
                  break;
            }
            else if (((Comparable) top.owner).compareTo(heap[child].owner) <= 0)
            {
               if (check >= -1740776538)
                  throw new IllegalStateException();
               break;
            }
            heap[i] = heap[child];
            heap[i].weight = i * -1235875901;
            i = child;
         }
         heap[i] = top;
         heap[i].weight = i * -1235875901;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.az(" + ')');
      }
   }

   /**
    * Moves the node at the given index toward the root while it orders before its parent. A tie
    * stops the climb. Passing 7 as check throws or returns early.
    */
   void siftUp(int weightValue, byte check)
   {
      try
      {
         // e is lifted out, and each parent that orders after it is copied down one level until
         // e's slot is found.
         AlphaBlender e = heap[weightValue];
         while (weightValue > 0)
         {
            if (check == 7)
               throw new IllegalStateException();
            // The parent of slot i is (i-1)/2. For example, slots 5 and 6 both have slot 2 as
            // their parent.
            int parent = (weightValue - 1) >>> 1;
            AlphaBlender pe = heap[parent];
            if (null != comparator)
            {
               if (check == 7)
                  return;
               // Using >= 0 stops on ties, so a new element equal to its parent stays below it and
               // the climb is shorter.
               if (comparator.compare(e.owner, pe.owner) >= 0)
                  break;
            }
            else
            {
               if (((Comparable) e.owner).compareTo(pe.owner) >= 0)
               {
                  if (check == 7)
                     return;
                  break;
               }
            }
            // The parent moves down into the hole, and its weight is rewritten to the new slot.
            heap[weightValue] = pe;
            heap[weightValue].weight = weightValue * -1235875901;
            weightValue = parent;
         }
         heap[weightValue] = e;
         heap[weightValue].weight = weightValue * -1235875901;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.ag(" + ')');
      }
   }

   /**
    * Decodes the scrambled count. heapSize and heapCount return the same decoded value without
    * exception wrapping.
    */
   public int size()
   {
      try
      {
         return count * 1478362993;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.size(" + ')');
      }
   }

   public Iterator iterator()
   {
      try
      {
         // Iteration is delegated to PriorityQueueIterator, which is given the queue itself rather
         // than a copy.
         return new PriorityQueueIterator(this);
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.iterator(" + ')');
      }
   }

   public boolean offer(Object value)
   {
      try
      {
         // Duplicates are refused with an exception rather than a false return, because the map
         // can hold only one node per key.
         if (indexMap.containsKey(value))
            throw new IllegalArgumentException("");
         modCount += 456725157;
         // n is the decoded size before the insert, and it is also the slot the new node goes
         // into.
         int n = count * 1478362993;
         // Grows first so that heap[n] exists. With a capacity of 1009, the 1010th insert triggers
         // the growth.
         if (n >= heap.length)
            grow((byte) -126);
         // The scrambled count is updated before siftUp runs, but siftUp reads only heap slots and
         // never the count.
         count += 2082462097;
         // An empty heap needs no sift, because the first node simply becomes the root.
         if (n == 0)
         {
            heap[0] = new AlphaBlender(value, 0);
            indexMap.put(value, heap[0]);
         }
         else
         {
            heap[n] = new AlphaBlender(value, n);
            indexMap.put(value, heap[n]);
            // The check value -44 is not 7, so siftUp's guards never fire on this path.
            siftUp(n, (byte) -44);
         }
         return true;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.offer(" + ')');
      }
   }

   public Object peek()
   {
      try
      {
         // An empty queue yields null rather than throwing. Otherwise the root holds the least
         // element.
         if (count * 1478362993 == 0)
            return null;
         return heap[0].owner;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.peek(" + ')');
      }
   }

   public Object poll()
   {
      try
      {
         // An empty queue returns null and leaves modCount unchanged.
         if (0 == 1478362993 * count)
            return null;
         modCount += 456725157;
         Object result = heap[0].owner;
         indexMap.remove(result);
         count -= 2082462097;
         // Multiplying by an odd constant gives zero only for zero, so this tests whether the
         // queue is now empty.
         if (1478362993 * count == 0)
            heap[count * 1478362993] = null;
         else
         {
            // The last node fills the hole at the root. Its weight is set to 0 directly, because
            // slot 0 scrambles to 0 under any multiplier.
            heap[0] = heap[1478362993 * count];
            heap[0].weight = 0;
            heap[1478362993 * count] = null;
            // -1891285313 lies below siftDownIn's threshold of -1740776538, so its guards stay
            // silent.
            siftDownIn(this, 0, -1891285313);
         }
         return result;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper
            .wrapException(runtimeexception, "pd.poll(" + ')');
      }
   }

   public boolean contains(Object value)
   {
      try
      {
         // Membership is a hash lookup that uses equals, not the comparator, so an element that
         // only compares equal to a queued one is not found.
         return indexMap.containsKey(value);
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper
            .wrapException(runtimeexception, "pd.contains(" + ')');
      }
   }

   public boolean remove(Object value)
   {
      try
      {
         // Removing from the map first also tells whether the element was queued; an absent
         // element returns false with nothing changed.
         AlphaBlender node = (AlphaBlender) indexMap.remove(value);
         if (node == null)
            return false;
         modCount += 456725157;
         count -= 2082462097;
         // Multiplying weight by 1733271787 decodes the node's slot. If that slot is the last one
         // after the decrement, nulling it leaves the heap valid; for example, removing slot 5
         // from a six-node heap.
         if (node.weight * 1733271787 == count * 1478362993)
         {
            heap[count * 1478362993] = null;
            return true;
         }
         // The last node is taken out of its slot so it can fill the hole left by the removed
         // node.
         AlphaBlender lastNode = heap[count * 1478362993];
         heap[count * 1478362993] = null;
         // Copying node.weight as it is stores the hole's scrambled slot in lastNode without
         // decoding and re-encoding it.
         heap[node.weight * 1733271787] = lastNode;
         heap[node.weight * 1733271787].weight = node.weight * 1;
         // The moved node may belong lower or higher than the hole, so it is sifted down first.
         // -1891709281 passes the guard threshold.
         siftDownIn(this, node.weight * 1733271787, -1891709281);
         // If the down-sift left it in place, it may still order before its new parent. For
         // example, removing 6 from 1,5,2,6,7,3 puts 3 into slot 3, which is a leaf, and 3 then
         // climbs past 5 to slot 1.
         if (heap[1733271787 * node.weight] == lastNode)
            siftUp(1733271787 * node.weight, (byte) 13);
         return true;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.remove(" + ')');
      }
   }

   /**
    * The capacity must not be negative, or array creation throws; a capacity of 0 still works
    * because grow turns length 0 into 1.
    */
   public IndexedPriorityQueue(int capacity, Comparator comparator)
   {
      heap = new AlphaBlender[capacity];
      indexMap = new HashMap();
      this.comparator = comparator;
   }

   /**
    * Behaves the same as iterator, but without exception wrapping.
    */
   public Iterator heapIterator()
   {
      return new PriorityQueueIterator(this);
   }

   /**
    * Clears and flushes the shared caches and stores in a fixed order. check must be 1. With any
    * other value, the method throws or returns at the first non-null store it meets, leaving the
    * stores after it unflushed.
    */
   static final void resetAll(byte check)
   {
      try
      {
         // A runtime failure part way through stops the remaining steps and is rethrown wrapped
         // with a tag.
         Sprite2.reset(-1496559364);
         WidgetCache.processQueue(-1918413324);
         ScriptOpcodeHandler.offerCache.clear();
         ConfigDef.cache.clear();
         Panel2.cache.clear();
         Processor2.cache.clear();
         HslColour.cache.clear();
         PlayerSyncDecoder.flushPendingUpdates((byte) -16);
         GameClient.primaryCache.clear();
         GameClient.secondaryCache.clear();
         ObjectDefinition2.definitionCache.clear();
         ObjectDefinition2.modelCache.clear();
         ObjectDefinition2.spriteCache.clear();
         CompositeDefinition.cache.clear();
         ScriptHost.reset((byte) 1);
         ModelDefinition.cache.clear();
         ScriptHashResolver.cache.clear();
         ObjectSlot.reset(645582607);
         MapElementDefinition.definitionCache.clear();
         CollisionUtil.cache.clear();
         IntArrayHolder.cache.clear();
         IntArrayHolder.secondaryCache.clear();
         ItemDefinition.cache.clear();
         ItemDefinition.modelCache.clear();
         ItemDefinition.spriteCache.clear();
         Definition.flushCache(-310117850);
         AnimationDef.animCache.clear();
         AnimationDef.frameGroupCache.clear();
         AnimationDef.sequenceCache.clear();
         DefinitionCache.clearCaches((byte) 102);
         StructDef.cache.clear();
         CachedDefinition.cache.clear();
         LevelType.reset(-104875306);
         // Optional stores are null-checked, so the sweep runs whatever has been loaded and clears
         // or flushes only the stores that exist.
         if (null != ScriptHashResolver.sharedStore)
         {
            if (check != 1)
               throw new IllegalStateException();
            ConfigCache.clearCache(ScriptHashResolver.sharedStore, -1936652887);
         }
         if (SocketStream.sharedPool != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            ConfigCache.clearCache(SocketStream.sharedPool, -1427007608);
         }
         AsyncLoader2.flushPending(864319688);
         CachedState.reset(831956137);
         ControlSequence.cache.clear();
         Facing.flushPending(-209351586);
         ResourceCache.cache.clear();
         StateValidator.cache.clear();
         ClampUtil.cache.clear();
         TextRenderer.cache.clear();
         RenderUtil.cache.clear();
         client.primaryCache.clear();
         client.secondaryCache.clear();
         Buffer.cache.clear();
         Buffer.pool.reset();
         Buffer.pooledCount = 0;
         if (InterfaceCache.cache != null)
            InterfaceCache.cache.clearCaches(1940457012);
         // The texture source is cast to TextureManager, so a source of any other type would throw
         // ClassCastException here.
         if (RenderCore.renderState.textureSource != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            TextureManager.resetTextures((TextureManager) RenderCore.renderState.textureSource,
            (byte) 112);
         }
         ValidatedField.clearCache(-1751776348);
         AxisLimitX.cache.reset();
         // Some archives, such as this one, are flushed with no check guard, so they are flushed
         // whatever check is.
         if (null != RegionDecoder.archive)
            RegionDecoder.archive.flush(-1688996440);
         if (client.primaryStore != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            client.primaryStore.flush(402056935);
         }
         if (BinaryValue.archive != null)
         {
            if (check != 1)
               return;
            BinaryValue.archive.flush(-1162744555);
         }
         if (null != ResourceLoader.binaryArchive)
            ResourceLoader.binaryArchive.flush(-278253303);
         if (null != ComponentTasks.scriptArchive)
         {
            if (check != 1)
               throw new IllegalStateException();
            ComponentTasks.scriptArchive.flush(1656857541);
         }
         if (client.secondaryStore != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            client.secondaryStore.flush(-387981483);
         }
         if (DefinitionLoader.store != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            DefinitionLoader.store.flush(1729062498);
         }
         if (null != CompositeDefinition.loader)
         {
            if (check != 1)
               throw new IllegalStateException();
            CompositeDefinition.loader.flush(-5759749);
         }
         if (null != SpriteRenderer.fontArchive)
         {
            if (check != 1)
               return;
            SpriteRenderer.fontArchive.flush(-1117591990);
         }
         if (null != RsaHelper.interfaceArchive)
         {
            if (check != 1)
               return;
            RsaHelper.interfaceArchive.flush(-1044493367);
         }
         if (null != TaskRunnable.store)
         {
            if (check != 1)
               return;
            TaskRunnable.store.flush(1094661020);
         }
         if (ClientUtil.archive != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            ClientUtil.archive.flush(-2062863183);
         }
         if (PairBlock.archive != null)
         {
            if (check != 1)
               return;
            PairBlock.archive.flush(-1745991611);
         }
         if (null != WorldMapRegionView.archive)
         {
            if (check != 1)
               return;
            WorldMapRegionView.archive.flush(-913329821);
         }
         if (ScoreComparator.cacheRef != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            ScoreComparator.cacheRef.flush(-190827497);
         }
         if (null != SoundEngine.modelArchive)
         {
            if (check != 1)
               throw new IllegalStateException();
            SoundEngine.modelArchive.flush(-1478074667);
         }
         if (null != TableUtil.cache)
         {
            if (check != 1)
               return;
            TableUtil.cache.flush(-1298728495);
         }
         if (MapRegion3.spriteArchive != null)
         {
            if (check != 1)
               throw new IllegalStateException();
            MapRegion3.spriteArchive.flush(-370939691);
         }
         if (null != PlaylistEntry.songArchive)
         {
            if (check != 1)
               throw new IllegalStateException();
            PlaylistEntry.songArchive.flush(1205415223);
         }
         if (null != ClientUtil2.archive)
         {
            if (check != 1)
               throw new IllegalStateException();
            ClientUtil2.archive.flush(369524381);
         }
         if (null != ObjectDefinition2.store)
            ObjectDefinition2.store.flush(1182163483);
         if (null != StringVarHandler.archive)
         {
            if (check != 1)
               return;
            StringVarHandler.archive.flush(-2032271266);
         }
         if (ChatLines.archive != null)
            ChatLines.archive.flush(1577679985);
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.aj(" + ')');
      }
   }

   /**
    * Follows the same steps as offer without exception wrapping. appendItem, insertItem and
    * addItem repeat it, differing only in the modCount step and the check passed to siftUp.
    */
   public boolean pushItem(Object value)
   {
      if (indexMap.containsKey(value))
         throw new IllegalArgumentException("");
      modCount += 456725157;
      int n = count * 1478362993;
      if (n >= heap.length)
         grow((byte) -45);
      count += 2082462097;
      if (n == 0)
      {
         heap[0] = new AlphaBlender(value, 0);
         indexMap.put(value, heap[0]);
      }
      else
      {
         heap[n] = new AlphaBlender(value, n);
         indexMap.put(value, heap[n]);
         siftUp(n, (byte) -35);
      }
      return true;
   }

   /**
    * Matches pushItem, and siftUp's check of 21 is not 7, so its guards stay silent.
    */
   public boolean appendItem(Object value)
   {
      if (indexMap.containsKey(value))
         throw new IllegalArgumentException("");
      modCount += 456725157;
      int n = count * 1478362993;
      if (n >= heap.length)
         grow((byte) -75);
      count += 2082462097;
      if (n == 0)
      {
         heap[0] = new AlphaBlender(value, 0);
         indexMap.put(value, heap[0]);
      }
      else
      {
         heap[n] = new AlphaBlender(value, n);
         indexMap.put(value, heap[n]);
         siftUp(n, (byte) 21);
      }
      return true;
   }

   /**
    * Follows the same removal steps as remove, unwrapped, and differs only in the modCount step.
    * -2029975183 passes siftDownIn's guard.
    */
   public boolean deleteKey(Object value)
   {
      AlphaBlender node = (AlphaBlender) indexMap.remove(value);
      if (node == null)
         return false;
      modCount += 1264790303;
      count -= 2082462097;
      if (node.weight * 1733271787 == count * 1478362993)
      {
         heap[count * 1478362993] = null;
         return true;
      }
      AlphaBlender lastNode = heap[count * 1478362993];
      heap[count * 1478362993] = null;
      heap[node.weight * 1733271787] = lastNode;
      heap[node.weight * 1733271787].weight = node.weight * 1;
      siftDownIn(this, node.weight * 1733271787, -2029975183);
      if (heap[1733271787 * node.weight] == lastNode)
         siftUp(1733271787 * node.weight, (byte) 4);
      return true;
   }

   /**
    * Another copy of remove, in which modCount is lowered instead of raised. -1791690792 is still
    * below the sift guard threshold.
    */
   public boolean deleteElement(Object value)
   {
      AlphaBlender node = (AlphaBlender) indexMap.remove(value);
      if (node == null)
         return false;
      modCount -= 23855991;
      count -= 2082462097;
      if (node.weight * 1733271787 == count * 1478362993)
      {
         heap[count * 1478362993] = null;
         return true;
      }
      AlphaBlender lastNode = heap[count * 1478362993];
      heap[count * 1478362993] = null;
      heap[node.weight * 1733271787] = lastNode;
      heap[node.weight * 1733271787].weight = node.weight * 1;
      siftDownIn(this, node.weight * 1733271787, -1791690792);
      if (heap[1733271787 * node.weight] == lastNode)
         siftUp(1733271787 * node.weight, (byte) -16);
      return true;
   }

   /**
    * Gives the position of value between from and to as a fraction. For value = 5, from = 0 and to = 10
    * the result is 0.5. Values outside the range give results below 0 or above 1. When from == to
    * the float division gives NaN or infinity instead of throwing.
    */
   static float fraction(int value, int from, int to, int b)
   {
      try
      {
         // Casting the divisor forces float division; with int division, 5/10 would give 0 instead
         // of 0.5.
         return (value - from) / (float) (to - from);
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.au(" + ')');
      }
   }

   public static Object[] toSortedArray(IndexedPriorityQueue queue)
   {
      if (queue == null)
         queue.heapIterator();
      // Copies the elements in iteration order and sorts only the copy, so the queue's heap is
      // left untouched.
      Object[] elements = queue.unsortedArray();
      // Without a comparator, Arrays.sort requires Comparable elements and throws
      // ClassCastException otherwise.
      if (null != queue.comparator)
         Arrays.sort(elements, queue.comparator);
      else
         Arrays.sort(elements);
      return elements;
   }

   public Object[] toArray()
   {
      try
      {
         // The array comes back fully sorted rather than in heap order, which costs an n log n
         // sort on every call.
         Object[] elements = super.toArray();
         if (null != comparator)
            Arrays.sort(elements, comparator);
         else
            Arrays.sort(elements);
         return elements;
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper.wrapException(runtimeexception, "pd.toArray(" + ')');
      }
   }

   public boolean insertItem(Object value)
   {
      if (indexMap.containsKey(value))
         throw new IllegalArgumentException("");
      modCount -= 213382026;
      int n = count * 1478362993;
      if (n >= heap.length)
         grow((byte) -36);
      count += 2082462097;
      if (n == 0)
      {
         heap[0] = new AlphaBlender(value, 0);
         indexMap.put(value, heap[0]);
      }
      else
      {
         heap[n] = new AlphaBlender(value, n);
         indexMap.put(value, heap[n]);
         siftUp(n, (byte) 22);
      }
      return true;
   }

   /**
    * Behaves the same as peek, without exception wrapping.
    */
   public Object peekValue()
   {
      if (count * 1478362993 == 0)
         return null;
      return heap[0].owner;
   }

   /**
    * Returns the first CurveHelper from the manager whose table finds key. If none does, it falls
    * back to the manager's main view. check must be -360461026, or IllegalStateException is
    * thrown.
    */
   public static CurveHelper findMatch(int key, WorldViewManager manager,
                                       int check)
   {
      try
      {
         Iterator itr = manager.iterator();
         while (itr.hasNext())
         {
            if (check != -360461026)
               throw new IllegalStateException();
            CurveHelper candidate = (CurveHelper) itr.next();
            if (candidate.table.find(key) != null)
            {
               if (check != -360461026)
                  throw new IllegalStateException();
               return candidate;
            }
         }
         // The main view is returned only when no candidate's table finds the key, which includes
         // an empty manager.
         return WorldViewManager.getMainViewOf(manager, -225377813);
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper
            .wrapException(runtimeexception, "pd.ag(" + ')');
      }
   }

   /**
    * A third unwrapped copy of peek.
    */
   public Object peekHead()
   {
      if (count * 1478362993 == 0)
         return null;
      return heap[0].owner;
   }

   public boolean addItem(Object value)
   {
      if (indexMap.containsKey(value))
         throw new IllegalArgumentException("");
      modCount += 456725157;
      int n = count * 1478362993;
      if (n >= heap.length)
         grow((byte) -117);
      count += 2082462097;
      if (n == 0)
      {
         heap[0] = new AlphaBlender(value, 0);
         indexMap.put(value, heap[0]);
      }
      else
      {
         heap[n] = new AlphaBlender(value, n);
         indexMap.put(value, heap[n]);
         siftUp(n, (byte) -3);
      }
      return true;
   }

   /**
    * Follows the same head removal as poll, without wrapping. takeHead and takeFirst repeat it
    * with other modCount steps, and each passes a check below the sift threshold.
    */
   public Object takeTop()
   {
      if (0 == 1478362993 * count)
         return null;
      modCount += 456725157;
      Object result = heap[0].owner;
      indexMap.remove(result);
      count -= 2082462097;
      if (1478362993 * count == 0)
         heap[count * 1478362993] = null;
      else
      {
         heap[0] = heap[1478362993 * count];
         heap[0].weight = 0;
         heap[1478362993 * count] = null;
         siftDownIn(this, 0, -2039543171);
      }
      return result;
   }

   /**
    * Differs from takeTop only in lowering modCount instead of raising it.
    */
   public Object takeHead()
   {
      if (0 == 1478362993 * count)
         return null;
      modCount -= 1881358729;
      Object result = heap[0].owner;
      indexMap.remove(result);
      count -= 2082462097;
      if (1478362993 * count == 0)
         heap[count * 1478362993] = null;
      else
      {
         heap[0] = heap[1478362993 * count];
         heap[0].weight = 0;
         heap[1478362993 * count] = null;
         siftDownIn(this, 0, -2100338349);
      }
      return result;
   }

   public static void setTarget(GroundItem item, ModelKey modelKey)
   {
      if (item == null)
         item.getSceneY();
      item.modelKey = modelKey;
   }

   public Object takeFirst()
   {
      if (0 == 1478362993 * count)
         return null;
      modCount += 456725157;
      Object result = heap[0].owner;
      indexMap.remove(result);
      count -= 2082462097;
      if (1478362993 * count == 0)
         heap[count * 1478362993] = null;
      else
      {
         heap[0] = heap[1478362993 * count];
         heap[0].weight = 0;
         heap[1478362993 * count] = null;
         siftDownIn(this, 0, -1991269591);
      }
      return result;
   }

   /**
    * Behaves the same as contains: a hash lookup by equals, without wrapping.
    */
   public boolean hasKey(Object value)
   {
      return indexMap.containsKey(value);
   }

   /**
    * A further copy of contains.
    */
   public boolean containsElement(Object value)
   {
      return indexMap.containsKey(value);
   }

   /**
    * Returns the decoded element count, as size does.
    */
   public int heapSize()
   {
      return count * 1478362993;
   }

   public int heapCount()
   {
      return count * 1478362993;
   }

   public static Iterator iteratorOf(IndexedPriorityQueue queue)
   {
      if (queue == null)
         queue.poll();
      return new PriorityQueueIterator(queue);
   }

   public static boolean readFlag(WaveMixer mixer)
   {
      return mixer.sorted;
   }

   /**
    * A static form of remove that acts on the given queue. The queue must be non-null, because its
    * map is read first.
    */
   public static boolean deleteFromHeap(IndexedPriorityQueue queue, Object value)
   {
      AlphaBlender node = (AlphaBlender) queue.indexMap.remove(value);
      if (null == node)
         return false;
      queue.modCount += 456725157;
      queue.count -= 2082462097;
      if (node.weight * 1733271787 == queue.count * 1478362993)
      {
         queue.heap[queue.count * 1478362993] = null;
         return true;
      }
      AlphaBlender lastNode = queue.heap[queue.count * 1478362993];
      queue.heap[queue.count * 1478362993] = null;
      queue.heap[node.weight * 1733271787] = lastNode;
      queue.heap[node.weight * 1733271787].weight = node.weight * 1;
      siftDownIn(queue, node.weight * 1733271787, -1815183729);
      if (queue.heap[1733271787 * node.weight] == lastNode)
         queue.siftUp(1733271787 * node.weight, (byte) 56);
      return true;
   }

   /**
    * Static sift-down used by the removal paths. check must be below -1740776538, or it
    * throws IllegalStateException. Only the first n / 2 slots have children, so the loop stops
    * there.
    */
   public static void siftDownIn(IndexedPriorityQueue queue, int i, int check)
   {
      if (null == queue)
         queue.siftDownFrom(i, i);
      else
      {
         try
         {
            // Uses the same algorithm as siftDown, reading the live size from the queue's count.
            AlphaBlender top = queue.heap[i];
            int n = queue.count * 1478362993;
            int half = n >>> 1;
            while (i < half)
            {
               if (-1740776538 <= check)
                  throw new IllegalStateException();
               int child = (i << 1) + 1;
               AlphaBlender c = queue.heap[child];
               int right = (i << 1) + 2;
               // A right slot at or past the size may hold null, so it is compared only when right
               // < size.
               AlphaBlender r = queue.heap[right];
               if (null != queue.comparator)
               {
                  if (-1740776538 <= check)
                     throw new IllegalStateException();
                  if (right < 1478362993 * queue.count)
                  {
                     if (-1740776538 <= check)
                        throw new IllegalStateException();
                     if (queue.comparator.compare(c.owner, r.owner) > 0)
                     {
                        if (-1740776538 <= check)
                           throw new IllegalStateException();
                        child = right;
                     }
                  }
               }
               else
               {
                  if (right < 1478362993 * queue.count)
                  {
                     if (-1740776538 <= check)
                        throw new IllegalStateException();
                     if (((Comparable) c.owner).compareTo(r.owner) > 0)
                     {
                        if (-1740776538 <= check)
                           return;
                        child = right;
                     }
                  }
               }
               if (null != queue.comparator)
               {
                  if (-1740776538 <= check)
                     throw new IllegalStateException();
                  if (queue.comparator.compare(top.owner, queue.heap[child].owner)
                          <= 0)
                     break;
               }
               else if (((Comparable) top.owner)
                       .compareTo(queue.heap[child].owner) <= 0)
               {
                  if (-1740776538 <= check)
                     throw new IllegalStateException();
                  break;
               }
               queue.heap[i] = queue.heap[child];
               queue.heap[i].weight = i * -1235875901;
               i = child;
            }
            queue.heap[i] = top;
            queue.heap[i].weight = i * -1235875901;
         }
         catch (RuntimeException runtimeexception)
         {
            throw ErrorHelper
               .wrapException(runtimeexception, "pd.az(" + ')');
         }
      }
   }

   public static int tableLookup(int index, int check)
   {
      try
      {
         // Masking with 0x7ff keeps any index, including a negative one, within 0 to 2047. For
         // example, 2049 reads slot 1 and -1 reads slot 2047.
         return Trig.COSINE[index & 0x7ff];
      }
      catch (RuntimeException runtimeexception)
      {
         throw ErrorHelper
            .wrapException(runtimeexception, "pd.ag(" + ')');
      }
   }

   /**
    * The elements as returned by AbstractCollection, in iteration order.
    */
   private Object[] unsortedArray()
   {
      return super.toArray();
   }

    // removes the head node, moves the last node to the top and restores the heap order
    public static Object dequeueNode(IndexedPriorityQueue queue) {
        if (0 == 1478362993 * queue.count) {
            return null;
        }
        queue.modCount += 1450904226;
        Object result = queue.heap[0].owner;
        queue.indexMap.remove(result);
        queue.count -= 2082462097;
        // 1238153755 is odd, like 1478362993, so this product is zero exactly when count is, and
        // the test still means the queue is now empty.
        if (1238153755 * queue.count == 0) {
            queue.heap[queue.count * 1478362993] = null;
        } else {
            queue.heap[0] = queue.heap[1478362993 * queue.count];
            queue.heap[0].weight = 0;
            queue.heap[1478362993 * queue.count] = null;
            // -2114691761 lies below siftDownIn's threshold, so the guards do not fire during the
            // down-sift.
            IndexedPriorityQueue.siftDownIn(queue, 0, -2114691761);
        }
        return result;
    }
}
