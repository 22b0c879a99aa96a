package unnamed;

/**
 * String tests for the script handlers.
 */
public class StringUtil {
   /**
    * True for a string holding at least one character; null and "" give false. guard is never read.
    */
   static boolean nonEmpty(String text, int guard) {
      // The null test comes first, so length() is never called on null.
      return text != null && text.length() > 0;
   }
}
