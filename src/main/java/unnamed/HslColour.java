/*
 * Loads colour definitions from file group 4 of a shared config archive, keeps each one in a
 * 64-entry cache keyed by id, and derives hue, saturation and lightness from the stored RGB
 * values. A fetch looks in the cache, decodes the archive bytes through an opcode loop into the
 * fields, runs the HSL conversion, then caches the result. The archive must be installed with
 * setLoader before the first cache miss. All int state is held multiplied by constants and read
 * back through matching getters. The same class also holds a static script-opcode handler that
 * reads and writes the shared script stacks for offer and item queries.
 */
package unnamed;

/**
 * Colour definition loaded from config group 4, together with its HSL breakdown.
 * Int fields are kept in multiplied (encoded) form and decoded by the getters.
 */
public class HslColour extends LinkedNode {
	/**
	 * Opcode values that readField maps to baseRgb, shadowValue and the visible flag respectively.
	 */
	static final int OPCODE_BASE_RGB = 1;
	static final int OPCODE_SHADOW = 2;
	static final int OPCODE_HIDDEN = 5;
	/**
	 * Set by rgbToHsl in multiplied form; read through getHue. Not clamped, so it can hold a
	 * negative value.
	 */
	public int hue;
	public int saturation;
	public int lightness;
	/**
	 * The three saved values hold the HSL of the override rgb, copied before the baseRgb
	 * conversion overwrites hue, saturation and lightness.
	 */
	public int savedHue;
	public int savedSaturation;
	public int savedLightness;
	/**
	 * Shared by every fetch method, so a colour decoded through one of them is returned by the
	 * others for the same id.
	 */
	public static LruCache cache = new LruCache(64);
	public int baseRgb = 0;
	/**
	 * Replaced only by opcode 7; the colour methods test its multiplied-back value against -1 to
	 * decide whether to convert it.
	 */
	public int rgb = -914511779;
	public int shadowValue = -304104415;
	/**
	 * Cleared by opcode 5 and never set back to true here.
	 */
	public boolean visible = true;

