/*
 * Decodes a group of typed records from a ByteBuffer and applies them to a ClanChannelData frame.
 * Decoding reads an id and a key, then a zero-terminated run of kind bytes; each kind picks a
 * FrameHandler subclass, which reads its own payload and is queued in order. Each dispatch method
 * first checks that the frame's hash matches the id and its key matches this key, then runs every
 * queued handler and advances the frame's key. The file also holds two standalone helpers: a bit
 * counter and a cached animation loader.
 */
package unnamed;

import net.runelite.api.events.PostAnimation;

public class FrameGroup {

	/**
	 * Holds the group id in scaled form: decoding multiplies the read value by one constant, and
	 * every check multiplies by another before comparing with frame.hash.
	 */
	long lastId;
	public long serialKey = 156454735285780413L;
	/**
	 * Handlers sit in decoding order, and every dispatch method runs them in that order.
	 */
	LinkedQueue frames = new LinkedQueue();
	
	
	/**
	 * The id and key must both match or a RuntimeException is thrown before any handler runs.
	 */
	public void onFrameEnd(ClanChannelData frame) {
		if (frame.hash != this.lastId * -1682551826835208773L || this.serialKey * -3411117556647375765L != frame.key * 89774674213838977L)
			throw new RuntimeException("");

		for (FrameHandler handler = (FrameHandler) this.frames.first(); handler != null; handler = (FrameHandler) this.frames.next())
			handler.onFrame(frame, (byte) 97);
		
		// The key check below never passes again for the same key, because the added constant is
		// odd and each multiplier is odd. A second call with the same frame and group therefore
		// throws.
		frame.key += -7223120255832776831L;
		
	}
	
	
	
	static final int kindSimple = 1;
	static final int kindMap = 3;
	static final int kindMedium = 4;
	static final int kindPair = 2;
	static final int kindLarge = 5;
	
