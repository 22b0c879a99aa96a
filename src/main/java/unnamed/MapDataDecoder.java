/*
 * Keeps a list of SortableEntry names, capped at 400, and updates it from a byte stream of
 * opcode-tagged records read until the buffer offset reaches end. decodeTiles, readEntries,
 * parseEntries and readUpdates share one record routine. Opcode 4 passes a name to the friend
 * system's removal call, and other opcodes rename an existing entry or add a new one keyed by its
 * position. The array and member factories all build SortableEntry objects, which lets the readers
 * cast lookup results. refreshBuffers is separate: it uploads and releases a render node's buffers
 * using its owner's layout size.
 */
package unnamed;

/**
 * Applies a stream of name records to a list of SortableEntry items holding at most 400 entries.
 */
public class MapDataDecoder extends NamedEntryList {

	/**
	 * Every DisplayName built by the readers receives this value.
	 */
	final Mode4 loginType;
	public MapDataDecoder(Mode4 loginType) {
		// The capacity of 400 matches the readers' size checks, which stop adding entries once the
		// list holds 400.
		super(400);
		this.loginType = loginType;
	}

	static final int OPCODE_LIMIT = 249;
	static final int TERMINATOR_OP = 4;
	static final int FLAG_SWAP = 1;
	public static final int LOC_THRESHOLD = 100;
	static final int FLOOR_LIMIT = 400;

	// Opcode 4 carries a single name; every other opcode carries a current name, a previous name and one skipped string.
	public void decodeTiles(ByteBuffer buffer, int end, short guard) {
		try {
			// The loop runs while the offset is below end, so a record that starts before end is
			// read in full even if it ends past it.
			while (-661977895 * buffer.offset < end) {
				// guard must be above 2048; at each check point a smaller value either throws or
				// returns early.
				if (guard <= 2048) {
					throw new IllegalStateException();
				}
				int opcode = buffer.readUnsignedByte((byte) -39);
				if (TERMINATOR_OP == opcode) {
					if (guard <= 2048) {
						return;
					}
					DisplayName name = new DisplayName(ByteBuffer.readString(buffer, -1278077725), this.loginType);
					if (!name.isValid(1004146027)) {
						if (guard <= 2048) {
							throw new IllegalStateException();
						}
						throw new IllegalStateException();
					}
					AsyncLoader2.friendSystem.removeFriendAndNotify(name.getName(990853902), false, -1524373658);
					continue;
				}
				boolean swap;
				// Bit 0 of the opcode selects the swap path: opcode 5 sets it, opcode 2 does not.
				if (0 != (opcode & FLAG_SWAP)) {
					if (guard <= 2048) {
						throw new IllegalStateException();
					}
					swap = true;
				} else {
					swap = false;
				}
				DisplayName current = new DisplayName(ByteBuffer.readString(buffer, -1927468051), this.loginType);
				DisplayName previous = new DisplayName(ByteBuffer.readString(buffer, -966904464), this.loginType);
				ByteBuffer.readString(buffer, -289724133);
				// Only the current name must be valid; the previous name is accepted unchecked.
				if (!current.isValid(1004146027)) {
					if (guard <= 2048) {
						throw new IllegalStateException();
					}
					throw new IllegalStateException();
				}

				SortableEntry entry = (SortableEntry) this.findByName(current, (byte) -128);
				// With swap set, the entry for the previous name is merged into the current one.
				// If both names have distinct entries, the previous name's entry is removed and
				// the current one is kept; if only the previous name has one, that entry is reused
				// and renamed below.
				if (swap) {
					if (guard <= 2048) {
						return;
					}
					SortableEntry other = (SortableEntry) this.findByName(previous, (byte) -117);
					if (null != other) {
						if (guard <= 2048) {
							throw new IllegalStateException();
						}
						if (entry != other) {
							if (guard <= 2048) {
								throw new IllegalStateException();
							}
							if (entry != null) {
								if (guard <= 2048) {
									throw new IllegalStateException();
								}
								this.remove(other, -1116861132);
							} else {
								entry = other;
							}
						}
					}
				}

				// An entry that already exists takes both names through rename, and no new entry
				// is added for the record.
				if (null != entry) {
					if (guard <= 2048) {
						throw new IllegalStateException();
					}
					this.rename(entry, current, previous, 1586318923);
					continue;
				}
				// Below 400 entries a new one is added, and its key is set from the size taken
				// before the add, so the first entry added to an empty list gets index 0. At 400
				// the record is read and dropped.
				if (this.size(-1440239599) < 400) {
					int index = this.size(-1440239599);
					((SortableEntry) this.addEntry(current, previous, (byte) 30)).key = index * 1755258691;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "re.az(" + ')');
		}
	}

	/**
	 * Every array factory returns SortableEntry arrays, so the SortableEntry casts in the decoders
	 * succeed.
	 */
	@Override
	NameableEntity[] newMemberArray(int size, int guard) {
		try {
			return new SortableEntry[size];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "re.ag(" + ')');
		}
	}

