/*
 * Decodes a small record from a ByteBuffer. A leading opcode byte sets type, and for some opcodes
 * also flags and secondary, to preset stored values; the decoded type then picks which values
 * follow. Fields are kept in a stored form and read back through fixed multipliers, and several
 * getters return the same field. The three static readers and readStateFromBuffer repeat
 * readState's steps with small differences. Unrelated static helpers also live here: a LoaderEntry
 * comparator, a request-worker starter and a VarpStore flag reader.
 */
package unnamed;

public class LocationDef {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	static final int MODE_FOUR = 4;
	static final int MODE_B = 2;
	int secondary;
	int flags;
	int rank;
	int type;
	int tertiary;
	int primaryValue;
	public int plane;
	int extraData;
	static CollationStrength collationStrength = CollationStrength.DEFAULT;
	static boolean debugEnabled;

	/**
	 * Same value as getPrimary and getPrimaryOf. It is set only when the decoded type is 1, 3 or
	 * 4; otherwise it keeps its earlier value.
	 */
	public int getPrimaryValue() {
		return primaryValue * -664974735;
	}

	/**
	 * rank is filled only by a type 2 payload. getRankScaled returns the same value.
	 */
	public int getRank(int check) {
		try {
			return rank * 1516884691;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ae(" + ')');
		}
	}

	/**
	 * tertiary is also filled only by a type 2 payload. getTertiary, getTertiaryScaled and
	 * getTertiaryAlt return the same value.
	 */
	public int getTertiaryValue(int check) {
		try {
			return tertiary * -456236897;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ah(" + ')');
		}
	}

	/**
	 * A type of 0 reads as 0 through any multiplier. So this is false after clearType, resetType
	 * or clearTypeStatic, and true once an opcode sets a type that reads as nonzero.
	 */
	public boolean isActive() {
		return type * -624216941 != 0;
	}

	/**
	 * For a non-null def, decodes into def exactly as readState does, and leaves the unknown-type
	 * RuntimeException unwrapped.
	 */
	public static void readStateCode(LocationDef def, ByteBuffer buffer) {
		if (def == null) {
			def.getTertiaryAlt();
		}

		switch (buffer.readUByte((byte) -47)) {
			case 1:
				def.type = 1982466459;
				break;
			case 2:
				def.flags = -147523136;
				def.secondary = -1151371712;
				def.type = -330034378;
				break;
			case 3:
				def.flags = 0;
				def.secondary = -1151371712;
				def.type = -330034378;
				break;
			case 4:
				def.flags = -295046272;
				def.secondary = -1151371712;
				def.type = -330034378;
				break;
			case 5:
				def.flags = -147523136;
				def.secondary = 0;
				def.type = -330034378;
				break;
			case 6:
				def.flags = -147523136;
				def.secondary = 1992223872;
				def.type = -330034378;
				break;
			case 10:
				def.type = 1652432081;
				break;
			case 11:
				def.type = -660068756;
		}

		switch (def.type * -624216941) {
			case 0:
				break;
			case 1:
			case 3:
				def.primaryValue = buffer.readUShort(1887536514) * -2059061615;
				break;
			case 2:
				def.rank = buffer.readUShort(1697920462) * 1876317531;
				def.tertiary = buffer.readUShort(1156735081) * -1955939489;
				def.extraData = buffer.readUByte((byte) 79) * -78613455;
				break;
			case 4:
				def.primaryValue = buffer.readUShort(709112275) * -2059061615;
				def.extraData = ByteBuffer.readMediumStatic4(buffer, 1823839926) * -78613455;
				break;
			default:
				throw new RuntimeException("");
		}
	}

	/**
	 * secondary is set only by opcodes 2 to 6 and never comes from the payload.
	 */
	public int getSecondary(int check) {
		try {
			return secondary * 1832596073;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ay(" + ')');
		}
	}

	/**
	 * Copies the client's current plane into plane before decoding, then decodes as readState
	 * does. Any RuntimeException, including the one for an unknown type, is wrapped with the tag
	 * "ku.ar(".
	 */
	public static void readStateFull(LocationDef def, ByteBuffer buffer, byte marker) {
		if (def == null) {
			def.readStateFromBuffer(buffer, marker);
		}

		def.updatePlane(buffer);

		try {
			switch (buffer.readUByte((byte) 90)) {
				case 1:
					def.type = 1982466459;
					break;
				case 2:
					def.flags = -147523136;
					def.secondary = -1151371712;
					def.type = -330034378;
					break;
				case 3:
					def.flags = 0;
					def.secondary = -1151371712;
					def.type = -330034378;
					break;
				case 4:
					def.flags = -295046272;
					def.secondary = -1151371712;
					def.type = -330034378;
					break;
				case 5:
					def.flags = -147523136;
					def.secondary = 0;
					def.type = -330034378;
					break;
				case 6:
					def.flags = -147523136;
					def.secondary = 1992223872;
					def.type = -330034378;
					break;
				case 10:
					def.type = 1652432081;
					break;
				case 11:
					def.type = -660068756;
			}

			switch (def.type * -624216941) {
				case 0:
					break;
				case 1:
				case 3:
					def.primaryValue = buffer.readUShort(1821465841) * -2059061615;
					break;
				case 2:
					def.rank = buffer.readUShort(397624646) * 1876317531;
					def.tertiary = buffer.readUShort(1523768435) * -1955939489;
					def.extraData = buffer.readUByte((byte) -1) * -78613455;
					break;
				case 4:
					def.primaryValue = buffer.readUShort(1369448770) * -2059061615;
					def.extraData = ByteBuffer.readMediumStatic4(buffer, 1133088838) * -78613455;
					break;
				default:
					throw new RuntimeException("");
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ar(" + ')');
		}
	}

	/**
	 * extraData comes from a byte for type 2 and from readMediumStatic4 for type 4. getExtraCopy,
	 * getExtraAlt and getExtraValue return the same value.
	 */
	public int getExtraData(int check) {
		try {
			return extraData * 793666769;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.as(" + ')');
		}
	}

	/**
	 * flags is set only by opcodes 2 to 6, and opcode 3 sets it to 0. getMode, getFlagsValue,
	 * getFlagsCopy and getModeValue return the same value.
	 */
	public int getFlags(int check) {
		try {
			return flags * 2113179607;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.aw(" + ')');
		}
	}

	/**
	 * Only type is zeroed, so isActive, isTypeSet and hasType become false and getTypeOf returns
	 * 0; every other field is kept.
	 */
	public void clearType() {
		type = 0;
	}

	public int getMode() {
		return flags * 2113179607;
	}

	public int getTertiary() {
		return tertiary * -456236897;
	}

	public int getPrimary() {
		return primaryValue * -664974735;
	}

	public int getRankScaled() {
		return rank * 1516884691;
	}

	public static void clearTypeStatic(LocationDef def, byte check) {
		if (def == null) {
			def.resetFlags(check);
		} else {
			try {
				def.type = 0;
			} catch (RuntimeException exception) {
				throw ErrorHelper.wrapException(exception, "ku.ak(" + ')');
			}
		}
	}

	/**
	 * Reads one opcode byte, then the payload that the resulting type calls for. A decoded type
	 * outside 0 to 4 throws a RuntimeException with an empty message. Opcodes 1, 10 and 11 change
	 * only type, so flags and secondary keep any earlier values.
	 */
	public void readState(ByteBuffer buffer) {
		// An opcode other than 1 to 6, 10 or 11 matches no case and changes nothing. The payload
		// read below then follows the type already set; for a new instance that type is 0, so
		// nothing more is read.
		switch (buffer.readUByte((byte) -8)) {
			case 1:
				type = 1982466459;
				break;
			case 2:
				flags = -147523136;
				secondary = -1151371712;
				type = -330034378;
				break;
			case 3:
				flags = 0;
				secondary = -1151371712;
				type = -330034378;
				break;
			case 4:
				flags = -295046272;
				secondary = -1151371712;
				type = -330034378;
				break;
			case 5:
				flags = -147523136;
				secondary = 0;
				type = -330034378;
				break;
			case 6:
				flags = -147523136;
				secondary = 1992223872;
				type = -330034378;
				break;
			case 10:
				type = 1652432081;
				break;
			case 11:
				type = -660068756;
		}

		// The decoded type decides which values follow in the buffer
		switch (type * -624216941) {
			case 0:
				break;
			case 1:
			case 3:
				primaryValue = buffer.readUShort(1133460031) * -2059061615;
				break;
			case 2:
				// Values are taken in buffer order: rank, then tertiary, then one unsigned byte
				// for extraData.
				rank = buffer.readUShort(2045825285) * 1876317531;
				tertiary = buffer.readUShort(875595364) * -1955939489;
				extraData = buffer.readUByte((byte) -117) * -78613455;
				break;
			case 4:
				primaryValue = buffer.readUShort(2065146789) * -2059061615;
				extraData = ByteBuffer.readMediumStatic4(buffer, -138934934) * -78613455;
				break;
			default:
				throw new RuntimeException("");
		}
	}

	public void resetType() {
		type = 0;
	}

	public int getTertiaryScaled() {
		return tertiary * -456236897;
	}

	public int getFlagsValue() {
		return flags * 2113179607;
	}

	/**
	 * For a non-null def, true when its type reads as nonzero, just like isActive.
	 */
	public static boolean hasType(LocationDef def) {
		return def == null ? def.hasTertiary() : def.type * -624216941 != 0;
	}

	public static int getPrimaryOf(LocationDef def, int check) {
		if (def == null) {
			def.getExtraValue(check);
		}

		try {
			return def.primaryValue * -664974735;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.av(" + ')');
		}
	}

	/**
	 * The buffer is not read; plane is copied from the client's current plane.
	 */
	public void updatePlane(ByteBuffer buffer) {
		plane = ClientHolder.instance.getPlane();
	}

	public int getFlagsCopy() {
		return flags * 2113179607;
	}

	/**
	 * True when type reads as nonzero. In that case a check of -1499231575 throws
	 * IllegalStateException, which is then wrapped.
	 */
	public boolean isTypeSet(int check) {
		try {
			boolean result;
			if (type * -624216941 != 0) {
				if (check == -1499231575) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ag(" + ')');
		}
	}

	public int getExtraCopy() {
		return extraData * 793666769;
	}

	public int getExtraAlt() {
		return extraData * 793666769;
	}

	public int getTertiaryAlt() {
		return tertiary * -456236897;
	}

	/**
	 * Under RequestQueue.lock, starts a daemon thread running a new RequestQueue when the stored
	 * state reads as 0. It then stores a new state whether or not a thread was started. Holding
	 * the lock keeps the test and the store together for any caller that locks the same object. A
	 * check of 2081934469 or more throws before any thread is made.
	 */
	static void startWorker(int check) {
		try {
			synchronized (RequestQueue.lock) {
				if (0 == -11286113 * RequestQueue.state) {
					if (check >= 2081934469) {
						throw new IllegalStateException();
					}

					Mode3.worker = new Thread(new RequestQueue());
					client.prepareWorker(-1);
					// setDaemon must precede start, because Thread rejects it once the thread has
					// started. As a daemon, the worker does not keep the JVM running.
					Mode3.worker.setDaemon(true);
					Mode3.worker.start();
					// 5 is Thread.NORM_PRIORITY, applied after the thread is already running.
					Mode3.worker.setPriority(5);
				}

				RequestQueue.state = 1826819752;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ay(" + ')');
		}
	}

	/**
	 * column picks the sort key: 1 for keyValue, 2 for orderValue, 3 for text, 4 to 7 for one flag
	 * each, and any other value for id. For columns 2 and above, a check of 16 or less throws
	 * IllegalStateException. The result is negative, zero or positive in the manner of a
	 * Comparator.
	 */
	static int compareEntries(LoaderEntry first, LoaderEntry second, int column, boolean ascending, byte check) {
		try {
			int result;
			// ascending never flips a result in this method. It only changes the -1 handling in
			// column 1 and which way "-" texts go in column 3.
			if (column == 1) {
				int firstValue = first.population * 2045182223;
				int secondValue = second.population * 2045182223;
				// -1 is replaced by 2001 only in descending mode, so -1 then compares above every
				// value below 2001. Example: first -1 and second 50 give 2001 - 50 = 1951
				// descending, but -1 - 50 = -51 ascending.
				if (!ascending) {
					if (check <= 16) {
						throw new IllegalStateException();
					}

					if (-1 == firstValue) {
						firstValue = 2001;
					}

					if (secondValue == -1) {
						secondValue = 2001;
					}
				}

				return firstValue - secondValue;
			} else if (column == 2) {
				if (check <= 16) {
					throw new IllegalStateException();
				} else {
					return -1164818561 * first.location - second.location * -1164818561;
				}
			} else if (3 == column) {
				// Entries whose text is "-" sort to one end depending on the direction
				if (first.activity.equals("-")) {
					if (check <= 16) {
						throw new IllegalStateException();
					} else if (second.activity.equals("-")) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						return 0;
					} else {
						// When ascending, a first entry of "-" returns -1 and goes before any
						// other text; when descending it returns 1.
						if (ascending) {
							if (check <= 16) {
								throw new IllegalStateException();
							}

							result = -1;
						} else {
							result = 1;
						}

						return result;
					}
				} else if (second.activity.equals("-")) {
					if (ascending) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						result = 1;
					} else {
						result = -1;
					}

					return result;
				} else {
					// Other texts are compared with String.compareTo, by UTF-16 code units, so
					// case matters.
					return first.activity.compareTo(second.activity);
				}
			} else if (column == 4) {
				if (check <= 16) {
					throw new IllegalStateException();
				} else {
					// Each flag column orders an entry with its flag set after one with it clear:
					// set against clear gives 1, clear against set gives -1, and equal flags give
					// 0.
					if (first.hasFirstFlag((byte) 0)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						if (second.hasFirstFlag((byte) 0)) {
							if (check <= 16) {
								throw new IllegalStateException();
							}

							result = 0;
						} else {
							result = 1;
						}
					} else {
						result = second.hasFirstFlag((byte) 0) ? -1 : 0;
					}

					return result;
				}
			} else if (column == 5) {
				if (check <= 16) {
					throw new IllegalStateException();
				} else {
					if (first.hasSecondFlag(1886978513)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						if (second.hasSecondFlag(1886978513)) {
							if (check <= 16) {
								throw new IllegalStateException();
							}

							result = 0;
						} else {
							result = 1;
						}
					} else if (second.hasSecondFlag(1886978513)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else if (6 == column) {
				if (check <= 16) {
					throw new IllegalStateException();
				} else {
					if (first.hasThirdFlag(2118441926)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						if (second.hasThirdFlag(1735609733)) {
							if (check <= 16) {
								throw new IllegalStateException();
							}

							result = 0;
						} else {
							result = 1;
						}
					} else if (second.hasThirdFlag(1831063915)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else if (7 == column) {
				if (check <= 16) {
					throw new IllegalStateException();
				} else {
					if (first.isResizable((short) 2048)) {
						if (second.isResizable((short) 2048)) {
							if (check <= 16) {
								throw new IllegalStateException();
							}

							result = 0;
						} else {
							result = 1;
						}
					} else if (second.isResizable((short) 2048)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 0;
					}

					return result;
				}
			} else {
				// Any column not from 1 to 7, including 0 or a negative number, compares by id.
				return -407267201 * first.id - -407267201 * second.id;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ah(" + ')');
		}
	}

	/**
	 * Decodes two records in a row from the same buffer. readState handles the first, and the
	 * second is decoded the same way on top of it. Fields that the second record sets replace the
	 * first's, while the rest keep the first's values. Only exceptions from the second decode are
	 * wrapped.
	 */
	public void readStateFromBuffer(ByteBuffer buffer, byte marker) {
		readState(buffer);

		try {
			switch (buffer.readUByte((byte) 90)) {
				case 1:
					type = 1982466459;
					break;
				case 2:
					flags = -147523136;
					secondary = -1151371712;
					type = -330034378;
					break;
				case 3:
					flags = 0;
					secondary = -1151371712;
					type = -330034378;
					break;
				case 4:
					flags = -295046272;
					secondary = -1151371712;
					type = -330034378;
					break;
				case 5:
					flags = -147523136;
					secondary = 0;
					type = -330034378;
					break;
				case 6:
					flags = -147523136;
					secondary = 1992223872;
					type = -330034378;
					break;
				case 10:
					type = 1652432081;
					break;
				case 11:
					type = -660068756;
			}

			switch (type * -624216941) {
				case 0:
					break;
				case 1:
				case 3:
					primaryValue = buffer.readUShort(1821465841) * -2059061615;
					break;
				case 2:
					rank = buffer.readUShort(397624646) * 1876317531;
					tertiary = buffer.readUShort(1523768435) * -1955939489;
					extraData = buffer.readUByte((byte) -1) * -78613455;
					break;
				case 4:
					primaryValue = buffer.readUShort(1369448770) * -2059061615;
					extraData = ByteBuffer.readMediumStatic4(buffer, 1133088838) * -78613455;
					break;
				default:
					throw new RuntimeException("");
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ar(" + ')');
		}
	}

	/**
	 * Only flags is zeroed, so getMode and the other flags getters return 0; type and the
	 * remaining fields are kept.
	 */
	public void resetFlags(byte check) {
		try {
			flags = 0;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ak(" + ')');
		}
	}

	/**
	 * For a non-null def, returns the decoded type that chose the payload, which is 0 to 4 after a
	 * successful read.
	 */
	public static int getTypeOf(LocationDef def, int check) {
		if (def == null) {
			return def.getModeValue(check);
		}

		try {
			return def.type * -624216941;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.az(" + ')');
		}
	}

	/**
	 * Returns flags, the same value as getMode.
	 */
	public int getModeValue(int check) {
		try {
			return flags * 2113179607;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.az(" + ')');
		}
	}

	/**
	 * For a non-null store, returns its dirty field.
	 */
	public static boolean isEnabled(VarpStore store) {
		if (store == null) {
			store.getValues();
		}

		return store.dirty;
	}

	public int getExtraValue(int check) {
		try {
			return extraData * 793666769;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ku.ae(" + ')');
		}
	}

	public boolean hasTertiary() {
		return tertiary * -456236897 != 0;
	}
}
