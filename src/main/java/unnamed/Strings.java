/*
 * Holds the client's display text in static string fields that other code reads, and turns the
 * sprite frame just decoded into SpriteLoader2 and LookupTable into a Bitmap. buildBitmap copies
 * frame 0's full size, offsets and size, maps each palette index byte through
 * SpriteLoader2.palette to an RGB pixel, and only then calls CacheUtil.clearCaches. It therefore
 * has to run after a sprite has been decoded into those arrays, and before anything else refills
 * them.
 */
package unnamed;

/**
 * The client's own text, held as fields the callers read. The code leaves these unset here; no
 * wording is filled in.
 */
public class Strings {
	/**
	 * Each field stays null until some other code assigns it. Java string concatenation turns a
	 * null field into the text "null" rather than throwing, and calling a method on it throws a
	 * NullPointerException.
	 */
	public static String alphabet;
	public static String alreadyFriendSuffix;
	public static String alreadyIgnoredSuffix;
	public static String defaultMenuText;
	public static String effectCodePrefix1;
	public static String effectCodePrefix2;
	public static String effectCodePrefix3;
	public static String effectCodePrefix4;
	public static String effectCodePrefix5;
	public static String errorMessage;
	public static String friendIgnorePrefix;
	public static String friendIgnoreSuffix;
	public static String friendListFullMessage;
	public static String ignoredFriendPrefix;
	public static String ignoredFriendSuffix;
	public static String loginMessage;
	public static String millionsSuffix;
	public static String nullName;
	public static String positiveStatusSuffix;
	/**
	 * The responseNLine1 to responseNLine3 fields come in threes, one string per line, with the
	 * number written into each name. Add or rename all three of a triple together so the set stays
	 * complete.
	 */
	public static String response10Line1;
	public static String response10Line2;
	public static String response10Line3;
	public static String response11Line1;
	public static String response11Line2;
	public static String response11Line3;
	public static String response12Line1;
	public static String response12Line2;
	public static String response12Line3;
	public static String response13Line1;
	public static String response13Line2;
	public static String response13Line3;
	public static String response14Line1;
	public static String response14Line2;
	public static String response14Line3;
	public static String response16Line1;
	public static String response16Line2;
	public static String response16Line3;
	public static String response17Line1;
	public static String response17Line2;
	public static String response17Line3;
	public static String response19Line1;
	public static String response19Line2;
	public static String response19Line3;
	public static String response20Line1;
	public static String response20Line2;
	public static String response20Line3;
	public static String response22Line1;
	public static String response22Line2;
	public static String response22Line3;
	public static String response23Line1;
	public static String response23Line2;
	public static String response23Line3;
	public static String response24Line1;
	public static String response24Line2;
	public static String response24Line3;
	public static String response25Line1;
	public static String response25Line2;
	public static String response25Line3;
	public static String response26Line1;
	public static String response26Line2;
	public static String response26Line3;
	public static String response27Line1;
	public static String response27Line2;
	public static String response27Line3;
	public static String response31Line1;
	public static String response31Line2;
	public static String response31Line3;
	public static String response37Line1;
	public static String response37Line2;
	public static String response37Line3;
	public static String response38Line1;
	public static String response38Line2;
	public static String response38Line3;
	public static String response56Line1;
	public static String response56Line2;
	public static String response56Line3;
	public static String response57Line1;
	public static String response57Line2;
	public static String response57Line3;
	public static String response5Line1;
	public static String response5Line2;
	public static String response5Line3;
	public static String response62Line1;
	public static String response62Line2;
	public static String response62Line3;
	public static String response63Line1;
	public static String response63Line2;
	public static String response63Line3;
	public static String response65Line1;
	public static String response65Line2;
	public static String response65Line3;
	public static String response6Line1;
	public static String response6Line2;
	public static String response6Line3;
	public static String response73Line1;
	public static String response73Line2;
	public static String response73Line3;
	public static String response74Line1;
	public static String response74Line2;
	public static String response74Line3;
	public static String response7Line1;
	public static String response7Line2;
	public static String response7Line3;
	public static String response8Line1;
	public static String response8Line2;
	public static String response8Line3;
	public static String response9Line1;
	public static String response9Line2;
	public static String response9Line3;
	public static String responseDefaultLine1;
	public static String responseDefaultLine2;
	public static String responseDefaultLine3;
	public static String responseMinus1Line1;
	public static String responseMinus1Line2;
	public static String responseMinus1Line3;
	public static String responseMinus2Line1;
	public static String responseMinus2Line2;
	public static String responseMinus2Line3;
	public static String responseMinus3Line1;
	public static String responseMinus3Line2;
	public static String responseMinus3Line3;
	public static String secondLoginMessage;
	/**
	 * styleCodePrefix0 to styleCodePrefix12 are listed in string order, so 10 to 12 sit between 1
	 * and 2; the field order has no effect on behaviour.
	 */
	public static String styleCodePrefix0;
	public static String styleCodePrefix1;
	public static String styleCodePrefix10;
	public static String styleCodePrefix11;
	public static String styleCodePrefix12;
	public static String styleCodePrefix2;
	public static String styleCodePrefix3;
	public static String styleCodePrefix4;
	public static String styleCodePrefix5;
	public static String styleCodePrefix6;
	public static String styleCodePrefix7;
	public static String styleCodePrefix8;
	public static String styleCodePrefix9;
	public static String stylePatternPrefix;
	public static String thousandsSuffix;
	public static String waitingText;
	public static String zeroStatusSuffix;

	/**
	 * The first frame of the sprite file just decoded into SpriteLoader2's arrays, as an RGB bitmap;
	 * the decoded arrays are cleared afterwards.
	 */
	public static Bitmap buildBitmap(int guard) {
		Bitmap bitmap = new Bitmap();
		// The full width and height come from originX and originY times fixed multipliers. The
		// stored fields hold the multiplied form, and the product is what the bitmap keeps.
		bitmap.fullWidth = 1144730429 * SpriteLoader2.originX;
		bitmap.fullHeight = 1459641139 * SpriteLoader2.originY;
		// Only entry 0 of the offset and size arrays is read, so any frames after the first in the
		// decoded file are ignored.
		bitmap.offsetX = SpriteLoader2.offsetsX[0];
		bitmap.offsetY = SpriteLoader2.offsetsY[0];
		bitmap.width = SpriteLoader2.widths[0];
		bitmap.height = SpriteLoader2.heights[0];
		// The pixel count is width times height, so a 4 by 3 frame gives 12. LookupTable.data[0]
		// must hold at least that many bytes, or the loop throws an
		// ArrayIndexOutOfBoundsException.
		int size = bitmap.width * bitmap.height;
		byte[] indices = LookupTable.data[0];
		// A fresh array is allocated for the bitmap, so the result does not share storage with the
		// decoder's arrays.
		bitmap.pixels = new int[size];

		for (int i = 0; i < size; ++i) {
			// Masking with 255 turns a signed byte into 0 to 255. A byte of -1 therefore selects
			// palette entry 255 rather than a negative index. The palette needs an entry for every
			// index that appears in the data.
			bitmap.pixels[i] = SpriteLoader2.palette[indices[i] & 255];
		}

		// This must stay after the loop: the offsets, the size and every pixel have already been
		// copied into the new bitmap, so the returned object does not depend on what clearCaches
		// drops.
		CacheUtil.clearCaches((byte) -7);
		return bitmap;
	}
}
