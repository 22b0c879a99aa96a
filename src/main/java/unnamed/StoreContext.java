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
    * Opens the login screen on the given page (Constants.screenState). The title art would come
    * from the two archives; the tree holds no loader for it, so only the page is set.
    */
   static void openScreen(CacheResource titles, CacheResource sprites, ProfileConfig profile, boolean reset, int page, byte check) {
      Constants.screenState = page * -2067266113;
   }
}
