package unnamed;

import java.util.Arrays;

/**
 * A player's look: one slot per body part (256 + kit index, 0 for none), the colour values, the
 * mask matched against kit definitions and the npc type it shows as. Any change goes through
 * markDirty, which recomputes the hash keying the shared model cache.
 */
public class Buffer {
	static LruCache cache = new LruCache(260);
	static LruCache pool = new LruCache(16);
	static int pooledCount;

	final int[] slots = new int[12];
	final int[] values = new int[5];
	int mask;
	int typeId;
	long hash;

	void reset() {
		Arrays.fill(slots, 0);
		Arrays.fill(values, 0);
		mask = 0;
		typeId = 0;
		markDirty((short) 0);
	}

	/**
	 * Reads the field of one code: 1..12 a body slot, 13..17 a colour, 18 the mask, 19 the npc
	 * type. Any other code reads nothing.
	 */
	void decodeInto(ByteBuffer source, int code, int check) {
		if (code >= 1 && code <= slots.length) {
			slots[code - 1] = source.readUShort(0);
		} else if (code >= 13 && code < 13 + values.length) {
			values[code - 13] = source.readUByte((byte) 0);
		} else if (code == 18) {
			// mask and typeId are stored multiplied; markDirty and lookupId read them back through
			// the matching multiplier.
			mask = source.readUByte((byte) 0) * 213855083;
		} else if (code == 19) {
			typeId = source.readUShort(0) * 213855083;
		}
		markDirty((short) 0);
	}

	// Clears the colour values from..to (inclusive) back to 0.
	void setRange(int from, int to) {
		// Indexes must be 0 to 4. If from is greater than to, nothing is cleared.
		for (int index = from; index <= to; index++) {
			values[index] = 0;
		}
		markDirty((short) 0);
	}

	void markDirty(short check) {
		long h = typeId * 1953147203L;
		for (int index = 0; index < slots.length; index++) {
			h = h * 31L + slots[index];
		}
		for (int index = 0; index < values.length; index++) {
			h = h * 31L + values[index];
		}
		// Only bit 0 of the mask enters the hash, so looks that differ only in other mask bits
		// share a cache key. The rest is a base-31 hash of typeId, then the slots, then the
		// values.
		hash = h * 2L + (mask * 1953147203 & 1);
	}

	// Reads a whole look as a packet sends it: codes 1 to 19 in order.
	void read(ByteBuffer source, int check) {
		// Codes 1 to 19 reach every field once, in stream order.
		for (int code = 1; code <= 19; code++) {
			decodeInto(source, code, check);
		}
		markDirty((short) 0);
	}

	void setValue(int value, byte check) {
		mask = value * 213855083;
		markDirty((short) 0);
	}

	// Sets the whole look: the body slots (null leaves none), the colours, the mask and the npc type;
	// overrides is not kept by this look.
	void setCamera(int[] slots, int[] overrides, int[] values, int mask, int typeId, int check) {
		Arrays.fill(this.slots, 0);
		if (slots != null) {
			System.arraycopy(slots, 0, this.slots, 0, Math.min(slots.length, this.slots.length));
		}
		// A shorter values array leaves the later colours as they were, unlike slots, which are
		// cleared first.
		System.arraycopy(values, 0, this.values, 0, Math.min(values.length, this.values.length));
		this.mask = mask * 213855083;
		this.typeId = typeId * 213855083;
		markDirty((short) 0);
	}

	void setValues(int index, int value, int check) {
		values[index] = value;
		markDirty((short) 0);
	}

	// Shows the look as the given npc type, with the given mask.
	static void applyTo(Buffer buffer, int typeId, int value, int check) {
		buffer.typeId = typeId * 213855083;
		buffer.setValue(value, (byte) 0);
	}

	static void update(Buffer buffer, byte check) {
		buffer.markDirty((short) 0);
	}

	// The npc type the look shows as, or -1 when it shows the player's own body.
	static int lookupId(Buffer buffer, int check) {
		int type = buffer.typeId * 1953147203;
		// A type of 0 or below means none.
		return type > 0 ? type : -1;
	}
}
