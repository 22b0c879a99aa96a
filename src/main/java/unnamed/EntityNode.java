package unnamed;

/**
 * Flags of the children rangeStart..rangeEnd of one widget, kept in NodeTable.widgetFlags under
 * the widget's hash key. Nodes of one key chain through nextNode in ascending order
 * (Definition.insertRange cuts a new range out of the ones it overlaps). startPos holds the flag
 * word that stands in for the widget's own baseValue, endPos the second value carried with it.
 */
public class EntityNode extends LinkedNode2 {
   int rangeStart;
   int rangeEnd;
   int startPos;
   int endPos;
   EntityNode nextNode;

   EntityNode(int rangeStart, int rangeEnd, int startPos, int endPos) {
      // Stored multiplied; read each back through its factor, as getValue and getScore do.
      this.rangeStart = rangeStart * -320432095;
      this.rangeEnd = rangeEnd * -1487684537;
      this.startPos = startPos * 512700185;
      this.endPos = endPos * -1743922769;
   }

   /**
    * The flag word, read like NodeTable reads a widget's baseValue.
    */
   static int getValue(EntityNode node, int check) {
      try {
         return node.startPos * 1428995369;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "en.ak(" + ')');
      }
   }

   /**
    * Bits 1-10 of the flag word, as NodeTable's fallback takes them from baseValue.
    */
   int getScore(int check) {
      try {
         // Bit 0 is dropped: a flag word of 6 gives 3.
         return 1428995369 * this.startPos >> 1 & 1023;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "en.az(" + ')');
      }
   }

   // Collision flags of the area MoveMode.canPlace tests, by column and row; none until reset.
   int[][] collisionFlags = new int[0][0];

   // Starts an empty flag grid covering x + w columns and y + h rows.
   void reset(int x, int y, int w, int h, boolean b) {
      // A negative total gives an empty grid rather than NegativeArraySizeException.
      collisionFlags = new int[Math.max(0, x + w)][Math.max(0, y + h)];
   }

   // True when no flag is set in the w x h area at (x, y); cells outside the grid count as free.
   boolean checkArea(int[][] flags, int x, int y, int w, int h, boolean b) {
      // Checks the flags passed in, not collisionFlags; a width or height of 0 or less is free.
      for (int i = Math.max(0, x); i < x + w && i < flags.length; ++i) {
         // Columns may differ in length, so each is bounded by its own.
         for (int j = Math.max(0, y); j < y + h && j < flags[i].length; ++j) {
            if (flags[i][j] != 0) {
               return false;
            }
         }
      }
      return true;
   }
}
