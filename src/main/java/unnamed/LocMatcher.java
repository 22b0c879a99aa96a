/*
 * Specializes PathChecker so that every flag test ignores its flags and map and succeeds only at
 * one target. The target is met when dx equals sizeY times one constant and dy equals originY
 * times another. testFlagC also takes a check value. The class also has a getter for a
 * transition's component and a routine that queues a single outgoing packet.
 */
package unnamed;

public class LocMatcher extends PathChecker {

	static Renderer sharedRenderer;
	public static final int TYPE_A = 7;
	public static final int TYPE_B = 41;
	static final int TYPE_C = 34;
	static final int TYPE_D = 12;
	static final int TYPE_E = 1;
	static final int TYPE_F = 64;
	static IndexMapper sharedContext;
	public static Archive3 modelArchive;

	public static SoundTrack getRoot(Transition dispatcher) {
		return dispatcher.component;
	}

	@Override
	protected boolean testFlagD(int extraFlags, int dx, int dy, CollisionMap2 map) {
		return this.sizeY * 913053231 == dx && dy == this.originY * 1677341167;
	}

	@Override
	protected boolean testFlagC(int i, int dx, int dy, CollisionMap2 map, int check) {
		try {
			if (sizeY * 913053231 == dx && dy == this.originY * 1677341167) {
				// A match throws unless check is above 488976175.
				if (check <= 488976175) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bl.ak(" + ')');
		}
	}

	@Override
	protected boolean testFlagA(int extraFlags, int dx, int dy, CollisionMap2 map) {
		return sizeY * 913053231 == dx && dy == this.originY * 1677341167;
	}

	@Override
	protected boolean testFlagB(int i, int dx, int dy, CollisionMap2 map) {
		return sizeY * 913053231 == dx && dy == this.originY * 1677341167;
	}

	LocMatcher() {
	}

	@Override
	protected boolean testFlagE(int extraFlags, int dx, int dy, CollisionMap2 map) {
		return sizeY * 913053231 == dx && dy == this.originY * 1677341167;
	}

	static final void sendRequest(int guard) {
		try {
			// Builds a TYPE_67 packet on the packet writer's channel, writes a single 0 byte as
			// its body, and queues it on the writer.
			Packet packetBuffer = SceneEntry.createBuffer(Opcode.TYPE_67, client.packetWriter.channel, (byte)-17);
			packetBuffer.buffer.writeByte(0, -187322879);
			client.packetWriter.enqueue(packetBuffer,  -2096165781);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bl.gx(" + ')');
		}
	}
}
