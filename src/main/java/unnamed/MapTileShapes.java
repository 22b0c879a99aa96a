package unnamed;

/**
 * Tile shapes of the world map at one zoom: size is the side of a tile in pixels and masks holds,
 * per shape and rotation, one byte a pixel (0 keeps the underlay colour, -1 takes the overlay).
 * Shapes with no mask built are drawn whole in the overlay colour. buildMasks fills shape 3
 * (nothing calls it yet).
 */
public class MapTileShapes {
	int size;
	byte[][][] masks;

	MapTileShapes(int size) {
		// Stored multiplied. Every reader in this class multiplies by 205903255 to get the side
		// back.
		this.size = size * -1236141529;
		// There are 8 shapes by 4 rotations. All slots start null, so drawTile fills them flat
		// until a mask is set.
		this.masks = new byte[8][4][];
	}

	/**
	 * Draws one width×height tile at (x, y). A tile of another size than the masks', or of a shape
	 * with no mask, is filled with the overlay colour. A colour of 0 draws nothing.
	 */
	void drawTile(int x, int y, int underlay, int overlay, int width, int height, int shape, int rotation, int check) {
		byte[] mask = null;
		// A mask holds exactly side×side bytes, so a tile of any other size would misread it and
		// falls back to a flat fill.
		if (width == size * 205903255 && height == size * 205903255 && shape >= 0 && shape < masks.length) {
			// Masking with 3 keeps any rotation, negative ones included, within the four slots.
			mask = masks[shape][rotation & 3];
		}
		if (mask == null) {
			if (overlay != 0) {
				Draw2D.fillRect(x, y, width, height, overlay);
			}
			return;
		}
		int index = 0;
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				int colour = mask[index++] == 0 ? underlay : overlay;
				int px = x + column;
				int py = y + row;
				// Clipping is done per pixel against Draw2D's clip rectangle. A colour of 0 leaves
				// the destination pixel as it was, so it acts as transparent.
				if (colour != 0 && px >= Draw2D.clipLeft && px < Draw2D.clipRight && py >= Draw2D.clipTop && py < Draw2D.clipBottom) {
					Draw2D.destPixels[px + py * Draw2D.stride] = colour;
				}
			}
		}
	}

	// Fills the four diagonal masks stored at masks[3][0..3]
	public static void buildMasks(MapTileShapes holder) {
		// Unset cells stay 0; cells that pass the edge test become -1, with all bits set.
		byte[] mask = new byte[holder.size * 205903255 * (205903255 * holder.size)];
		// index walks the array in storage order, whichever way row and column run.
		int index = 0;

		int row;
		// Rows are stored last to first here; mask 2 reverses only columns, and mask 3 reverses
		// both.
		for (row = holder.size * 205903255 - 1; row >= 0; --row) {
			for (int column = 0; column < holder.size * 205903255; ++column) {
				// Half-slope edge: at row 5, 5 >> 1 is 2, so columns 2 onward fill.
				if (column >= row >> 1) {
					mask[index] = -1;
				}

				++index;
			}
		}

		holder.masks[3][0] = mask;
		// Each rotation gets a fresh array, so the four masks never share storage.
		mask = new byte[holder.size * 205903255 * (holder.size * 205903255)];
		index = 0;

		for (row = 0; row < 205903255 * holder.size; ++row) {
			for (int column = 0; column < 205903255 * holder.size; ++column) {
				// Steep edge: at row 3, columns 0 through 6 fill.
				if (column <= row << 1) {
					mask[index] = -1;
				}

				++index;
			}
		}

		holder.masks[3][1] = mask;
		mask = new byte[205903255 * holder.size * (holder.size * 205903255)];
		index = 0;

		for (row = 0; row < holder.size * 205903255; ++row) {
			for (int column = holder.size * 205903255 - 1; column >= 0; --column) {
				if (column >= row >> 1) {
					mask[index] = -1;
				}

				++index;
			}
		}

		holder.masks[3][2] = mask;
		mask = new byte[holder.size * 205903255 * (205903255 * holder.size)];
		index = 0;

		for (row = holder.size * 205903255 - 1; row >= 0; --row) {
			for (int column = 205903255 * holder.size - 1; column >= 0; --column) {
				if (column <= row << 1) {
					mask[index] = -1;
				}

				++index;
			}
		}

		holder.masks[3][3] = mask;
	}
}
