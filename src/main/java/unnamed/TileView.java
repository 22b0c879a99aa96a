/*
 * Declares read access to a tile's size, offsets, sprite index, frame, and visibility, enabled and
 * selected flags.
 */
package unnamed;

public interface TileView {

   int getWidth();

   int getXOffset(int check);

   int getHeight();

   int getYOffset(byte check);

   boolean isVisible();

   boolean isSelected(int value);

   int getWidth2();

   int getSpriteIndex(int check);

   boolean isEnabled();

   int getFrame();
}
