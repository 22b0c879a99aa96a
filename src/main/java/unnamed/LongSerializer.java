/*
 * Encodes and decodes Long values for the ValueCodec interface by passing them to ByteBuffer's
 * readLong and writeLong5. It also builds an outgoing text packet with style and effect codes.
 * Every ValueCodec write method goes through writeLongWithFlags. The try-wrapped methods rethrow
 * any RuntimeException through ErrorHelper.wrapException with a short context label.
 * encodeKeyedPath must keep its steps in order: write a zero size byte, note the offset, write the
 * body, then patch the real length over that first byte.
 */
package unnamed;

final class LongSerializer implements ValueCodec {

	static final int LONG_WIDTH = 5;
	public static final int TYPE_LONG_TAG = 35;

	@Override
	public Object readValue(ByteBuffer buffer) {
		return buffer.readLong(203143117);
	}

	/**
	 * Reads the cursor's matched field directly, so a null cursor throws NullPointerException.
	 */
	public static boolean isMatched(NodeCursor cursor) {
		return cursor.matched;
	}

	/**
	 * Guard precondition: if the text starts with any tested prefix other than styleCodePrefix5,
	 * or the mode selects the extra byte, guard must be below -2073002108. Otherwise an
	 * IllegalStateException is thrown, and the catch below wraps it like any other runtime
	 * failure.
	 */
	public static Packet encodeKeyedPath(int mode, String text, CollationStrength strength, int extraValue, int guard) {
		try {
			Packet packet = SceneEntry.createBuffer(Opcode.TYPE_69, client.packetWriter.channel, (byte) -126);
			// Placeholder for the size byte; writeByteAt overwrites it once the body length is
			// known.
			packet.buffer.writeByte(0, -1258676067);
			// Computed with the same multiplier as the end offset, so the subtraction at the end
			// gives the number of bytes written after the placeholder.
			int start = packet.buffer.offset * -661977895;
			packet.buffer.writeByte(mode, -1459390596);
			// Prefixes are matched on a lowercased copy, so case is ignored, but they are stripped
			// from text, so the rest keeps its original case. Only the first prefix that matches,
			// in the order tested, is used.
			String lower = text.toLowerCase();
			int styleCode = 0;
			byte[] pattern = null;
			if (lower.startsWith(Strings.styleCodePrefix0)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 0;
				text = text.substring(Strings.styleCodePrefix0.length());
			} else if (lower.startsWith(Strings.styleCodePrefix1)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 1;
				text = text.substring(Strings.styleCodePrefix1.length());
			} else if (lower.startsWith(Strings.styleCodePrefix2)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 2;
				text = text.substring(Strings.styleCodePrefix2.length());
			} else if (lower.startsWith(Strings.styleCodePrefix3)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 3;
				text = text.substring(Strings.styleCodePrefix3.length());
			} else if (lower.startsWith(Strings.styleCodePrefix4)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 4;
				text = text.substring(Strings.styleCodePrefix4.length());
			} else if (lower.startsWith(Strings.styleCodePrefix5)) {
				styleCode = 5;
				text = text.substring(Strings.styleCodePrefix5.length());
			} else if (lower.startsWith(Strings.styleCodePrefix6)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 6;
				text = text.substring(Strings.styleCodePrefix6.length());
			} else if (lower.startsWith(Strings.styleCodePrefix7)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 7;
				text = text.substring(Strings.styleCodePrefix7.length());
			} else if (lower.startsWith(Strings.styleCodePrefix8)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 8;
				text = text.substring(Strings.styleCodePrefix8.length());
			} else if (lower.startsWith(Strings.styleCodePrefix9)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 9;
				text = text.substring(Strings.styleCodePrefix9.length());
			} else if (lower.startsWith(Strings.styleCodePrefix10)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 10;
				text = text.substring(Strings.styleCodePrefix10.length());
			} else if (lower.startsWith(Strings.styleCodePrefix11)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 11;
				text = text.substring(Strings.styleCodePrefix11.length());
			} else if (lower.startsWith(Strings.styleCodePrefix12)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				styleCode = 12;
				text = text.substring(Strings.styleCodePrefix12.length());
			} else if (lower.startsWith(Strings.stylePatternPrefix)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				// Decodes from lower. When it yields bytes, the style code becomes 12 plus their
				// count, and text drops the prefix, one character per byte and one more. For a
				// 3-byte pattern, styleCode is 15 and prefix length plus 4 characters are removed.
				// A null result leaves styleCode 0 and text unchanged.
				pattern = HexCodec.decodeHex(lower, -307875875);
				if (null != pattern) {
					if (guard >= -2073002108) {
						throw new IllegalStateException();
					}

					styleCode = 12 + pattern.length;
					text = text.substring(Strings.stylePatternPrefix.length() + pattern.length + 1);
				}
			}

			// Recomputed after any style prefix is removed, so an effect prefix is recognised only
			// right after the style prefix or at the start. Text with no match keeps effectCode 0.
			lower = text.toLowerCase();
			int effectCode = 0;
			if (lower.startsWith(Strings.effectCodePrefix1)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				effectCode = 1;
				text = text.substring(Strings.effectCodePrefix1.length());
			} else if (lower.startsWith(Strings.effectCodePrefix2)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				effectCode = 2;
				text = text.substring(Strings.effectCodePrefix2.length());
			} else if (lower.startsWith(Strings.effectCodePrefix3)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				effectCode = 3;
				text = text.substring(Strings.effectCodePrefix3.length());
			} else if (lower.startsWith(Strings.effectCodePrefix4)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				effectCode = 4;
				text = text.substring(Strings.effectCodePrefix4.length());
			} else if (lower.startsWith(Strings.effectCodePrefix5)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				effectCode = 5;
				text = text.substring(Strings.effectCodePrefix5.length());
			}

			// Body order is mode, style, effect, the optional pattern bytes, text, then the extra
			// byte for one mode.
			packet.buffer.writeByte(styleCode, -461525435);
			packet.buffer.writeByte(effectCode, 160457674);
			if (pattern != null) {
				for (int index = 0; index < pattern.length; ++index) {
					packet.buffer.writeByte(pattern[index], -1629966267);
				}
			}

			TextEncoder.writeCp1252(packet.buffer, text, 950202837);
			// The extra byte is appended only when mode equals the index from TileState.THREE; for
			// any other mode the body ends with the text.
			if (mode == TileState.THREE.getIndexChecked(-1652958600)) {
				if (guard >= -2073002108) {
					throw new IllegalStateException();
				}

				packet.buffer.writeByte(extraValue, -571578781);
			}

			// Back-patch the payload length into the size byte written first.
			packet.buffer.writeByteAt(packet.buffer.offset * -661977895 - start, -1985735820);
			return packet;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yi.ak(" + ')');
		}
	}

	/**
	 * Writes straight to writeLong5 with no wrapping, unlike writeLongWithFlags.
	 */
	void writeLongValue(Long value, ByteBuffer buffer) {
		buffer.writeLong5(value);
	}

	@Override
	public Object readTagged(ByteBuffer buffer, int check) {
		try {
			return buffer.readLong(186640615);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yi.ag(" + ')');
		}
	}

	@Override
	public Object readDefault(ByteBuffer buffer) {
		return buffer.readLong(-1929308636);
	}

	@Override
	public void writeTagged(Object value, ByteBuffer buffer, byte check) {
		try {
			writeLongWithFlags((Long) value, buffer, -2097605185);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yi.az(" + ')');
		}
	}

	@Override
	public void writeDefault(Object value, ByteBuffer buffer) {
		writeLongWithFlags((Long) value, buffer, -1184964057);
	}

	@Override
	public void writeValue(Object value, ByteBuffer buffer) {
		writeLongWithFlags((Long) value, buffer, 1322177405);
	}

	/**
	 * Common sink for writeTagged, writeDefault and writeValue; the check argument is never read.
	 */
	void writeLongWithFlags(Long value, ByteBuffer buffer, int check) {
		try {
			buffer.writeLong5(value);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yi.ak(" + ')');
		}
	}
}
