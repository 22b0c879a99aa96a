package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

public class MapElementDefinition extends LinkedNode implements MapElementConfig {
	static final int CONSTANT_72 = 72;
	static final int CONSTANT_0 = 0;
	public int spriteId = -1160521279;
	int alternateSpriteId = 1019197091;
	public String name;
	public final int elementId;
	public int zoom = 0;
	public boolean visible = true;
	public String[] menuActions;
	public static LruCache definitionCache =
			new LruCache(256);
	public String tooltip;
	int[] coordinates;
	int minX;
	int minY;
	int maxX;
	int maxY;
	public Kind displayMode;
	public int size;
	int[] auxValues;
	byte[] flags;
	public static int loadCount;
	public Pixel anchor;
	public boolean members;
	public int category;

	public static Bitmap resolveIcon(MapElementDefinition def, boolean alternate) {
		if (def == null) {
			def.updateBounds();
		}
		return def.loadIcon(alternate ? def.alternateSpriteId * 172118773 : def.spriteId * 335071679, -1042571783);
	}

	public void updateBounds() {
		if (coordinates != null) {
			for (int i = 0; i < coordinates.length; i += 2) {
				if (coordinates[i] < 1862642651 * minX) {
					minX = coordinates[i] * 555898963;
				} else if (coordinates[i] > maxX * -539785713) {
					maxX = -1716213521 * coordinates[i];
				}
				if (coordinates[1 + i] < 1722644261 * minY) {
					minY = coordinates[1 + i] * -655242067;
				} else if (coordinates[i + 1] > maxY * 732333643) {
					maxY = coordinates[1 + i] * 341283683;
				}
			}
		}
	}

