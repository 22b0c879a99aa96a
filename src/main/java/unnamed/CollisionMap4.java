/*
 * Declares the tile-lookup contract that callers use: membership tests and int[] or Coordinate
 * lookups by plane and coordinates, readers that load state from a ByteBuffer in full, delta or
 * flag form, and registration of ArrayUtil handlers. The only shared code is copyFlags.
 */
package unnamed;

import java.util.Arrays;

public interface CollisionMap4 {
   boolean containsTileChecked(int plane, int x, int y, int check);

   boolean containsDisplayTileAlt(int x, int y);

   boolean containsDisplayTile(int x, int y, byte check);

   static int[] copyFlags(TreeWalker walker) {
      // The copy length is walker.size times a fixed multiplier. Arrays.copyOf pads with zeros
      // past the stack's end and throws NegativeArraySizeException if the product is negative.
      return Arrays.copyOf(walker.stack, 384561597 * walker.size);
   }

   int[] getDisplayTileChecked(int plane, int x, int y, int check);

   void readState(ByteBuffer buffer);

   void readFlagsFrom(ByteBuffer buffer, int check);

   void register(ArrayUtil handler);

   void unregister(ArrayUtil handler);

   Coordinate getTile(int x, int y);

   boolean containsTile(int plane, int x, int y);

   boolean containsDisplayTileAlt2(int x, int y);

   boolean containsDisplayTileAlt3(int x, int y);

   boolean containsDisplayTileAlt4(int x, int y);

   void unregisterWith(ArrayUtil handler, byte check);

   boolean containsDisplayTileAlt5(int x, int y);

   int[] getDisplayTile(int plane, int x, int y);

   int[] getDisplayTileAlt(int plane, int x, int y);

   int[] getDisplayTileAlt2(int plane, int x, int y);

   Coordinate getTileChecked(int x, int y, byte check);

   Coordinate getTileAlt(int x, int y);

   void readFull(ByteBuffer buffer);

   void removeObserver(ArrayUtil handler);

   void readDelta(ByteBuffer buffer);
}
