/*
 * Submits a TaskRunnable to a single-thread executor as soon as a loader is built. Callers can
 * poll isDone or isReady and later take the future's result as a SecureRandom through one of the
 * getRandom methods. If Future.get throws, each getter returns a new SecureRandom instead. stop,
 * shutdown and dispose each shut the executor down. The class also holds unrelated static helpers:
 * removing a ground item from a tile, stripping markup tags, sorting IntHashTable.cachedEntries by
 * one or two keys, testing a bit field and filling the username field from saved settings.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SecureRandomLoader {

   static final int BUFFER_SIZE = 252;
   /**
    * stop, shutdown and dispose each set this to null after shutting it down. Only one of them may
    * be called, once, per loader.
    */
   ExecutorService executor = Executors.newSingleThreadExecutor();
   static final int MAX_TILE = 503;
   public static CurveHelper scene;
   static int loginCount;
   /**
    * Set once in the constructor; each getter reads its result and each isDone method polls it.
    */
   Future future;


   /**
    * Removes the first item in the list on tile (plane, x, y) whose id and count both match. If
    * the list is then empty, the tile slot is cleared. The tile is refreshed whenever a list
    * existed, even if nothing matched. A tile with no list is left untouched and is not refreshed.
    */
   static void removeLocation(CurveHelper worldView, int plane, int x, int y, int itemId, int count, int check) {
      try {
         LinkedQueue items = worldView.tiles[plane][x][y];
         if(items != null) {
            for(GroundItem item = (GroundItem)items.first(); null != item; item = (GroundItem)LinkedQueue.next(items)) {
               if(item.itemIndex * 500879017 == itemId) {
                  if(check == 2043223777) {
                     return;
                  }

                  if(count == -1736653849 * item.countIndex) {
                     // The break removes only one item even when several have the same id and
                     // count.
                     item.unlink();
                     break;
                  }
               }
            }

            // An emptied list is replaced by null in worldView.tiles rather than being kept as an
            // empty queue.
            if(items.first() == null) {
               if(check == 2043223777) {
                  throw new IllegalStateException();
               }

               worldView.tiles[plane][x][y] = null;
            }

            SceneRefresher.refresh(worldView, plane, x, y, 1733384236);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.dp()");
      }
   }

   void stop(int check) {
      try {
         // The executor is shut down without waiting, so a task already running is allowed to
         // finish.
         this.executor.shutdown();
         this.executor = null;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ak()");
      }
   }

   /**
    * Blocks until the task completes. Any exception from get, such as an interruption, a failure
    * or a cancellation, yields a new SecureRandom instead. Calling nextInt once on it makes it
    * seed itself before it is returned.
    */
   public static SecureRandom getRandom(SecureRandomLoader loader) {
      try {
         return (SecureRandom)loader.future.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   public static boolean isReady(SecureRandomLoader loader, int check) {
      if(loader == null) {
         loader.isDone(check);
      }

      try {
         return loader.future.isDone();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ag()");
      }
   }

   /**
    * The task starts here, so the random source is prepared while the caller does other work.
    */
   SecureRandomLoader() {
      this.future = this.executor.submit(new TaskRunnable());
   }

   // Strips markup tags, turning the lt, gt and br tags into their characters.
   public static String unescapeTags(String text, byte check) {
      try {
         // copyStart is the start of the text not yet copied, and tagStart is the index of the
         // last '<', or -1 when no tag is open. For example, "a<lt>b<br>c" copies "a", adds "<"
         // for lt, copies "b", adds a newline for br and then copies "c", giving "a<b\nc".
         StringBuilder builder = new StringBuilder(text.length());
         int copyStart = 0;
         int tagStart = -1;

         for(int index = 0; index < text.length(); ++index) {
            if(check <= -100) {
               throw new IllegalStateException();
            }

            char current = text.charAt(index);
            if(current == 60) {
               if(check <= -100) {
                  throw new IllegalStateException();
               }

               builder.append(text.substring(copyStart, index));
               tagStart = index;
            } else if(current == 62) {
               if(check <= -100) {
                  throw new IllegalStateException();
               }

               if(tagStart != -1) {
                  if(check <= -100) {
                     throw new IllegalStateException();
                  }

                  // Any tag other than lt, gt or br, for instance "col=ff0000", is dropped with no
                  // replacement, because copyStart still moves past its '>'.
                  String tag = text.substring(tagStart + 1, index);
                  tagStart = -1;
                  if(tag.equals("lt")) {
                     if(check <= -100) {
                        throw new IllegalStateException();
                     }

                     builder.append("<");
                  } else if(tag.equals("gt")) {
                     if(check <= -100) {
                        throw new IllegalStateException();
                     }

                     builder.append(">");
                  } else if(tag.equals("br")) {
                     builder.append("\n");
                  }

                  copyStart = index + 1;
               }
            }
         }

         if(copyStart < text.length()) {
            builder.append(text.substring(copyStart, text.length()));
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ax()");
      }
   }

   void shutdown() {
      this.executor.shutdown();
      this.executor = null;
   }

   // Sorts the cached entries between low and high by a first key and, on ties, an optional second key.
   static void quickSort(int low, int high, int firstKey, boolean firstReversed, int secondKey, boolean secondReversed, int check) {
      try {
         if(low < high) {
            if(check != -973622884) {
               throw new IllegalStateException();
            }

            // The middle entry becomes the pivot and is parked at high. The loop then keeps every
            // entry ordered at or before the pivot in the prefix ending just before store (Lomuto
            // partition). For example, low 0 and high 4 give middle 2.
            int middle = (high + low) / 2;
            int store = low;
            LoaderEntry pivot = IntHashTable.cachedEntries[middle];
            IntHashTable.cachedEntries[middle] = IntHashTable.cachedEntries[high];
            IntHashTable.cachedEntries[high] = pivot;

            for(int index = low; index < high; ++index) {
               if(check != -973622884) {
                  throw new IllegalStateException();
               }

               LoaderEntry entry = IntHashTable.cachedEntries[index];
               int firstOrder = LocationDef.compareEntries(entry, pivot, firstKey, firstReversed, (byte)42);
               int order;
               if(firstOrder != 0) {
                  if(check != -973622884) {
                     throw new IllegalStateException();
                  }

                  if(firstReversed) {
                     if(check != -973622884) {
                        throw new IllegalStateException();
                     }

                     order = -firstOrder;
                  } else {
                     order = firstOrder;
                  }
               } else if(secondKey == -1) {
                  if(check != -973622884) {
                     throw new IllegalStateException();
                  }

                  order = 0;
               } else {
                  int secondOrder = LocationDef.compareEntries(entry, pivot, secondKey, secondReversed, (byte)73);
                  if(secondReversed) {
                     if(check != -973622884) {
                        throw new IllegalStateException();
                     }

                     order = -secondOrder;
                  } else {
                     order = secondOrder;
                  }
               }

               // Entries with order <= 0 are swapped to the store position, which then moves up by
               // one.
               if(order <= 0) {
                  if(check != -973622884) {
                     throw new IllegalStateException();
                  }

                  LoaderEntry swapped = IntHashTable.cachedEntries[index];
                  IntHashTable.cachedEntries[index] = IntHashTable.cachedEntries[store];
                  IntHashTable.cachedEntries[store++] = swapped;
               }
            }

            // The pivot is placed at store, its final position. Both recursive calls leave store
            // out, so every call works on a range at least one shorter and the recursion ends.
            IntHashTable.cachedEntries[high] = IntHashTable.cachedEntries[store];
            IntHashTable.cachedEntries[store] = pivot;
            quickSort(low, store - 1, firstKey, firstReversed, secondKey, secondReversed, -973622884);
            quickSort(1 + store, high, firstKey, firstReversed, secondKey, secondReversed, -973622884);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ae()");
      }

   }

   /**
    * Does not block; it is true once the task has ended by finishing, failing or being cancelled.
    */
   boolean isDone() {
      return this.future.isDone();
   }

   SecureRandom getRandom() {
      try {
         return (SecureRandom)this.future.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   public static SecureRandom getRandomOf(SecureRandomLoader loader, byte check) {
      if(loader == null) {
         return loader.getRandom(check);
      }

      try {
         try {
            return (SecureRandom)loader.future.get();
         } catch (Exception e) {
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.az()");
      }
   }

   void dispose() {
      this.executor.shutdown();
      this.executor = null;
   }

   public static int compare(NodeKeyComparator comparator, Object first, Object second) {
      return comparator == null?comparator.compare(first, first):comparator.compareEntries((ComparableEntry)first, (ComparableEntry)second, 673321348);
   }

   /**
    * Reads bits 16 to 18 of value as a number from 0 to 7 and tests whether it is 2. For example,
    * 0x20000 passes, while 0x10000 and 0x30000 do not.
    */
   static boolean checkFlag(long value) {
      try {
         return (int)(value >>> 16 & 7L) == 2;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ag()");
      }
   }

   static void refreshSession(int check) {
      try {
         // Only acts when the username field is empty; a typed username is left alone.
         if(null == InputState.text || InputState.text.isEmpty()) {
            if(GameSettings.getUsernameStatic(WorldViewManager.settings, -370499304) != null) {
               if(check >= -1540227980) {
                  throw new IllegalStateException();
               }

               // The username from the shared cache fills the field, and the client state is
               // reset to -1.
               InputState.text = GameSettings.getUsernameStatic(WorldViewManager.settings, 203396870);
               client.setState(-1);
               // usernameLocked is set to true only when a saved username filled the field and to
               // false only when none is saved. It keeps its old value when the field already
               // holds text.
               client.usernameLocked = true;
            } else {
               client.usernameLocked = false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ah()");
      }

   }

   /**
    * Same non-blocking poll as isDone(), with any runtime exception wrapped.
    */
   boolean isDone(int check) {
      try {
         return this.future.isDone();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.ag()");
      }
   }

   /**
    * Same result as the static getRandom, including the new seeded SecureRandom when get throws.
    */
   SecureRandom getRandom(byte check) {
      try {
         try {
            return (SecureRandom)this.future.get();
         } catch (Exception e) {
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bw.az()");
      }
   }
}
