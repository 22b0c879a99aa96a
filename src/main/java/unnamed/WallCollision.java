/*
 * Holds static helpers that read a scaled cycle note from an EventBuffer, fetch the clipboard
 * through the shared ClientHolder instance and test a tile edge or corner against a CollisionMap.
 * The tile test turns tile coordinates into draw space of 128 units per tile. It then probes
 * points at heights chosen by the flag and stops at the first probe that fails. The constants and
 * instance fields are not read by these methods.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

public class WallCollision {
	
	static final int KEY_A = 65;
	
	int dragStartX;
	
	int dragStartY;
	
	static final int TAB_KEY = 7;
	
	int mouseButton;
	
	static final int LINE_FEED = 10;
	
	static final int CARRIAGE_RETURN = 13;
	
	public static final int BUFFER_SIZE = 256;
	
	public static int cycleNoteOf(EventBuffer buffer) {
		return -655914583 * buffer.cycleNote;
	}
	
	/**
	 * Delegates to the shared client instance, and any runtime failure is rethrown wrapped with a
	 * tag.
	 */
	public static Clipboard getClipboard(short check) {
		try {
			return ClientHolder.instance.fetchClipboard(-175905683);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "el.ht(" + ')');
		}
	}
	
	/**
	 * Returns false at the first isWalkable probe that fails. Flags 1, 2, 4 and 8 each test one
	 * tile edge: the drawX side, the drawY+128 side, the drawX+128 side and the drawY side. For
	 * each edge the ground-height pair is probed only on one side of the map's split. The
	 * 120-offset pair is probed only above level 0, and the 230-offset pair is always probed.
	 * Flags 16, 32, 64 and 128 probe the tile centre and then one corner.
	 */
	public static boolean isPathClear(CollisionMap map, int l, int x, int y, int flagForward) {
		if (map == null) {
			return map.isOutside(l, l, l, l);
		}
		if (!map.isInside(l, x, y)) {
			return false;
		}
		// Example: tile (3, 5) gives a draw origin of (384, 640), and its edges lie at +0 and +128
		// on each axis.
		int drawX = x << 7;
		int drawY = y << 7;
		// Every probe height is an offset from one below the stored tile height. A stored height
		// of 0 gives probes at -1, -121, -231 and -239.
		int height = map.tileHeights[l][x][y] - 1;
		int heightUpSmall = height - 120;
		int heightUpLarge = height - 230;
		int heightUpHigh = height - 238;
		if (flagForward < 16) {
			if (flagForward == 1) {
				if (drawX > map.splitX) {
					if (!map.isWalkable(drawX, height, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX, height, drawY + 128)) {
						return false;
					}
				}
				if (l > 0) {
					if (!map.isWalkable(drawX, heightUpSmall, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX, heightUpSmall, drawY + 128)) {
						return false;
					}
				}
				if (!map.isWalkable(drawX, heightUpLarge, drawY)) {
					return false;
				}
				if (!map.isWalkable(drawX, heightUpLarge, drawY + 128)) {
					return false;
				}
				return true;
			}
			if (flagForward == 2) {
				if (drawY < map.splitY) {
					if (!map.isWalkable(drawX, height, drawY + 128)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, height, drawY + 128)) {
						return false;
					}
				}
				if (l > 0) {
					if (!map.isWalkable(drawX, heightUpSmall, drawY + 128)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, heightUpSmall, drawY + 128)) {
						return false;
					}
				}
				if (!map.isWalkable(drawX, heightUpLarge, drawY + 128)) {
					return false;
				}
				if (!map.isWalkable(drawX + 128, heightUpLarge, drawY + 128)) {
					return false;
				}
				return true;
			}
			if (flagForward == 4) {
				if (drawX < map.splitX) {
					if (!map.isWalkable(drawX + 128, height, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, height, drawY + 128)) {
						return false;
					}
				}
				if (l > 0) {
					if (!map.isWalkable(drawX + 128, heightUpSmall, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, heightUpSmall, drawY + 128)) {
						return false;
					}
				}
				if (!map.isWalkable(drawX + 128, heightUpLarge, drawY)) {
					return false;
				}
				if (!map.isWalkable(drawX + 128, heightUpLarge, drawY + 128)) {
					return false;
				}
				return true;
			}
			if (flagForward == 8) {
				if (drawY > map.splitY) {
					if (!map.isWalkable(drawX, height, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, height, drawY)) {
						return false;
					}
				}
				if (l > 0) {
					if (!map.isWalkable(drawX, heightUpSmall, drawY)) {
						return false;
					}
					if (!map.isWalkable(drawX + 128, heightUpSmall, drawY)) {
						return false;
					}
				}
				if (!map.isWalkable(drawX, heightUpLarge, drawY)) {
					return false;
				}
				if (!map.isWalkable(drawX + 128, heightUpLarge, drawY)) {
					return false;
				}
				return true;
			}
		}
		// This centre probe is reached for flags of 16 and above. It is also reached for flags
		// below 16 other than 1, 2, 4 or 8, which then return true after this single probe.
		if (!map.isWalkable(drawX + 64, heightUpHigh, drawY + 64)) {
			return false;
		}
		if (flagForward == 16) {
			if (!map.isWalkable(drawX, heightUpLarge, drawY + 128)) {
				return false;
			}
			return true;
		}
		if (flagForward == 32) {
			if (!map.isWalkable(drawX + 128, heightUpLarge, drawY + 128)) {
				return false;
			}
			return true;
		}
		if (flagForward == 64) {
			if (!map.isWalkable(drawX + 128, heightUpLarge, drawY)) {
				return false;
			}
			return true;
		}
		if (flagForward == 128) {
			if (!map.isWalkable(drawX, heightUpLarge, drawY)) {
				return false;
			}
			return true;
		}
		return true;
	}

	WallCollision() {}
}
