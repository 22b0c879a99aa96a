/*
 * Resolves an array of ConnectionHolder ids to Cache3 entries, loading each one by name from the
 * sprite and font archives through AudioType.lookupEntry. Hits are memoized in a per-instance
 * HashMap. Three methods share the same loop: a static form that takes the resolver, an instance
 * form, and a checked form that throws on one guard value and wraps runtime errors. Ids whose
 * lookup returns null are neither cached nor returned, so a later call retries them.
 */
package unnamed;

import java.util.HashMap;

public class SymbolResolver {

   Archive3 fontArchive;
   HashMap cache;
   Archive3 spriteArchive;

   public static final int MAX_DEPTH = 3;

   /**
    * The result maps only the ids that resolved; a repeated id is looked up once and then served
    * from the cache.
    */
   public static HashMap resolveAll(SymbolResolver resolver, ConnectionHolder[] fontIds) {
      if(resolver == null) {
         resolver.resolveMapped(fontIds);
      }

      HashMap result = new HashMap();

      for(int i = 0; i < fontIds.length; ++i) {
         ConnectionHolder id = fontIds[i];
         // The cache matches ids through ConnectionHolder's equals and hashCode.
         if(resolver.cache.containsKey(id)) {
            result.put(id, resolver.cache.get(id));
         } else {
            Cache3 renderer = AudioType.lookupEntry(resolver.spriteArchive, resolver.fontArchive, id.name, "", -1751839764);
            if(null != renderer) {
               resolver.cache.put(id, renderer);
               result.put(id, renderer);
            }
         }
      }

      return result;
   }

   public static boolean isSameAs(Position position, Object other) {
      if(position == null) {
         position.getZRaw3();
      }

      // Any other value that is not a Position, including null, gives false.
      return other instanceof Position?position.sameAs((Position)other, -498021876):false;
   }

   public HashMap resolveChecked(ConnectionHolder[] fontIds, int guard) {
      try {
         HashMap result = new HashMap();

         for(int i = 0; i < fontIds.length; ++i) {
            // When fontIds is non-empty, a guard of 1332383725 throws on the first element and the
            // catch wraps the exception; an empty array returns an empty map.
            if(guard == 1332383725) {
               throw new IllegalStateException();
            }

            ConnectionHolder id = fontIds[i];
            if(this.cache.containsKey(id)) {
               if(guard == 1332383725) {
                  throw new IllegalStateException();
               }

               result.put(id, this.cache.get(id));
            } else {
               Cache3 renderer = AudioType.lookupEntry(this.spriteArchive, this.fontArchive, id.name, "", -1365021196);
               if(null != renderer) {
                  if(guard == 1332383725) {
                     throw new IllegalStateException();
                  }

                  this.cache.put(id, renderer);
                  result.put(id, renderer);
               }
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xc.ak(" + ')');
      }
   }

   public SymbolResolver(Archive3 spriteArchive, Archive3 fontArchive) {
      this.spriteArchive = spriteArchive;
      this.fontArchive = fontArchive;
      // The cache starts empty and lasts as long as this resolver.
      this.cache = new HashMap();
   }

   public HashMap resolveMapped(ConnectionHolder[] fontIds) {
      HashMap result = new HashMap();

      for(int i = 0; i < fontIds.length; ++i) {
         ConnectionHolder id = fontIds[i];
         if(this.cache.containsKey(id)) {
            result.put(id, this.cache.get(id));
         } else {
            Cache3 renderer = AudioType.lookupEntry(this.spriteArchive, this.fontArchive, id.name, "", -1751839764);
            if(null != renderer) {
               this.cache.put(id, renderer);
               result.put(id, renderer);
            }
         }
      }

      return result;
   }
}
