/*
 * Holds integer constants and two hash seeds from Coordinate.toTileEighths. The static initializer
 * sets DEFAULT_LAYOUT and also runs several Coordinate conversions whose results are discarded.
 * Three small helpers choose a friends-chat node's input mode, test a spot animation, and read a
 * position's x; the constructor always throws, so only the statics are used.
 */
package unnamed;

public class GameConstants {

   public static final int SPRITE_SIZE = 13;
   public static final int FRAME_RATE = 6;
   public static final int BUTTON_SIZE = 13;
   public static final int WIDGET_HEIGHT = 104;
   public static final int ICON_SIZE = 64;
   public static final int PANEL_HEIGHT = 104;
   public static final int ROW_HEIGHT = 13;
   public static final int SLOT_HEIGHT = 104;
   public static final int CANVAS_HEIGHT = 104;
   public static final int CACHE_CAPACITY = 128;
   public static final int HALF_ICON = 64;
   public static final int PADDING = 8;
   public static final int MARGIN = 8;
   public static final int ALPHA_LEVELS = 4;
   public static final int GRID_SIZE = 13;
   public static final int MASK_BITS = 63;
   static final int HASH_SEED_A = 1867516361 * Coordinate.toTileEighths(256, (byte)26);
   static final int TIMEOUT_MS = 198;
   static final int MIN_CHANNELS = 1;
   static final int SCROLL_STEP = 98;
   static final int HASH_SEED_B = 2000005307 * Coordinate.toTileEighths(256, (byte)56);
   static final int RETRY_LIMIT = 200;
   static final int MIN_SCALE = 1;
   static final int MAX_QUEUE = 100;
   static final int MAX_PLAYERS = 100;
   static final int DEFAULT_LAYOUT;


   static {
      Coordinate.toTileEighths(100, (byte)91);
      Coordinate.toTileEighths(200, (byte)15);
      Coordinate.toTileEighths(1, (byte)67);
      Coordinate.toTileEighths(1, (byte)88);
      DEFAULT_LAYOUT = 6400 * -1628431609;
      Coordinate.fromEighths(1390174903 * DEFAULT_LAYOUT, 1885829191);
      Coordinate.toTileEighths(1, (byte)59);
      Coordinate.toTileEighths(1, (byte)92);
   }

   GameConstants() throws Throwable {
      throw new Error();
   }

   /**
    * Gives the node the right-side dispatcher when its current name is on the shared friend
    * system's ignore list, and the default dispatcher otherwise. AsyncLoader2.friendSystem must
    * already be set.
    */
   public static void selectMode(FriendsChatNode node) {
      // A null argument fails here with a NullPointerException
      if(node == null) {
         node.invalidate((byte) 8);
      }

      node.mode = AsyncLoader2.friendSystem.ignoreList.contains(node.currentName, 1797529286)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
   }

   public static boolean isUnlocked(SpotAnimation animation) {
      // A spot animation counts as unlocked only when its controller has no sequence.
      return !AnimationController.hasSequenceOf(animation.controller, 1547453022);
   }

   /**
    * The x field is multiplied by a fixed constant before it is returned.
    */
   public static int xOf(Position position) {
      return position.x * -889401323;
   }
}
