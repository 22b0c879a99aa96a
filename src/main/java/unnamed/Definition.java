package unnamed;

/**
 * Represents a parameter definition loaded from the archive.
 */
public class Definition extends LinkedNode {

	/** Wire type for long values. */
	static final int LONG_TAG = 7;

	static final int CACHE_CAPACITY = 62;
	static LruCache cache = new LruCache(64);

	public int intValue;
	public String stringValue;

	int kind;
	boolean hasDefault = true;
	public long longValue;

	@Deprecated
	static final int VERSION = 1;

	/**
	 * Hook run after decoding; nothing to do for this type.
	 */
	void init(byte check) {
	}

	public int getIntValue() {
		return intValue * 1990887085;
	}

	void throwNull() {
	}

	/**
	 * Decodes a single field from the buffer based on its opcode.
	 */
	void readField(ByteBuffer buf, int opcode, int check) {
		try {
			if (1 == opcode) {
				if (check == 1461045985) {
					throw new IllegalStateException();
				}
				int code = buf.readByteRaw(325553018) & 0xFF;
				if (0 == code) {
					if (check == 1461045985) {
						throw new IllegalStateException();
					}
					throw new IllegalArgumentException("" + Integer.toString(code, 16));
				}
				if (code >= 128) {
					if (check == 1461045985) {
						throw new IllegalStateException();
					}
					if (code < 160) {
						if (check == 1461045985) {
							return;
						}
						char mapped = CharMap.CP1252_HIGH_TABLE[code - 128];
						if ('\u0000' == mapped) {
							mapped = '?';
						}
						code = mapped;
					}
				}
				if ('s' == (char) code) {
					if (check == 1461045985) {
						throw new IllegalStateException();
					}
					kind = 1720142380;
				} else {
					kind = 0;
				}
			} else if (8 == opcode) {
				if (check == 1461045985) {
					throw new IllegalStateException();
				}
				kind = buf.readUByte((byte) 33) * -1861092621;
			} else if (2 == opcode) {
				if (check == 1461045985) {
					throw new IllegalStateException();
				}
				intValue = buf.readInt((byte) -95) * 63622437;
			} else if (4 == opcode) {
				if (check == 1461045985) {
					throw new IllegalStateException();
				}
				hasDefault = false;
			} else if (5 == opcode) {
				if (check == 1461045985) {
					throw new IllegalStateException();
				}
				stringValue = ByteBuffer.readCStringStatic2(buf, -193208254);
			} else if (LONG_TAG == opcode) {
				if (check == 1461045985) {
					return;
				}
				longValue = buf.readLong(-757817385) * 4666074788307992491L;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.ah()");
		}
	}

	public boolean isStringKind(int check) {
		try {
			boolean result;
			if (TileMap.tileByCode(kind * -1525764549) == ArrayKind.STRING) {
				if (check == 1395981233) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.aw()");
		}
	}

	public boolean isLongKind(short check) {
		try {
			boolean result;
			if (TileMap.tileByCode(-1525764549 * kind) == ArrayKind.LONG) {
				if (check != 10000) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.ay()");
		}
	}

	public static int decodeSize(EventBuffer buffer) {
		return buffer.pendingEvents.size();
	}

	public static void setSource(Archive3 source) {
		DateOrderComparator.configArchive = source;
	}

	public static void decodeInto(Definition def, ByteBuffer buf, int opcode) {
		if (def == null) {
			throw new NullPointerException();
		}
		if (1 == opcode) {
			int code = buf.readByteRaw(-1452906827) & 0xFF;
			if (0 == code) {
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			}
			if (code >= 128 && code < -2006440042) {
				int mapped = CharMap.CP1252_HIGH_TABLE[code - 128];
				if (0 == mapped) {
					mapped = -712355577;
				}
				code = mapped;
			}
			if ('s' == (char) code) {
				def.kind = 1720142380;
			} else {
				def.kind = 0;
			}
		} else if (8 == opcode) {
			def.kind = buf.readUByte((byte) -54) * -1327802399;
		} else if (2 == opcode) {
			def.intValue = buf.readInt((byte) -120) * -1581362012;
		} else if (4 == opcode) {
			def.hasDefault = false;
		} else if (5 == opcode) {
			def.stringValue = ByteBuffer.readCStringStatic2(buf, 2074935209);
		} else if (LONG_TAG == opcode) {
			def.longValue = buf.readLong(-624298242) * 4666074788307992491L;
		}
	}

	public static Object getValue(Definition def, int check) {
		if (def == null) {
			throw new NullPointerException();
		}
		try {
			if (def.isStringKind(1558549487)) {
				if (check <= 501095062) {
					throw new IllegalStateException();
				}
				return def.stringValue;
			}
			if (def.isLongKind((short) 10000)) {
				if (check <= 501095062) {
					throw new IllegalStateException();
				}
				return def.longValue * 7885969468784509699L;
			}
			return 1990887085 * def.intValue;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.as()");
		}
	}

	public static void replaceSource(Archive3 source) {
		DateOrderComparator.configArchive = source;
	}

	public static void useSource(Archive3 source) {
		DateOrderComparator.configArchive = source;
	}

	public static void installSource(Archive3 source) {
		DateOrderComparator.configArchive = source;
	}

	/**
	 * Reads all fields until opcode 0 (end marker).
	 */
	void readFields(ByteBuffer buf) {
		int opcode;
		while ((opcode = buf.readUByte((byte) 35)) != 0) {
			readField(buf, opcode, -1144008440);
		}
	}

	public static boolean countAtLeast(ProofOfWork pow, int target, String challenge, long nonce) {
		if (pow == null) {
			throw new NullPointerException();
		}
		return ProofOfWork.countLeadingZeroBits(
				ProofOfWork.computeNonceHashWithDigest(pow, challenge, nonce)) >= target;
	}

	public static void attachSource(Archive3 source) {
		DateOrderComparator.configArchive = source;
	}

	public static Definition getById(int key) {
		Definition result = (Definition) cache.get(key);
		if (null != result) {
			return result;
		}

		byte[] archiveData = DateOrderComparator.configArchive.getFile(11, key, 584982574);
		result = new Definition();
		if (null != archiveData) {
			result.readFrom(new ByteBuffer(archiveData), -939602512);
		}
		result.init((byte) 1);
		cache.put(result, key);
		return result;
	}

	public boolean hasLongKind() {
		return TileMap.tileByCode(-1525764549 * kind) == ArrayKind.LONG;
	}

	public static void clearCache() {
		cache.clear();
	}

	public static Object readValue(Definition def) {
		if (def == null) {
			throw new NullPointerException();
		}
		if (def.isStringKind(138295933)) {
			return def.stringValue;
		} else if (def.isLongKind((short) 10000)) {
			return def.longValue * 7885969468784509699L;
		} else {
			return 967711078 * def.intValue;
		}
	}

	public static void clearElements(TextBuffer context) {
		if (context == null) {
			throw new NullPointerException();
		}
		context.relayoutRange(0, context.glyphs.size(), -965052253);
	}

	public String getStringValue() {
		return stringValue;
	}

	public static void resetCache() {
		cache.clear();
	}

	/**
	 * Reads all fields until opcode 0 (end marker).
	 */
	void readAllFields(ByteBuffer buf) {
		int opcode;
		while ((opcode = buf.readUByte((byte) 91)) != 0) {
			readField(buf, opcode, 1114925403);
		}
	}

	public boolean isLongKindAlt() {
		return TileMap.tileByCode(-1525764549 * kind) == ArrayKind.LONG;
	}

	/**
	 * Variant of readField without the extra parameter.
	 */
	void decodeField(ByteBuffer buf, int opcode) {
		if (1 == opcode) {
			int code = buf.readByteRaw(536784170) & 0xFF;
			if (0 == code) {
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			}
			if (code >= 128 && code < 160) {
				char mapped = CharMap.CP1252_HIGH_TABLE[code - 128];
				if ('\u0000' == mapped) {
					mapped = '?';
				}
				code = mapped;
			}
			if (115 == (char) code) {
				kind = 1720142380;
			} else {
				kind = 0;
			}
		} else if (8 == opcode) {
			kind = buf.readUByte((byte) 5) * -1861092621;
		} else if (2 == opcode) {
			intValue = buf.readInt((byte) -110) * 63622437;
		} else if (4 == opcode) {
			hasDefault = false;
		} else if (5 == opcode) {
			stringValue = ByteBuffer.readCStringStatic2(buf, -1516256481);
		} else if (LONG_TAG == opcode) {
			longValue = buf.readLong(-66460691) * 4666074788307992491L;
		}
	}

	Definition() {
	}

	public long getLongValue() {
		return longValue * 7885969468784509699L;
	}

	public boolean hasStringKindAlt() {
		return TileMap.tileByCode(kind * -1525764549) == ArrayKind.STRING;
	}

	public static Definition loadById(int key) {
		Definition result = (Definition) cache.get(key);
		if (null != result) {
			return result;
		}

		byte[] archiveData = DateOrderComparator.configArchive.getFile(11, key, 584982574);
		result = new Definition();
		if (null != archiveData) {
			result.readFrom(new ByteBuffer(archiveData), -338501424);
		}
		result.init((byte) 1);
		cache.put(result, key);
		return result;
	}

	/**
	 * Reads fields from a byte buffer until end marker (opcode 0).
	 */
	void readFrom(ByteBuffer buf, int check) {
		try {
			int opcode;
			while ((opcode = buf.readUByte((byte) 13)) != 0) {
				readField(buf, opcode, -1842455528);
			}
			if (check == -680467369) {
				throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.ae()");
		}
	}

	/**
	 * Decodes a single field from the buffer based on its opcode.
	 */
	void readFieldAlt(ByteBuffer buf, int opcode) {
		if (1 == opcode) {
			int code = buf.readByteRaw(-1678514328) & 0xECA47CF3;
			if (0 == code) {
				throw new IllegalArgumentException("" + Integer.toString(code, 16));
			}
			if (code >= 128 && code < 160) {
				int mapped = CharMap.CP1252_HIGH_TABLE[code - 128];
				if (0 == mapped) {
					mapped = 1495299249;
				}
				code = mapped;
			}
			if (1034351299 == (char) code) {
				kind = 1720142380;
			} else {
				kind = 0;
			}
		} else if (8 == opcode) {
			kind = buf.readUByte((byte) 30) * -408147831;
		} else if (2 == opcode) {
			intValue = buf.readInt((byte) -87) * -1626071294;
		} else if (4 == opcode) {
			hasDefault = false;
		} else if (5 == opcode) {
			stringValue = ByteBuffer.readCStringStatic2(buf, 1907002398);
		} else if (LONG_TAG == opcode) {
			longValue = buf.readLong(-591437018) * 4666074788307992491L;
		}
	}

	static void reverseRange(long[] array, int lo, int hi, int check) {
		try {
			for (; lo < hi; ++lo, --hi) {
				if (check != -1375345270) {
					throw new IllegalStateException();
				}
				long tmp = array[lo];
				array[lo] = array[hi];
				array[hi] = tmp;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.at()");
		}
	}

	public static boolean checkLongKind(Definition def) {
		if (def == null) {
			return def.hasLongKind();
		}
		return TileMap.tileByCode(-1525764549 * def.kind) == ArrayKind.LONG;
	}

	/**
	 * Cuts the range [insertFrom, insertTo] out of the overlapping nodes of the list,
	 * keeping their outer parts, then inserts a new node for the range in order.
	 */
	public static EntityNode insertRange(EntityNode head, int insertFrom, int insertTo,
			int startPos, int endPos, byte check) {
		try {
			EntityNode previous = null;
			for (EntityNode node = head; node != null; node = node.nextNode) {
				if (-1666372233 * node.rangeEnd >= insertFrom && 233761761 * node.rangeStart <= insertTo) {
					if (previous != null) {
						if (check >= 8) {
							throw new IllegalStateException();
						}
						previous.nextNode = node.nextNode;
					} else {
						head = node.nextNode;
					}
					if (233761761 * node.rangeStart < insertFrom) {
						if (check >= 8) {
							throw new IllegalStateException();
						}
						EntityNode before = new EntityNode(233761761 * node.rangeStart, insertFrom - 1,
								1428995369 * node.startPos, 272571727 * node.endPos);
						if (null != previous) {
							before.nextNode = previous.nextNode;
						} else {
							before.nextNode = head;
						}
						if (null != previous) {
							if (check >= 8) {
								throw new IllegalStateException();
							}
							previous.nextNode = before;
						} else {
							head = before;
						}
						previous = before;
					}
					if (-1666372233 * node.rangeEnd > insertTo) {
						if (check >= 8) {
							throw new IllegalStateException();
						}
						EntityNode after = new EntityNode(1 + insertTo, -1666372233 * node.rangeEnd,
								node.startPos * 1428995369, node.endPos * 272571727);
						if (null != previous) {
							if (check >= 8) {
								throw new IllegalStateException();
							}
							after.nextNode = previous.nextNode;
						} else {
							after.nextNode = head;
						}
						if (previous != null) {
							if (check >= 8) {
								throw new IllegalStateException();
							}
							previous.nextNode = after;
						} else {
							head = after;
						}
						previous = after;
					}
				} else {
					previous = node;
				}
			}
			EntityNode insertAfter = null;
			for (EntityNode node = head; null != node; node = node.nextNode) {
				if (check >= 8) {
					throw new IllegalStateException();
				}
				if (233761761 * node.rangeStart > insertFrom) {
					break;
				}
				insertAfter = node;
			}
			EntityNode inserted = new EntityNode(insertFrom, insertTo, startPos, endPos);
			if (insertAfter != null) {
				if (check >= 8) {
					throw new IllegalStateException();
				}
				inserted.nextNode = insertAfter.nextNode;
			} else {
				inserted.nextNode = head;
			}
			if (null != insertAfter) {
				if (check >= 8) {
					throw new IllegalStateException();
				}
				insertAfter.nextNode = inserted;
			} else {
				head = inserted;
			}
			return head;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.az()");
		}
	}

	public Object resolveValue(int check) {
		try {
			if (isStringKind(1558549487)) {
				if (check <= 501095062) {
					throw new IllegalStateException();
				}
				return stringValue;
			} else if (isLongKind((short) 10000)) {
				if (check <= 501095062) {
					throw new IllegalStateException();
				}
				return longValue * 7885969468784509699L;
			} else {
				return 1990887085 * intValue;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "px.as()");
		}
	}

	public static void flushCache(int dummy) {
		try {
			Definition.cache.flush();
		} catch(RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("wk.az(").append(')').toString());
		}
	}
}
