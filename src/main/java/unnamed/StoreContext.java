package unnamed;

/**
 * The six contexts a record store is made for (ScaleLevel.readFormats lists them all).
 */
public class StoreContext {

   public static final StoreContext CONTEXT_ZERO = new StoreContext();

   public static final StoreContext CONTEXT_ONE = new StoreContext();

   public static final StoreContext CONTEXT_TWO = new StoreContext();

   public static final StoreContext CONTEXT_THREE = new StoreContext();

   public static final StoreContext CONTEXT_FOUR = new StoreContext();

   public static final StoreContext CONTEXT_FIVE = new StoreContext();

   StoreContext() {
   }

   /**
    * Opens the login screen on the given page (Constants.screenState). The first time (until
    * StateUtil.setState drops it again) the title art is set: the background halves, the logo, the
    * login box, the button, the checkboxes, the corner toggle and the flames. The tree names none of their groups in the two archives, so each is
    * a blank placeholder (the background a black 383 by 503 half).
    */
   static void openScreen(CacheResource binaryArchive, CacheResource spriteArchive, ProfileConfig profile, boolean reset, int page, byte check) {
      // The art is built only while the flag is clear. The flag is set last, so a throw part way
      // leaves it clear for the next call.
      if (!CodeHandler.initialized) {
         // The two archives, the profile, reset and check are not read here.
         FlagsCodec.leftBackground = new Bitmap(383, 503);
         WidgetB.background = new Bitmap(383, 503);
         ScaleMode.logoSprite = new GameCanvas();
         ScriptInterpreter.loginBoxSprite = new GameCanvas();
         Button.background = new GameCanvas();
         Panel2.emptyCheckbox = new GameCanvas();
         ClanChatSettings.tickedCheckbox = new GameCanvas();
         Packet.cornerToggleSprites = new GameCanvas[] {new GameCanvas(), new GameCanvas()};
         // The scene cache is replaced along with the art, and only on this first pass.
         ClientUtil.sceneCache = new ItemCollector();
         CodeHandler.initialized = true;
      }
      // The page is stored multiplied; the screen state reads it back with the inverse factor.
      Constants.screenState = page * -2067266113;
   }
}
