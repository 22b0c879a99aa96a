/*
 * Holds one cell's settings: a mode, a data type, an enabled flag and one of three field groups,
 * which are a target tier with position and immediate value, a wait delay, or X and Z bounds. The
 * read methods decode a cell from a packed kind int plus a PacketBuffer2, the copy methods clone
 * another cell, and the reset methods restore fixed defaults. The data type decides which group is
 * read or copied, and the other groups keep whatever they held before. Numeric fields are stored
 * multiplied by fixed constants, so every read, copy and reset must use the same factors.
 */
package unnamed;

public class Cell {
	/** The folder the cache is kept in; null for the default (the user's home). */
	static String location;
	/**
	 * Mode looked up from the low three bits of the packed kind; it stays STATE_OFF until a read
	 * or reset sets it.
	 */
	ModeFlag type = ModeFlag.STATE_OFF;
	/**What type of data to expect.*/
	Orientation dataType;
	/**
	 * Taken from bit 6 of the packed kind, or set directly by setMode.
	 */
	boolean enabled;
	/**
	 * NONE means no target; setPosition and assignPosition pick LOW or MEDIUM by splitting the
	 * packed position at 65536.
	 */
	Tier2 targetTier;
	/**
	 * Stored times 1672039261 and relative to its tier's base; it is written only together with
	 * targetTier.
	 */
	int targetPosition;
	int immediate;
	/**
	 * Stored times 1215197091, both by setMode and by the read methods.
	 */
	int waitDelay;
	
	/**
	 * X and Z bounds are filled only for the third data type group, and each is stored times its
	 * own constant; minZ and maxZ both come from one packed buffer value.
	 */
	int minX;
	int maxX;
	int minZ;
	int maxZ;
	/**
	 * Lookup tables searched by StatusCode.findByCode when decoding the type, the data type and
	 * the target tier.
	 */
	static final ModeFlag[] kinds = Processor2.getModeFlags((byte) 0);
	final static Orientation[] forms = AsyncLoader.getLoadModes(-29007221);
	final static Tier2[] targets = ShadeUtil.getKinds((byte) 30);
	final static int limit = 13;
	static String label;
	// The update server's port (ClientUtil4.applyConfig), until a world is picked the setting.
	static int counter = 405029405 * Integer.getInteger("unnamed.updatePort", 43594);

