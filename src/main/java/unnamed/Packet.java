/*
 * Pools outgoing packets and hands them out ready for writing. Each opcode-based obtain method
 * takes a packet from the static pool, or allocates one when the pool count is zero. It binds the
 * packet to its Opcode and picks a buffer size from the opcode's group. It then attaches the
 * caller's cipher state, writes the opcode id and resets usage. The blank variants instead give an
 * owner-less packet with a 5000-byte buffer and write nothing. The release methods push a packet
 * back while the count is below pool.length and otherwise drop it. Every Packet shares pool and
 * poolSize, and the obtain and release methods change poolSize in opposite directions by
 * 586111491.
 */
package unnamed;

public class Packet extends LinkedNode2 {
	/**
	 * Set to 0 by each opcode-based obtain method; the blank variants leave whatever value a
	 * reused packet still had.
	 */
	public int usage;
	public static final int MAX_POOL = 10000;
	public static final int SIZE_MEDIUM = 260;
	static GameCanvas[] cornerToggleSprites;
	/**
	 * Holds the pool count in scaled form: the product -245342379 * poolSize is what gets compared
	 * with zero and with pool.length, and it indexes pool after each adjustment.
	 */
	static int poolSize = 0;
	// Released packets are kept here and reused
	static Packet[] pool = new Packet[300];
	/**
	 * Holds the owner's group multiplied by 1994455597; obtain methods multiply it by -252176539
	 * to choose a buffer size, and blank packets store 0.
	 */
	int sizeClass;
	/**
	 * A new buffer is allocated on every obtain, so a reused packet never keeps its previous
	 * contents.
	 */
	public PacketBuffer2 buffer;
	/**
	 * Null for packets from the blank variants.
	 */
	Opcode owner;
	public static final int SIZE_SMALL = 20;
	static final int POOL_CAPACITY = 32;
	static OverlayDrawer frameSoundPlayer;
	public static final int BUFFER_SIZE = 768;

