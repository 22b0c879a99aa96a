/*
 * Linear searches over Indexed handlers that return the first handler whose getIndexChecked value
 * equals the wanted number, or null if none does.
 */
package unnamed;

import java.util.HashMap;

public class TagLookup {

   static final int NOT_FOUND_TAG = 31;


    static {
      new HashMap();
   }

   /**
    * An empty array returns null, and when several handlers match, the one with the lowest index
    * wins.
    */
   public static Indexed findByTag(Indexed[] handlers, int tag) {
      int i = 0;

      while(true) {
         if(i < handlers.length) {
            Indexed handler = handlers[i];
            if(tag == handler.getIndexChecked(-2031248979)) {
               return handler;
            }

            ++i;
            continue;
         }

         return null;
      }
   }

   /**
    * Throws so the class is never instantiated.
    */
   TagLookup() throws Throwable { throw new Error(); }

   /**
    * The same scan as findByTag. For LevelType the argument to getIndexChecked is ignored, so both
    * searches match alike.
    */
   public static Indexed findByCode(Indexed[] handlers, int code) {
      int i = 0;

      while(true) {
         if(i < handlers.length) {
            Indexed handler = handlers[i];
            if(code == handler.getIndexChecked(50012903)) {
               return handler;
            }

            ++i;
            continue;
         }

         return null;
      }
   }
}
