/*
 * Pairs a holder of four int fields with static helpers. handleMenuAction turns menu actions 9 to
 * 13 on an actor into client click state plus one outgoing packet. quickSort orders an int key
 * array and moves a paired long array in step. The getters return each field multiplied by a fixed
 * constant, and both static methods rethrow any RuntimeException through ErrorHelper.wrapException
 * with a fixed tag.
 */
package unnamed;

public class SortKey {

	int depth;
	static final int SORT_THRESHOLD = 5;
	int key;
	int limit;
	int start;

	SortKey() {}

	/**
	 * Only actions 9 to 13 do anything. Each one looks up an actor by the low 16 bits of data and,
	 * if it is found, fills the client's click fields and sends a packet. For data 0x30007 the
	 * index is 7 and the high part is 3. A check of 222 throws or returns at several points, some
	 * of them after client fields are set.
	 */
	static void handleMenuAction(ActorList actors, int startX, int endX, int action, int data, int mouseX, int mouseY, short check)
	{
		try
		{
			if (9 == action)
			{
				if (check == 222)
					throw new IllegalStateException();

				int actorIndex = data & 65535;
				// A null actor skips the branch, leaving client state and the outgoing queue
				// untouched.
				if ((Menu)actors.get(actorIndex) != null)
				{

					if (check == 222)
						throw new IllegalStateException();

					// Client fields are written before the packet is built, each being its input
					// times a fixed multiplier.
					client.clickX = -2013349285 * mouseX;
					client.clickY = mouseY * -433492907;
					client.crossColor = -652374910;
					client.crossState = 0;
					client.destinationX = -877323015 * startX;
					client.targetY = endX * 1899034417;
					// This is an arithmetic shift, so a negative data gives a negative high part.
					int dataHigh = data >> 16;

					Packet packet = Packet.createBuffer(Opcode.ACTOR_OPTION_1, client.packetWriter.channel, (byte) -7);
					ByteBuffer buffer = packet.buffer;
					int ctrlDown;
					// Key 82 held becomes a flag byte of 1, otherwise 0.
					if (client.inputBuffer.isKeyDown(82, (byte) 10))
					{
						if (check == 222)
							return;
						ctrlDown = 1;
					}
					else
						ctrlDown = 0;
					// Action 9 writes the flag, the high part, then the index; the order and the
					// write methods differ per action and define the bytes sent, so changing
					// either changes the packet.
					buffer.writeByteNeg(ctrlDown, -652374910);

					packet.buffer.writeByteNeg(dataHigh, -652374910);
					packet.buffer.writeShortAlt2(actorIndex, -1184995752);
					client.packetWriter.enqueue(packet, -2051621496);
				}
			}

			if (action == 10)
			{

				if (check == 222)
					throw new IllegalStateException();

				int actorIndex = data & 65535;
				Menu target = (Menu)actors.get(actorIndex);
				if (null != target)
				{

					if (check == 222)
						return;

					client.clickX = -2013349285 * mouseX;
					client.clickY = mouseY * -433492907;
					client.crossColor = -652374910;
					client.crossState = 0;
					client.destinationX = -877323015 * startX;
					client.targetY = endX * 1899034417;
					int dataHigh = data >> 16;

					Packet packet = Packet.createBuffer(Opcode.ACTOR_OPTION_2, client.packetWriter.channel, (byte) -63);
					// Action 10 writes the high part, then the index, with the flag last.
					packet.buffer.writeByte(dataHigh, 2110692307);

					packet.buffer.writeShortAlt(actorIndex, -1046775168);
					ByteBuffer buffer = packet.buffer;
					int ctrlDown;
					if (client.inputBuffer.isKeyDown(82, (byte) 10))
					{
						if (check == 222)
							return;
						ctrlDown = 1;
					}
					else
						ctrlDown = 0;
					buffer.writeByteNeg(ctrlDown, -652374910);

					client.packetWriter.enqueue(packet, -2082661498);
				}
			}

			if (action == 11)
			{

				if (check == 222)
					throw new IllegalStateException();

				int actorIndex = data & 65535;
				if ((Menu)actors.get(actorIndex) != null)
				{

					if (check == 222)
						throw new IllegalStateException();

					client.clickX = -2013349285 * mouseX;
					client.clickY = mouseY * -433492907;
					client.crossColor = -652374910;
					client.crossState = 0;
					client.destinationX = -877323015 * startX;
					client.targetY = endX * 1899034417;
					int dataHigh = data >> 16;

					Packet packet = Packet.createBuffer(Opcode.ACTOR_OPTION_3, client.packetWriter.channel, (byte) -47);
					ByteBuffer buffer = packet.buffer;
					int ctrlDown;
					if (client.inputBuffer.isKeyDown(82, (byte) 10))
					{
						if (check == 222)
							throw new IllegalStateException();
						ctrlDown = 1;
					}
					else
						ctrlDown = 0;
					// Action 11 writes the flag, the high part, then the index.
					buffer.writeByte(ctrlDown, -461130385);

					packet.buffer.writeByteZ(dataHigh, (byte) 77);
					packet.buffer.writeShortAlt2(actorIndex, 1244596254);
					client.packetWriter.enqueue(packet, -2092133448);
				}
			}

			if (12 == action)
			{

				if (check == 222)
					throw new IllegalStateException();

				int actorIndex = data & 65535;
				if ((Menu)actors.get(actorIndex) != null)
				{

					if (check == 222)
						throw new IllegalStateException();

					client.clickX = -2013349285 * mouseX;
					client.clickY = mouseY * -433492907;
					client.crossColor = -652374910;
					client.crossState = 0;
					client.destinationX = -877323015 * startX;
					client.targetY = endX * 1899034417;
					int dataHigh = data >> 16;

					Packet packet = Packet.createBuffer(Opcode.ACTOR_OPTION_4, client.packetWriter.channel, (byte) -72);
					ByteBuffer buffer = packet.buffer;
					int ctrlDown;
					if (client.inputBuffer.isKeyDown(82, (byte) 10))
					{
						if (check == 222)
							throw new IllegalStateException();
						ctrlDown = 1;
					}
					else
						ctrlDown = 0;
					// Action 12 writes the flag, the index, then the high part.
					buffer.writeByteZ(ctrlDown, (byte) 33);

					packet.buffer.writeShortAlt2(actorIndex, -2033132259);
					packet.buffer.writeByteOffset(dataHigh, (byte) 36);
					client.packetWriter.enqueue(packet, -2132278542);
				}
			}

			if (action == 13)
			{

				if (check == 222)
					throw new IllegalStateException();

				int actorIndex = data & 65535;

				Menu target = (Menu)actors.get(actorIndex);
				if (null != target)
				{

					// Action 13 has no check test between the lookup and these updates.
					client.clickX = -2013349285 * mouseX;
					client.clickY = mouseY * -433492907;
					client.crossColor = -652374910;
					client.crossState = 0;
					client.destinationX = -877323015 * startX;
					client.targetY = endX * 1899034417;
					int dataHigh = data >> 16;

					Packet packet = Packet.createBuffer(Opcode.ACTOR_OPTION_5, client.packetWriter.channel, (byte) -88);
					// Same order as action 10, except that the flag is written with writeByte
					// rather than writeByteNeg.
					packet.buffer.writeByte(dataHigh, -1909114592);
					packet.buffer.writeShortAlt(actorIndex, -856439097);
					ByteBuffer buffer = packet.buffer;
					int ctrlDown;
					if (client.inputBuffer.isKeyDown(82, (byte) 10))
					{
						if (check == 222)
							throw new IllegalStateException();
						ctrlDown = 1;
					}
					else
						ctrlDown = 0;
					buffer.writeByte(ctrlDown, -339179474);
					client.packetWriter.enqueue(packet, -2107052731);
				}

			}
		}
		catch (RuntimeException e)
		{
			// Every RuntimeException here, including the IllegalStateException raised for check
			// 222, goes to ErrorHelper.wrapException with a fixed tag, and the result is thrown.
			throw ErrorHelper.wrapException(e, "ft.fx(" + ')');
		}
	}
	/**
	 * Copies the four stored fields as they are, without the getters' multipliers.
	 */
	SortKey(SortKey copyFrom)
	{
		key = 1 * copyFrom.key;
		start = 1 * copyFrom.start;
		this.depth = copyFrom.depth * 1;
		limit = 1 * copyFrom.limit;
	}
	/**
	 * Returns the stored depth times a fixed constant, with int overflow wrapping; the other
	 * getters work the same way on their own fields.
	 */
	public int getDepth() {
		return this.depth * -1307754079;
	}
	public int getStart() {
		return this.start * -288709463;
	}
	/**
	 * Reads the key of a DisplayName, not of a SortKey; a null v throws NullPointerException.
	 */
	public static boolean hasKey(DisplayName v) {
		return null != v.key;
	}
	public int getLimit() {
		return this.limit * 2097477823;
	}
	public int getKey() {
		return this.key * 1850800183;
	}