	/**
	 * Plain form of newMemberArray, without the error wrapping; the other array factories below
	 * behave the same.
	 */
	NameableEntity[] allocateEntries(int size) {
		return new SortableEntry[size];
	}

	NameableEntity[] createEntryArray(int size) {
		return new SortableEntry[size];
	}

	/**
	 * Runs the same record routine as decodeTiles on the given decoder, without the guard checks.
	 */
	public static void readEntries(MapDataDecoder decoder, ByteBuffer buffer, int end) {
		if (decoder == null) {
			decoder.createEntryArray(end);
		}
		while (-661977895 * buffer.offset < end) {
			int opcode = buffer.readUnsignedByte((byte) -68);
			if (4 == opcode) {
				DisplayName name = new DisplayName(ByteBuffer.readString(buffer, 1122318081), decoder.loginType);
				if (!name.isValid(1004146027)) {
					throw new IllegalStateException();
				}
				AsyncLoader2.friendSystem.removeFriendAndNotify(name.getName(-1263170383), false, -1524373658);
				continue;
			}
			// Bit 0 of the opcode selects the merge path, as in decodeTiles.
			boolean swap = 0 != (opcode & 1);
			DisplayName current = new DisplayName(ByteBuffer.readString(buffer, 1562912432), decoder.loginType);
			DisplayName previous = new DisplayName(ByteBuffer.readString(buffer, -863657580), decoder.loginType);
			ByteBuffer.readString(buffer, -512362241);
			if (!current.isValid(1004146027)) {
				throw new IllegalStateException();
			}
			SortableEntry entry = (SortableEntry) decoder.findByName(current, (byte) -67);
			if (swap) {
				SortableEntry other = (SortableEntry) decoder.findByName(previous, (byte) -32);
				// Merging happens only when the previous name's entry exists and differs from the
				// current name's entry.
				if (null != other && entry != other) {
					if (entry != null) {
						decoder.remove(other, -298852729);
					} else {
						entry = other;
					}
				}
			}
			if (null != entry) {
				decoder.rename(entry, current, previous, 2092619176);
				continue;
			}
			// The cap and key rule match decodeTiles: the key comes from the size before the add,
			// and at 400 entries records are dropped.
			if (decoder.size(-1440239599) < 400) {
				int index = decoder.size(-1440239599);
				((SortableEntry) decoder.addEntry(current, previous, (byte) 41)).key = index * 1755258691;
			}
		}
	}

	/**
	 * Both member factories return a fresh SortableEntry.
	 */
	NameableEntity createEntry() {
		return new SortableEntry();
	}

	NameableEntity newEntry() {
		return new SortableEntry();
	}

