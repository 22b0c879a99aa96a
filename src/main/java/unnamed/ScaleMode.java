package unnamed;

/**
 * Four fixed instances. All three Indexed getters return the code given at construction.
 */
public class ScaleMode implements Indexed {
   static String displayName = null;
   static CurveHelper mainView;
   final int ordinal;
   static final ScaleMode DEFAULT = new ScaleMode(1, (byte)0);
   static final ScaleMode HIDDEN = new ScaleMode(0, (byte)1);
   static final ScaleMode FIXED = new ScaleMode(2, (byte)2);
   static final ScaleMode SCALED = new ScaleMode(3, (byte)3);
   final byte code;
   static int counter = 0;
   // The world-select screen's sort arrows ("sl_arrows") and its last-drawn sprite, dropped when
   // the login screen's resources are released.
   static GameCanvas[] arrowSprites;
   static GameCanvas logoSprite;
   // The host of the world picked in the world list (ClientUtil4.applyConfig); until one is
   // picked, the setting unnamed.host (none: the loopback address).
   static String label = System.getProperty("unnamed.host");
   static final int LIMIT_A = 78;
   static final int LIMIT_B = 149;
   public static final int PRIORITY = 19;

   /**
    * The order is SCALED, DEFAULT, FIXED, HIDDEN, not ordinal order. Each call builds a new array,
    * so callers may change it.
    */
   static ScaleMode[] valuesFor(int dummy) {
      try {
         return new ScaleMode[]{SCALED, DEFAULT, FIXED, HIDDEN};
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hk.ak(" + ')');
      }
   }

   ScaleMode(int ordinal, byte code) {
      this.ordinal = ordinal * 731218569;
      this.code = code;
   }

   @Override
   public int getIndexChecked(int dummy) {
      try {
         return this.code;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hk.ag(" + ')');
      }
   }

   public static void flushHandle(TextRenderer handle) {
      if (handle == null) {
         handle.init();
      }
   }

   @Override
   public int getIndexAlt2() {
      return this.code;
   }

   @Override
   public int getIndexAlt() {
      return this.code;
   }

   /**
    * Any check other than 205903255 throws on the first entry; an empty entry list returns
    * without the check.
    */
   static final void expireSprites(int check) {
      try {
         for(PendingSpawn cache = (PendingSpawn)ScaleMode.mainView.pendingSpawns.first(); null != cache; cache = (PendingSpawn)LinkedQueue.next(ScaleMode.mainView.pendingSpawns)) {
            if(check != 205903255) {
               throw new IllegalStateException();
            }

            // Spawns without an end get their start reset to 0 and take the loc now in their slot as
            // the one to restore; all others are dropped.
            if(-18468209 * cache.removeDelay == -1) {
               cache.spawnDelay = 0;
               LazyResultHolder.resolveTileLocation(ScaleMode.mainView, cache, -1323804254);
            } else {
               cache.unlink();
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hk.ew(" + ')');
      }
   }

   static ScaleMode[] values() {
      return new ScaleMode[]{SCALED, DEFAULT, FIXED, HIDDEN};
   }

   static ScaleMode[] all() {
      return new ScaleMode[]{SCALED, DEFAULT, FIXED, HIDDEN};
   }

   @Override
   public int getIndex() {
      return this.code;
   }
}
