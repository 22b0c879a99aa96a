package unnamed;

public interface CacheListener {
   void onAdd(Object value);

   void onTouch(Object value);

   static void applyFlag(ControlSequence flag, ByteBuffer field, int value) {
      if(flag == null) {
         flag.decodeChecked(field, value);
      } else if(2 == value) {
         flag.loaded = true;
      }

   }

   /**
    * Called after unlinking. The value is null for a cleared soft entry.
    */
   void onEvict(Object value);
}
