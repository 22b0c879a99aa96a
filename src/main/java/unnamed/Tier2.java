/*
 * Defines four fixed Indexed tiers, each storing its id multiplied by a constant, and static
 * helpers. resetSession tears down the current game session in order: packet and task queues,
 * world views, area sounds, MIDI playback and minimap cache. It then resets each world view
 * helper, switches to state 10 and stops queued sounds. findMatching searches the world view
 * manager for a view holding a given id.
 */
package unnamed;

import java.util.Iterator;

public class Tier2 implements Indexed {

   public static final int MAX_ENTRIES = 20;
   public static final int ENTRY_BITS = 9;
   public static final Tier2 NONE = new Tier2(0);
   public static final Tier2 LOW = new Tier2(1);
   public static final Tier2 MEDIUM = new Tier2(2);
   public static final Tier2 HIGH = new Tier2(3);
   static final int CHECKSUM = 2301979;
   final int id;


   Tier2(int id) {
      this.id = id * 2091553105;
   }

   static final void resetSession(short check) {
      try {
         client.packetWriter.clearQueueIndexed(-71322072);
         IndexedPriorityQueue.resetAll((byte)1);
         client.worldViews.reset((byte)103);
         LinkedQueue.clear(client.pendingNodes);
         LinkedQueue.clearQueue(client.eventQueue);
         client.taskQueue.clear(-148723630);
         // The area sound sources of the lost session's scene and npcs go too, their sounds taken
         // off the mixer.
         client.clearAreaSounds(true, 0);
         System.gc();
         MidiManager.resetPlayback(0, 0);
         Location.clearMinimapCache(1154922773);
         client.sceneLoaded = false;
         Iterator iterator = client.worldViews.iterator();

         while(iterator.hasNext()) {
            // A check of 400 returns at the first world view, so the render, state, view and sound
            // resets after the loop do not run. With no world views left the loop is skipped.
            if(check == 400) {
               return;
            }

            CurveHelper helper = (CurveHelper)iterator.next();
            helper.resetState(-2012012193);
         }

         client.renderState.clearArea(true, 1796016238);
         // Runs only after every world view helper is reset. The state cycle counter restarts at
         // zero for state 10.
         StateUtil.setState(10, (byte)-58);
         client.stateCycle = 0;
         client.resetView();
         LoadingScreen.getSoundQueue((byte)2).stopAll((short)180);
         LoadingScreen.getSoundQueue((byte)2).clearQueue(1258808966);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kx.ab(" + ')');
      }
   }

   /**
    * Returns the first helper whose entries hold id and that is not removed. If none matches, it
    * falls back to the manager's main view.
    */
   public static CurveHelper findMatching(int id, WorldViewManager manager, int check) {
      try {
         Iterator iterator = manager.iterator();

         while(iterator.hasNext()) {
            if(check <= 2014968854) {
               throw new IllegalStateException();
            }

            CurveHelper helper = (CurveHelper)iterator.next();
            if((Camera)helper.entries.get(id) != null && !helper.isRemoved(-787091592)) {
               if(check <= 2014968854) {
                  throw new IllegalStateException();
               }

               return helper;
            }
         }

         return WorldViewManager.getMainViewOf(manager, -225377813);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kx.ak(" + ')');
      }
   }

   @Override
   public int getIndexAlt2() {
      return this.id * -402696271;
   }

   @Override
   public int getIndexChecked(int dummy) {
      try {
         return this.id * -402696271;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kx.ag(" + ')');
      }
   }

   @Override
   public int getIndex() {
      return this.id * -402696271;
   }

   @Override
   public int getIndexAlt() {
      return this.id * -402696271;
   }

   /**
    * Each call builds a new array in the order LOW, NONE, HIGH, MEDIUM, which is not id order. The
    * other two values methods return the same order.
    */
   public static Tier2[] values() {
      return new Tier2[]{LOW, NONE, HIGH, MEDIUM};
   }

   public static Tier2[] valuesCopy() {
      return new Tier2[]{LOW, NONE, HIGH, MEDIUM};
   }

   public static Tier2[] valuesAlt() {
      return new Tier2[]{LOW, NONE, HIGH, MEDIUM};
   }
}
