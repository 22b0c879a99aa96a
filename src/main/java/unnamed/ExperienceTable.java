/*
 * Builds a 99-entry cumulative experience table in a static initializer and holds a few unrelated
 * static helpers: a matrix pool take, a 3x3 weighted smoothing of hashed values, and accessors.
 */
package unnamed;

public class ExperienceTable {

   public static int[] expTable = new int[99];
   /**
    * Has 25 entries, matching size; only the last is false.
    */
   public static final boolean[] flags = new boolean[] {
      true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true,
      true, true, true, true, true, false
   };
   public static final int size = 25;


   static {
      int total = 0;

      for(int index = 0; index < 99; ++index) {
         int level = index + 1;
         // Each level adds floor(300 * 2^(level/7) + level), and the entry stores a quarter of the
         // running total. Level 1 adds 332, giving 83; level 2 adds 367, giving a total of 699 and
         // an entry of 174.
         int points = (int)(300.0D * Math.pow(2.0D, (double)level / 7.0D) + (double)level);
         total += points;
         expTable[index] = total / 4;
      }

   }

   ExperienceTable() throws Throwable {
      throw new Error();
   }

   public static void clearActive(Applet applet) {
      // A null argument fails here with a NullPointerException
      if(applet == null) {
         applet.release();
      }

      if(Applet.instance == applet) {
         if(!Applet.killed) {
            // Sets the stop deadline from the current clock plus 4000 ms, times the field's fixed
            // multiplier, unless the applet is already killed.
            Applet.stopDeadline = (Clock.nowMillis((short)134) + 4000L) * -8551541295085722617L;
         }

      }
   }

   public static Object[] getItems(IntLongObjArray array) {
      return array.objData;
   }

   public static boolean isLoading(MapRegion4 region) {
      return region.loading;
   }

   public static Matrix acquirePooled(byte check) {
      try {
         synchronized(Matrix.POOL) {
            // With an empty pool, check 0 throws; any other check value builds a fresh Matrix. A
            // pooled matrix is reset to identity before it is handed out.
            if(0 == Matrix.poolSize * 848250219) {
               if(check == 0) {
                  throw new IllegalStateException();
               } else {
                  return new Matrix();
               }
            } else {
               // poolSize is lowered before indexing, and the next line reads the same slot, so
               // the matrix reset to identity is the one returned.
               Matrix.POOL[(Matrix.poolSize -= 1453506371) * 848250219].setIdentity(-922379233);
               return Matrix.POOL[Matrix.poolSize * 848250219];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kv.ak(" + ')');
      }
   }

   public static int lookupValue(IntArrayHolder holder, int first, int second) {
      return Archive2.lookupInt(holder.data, first, second, (byte)-80);
   }

   /**
    * Weighs the 3x3 neighbourhood of hashed values: corners 1/16, edges 1/8, centre 1/4, which
    * together sum to one. Each group is divided once, so truncation happens per group. If every
    * hash is 100, the result is 400/16 + 400/8 + 100/4 = 25 + 50 + 25 = 100.
    */
   static final int smoothAt(int x, int y, int dummy) {
      try {
         int corners = LoadingScreen.mixHash(x - 1, y - 1, -556490264) + LoadingScreen.mixHash(x + 1, y - 1, 689085138) + LoadingScreen.mixHash(x - 1, y + 1, -419708910) + LoadingScreen.mixHash(x + 1, y + 1, -1769602992);
         int edges = LoadingScreen.mixHash(x - 1, y, 714115993) + LoadingScreen.mixHash(x + 1, y, -28675815) + LoadingScreen.mixHash(x, y - 1, 1365395015) + LoadingScreen.mixHash(x, y + 1, 445242697);
         int center = LoadingScreen.mixHash(x, y, -2004117232);
         return corners / 16 + edges / 8 + center / 4;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "kv.aq(" + ')');
      }
   }
}
