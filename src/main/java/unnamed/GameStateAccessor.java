/*
 * Adapts the client's global state to the Counter2 interface. Most instance methods read one
 * static field from client, Position, MinimapRenderer or Applet and hold no state of their own, so
 * several methods answer the same question and always agree. Variants that take a check argument
 * rethrow any RuntimeException through ErrorHelper.wrapException with a method tag. The static
 * helpers look up or load animation sequences, write a negated byte, list tile sizes, refresh
 * players in every world view after a pause, and record the two archive sources.
 */
package unnamed;

import java.util.Iterator;

public class GameStateAccessor implements Counter2 {
   public static final int CONST_10 = 10;

   /**
    * isDirty, isPaused and isVisible all return client.dirty, so changing one means changing all
    * three.
    */
   @Override
   public boolean isDirty() {
      return client.dirty;
   }

   /**
    * isSelected and isFull both return client.selected; the check argument plays no part in the
    * result.
    */
   @Override
   public boolean isSelected(int check) {
      try {
         return client.selected;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ak(" + ')');
      }
   }

   /**
    * isEnabled and isStale both return client.enabled.
    */
   @Override
   public boolean isEnabled(int check) {
      try {
         return client.enabled;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.av(" + ')');
      }
   }

   /**
    * isValid, isLocked, isOpen and isHidden all return Position.dirty.
    */
   @Override
   public boolean isValid() {
      return Position.dirty;
   }

   /**
    * isDone, isReady, isEmpty, isActive and isBitSet share this test: any scaled minimap state
    * under 3, negatives included, gives true.
    */
   @Override
   public boolean isDone() {
      return MinimapRenderer.minimapState * -688349611 < 3;
   }

   @Override
   public boolean isLocked(int check) {
      try {
         return Position.dirty;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ae(" + ')');
      }
   }

   /**
    * getIndexFor, getCount and getCountA all return the same tick count from Applet.
    */
   @Override
   public int getIndexFor(int check) {
      try {
         return Applet.tickCount * -1366203475;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ah(" + ')');
      }
   }

   /**
    * getOffset and getLevel both return the camera yaw.
    */
   @Override
   public int getOffset() {
      return client.cameraYaw * 1307748797;
   }

   /**
    * getValueB and getCapacity both return the settings mask.
    */
   @Override
   public int getValueB(byte check) {
      try {
         return client.settings.mask * 1953147203;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ay(" + ')');
      }
   }

   @Override
   public int getTotal() {
      return client.level * -482107797;
   }

   @Override
   public int getLevel(byte check) {
      try {
         return client.cameraYaw * 1307748797;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ar(" + ')');
      }
   }

   @Override
   public boolean isFull() {
      return client.selected;
   }

   /**
    * getSize and getValueAt both return the menu's option count.
    */
   @Override
   public int getSize() {
      return client.menu.optionCount * -930898849;
   }

   @Override
   public boolean isReady() {
      return MinimapRenderer.minimapState * -688349611 < 3;
   }

   // Returns 2 when the sequence cannot be loaded, 0 when it is finished, 1 otherwise.
   public static int getPlayerStatus(int id, int check) {
      try {
         // The cache is tried first, keyed by id. Every path after this lookup throws
         // IllegalStateException unless check is below -1254596105.
         MayaAnimation cached = (MayaAnimation)AnimationDef.sequenceCache.get(id);
         MayaAnimation loaded;
         if(cached != null) {
            if(check >= -1254596105) {
               throw new IllegalStateException();
            }
            loaded = cached;
         } else {
            // On a miss the sequence is built from the sequence and base archives. Only a non-null
            // result is cached, so a failed load is tried again from the archives on the next
            // call.
            loaded = TaskSubmitter.createTask(TileIndex2.sequenceArchive, IntArrayFactory.baseArchive, id, 810637839);
            if(loaded != null) {
               if(check >= -1254596105) {
                  throw new IllegalStateException();
               }
               AnimationDef.sequenceCache.put(loaded, id);
            }
         }

         if(loaded == null) {
            if(check >= -1254596105) {
               throw new IllegalStateException();
            }
            return 2;
         } else {
            return MayaAnimation.isFinishedFor(loaded, -2079036724)?0:1;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.az(" + ')');
      }
   }

   @Override
   public boolean isEmpty() {
      return MinimapRenderer.minimapState * -688349611 < 3;
   }

   @Override
   public int getValueAt(int check) {
      try {
         return client.menu.optionCount * -930898849;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ag(" + ')');
      }
   }

   @Override
   public boolean isStale() {
      return client.enabled;
   }

   /**
    * getScoreB, getScoreAt, getScoreC and getScoreD all pass the widget and index to
    * Actor.computeScore with the same fixed third argument, so they return the same score.
    */
   @Override
   public int getScoreB(Widget2 widget, int index) {
      return Actor.computeScore(widget, index, (byte)8);
   }

   @Override
   public boolean isOpen() {
      return Position.dirty;
   }

   @Override
   public boolean isHidden() {
      return Position.dirty;
   }

   @Override
   public int getCount() {
      return Applet.tickCount * -1366203475;
   }

   @Override
   public int getCountA() {
      return Applet.tickCount * -1366203475;
   }

   @Override
   public boolean isPaused() {
      return client.dirty;
   }

   GameStateAccessor() {
   }

   @Override
   public int getCapacity() {
      return client.settings.mask * 1953147203;
   }

   @Override
   public int getScoreAt(Widget2 widget, int index, int check) {
      try {
         return Actor.computeScore(widget, index, (byte)8);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.as(" + ')');
      }
   }

   @Override
   public int getScoreC(Widget2 widget, int index) {
      return Actor.computeScore(widget, index, (byte)8);
   }

   @Override
   public int getScoreD(Widget2 widget, int index) {
      return Actor.computeScore(widget, index, (byte)8);
   }

   public static void writeNegated(ByteBuffer buffer, int value) {
      // Stores the low byte of -value, so 5 stores -5 and 256 stores 0. The index comes from the
      // offset after it has been advanced, minus one.
      buffer.data[(buffer.offset += 228932457) * -661977895 - 1] = (byte)(0 - value);
   }

   @Override
   public boolean isBitSet(int check) {
      try {
         // Same test as isActive, except that the check value -1870701117 makes the true case
         // throw instead of returning.
         if(MinimapRenderer.minimapState * -688349611 < 3) {
            if(check == -1870701117) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.az(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      return MinimapRenderer.minimapState * -688349611 < 3;
   }

   static TileSize[] getStates(int unused) {
      try {
         // A new array is built on each call, so a caller may change it without affecting others;
         // positions follow this listing.
         return new TileSize[]{TileSize.TINY, TileSize.NORMAL, TileSize.SMALL, TileSize.MEDIUM, TileSize.HUGE, TileSize.LARGE, TileSize.GIANT};
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ak(" + ')');
      }
   }

   @Override
   public boolean isVisible(int check) {
      try {
         return client.dirty;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.aw(" + ')');
      }
   }

   static final void flushPendingUpdates(int check) {
      try {
         // Nothing happens unless CacheLoader.paused is set. When it is set, check must be above
         // 1976547526 or the call throws here.
         if(CacheLoader.paused) {
            if(check <= 1976547526) {
               throw new IllegalStateException();
            }

            Iterator iterator = client.worldViews.iterator();

            while(iterator.hasNext()) {
               if(check <= 1976547526) {
                  return;
               }

               CurveHelper scene = (CurveHelper)iterator.next();

               // The same active player indices are applied to each world view, so a player
               // present in several views is refreshed once per view.
               for(int i = 0; i < -273927123 * client.playerManager.activeCount; ++i) {
                  if(check <= 1976547526) {
                     throw new IllegalStateException();
                  }

                  // Each active player index is looked up in the iterated scene's player table.
                  // Ids with no player in that scene are skipped.
                  Actor entity = (Actor)scene.actors.lookup(client.playerManager.activeIndices[i]);
                  if(entity != null) {
                     if(check <= 1976547526) {
                        return;
                     }

                     Actor.refresh(entity, 1390461246);
                  }
               }
            }

            // The flag is cleared only after every view has been walked; an exception partway
            // leaves it set, so the next call repeats the whole pass.
            CacheLoader.paused = false;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.bj(" + ')');
      }
   }

   public static void setSources(Archive3 primary, Archive3 secondary, byte unused) {
      try {
         // Both fields are replaced together with no null test, so a null argument is stored as
         // given.
         GameClient.primaryArchive = primary;
         GameClient.secondaryArchive = secondary;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cm.ak(" + ')');
      }
   }
}
