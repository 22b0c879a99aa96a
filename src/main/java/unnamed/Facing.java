package unnamed;

/**
 * The instances are compared by identity. The constructor is package-private, so no other
 * instances can be made outside this package.
 */
public class Facing {

	static final Facing TYPE_3;
	static final Facing TYPE_6;
	static final Facing TYPE_2;
	static final Facing TYPE_1;
	static final Facing TYPE_0;
	static final Facing TYPE_5;
	static final Facing TYPE_4;
	static final Facing TYPE_7;
	static final Facing TYPE_8;
	static final Facing TYPE_9;
	static final Facing TYPE_11;
	static final Facing TYPE_14;
	static final Facing TYPE_12;
	static final Facing TYPE_13;
	static final Facing TYPE_10;
	static final Facing TYPE_15;
	static final Facing TYPE_16;
	static final Facing TYPE_17;
	public static final int SIZE = 39;
	// The kind the client starts under (DrawDispatcher hands it to ChunkedStream.setContext).
	static Facing primary;

	static {  
		TYPE_0 = new Facing();
		TYPE_1 = new Facing();
		TYPE_2 = new Facing();
		TYPE_3 = new Facing();
		TYPE_4 = new Facing();
		TYPE_5 = new Facing();
		TYPE_6 = new Facing();
		TYPE_7 = new Facing();
		TYPE_8 = new Facing();
		TYPE_9 = new Facing();
		TYPE_10 = new Facing();
		TYPE_11 = new Facing();
		TYPE_12 = new Facing();
		TYPE_13 = new Facing();
		TYPE_14 = new Facing();
		TYPE_15 = new Facing();
		TYPE_16 = new Facing();
		TYPE_17 = new Facing();
	} 

	public static int atan2Angle(int i, int j, int check) {
		int l;
		try {
			// This maps atan2 radians onto 16384 units per full turn, since 16384 / (2π) ≈
			// 2607.59, then wraps the result into 0..16383. For example, atan2(1, 0) = π/2 gives
			// 4096, and atan2(-1, 0) gives -4096, which wraps to 12288. The first argument is the
			// y term.
			l = (int) Math.round(Math.atan2(i, j) * 2607.5945876176133D) & 0x3fff;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cy.ag(" + ')'));
		}
		return l;
	}
	
	/**
	 * Sends a packet carrying the given flag and the name of the clan member
	 * at the given index of the given channel.
	 * @param clanMemberKey  The index of the member in the channel's member list.
	 */
	static final void sendTargetPacket(final int lat, final int clanMemberKey, final boolean setTarget, final byte check) {
		
		try {
			
			// A missing channel or an out-of-range member index sends nothing.
			if (null == client.clanChannels[lat]) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				return;
			}
			
			if (clanMemberKey < 0 || clanMemberKey >= client.clanChannels[lat].getMemberCount(-1091125853)) {
				return;
			}
			
			/**
			 * Determine what clan member we've selected based on the list index.
			 */
			final ClanMemberInfo censoredMember = (ClanMemberInfo) client.clanChannels[lat].members.get(clanMemberKey);

			/**
			 * Build the packet: length, channel index, member index, flag and member name.
			 */
			final Packet cm = SceneEntry.createBuffer(Opcode.TYPE_29, client.packetWriter.channel, (byte) -110);
			// The length byte counts 1 for the channel, 2 for the member short and 1 for the flag,
			// plus the name and its terminator.
			cm.buffer.writeByte(4 + ByteIntHandler.stringLengthPlusOne(censoredMember.nameHolder.getName(-2137299272), (byte) 19), 868340079);
			cm.buffer.writeByte(lat, 2104698877);
			ByteBuffer.writeShortStatic(cm.buffer, clanMemberKey, 1167322170);
			cm.buffer.writeBoolean(setTarget, -796463088);
			ByteBuffer.writeCStringStatic(cm.buffer, censoredMember.nameHolder.getName(-827083708), -3022979);

			client.packetWriter.enqueue(cm, -2068844872);
		
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cy.hr(" + ')'));
		}
	}

	public static void flushPending(int check) {
		try {
			// Everything in the widget cache is dropped. The argument is not read.
			WidgetUtil2.cache.clear();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cy.ak(" + ')'));
		}
	}

	Facing() {
	}
}