	/**Reads the cell's data from the buffer.
	 * @param encodedKind packed type, data type and enabled flag.*/
	void read(int encodedKind, PacketBuffer2 buffer) {
		
		// Bits 0-2 of encodedKind give the type code, bits 3-5 give the data type code and bit 6
		// gives the enabled flag. For 75 (binary 1001011) that is type code 3, data type code 1
		// and enabled set to true.
		type = (ModeFlag) StatusCode.findByCode(kinds, encodedKind & 7, 189272821);
		dataType = (Orientation) StatusCode.findByCode(forms, encodedKind >> 3 & 7, -589996030);
		enabled = 1 == (encodedKind >> 6 & 1);
		// Only the chosen group is read, so the number of buffer values consumed depends on the
		// data type: three for case 1, one for case 2, three for case 3 and none otherwise.
		switch(dataType.index * 124918021) {
		case 1:
			// The tier, position and immediate values are read in sequence, so their order must
			// match the order in which the buffer was written.
			targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) -73), 1034713986);
			targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -82) * 1672039261;
			immediate =  buffer.readSmart((byte) -1) * 1321528339;
			break;
		case 2:
			waitDelay = buffer.readSmart((byte) -58) * 1215197091;
			break;
		case 3:
			minX = buffer.readSmart((byte) 5) * -1341950899;
			maxX = buffer.readSmart((byte) 74) * -701415113;
			// low nibble and high nibble hold the two remaining values
			int still = buffer.readSmart((byte) -26);
			// Only the low eight bits count. For still = 0x52, minZ is built from 2 and maxZ from
			// 5, and each is then scaled.
			minZ = 23144171 * (still & 0xf);
			maxZ = -648842437 * (still >> 4 & 0xf);
		}
	}
	/**Resets every field to its default value.*/
	void reset(int check) {
		// Writes the same defaults as resetDefaults, initDefaults and resetAll. Any
		// RuntimeException is rethrown through ErrorHelper.wrapException with a fixed tag string.
		try {
			type = ModeFlag.STATE_OFF;
			dataType = Orientation.VARIANT_D;
			enabled = false;
			targetTier = Tier2.NONE;
			targetPosition = -1672039261;
			immediate = -1321528339;
			this.minX = 1341950899;
			this.maxX = 701415113;
			this.minZ = -23144171;
			this.maxZ = 648842437;
			waitDelay = -1215197091;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ak(").append(')').toString());
		}
	}
	
	public static int minorOf(CacheKey key) {
		return key.minor;
	}
	
	/**Sets the target for this cell.*/
	void setPosition(int x, int y, int check) {
		try {
			// x fills the low 16 bits and y is shifted above them. x = 65535 with y = 255 gives
			// 16777215, which is mapped to -1, meaning no target.
			int xy = x + (y << 16);
			if (16777215 == xy) {
				// The sentinel is accepted only with the expected check value; otherwise
				// IllegalStateException is thrown before any field changes.
				if (check != -1106240719) {
					throw new IllegalStateException();
				}

				xy = -1;
			}

			// dataType is switched before the check comparisons below. If a LOW target returns early
			// because check does not match, the cell is left as VARIANT_A with its old target fields.
			this.dataType = Orientation.VARIANT_A;
			if (xy == -1) {
				if (check != -1106240719) {
					throw new IllegalStateException();
				}

				targetTier = Tier2.NONE;
				targetPosition = -1672039261;
			} else if (xy < 65536) {
				if (check != -1106240719) {
					return;
				}

				this.targetTier = Tier2.LOW;
				this.targetPosition = 1672039261 * xy;
			} else {
				// From 65536 up, the MEDIUM tier is used with the position counted from 65536. For
				// example, x = 10 and y = 1 pack to 65546, which stores position 10, scaled.
				targetTier = Tier2.MEDIUM;
				targetPosition = 1672039261 * (xy - 65536);
			}

			// Every completed branch rewrites immediate, so an earlier immediate value never
			// survives a new target.
			immediate = -1321528339;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ae(").append(')').toString());
		}
	}

	public static void clear(Cell cell) {
		if (cell == null) {
			cell.initDefaults();
		} else {
			// Clears only the target group; type, data type, delay and bounds are left untouched.
			cell.targetTier = Tier2.NONE;
			cell.targetPosition = -1672039261;
			cell.immediate = -1321528339;
		}
	}

	/**Copies the data from the given input into this instance of Cell.
	 * @param cell What the data will be copied from.*/
	void copyFrom(Cell cell) {
		// Copying onto itself returns early. A null source throws NullPointerException at the
		// first field read.
		if (cell == this) {
			return;
		}
		this.type = cell.type;
		this.dataType = cell.dataType;
		this.enabled = cell.enabled;
		// The switch uses the data type just copied, so only the source's active group is taken
		// and fields of the other groups keep this cell's values. Multiplying by 1 copies the
		// stored scaled value unchanged.
		switch (this.dataType.index * 124918021) {
		case 1:
			this.targetTier = cell.targetTier;
			this.targetPosition = cell.targetPosition * 1;
			this.immediate = cell.immediate * 1;
			break;
		case 2:
			this.waitDelay = cell.waitDelay * 1;
			break;
		case 3:
			this.minX = cell.minX * 1;
			this.maxX = 1 * cell.maxX;
			this.minZ = 1 * cell.minZ;
			this.maxZ = 1 * cell.maxZ;
		}
	}

	void resetDefaults() {
		// These values match reset, initDefaults and resetAll, so any of the four leaves a cell in
		// the same state.
		this.type = ModeFlag.STATE_OFF;
		this.dataType = Orientation.VARIANT_D;
		this.enabled = false;
		this.targetTier = Tier2.NONE;
		this.targetPosition = -1672039261;	
		this.immediate = -1321528339;
		this.minX = 1341950899;
		this.maxX = 701415113;
		this.minZ = -23144171;
		this.maxZ = 648842437;
		this.waitDelay = -1215197091;
	}

	void copyOf(Cell cell) {
		// Same copy as copyFrom: the header fields always, then only the group picked by the
		// source's data type.
		if (cell == this) {
			return;
		}
		this.type = cell.type;
		this.dataType = cell.dataType;
		this.enabled = cell.enabled;
		switch (this.dataType.index * 124918021) {
		case 1:
			this.targetTier = cell.targetTier;
			this.targetPosition = cell.targetPosition * 1;
			this.immediate = cell.immediate * 1;
			break;
		case 2:
			this.waitDelay = cell.waitDelay * 1;
			break;
		case 3:
			this.minX = cell.minX * 1;
			this.maxX = 1 * cell.maxX;
			this.minZ = 1 * cell.minZ;
			this.maxZ = 1 * cell.maxZ;
		}
	}
	/**Copies the data from the given input into this instance of Cell.
	 * @param cell What the data will be copied from.*/
	void assign(Cell cell) {
		if (cell == this) {
			return;
		}
		this.type = cell.type;
		this.dataType = cell.dataType;
		this.enabled = cell.enabled;
		// As in copyFrom, the fields outside the chosen group are not overwritten.
		switch (this.dataType.index * 124918021) {
		case 1:
			this.targetTier = cell.targetTier;
			this.targetPosition = cell.targetPosition * 1;
			this.immediate = cell.immediate * 1;
			break;
		case 2:
			this.waitDelay = cell.waitDelay * 1;
			break;
		case 3:
			this.minX = cell.minX * 1;
			this.maxX = 1 * cell.maxX;
			this.minZ = 1 * cell.minZ;
			this.maxZ = 1 * cell.maxZ;
		}
	}

	/**Reads the cell's data from the buffer.
	 * @param encodedKind packed type, data type and enabled flag.*/
	void readCompact(int encodedKind, PacketBuffer2 buffer) {
		// Decodes exactly as read does, consuming the same number of buffer values in the same
		// order.
		type = (ModeFlag) StatusCode.findByCode(kinds, encodedKind & 7, -345572178);
		dataType = (Orientation) StatusCode.findByCode(forms, encodedKind >> 3 & 7, 164093683);
		enabled = 1 == (encodedKind >> 6 & 1);
		switch(dataType.index * 124918021) {
		case 1:
			targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) -61), 655494138);
			targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -117) * 1672039261;
			immediate =  buffer.readSmart((byte) 5) * 1321528339;
			break;
		case 2:
			waitDelay = buffer.readSmart((byte) -104) * 1215197091;
			break;
		case 3:
			minX = buffer.readSmart((byte) 77) * -1341950899;
			maxX = buffer.readSmart((byte) -13) * -701415113;
			// Two 4-bit values share this one buffer value: the low nibble goes to minZ and the
			// next nibble goes to maxZ.
			int compact = buffer.readSmart((byte) 17);
			minZ = 23144171 * (compact & 0xf);
			maxZ = -648842437 * (compact >> 4 & 0xf);
		}
	}
	/**Sets the target for the given cell.*/
	public static void assignPosition(Cell cell, int x, int y) {
		if (cell == null) {
			cell.resetTarget();
		} else {
			// Static form of setPosition without a check value. It uses the same packing, tiers
			// and 16777215 sentinel, but never throws and never returns early.
			int pos = x + (y << 16);
			if (16777215 == pos) {
				pos = -1;
			}

			// dataType is switched before the tier is chosen, so every path leaves the cell in the
			// target form.
			cell.dataType = Orientation.VARIANT_A;
			if (pos == -1) {
				cell.targetTier = Tier2.NONE;
				cell.targetPosition = -1672039261;
			} else if (pos < 65536) {
				cell.targetTier = Tier2.LOW;
				cell.targetPosition = 1672039261 * pos;
			} else {
				cell.targetTier = Tier2.MEDIUM;
				cell.targetPosition = 1672039261 * (pos - 65536);
			}

			cell.immediate = -1321528339;
		}

	}
	/**Copies the data from the given Cell into this instance.
	 * @param cell Cell you are copying from.*/
	void copyChecked(Cell cell, byte check) {
		// Same copy as copyFrom, except that copying onto itself throws IllegalStateException when
		// check >= 1 and otherwise does nothing.
		try {
			if (cell == this) {	// if 'cell' and 'this' are pointing at the same address.
				if (check >= 1) {
					throw new IllegalStateException();
				}

			} else {
				type = cell.type;
				dataType = cell.dataType;
				enabled = cell.enabled;
				/**Here we choose how much to copy based on dataType.*/
				switch (this.dataType.index * 124918021) {
				case 1:
					targetTier = cell.targetTier;
					targetPosition = cell.targetPosition * 1;
					immediate = cell.immediate * 1;
					break;
				case 2:
					waitDelay = cell.waitDelay * 1;
					break;
				case 3:
					minX = cell.minX * 1;
					maxX = 1 * cell.maxX;
					minZ = 1 * cell.minZ;
					maxZ = 1 * cell.maxZ;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ag(").append(')').toString());
		}

	}

	void readFull(int encodedKind, PacketBuffer2 buffer) {
		// Same decoding as read: the same bit layout of encodedKind and the same buffer order per
		// group.
		this.type = (ModeFlag) StatusCode.findByCode(kinds, encodedKind & 7, 1777513100);
		this.dataType = (Orientation) StatusCode.findByCode(forms, encodedKind >> 3 & 7, 1616363458);
		this.enabled = 1 == (encodedKind >> 6 & 1);
		switch (this.dataType.index * 124918021) {
		case 1:
			this.targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) -25), 82737752);
			this.targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -66) * 1672039261;
			this.immediate = buffer.readSmart((byte) -80) * 1321528339;
			break;
		case 2:
			this.waitDelay = buffer.readSmart((byte) -27) * 1215197091;
			break;
		case 3:
			this.minX = buffer.readSmart((byte) 3) * -1341950899;
			this.maxX = buffer.readSmart((byte) 75) * -701415113;
			// age holds two nibbles, minZ from bits 0-3 and maxZ from bits 4-7.
			int age = buffer.readSmart((byte) -75);
			this.minZ = 23144171 * (age & 0xf);
			this.maxZ = -648842437 * (age >> 4 & 0xf);
		}
	}
	/**Reads the data of the given cell from the buffer.*/
	public static void readInto(Cell cell, int sending, PacketBuffer2 buffer, byte check) {
		if (cell == null) {
			cell.readVariant(sending, buffer, check);
		} else {
			try {
				// The type and data type are stored before the enabled check below runs, so if
				// that check throws, the cell is left partly updated and no buffer values have
				// been read.
				cell.type = (ModeFlag) StatusCode.findByCode(kinds, sending & 7, 1351801247);
				cell.dataType = (Orientation) StatusCode.findByCode(forms, sending >> 3 & 7, 1240651486);
				boolean enabled = 1 == (sending >> 6 & 1);
				if (enabled) {
					// A set enabled bit with check at 12 or above throws IllegalStateException,
					// while a clear bit never throws.
					if (check >= 12) {
						throw new IllegalStateException();
					}

					cell.enabled = true;
				} else {
					cell.enabled = false;
				}
				switch (cell.dataType.index * 124918021) {
				case 1:
					cell.targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) -38), 191720827);
					cell.targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -43) * 1672039261;
					cell.immediate = buffer.readSmart((byte) 20) * 1321528339;
					break;
				case 2:
					cell.waitDelay = buffer.readSmart((byte) -36) * 1215197091;
					break;
				case 3:
					cell.minX = buffer.readSmart((byte) 92) * -1341950899;
					cell.maxX = buffer.readSmart((byte) 4) * -701415113;
					int compact = buffer.readSmart((byte) -16);
					cell.minZ = 23144171 * (compact & 0xf);
					cell.maxZ = -648842437 * (compact >> 4 & 0xf);
				}
	
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.az(").append(')').toString());
			}
		}
	}

	void readPacked(int encodedKind, PacketBuffer2 buffer) {
		// Same decoding and buffer order as read and readFull.
		this.type = (ModeFlag) StatusCode.findByCode(kinds, encodedKind & 7, 542592725);
		this.dataType = (Orientation) StatusCode.findByCode(forms, encodedKind >> 3 & 7, 1739675834);
		this.enabled = 1 == (encodedKind >> 6 & 1);
		switch (this.dataType.index * 124918021) {
		case 1:
			this.targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) 44), 488085977);
			this.targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -51) * 1672039261;
			this.immediate = buffer.readSmart((byte) 11) * 1321528339;
			break;
		case 2:
			this.waitDelay = buffer.readSmart((byte) 41) * 1215197091;
			break;
		case 3:
			this.minX = buffer.readSmart((byte) -30) * -1341950899;
			this.maxX = buffer.readSmart((byte) -39) * -701415113;
			int packed = buffer.readSmart((byte) 15);
			this.minZ = 23144171 * (packed & 0xf);
			this.maxZ = -648842437 * (packed >> 4 & 0xf);
		}
	}
	/**Clears the targets for the given input.*/
	public static void clearTarget(Cell cell, byte b) {
		if (cell == null) {
			cell.setTargetEmpty(b);
		} else {
			try {
				// Clears only the target group, like resetTarget and setTargetEmpty.
				cell.targetTier = Tier2.NONE;
				cell.targetPosition = -1672039261;
				cell.immediate = -1321528339;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ah(").append(')').toString());
			}
		}

	}
	

	Cell() {
		// Apart from type's field initializer, only these four fields get starting values here.
		// targetPosition, immediate, maxX, minZ and maxZ start at zero, which differs from what
		// the reset methods store.
		this.dataType = Orientation.VARIANT_D;
		this.targetTier = Tier2.NONE;
		this.minX = 1341950899;
		this.waitDelay = -1215197091;
	}
	/**Resets the Cell's data.*/
	public static void resetAll(Cell cell) {
		if (cell == null) {
			cell.initDefaults();
		} else {
			// Sets the same defaults as initDefaults, field by field, on the given cell.
			cell.type = ModeFlag.STATE_OFF;
			cell.dataType = Orientation.VARIANT_D;
			cell.enabled = false;
			cell.targetTier = Tier2.NONE;
			cell.targetPosition = -1672039261;
			cell.immediate = -1321528339;
			cell.minX = 1341950899;
			cell.maxX = 701415113;
			cell.minZ = -23144171;
			cell.maxZ = 648842437;
			cell.waitDelay = -1215197091;
		}

	}
	
	/**Sets the data type to Orientation.VARIANT_C, sets the delay and the enabled status.*/
	void setMode(int delay, boolean enabled, int check) {
		try {
			// Switches the cell to the delay form while leaving the target and bounds fields as
			// they were. The delay is scaled the same way the read methods scale it.
			this.dataType = Orientation.VARIANT_C;
			this.waitDelay = 1215197091 * delay;
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.av(").append(')').toString());
		}
	}
	/**Sets The target type to none, and clears the Target position.*/
	void resetTarget() {
		// Writes the NONE tier together with the matching reset values for position and immediate.
		targetTier = Tier2.NONE;
		targetPosition = -1672039261;
		immediate = -1321528339;
	}
	/**Sets some data.*/
	public static void setGlobals(Archive3 configArchive, Archive3 sampleArchive, boolean enabled, int check) {
		try {	
			// Only assigns three static fields in other classes, so later users of those fields
			// see the new archives and flag.
			ParamBlock.configArchive = configArchive;
			TaskRunnable.sampleArchive = sampleArchive;
			FieldVisitor.enabled = enabled;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ag(").append(')').toString());
		}
	}
	
	void initDefaults() {
		// Restores every field, including those the constructor leaves at zero.
		this.type = ModeFlag.STATE_OFF;
		this.dataType = Orientation.VARIANT_D;
		this.enabled = false;
		this.targetTier = Tier2.NONE;
		this.targetPosition = -1672039261;
		this.immediate = -1321528339;
		this.minX = 1341950899;
		this.maxX = 701415113;
		this.minZ = -23144171;
		this.maxZ = 648842437;
		this.waitDelay = -1215197091;
	}

	/**Reads in the values from the given buffer.*/
	void readVariant(int compactSize, PacketBuffer2 buffer, byte check) {
		try {
			// Instance form of readInto's decoding, with the same enabled check and the same order
			// of buffer reads.
			this.type = (ModeFlag) StatusCode.findByCode(kinds, compactSize & 7, 1351801247);
			this.dataType = (Orientation) StatusCode.findByCode(forms, compactSize >> 3 & 7, 1240651486);
			boolean enabledBit = 1 == (compactSize >> 6 & 1);
			if (enabledBit) {
				if (check >= 12) {
					throw new IllegalStateException();
				}

				this.enabled = true;
			} else {
				this.enabled = false;
			}
			// The group read depends on the data type decoded just above.
			switch (this.dataType.index * 124918021) {
			case 1:
				this.targetTier = (Tier2) StatusCode.findByCode(targets, buffer.readSmart((byte) -38), 191720827);
				this.targetPosition = ByteBuffer.readSmartStatic2(buffer, (byte) -43) * 1672039261;
				this.immediate = buffer.readSmart((byte) 20) * 1321528339;
				break;
			case 2:
				this.waitDelay = buffer.readSmart((byte) -36) * 1215197091;
				break;
			case 3:
				this.minX = buffer.readSmart((byte) 92) * -1341950899;
				this.maxX = buffer.readSmart((byte) 4) * -701415113;
				int compact = buffer.readSmart((byte) -16);
				this.minZ = 23144171 * (compact & 0xf);
				this.maxZ = -648842437 * (compact >> 4 & 0xf);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.az(").append(')').toString());
		}
	}

	void setTargetEmpty(byte b) {
		try {
			// Resets only the target group; the other fields keep their values.
			this.targetTier = Tier2.NONE;
			this.targetPosition = -1672039261;
			this.immediate = -1321528339;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("bb.ah(").append(')').toString());
		}
	}

	public static void enqueue(final Actor2 actor, final Cell cell)
	{
		// Hands the cell to the actor's loadCell; a null actor throws NullPointerException.
		actor.loadCell(cell, (byte) 196);
	}
}
