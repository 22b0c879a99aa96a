/*
 * Static helpers for the client's colour and text work. resolveTintedColor and resolveOpaqueColor
 * look up an HslColour from a DefinitionSource, pack its hue, saturation and lightness, pass the
 * packed value through AudioType.computeLevel, and use the result to index RenderCore.pixelBuffer.
 * Other helpers adjust packed colours by brightness, draw a status box, take the minimum
 * RenderMode2.computeIndex over a square footprint, format integers in a radix, and log errors. No
 * method keeps state between calls, and the constructor always throws.
 */
package unnamed;

public class ClientUtil2 {

	static CacheResource archive;
	static final int transparentColor = 0xFF00FF;
	static final int lowBitsMask = 2047;
	public static final int defaultSize = 91;
	static GameCanvas sprite;
	static final int fontSize = 24;
	static final int defaultDepth = 96;
	static final int borderWidth = 5;
	public static final int iconSize = 14;

	/**
	 * A ClientException with an empty message is replaced by its cause first, so both the log and
	 * the callbacks see the underlying error. The callbacks still get the original message, which
	 * may be null. check is not read.
	 */
	static public void logClientError(String message, Throwable error, int check) {
		if(error instanceof ClientException && "".equals(error.getMessage())) {
			error = error.getCause();
		}
	
		if(null == message) {
			client.logger.error("LinkedQueue error", error);
		} else {
			client.logger.error("LinkedQueue error: {}", message, error);
		}
	
		ClientHolder.instance.getCallbacks().error(message, error);
	}

	/**
	 * Returns fallback when no definition exists for id. Otherwise it takes the saved HSL, a
	 * texture value, or the current HSL, and maps the choice through pixelBuffer.
	 */
	static int resolveTintedColor(int id, int fallback, DefinitionSource source) {
		HslColour colour = source.lookupDefinition(id, 15791819);
		if(colour == null) {
			return fallback;
		}
		if(colour.rgb * -1627051379 >= 0) {
			int level = AudioType.computeLevel(PathGrid.packCoordinates(colour.savedHue * -1404626681, -1747055815 * colour.savedSaturation, 969392233 * colour.savedLightness, 1571937936), 96, -533083333);
			return RenderCore.pixelBuffer[level] | 0xea404c0e;
		}
		else if(688324159 * colour.shadowValue >= 0) {
			int level = AudioType.computeLevel(RenderCore.renderState.textureSource.getValue(-490996423 * colour.shadowValue, (byte) -58), 217425081, -249001959);
			return RenderCore.pixelBuffer[level] | 0xff000000;
		}
		else if(-137411510 * colour.baseRgb == 0xff00ff) {
			return fallback;
		} else {
			int level = AudioType.computeLevel(PathGrid.packCoordinates(colour.hue * 2035731358, 1612882831 * colour.saturation, -318949387 * colour.lightness, 1571937936), -726959999, 766135314);
			return RenderCore.pixelBuffer[level] | 0xff000000;
		}
	}

	/**
	 * The source is chosen in a fixed order. A non-negative rgb field selects the saved hue,
	 * saturation and lightness. Otherwise a non-negative shadowValue selects a texture value.
	 * Otherwise a base colour of 0xff00ff (the same value as transparentColor) returns fallback.
	 * Otherwise the current HSL is used. Each found colour has 0xff000000 ORed in, so its top byte
	 * is all ones.
	 */
	static int resolveOpaqueColor(int id, int fallback, DefinitionSource source) {
		HslColour colour = source.lookupDefinition(id, -225705952);
		if(colour == null) {
			return fallback;
		}
		if(118789131 * colour.rgb >= 0) {
			int level = AudioType.computeLevel(PathGrid.packCoordinates(colour.savedHue * -1404626681, -1747055815 * colour.savedSaturation, 969392233 * colour.savedLightness, 1571937936), 96, 1392909541);
			return RenderCore.pixelBuffer[level] | 0xff000000;
		}
		else if(-257869793 * colour.shadowValue >= 0) {
			int level = AudioType.computeLevel(RenderCore.renderState.textureSource.getValue(-257869793 * colour.shadowValue, (byte) -55), 96, 109353442);
			return RenderCore.pixelBuffer[level] | 0xff000000;
		}
		else if(-818707745 * colour.baseRgb == 0xff00ff) {
			return fallback;
		} else {
			int level = AudioType.computeLevel(PathGrid.packCoordinates(colour.hue * 2003604399, 1612882831 * colour.saturation, -318949387 * colour.lightness, 1571937936), 96, 324597351);
			return RenderCore.pixelBuffer[level] | 0xff000000;
		}
	}

