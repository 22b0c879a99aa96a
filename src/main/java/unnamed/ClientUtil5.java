/*
 * Builds outgoing chat and client-settings packets and parses the inline prefixes typed at the
 * start of chat text. createPrefixedPacket strips an optional colour or pattern prefix and then an
 * optional effect prefix from the message. It writes their codes, any pattern bytes, the text and
 * an optional trailing byte, and finally patches the length. resetClientState applies a display
 * mode to the window and canvas. Once the game state is far enough along, it also queues a packet
 * carrying the mode and the canvas size.
 */
package unnamed;

public class ClientUtil5 {

	/**
	 * subIndex is written only when type equals the index of TileState.THREE. startOffset is taken
	 * after the placeholder byte, so the final patch counts the type byte and everything written
	 * after it.
	 */
	public static Packet createPrefixedPacket(int type, String input, SceneRefresher ct, int subIndex) {
		Packet packet = SceneEntry.createBuffer(Opcode.CHAT_MESSAGE, client.packetWriter.channel, (byte) -95);
		packet.buffer.writeByte(0, 1850118584);
		int startOffset = packet.buffer.offset * -661977895;
		packet.buffer.writeByte(type, -969317230);
		byte[] hexData = null;
		String messageStr = input;
		// Prefix matching uses a lowercased copy but cuts the original string, so the rest of the
		// message keeps its case. Only the first matching colour prefix counts, tried in order 0
		// to 12 and then the pattern prefix.
		String messageLower = messageStr.toLowerCase();
		int colorCode = 0;
		if (messageLower.startsWith(SoundTable.colorPrefix0)) {
			colorCode = 0;
			messageStr = messageStr.substring(SoundTable.colorPrefix0.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix1)) {
			colorCode = 1;
			messageStr = messageStr.substring(SoundTable.colorPrefix1.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix2)) {
			colorCode = 2;
			messageStr = messageStr.substring(SoundTable.colorPrefix2.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix3)) {
			colorCode = 3;
			messageStr = messageStr.substring(SoundTable.colorPrefix3.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix4)) {
			colorCode = 4;
			messageStr = messageStr.substring(SoundTable.colorPrefix4.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix5)) {
			colorCode = 5;
			messageStr = messageStr.substring(SoundTable.colorPrefix5.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix6)) {
			colorCode = 6;
			messageStr = messageStr.substring(SoundTable.colorPrefix6.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix7)) {
			colorCode = 7;
			messageStr = messageStr.substring(SoundTable.colorPrefix7.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix8)) {
			colorCode = 8;
			messageStr = messageStr.substring(SoundTable.colorPrefix8.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix9)) {
			colorCode = 9;
			messageStr = messageStr.substring(SoundTable.colorPrefix9.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix10)) {
			colorCode = 10;
			messageStr = messageStr.substring(SoundTable.colorPrefix10.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix11)) {
			colorCode = 11;
			messageStr = messageStr.substring(SoundTable.colorPrefix11.length());
		} else if (messageLower.startsWith(SoundTable.colorPrefix12)) {
			colorCode = 12;
			messageStr = messageStr.substring(SoundTable.colorPrefix12.length());
		} else if (messageLower.startsWith(SoundTable.patternPrefix)) {
			// Pattern codes continue after the colour codes: three pattern bytes give colour code
			// 15, and the cut skips the prefix, the three digit characters and one more character.
			// If decoding returns null, the colour code stays 0 and the text is sent unchanged,
			// prefix included.
			hexData = HexCodec.decodeHex(messageLower, -926805568);
			if (null != hexData) {
				colorCode = 12 + hexData.length;
				messageStr = messageStr.substring(SoundTable.patternPrefix.length() + hexData.length + 1);
			}
		}

		// Effect prefixes are matched only after any colour prefix is removed, so a colour prefix
		// must come first. With no match the effect code is 0.
		String effectLower = messageStr.toLowerCase();
		int effectCode;
		if (effectLower.startsWith(SoundTable.effectPrefix1)) {
			effectCode = 1;
			messageStr = messageStr.substring(SoundTable.effectPrefix1.length());
		} else if (effectLower.startsWith(SoundTable.effectPrefix2)) {
			effectCode = 2;
			messageStr = messageStr.substring(SoundTable.effectPrefix2.length());
		} else if (effectLower.startsWith(SoundTable.effectPrefix3)) {
			effectCode = 3;
			messageStr = messageStr.substring(SoundTable.effectPrefix3.length());
		} else if (effectLower.startsWith(SoundTable.effectPrefix4)) {
			effectCode = 4;
			messageStr = messageStr.substring(SoundTable.effectPrefix4.length());
		} else if (effectLower.startsWith(SoundTable.effectPrefix5)) {
			effectCode = 5;
			messageStr = messageStr.substring(SoundTable.effectPrefix5.length());
		} else {
			effectCode = 0;
		}

		// Field order in the packet is colour code, effect code, then the pattern bytes (colour
		// code minus 12 of them), then the CP1252 text.
		packet.buffer.writeByte(colorCode, 1852531826);
		packet.buffer.writeByte(effectCode, -2015557334);
		if (hexData != null) {
			for (int j = 0; j < hexData.length; ++j) {
				packet.buffer.writeByte(hexData[j], -1137020969);
			}
		}

		TextEncoder.writeCp1252(packet.buffer, messageStr, 2098198733);
		if (type == TileState.THREE.getIndexChecked(-1197140574)) {
			packet.buffer.writeByte(subIndex, -1028032559);
		}
		// Patch the length byte written at the start of the payload
		packet.buffer.writeByteAt(packet.buffer.offset*-661977895-startOffset, -1985735820);
		return packet;
	}

