/*
 * Decodes an indexed-colour sprite file into shared static fields and turns them into frame
 * objects. decodeSpriteArchive fills frameCount, the origin, the per-frame offset and size arrays,
 * the palette and LookupTable.data. The frame builders then read those fields, so each decode
 * overwrites what the previous one left. Bitmap builders expand each palette index into an int
 * pixel, while the GameCanvas and Cache3 builders take the palette and index arrays by reference.
 * clearCaches drops the arrays but leaves frameCount and the origin set.
 */
package unnamed;

public class SpriteLoader2 {

	/**
	 * Per-frame tables indexed by frame number, each sized by the decoded frame count.
	 */
	public static int[] widths;
	public static int[] heights;

	/**
	 * Always read as the product frameCount * 764623883, which serves as both the per-frame array
	 * length and the loop bound.
	 */
	static int frameCount;
	public static int[] offsetsX;
	public static int[] offsetsY;

	/**
	 * Decode never writes index 0, so it stays 0.
	 */
	public static int[] palette;
	public static int originX;
	public static int originY;

	/**
	 * Nulls the shared arrays. A frame builder that runs afterwards without a new decode throws
	 * NullPointerException on them. frameCount, originX and originY keep their values.
	 */
	public static void clearCaches() {
		offsetsX = null;
		offsetsY = null;
		widths = null;
		heights = null;
		palette = null;
		LookupTable.data = null;
	}

	/**
	 * Returns false when the archive has no single file for fileId; otherwise it decodes that file
	 * into the static fields and returns true. The Alt variants differ only in the byte passed to
	 * getSingleFile.
	 */
	public static boolean verifyIndexArchive(Archive3 archive, int fileId) {
		byte[] data = Archive3.getSingleFile(archive, fileId, (byte) 88);
		if (data == null) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	public static boolean verifyIndexAlt(Archive3 archive, int fileId) {
		byte[] data = Archive3.getSingleFile(archive, fileId, (byte) 125);
		if (data == null) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	public static boolean verifyIndexAlt2(Archive3 archive, int fileId) {
		byte[] data = Archive3.getSingleFile(archive, fileId, (byte) 60);
		if (data == null) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	public static boolean verifyIndexAlt3(Archive3 archive, int fileId) {
		byte[] data = Archive3.getSingleFile(archive, fileId, (byte) 59);
		if (data == null) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	/**
	 * Like the verifyIndex methods but addresses the file by group and file id; verifyBytesAlt and
	 * verifyBytesB repeat the same steps.
	 */
	static boolean verifyBytesAt(Archive3 archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId, 584982574);
		if (null == data) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	static boolean verifyBytesAlt(Archive3 archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId, 584982574);
		if (null == data) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	static boolean verifyBytesB(Archive3 archive, int groupId, int fileId) {
		byte[] data = archive.getFile(groupId, fileId, 584982574);
		if (null == data) {
			return false;
		}
		SpriteLoader2.decodeSpriteArchive(data);
		return true;
	}

	/**
	 * Builds one GameCanvas from frame 0 only, sharing the palette and index bytes with the static
	 * fields. If loadRegionFile returns false, the method returns null before reading any static
	 * field.
	 */
	static GameCanvas loadSpriteInfo(Archive3 archive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -15)) {
			return null;
		}
		GameCanvas sprite = new GameCanvas();
		sprite.originalWidth = 1144730429 * originX;
		sprite.originalHeight = 1459641139 * originY;
		sprite.offsetX = offsetsX[0];
		sprite.offsetY = offsetsY[0];
		sprite.width = widths[0];
		sprite.height = heights[0];
		sprite.palette = palette;
		sprite.pixels = LookupTable.data[0];
		CacheUtil.clearCaches((byte) -88);
		return sprite;
	}

	/**
	 * Same steps as loadSpriteInfo apart from the bytes passed to loadRegionFile and clearCaches.
	 */
	static GameCanvas loadSpriteInfoAlt(Archive3 archive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -2)) {
			return null;
		}
		GameCanvas sprite = new GameCanvas();
		sprite.originalWidth = 1144730429 * originX;
		sprite.originalHeight = 1459641139 * originY;
		sprite.offsetX = offsetsX[0];
		sprite.offsetY = offsetsY[0];
		sprite.width = widths[0];
		sprite.height = heights[0];
		sprite.palette = palette;
		sprite.pixels = LookupTable.data[0];
		CacheUtil.clearCaches((byte) -9);
		return sprite;
	}

