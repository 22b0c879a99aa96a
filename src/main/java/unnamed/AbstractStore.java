package unnamed;

/**
 * Base of the record sets: the context and collation they were made for, their capacity and the
 * number of records held (count, stored scaled; readers multiply by -1871618741).
 */
public abstract class AbstractStore {
   final StoreContext context;
   final CollationStrength strength;
   final int capacity;
   int count;

   protected AbstractStore(StoreContext context, CollationStrength strength, int capacity) {
      // capacity is fixed at construction; count starts at 0, an empty set.
      this.context = context;
      this.strength = strength;
      this.capacity = capacity;
   }
}
