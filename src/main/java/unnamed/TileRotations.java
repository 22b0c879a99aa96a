/*
 * Maps positions inside an 8-by-8 grid (coordinates 0 to 7) through quarter-turn rotations. The X
 * methods share one formula that also shifts by an object's footprint, swapping its width and
 * length when orientation is odd. The Y methods take no size and rotate a single point.
 * compareWith casts its two objects and passes them to RecordComparator.
 */
package unnamed;

public class TileRotations {
   static Bitmap sprite;
   static final int SIZE = 52;

   /**
    * Construction always throws Error, so the class is reached only through its static methods.
    */
   TileRotations() throws Throwable {
      throw new Error();
   }

   public static int rotateTileX(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      // odd orientations swap the object's dimensions
      if((orientation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      // Only the low two bits count, so rotation 5 acts like 1 and -1 like 3. For rotation 2 with
      // x 1 and sizeX 2 the result is 7 - 1 - 1 = 5, so the object's far edge lands on 6, the
      // mirror of its old near edge at 1.
      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return x;
      case 1:
         return y;
      case 2:
         return 7 - x - (sizeX - 1);
      case 3:
      default:
         return 7 - y - (sizeY - 1);
      }
   }

   public static int rotateTileY(int x, int y, int rotation) {
      // Rotation 1 with x 2 gives 7 - 2 = 5, and rotation 3 returns x itself as the new Y.
      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return y;
      case 1:
         return 7 - x;
      case 2:
         return 7 - y;
      case 3:
      default:
         return x;
      }
   }

   public static int compareWith(RecordComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.compareRecords(first, first);
      }

      // Both objects are cast to Component2, so any other type fails with ClassCastException; the
      // result is whatever compareEntriesStatic returns.
      return RecordComparator.compareEntriesStatic(comparator, (Component2)first, (Component2)second, 921291199);
   }

   public static int rotateObjectX(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if((orientation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return x;
      case 1:
         return y;
      case 2:
         return 7 - x - (sizeX - 1);
      case 3:
      default:
         return 7 - y - (sizeY - 1);
      }
   }

   public static int rotateChunkObjectX(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if((orientation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return x;
      case 1:
         return y;
      case 2:
         return 7 - x - (sizeX - 1);
      case 3:
      default:
         return 7 - y - (sizeY - 1);
      }
   }

   public static int rotateChunkTileY(int x, int y, int rotation) {
      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return y;
      case 1:
         return 7 - x;
      case 2:
         return 7 - y;
      case 3:
      default:
         return x;
      }
   }

   public static int rotateLocalObjectX(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
      if((orientation & 1) == 1) {
         int swap = sizeX;
         sizeX = sizeY;
         sizeY = swap;
      }

      int quarter = rotation & 3;
      switch(quarter) {
      case 0:
         return x;
      case 1:
         return y;
      case 2:
         return 7 - x - (sizeX - 1);
      case 3:
      default:
         return 7 - y - (sizeY - 1);
      }
   }
}
