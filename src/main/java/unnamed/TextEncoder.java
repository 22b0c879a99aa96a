package unnamed;

public class TextEncoder {
	public static final int BUFFER_CAPACITY = 0x100;

	TextEncoder()
		    throws Throwable {
		    throw new Error();
		 }

	static String[] fontNames;

	static final int TEXT_CODEC_ID = 0x6D;

	public static int writeCp1252(ByteBuffer pBuffer, String pString, int dummy) {
		try {
			int lBufferOffset = -661977895 * pBuffer.offset;
			int lStringLength = pString.length();
			byte[] lBytes = new byte[lStringLength];

			for (int i = 0; i < lStringLength; ++i) {
				if (dummy <= 836910529) {
					throw new IllegalStateException();
				}
				char c = pString.charAt(i);
				if (c > '\u0000' && c < '\u0080' || c >= '\u00A0' && c <= 'ÿ') {
					lBytes[i] = (byte) c;
				} else if ('\u20AC' == c) {
					lBytes[i] = -128;
				} else if ('\u201A' == c) {
					lBytes[i] = -126;
				} else if ('\u0192' == c) {
					lBytes[i] = -125;
				} else if ('\u201E' == c) {
					lBytes[i] = -124;
				} else if ('\u2026' == c) {
					lBytes[i] = -123;
				} else if ('\u2020' == c) {
					lBytes[i] = -122;
				} else if ('\u2021' == c) {
					lBytes[i] = -121;
				} else if ('\u02C6' == c) {
					lBytes[i] = -120;
				} else if ('\u2030' == c) {
					lBytes[i] = -119;
				} else if ('\u0160' == c) {
					lBytes[i] = -118;
				} else if ('\u2039' == c) {
					lBytes[i] = -117;
				} else if ('\u0152' == c) {
					lBytes[i] = -116;
				} else if ('\u017D' == c) {
					lBytes[i] = -114;
				} else if ('\u2018' == c) {
					lBytes[i] = -111;
				} else if ('\u2019' == c) {
					lBytes[i] = -110;
				} else if ('\u201C' == c) {
					lBytes[i] = -109;
				} else if ('\u201D' == c) {
					lBytes[i] = -108;
				} else if ('\u2022' == c) {
					lBytes[i] = -107;
				} else if ('\u2013' == c) {
					lBytes[i] = -106;
				} else if ('\u2014' == c) {
					lBytes[i] = -105;
				} else if ('\u02DC' == c) {
					lBytes[i] = -104;
				} else if ('\u2122' == c) {
					lBytes[i] = -103;
				} else if ('\u0161' == c) {
					lBytes[i] = -102;
				} else if ('\u203A' == c) {
					lBytes[i] = -101;
				} else if ('\u0153' == c) {
					lBytes[i] = -100;
				} else if ('\u017E' == c) {
					lBytes[i] = -98;
				} else if ('\u0178' == c) {
					lBytes[i] = -97;
				} else {
					lBytes[i] = 63;
				}
			}
			pBuffer.writeSmartShort(lBytes.length, -2111734098);
			pBuffer.offset +=
					HuffmanCodec.encodeChecked(EntityAnimator.huffman, lBytes, 0, lBytes.length, pBuffer.data,
							-661977895 * pBuffer.offset, (byte) -117) * 228932457;
			return -661977895 * pBuffer.offset - lBufferOffset;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"jj.ak(" + ')');
		}
	}

	static void queueEffect(int graphicsDefinitionId, int endPathSecondIndex, int endPathId, int finalDelay, int finalHeightOffset, byte dummy) {
		try {
			EffectScheduler.schedule(ScaleMode.mainView, graphicsDefinitionId, endPathSecondIndex, endPathId, finalDelay, finalHeightOffset,
					-2069517899);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"jj.ds(" + ')');
		}
	}

	static void setSounds(Sprite[] sounds, int dummy) {
		try {
			Options.sounds = sounds;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"jj.ak(" + ')');
		}
	}
}