    /**
     * Sorts keys[lo..hi] inclusive in ascending order and repeats every swap on values, so the two
     * arrays stay paired and must both cover that range. Once a range has two or more elements,
     * check must be positive or IllegalStateException is thrown; the recursive calls always pass
     * positive values.
     */
    public static void quickSort(final int[] keys, final long[] values, final int lo, final int hi, final byte check) {
		
		try {
			if (lo >= hi) {
				return;
			}
			// For lo 0 and hi 9 the pivot sits at index 4; it and its paired value move to hi so
			// the loop can scan lo to hi-1.
			final int pivotIndex = (hi + lo) / 2;
			int i = lo;
			final int pivot = keys[pivotIndex];
			keys[pivotIndex] = keys[hi];
			keys[hi] = pivot;
			final long pivotValue = values[pivotIndex];
			values[pivotIndex] = values[hi];
			values[hi] = pivotValue;
			// alternates ties between both sides, unless the pivot is already the largest int
			final int tieMask = (Integer.MAX_VALUE == pivot)?0:1;
			for (int j = lo; j < hi; ++j) {
				if (check <= 0)
	                throw new IllegalStateException();
				// With tieMask 1, an odd j compares against pivot + 1. With pivot 5, a key of 5 at
				// index 3 goes left and one at index 4 stays right. The mask is 0 for
				// Integer.MAX_VALUE because pivot + 1 would wrap to Integer.MIN_VALUE and no key
				// would go left.
				if (keys[j] < pivot + (j & tieMask)) {
					if (check <= 0)
		                throw new IllegalStateException();
					final int tmpKey = keys[j];
					keys[j] = keys[i];
					keys[i] = tmpKey;
					final long tmpValue = values[j];
					values[j] = values[i];
					// i grows only on a swap, so keys lo to i-1 hold the left side.
					values[i++] = tmpValue;
				}
			}
			// Puts the pivot and its value in slot i, their final place, and moves the entry that
			// was at i to hi.
			keys[hi] = keys[i];
			keys[i] = pivot;
			values[hi] = values[i];
			values[i] = pivotValue;
			// Slot i stays out of both calls; a range of fewer than two elements returns at once.
			quickSort(keys, values, lo, i - 1, (byte) 124);
			quickSort(keys, values, 1 + i, hi, (byte) 33);
			return;
		} catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ft.aw(" + ')');
        }
    }
	public static final int FLAG_NONE = 4;

}