	public Bitmap resolveMapIcon(boolean useAlt, int check) {
		try {
			int key;
			if (useAlt) {
				if (check >= -1926420103) {
					throw new IllegalStateException();
				}
				key = alternateSpriteId * 172118773;
			} else {
				key = spriteId * 335071679;
			}
			return loadIcon(key, -1042571783);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.ae(" + ')');
		}
	}

	Bitmap loadIcon(int key, int check) {
		try {
			if (key < 0) {
				if (check != -1042571783) {
					throw new IllegalStateException();
				}
				return null;
			}

			Bitmap cached = (Bitmap) definitionCache.get(key);
			if (cached != null) {
				return cached;
			}

			Bitmap res = SpriteLoader2.loadSingleFrame(ChatState2.spriteArchive, key, 0);
			if (res != null) {
				if (check != -1042571783) {
					throw new IllegalStateException();
				}
				definitionCache.put(res, key);
			}

			return res;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.ah(" + ')');
		}
	}

	@Override
	public int getCategory() {
		return category * -1108351195;
	}

	public int getElementId(int check) {
		try {
			return -2065753697 * elementId;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.aw(" + ')');
		}
	}

	public static void updateBoundsOf(MapElementDefinition def, int check) {
		if (def == null) {
			def.updateBoundsFiltered(check);
			return;
		}

		try {
			if (def.coordinates != null) {
				if (check != 24957735) {
					return;
				}
				for (int k = 0; k < def.coordinates.length; k += 2) {
					if (def.coordinates[k] < 1862642651 * def.minX) {
						if (check != 24957735) {
							throw new IllegalStateException();
						}
						def.minX = def.coordinates[k] * 555898963;
					} else if (def.coordinates[k] > def.maxX * -539785713) {
						def.maxX = -1716213521 * def.coordinates[k];
					}

					if (def.coordinates[1 + k] < 1722644261 * def.minY) {
						if (check != 24957735) {
							throw new IllegalStateException();
						}
						def.minY = def.coordinates[1 + k] * -655242067;
					} else if (def.coordinates[k + 1] > def.maxY * 732333643) {
						def.maxY = def.coordinates[1 + k] * 341283683;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.av(" + ')');
		}
	}

	public void decodeOpcodes(ByteBuffer buf, int check) {
		try {
			while (true) {
				int opcode = buf.readUByte((byte) 4);
				if (0 == opcode) {
					if (check >= -1111171057) {
						throw new IllegalStateException();
					}
					return;
				}

				decodeOpcode(buf, opcode, 1981588006);
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.ag(" + ')');
		}
	}

	public static MapElementDefinition getById(int id) {
		MapElementDefinition held = (id < 0 || id >= TextUtil.slots.length) ? null : TextUtil.slots[id];
		return held != null ? held : new MapElementDefinition(id);
	}

	public int getIdentity() {
		return -2065753697 * elementId;
	}

	public MapElementDefinition(int elementId) {
		this.members = false;
		this.menuActions = new String[5];
		this.minX = 1591584685;
		this.minY = -1492241581;
		this.maxX = Integer.MIN_VALUE;
		this.maxY = Integer.MIN_VALUE;
		this.displayMode = Kind.TYPE_ZERO;
		this.anchor = Pixel.INSTANCE_ONE;
		this.category = -121232557;
		this.elementId = 576045663 * elementId;
	}

	void decodeOpcode(ByteBuffer buf, int opcode, int check) {
		try {
			if (opcode == 1) {
				if (check <= 1846813669) {
					throw new IllegalStateException();
				}
				spriteId = ByteBuffer.readSmartStatic2(buf, (byte) -29) * 1160521279;
			} else if (opcode == 2) {
				if (check <= 1846813669) {
					return;
				}
				alternateSpriteId = ByteBuffer.readSmartStatic2(buf, (byte) -122) * -1019197091;
			} else if (opcode == 3) {
				if (check <= 1846813669) {
					return;
				}
				name = ByteBuffer.readCStringStatic2(buf, 512629655);
			} else if (opcode == 4) {
				if (check <= 1846813669) {
					throw new IllegalStateException();
				}
				size = ByteBuffer.readMediumStatic4(buf, -1753691091) * -400572547;
			} else if (5 == opcode) {
				if (check <= 1846813669) {
					throw new IllegalStateException();
				}
				int abgr8888 = ByteBuffer.readMediumStatic4(buf, -1462840799);
			} else if (opcode == 6) {
				if (check <= 1846813669) {
					throw new IllegalStateException();
				}
				zoom = buf.readUByte((byte) -57) * 1548941475;
			} else if (7 == opcode) {
				if (check <= 1846813669) {
					return;
				}
				int flagBits = buf.readUByte((byte) 14);
				if (0 == (flagBits & 1)) {
					if (check <= 1846813669) {
						return;
					}
					visible = false;
				}
				if (2 == (flagBits & 2)) {
					if (check <= 1846813669) {
						return;
					}
					members = true;
				}
			} else if (opcode == 8) {
				int localization = buf.readUByte((byte) 96);
			} else {
				if (opcode >= 10) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					if (opcode <= 14) {
						if (check <= 1846813669) {
							throw new IllegalStateException();
						}
						menuActions[opcode - 10] = ByteBuffer.readCStringStatic2(buf, 1331943736);
						return;
					}
				}

				if (opcode == 15) {
					int count = buf.readUByte((byte) -71);
					coordinates = new int[2 * count];
					for (int k = 0; k < count * 2; k++) {
						if (check <= 1846813669) {
							throw new IllegalStateException();
						}
						coordinates[k] = buf.readSignedShort(1156269875);
					}

					int iconId = buf.readInt((byte) -86);

					auxValues = new int[buf.readUByte((byte) 19)];
					for (int k = 0; k < auxValues.length; k++) {
						if (check <= 1846813669) {
							throw new IllegalStateException();
						}

						auxValues[k] = buf.readInt((byte) -112);
					}

					flags = new byte[count];
					for (int k = 0; k < count; k++) {
						if (check <= 1846813669) {
							return;
						}

						flags[k] = buf.readByteRaw(-506125783);
					}
				} else if (16 == opcode) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
				} else if (17 == opcode) {
					tooltip = ByteBuffer.readCStringStatic2(buf, -1188549321);
				} else if (opcode == 18) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					ByteBuffer.readSmartStatic2(buf, (byte) -107);
				} else if (opcode == 19) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					category = buf.readUShort(333047198) * 121232557;
				} else if (21 == opcode) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					int objectExamineId = buf.readInt((byte) -69);
				} else if (22 == opcode) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					int textureColourOverride = buf.readInt((byte) -54);
				} else if (opcode == 23) {
					int textureSourceId = buf.readUByte((byte) -38);
					int textureTargetId = buf.readUByte((byte) -27);
					int textureHsl = buf.readUByte((byte) -47);
				} else if (24 == opcode) {
					int tintHslX = buf.readSignedShort(1156269875);
					int tintHslY = buf.readSignedShort(1156269875);
				} else if (25 == opcode) {
					if (check <= 1846813669) {
						throw new IllegalStateException();
					}
					int objectExamineId = ByteBuffer.readSmartStatic2(buf, (byte) -118);
				} else if (28 == opcode) {
					int objectModelType = buf.readUByte((byte) -9);
				} else if (29 == opcode) {
					displayMode = (Kind) StatusCode.findByCode(
							new Kind[]{Kind.TYPE_ZERO, Kind.TYPE_ONE, Kind.TYPE_TWO}, buf.readUByte((byte) -3), -214100060);
				} else if (30 == opcode) {
					if (check <= 1846813669) {
						return;
					}
					anchor = (Pixel) StatusCode.findByCode(
							new Pixel[]{Pixel.INSTANCE_TWO, Pixel.INSTANCE_ONE, Pixel.INSTANCE_ZERO}, buf.readUByte((byte) -101), 1822245953);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.az(" + ')');
		}
	}

	public static Bitmap resolveIconById(MapElementDefinition def, int spriteId) {
		if (def == null) {
			def.updateBounds();
		}

		if (spriteId < 0) {
			return null;
		}

		Bitmap cached = (Bitmap) definitionCache.get(spriteId);
		if (cached != null) {
			return cached;
		}

		Bitmap res = SpriteLoader2.loadSingleFrame(ChatState2.spriteArchive, spriteId, 0);
		if (res != null) {
			definitionCache.put(res, spriteId);
		}

		return res;
	}

	public void decodeStream(ByteBuffer buf) {
		while (true) {
			int opcode = buf.readUByte((byte) 56);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(buf, opcode, 2068067444);
		}
	}

	public static MapElementDefinition lookupById(int id) {
		MapElementDefinition held = (id < 0 || id >= TextUtil.slots.length) ? null : TextUtil.slots[id];
		return held != null ? held : new MapElementDefinition(id);
	}

	public static int extraDataOf(LocationDef source) {
		return 793666769 * source.extraData;
	}

	@Override
	public Bitmap getMapIcon(boolean alt) {
		return resolveMapIcon(alt, -1928354355);
	}

	public void decode(ByteBuffer buf) {
		while (true) {
			int opcode = buf.readUByte((byte) 81);
			if (0 == opcode) {
				return;
			}

			decodeOpcode(buf, opcode, 1964964903);
		}
	}

	public void updateBoundsFromCoords() {
		if (coordinates != null) {
			for (int i = 0; i < coordinates.length; i += 2) {
				if (coordinates[i] < 1862642651 * minX) {
					minX = coordinates[i] * 555898963;
				} else if (coordinates[i] > maxX * -539785713) {
					maxX = -1716213521 * coordinates[i];
				}
				if (coordinates[1 + i] < 1722644261 * minY) {
					minY = coordinates[1 + i] * -655242067;
				} else if (coordinates[i + 1] > maxY * 732333643) {
					maxY = coordinates[1 + i] * 341283683;
				}
			}
		}
	}

	public void recalculateBounds() {
		if (coordinates != null) {
			for (int i = 0; i < coordinates.length; i += 2) {
				if (coordinates[i] < 1862642651 * minX) {
					minX = coordinates[i] * 555898963;
				} else if (coordinates[i] > maxX * -539785713) {
					maxX = -1716213521 * coordinates[i];
				}
				if (coordinates[1 + i] < 1722644261 * minY) {
					minY = coordinates[1 + i] * -655242067;
				} else if (coordinates[i + 1] > maxY * 732333643) {
					maxY = coordinates[1 + i] * 341283683;
				}
			}
		}
	}

	public void refreshBounds() {
		if (coordinates != null) {
			for (int i = 0; i < coordinates.length; i += 2) {
				if (coordinates[i] < 1862642651 * minX) {
					minX = coordinates[i] * 555898963;
				} else if (coordinates[i] > maxX * -539785713) {
					maxX = -1716213521 * coordinates[i];
				}
				if (coordinates[1 + i] < 1722644261 * minY) {
					minY = coordinates[1 + i] * -655242067;
				} else if (coordinates[i + 1] > maxY * 732333643) {
					maxY = coordinates[1 + i] * 341283683;
				}
			}
		}
	}

	void decodeSimple(ByteBuffer buf, int opcode) {
		if (opcode == 1) {
			spriteId = ByteBuffer.readSmartStatic2(buf, (byte) -6) * 1160521279;
		} else if (opcode == 2) {
			alternateSpriteId = ByteBuffer.readSmartStatic2(buf, (byte) -58) * -1019197091;
		} else if (opcode == 3) {
			name = ByteBuffer.readCStringStatic2(buf, -22939073);
		} else if (opcode == 4) {
			size = ByteBuffer.readMediumStatic4(buf, -384658375) * -400572547;
		} else if (5 == opcode) {
			int abgr8888 = ByteBuffer.readMediumStatic4(buf, 1726418999);
		} else if (opcode == 6) {
			zoom = buf.readUByte((byte) -66) * 1548941475;
		} else if (7 == opcode) {
			int flagBits = buf.readUByte((byte) 79);
			if (0 == (flagBits & 1)) {
				visible = false;
			}

			if (2 == (flagBits & 2)) {
				members = true;
			}
		} else if (opcode == 8) {
			int localization = buf.readUByte((byte) -31);
		} else if (opcode >= 10 && opcode <= 14) {
			menuActions[opcode - 10] = ByteBuffer.readCStringStatic2(buf, -444621049);
		} else if (opcode == 15) {
			int count = buf.readUByte((byte) -17);
			coordinates = new int[2 * count];
			for (int k = 0; k < count * 2; k++) {
				coordinates[k] = buf.readSignedShort(1156269875);
			}

			int iconId = buf.readInt((byte) -18);
			auxValues = new int[buf.readUByte((byte) 20)];
			for (int k = 0; k < auxValues.length; k++) {
				auxValues[k] = buf.readInt((byte) -57);
			}

			flags = new byte[count];

			for (int k = 0; k < count; k++) {
				flags[k] = buf.readByteRaw(1116975392);
			}
		} else if (16 != opcode) {
			if (17 == opcode) {
				tooltip = ByteBuffer.readCStringStatic2(buf, -1758080787);
			} else if (opcode == 18) {
				int lightDiffusion = ByteBuffer.readSmartStatic2(buf, (byte) -6);
			} else if (opcode == 19) {
				category = buf.readUShort(1694613017) * 121232557;
			} else if (21 == opcode) {
				int objectExamineId = buf.readInt((byte) -110);
			} else if (22 == opcode) {
				int textureColourOverride = buf.readInt((byte) -82);
			} else if (opcode == 23) {
				int textureSourceId = buf.readUByte((byte) 58);
				int textureTargetId = buf.readUByte((byte) 5);
				int textureHsl = buf.readUByte((byte) -60);
			} else if (24 == opcode) {
				int tintHslX = buf.readSignedShort(1156269875);
				int tintHslY = buf.readSignedShort(1156269875);
			} else if (25 == opcode) {
				int objectExamineId = ByteBuffer.readSmartStatic2(buf, (byte) -91);
			} else if (28 == opcode) {
				int objectModelType = buf.readUByte((byte) 46);
			} else if (29 == opcode) {
				displayMode = (Kind) StatusCode.findByCode(
						new Kind[]{Kind.TYPE_ZERO, Kind.TYPE_ONE, Kind.TYPE_TWO}, buf.readUByte((byte) -27), 1885166004);
			} else if (30 == opcode) {
				anchor = (Pixel) StatusCode.findByCode(
						new Pixel[]{Pixel.INSTANCE_TWO, Pixel.INSTANCE_ONE, Pixel.INSTANCE_ZERO}, buf.readUByte((byte) 13), 75493712);
			}
		}
	}

	public Bitmap getMapIconAlt(boolean useAlt) {
		return loadIcon(useAlt ? alternateSpriteId * 172118773 : spriteId * 335071679, -1042571783);
	}

	public static MapElementDefinition fetchById(int id) {
		MapElementDefinition held = (id < 0 || id >= TextUtil.slots.length) ? null : TextUtil.slots[id];
		return held != null ? held : new MapElementDefinition(id);
	}

	public Bitmap getOverrideIcon(boolean useAlt) {
		return loadIcon(useAlt ? alternateSpriteId * 172118773 : spriteId * 335071679, -1042571783);
	}

	public static void decodeInto(MapElementDefinition def, ByteBuffer buf) {
		if (def == null) {
			def.updateBounds();
			return;
		}

		while (true) {
			int opcode = buf.readUByte((byte) 72);
			if (0 == opcode) {
				return;
			}

			def.decodeOpcode(buf, opcode, 1919121481);
		}
	}

	public static Bitmap resolveIconFor(MapElementDefinition def, boolean useAlt) {
		if (def == null) {
			def.getIconSecondary(useAlt);
		}
		return def.loadIcon(useAlt ? def.alternateSpriteId * 172118773 : def.spriteId * 335071679, -1042571783);
	}

	// Bytes 128..159 are mapped through a lookup table; zero bytes are skipped.
	public static String decodeCp1252String(byte[] bytes, int offset, int length, int check) {
		try {
			char[] buf = new char[length];
			int outIndex = 0;

			for (int n = 0; n < length; n++) {
				if (check >= -287286698) {
					throw new IllegalStateException();
				}

				int datum = bytes[n + offset] & 255;
				if (0 == datum) {
					if (check >= -287286698) {
						throw new IllegalStateException();
					}
				} else {
					if (datum >= 128) {
						if (check >= -287286698) {
							throw new IllegalStateException();
						}

						if (datum < 160) {
							if (check >= -287286698) {
								throw new IllegalStateException();
							}

							char mapped = CharMap.CP1252_HIGH_TABLE
									[datum - 128];
							if ('\u0000' == mapped) {
								mapped = '?';
							}

							datum = mapped;
						}
					}

					buf[outIndex++] = (char) datum;
				}
			}

			return new String(buf, 0, outIndex);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.ae(" + ')');
		}
	}

	public void updateBoundsFiltered(int check) {
		try {
			if (coordinates != null) {
				if (check != 24957735) {
					return;
				}
				for (int k = 0; k < coordinates.length; k += 2) {
					if (coordinates[k] < 1862642651 * minX) {
						if (check != 24957735) {
							throw new IllegalStateException();
						}
						minX = coordinates[k] * 555898963;
					} else if (coordinates[k] > maxX * -539785713) {
						maxX = -1716213521 * coordinates[k];
					}

					if (coordinates[1 + k] < 1722644261 * minY) {
						if (check != 24957735) {
							throw new IllegalStateException();
						}
						minY = coordinates[1 + k] * -655242067;
					} else if (coordinates[k + 1] > maxY * 732333643) {
						maxY = coordinates[1 + k] * 341283683;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "pc.av(" + ')');
		}
	}

	public Bitmap getIconSecondary(boolean useAlt) {
		return loadIcon(useAlt ? alternateSpriteId * 172118773 : spriteId * 335071679, -1042571783);
	}
}
