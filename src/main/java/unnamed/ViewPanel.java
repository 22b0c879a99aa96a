/*
 * A list node holding four object references and many int fields, plus static helpers for input,
 * drawing, menu options and widget children. reset and its three copies set the four references to
 * null together. addListeners registers MouseInput.instance for mouse, motion and focus events.
 * drawScaled blits a bitmap stretched to a target size and clipped to the Bitmap clip rectangle.
 * isMemberOption tests a menu option code, and setChild makes room for a child slot in a parent
 * widget.
 */
package unnamed;

import java.awt.Component;

public class ViewPanel extends LinkedNode2 {

	int padX;

	Sprite sound;

	static final int ROW_LIMIT = 116;

	int index;

	int left;

	int colStart;

	int top;

	int rowStart;

	TileGrid instrument;

	int flags;

	static final int BUFFER_LIMIT = 1048576;

	int phase;

	int width;

	int stride;

	int count;

	VoiceSettings sample;

	int mode;

	int depth;

	int scale;

	int padY;

	int fill;

	SoundTrack track;

	int limit;

	int channel;

	int key;

	int note;

	int velocity;

	int ampLevel;

	int ampPos;

	int envIndex;

	int pitchIndex;

	int pitchAccum;

	int pitchDelta;

	int remaining;

	int volumeAccum;

	int vibratoPhase;

	int age;

	int sampleStep;

	int pendingOffset;

	static void addListeners(final Component component, int guard) {
		try {
			component.addMouseListener(MouseInput.instance);
			component.addMouseMotionListener(MouseInput.instance);
			component.addFocusListener(MouseInput.instance);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mg.ak(" + ')');
		}
	}

	/**
	 * Drops the instrument, sound, sample and track references; clearRefs, clearLinks and
	 * clearHandles do the same.
	 */
	void reset(byte check) {
		try {
			this.instrument = null;
			this.sound = null;
			this.sample = null;
			this.track = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mg.ak(" + ')');
		}
	}

	void clearRefs() {
		this.instrument = null;
		this.sound = null;
		this.sample = null;
		this.track = null;
	}

	public static void drawScaled(final Bitmap bitmap, int x, int y, int width, int height, final int alpha) {
		if (bitmap == null) {
			bitmap.fillRect(x, x, x, x, x);
		} else {
			if (width > 0 && height > 0) {
				int srcWidth = bitmap.width;
				final int srcHeight = bitmap.height;
				int srcX = 0;
				int srcY = 0;
				int fullWidth = bitmap.fullWidth;
				int fullHeight = bitmap.fullHeight;
				// Steps are 16.16 fixed point, source pixels per destination pixel times 65536.
				// With fullWidth 32 drawn at width 64, stepX is 32768, which is half a source
				// pixel per column.
				int stepX = (fullWidth << 16) / width;
				int stepY = (fullHeight << 16) / height;
				if (bitmap.offsetX > 0) {
					// The stored pixels start offsetX into the full frame, so that many leading
					// destination columns are skipped, rounded up. With offsetX 3 and stepX 32768,
					// skipX is 6 and srcX stays 0.
					final int skipX = ((bitmap.offsetX << 16) + stepX - 1) / stepX;
					x += skipX;
					srcX += skipX * stepX - (bitmap.offsetX << 16);
				}

				if (bitmap.offsetY > 0) {
					final int skipY = ((bitmap.offsetY << 16) + stepY - 1) / stepY;
					y += skipY;
					srcY += skipY * stepY - (bitmap.offsetY << 16);
				}

				if (srcWidth < fullWidth) {
					// When the stored pixels are narrower than the full frame, width becomes the
					// number of destination columns that still map onto stored pixels.
					width = (((srcWidth << 16) - srcX) + stepX - 1) / stepX;
				}

				if (srcHeight < fullHeight) {
					height = (((srcHeight << 16) - srcY) + stepY - 1) / stepY;
				}

				int destIndex = x + y * Bitmap.stride;
				// destSkip is the gap from the end of one drawn row to the start of the next row
				// in the destination.
				int destSkip = Bitmap.stride - width;
				if (y + height > Bitmap.clipBottom) {
					height -= (y + height) - Bitmap.clipBottom;
				}

				int clipped;
				// Each clip edge shrinks the span. Top and left clipping also advance the source
				// position by whole steps, while right and left clipping widen destSkip.
				if (y < Bitmap.clipTop) {
					clipped = Bitmap.clipTop - y;
					height -= clipped;
					destIndex += clipped * Bitmap.stride;
					srcY += stepY * clipped;
				}

				if (x + width > Bitmap.clipRight) {
					clipped = (x + width) - Bitmap.clipRight;
					width -= clipped;
					destSkip += clipped;
				}

				if (x < Bitmap.clipLeft) {
					clipped = Bitmap.clipLeft - x;
					width -= clipped;
					destIndex += clipped;
					srcX += stepX * clipped;
					destSkip += clipped;
				}

				Bitmap.drawSpan(Bitmap.destPixels, bitmap.pixels, 0, srcX, srcY, destIndex, destSkip, width, height, stepX, stepY, srcWidth, alpha);
			}
		}
	}

	void clearLinks() {
		this.instrument = null;
		this.sound = null;
		this.sample = null;
		this.track = null;
	}

	void clearHandles() {
		this.instrument = null;
		this.sound = null;
		this.sample = null;
		this.track = null;
	}

	static final boolean isMemberOption(int option, int guard) {
		try {
			// Codes of 2000 and above are reduced by 2000, so both 1007 and 3007 return true.
			if (option >= 2000) {
				if (guard == 1953088103) {
					throw new IllegalStateException();
				}
				option -= 2000;
			}

			if (1007 == option && guard == 1953088103) {
				throw new IllegalStateException();
			}

			return 1007 == option;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mg.fy(" + ')');
		}
	}

	ViewPanel() {
	}

	static void setChild(final Widget2 parent, int index, final boolean strict, final DefinitionCache definitions, short guard) {
		try {
			// Only prepares the slot at index: a missing array is created and a short one grown to
			// index + 1, copying old entries, and no new child is stored here. A guard of 301
			// returns early from either branch without changes.
			if (parent.children == null) {
				if (guard == 301) {
					return;
				}
				parent.children = new Widget2[index + 1];
			}

			if (parent.children.length <= index) {
				if (guard == 301) {
					return;
				}
				Widget2[] grown = new Widget2[index + 1];
				System.arraycopy(parent.children, 0, grown, 0, parent.children.length);
				parent.children = grown;
			} else {
				// An occupied slot is an error in strict mode; otherwise the old child is passed
				// to ClanNameRecord.removeChildren along with the parent.
				Widget2 child = parent.children[index];
				if (null != child) {
					if (guard == 301) {
						throw new IllegalStateException();
					}
					if (strict) {
						throw new RuntimeException("");
					}
					ClanNameRecord.removeChildren(child, parent, 1608833896);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mg.aw(" + ')');
		}
	}
}