	/**
	 * Only guard 65280 decodes records; any other value returns after the two longs and the first
	 * non-zero kind byte, leaving frames unchanged.
	 */
	void readData(ByteBuffer s, int guard) {
		try {
			this.lastId = s.readLong(703249075) * -4611620584913537165L;
			this.serialKey = s.readLong(1195921260) * -156454735285780413L;
			
			// For example, the bytes 1, payload, 3, payload, 0 give a ClanNameRecord and then an
			// IntField; a leading 0 leaves the queue empty.
			for (int kind = s.readUByte((byte) -50); kind != 0; kind = s.readUByte((byte) 94)) {
				if (guard != 65280)
					return;
				

				FrameHandler handler;
				
				if (kindSimple == kind) {
					handler = new ClanNameRecord(this);
				} else if (kindMedium == kind) {
					handler = new TextOption(this);
				} else if (kindMap == kind) {
					handler = new IntField(this);
				} else if (kind == kindPair) {
					if (guard != 65280)
						return;
					handler = new ConfigEntry2(this);
				} else {
					// Kinds outside 1 to 5 abort decoding with a RuntimeException; handlers
					// already queued stay in frames.
					if (kind != kindLarge)
						throw new RuntimeException("");
					if (guard != 65280)
						throw new IllegalStateException();
					handler = new ClanChannelRecord(this);
				}
				
				// The handler consumes its payload from the same buffer before the loop reads the
				// next kind byte, so each handler must read exactly its own bytes.
				handler.readData(s, 142218418);
				LinkedQueue.addLast(this.frames, handler);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hm.ak(" + ')');
		}
	}
	
	/**
	 * Static form of the same id and key check and in-order dispatch.
	 */
	public static void processFrameFor(FrameGroup frameGroup, ClanChannelData frame) {
		if (frame.hash != frameGroup.lastId * -1682551826835208773L || frameGroup.serialKey * -3411117556647375765L != frame.key * 89774674213838977L)
			throw new RuntimeException("");

		for (FrameHandler handler = (FrameHandler) frameGroup.frames.first(); handler != null; handler = (FrameHandler) frameGroup.frames.next())
			handler.onFrame(frame, (byte) 62);
		
		frame.key += -7223120255832776831L;
	}
	
	public void processFrameAlt(ClanChannelData frame) {
		if (frame.hash != this.lastId * -1682551826835208773L || this.serialKey * -3411117556647375765L != frame.key * 89774674213838977L)
			throw new RuntimeException("");

		for (FrameHandler handler = (FrameHandler) this.frames.first(); handler != null; handler = (FrameHandler) this.frames.next())
			handler.onFrame(frame, (byte) 21);
		
		frame.key += -7223120255832776831L;
		
	}
	
	/**
	 * Decodes the same layout as readData without any guard checks. It replaces id and key but
	 * appends to the existing frames rather than clearing them.
	 */
	public static void decodeStatic(FrameGroup fg, ByteBuffer buf) {
		if (fg ==  null)
			fg.readHeader(buf);
		fg.lastId = buf.readLong(-1510627834) * -4611620584913537165L;
		fg.serialKey = buf.readLong(685603954) * -156454735285780413L;
		
		for (int kind = buf.readUByte((byte) 22); kind != 0; kind = buf.readUByte((byte) -6)) {

			FrameHandler handler;
			
			if (FrameGroup.kindSimple == kind) {
				handler = new ClanNameRecord(fg);
			} else if (FrameGroup.kindMedium == kind) {
				handler = new TextOption(fg);
			} else if (FrameGroup.kindMap == kind) {
				handler = new IntField(fg);
			} else if (kind == FrameGroup.kindPair) {
				handler = new ConfigEntry2(fg);
			} else {
				if (kind != FrameGroup.kindLarge)
					throw new RuntimeException("");
				handler = new ClanChannelRecord(fg);
			}
			
			handler.readData(buf, 142218418);
			LinkedQueue.addLast(fg.frames, handler);
		}
	}
	
	/**
	 * Same decoding as decodeStatic, applied to this instance.
	 */
	void readHeader(ByteBuffer s) {
		this.lastId = s.readLong(630697536) * -4611620584913537165L;
		this.serialKey = s.readLong(-174172998) * -156454735285780413L;
		
		for (int kind = s.readUByte((byte) -98); kind != 0; kind = s.readUByte((byte) 77)) {

			FrameHandler handler;
			
			if (FrameGroup.kindSimple == kind) {
				handler = new ClanNameRecord(this);
			} else if (FrameGroup.kindMedium == kind) {
				handler = new TextOption(this);
			} else if (FrameGroup.kindMap == kind) {
				handler = new IntField(this);
			} else if (kind == FrameGroup.kindPair) {
				handler = new ConfigEntry2(this);
			} else {
				if (kind != FrameGroup.kindLarge)
					throw new RuntimeException("");
				handler = new ClanChannelRecord(this);
			}
			
			handler.readData(s, 142218418);
			LinkedQueue.addLast(this.frames, handler);
		}
	}


	static int pendingCount;
	static int instanceCount;
	static int baseSpeed;
	// Camera movement state cleared by SortComparator.resetSessionState.
	static int cameraCounter;
	
	/**
	 * Passes 65280, the only guard value for which readData decodes records.
	 */
	public FrameGroup(ByteBuffer s) {
		this.readData(s, 65280);
	}


	/**
	 * Applies the handlers only when check is below 16 and both the id and the key match.
	 * Any other mismatch ends in the RuntimeException below.
	 */
	public void onFrame(ClanChannelData frame, byte check) {
		try {
			if (frame.hash == this.lastId * -1682551826835208773L) {
				// With a matching id and check of 16 or more, this returns without running
				// handlers or throwing.
				if (check >= 16)
					return;
				if (this.serialKey * -3411117556647375765L == frame.key * 89774674213838977L) {
					// Handlers are taken with removeFirst, unlike the other dispatch methods,
					// which walk with first and next and leave the queue intact.
					for (FrameHandler handler = (FrameHandler) this.frames.removeFirst(); handler != null; handler = (FrameHandler) this.frames.removeFirst()) {
						if (check >= 16)
							throw new IllegalStateException();
						handler.onFrame(frame, (byte) 74);
					}
					frame.key += -7223120255832776831L;
					return;
				}
				if (check >= 16)
					throw new IllegalStateException();
			}
			throw new RuntimeException("");
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "hm.ag(" + ')');
		}
	}

	/**
	 * Applies the same id, key and check rules as onFrame, but walks the queue with first and
	 * next.
	 */
	public static void processFrameGuarded(FrameGroup fg, ClanChannelData frame, byte check) {
		if (fg == null)
			fg.onFrame(frame, check);
		try {
			if (frame.hash == fg.lastId * -1682551826835208773L) {
				if (check >= 16)
					return;
				if (fg.serialKey * -3411117556647375765L == frame.key * 89774674213838977L) {
					for (FrameHandler parser = (FrameHandler) fg.frames.first(); parser != null; parser = (FrameHandler) fg.frames.next()) {
						if (check >= 16)
							throw new IllegalStateException();
						parser.onFrame(frame, (byte) 74);
					}
					frame.key += -7223120255832776831L;
					return;
				}
				if (check >= 16)
					throw new IllegalStateException();
			}
			throw new RuntimeException("");
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "hm.ag(" + ')');
		}
	}

