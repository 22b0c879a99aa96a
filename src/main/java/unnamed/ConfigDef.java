package unnamed;

/**
 * DB row definition (config group 38): per column the value types (intValues) and the values
 * (objectValues), and the id of the table the row belongs to (sizeHint, opcode 4). Cached by id.
 */
public class ConfigDef extends LinkedNode {
   public static LruCache cache = new LruCache(64);
   public static Archive3 archive;
   public Object[][] objectValues;
   public int[][] intValues;
   // -1 (no table) until opcode 4 is read.
   int sizeHint = 839790679;

   ConfigDef() {
   }

   /**
    * Decodes opcodes until the 0 terminator.
    */
   void readFrom(ByteBuffer buffer, int check) {
      try {
         FrameBounds.readFrom(this, buffer);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.ak(" + ')');
      }
   }

   void decode(ByteBuffer buffer) {
      // The check value is passed through to readFrom, which ignores it.
      this.readFrom(buffer, -1818511622);
   }

   void decodeOpcode(ByteBuffer buffer, int opcode, int check) {
      try {
         MoveMode.decodeProperty(this, buffer, opcode);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.az(" + ')');
      }
   }

   /**
    * Nothing is derived after decoding, so finish does nothing.
    */
   void finish(byte check) {
   }

   public int getSizeHint() {
      // Multiplies the field back to the plain table id; gives -1 while opcode 4 has not been
      // read.
      return this.sizeHint * -1878899559;
   }
}
