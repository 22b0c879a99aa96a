/*
 * Callbacks a cache invokes when a value is added, touched or evicted.
 */
package unnamed;

public interface CacheListener {
   void onAdd(Object value);

   void onTouch(Object value);

   void onEvict(Object value);
}