	/**
	 * Returns null when loadRegionFile fails; otherwise returns one Bitmap per decoded frame, each
	 * with its own int pixel array.
	 */
	public static Bitmap[] loadSpriteFrames(Archive3 archive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -48)) {
			return null;
		}
		Bitmap[] frames = new Bitmap[764623883 * frameCount];
		for (int i = 0; i < 764623883 * frameCount; ++i) {
			frames[i] = new Bitmap();
			frames[i].fullWidth = originX * 1144730429;
			frames[i].fullHeight = originY * 1459641139;
			frames[i].offsetX = offsetsX[i];
			frames[i].offsetY = offsetsY[i];
			frames[i].width = widths[i];
			frames[i].height = heights[i];
			// width times height pixels; decode stores exactly this many index bytes for the
			// frame.
			int pixelCount = frames[i].height * frames[i].width;
			byte[] indices = LookupTable.data[i];
			frames[i].pixels = new int[pixelCount];
			for (int j = 0; j < pixelCount; ++j) {
				// The mask turns the signed byte into 0..255, so byte -1 selects palette[255]. An
				// index at or above the palette size throws ArrayIndexOutOfBoundsException.
				int colourIndex = indices[j] & 255;
				frames[i].pixels[j] = palette[colourIndex];
			}
		}
		CacheUtil.clearCaches((byte) -65);
		return frames;
	}

	/**
	 * Expands frame 0 from whatever the static fields hold and does no loading itself, so it must
	 * follow a decode. loadFirstFrameAlt and loadFirstFrameB repeat it with a different
	 * clearCaches byte.
	 */
	static Bitmap loadFirstFrame() {
		Bitmap frame = new Bitmap();
		frame.fullWidth = 1144730429 * originX;
		frame.fullHeight = 1459641139 * originY;
		frame.offsetX = offsetsX[0];
		frame.offsetY = offsetsY[0];
		frame.width = widths[0];
		frame.height = heights[0];
		int pixelCount = frame.height * frame.width;
		byte[] indices = LookupTable.data[0];
		frame.pixels = new int[pixelCount];

		for (int i = 0; i < pixelCount; ++i) {
			frame.pixels[i] = palette[indices[i] & 255];
		}

		CacheUtil.clearCaches((byte) -4);
		return frame;
	}

	static Bitmap loadFirstFrameAlt() {
		Bitmap frame = new Bitmap();
		frame.fullWidth = 1144730429 * originX;
		frame.fullHeight = 1459641139 * originY;
		frame.offsetX = offsetsX[0];
		frame.offsetY = offsetsY[0];
		frame.width = widths[0];
		frame.height = heights[0];
		int pixelCount = frame.height * frame.width;
		byte[] indices = LookupTable.data[0];
		frame.pixels = new int[pixelCount];

		for (int i = 0; i < pixelCount; ++i) {
			frame.pixels[i] = palette[indices[i] & 255];
		}

		CacheUtil.clearCaches((byte) -36);
		return frame;
	}

	static Bitmap loadFirstFrameB() {
		Bitmap frame = new Bitmap();
		frame.fullWidth = 1144730429 * originX;
		frame.fullHeight = 1459641139 * originY;
		frame.offsetX = offsetsX[0];
		frame.offsetY = offsetsY[0];
		frame.width = widths[0];
		frame.height = heights[0];
		int pixelCount = frame.height * frame.width;
		byte[] indices = LookupTable.data[0];
		frame.pixels = new int[pixelCount];

		for (int i = 0; i < pixelCount; ++i) {
			frame.pixels[i] = palette[indices[i] & 255];
		}

		CacheUtil.clearCaches((byte) -87);
		return frame;
	}

	/**
	 * Returns one GameCanvas per frame; all share one palette array, and each takes its frame's
	 * index array by reference. loadFrameInfosAlt differs only in the bytes passed.
	 */
	public static GameCanvas[] loadFrameInfos(Archive3 archive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -54)) {
			return null;
		}
		GameCanvas[] sprites = new GameCanvas[764623883 * frameCount];

		for (int i = 0; frameCount * 764623883 > i; ++i) {
			sprites[i] = new GameCanvas();
			sprites[i].originalWidth = 1144730429 * originX;
			sprites[i].originalHeight = 1459641139 * originY;
			sprites[i].offsetX = offsetsX[i];
			sprites[i].offsetY = offsetsY[i];
			sprites[i].width = widths[i];
			sprites[i].height = heights[i];
			sprites[i].palette = palette;
			sprites[i].pixels = LookupTable.data[i];
		}

		CacheUtil.clearCaches((byte) -65);
		return sprites;
	}

	public static GameCanvas[] loadFrameInfosAlt(Archive3 archive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -62)) {
			return null;
		}
		GameCanvas[] sprites = new GameCanvas[764623883 * frameCount];

		for (int i = 0; frameCount * 764623883 > i; ++i) {
			sprites[i] = new GameCanvas();
			sprites[i].originalWidth = 1144730429 * originX;
			sprites[i].originalHeight = 1459641139 * originY;
			sprites[i].offsetX = offsetsX[i];
			sprites[i].offsetY = offsetsY[i];
			sprites[i].width = widths[i];
			sprites[i].height = heights[i];
			sprites[i].palette = palette;
			sprites[i].pixels = LookupTable.data[i];
		}

		CacheUtil.clearCaches((byte) -43);
		return sprites;
	}

	/**
	 * Loads, then expands frame 0 through loadFirstFrame; the Alt form differs only in the byte
	 * passed to loadRegionFile.
	 */
	public static Bitmap loadSingleFrame(Archive3 archive, int groupId, int fileId) {
		return !TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -65) ? null : loadFirstFrame();
	}

	public static Bitmap loadSingleFrameAlt(Archive3 archive, int groupId, int fileId) {
		return !TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -4) ? null : loadFirstFrame();
	}

	/**
	 * Needs two things: loadRegionFile must succeed on archive, and dataArchive must hold the same
	 * group and file id. If either fails the result is null, and clearCaches runs only when a
	 * Cache3 is built. loadTextureB and loadTextureC differ only in byte arguments.
	 */
	public static Cache3 loadTextureA(Archive3 archive, Archive3 dataArchive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -68)) {
			return null;
		}
		byte[] data = dataArchive.getFile(groupId, fileId, 584982574);
		Cache3 renderer;
		if (null == data) {
			renderer = null;
		} else {
			renderer = new Cache3(data, offsetsX, offsetsY, widths, heights, palette, LookupTable.data);
			CacheUtil.clearCaches((byte) -23);
		}

		return renderer;
	}

	public static Cache3 loadTextureB(Archive3 archive, Archive3 dataArchive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -57)) {
			return null;
		}
		byte[] data = dataArchive.getFile(groupId, fileId, 584982574);
		Cache3 renderer;
		if (null == data) {
			renderer = null;
		} else {
			renderer = new Cache3(data, offsetsX, offsetsY, widths, heights, palette, LookupTable.data);
			CacheUtil.clearCaches((byte) -77);
		}

		return renderer;
	}

	public static Cache3 loadTextureC(Archive3 archive, Archive3 dataArchive, int groupId, int fileId) {
		if (!TileGrid.loadRegionFile(archive, groupId, fileId, (byte) -71)) {
			return null;
		}
		byte[] data = dataArchive.getFile(groupId, fileId, 584982574);
		Cache3 renderer;
		if (null == data) {
			renderer = null;
		} else {
			renderer = new Cache3(data, offsetsX, offsetsY, widths, heights, palette, LookupTable.data);
			CacheUtil.clearCaches((byte) -87);
		}

		return renderer;
	}

	/**
	 * The group id is resolved first because the file-name lookup needs it. A missing named file
	 * returns null before either lookup. The Alt form differs only in the byte passed to
	 * hasNamedFile.
	 */
	public static GameCanvas[] loadNamedSprites(Archive3 archive, String groupName, String fileName) {
		if (!archive.hasNamedFile(groupName, fileName, (byte) 18)) {
			return null;
		}
		int groupId = archive.getGroupIdByName(groupName, (byte) 1);
		int fileId = archive.getFileIdByName(groupId, fileName, -1074450495);
		return SceneLocation.buildModels(archive, groupId, fileId, 321423357);
	}

	public static GameCanvas[] loadNamedSpritesAlt(Archive3 archive, String groupName, String fileName) {
		if (!archive.hasNamedFile(groupName, fileName, (byte) 1)) {
			return null;
		}
		int groupId = archive.getGroupIdByName(groupName, (byte) 1);
		int fileId = archive.getFileIdByName(groupId, fileName, -845050516);
		return SceneLocation.buildModels(archive, groupId, fileId, 321423357);
	}

	/**
	 * Same name resolution as loadNamedSprites, but builds a single sprite through
	 * PathSegment2.fromSegment.
	 */
	public static GameCanvas loadNamedSprite(Archive3 archive, String groupName, String fileName) {
		if (!archive.hasNamedFile(groupName, fileName, (byte) 21)) {
			return null;
		}
		int groupId = archive.getGroupIdByName(groupName, (byte) 1);
		int fileId = archive.getFileIdByName(groupId, fileName, -810263247);
		return PathSegment2.fromSegment(archive, groupId, fileId, 26832075);
	}

	static void decodeSpriteArchive(byte[] data) {
		ByteBuffer buffer = new ByteBuffer(data);
		// The header is stored at the end of the data; pixel indices start at offset 0.
		buffer.offset = 228932457 * (data.length - 2);
		// The frame count is a ushort in the last two bytes, and it sizes every per-frame array
		// below.
		frameCount = buffer.readUShort(378119831) * 1470656419;
		offsetsX = new int[frameCount * 764623883];
		offsetsY = new int[frameCount * 764623883];
		widths = new int[frameCount * 764623883];
		heights = new int[frameCount * 764623883];
		LookupTable.data = new byte[764623883 * frameCount][];
		// Moves back from the end to the header block: origin, palette size, then four per-frame
		// tables.
		buffer.offset = (data.length - 7 - 1822023768 * frameCount) * 228932457;
		originX = buffer.readUShort(959169113) * 1809103893;
		originY = buffer.readUShort(1210633907) * -1548281861;
		// Stored as one less than the entry count, so paletteSize ranges from 1 to 256; a stored 0
		// gives a palette holding only entry 0.
		int paletteSize = (buffer.readUByte((byte) -34) & 255) + 1;

		// The four tables are read back to back: all x offsets, then all y offsets, then widths,
		// then heights.
		for (int i = 0; i < 764623883 * frameCount; ++i) {
			offsetsX[i] = buffer.readUShort(1183739295);
		}

		for (int i = 0; i < frameCount * 764623883; ++i) {
			offsetsY[i] = buffer.readUShort(2087228665);
		}

		for (int i = 0; i < 764623883 * frameCount; ++i) {
			widths[i] = buffer.readUShort(1447787414);
		}

		for (int i = 0; i < frameCount * 764623883; ++i) {
			heights[i] = buffer.readUShort(1133478261);
		}

		// Steps back from the header over paletteSize - 1 three-byte colours that lie just before
		// it. With paletteSize 256, that is 255 colours and 765 bytes.
		buffer.offset = 228932457 * (data.length - 7 - frameCount * 1822023768 - (paletteSize - 1) * 3);
		palette = new int[paletteSize];

		// Entry 0 stays transparent; a stored colour of 0 is bumped to 1 so it stays visible.
		for (int i = 1; i < paletteSize; ++i) {
			palette[i] = ByteBuffer.readMediumStatic4(buffer, -1587702274);
			if (palette[i] == 0) {
				palette[i] = 1;
			}
		}

		buffer.offset = 0;

		// Pixel data starts at offset 0 and runs frame after frame, each frame opening with one
		// flag byte.
		for (int i = 0; i < 764623883 * frameCount; ++i) {
			int width = widths[i];
			int height = heights[i];
			int size = height * width;
			byte[] pixels = new byte[size];
			LookupTable.data[i] = pixels;
			int flags = buffer.readUByte((byte) 26);
			// Bit 0 set means indices are stored column by column. Bit 1 set means a following
			// plane of size bytes is skipped.
			boolean columnMajor = 1 == (flags & 1);
			boolean hasAlpha = (flags & 2) == 2;
			if (!columnMajor) {
				for (int j = 0; j < size; ++j) {
					pixels[j] = buffer.readByteRaw(-1026068996);
				}
			} else {
				// Column-major input still lands in row-major order: for width 2 and height 3, the
				// reads fill pixels 0, 2, 4, then 1, 3, 5.
				for (int x = 0; x < width; ++x) {
					for (int y = 0; y < height; ++y) {
						pixels[y * width + x] = buffer.readByteRaw(1129555023);
					}
				}
			}

			if (hasAlpha) {
				// Skips the extra plane without reading it, so the next read finds the following
				// frame's flag byte.
				buffer.offset += size * 228932457;
			}
		}

	}

	public static void setEnabledFlag(GameSettings settings, boolean enabled) {
		if (settings == null) {
			settings.setRoofsHiddenState(enabled);
		} else {
			// Stores the flag on the settings object, then reports the change through
			// ClientHolder.
			settings.fullscreen = enabled;
			ClientHolder.preferencesChanged((byte) 99);
		}

	}

	/**
	 * Construction always throws Error, so only the static members can be used.
	 */
	SpriteLoader2() throws Throwable {
		throw new Error();
	}
}
