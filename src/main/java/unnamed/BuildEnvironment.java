/*
 * Defines four fixed build environments, WIP, LIVE, RC and BUILDLIVE, each with a label and an
 * index derived from its slot, and keeps current set to LIVE unless changed. Four static accessors
 * each return a new array of the same constants. Two helpers draw a blinking marker over a
 * selected camera target and remove a queued BufferHolder by key, rethrowing runtime errors
 * through ErrorHelper.wrapException with a short location tag.
 */
package unnamed;

public class BuildEnvironment {
   static long[] hashCache;
   static final BuildEnvironment BUILDLIVE;
   /**
    * LIVE is built in its own initializer, which runs before current is assigned below, so current
    * starts as LIVE and not null; the other three are built in the static block.
    */
   static final BuildEnvironment LIVE = new BuildEnvironment("LIVE", 0);
   static final int PORT_OFFSET = 34;
   public final String label;
   public final int index;
   static final BuildEnvironment RC;
   static final BuildEnvironment WIP;
   static final int MAX_ENTRIES = 25;
   static final String MAIN_NAME = "scape main";
   static int pendingCount;
   /** The environment this client runs in; LIVE unless set. */
   static BuildEnvironment current = LIVE;

   static {
      BUILDLIVE = new BuildEnvironment("BUILDLIVE", 3);
      RC = new BuildEnvironment("RC", 1);
      WIP = new BuildEnvironment("WIP", 2);
   }

   public static BuildEnvironment[] values() {
      // Builds a new array on each call, in the order WIP, LIVE, RC, BUILDLIVE, which is not slot
      // order (slots 2, 0, 1, 3).
      return new BuildEnvironment[]{WIP, LIVE, RC, BUILDLIVE};
   }

   BuildEnvironment(String label, int slot) {
      this.label = label;
      // The slot is multiplied by a fixed constant before it is stored; slot 0 (LIVE) gives index
      // 0.
      this.index = -1119514255 * slot;
   }

   public static int getSlot(WorldMapRegion2 region) {
      return 2115450829 * region.area.minX;
   }

   public static BuildEnvironment[] copyValues() {
      return new BuildEnvironment[]{WIP, LIVE, RC, BUILDLIVE};
   }

   public static BuildEnvironment[] cloneValues() {
      return new BuildEnvironment[]{WIP, LIVE, RC, BUILDLIVE};
   }

   public static BuildEnvironment[] listValues() {
      return new BuildEnvironment[]{WIP, LIVE, RC, BUILDLIVE};
   }

   static final void drawSelectedTarget(LocationDef locDef, CurveHelper helper, int offsetX, int offsetY, int tick, int guard) {
      try {
         // Only type 4 definitions get a marker; for any other type a guard at or below 402689221
         // throws IllegalStateException, and a larger guard just returns.
         if (LocationDef.getTypeOf(locDef, -1349895106) != 4) {
            if (guard <= 402689221) {
               throw new IllegalStateException();
            }

            return;
         }

         Camera cam = (Camera)helper.cameras.lookup(LocationDef.getPrimaryOf(locDef, 205903255));
         // No camera is keyed by the definition's primary id, so there is nothing to mark.
         if (null == cam) {
            if (guard <= 402689221) {
               return;
            }

            return;
         }

         int iconX = cam.position.x * 491640768;
         int iconY = cam.position.y * -558426560;
         // Passes the scaled camera position and twice the definition's extra data to ObjectSorter
         // before the test below reads AxisLimitX.
         ObjectSorter.markPosition(cam.position, iconX, iconY, locDef.getExtraData(-2108755568) * 2, 0, 932373278);
         if (1955653013 * AxisLimitX.screenX > -1) {
            if (guard <= 402689221) {
               throw new IllegalStateException();
            }

            // Blink the marker: visible for 10 of every 20 ticks
            if (tick % 20 < 10) {
               if (guard <= 402689221) {
                  throw new IllegalStateException();
               }

               // Draws the first target sprite 12 pixels left of and 28 pixels above the screen
               // point, shifted by the caller's offsets; at tick 25, 25 % 20 = 5 so it draws, and
               // at tick 35 it does not.
               ClientUtil.targetMarkerSprites[0].draw(offsetX + 1955653013 * AxisLimitX.screenX - 12, offsetY + AxisLimitX.screenY * 214475281 - 28);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jq.az(" + ')');
      }
   }

   static void runTask(int key, int check) {
      try {
         // A key with no entry in BufferHolder.table leaves everything unchanged, whatever check
         // is; a found entry is unlinked with remove().
         BufferHolder task = (BufferHolder)LinkedLookup.get(BufferHolder.table, key);
         if (task == null) {
            if (check != -1944102319) {
               return;
            }

            return;
         }

         task.remove();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jq.ah(" + ')');
      }
   }
}
