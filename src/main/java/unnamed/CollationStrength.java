package unnamed;

/**
 * How names are compared and folded (AccentFolding): DEFAULT folds accents, DISTINCT_ENYE keeps
 * the n with tilde apart from n, BACKWARD compares accents from the end of the name. Also passed
 * along with chat and name-list requests.
 */
public class CollationStrength {

   /**
    * The strengths carry no fields, so they are told apart only by identity.
    */
   public static final CollationStrength DEFAULT = new CollationStrength();

   public static final CollationStrength DISTINCT_ENYE = new CollationStrength();

   public static final CollationStrength BACKWARD = new CollationStrength();

   CollationStrength() {
   }

   /**
    * Puts a game message (type 0, no sender) in the chat box.
    */
   static void showMessage(String message, int check) {
      // The message goes out as type 0 with an empty sender.
      try {
         WidgetCache.sendMessage(0, "", message);
      } catch (RuntimeException e) {
         // The failure is rethrown with this method's tag added to the chain.
         throw ErrorHelper.wrapException(e, "cs.ak(" + ')');
      }
   }
}