	/**
	 * Converts rgb first when its multiplied-back value is not -1, copies that HSL into the saved
	 * fields, then converts baseRgb, so hue, saturation and lightness end up describing baseRgb. A
	 * guard of zero or more returns before any conversion when rgb is set; the fetch methods pass
	 * negative bytes.
	 */
	public void computeColour(byte guard) {
		try {
			if (118789131 * this.rgb != -1) {
				if (guard >= 0)
					return;
				this.rgbToHsl(this.rgb * 118789131,
						-407249997);
				// Must run before the baseRgb conversion below, which reuses and overwrites hue,
				// saturation and lightness.
				this.savedHue = -1098035687 * this.hue;
				this.savedSaturation = -490603257 * this.saturation;
				this.savedLightness = 1103661485 * this.lightness;
			}
			this.rgbToHsl(this.baseRgb * -818707745,
					1428783919);
		} catch (RuntimeException runtimeexception) {
			// Rethrows any runtime failure wrapped with a short method tag.
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.az(" + ')');
		}
	}

	public int getSaturation() {
		return saturation * 1612882831;
	}

	/**
	 * Reads one unsigned-byte opcode at a time and hands it to readField until a zero opcode ends
	 * the record; an empty loop runs only when the first byte is zero. The guard must be below
	 * 444000824 or the method throws after decoding.
	 */
	public void decode(ByteBuffer fileBuffer, int id, int guard) {
		try {
			while (true) {
				int opcode = fileBuffer.readUByte((byte) -68);
				if (opcode == 0)
					break;
				// Passes a guard above 1221891465, so readField's checks never fire from here.
				this.readField(fileBuffer, opcode, id, 1804819550);
			}
			if (guard >= 444000824)
				throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.av(" + ')');
		}
	}

	/**
	 * Applies one opcode to the fields: 1 reads baseRgb, 2 reads an unsigned byte into
	 * shadowValue, 5 clears visible, 7 reads rgb, 8 carries no data and 9 reads and discards one
	 * byte. Other opcodes read nothing. Callers in this class pass guards above 1221891465.
	 */
	void readField(ByteBuffer fileBuffer, int opcode, int id, int guard) {
		try {
			if (opcode == 1) {
				// Stored multiplied so that getBaseRgb's multiplier returns the value read.
				this.baseRgb = ByteBuffer.readMediumStatic4(fileBuffer,
						1581103516) * -422528737;
			} else if (2 == opcode) {
				if (guard <= 1221891465)
					throw new IllegalStateException();
				this.shadowValue = fileBuffer.readUByte((byte) -10)
						* 304104415;
			} else if (5 == opcode) {
				if (guard <= 1221891465)
					throw new IllegalStateException();
				this.visible = false;
			} else if (7 == opcode) {
				if (guard <= 1221891465)
					throw new IllegalStateException();
				this.rgb = ByteBuffer.readMediumStatic4(fileBuffer,
						1676912464) * 914511779;
			} else if (opcode == 8) {
				// With a guard at or below the threshold, opcodes 8 and 9 return instead of
				// throwing, and opcode 9 then leaves its byte unread.
				if (guard <= 1221891465)
					return;
			} else if (opcode == 9) {
				if (guard <= 1221891465)
					return;
				fileBuffer.readUByte((byte) 19);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.ae(" + ')');
		}
	}

	public int getRgb() {
		return rgb * 118789131;
	}

	public static void releaseWidget(TextEditor widget) {
		if (null == widget)
			widget.deleteBackward();
		if (null != widget.changeListener)
			widget.changeListener.setSlot(671838725);
	}

	/**
	 * Cache, archive, decode, convert, cache: when the archive has no file for the id the colour
	 * keeps its field defaults but is still converted and cached, so later calls with that id skip
	 * the archive.
	 */
	public static HslColour fetchById(int id) {
		HslColour colour = ((HslColour) (HslColour.cache.get(id)));
		if (colour != null)
			return colour;
		byte data[] = NameEntry.configArchive.getFile(4, id, 584982574);
		colour = new HslColour();
		if (null != data)
			colour.decode(new ByteBuffer(data), id, -1112383949);
		// Runs even when no data was decoded; the negative guard lets the rgb branch run.
		colour.computeColour((byte) -108);
		HslColour.cache.put(colour, id);
		return colour;
	}

	public void refresh() {
		this.computeColour((byte) -31);
	}

	/**
	 * The fetch methods read this static field, so it must be set before the first cache miss.
	 */
	public static void setLoader(Archive3 streamLoader) {
		NameEntry.configArchive = streamLoader;
	}

	/**
	 * Same lookup path as fetchById, differing only in the guard bytes passed.
	 */
	public static HslColour fetchByKey(int id) {
		HslColour colour = ((HslColour) (HslColour.cache.get(id)));
		if (null != colour)
			return colour;
		final byte[] data = NameEntry.configArchive.getFile(4, id,
				584982574);
		colour = new HslColour();
		if (data != null)
			colour.decode(new ByteBuffer(data), id, -447636500);
		colour.computeColour((byte) -63);
		HslColour.cache.put(colour, id);
		return colour;
	}

	/**
	 * Handles script opcodes 3903 to 3939 by popping arguments from ScriptStack.intStack and
	 * pushing results to the int or object stack; it returns 1 when it handled the opcode and 2
	 * when the opcode is not in its set. The stack sizes are kept in multiplied form, so each push
	 * and pop adjusts the stored size by a constant and multiplies it back to get an index. Guards
	 * at or below -1419083943 throw in most branches.
	 */
	static int runScriptOp(int opcode, DefinitionCache definitionLoader,
			boolean flag, int guard) {
		try {
			if (3903 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				// Pops an item index: the size shrinks first and the value is read at the new
				// size.
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				// Pushes the result: the size grows first and the value is written one below the
				// new size, into the slot just freed.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= client.instancedItems[index].getSellBit((byte) 83);
				return 1;
			}
			if (3904 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= -2082911 * client.instancedItems[index].itemId;
				return 1;
			}
			if (opcode == 3905) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= client.instancedItems[index].price * -220330603;
				return 1;
			}
			if (opcode == 3906) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= 626220965 * client.instancedItems[index].totalQuantity;
				return 1;
			}
			if (3907 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= client.instancedItems[index].quantitySold * -1164425433;
				return 1;
			}
			if (3908 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= -701801723 * client.instancedItems[index].spent;
				return 1;
			}
			if (opcode == 3910) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				// Each of 3910 to 3913 pushes 1 when the item's status equals one particular value
				// (0, 2, 5 and 1 in that order) and 0 otherwise.
				int status = client.instancedItems[index].getStatusFor(1005317946);
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (status == 0) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			if (3911 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				int status = client.instancedItems[index].getStatusFor(-1932068154);
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (status == 2) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			if (3912 == opcode) {
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				int status = client.instancedItems[index].getStatusFor(576382747);
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (5 == status) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			if (3913 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				int status = client.instancedItems[index].getStatusFor(1063157641);
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (1 == status) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			if (opcode == 3914) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				boolean ascending;
				// Any popped value other than 1 sorts in the other order.
				if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					ascending = true;
				} else
					ascending = false;
				// The flag is popped even when there is no list to sort.
				if (null != ColourPalette.cacheHolder)
					SortedOfferList.sortOffersStatic(ColourPalette.cacheHolder, SortedOfferList.indexComparator, ascending, 623273710);
				return 1;
			}
			if (3915 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				boolean ascending;
				if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					ascending = true;
				} else
					ascending = false;
				if (ColourPalette.cacheHolder != null) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					SortedOfferList.sortOffersStatic(ColourPalette.cacheHolder, SortedOfferList.priceComparator, ascending, 623273710);
				}
				return 1;
			}
			// The first popped value sets the sort order and the one above it sets the custom
			// comparator's prioritiseLocal flag before sorting.
			if (opcode == 3916) {
				// pops two values at once
				StackPointer.intStackSize -= 925609778;
				boolean ascending = ScriptStack.intStack[-776631127 * StackPointer.intStackSize] == 1;
				boolean secondaryAscending = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1] == 1;
				if (null != ColourPalette.cacheHolder) {
					client.customComparator.prioritiseLocal = secondaryAscending;
					SortedOfferList.sortOffersStatic(ColourPalette.cacheHolder, client.customComparator, ascending, 623273710);
				}
				return 1;
			}
			if (3917 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				boolean ascending;
				if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					ascending = true;
				} else
					ascending = false;
				if (null != ColourPalette.cacheHolder) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					SortedOfferList.sortOffersStatic(ColourPalette.cacheHolder, SortedOfferList.defaultComparator, ascending, 623273710);
				}
				return 1;
			}
			if (opcode == 3918) {
				boolean ascending;
				if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					ascending = true;
				} else
					ascending = false;
				if (null != ColourPalette.cacheHolder) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					SortedOfferList.sortOffersStatic(ColourPalette.cacheHolder, SortedOfferList.idComparator, ascending, 623273710);
				}
				return 1;
			}
			if (3919 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				// 3919 pops nothing and pushes the offer count, or 0 when there is no offer list.
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int count;
				if (ColourPalette.cacheHolder == null) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					count = 0;
				} else
					count = ColourPalette.cacheHolder.offers.size();
				ScriptStack.intStack[slot] = count;
				return 1;
			}
			// Opcodes 3920 to 3926 each pop a list index and push one field of that offer entry;
			// 3921 and 3922 push names to the object stack instead.
			if (opcode == 3920) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= -1790228487 * entry.key;
				return 1;
			}
			if (3921 == opcode) {
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1]
						= ComparableEntry.getPrimaryName(entry, -1855110611);
				return 1;
			}
			if (opcode == 3922) {
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1]
						= entry.getSecondaryName((byte) -99);
				return 1;
			}
			if (3923 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				// Elapsed milliseconds are the current clock minus the multiplied-back ModelCodec
				// counter and the entry's timestamp.
				long elapsed = (Clock.nowMillis((short) 134)
						- ModelCodec.counter * -1830821599044531181L
						- -1950941588164690461L * entry.timestamp);
				// For 3725000 ms: hours = 1, minutes = 125000 / 60000 = 2, seconds = 5000 / 1000 =
				// 5.
				int hours = (int) (elapsed / 3600000L);
				int minutes = (int) ((elapsed - hours * 3600000) / 60000L);
				int seconds = (int) ((elapsed - 3600000 * hours - 60000 * minutes) / 1000L);
				// Minutes and seconds are zero-padded by appending tens and units digits
				// separately after the string has started, so the example gives "1:02:05"; hours
				// are not padded.
				String string = (hours + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10);
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1]
						= string;
				return 1;
			}
			if (3924 == opcode) {
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= entry.offer.totalQuantity * 626220965;
				return 1;
			}
			if (opcode == 3925) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= -220330603 * entry.offer.price;
				return 1;
			}
			if (3926 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				ComparableEntry entry
						= ((ComparableEntry) ColourPalette.cacheHolder.offers.get(index));
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1]
						= -2082911 * entry.offer.itemId;
				return 1;
			}
			if (opcode == 3931) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				// 3931 and 3939 push 1 when the loaded definition has the members-only or
				// tradeable flag set, else 0.
				if (LazyRef.loadModel(index, -1752383175).membersOnly) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			if (3939 == opcode) {
				if (guard <= -1419083943)
					throw new IllegalStateException();
				int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (LazyRef.loadModel(index, -1752383175).tradeable) {
					if (guard <= -1419083943)
						throw new IllegalStateException();
					result = 1;
				} else
					result = 0;
				ScriptStack.intStack[slot] = result;
				return 1;
			}
			// Returning 2 leaves both stacks untouched.
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.bo(" + ')');
		}
	}

	public HslColour() {
	}

	/**
	 * Converts a packed 0xRRGGBB value to HSL on a 0 to 256 scale and stores the results
	 * multiplied into hue, saturation and lightness. Channels are divided by 256, not 255, so a
	 * full channel gives 0.99609375. Example 0xFF0000: max 0.996, min 0, lightness 0.498, so
	 * saturation = max / max = 1.0 and hue = 0; this gives hue 0, saturation 256 (then capped) and
	 * lightness 127.
	 */
	void rgbToHsl(int rgbValue, int guard) {
		try {
			double red = (double) (rgbValue >> 16 & 0xff) / 256.0;
			double green = (double) (rgbValue >> 8 & 0xff) / 256.0;
			double blue = ((double) (rgbValue & 0xff) / 256.0);
			double min = red;
			if (green < min) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				min = green;
			}
			if (blue < min)
				min = blue;
			double max = red;
			if (green > max)
				max = green;
			if (blue > max) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				max = blue;
			}
			double hueValue = 0.0;
			double saturationValue = 0.0;
			// Lightness is the midpoint of the largest and smallest channels; when they are equal
			// (a grey) hue and saturation stay 0.
			double lightnessValue = (max + min) / 2.0;
			if (min != max) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				// The saturation formula depends on which half of the lightness range the colour
				// falls in; the two tests cover every case.
				if (lightnessValue < 0.5) {
					if (guard == 1017517179)
						throw new IllegalStateException();
					saturationValue = (max - min) / (max + min);
				}
				if (lightnessValue >= 0.5) {
					if (guard == 1017517179)
						return;
					saturationValue = (max - min) / (2.0 - max - min);
				}
				// Red is tested first, so ties between red and another maximum use the red
				// formula. For 0xFF00FF hue is (0 - 0.996) / 0.996 = -1, giving -42 after scaling,
				// and hue is never clamped.
				if (red == max) {
					if (guard == 1017517179)
						throw new IllegalStateException();
					hueValue = ((green - blue) / (max - min));
				} else if (max == green)
					hueValue = 2.0 + (blue - red) / (max - min);
				else if (max == blue) {
					if (guard == 1017517179)
						throw new IllegalStateException();
					hueValue = 4.0 + (red - green) / (max - min);
				}
			}
			// The sector value in 0 to 6 is mapped to a 256-step circle before truncation to int.
			hue = ((int) (hueValue / 6.0 * 256.0) * 862626639);
			saturation = (1360337775 * (int) (saturationValue * 256.0));
			lightness = ((int) (lightnessValue * 256.0)) * -196576163;
			// Saturation and lightness are clamped: a negative value becomes 0 and one above 255
			// is replaced with a fixed multiplied constant.
			if (saturation * 1612882831 < 0) {
				if (guard == 1017517179)
					return;
				saturation = 0;
			} else if (1612882831 * saturation > 255) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				saturation = -1006218351;
			}
			if (lightness * -318949387 < 0) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				lightness = 0;
			} else if (-318949387 * lightness > 255) {
				if (guard == 1017517179)
					throw new IllegalStateException();
				lightness = 1412685987;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.ah(" + ')');
		}
	}

	/**
	 * Static form of readField's opcode handling applied to the given colour, with no guard checks
	 * on individual opcodes.
	 */
	public static void decodeInto(HslColour colour,
			ByteBuffer fileBuffer, int opcode, int guard) {
		if (colour == null)
			colour.decodeDm(fileBuffer, opcode, opcode);
		if (opcode == 1)
			colour.baseRgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					-1694893987) * -422528737);
		else if (2 == opcode)
			colour.shadowValue = (fileBuffer.readUByte((byte) -38)
					* 304104415);
		else if (5 == opcode)
			colour.visible = false;
		else if (7 == opcode)
			colour.rgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					295656973) * 914511779);
		else if (opcode == 8) {
			// opcode 8 carries no data
		} else if (opcode == 9)
			fileBuffer.readUByte((byte) -88);
	}

	/**
	 * Same two-step conversion as computeColour with no guard: the override rgb's HSL goes to the
	 * saved fields, then baseRgb's HSL fills hue, saturation and lightness.
	 */
	public void refreshColour() {
		if (118789131 * this.rgb != -1) {
			this.rgbToHsl(this.rgb * 118789131,
					-765531326);
			this.savedHue = -1098035687 * this.hue;
			this.savedSaturation = -490603257 * this.saturation;
			this.savedLightness = 1103661485 * this.lightness;
		}
		this.rgbToHsl(this.baseRgb * -818707745,
				-126432209);
	}

	public int getSavedHue() {
		return savedHue * -1404626681;
	}

	/**
	 * Same opcode handling as readField without guard checks or exception wrapping.
	 */
	void readFieldAlt(ByteBuffer fileBuffer, int opcode, int id) {
		if (opcode == 1)
			this.baseRgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					1126590131) * -422528737);
		else if (2 == opcode)
			this.shadowValue = (fileBuffer.readUByte((byte) 43)
					* 304104415);
		else if (5 == opcode)
			this.visible = false;
		else if (7 == opcode)
			this.rgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					-589532412) * 914511779);
		else if (opcode == 8) {
			// opcode 8 carries no data
		} else if (opcode == 9)
			fileBuffer.readUByte((byte) 31);
	}

	/**
	 * Same lookup path as fetchById, differing only in the guard bytes passed.
	 */
	public static HslColour fetchByIndex(int id) {
		HslColour colour = ((HslColour) (HslColour.cache.get(id)));
		if (null != colour)
			return colour;
		byte data[] = NameEntry.configArchive.getFile(4, id, 584982574);
		colour = new HslColour();
		if (data != null)
			colour.decode(new ByteBuffer(data), id, -1358488021);
		colour.computeColour((byte) -19);
		HslColour.cache.put(colour, id);
		return colour;
	}

	/**
	 * Guard -522976155 is below decode's threshold, so decoding never throws its
	 * IllegalStateException here.
	 */
	public void decodeAll(ByteBuffer fileBuffer, int id) {
		this.decode(fileBuffer, id, -522976155);
	}

	public int getSavedSaturation() {
		return savedSaturation * -1747055815;
	}

	public int getShadowValue() {
		return shadowValue * -257869793;
	}

	/**
	 * Same opcode loop as decode without the trailing guard check or exception wrapping; a buffer
	 * without a zero opcode is read until readUByte itself fails.
	 */
	public void decodeLoop(ByteBuffer fileBuffer, int id) {
		while (true) {
			int opcode = fileBuffer.readUByte((byte) -13);
			if (opcode == 0)
				break;
			this.readField(fileBuffer, opcode, id, 2095526824);
		}
	}

	public int getLightness() {
		return lightness * -318949387;
	}

	/**
	 * Identical to refreshColour: saved fields from rgb when it is set, then live fields from
	 * baseRgb.
	 */
	public void recomputeColour() {
		if (118789131 * this.rgb != -1) {
			this.rgbToHsl(this.rgb * 118789131,
					-1416028414);
			this.savedHue = -1098035687 * this.hue;
			this.savedSaturation = -490603257 * this.saturation;
			this.savedLightness = 1103661485 * this.lightness;
		}
		this.rgbToHsl(this.baseRgb * -818707745,
				-1540801985);
	}

	public int getHue() {
		return hue * 2003604399;
	}

	/**
	 * Same lookup path as fetchById, differing only in the guard bytes passed.
	 */
	public static HslColour fetchByCode(int id) {
		HslColour colour = ((HslColour) (HslColour.cache.get(id)));
		if (null != colour)
			return colour;
		byte data[] = NameEntry.configArchive.getFile(4, id, 584982574);
		colour = new HslColour();
		if (null != data)
			colour.decode(new ByteBuffer(data), id, -605225999);
		colour.computeColour((byte) -46);
		HslColour.cache.put(colour, id);
		return colour;
	}

	/**
	 * Same opcode handling as readFieldAlt.
	 */
	void readFieldB(ByteBuffer fileBuffer, int opcode, int id) {
		if (opcode == 1)
			this.baseRgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					1717731064) * -422528737);
		else if (2 == opcode)
			this.shadowValue = (fileBuffer.readUByte((byte) -9)
					* 304104415);
		else if (5 == opcode)
			this.visible = false;
		else if (7 == opcode)
			this.rgb = (ByteBuffer.readMediumStatic4(fileBuffer,
					567840395) * 914511779);
		else if (opcode == 8) {
			// opcode 8 carries no data
		} else if (opcode == 9)
			fileBuffer.readUByte((byte) 33);
	}

	/**
	 * Same arithmetic and clamping as rgbToHsl with no guard parameter and no exception wrapping.
	 */
	void rgbToHslAlt(int rgbValue) {
		double red = (double) (rgbValue >> 16 & 0xff) / 256.0;
		double green = (double) (rgbValue >> 8 & 0xff) / 256.0;
		double blue = (double) (rgbValue & 0xff) / 256.0;
		double min = red;
		if (green < min)
			min = green;
		if (blue < min)
			min = blue;
		double max = red;
		if (green > max)
			max = green;
		if (blue > max)
			max = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (max + min) / 2.0;
		if (min != max) {
			if (lightnessValue < 0.5)
				saturationValue = (max - min) / (max + min);
			if (lightnessValue >= 0.5)
				saturationValue = (max - min) / (2.0 - max - min);
			if (red == max)
				hueValue = ((green - blue) / (max - min));
			else if (max == green)
				hueValue = 2.0 + (blue - red) / (max - min);
			else if (max == blue)
				hueValue = 4.0 + (red - green) / (max - min);
		}
		hue = ((int) (hueValue / 6.0 * 256.0) * 862626639);
		saturation = (1360337775 * (int) (saturationValue * 256.0));
		lightness = ((int) (lightnessValue * 256.0)) * -196576163;
		if (saturation * 1612882831 < 0)
			saturation = 0;
		else if (1612882831 * saturation > 255)
			saturation = -1006218351;
		if (lightness * -318949387 < 0)
			lightness = 0;
		else if (-318949387 * lightness > 255)
			lightness = 1412685987;
	}

	public int getSavedLightness() {
		return savedLightness * 969392233;
	}

	public int getBaseRgb() {
		return baseRgb * -818707745;
	}

	/**
	 * Same conversion as rgbToHslAlt.
	 */
	void rgbToHslCopy(int rgbValue) {
		double red = (double) (rgbValue >> 16 & 0xff) / 256.0;
		double green = (double) (rgbValue >> 8 & 0xff) / 256.0;
		double blue = (double) (rgbValue & 0xff) / 256.0;
		double min = red;
		if (green < min)
			min = green;
		if (blue < min)
			min = blue;
		double max = red;
		if (green > max)
			max = green;
		if (blue > max)
			max = blue;
		double hueValue = 0.0;
		double saturationValue = 0.0;
		double lightnessValue = (max + min) / 2.0;
		if (min != max) {
			if (lightnessValue < 0.5)
				saturationValue = (max - min) / (max + min);
			if (lightnessValue >= 0.5)
				saturationValue = (max - min) / (2.0 - max - min);
			if (red == max)
				hueValue = ((green - blue) / (max - min));
			else if (max == green)
				hueValue = 2.0 + (blue - red) / (max - min);
			else if (max == blue)
				hueValue = 4.0 + (red - green) / (max - min);
		}
		hue = ((int) (hueValue / 6.0 * 256.0) * 862626639);
		saturation = (1360337775 * (int) (saturationValue * 256.0));
		lightness = ((int) (lightnessValue * 256.0)) * -196576163;
		if (saturation * 1612882831 < 0)
			saturation = 0;
		else if (1612882831 * saturation > 255)
			saturation = -1006218351;
		if (lightness * -318949387 < 0)
			lightness = 0;
		else if (-318949387 * lightness > 255)
			lightness = 1412685987;
	}

	/**
	 * Computes hash = hash * 31 + code for each character, where code is the character's CP1252
	 * value, wrapping on int overflow; an empty sequence gives 0. For a sequence whose characters
	 * map to 97 and 98 the result is 97 * 31 + 98 = 3105. The guard must be above 1846453246 or
	 * any non-empty input throws.
	 */
	public static int hashString(CharSequence charsequence, int guard) {
		try {
			int length = charsequence.length();
			int hash = 0;
			for (int index = 0; index < length; index++) {
				if (guard <= 1846453246)
					throw new IllegalStateException();
				// The shift by 5 minus hash is the multiplication by 31.
				hash = (hash << 5) - hash
						+ CharMap.charToCp1252(charsequence.charAt(index));
			}
			return hash;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.ar(" + ')');
		}
	}

	/**
	 * Same loop as decodeLoop.
	 */
	public void decodeUntilEnd(ByteBuffer fileBuffer, int id) {
		while (true) {
			int opcode = fileBuffer.readUByte((byte) -25);
			if (opcode == 0)
				break;
			this.readField(fileBuffer, opcode, id, 1932523537);
		}
	}

	/**
	 * Same record loop as decode, except each opcode is read with readLargeSmartAlt instead of a
	 * single unsigned byte; zero still ends the record and the same guard rule applies.
	 */
	void decodeDm(ByteBuffer fileBuffer, int id, int guard) {
		try {
			while (true) {
				int opcode = fileBuffer.readLargeSmartAlt((byte) -68);
				if (opcode == 0)
					break;
				this.readField(fileBuffer, opcode, id, 1804819550);
			}
			if (guard >= 444000824)
				throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					"ov.av(" + ')');
		}
	}
}
