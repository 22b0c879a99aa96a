/*
 * Groups unrelated static helpers: a byte encoder that writes characters into a caller's array, a
 * routine that fills a sample row from a sine table and hands it to a scene's sink, a checked
 * cast, an 8-bit shift and an edge pass over level-zero tile heights. Each static helper catches
 * runtime failures and rethrows them through ErrorHelper.wrapException with a short tag. The
 * instance fields hold plain state that none of these methods touches.
 */
package unnamed;

public final class MiscHelpers {
	
	int pendingWidth;
	
	int pendingHeight;
	
	int originX;
	
	int originY;
	
	int cursorX;
	
	int cursorY;
	
	int scrollX;
	
	int scrollY;
	
	int viewWidth;
	
	int viewHeight;
	
	int zoomLevel;
	
	int frameCounter;
	
	int lastFrameTime;
	
	int selectedIndex;
	
	int hoverIndex;
	
	int itemCount;
	
	int bufferOffset;
	
	int bufferLength;
	
	static final int SEED = 111;
	
	/**
	 * Writes each char as one, two or three bytes and returns how many bytes were written from
	 * offset. Chars are taken singly, so each half of a surrogate pair becomes its own three-byte
	 * sequence. The caller must leave room for up to three bytes per char, or the index failure is
	 * rethrown wrapped. Example: char 233 is above 127 and at most 2047, so it writes
	 * 192|(233>>6)=195 and then 128|(233&63)=169.
	 */
	public static int encodeUtf8(byte[] buffer, int offset, CharSequence text, int guard) {
		try {
			int length = text.length();
			int position = offset;
			for (int index = 0; index < length; ++index) {
				char c = text.charAt(index);
				if (c <= 127) {
					if (guard >= -1849330513) {
						throw new IllegalStateException();
					}
					buffer[position++] = (byte) c;
				} else if (c <= 2047) {
					if (guard >= -1849330513) {
						throw new IllegalStateException();
					}
					buffer[position++] = (byte) (192 | c >> 6);
					buffer[position++] = (byte) (128 | c & 63);
				} else {
					buffer[position++] = (byte) (224 | c >> 12);
					buffer[position++] = (byte) (128 | c >> 6 & 63);
					buffer[position++] = (byte) (128 | c & 63);
				}
			}
			int written = position - offset;
			return written;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "eh.ak(" + ')');
		}
	}
	
	/**
	 * Builds one sample per CollisionMap.size entry. Each sample reads the sine table at the base
	 * offset plus 32 per step plus 15 and multiplies it by a brightness scaled against total. The
	 * >>16 then drops 16 fraction bits.
	 */
	static void renderMinimap(int progress, int total, int guard) {
		try {
			int[] samples = new int[CollisionMap.size];
			for (int index = 0; index < samples.length; ++index) {
				if (guard >= 1993919147) {
					throw new IllegalStateException();
				}
				int tableIndex = CollisionMap.getBaseOffset() + index * 32 + 15;
				samples[index] = (RenderCore.sinTable[tableIndex] * TextureManager.scaleBrightness(tableIndex * 3 + 600, total, -2063563387)) >> 16;
			}
			// Multiplies before dividing, so a progress of 50 out of 100 fills 50*334/100 = 167 of
			// the 334-wide box. A total of zero raises ArithmeticException here, and it is
			// rethrown wrapped.
			SecureRandomLoader.scene.sink.render(samples, 500, 800, progress * 334 / total, 334);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "eh.an(" + ')');
		}
	}
	
	/**
	 * A null value and a value of another type both end as a wrapped runtime exception, so a
	 * returned node is never null.
	 */
	static IntLongObjArray castToObjectNode(int tag, Object value, int check) {
		try {
			IntLongObjArray node = (IntLongObjArray) value;
			if (null == node) {
				throw new RuntimeException();
			}
			return node;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "eh.av(" + ')');
		}
	}
	
	/**
	 * The shift is arithmetic, so the sign is kept: 511 gives 1 and -256 gives -1.
	 */
	public static int shiftRight8(int value, int check) {
		try {
			return value >> 8;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "eh.ag(" + ')');
		}
	}

	/**
	 * Walks the inclusive rectangle from (startX, startY) to (startX+width, startY+height). Cells
	 * inside level zero's bounds, leaving out its last column and row, get shadow level 127. Cells
	 * on the rectangle's border copy the height of their neighbour just outside it. Example: with
	 * startX 4 and width 2, x runs from 4 to 6. Column 4 copies from column 3, and column 6 copies
	 * from column 7.
	 */
	static final void smoothTileHeights(CurveHelper curve, int startX, int startY, int width, int height, byte guard) {
		try {
			int[][][] heights = curve.heights;
			int maxX = -1334495393 * curve.sizeX - 1;
			int maxY = curve.sizeY * 930798681 - 1;
			// Both loops include their end value, so a width or height of 0 still covers one
			// column or row.
			for (int y = startY; y <= height + startY; ++y) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				for (int x = startX; x <= width + startX; ++x) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (x >= 0) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						if (x < heights[0].length - 1) {
							if (guard >= 1) {
								return;
							}
							if (y >= 0) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}
								if (y < heights[0][0].length - 1) {
									if (guard >= 1) {
										return;
									}
									PacketSender.shadowLevels[0][x][y] = 127;
									if (startX == x) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}
										if (x > 0) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}
											heights[0][x][y] = heights[0][x - 1][y];
										}
									}
									if (width + startX == x) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}
										if (x < maxX) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}
											heights[0][x][y] = heights[0][1 + x][y];
										}
									}
									// The row copies run after the column copies. On a corner cell
									// the row neighbour's height therefore overwrites the one
									// taken from the column neighbour.
									if (startY == y) {
										if (guard >= 1) {
											return;
										}
										if (y > 0) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}
											heights[0][x][y] = heights[0][x][y - 1];
										}
									}
									if (startY + height == y) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}
										if (y < maxY) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}
											heights[0][x][y] = heights[0][x][y + 1];
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "eh.az(" + ')');
		}
	}

	MiscHelpers() {}

	/** Draws a row of samples in a box: x, y, the filled width and the full width. */
	interface SampleSink {
		void render(int[] samples, int x, int y, int filled, int width);
	}
}
