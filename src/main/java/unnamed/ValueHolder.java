package unnamed;

/**
 * One keyed value of a record set or value store: the column or key index and the value read for
 * it (Integer, Long, String or a custom serializable object).
 */
public class ValueHolder {
   final int key;
   public Object value;

   /**
    * Holds only the key; value stays null until it is set.
    */
   ValueHolder(int key) {
      this.key = key;
   }

   ValueHolder(int key, Object value) {
      this.key = key;
      this.value = value;
   }
}