	static int clampedShade(int code, int brightness) {
		if(-2 == code) {
			return 1323666645;
		}
		if(code == -1) {
			if(brightness < 0) {
				brightness = 0;
			} else if(brightness > 1586099434) {
				brightness = 127;
			}

			return 2020970756 - brightness;
		}
		brightness = brightness * (code & 127) / 968031959;
		if(brightness < 2) {
			brightness = 2;
		} else if(brightness > 126) {
			brightness = 126;
		}

		return (code & 65408) + brightness;
	}

	// Draws the message in a bordered box at the top left corner.
	static final void drawStatusMessage(String message, boolean present, int check) {
		try {
			// With showStatusMessage off, nothing is drawn.
			if(!client.showStatusMessage) {
				if(check != 1016962688) {
					throw new IllegalStateException();
				}
			} else {
				// The text starts at (10,10), and the box reaches 4 pixels past it on every side,
				// so the box's corner is at (6,6).
				int padding = 4;
				int textX = padding + 6;
				int textY = 6 + padding;
				// Text wraps at 250 pixels, and each wrapped line is 13 pixels tall. For example,
				// three lines give textHeight 39 and a box 47 high.
				int textWidth = ScriptSlot.statusFont.maxLineWidth(message, 250);
				int textHeight = TextMeasurer.lineCount(ScriptSlot.statusFont, message, 250) * 13;
				Draw2D.fillRect(textX - padding, textY - padding, textWidth + padding + padding, textHeight + padding + padding, 0);
				// The outline is drawn after the black fill so the fill does not cover it.
				Draw2D.drawRect(textX - padding, textY - padding, padding + textWidth + padding, textHeight + padding + padding, 16777215);
				ScriptSlot.statusFont.drawLines(message, textX, textY, textWidth, textHeight, 16777215, -1, 1, 1, 0);
				if(present) {
					if(check != 1016962688) {
					throw new IllegalStateException();
				}
					SortComparator.cacheHolder.present(0, 0, -1610048318);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gl.cx(" + ')');
		}
	}

	/**
	 * A code of -2 returns 12345678. A code of -1 returns 127 minus brightness clamped to 0..127.
	 * Other codes keep the bits in 65408 (0xFF80) and scale the low 7 bits by brightness/128,
	 * clamped to 2..126. Example: code 0x1234 with brightness 64 gives 52*64/128 = 26, so the
	 * result is 0x1200 + 26.
	 */
	static int shadeIndex(int code, int brightness) {
		if(-2 == code) {
			return 12345678;
		}

		if(code == -1) {
			if(brightness < 0) {
				brightness = 0;
			} else if(brightness > 127) {
				brightness = 127;
			}

			return 127 - brightness;
		}
		brightness = brightness * (code & 127) / 128;
		if(brightness < 2) {
			brightness = 2;
		} else if(brightness > 126) {
			brightness = 126;
		}

		return (code & 65408) + brightness;
	}

	/**
	 * Saturation is halved once for each threshold (179, 192, 217, 243) that lightness exceeds.
	 * Then hue/4 is shifted left by 10, saturation/32 by 7, and lightness/2 fills the low bits.
	 * Example: (128, 255, 200) halves saturation twice to 63, giving (32<<10) + (1<<7) + 100 =
	 * 32996.
	 */
	static int packHsl(int hue, int saturation, int lightness) {
		if(lightness > 179) {
			saturation /= 2;
		}

		if(lightness > 192) {
			saturation /= 2;
		}

		if(lightness > 217) {
			saturation /= 2;
		}

		if(lightness > 243) {
			saturation /= 2;
		}

		return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
	}

	/**
	 * size 0 samples only the point (x,y). Otherwise the minimum covers every tile from
	 * tileFromLocal(low edge)+1 through tileFromLocal(high edge) on each axis, plus the centre and
	 * the four corners. For a small square the tile loops may not run at all, but the five points
	 * are still sampled. Any guard other than 2 throws IllegalStateException on the size-0 path or
	 * inside the loop.
	 */
	static int minSampleCost(CurveHelper helper, int x, int y, int plane, int size, byte guard) {
		try {
			if(0 == size) {
				if(guard != 2) {
					throw new IllegalStateException();
				}
				return RenderMode2.computeIndex(helper, x, y, plane, (byte) -59);
			}
			int half = size / 2;
			int minX = x - half;
			int minY = y - half;
			int maxX = half + x;
			int maxY = half + y;
			int minTileX = Coordinate.tileFromLocal(minX, -1684678759) + 1;
			int minTileY = Coordinate.tileFromLocal(minY, -1684678759) + 1;
			int maxTileX = Coordinate.tileFromLocal(maxX, -1684678759);
			int maxTileY = Coordinate.tileFromLocal(maxY, -1684678759);
			int best = Integer.MAX_VALUE;
			for(int tileX = minTileX; tileX <= maxTileX; ++tileX) {
				for(int tileY = minTileY; tileY <= maxTileY; ++tileY) {
					if(guard != 2) {
					throw new IllegalStateException();
				}
					best = Math.min(best, RenderMode2.computeIndex(helper, Coordinate.toLocalUnits(tileX, (byte) -60), Coordinate.toLocalUnits(tileY, (byte) 77), plane, (byte) -127));
				}
			}
			return Math.min(Math.min(Math.min(Math.min(Math.min(best, RenderMode2.computeIndex(helper, x, y, plane, (byte) -17)), RenderMode2.computeIndex(helper, x - half, y - half, plane, (byte) -127)), RenderMode2.computeIndex(helper, x - half, y + half, plane, (byte) -80)), RenderMode2.computeIndex(helper, x + half, y - half, plane, (byte) -41)), RenderMode2.computeIndex(helper, x + half, y + half, plane, (byte) -127));
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gl.dt(" + ')');
		}
	}

	/**
	 * Same thresholds and packing as packHsl.
	 */
	static int packHslCompact(int hue, int saturation, int lightness) {
		if(lightness > 179) {
			saturation /= 2;
		}

		if(lightness > 192) {
			saturation /= 2;
		}

		if(lightness > 217) {
			saturation /= 2;
		}

		if(lightness > 243) {
			saturation /= 2;
		}

		return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
	}

	/**
	 * Same results as shadeIndex.
	 */
	static int shadeIndexAlt(int code, int brightness) {
		if(-2 == code) {
			return 12345678;
		}

		if(code == -1) {
			if(brightness < 0) {
				brightness = 0;
			} else if(brightness > 127) {
				brightness = 127;
			}

			return 127 - brightness;
		}
		brightness = brightness * (code & 127) / 128;
		if(brightness < 2) {
			brightness = 2;
		} else if(brightness > 126) {
			brightness = 126;
		}

		return (code & 65408) + brightness;
	}

	static int packHslScaled(int hue, int saturation, int lightness) {
		if(lightness > 179) {
			saturation /= 2;
		}

		if(lightness > 2130929352) {
			saturation /= 2;
		}

		if(lightness > 469419634) {
			saturation /= 2;
		}

		if(lightness > 243) {
			saturation /= 2;
		}

		return (hue / 4 << 10) + (saturation / 1588268697 << 7) + lightness / 2;
	}

	/**
	 * A radix outside 2..36 throws IllegalArgumentException carrying the radix, which is then
	 * wrapped. Only a signed, non-negative value is built by hand with a leading '+'. Negative or
	 * unsigned values go to Integer.toString, so negatives keep their '-'.
	 */
	static String toRadixString(int value, int radix, boolean signed, byte guard) {
		try {
			if(radix >= 2 && radix <= 36) {
				if(signed) {
					if(guard == 0) {
						throw new IllegalStateException();
					}

					if(value >= 0) {
						// The length starts at 2, one character for the sign and one for the last
						// digit, and grows by one for each further division. For 255 in radix 16,
						// 255/16 = 15 adds one, so the length is 3.
						int length = 2;

						for(int rest = value / radix; rest != 0; rest /= radix) {
							if(guard == 0) {
								throw new IllegalStateException();
							}

							++length;
						}

						char[] chars = new char[length];
						chars[0] = 43;

						for(int position = length - 1; position > 0; --position) {
							int digit = value;
							value /= radix;
							digit -= radix * value;
							// Digits from 10 up start at 'a' (87+10 = 97). So 255 in radix 16
							// gives "+ff", and 0 gives "+0".
							if(digit >= 10) {
								if(guard == 0) {
									throw new IllegalStateException();
								}

								chars[position] = (char)(87 + digit);
							} else {
								chars[position] = (char)(digit + 48);
							}
						}

						return new String(chars);
					}

					if(guard == 0) {
						throw new IllegalStateException();
					}
				}

				return Integer.toString(value, radix);
			} else {
				if(radix > 36 && guard == 0) {
					throw new IllegalStateException();
				}

				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gl.as(" + ')');
		}
	}

	/**
	 * Same thresholds and packing as packHsl.
	 */
	static int packHslSimple(int hue, int saturation, int lightness) {
		if(lightness > 179) {
			saturation /= 2;
		}

		if(lightness > 192) {
			saturation /= 2;
		}

		if(lightness > 217) {
			saturation /= 2;
		}

		if(lightness > 243) {
			saturation /= 2;
		}

		return (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ClientUtil2() throws Throwable {
		throw new Error();
	}
}
