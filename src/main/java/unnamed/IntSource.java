package unnamed;

/**
 * The MIDI sequence MidiSynth plays: a standard MIDI file read track by track. Each track keeps
 * its read position in slots (-1 once its end is read) and the tick of its next event in times.
 * Tick times convert to sequence time (microseconds times sampleCount, the ticks per quarter note)
 * through the tempo in force.
 */
public class IntSource {
	/**
	 * Data bytes per channel message, indexed by the status's high nibble minus 8. Note off, note
	 * on, aftertouch and controller take 2; program and channel pressure take 1; pitch bend takes
	 * 2. Statuses 240 and up return before this table is read.
	 */
	static final byte[] DATA_BYTES = {2, 2, 2, 2, 1, 1, 2, 0};
	ByteBuffer owner = new ByteBuffer((byte[]) null);
	int sampleCount;
	int[] slots;
	int[] times;
	int[] starts;
	int[] running;
	int tempo;
	int tempoTick;
	long tempoTime;

	/**
	 * Reads the header and finds where each track's events start. Every track is rewound to its
	 * start at tick 0; the caller reads each first delta time.
	 */
	void load(byte[] data) {
		// The bytes are read in place. stop drops them, and isLinked then gives false.
		this.owner.data = data;
		// Skips the 4-byte header tag. The header length follows, and the first track chunk starts
		// 8 bytes plus that length in. Offsets are written scaled by 228932457 and read back
		// scaled by -661977895.
		this.owner.offset = 228932457 * 4;
		int position = 8 + this.owner.readInt((byte) 0);
		// Skips the format word; the track count and the ticks per quarter note come next.
		this.owner.offset += 228932457 * 2;
		int count = this.owner.readUShort(0);
		this.sampleCount = this.owner.readUShort(0);
		this.slots = new int[count];
		this.times = new int[count];
		this.starts = new int[count];
		this.running = new int[count];

		for (int index = 0; index < count; ++index) {
			// Each chunk is a 4-byte tag, a 4-byte length, then its data; the tag is not checked.
			// A header length of 6 puts the first track chunk at 14 and its events at 22.
			this.owner.offset = 228932457 * (position + 4);
			int length = this.owner.readInt((byte) 0);
			this.starts[index] = position + 8;
			position += 8 + length;
		}

		this.rewind(0L);
	}

	void rewind(long time) {
		// 500000 microseconds per quarter note is the MIDI default until a tempo event arrives.
		this.tempo = 500000;
		this.tempoTick = 0;
		this.tempoTime = time;

		for (int index = 0; index < this.slots.length; ++index) {
			this.slots[index] = this.starts[index];
			this.times[index] = 0;
			this.running[index] = 0;
		}
	}

	int size() {
		return this.slots.length;
	}

	void clearAt(int track) {
		this.owner.offset = 228932457 * this.slots[track];
	}

	void clearSlot(int track) {
		this.slots[track] = this.owner.offset * -661977895;
	}

	void advanceAt(int track) {
		this.times[track] += this.owner.readVarInt((short) 0);
	}

	/**
	 * Reads the event at the track's position. A channel message comes back packed with its status
	 * in bits 0-7 and data bytes in bits 8-14 and 16-22. The end of the track gives 1, and other
	 * meta and system events give 0 (a tempo change is applied first).
	 */
	int readEvent(int track) {
		// A byte with the top bit set is a new status. A data byte means running status, which
		// reuses the track's last channel status. Statuses of 240 and up are never kept as running
		// status.
		int status = this.owner.data[this.owner.offset * -661977895];
		if (status < 0) {
			status &= 0xff;
			this.owner.offset += 228932457;
			if (status < 240) {
				this.running[track] = status;
			}
		} else {
			status = this.running[track];
		}

		if (status == 255) {
			int type = this.owner.readUByte((byte) 0);
			int length = this.owner.readVarInt((short) 0);
			int end = length + this.owner.offset * -661977895;
			if (type == 47) {
				this.owner.offset = 228932457 * end;
				return 1;
			}

			if (type == 81) {
				// The tempo is a 3-byte count of microseconds per quarter note. Time up to this
				// tick is added at the old tempo before the new one applies. With tempo 500000
				// from tick 0, a change at tick 96 adds 48,000,000.
				int tempo = this.owner.readUByte((byte) 0) << 16 | this.owner.readUShort(0);
				int tick = this.times[track];
				this.tempoTime += (long) (tick - this.tempoTick) * this.tempo;
				this.tempoTick = tick;
				this.tempo = tempo;
			}

			// The rest of the meta event is skipped by its declared length, whatever its type.
			this.owner.offset = 228932457 * end;
			return 0;
		} else if (status >= 240) {
			// Every system status below 255 is skipped as a variable-length count followed by that
			// many bytes.
			int length = this.owner.readVarInt((short) 0);
			this.owner.offset += 228932457 * length;
			return 0;
		} else {
			int bytes = DATA_BYTES[(status >> 4) - 8];
			int message = status;
			if (bytes >= 1) {
				message |= this.owner.readUByte((byte) 0) << 8;
			}

			if (bytes >= 2) {
				message |= this.owner.readUByte((byte) 0) << 16;
			}

			return message;
		}
	}

	/**
	 * Marks the track just read as ended: clearSlot then stores -1 as its position.
	 */
	void skipEvent() {
		this.owner.offset = -228932457;
	}

	void stop() {
		this.owner.data = null;
	}

	boolean isLinked() {
		return null != this.owner.data;
	}

	/**
	 * The track whose next event is earliest, the lowest index on a tie; ended tracks are passed
	 * over.
	 */
	int nextIndex() {
		int next = -1;
		for (int index = 0; index < this.slots.length; ++index) {
			// Ended tracks hold -1 in slots, so the >= 0 test leaves them out.
			if (this.slots[index] >= 0 && (next == -1 || this.times[index] < this.times[next])) {
				next = index;
			}
		}

		return next;
	}

	long timeAt(int tick) {
		// With tempoTime 0, tempoTick 0 and tempo 500000, tick 96 falls at 48,000,000.
		return this.tempoTime + (long) (tick - this.tempoTick) * this.tempo;
	}

	/**
	 * True once every track has read its end.
	 */
	static boolean hasMore(IntSource source) {
		for (int index = 0; index < source.slots.length; ++index) {
			if (source.slots[index] >= 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Starts the sequence over for a loop: tick 0 falls at time, so sequence time runs on without
	 * a jump, and each track's first delta time is read again.
	 */
	static void advance(IntSource source, long time) {
		source.rewind(time);
		// For each track: seek to its start, add its first delta time to times, then store the
		// position after that delta.
		for (int index = 0; index < source.slots.length; ++index) {
			source.clearAt(index);
			source.advanceAt(index);
			source.clearSlot(index);
		}
	}
}