	// counts the set bits of n
	public static int bitCount(int n, byte guard) {
		try {
			// Sums adjacent bit pairs; for n = 11 (1011) this gives 0110, pair counts of 1 and 2.
			// The next step gives 0011, which is 3, and later steps keep 3.
			n = (n & 0x55555555) + (n >>> 1 & 0x55555555);
			n = (n & 0x33333333) + (n >>> 2 & 0x33333333);
			// Addition binds tighter than &, so the mask applies to the sum, keeping one byte
			// count per byte.
			n = n + (n >>> 4) & 0xF0F0F0F;
			n = n + (n >>> 8);
			n = n + (n >>> 16);
			// The count is at most 32, so the low byte holds the full result.
			return n & 0xff;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hm.ag(" + ')');
		}
	}

	public void onUpdate(ClanChannelData frame) {
		if (frame.hash != this.lastId * -1682551826835208773L || this.serialKey * -3411117556647375765L != frame.key * 89774674213838977L)
			throw new RuntimeException("");
		
		for (FrameHandler handler = (FrameHandler) this.frames.first(); handler != null; handler = (FrameHandler) this.frames.next())
			handler.onFrame(frame, (byte) 46);
		
		frame.key += -7223120255832776831L;
	}

	
	public static final int bufferSize = 1024;
	public static AnimationDef loadAnimation(int index, int guard) {
		// Lookup, decode and insert happen under the cache lock, so two threads cannot both build
		// and store the same index.
		synchronized (AnimationDef.animCache) {
			AnimationDef animation;
			try {
				animation = (AnimationDef) AnimationDef.animCache.get(index);
				
				if (null == animation) {
					// Missing data still yields a definition with default fields, which is set up
					// and cached like a decoded one.
					byte[] data = StreamHelper.configArchive.readFile(12, index, 584982574);
					AnimationDef animationDef = new AnimationDef();
					animationDef.cacheIndex = -544099187 * index;
					
					if (null != data)
						animationDef.readAllOpcodes(new ByteBuffer(data), 692305388);
					
					animationDef.finishSetup((byte) 1);
					
					AnimationDef.animCache.put(animationDef, index);
					animation = animationDef;
				}
			} catch (RuntimeException exception) {
				throw ErrorHelper.wrapException(exception, "hm.ak(" + ')');
			}

			if (animation.animId == -1) {
				animation.animId = index;
				// first time this definition is handed out: record its id and notify listeners
				ClientHolder.instance.getCallbacks().post(new PostAnimation(animation));
			}
			
			return animation;
		}
	}
	
}