	// Reads base-36 digits following the pattern prefix up to ':'
	static byte[] parseBase36(String string) {
		// Digits map '0'-'9' to 0-9 and lowercase 'a'-'z' to 10-35, so the prefix followed by
		// "1z:" gives {1, 35}. The method returns null when ':' follows the prefix directly, when
		// a ninth digit appears before ':', on any other character (uppercase included), or when
		// the string ends with no ':'.
		int prefixLength = SoundTable.patternPrefix.length();
		int count = 0;
		byte[] digits = new byte[8];
		while (true) {
			int index = count;
			if (index + prefixLength < string.length()) {
				char ch = string.charAt(index + prefixLength);
				if (ch == ':') {
					if (index == 0) {
						break;
					}
					byte[] result = new byte[index];
					System.arraycopy(digits, 0, result, 0, index);
					return result;
				}

				if (digits.length == index) {
					return null;
				}

				if (ch >= '0' && ch <= '9') {
					ch = (char) (ch - 48);
				} else if (ch >= 'a' && ch <= 'z') {
					ch = (char) (ch - 87);
				} else {
					return null;
				}

				digits[index++] = (byte) ch;
				count = index;
			} else {
				break;
			}
		}

		return null;
	}

	ClientUtil5() throws Throwable {
		throw new Error();
	}

	/**
	 * The resizable flag follows the mode, with 2 or more meaning resizable. The canvas cap is
	 * chosen from ConnectionHolder's display mode instead: 765 by 503 when that mode is 1,
	 * otherwise 7680 by 2160.
	 */
	static void resetClientState(int displayMode, byte check) {
		try {
			client.resizeTimer = 0L;
			if (displayMode >= 2) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				client.resizable = true;
				client.applyResizable(-1);
			} else {
				client.resizable = false;
				client.applyResizable(-1);
			}

			if (ConnectionHolder.getDisplayMode(-692035374) == 1) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				ClientHolder.instance.setMaxCanvasSize(765, 503, (byte) 0);
			} else {
				ClientHolder.instance.setMaxCanvasSize(7680, 2160, (byte) 0);
			}

			if (-2109904285 * client.gameState >= 25) {
				if (check == 1) {
					return;
				}

				// The settings packet is built only when a writer with a non-null channel exists.
				// It carries the display mode as one byte and the canvas width and height as
				// shorts.
				if (null != client.packetWriter && (null != client.packetWriter.channel)) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					Packet packet = SceneEntry.createBuffer(Opcode.TYPE_42, client.packetWriter.channel, (byte) -21);
					packet.buffer.writeByte(ConnectionHolder.getDisplayMode(825243381), 328412247);
					ByteBuffer.writeShortStatic(packet.buffer, Applet.canvasWidth*1505978507, -69544175);
					ByteBuffer.writeShortStatic(packet.buffer, Applet.canvasHeight*2096610047, -647007251);
					client.packetWriter.enqueue(packet, -2117545746);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ys.cf(" + ')');
		}
	}

	public static final int[] colorPalette = new int[] { 16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772,
			10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443, 16751190, 2543274, 7591918, 10246609,
			10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 4882723, 14504, 8388736, 14025328, 10682978, 4004472 };
	static final int GRID_SIZE = 8;
	public static final int SPRITE_COUNT = 13;
	public static final int LIST_LIMIT = 20;

}
