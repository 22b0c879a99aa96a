/*
 * Runs as a thread that, on each run() call, names itself and then calls fillBuffer once on each
 * non-null slot of a two-entry channels array. Any exception from that pass is logged instead of
 * leaving the method. Four public methods repeat the same pass. Static helpers forward a fixed
 * message, draw a rotated and scaled bitmap around a centre point, and read odd-indexed entries of
 * a shared table.
 */
package unnamed;

public class SoundEngine implements Runnable {

	static int   sampleCount;
	static CacheResource modelArchive;
	public static final String EMPTY_NAME = "";
	public static final int SAMPLE_RATE = 1008;
	public static final int BUFFER_SIZE = 105;
	static final int MAX_VOLUME = 93;
	/**
	 * Only the array reference is volatile: a newly assigned array is seen by the running thread,
	 * but writes into its elements are not covered.
	 */
	public volatile ChunkedStream[] channels = new ChunkedStream[2];


	static final void loadSounds(short guard) {
		try {
			IntStringHandler.sendMessage(30, "", SoundTable.defaultText, (byte) 4);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ab.av(" + ')');
		}
	}

	@Override
	public void run() {
		this.setThreadName();

		// The inner catch takes every Exception from fillBuffer and logs it, so the outer wrapper
		// sees only a RuntimeException raised by the logging call.
		try {
			try {
				for (int ki = 0; ki < 2; ki++) {
					ChunkedStream chunk = this.channels[ki];
					if (null != chunk) {
						chunk.fillBuffer(-1631142743);
					}
				}
			} catch (Exception exception) {
				ClientUtil2.logClientError(null, exception, 1838946375);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ab.run(" + ')');
		}
	}

	/**
	 * A null bitmap draws nothing and throws only when guard is non-negative; the out-of-range
	 * case below follows the same guard rule.
	 */
	static final void playPositional(int x0, int y0, int x, int y, int angle,
			int viewAngle, Bitmap bitmap, IndexRanges ranges, int scale2d, byte guard) {
		try {
			if (null == bitmap) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
			} else {
				// 12100 is 110 squared, so points farther than 110 units from the origin are
				// dropped; e.g. x=80, y=80 gives 12800 and returns.
				if (y * y + x * x > 12100) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}
					return;
				}

				int sin = RenderCore.sinTable[angle];
				int cos = RenderCore.cosTable[angle];

				// Rotates (x, y) by angle using the lookup tables, and the shift by 16 removes
				// their fixed-point scale; rotY is subtracted from y0 below.
				int rotX = (y * sin + x * cos) >> 16;
				int rotY = (y * cos - x * sin) >> 16;

				// Masking with 0x7FF wraps the difference into 0..2047, so angle 10 with viewAngle
				// 20 gives 2038 instead of -10.
				int screenAngle = (angle - viewAngle) & 0x7FF;

				int centerX = x0 + rotX + 1695529785 * ranges.rangeCount / 2;
				int centerY = y0 - rotY + 1318626859 * ranges.tag / 2;

				// The drawn box is centred on (centerX, centerY) by subtracting half its size, and
				// scale2d*256 is passed as the scale, e.g. 512 for scale2d 2.
				int drawW = scale2d * bitmap.width;
				int drawH = scale2d * bitmap.height;

				bitmap.drawTransformed(centerX - drawW / 2, centerY - drawH / 2, drawW,
						drawH, bitmap.fullWidth / 2, bitmap.fullHeight / 2,
						screenAngle, scale2d * 256, x0, y0,
						ranges.starts, ranges.lengths);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ab.aw(" + ')');
		}
	}

	public void setThreadName() {
		Thread.currentThread().setName("Sound Engine");
	}

	/**
	 * Same pass as run() without naming the thread or wrapping exceptions; tickChannels,
	 * flushChannels and closeChannels differ only in the constant passed to fillBuffer.
	 */
	public void mixChannels() {
		try {
			for (int ki = 0; ki < 2; ki++) {
				ChunkedStream chunk = this.channels[ki];
				if (null != chunk) {
					chunk.fillBuffer(-639671172);
				}
			}
		} catch (Exception exception) {
			ClientUtil2.logClientError(null, exception, 1323275031);
		}
	}

	public static String getLabel(DisplayName name) {
		return name.text;
	}

	public static int readTableEntry(int index, int guard) {
		try {
			// index << 1 | 1 reads only odd slots: index 3 reads entries[7].
			return DefinitionLoader.entries[1 | (index << 1)];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ab.ag(" + ')');
		}
	}

	public void tickChannels() {
		try {
			for (int ki = 0; ki < 2; ki++) {
				ChunkedStream chunk = this.channels[ki];
				if (null != chunk) {
					chunk.fillBuffer(154766016);
				}
			}
		} catch (Exception exception) {
			ClientUtil2.logClientError(null, exception, 1806735409);
		}
	}

	public void flushChannels() {
		try {
			for (int ki = 0; ki < 2; ki++) {
				ChunkedStream chunk = this.channels[ki];
				if (null != chunk) {
					chunk.fillBuffer(-1884862404);
				}
			}
		} catch (Exception exception) {
			ClientUtil2.logClientError(null, exception, 1395512023);
		}
	}

	public void closeChannels() {
		try {
			for (int ki = 0; ki < 2; ki++) {
				ChunkedStream chunk = this.channels[ki];
				if (null != chunk) {
					chunk.fillBuffer(1628677911);
				}
			}
		} catch (Exception exception) {
			ClientUtil2.logClientError(null, exception, 1845308148);
		}
	}
}
