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
}
