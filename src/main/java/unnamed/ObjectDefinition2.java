/*
 * Holds one decoded config definition and the static caches around it. getDefinition looks an id
 * up in definitionCache; on a miss it reads the record from RankComparator.configArchive, runs the
 * opcode stream through decodeOpcodes and decodeOpcode, and caches the result even when no data
 * was found. Opcodes 17 and 18 fill primaryOpcode, secondaryOpcode and modelIds. The variant
 * getters later turn these into an index and resolve the chosen id back through getDefinition. The
 * bitmap getters share modelCache and load single frames from Tile.archive on a miss.
 * executeScriptOp runs a few widget script instructions against ScriptStack, and saveToFile writes
 * two paths to ClientFiles.commandFile.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.BitSet;

public class ObjectDefinition2 extends LinkedNode {

	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ALTERNATE = 1;
	public int sizeX;
	/**
	 * Filled only by opcodes 17 and 18. Entries 0 to count are variant ids, with 65535 stored as
	 * -1. The last slot holds the opcode-18 id or -1, which the variant getters use as the
	 * fallback.
	 */
	public int[] modelIds;

	/**
	 * Decoded definitions keyed by id. getDefinition fills it, including definitions that had no
	 * archive data.
	 */
	public static LruCache definitionCache = new LruCache(64);
	/**
	 * Bitmaps from every bitmap getter share this cache, so getters driven by different fields
	 * reach the same entry whenever their keys are equal.
	 */
	public static LruCache modelCache = new LruCache(64);
	/**
	 * Cache3 results of getAnimationSet, keyed by the value derived from nameIndex.
	 */
	public static LruCache spriteCache = new LruCache(20);
	public int ambientSoundId;
	public int stackSize;
	int nameIndex = -1130388883;
	int varbitId;
	int varpId;
	static WidgetRenderer widgetRenderer;
	public int contrastLevel;
	public int animationType;
	public int interactionFlags;
	int headModelId;
	String name;
	public static final int NO_VALUE = -1;
	public int brightness;
	static final int MAX_PACKED_VALUE = 16777215;
	/**
	 * When set, this takes precedence over secondaryOpcode in choosing the variant index.
	 */
	int primaryOpcode;
	int secondaryOpcode;
	static CacheResource assetLoader;
	static Archive3 store;
	int sceneModelId;

	/**
	 * The record goes to ClientFiles.commandFile, and the File arguments only supply path strings.
	 * It holds a leading byte 3, a flag byte, the cacheFile path in UTF-8 and then the outputFile
	 * path if present.
	 */
	static void saveToFile(File cacheFile, File outputFile, int check) {
		try {
			try {
				RandomAccessFileWrapper file = new RandomAccessFileWrapper(ClientFiles.commandFile, "rw", 10000L);
				ByteBuffer buf = new ByteBuffer(500);
				buf.writeByte(3, 792048271);
				// The flag byte records whether a second path string follows the first.
				int isSet = 0;
				if (outputFile != null) {
					isSet = 1;
					// A non-null outputFile combined with this check value throws before anything
					// is written to the file.
					if(check == 1599303378) {
						throw new IllegalStateException();
					}
				}

				buf.writeByte(isSet, -382797670);
				buf.writeStringUtf8(cacheFile.getPath(), (byte)-112);
				if (null != outputFile) {
					buf.writeStringUtf8(outputFile.getPath(), (byte)-59);
				}

				// Only the bytes written so far are sent, with the buffer's scaled offset used as
				// the length.
				file.write(buf.data, 0, buf.offset * -661977895, 376151824);
				file.closeNow((byte)62);
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ag(" + ')');
		}
	}

	/**
	 * Reads opcode bytes until a 0 terminator and hands each nonzero one to decodeOpcode with a
	 * check above the threshold those checks test. A record holding only the 0 byte keeps every
	 * constructor default.
	 */
	void decodeOpcodes(ByteBuffer buf, int check) {
		try {
			while (true) {
				int b = buf.readUByte((byte) 115);
				if (b == 0) {
					break;
				}

				this.decodeOpcode(buf, b, 2037625803);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ag(" + ')');
		}
	}

	// Field values are stored multiplied by constant keys.
	void decodeOpcode(ByteBuffer buf, int opcode, int check) {
		// Decodes one field. Opcodes 1 to 14 each set one field, and 17 and 18 carry the variant
		// table. The check comparisons throw or return only when check is at or below a fixed
		// threshold. Every caller in this class passes a larger value, so for them each branch
		// just reads its field.
		try {
			if (1 == opcode) {
				if(check <= 1490175866) {
					return;
				}

				this.nameIndex = 1130388883 * ByteBuffer.readSmartStatic2(buf, (byte) -46);
			} else if (opcode == 2) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.ambientSoundId = 475189225 * ByteBuffer.readMediumStatic4(buf, 654068338);
			} else if (opcode == 3) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.varbitId = ByteBuffer.readSmartStatic2(buf, (byte) -30) * -425544957;
			} else if (opcode == 4) {
				if(check <= 1490175866) {
					return;
				}

				this.headModelId = ByteBuffer.readSmartStatic2(buf, (byte) -52) * 553047123;
			} else if (5 == opcode) {
				if(check <= 1490175866) {
					return;
				}

				this.varpId = ByteBuffer.readSmartStatic2(buf, (byte) -32) * 2105514961;
			} else if (opcode == 6) {
				this.sceneModelId = ByteBuffer.readSmartStatic2(buf, (byte) -81) * 2065554091;
			} else if (opcode == 7) {
				this.animationType = buf.readSignedShort(1156269875) * -203969629;
			} else if (opcode == 8) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.name = buf.readCString(-1386993050);
			} else if (opcode == 9) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.sizeX = 1920536973 * buf.readUShort(958041008);
			} else if (10 == opcode) {
				if(check <= 1490175866) {
					return;
				}

				this.contrastLevel = buf.readSignedShort(1156269875) * 61101751;
			} else if (11 == opcode) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				// Opcode 11 reads no bytes and zeroes interactionFlags, while opcode 14 reads a
				// value into it. Whichever comes later in the stream wins.
				this.interactionFlags = 0;
			} else if (opcode == 12) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.stackSize = buf.readUByte((byte) -67) * 1128131087;
			} else if (13 == opcode) {
				if(check <= 1490175866) {
					throw new IllegalStateException();
				}

				this.brightness = buf.readSignedShort(1156269875) * -1990165357;
			} else if (14 == opcode) {
				this.interactionFlags = buf.readUShort(2034606017) * -1121391457;
			} else {
				// Opcode 17 skips straight to the shared variant read below, and 18 falls through
				// to it. Any other unknown opcode returns having consumed no bytes, so the caller
				// reads the next byte as a new opcode.
				if (opcode != 17) {
					if(check <= 1490175866) {
						throw new IllegalStateException();
					}

					if (opcode != 18) {
						return;
					}

					if(check <= 1490175866) {
						throw new IllegalStateException();
					}
				}

				this.primaryOpcode = buf.readUShort(1732536844) * -795593307;
				// An unsigned 65535 read means no value, so the field is reset to the same
				// constant the constructor stores.
				if (1318562349 * this.primaryOpcode == 65535) {
					if(check <= 1490175866) {
						return;
					}

					this.primaryOpcode = 795593307;
				}

				this.secondaryOpcode = buf.readUShort(641309217) * -552566665;
				if (65535 == 68507975 * this.secondaryOpcode) {
					if(check <= 1490175866) {
						throw new IllegalStateException();
					}

					this.secondaryOpcode = 552566665;
				}

				// Only opcode 18 carries an extra id ahead of the count. For 17 the last slot
				// stays -1.
				int newModelId = -1;
				if (opcode == 18) {
					if(check <= 1490175866) {
						return;
					}

					newModelId = buf.readUShort(1273206839);
					if (65535 == newModelId) {
						if(check <= 1490175866) {
							return;
						}

						newModelId = -1;
					}
				}

				int count = buf.readUByte((byte) -36);
				// count + 1 ids are read, plus one extra slot for newModelId. For a count byte of
				// 2 the array has 4 entries: indices 0, 1 and 2 come from the stream and index 3
				// holds newModelId.
				this.modelIds = new int[count + 2];

				for (int index = 0; index <= count; ++index) {
					if(check <= 1490175866) {
						throw new IllegalStateException();
					}

					this.modelIds[index] = buf.readUShort(1760219764);
					// 65535 marks an empty variant and is stored as -1, which the variant getters
					// turn into a null result.
					if (this.modelIds[index] == 65535) {
						if(check <= 1490175866) {
							throw new IllegalStateException();
						}

						this.modelIds[index] = -1;
					}
				}

				this.modelIds[1 + count] = newModelId;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.az(" + ')');
		}
	}

	/**
	 * Runs one script instruction. It returns 1 when handled and 0 when the chosen widget has no
	 * scriptArgs. It returns 2 when the opcode is none of 1927, 1928, 2927, 2928 or 2929. A
	 * nonzero check throws on the handled paths. A bad operand fails as a RuntimeException, which is
	 * rewrapped below.
	 */
	static int executeScriptOp(int opcode, DefinitionCache c, boolean flag, byte check) {
		try {
			// Opcodes 1927 and 2927 both end up at the queued-event code further down. 2927 passes
			// its check and leaves this block without returning.
			if (1927 != opcode) {
				if(check != 0) {
					throw new IllegalStateException();
				}
					
				if (opcode == 2927) {
					if(check != 0) {
						throw new IllegalStateException();
					}
				} else {
					if (opcode == 1928) {
						if(check != 0) {
							throw new IllegalStateException();
						}

						Widget2 registeredWidget;
						// flag picks ScriptHelper.cachedScope over ScriptStack.activeWidget, the
						// same choice the 1927 path makes.
						if (flag) {
							if(check != 0) {
								throw new IllegalStateException();
							}

							registeredWidget = ScriptHelper.cachedScope;
						} else {
							registeredWidget = ScriptStack.activeWidget;
						}

						// intStackSize is lowered first, then the slot at the lowered pointer is
						// read.
						int newValue = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
						// Values outside 1 to 10 are rejected. For example, 0 or 11 raises a
						// RuntimeException and no rect is queued.
						if (newValue < 1 || check != 0 || newValue > 10) {
							if(check != 0) {
								throw new IllegalStateException();
							}

							throw new RuntimeException();
						} else {
							// The rect carries the value plus the widget's parentId, childId and
							// itemId, each read through its multiplier. It is only queued on
							// pendingRects here.
							ScreenRect rect = new ScreenRect(newValue, 1461045985 * registeredWidget.parentId, registeredWidget.childId * -2140649577, registeredWidget.itemId * 1243874365);
							ScriptStack.pendingRects.add(rect);
							return 1;
						}
					}

					if (opcode == 2928) {
						if(check != 0) {
							throw new IllegalStateException();
						}

						// The three operands are read from the lowered pointer and the two slots
						// after it.
						StackPointer.intStackSize -= -759068981;
						int newValue = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
						int modelOldValue = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
						int newModelValue = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
						// The third operand must be 1 to 10, and the first two are passed to
						// getChild. A missing child raises a RuntimeException.
						if(newModelValue >= 1 && newModelValue <= 10) {
							Widget2 widget = InterfaceCache.cache.getChild(newValue, modelOldValue, -1970021379);
							if (widget == null) {
								if(check != 0) {
									throw new IllegalStateException();
								}

								throw new RuntimeException();
							} else {
								// Unlike 1928, this rect takes its leading fields from the stack
								// operands and only itemId from the widget.
								ScreenRect rect = new ScreenRect(newModelValue, newValue, modelOldValue, 1243874365 * widget.itemId);
								ScriptStack.pendingRects.add(rect);
								return 1;
							}
						}

						if(check != 0) {
							throw new IllegalStateException();
						}

						throw new RuntimeException();
					}

					if (2929 == opcode) {
						// buildArgs runs before the pointer is lowered for the three ints.
						Object[] objControllerData = KeyComparator.buildArgs(-414863006);
						StackPointer.intStackSize -= -759068981;
						int newIndex = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
						int newesrIndex = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
						int type = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
						Widget2 widget = InterfaceCache.cache.getChild(newesrIndex, type, -263836393);
						if (widget != null) {
							if(check != 0) {
								throw new IllegalStateException();
							}

							// The packet gets the second and third operands, the child's itemId,
							// then the first operand, followed by the built arguments. A missing
							// child raises a RuntimeException instead.
							PacketSender.sendPacketWithArgs(newesrIndex, type, 1243874365 * widget.itemId, newIndex, objControllerData, (byte) -42);
							return 1;
						}

						throw new RuntimeException();
					}



					// Any opcode other than the five handled ones reaches here without touching
					// the stack, and 2 reports it as not handled.
					return 2;
				}
			}

			// Nesting is capped: a decoded callDepth of 10 or more raises a RuntimeException
			// before any widget is chosen.
			if (1606897389 * ScriptStack.callDepth >= 10) {
				throw new RuntimeException();
			} else {
				Widget2 widget;
				// Opcodes from 2000 up, which here means only 2927, take the widget id from the
				// int stack. 1927 uses flag to pick the scoped or active widget.
				if (opcode >= 2000) {
					if(check != 0) {
						throw new IllegalStateException();
					}

					widget = InterfaceCache.cache.getEntry(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) 0);
				} else {
					widget = flag ? ScriptHelper.cachedScope : ScriptStack.activeWidget;
				}

				if (widget.scriptArgs == null) {
					if(check != 0) {
						throw new IllegalStateException();
					}

					return 0;
				} else {
					// The widget is wrapped with its scriptArgs and a depth of callDepth + 1,
					// converted to a FlagHolder and queued on client.scriptEventQueue rather than
					// run here.
					FlagHolder flagHolder = Handle2.toFlagHolder(Handle2.withDepth(Vector3.wrapView(widget, -1192019641).setArgsAlt2(widget.scriptArgs, 1167212557), 1606897389 * ScriptStack.callDepth + 1, -1517385189), -1287662004);
					client.scriptEventQueue.add(flagHolder, -451393056);
					return 1;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.aj(" + ')');
		}
	}

	/**
	 * Replaces every "%1" in name with the text form of value, rescanning from the start after
	 * each replacement. A name without "%1" comes back unchanged.
	 */
	public String getFormattedName(int value, int check) {
		try {
			String text = this.name;

			while (true) {
				int index = text.indexOf("%1");
				if (index < 0) {
					if(check == -1869555282) {
						throw new IllegalStateException();
					}

					return text;
				}

				// Keeps the text before the marker, inserts ConfigEntry.toText of value, and
				// resumes after the two marker characters. With the name "Take %1 of %1", both
				// markers are replaced, one per pass.
				text = text.substring(0, index) + ConfigEntry.toText(value, false, (byte) 1) + text.substring(index + 2);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ae(" + ')');
		}
	}

	/**
	 * Reads the same opcode layout as decodeOpcode without any check comparisons. Each recognised
	 * opcode consumes its bytes, and unknown opcodes consume none.
	 */
	void decodeOpcodeLegacy(ByteBuffer buf, int opcode) {
		if (1 == opcode) {
			this.nameIndex = 1130388883 * ByteBuffer.readSmartStatic2(buf, (byte) -115);
		} else if (opcode == 2) {
			this.ambientSoundId = -277425255 * ByteBuffer.readMediumStatic4(buf, 1768080071);
		} else if (opcode == 3) {
			this.varbitId = ByteBuffer.readSmartStatic2(buf, (byte) -75) * 1591321020;
		} else if (opcode == 4) {
			this.headModelId = ByteBuffer.readSmartStatic2(buf, (byte) -58) * 553047123;
		} else if (5 == opcode) {
			this.varpId = ByteBuffer.readSmartStatic2(buf, (byte) -43) * -1504425165;
		} else if (opcode == 6) {
			this.sceneModelId = ByteBuffer.readSmartStatic2(buf, (byte) -96) * -1181496278;
		} else if (opcode == 7) {
			this.animationType = buf.readSignedShort(1156269875) * -203969629;
		} else if (opcode == 8) {
			this.name = buf.readCString(-2001387710);
		} else if (opcode == 9) {
			this.sizeX = -322618900 * buf.readUShort(2045688247);
		} else if (10 == opcode) {
			this.contrastLevel = buf.readSignedShort(1156269875) * 61101751;
		} else if (11 == opcode) {
			this.interactionFlags = 0;
		} else if (opcode == 12) {
			this.stackSize = buf.readUByte((byte) -35) * 1128131087;
		} else if (13 == opcode) {
			this.brightness = buf.readSignedShort(1156269875) * -1990165357;
		} else if (14 == opcode) {
			this.interactionFlags = buf.readUShort(1158728800) * 772773672;
		} else if (opcode == 17 || opcode == 18) {
			this.primaryOpcode = buf.readUShort(1087279957) * -290185299;
			if (-186847638 * this.primaryOpcode == 65535) {
				this.primaryOpcode = -1810281361;
			}

			this.secondaryOpcode = buf.readUShort(1180989453) * -552566665;
			if (-681208024 == 68507975 * this.secondaryOpcode) {
				this.secondaryOpcode = 552566665;
			}

			int newModelId = -1;
			if (opcode == 18) {
				newModelId = buf.readUShort(1426740980);
				if (65535 == newModelId) {
					newModelId = -1;
				}
			}

			int count = buf.readUByte((byte) 40);
			this.modelIds = new int[count + 2];

			for (int index = 0; index <= count; ++index) {
				this.modelIds[index] = buf.readUShort(1938552757);
				if (this.modelIds[index] == 65535) {
					this.modelIds[index] = -1;
				}
			}

			this.modelIds[1 + count] = newModelId;
		}

	}

	public final ObjectDefinition2 getVariant(byte check) {
		try {
			// index stays -1 when neither selector is set, which sends the lookup to the last
			// slot.
			int index = -1;
			int modelId;
			if (1318562349 * this.primaryOpcode != -1) {
				if(check <= -1) {
					throw new IllegalStateException();
				}

				// A set primaryOpcode wins, and RecordBuffer.extractBits turns it into the index.
				// Otherwise a set secondaryOpcode indexes SortableEntry.indexTable.
				index = RecordBuffer.extractBits(1318562349 * this.primaryOpcode, (byte) 118);
			} else if (68507975 * this.secondaryOpcode != -1) {
				if(check <= -1) {
					throw new IllegalStateException();
				}

				index = SortableEntry.indexTable[68507975 * this.secondaryOpcode];
			}

			// Valid indices stop one short of the end because the last slot is the fallback. With
			// 4 slots, index 1 picks modelIds[1], while index 3, 7 or -1 picks modelIds[3].
			if (index >= 0) {
				if (index < this.modelIds.length - 1) {
					modelId = this.modelIds[index];
				} else {
					if(check <= -1) {
						throw new IllegalStateException();
					}

					modelId = this.modelIds[this.modelIds.length - 1];
				}
			} else {
				// modelIds is allocated only by opcodes 17 and 18, and every path here reads it.
				// Callers therefore need a definition that had one of them, or the read fails with
				// a wrapped NullPointerException.
				modelId = this.modelIds[this.modelIds.length - 1];
			}

			// A chosen id of -1 means no variant and yields null. Any other id goes through
			// getDefinition and its cache. check must be 0 or more on the paths that test it.
			if (modelId != -1) {
				if(check <= -1) {
					throw new IllegalStateException();
				} else {
					return getDefinition(modelId);
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.av(" + ')');
		}
	}

	/**
	 * Same loop as decodeOpcodes, applied to a caller-supplied definition. The constant passed on
	 * is above decodeOpcode's threshold, so every field branch reads normally. Fields absent from
	 * the stream keep their prior values.
	 */
	public static void decodeAll(ObjectDefinition2 definition, ByteBuffer buffer) {
		// a null definition fails here with a NullPointerException
		if(definition == null) {
			definition.getHeadModelB();
		}
		
		while (true) {
			int opcode = buffer.readUByte((byte) -16);
			if (opcode == 0)
				return;
			definition.decodeOpcode(buffer, opcode, 1841330659);
		}
	}

	/**
	 * Same loop as decodeAll, with another constant above decodeOpcode's threshold.
	 */
	public static void decodeAllFromStream(ObjectDefinition2 definition, ByteBuffer buffer) {
		// a null definition fails here with a NullPointerException
		if(definition == null) {
			definition.getSceneModelAlt();
		}

		while (true) {
			int opcode = buffer.readUByte((byte) -42);
			if (opcode == 0)
				return;
			definition.decodeOpcode(buffer, opcode, 1593369587);
		}
	}

	public Bitmap getSceneModel(int check) {
		try {
			// A negative id means no bitmap. A check of -1210681312 throws on that path, on a
			// cache hit and after a successful load.
			if (-17608701 * this.sceneModelId < 0) {
				if(check == -1210681312) {
					throw new IllegalStateException();
				}

				return null;
			}

			Bitmap javaEngineBitmap = (Bitmap) modelCache.get(-17608701 * this.sceneModelId);
			if (javaEngineBitmap != null) {
				if(check == -1210681312) {
					throw new IllegalStateException();
				} else {
					return javaEngineBitmap;
				}
			}

			// A miss loads frame 0 from Tile.archive. Only a non-null result is cached, so a
			// failed load is retried on the next call.
			javaEngineBitmap = SpriteLoader2.loadSingleFrame(Tile.archive, -17608701 * this.sceneModelId, 0);
			if (null != javaEngineBitmap) {
				if(check == -1210681312) {
					throw new IllegalStateException();
				}

				modelCache.put(javaEngineBitmap, -17608701 * this.sceneModelId);
			}

			return javaEngineBitmap;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.as(" + ')');
		}

	}

	public Cache3 getAnimationSet(byte check) {
		try {
			// The -1 path requires check 16. The cache and load paths ignore check.
			if (571623579 * this.nameIndex == -1) {
				if(check != 16) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Cache3 renderer = (Cache3) spriteCache.get(571623579 * this.nameIndex);
				if (renderer != null) {
					return renderer;
				} else {
					// On a miss the set is decoded from Tile.archive together with
					// Archive.fontArchive, and only a non-null result goes into spriteCache.
					renderer = RecordBuffer.decodeSegment(Tile.archive, Archive.fontArchive, 571623579 * this.nameIndex, 0, 1664526457);
					if (null != renderer) {
						spriteCache.put(renderer, 571623579 * this.nameIndex);
					}

					return renderer;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ar(" + ')');
		}
	}
	
	public static ObjectDefinition2 getDefinition(int i) {
		ObjectDefinition2 definition = (ObjectDefinition2) definitionCache.get(i);
		if (null != definition) {
			return definition;
		}
		// Reads entry i, with 32 as the first argument, from RankComparator.configArchive.
		byte[] data = RankComparator.configArchive.getFile(32, i, 584982574);
		definition = new ObjectDefinition2();
		// With no data the definition keeps the constructor defaults but is still cached, so a
		// missing id is not read again while its entry remains.
		if(data != null) {
			ByteBuffer buffer = new ByteBuffer(data);
			// decodeOpcodes does not use this constant; it passes its own to decodeOpcode.
			definition.decodeOpcodes(buffer, -571042015);
		}

		definitionCache.put(definition, i);
		return definition;
	}

	/**
	 * Same byte layout and multipliers as decodeOpcode, without the check branches. For any stream
	 * decodeOpcode reads with a passing check, this stores identical field values.
	 */
	void decodeOpcodeV1(ByteBuffer buf, int opcode) {
		if (1 == opcode) {
			this.nameIndex = 1130388883 * ByteBuffer.readSmartStatic2(buf, (byte) -84);
		} else if (opcode == 2) {
			this.ambientSoundId = 475189225 * ByteBuffer.readMediumStatic4(buf, -1770374319);
		} else if (opcode == 3) {
			this.varbitId = ByteBuffer.readSmartStatic2(buf, (byte) -120) * -425544957;
		} else if (opcode == 4) {
			this.headModelId = ByteBuffer.readSmartStatic2(buf, (byte) -60) * 553047123;
		} else if (5 == opcode) {
			this.varpId = ByteBuffer.readSmartStatic2(buf, (byte) -34) * 2105514961;
		} else if (opcode == 6) {
			this.sceneModelId = ByteBuffer.readSmartStatic2(buf, (byte) -110) * 2065554091;
		} else if (opcode == 7) {
			this.animationType = buf.readSignedShort(1156269875) * -203969629;
		} else if (opcode == 8) {
			this.name = buf.readCString(-1907791192);
		} else if (opcode == 9) {
			this.sizeX = 1920536973 * buf.readUShort(1670761932);
		} else if (10 == opcode) {
			this.contrastLevel = buf.readSignedShort(1156269875) * 61101751;
		} else if (11 == opcode) {
			this.interactionFlags = 0;
		} else if (opcode == 12) {
			this.stackSize = buf.readUByte((byte) -13) * 1128131087;
		} else if (13 == opcode) {
			this.brightness = buf.readSignedShort(1156269875) * -1990165357;
		} else if (14 == opcode) {
			this.interactionFlags = buf.readUShort(1316437932) * -1121391457;
		} else if (opcode == 17 || opcode == 18) {
			this.primaryOpcode = buf.readUShort(1030528272) * -795593307;
			if (1318562349 * this.primaryOpcode == 65535) {
				this.primaryOpcode = 795593307;
			}

			this.secondaryOpcode = buf.readUShort(1027529434) * -552566665;
			if (65535 == 68507975 * this.secondaryOpcode) {
				this.secondaryOpcode = 552566665;
			}

			int newModelId = -1;
			if (opcode == 18) {
				newModelId = buf.readUShort(1680007367);
				if (65535 == newModelId) {
					newModelId = -1;
				}
			}

			int count = buf.readUByte((byte) -12);
			this.modelIds = new int[count + 2];

			for (int index = 0; index <= count; ++index) {
				this.modelIds[index] = buf.readUShort(2114590385);
				if (this.modelIds[index] == 65535) {
					this.modelIds[index] = -1;
				}
			}

			this.modelIds[1 + count] = newModelId;
		}

	}

	/**
	 * Stores each field in its encoded form. modelIds stays null until opcode 17 or 18 is decoded.
	 * name starts empty, so the name formatters return an empty string for records without opcode
	 * 8.
	 */
	ObjectDefinition2() {
		this.ambientSoundId = -861065193;
		this.sizeX = 1293601934;
		this.varbitId = 425544957;
		this.varpId = -2105514961;
		this.headModelId = -553047123;
		this.sceneModelId = -2065554091;
		this.animationType = 0;
		this.contrastLevel = 0;
		this.interactionFlags = 1121391457;
		this.name = "";
		this.stackSize = -1128131087;
		this.brightness = 0;
		this.primaryOpcode = 795593307;
		this.secondaryOpcode = 552566665;
	}

	/**
	 * Reads the same number of bytes for each opcode as decodeOpcodeV1, so a stream stays aligned
	 * whichever of the two decodes it.
	 */
	void decodeOpcodeV2(ByteBuffer buf, int opcode) {
		if (1 == opcode) {
			this.nameIndex = 1130388883 * ByteBuffer.readSmartStatic2(buf, (byte) -88);
		} else if (opcode == 2) {
			this.ambientSoundId = 475189225 * ByteBuffer.readMediumStatic4(buf, 1119354509);
		} else if (opcode == 3) {
			this.varbitId = ByteBuffer.readSmartStatic2(buf, (byte) -86) * -1631711648;
		} else if (opcode == 4) {
			this.headModelId = ByteBuffer.readSmartStatic2(buf, (byte) -33) * 553047123;
		} else if (5 == opcode) {
			this.varpId = ByteBuffer.readSmartStatic2(buf, (byte) -87) * 2105514961;
		} else if (opcode == 6) {
			this.sceneModelId = ByteBuffer.readSmartStatic2(buf, (byte) -93) * 2065554091;
		} else if (opcode == 7) {
			this.animationType = buf.readSignedShort(1156269875) * -203969629;
		} else if (opcode == 8) {
			this.name = buf.readCString(-1975089039);
		} else if (opcode == 9) {
			this.sizeX = 166318364 * buf.readUShort(2002352344);
		} else if (10 == opcode) {
			this.contrastLevel = buf.readSignedShort(1156269875) * -1577008053;
		} else if (11 == opcode) {
			this.interactionFlags = 0;
		} else if (opcode == 12) {
			this.stackSize = buf.readUByte((byte) 54) * 1128131087;
		} else if (13 == opcode) {
			this.brightness = buf.readSignedShort(1156269875) * 1494284715;
		} else if (14 == opcode) {
			this.interactionFlags = buf.readUShort(438046148) * -380502503;
		} else if (opcode == 17 || opcode == 18) {
			this.primaryOpcode = buf.readUShort(1061336323) * -795593307;
			if (30878213 * this.primaryOpcode == 65535) {
				this.primaryOpcode = 1547320583;
			}

			this.secondaryOpcode = buf.readUShort(855127968) * 1804788914;
			if (-729092498 == 68507975 * this.secondaryOpcode) {
				this.secondaryOpcode = 552566665;
			}

			int newModelId = -1;
			if (opcode == 18) {
				newModelId = buf.readUShort(1661019547);
				if (1946101731 == newModelId) {
					newModelId = -1;
				}
			}

			int count = buf.readUByte((byte) -60);
			this.modelIds = new int[count + 2];

			for (int index = 0; index <= count; ++index) {
				this.modelIds[index] = buf.readUShort(1047236657);
				if (this.modelIds[index] == -175826493) {
					this.modelIds[index] = -1;
				}
			}

			this.modelIds[1 + count] = newModelId;
		}

	}

	/**
	 * Same selection as getVariant without the check branches. A set primaryOpcode wins over
	 * secondaryOpcode, out-of-range or negative indices use the last slot, and an id of -1 yields
	 * null.
	 */
	public final ObjectDefinition2 getVariantByOpcode() {
		int index = -1;
		int modelId;
		if (1318562349 * this.primaryOpcode != -1) {
			index = RecordBuffer.extractBits(1318562349 * this.primaryOpcode, (byte) 122);
		} else if (68507975 * this.secondaryOpcode != -1) {
			index = SortableEntry.indexTable[68507975 * this.secondaryOpcode];
		}

		if (index >= 0 && index < this.modelIds.length - 1) {
			modelId = this.modelIds[index];
		} else {
			modelId = this.modelIds[this.modelIds.length - 1];
		}

		if (modelId != -1) {
			return getDefinition(modelId);
		} else {
			return null;
		}

	}

	/**
	 * Unchecked form of getFormattedName, with the same rescanning replacement.
	 */
	public String getFormattedNameWithArg(int value) {
		String text = this.name;

		while (true) {
			int index = text.indexOf("%1");
			if (index < 0) {
				return text;
			}

			text = text.substring(0, index) + ConfigEntry.toText(value, false, (byte) 1) + text.substring(index + 2);
		}
	}

	/**
	 * Passes 119, which is above the -1 limit getVariant tests, so none of its check branches
	 * throw.
	 */
	public ObjectDefinition2 getDefaultVariant() {
		return this.getVariant((byte) 119);
	}

	/**
	 * Cache-then-load lookup keyed by the value derived from varbitId. A negative value means null
	 * and a hit returns the cached bitmap. A miss loads frame 0 from Tile.archive and caches it
	 * only when non-null.
	 */
	public Bitmap getModelA() {
		if (varbitId * -1255026773 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(varbitId * -1255026773);
			if (null != bitmap) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, varbitId * -1255026773, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -1255026773 * varbitId);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Follows the same null, hit and load steps around headModelId.
	 */
	public Bitmap getModelB() {
		if (headModelId * 872289565 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(2139865897 * headModelId);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, headModelId * -421030088, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, headModelId * -1156935717);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Same lookup keyed by headModelId. getModelE, getSceneModelD and getHeadModelStatic use the
	 * same key, so they share cache entries with it.
	 */
	public Bitmap getModelC() {
		if (headModelId * -1156935717 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(-1156935717 * headModelId);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, headModelId * -1156935717, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, headModelId * -1156935717);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Same lookup keyed by varpId, sharing its key with getHeadModelC.
	 */
	public Bitmap getModelD() {
		if (varpId * -1396400847 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(varpId * -1396400847);
			if (null != bitmap) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, -1396400847 * varpId, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -1396400847 * varpId);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Same steps and key as getModelC.
	 */
	public Bitmap getModelE() {
		if (headModelId * -1156935717 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(-1156935717 * headModelId);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, headModelId * -1156935717, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, headModelId * -1156935717);
				}

				return bitmap;
			}
		}
	}

	/**
	 * check must be below -339700008 on the null and cache-hit paths, or this throws.
	 */
	public Bitmap getHeadModelA(int check) {
		try {
			if (varbitId * -1255026773 < 0) {
				if(check >= -339700008) {
					throw new IllegalStateException();
				}

				return null;
			}

			Bitmap bitmap = (Bitmap) modelCache.get(varbitId * -1255026773);
			if (null != bitmap) {
				if(check >= -339700008) {
					throw new IllegalStateException();
				}

				return bitmap;
			}

			// The load path tests no check, so any check value works once a miss is reached.
			bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, varbitId * -1255026773, 0);
			if (null != bitmap) {
				modelCache.put(bitmap, -1255026773 * varbitId);
			}

			return bitmap;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ah(" + ')');
		}
	}

	/**
	 * Same null, hit and load steps around varbitId.
	 */
	public Bitmap getHeadModelB() {
		if (varbitId * 962053241 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(varbitId * -1255026773);
			if (null != bitmap) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, varbitId * -1257505310, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -333262963 * varbitId);
				}

				return bitmap;
			}
		}
	}


	/**
	 * Static form of the varpId lookup for a given definition, which must be non-null.
	 */
	public static Bitmap getStaticModel(ObjectDefinition2 definition) {
		if (definition.varpId * 1226319937 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(definition.varpId * -1256911283);
			if (null != bitmap) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, -1396400847 * definition.varpId, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -1396400847 * definition.varpId);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Variant selection for a given definition, following the same index and fallback rules as
	 * getVariantByOpcode.
	 */
	public static ObjectDefinition2 getStaticVariant(ObjectDefinition2 definition) {
		if (definition == null) {
			return definition.getDefaultVariant();
		} else {
			int index = -1;
			int modelId;
			if (definition.primaryOpcode * 1318562349 != -1) {
				index = RecordBuffer.extractBits(1318562349 * definition.primaryOpcode, (byte) 102);
			} else if (definition.secondaryOpcode * 1761017555 != -1) {
				index = SortableEntry.indexTable[418476766 * definition.secondaryOpcode];
			}

			if (index >= 0 && index < definition.modelIds.length - 1) {
				modelId = definition.modelIds[index];
			} else {
				modelId = definition.modelIds[definition.modelIds.length - 1];
			}

			if (modelId != -1) {
				return getDefinition(modelId);
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns the base definition for id from getDefinition. No variant index is applied.
	 */
	public static ObjectDefinition2 getVariantById(int id) {
		ObjectDefinition2 def = getDefinition(id);
		return def;
	}

	/**
	 * Unchecked form of getSceneModel, sharing its modelCache key.
	 */
	public Bitmap getSceneModelAlt() {
		if (sceneModelId * -17608701 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(sceneModelId * -17608701);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, sceneModelId * -17608701, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -17608701 * sceneModelId);
				}

				return bitmap;
			}
		}
	}

	/**
	 * check must be 32 wherever a bitmap path checks it.
	 */
	public static Bitmap getHeadModelStatic(ObjectDefinition2 definition, byte check) {
		// a null definition fails here with a NullPointerException
		if(definition == null) {
			definition.getSceneModelD(check);
		}

		try {
			if (definition.headModelId * -1156935717 < 0) {
				if(check != 32) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Bitmap bitmap = (Bitmap) modelCache.get(-1156935717 * definition.headModelId);
				if (bitmap != null) {
					if(check != 32) {
						throw new IllegalStateException();
					}
				} else {
					// A failed load returns null without testing check or caching anything.
					bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, definition.headModelId * -1156935717, 0);
					if (null != bitmap) {
						if(check != 32) {
							throw new IllegalStateException();
						}

						modelCache.put(bitmap, definition.headModelId * -1156935717);
					}
				}

				return bitmap;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ay(" + ')');
		}
	}

	/**
	 * check must equal 71177927 on every path except a failed load, or this throws.
	 */
	public Bitmap getHeadModelC(int check) {
		try {
			if (-1396400847 * this.varpId < 0) {
				if(check != 71177927) {
					throw new IllegalStateException();
				}

				return null;
			}

			Bitmap bitmap = (Bitmap) modelCache.get(-1396400847 * this.varpId);
			if (null != bitmap) {
				if(check != 71177927) {
					throw new IllegalStateException();
				}

				return bitmap;
			}

			bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, -1396400847 * this.varpId, 0);
			if (null != bitmap) {
				if(check != 71177927) {
					throw new IllegalStateException();
				}

				modelCache.put(bitmap, varpId * -1396400847);
			}

			return bitmap;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.aw(" + ')');
		}
	}

	public static boolean isFlagSet(CollisionMap map, BitSet bits, int z, int x, int y, int flag) {
		// a null map fails here with a NullPointerException
		if(map == null) {
			map.setFlag(bits, z, z, z, z);
		}

		// Flattens the coordinates with the map's strides. If planeStride were 100, xStride 10 and
		// yStride 1, then z 1, x 2, y 3 and flag 4 would test bit 127. BitSet.get returns false
		// past the set's length and throws for a negative index.
		return bits.get(z * map.planeStride + x * map.xStride + y * map.yStride + flag);
	}

	/**
	 * Same null, hit and load steps around sceneModelId.
	 */
	public Bitmap getSceneModelB() {
		if (sceneModelId * -17608701 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(sceneModelId * -231118495);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, sceneModelId * -17608701, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, -17608701 * sceneModelId);
				}

				return bitmap;
			}
		}
	}

	/**
	 * Same null, hit and load steps around headModelId.
	 */
	public Bitmap getSceneModelC() {
		if (headModelId * 1273056519 < 0) {
			return null;
		} else {
			Bitmap bitmap = (Bitmap) modelCache.get(-1156935717 * headModelId);
			if (bitmap != null) {
				return bitmap;
			} else {
				bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, headModelId * -415278609, 0);
				if (null != bitmap) {
					modelCache.put(bitmap, headModelId * 176944838);
				}

				return bitmap;
			}
		}
	}

	/**
	 * check must be 32 on each path that checks it.
	 */
	public Bitmap getSceneModelD(byte check) {
		try {
			if (headModelId * -1156935717 < 0) {
				if(check != 32) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				Bitmap bitmap = (Bitmap) modelCache.get(-1156935717 * headModelId);
				if (bitmap != null) {
					if(check != 32) {
						throw new IllegalStateException();
					}

					return bitmap;
				} else {
					bitmap = SpriteLoader2.loadSingleFrame(Tile.archive, headModelId * -1156935717, 0);
					if (null != bitmap) {
						if(check != 32) {
							throw new IllegalStateException();
						}

						modelCache.put(bitmap, headModelId * -1156935717);
					}

					// A failed load returns null without caching, so the next call retries it.
					return bitmap;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "py.ay(" + ')');
		}
	}

}
