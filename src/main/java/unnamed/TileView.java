package unnamed;

/**
 * Read-only view of a tile's size, offsets, layer, sprite and flags.
 */
public interface TileView {

   int getWidth();

   int getXOffset(int value);

   int getHeight();

   int getYOffset(byte value);

   boolean isVisible();

   boolean isSelected(int value);

   int getWidth2();

   int getSpriteIndex(int value);

   boolean isEnabled();

   int getFrame();
}