	/**
	 * Same record format as readEntries.
	 */
	public static void parseEntries(MapDataDecoder decoder, ByteBuffer buffer, int end) {
		if (decoder == null) {
			decoder.newMemberArray(end, end);
		}
		// The loop stops once the offset is no longer below end.
		while (-661977895 * buffer.offset < end) {
			int opcode = buffer.readUnsignedByte((byte) 16);
			if (4 == opcode) {
				DisplayName name = new DisplayName(ByteBuffer.readString(buffer, 2059281951), decoder.loginType);
				if (!name.isValid(1004146027)) {
					throw new IllegalStateException();
				}
				AsyncLoader2.friendSystem.removeFriendAndNotify(name.getName(-1100887208), false, -1524373658);
				continue;
			}
			boolean swap = 0 != (opcode & 1);
			DisplayName current = new DisplayName(ByteBuffer.readString(buffer, -1200706541), decoder.loginType);
			DisplayName previous = new DisplayName(ByteBuffer.readString(buffer, 403878918), decoder.loginType);
			ByteBuffer.readString(buffer, 1611450092);
			if (!current.isValid(1004146027)) {
				throw new IllegalStateException();
			}
			SortableEntry entry = (SortableEntry) decoder.findByName(current, (byte) -75);
			if (swap) {
				SortableEntry other = (SortableEntry) decoder.findByName(previous, (byte) -116);
				if (null != other && entry != other) {
					if (entry != null) {
						decoder.remove(other, 501455394);
					} else {
						entry = other;
					}
				}
			}
			if (null != entry) {
				decoder.rename(entry, current, previous, 1377670281);
				continue;
			}
			if (decoder.size(-1440239599) < 400) {
				int index = decoder.size(-1440239599);
				((SortableEntry) decoder.addEntry(current, previous, (byte) 21)).key = index * 1755258691;
			}
		}
	}

	/**
	 * Returns at once when the node has no owner. Each buffer that is present is uploaded whole,
	 * from offset 0 to its size, using the owner layout's width and height, and then released;
	 * primary is handled before secondary.
	 */
	public static void refreshBuffers(RenderNode node) {
		if (node.owner == null) {
			return;
		}
		RenderLayout layout = node.owner.layout;
		if (node.primary != null) {
			BufferUploader.upload(node.primary, 0, node.primary.getSize(-1532768342), layout.getWidth((byte) -59), layout.getHeight(-1897016173), 583040752);
			BufferUploader.release(node.primary, 1958953740);
		}
		if (node.secondary != null) {
			BufferUploader.upload(node.secondary, 0, node.secondary.getSize(-1979795201), layout.getWidth((byte) -18), layout.getHeight(-1897016173), 1464677452);
			BufferUploader.release(node.secondary, 2145777782);
		}
	}

	NameableEntity[] newEntryArray(int size) {
		return new SortableEntry[size];
	}

	NameableEntity[] makeEntryArray(int size) {
		return new SortableEntry[size];
	}

	NameableEntity[] buildEntryArray(int size) {
		return new SortableEntry[size];
	}

	NameableEntity[] entryArray(int size) {
		return new SortableEntry[size];
	}

	@Override
	NameableEntity allocateMember(byte guard) {
		try {
			return new SortableEntry();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "re.ak(" + ')');
		}
	}

	/**
	 * Instance form of the shared record routine, applied to this list and without guard checks.
	 */
	public void readUpdates(ByteBuffer buffer, int end) {
		while (-661977895 * buffer.offset < end) {
			int opcode = buffer.readUnsignedByte((byte) -85);
			if (4 == opcode) {
				DisplayName name = new DisplayName(ByteBuffer.readString(buffer, -2130492557), this.loginType);
				if (!name.isValid(1004146027)) {
					throw new IllegalStateException();
				}
				AsyncLoader2.friendSystem.removeFriendAndNotify(name.getName(-932718459), false, -1524373658);
				continue;
			}
			boolean swap = 0 != (opcode & 1);
			DisplayName current = new DisplayName(ByteBuffer.readString(buffer, 1600561789), this.loginType);
			DisplayName previous = new DisplayName(ByteBuffer.readString(buffer, 2120216122), this.loginType);
			ByteBuffer.readString(buffer, -1007219415);
			if (!current.isValid(1004146027)) {
				throw new IllegalStateException();
			}
			SortableEntry entry = (SortableEntry) this.findByName(current, (byte) -31);
			if (swap) {
				SortableEntry other = (SortableEntry) this.findByName(previous, (byte) -34);
				if (null != other && entry != other) {
					if (entry != null) {
						this.remove(other, 53646853);
					} else {
						entry = other;
					}
				}
			}
			if (null != entry) {
				this.rename(entry, current, previous, 1187207758);
				continue;
			}
			if (this.size(-1440239599) < 400) {
				int index = this.size(-1440239599);
				((SortableEntry) this.addEntry(current, previous, (byte) 116)).key = index * 1755258691;
			}
		}
	}

}