	/**
	 * Reuses a pooled packet when the scaled count is nonzero, otherwise allocates a new one.
	 */
	public static Packet obtainLarge(Opcode owner, NodeState state) {
		Packet packet;
		if (-245342379 * poolSize == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = owner;
		packet.sizeClass = 1994455597 * owner.group;
		// Buffer capacity follows the derived group value: -1 gives 260 bytes, -2 gives 10000, up
		// to 18 gives 20, up to 98 gives 100, and anything larger gives 260. For example, a value
		// of 50 fails the first three tests and gets a 100-byte buffer.
		if (packet.sizeClass * -252176539 == -1)
			packet.buffer = new PacketBuffer2(260);
		else if (packet.sizeClass * -252176539 == -2)
			packet.buffer = new PacketBuffer2(10000);
		else if (packet.sizeClass * -252176539 <= 18)
			packet.buffer = new PacketBuffer2(20);
		else if (-252176539 * packet.sizeClass <= 98)
			packet.buffer = new PacketBuffer2(100);
		else
			packet.buffer = new PacketBuffer2(260);
		PacketBuffer2.setCipherStatic(packet.buffer, state, 984771330);
		// The opcode id is written right after the cipher is attached, so it comes before any
		// payload the caller adds.
		packet.buffer.writeByte2(241412761 * packet.owner.id, -849455182);
		packet.usage = 0;
		return packet;
	}

	/**
	 * Follows the same steps as obtainLarge: reuse or allocate, size the buffer from the group,
	 * attach the cipher, write the id and reset usage.
	 */
	public static Packet obtainMedium(Opcode owner, NodeState state) {
		Packet packet;
		if (-364741209 * poolSize == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = owner;
		packet.sizeClass = 1994455597 * owner.group;
		if (packet.sizeClass * -252176539 == -1)
			packet.buffer = new PacketBuffer2(260);
		else if (packet.sizeClass * -252176539 == -2)
			packet.buffer = new PacketBuffer2(10000);
		else if (packet.sizeClass * -252176539 <= 18)
			packet.buffer = new PacketBuffer2(20);
		else if (-252176539 * packet.sizeClass <= 98)
			packet.buffer = new PacketBuffer2(100);
		else
			packet.buffer = new PacketBuffer2(260);
		PacketBuffer2.setCipherStatic(packet.buffer, state, 713982709);
		packet.buffer.writeByte2(-236920035 * packet.owner.id, 1894943865);
		packet.usage = 0;
		return packet;
	}

	public static Packet obtainSmall(Opcode opcode, NodeState state) {
		Packet packet;
		if (-245342379 * poolSize == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = opcode;
		packet.sizeClass = 1994455597 * opcode.group;
		if (packet.sizeClass * -252176539 == -1)
			packet.buffer = new PacketBuffer2(260);
		else if (packet.sizeClass * -252176539 == -2)
			packet.buffer = new PacketBuffer2(10000);
		else if (packet.sizeClass * -252176539 <= 18)
			packet.buffer = new PacketBuffer2(20);
		else if (-252176539 * packet.sizeClass <= 98)
			packet.buffer = new PacketBuffer2(100);
		else
			packet.buffer = new PacketBuffer2(260);
		PacketBuffer2.setCipherStatic(packet.buffer, state, 1918562894);
		packet.buffer.writeByte2(-1740426857 * packet.owner.id, 247600995);
		packet.usage = 0;
		return packet;
	}

	Packet() {
	}

	/**
	 * Returns a pooled or new packet with no owner and a fresh 5000-byte buffer; it sets no
	 * cipher, writes no opcode byte and does not reset usage.
	 */
	public static Packet obtainBlank() {
		Packet packet;
		if (poolSize * -245342379 == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = null;
		packet.sizeClass = 0;
		packet.buffer = new PacketBuffer2(5000);
		return packet;
	}

	public static Packet obtainDefault(Opcode opcode, NodeState state) {
		Packet packet;
		if (-245342379 * poolSize == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = opcode;
		packet.sizeClass = 1994455597 * opcode.group;
		if (packet.sizeClass * -252176539 == -1)
			packet.buffer = new PacketBuffer2(260);
		else if (packet.sizeClass * -252176539 == -2)
			packet.buffer = new PacketBuffer2(10000);
		else if (packet.sizeClass * -252176539 <= 18)
			packet.buffer = new PacketBuffer2(20);
		else if (-252176539 * packet.sizeClass <= 98)
			packet.buffer = new PacketBuffer2(100);
		else
			packet.buffer = new PacketBuffer2(260);
		PacketBuffer2.setCipherStatic(packet.buffer, state, 1435326557);
		packet.buffer.writeByte2(-1740426857 * packet.owner.id, -1940256822);
		packet.usage = 0;
		return packet;
	}

	/**
	 * Delegates straight to obtainDefault.
	 */
	public static Packet createBuffer(Opcode opcode, NodeState state, byte check) {
		return obtainDefault(opcode, state);
	}

	public static Packet obtainBare() {
		Packet packet;
		if (poolSize * -245342379 == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = null;
		packet.sizeClass = 0;
		packet.buffer = new PacketBuffer2(5000);
		return packet;
	}

	public static void releaseStatic(Packet packet, int check) {
		if (packet == null)
			packet.release(check);
		try {
			// When the pool is full the packet is simply not stored. A check of 1506468235 turns
			// that case into an IllegalStateException, and any other value returns quietly.
			if (-245342379 * poolSize >= pool.length) {
				if (check == 1506468235)
					throw new IllegalStateException();
				return;
			}
			// Stores the packet at the slot computed from the updated scaled count.
			pool[(poolSize -= 586111491) * -245342379 - 1] = packet;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jm.az(" + ')');
		}
	}

	public static Packet obtainFull(Opcode opcode, NodeState state) {
		Packet packet;
		if (-245342379 * poolSize == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = opcode;
		packet.sizeClass = 1994455597 * opcode.group;
		if (packet.sizeClass * -252176539 == -1)
			packet.buffer = new PacketBuffer2(260);
		else if (packet.sizeClass * -252176539 == -2)
			packet.buffer = new PacketBuffer2(10000);
		else if (packet.sizeClass * -252176539 <= 18)
			packet.buffer = new PacketBuffer2(20);
		else if (-252176539 * packet.sizeClass <= 98)
			packet.buffer = new PacketBuffer2(100);
		else
			packet.buffer = new PacketBuffer2(260);
		PacketBuffer2.setCipherStatic(packet.buffer, state, -1208532695);
		packet.buffer.writeByte2(-1740426857 * packet.owner.id, -1555285457);
		packet.usage = 0;
		return packet;
	}

	/**
	 * Behaves like obtainBlank, obtainBare, obtainRaw and obtainPlain: no owner, a 5000-byte
	 * buffer and nothing written.
	 */
	public static Packet obtainMinimal() {
		Packet packet;
		if (poolSize * -245342379 == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = null;
		packet.sizeClass = 0;
		packet.buffer = new PacketBuffer2(5000);
		return packet;
	}

	public static Packet obtainRaw() {
		Packet packet;
		if (poolSize * -245342379 == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = null;
		packet.sizeClass = 0;
		packet.buffer = new PacketBuffer2(5000);
		return packet;
	}

	public static Packet obtainPlain() {
		Packet packet;
		if (poolSize * -245342379 == 0) {
			packet = new Packet();
		} else
			packet = pool[(poolSize -= -586111491) * -245342379];
		packet.owner = null;
		packet.sizeClass = 0;
		packet.buffer = new PacketBuffer2(5000);
		return packet;
	}

	/**
	 * Pushes this packet back unless the scaled count has reached pool.length, in which case the
	 * packet is dropped without an error.
	 */
	public void recycle() {
		if (-245342379 * poolSize >= pool.length)
			return;
		pool[(poolSize -= 586111491) * -245342379 - 1] = this;
	}

	public void returnToPool() {
		if (-245342379 * poolSize >= pool.length)
			return;
		pool[(poolSize -= 586111491) * -245342379 - 1] = this;
	}

	/**
	 * Subtracts startOffset scaled by -1298860101 from endOffset scaled by -1029766317; int
	 * arithmetic wraps on overflow.
	 */
	public static int computeDiff(AnimationDef animation) {
		return -1029766317 * animation.endOffset
				- animation.startOffset * -1298860101;
	}

	/**
	 * Same as releaseStatic applied to this packet, including the IllegalStateException for check
	 * 1506468235 when the pool is full.
	 */
	public void release(int check) {
		try {
			if (-245342379 * poolSize >= pool.length) {
				if (check == 1506468235)
					throw new IllegalStateException();
				return;
			}
			pool[(poolSize -= 586111491) * -245342379 - 1] = this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jm.az(" + ')');
		}
	}
}
