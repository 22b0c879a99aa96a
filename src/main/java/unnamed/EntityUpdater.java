package unnamed;

/**
 * Holds the start and end coordinates used with an InputManager.
 */
public final class EntityUpdater {

	final InputManager inputManager;
	
	public static void updateLocked(MidiSynth midi, int mode, int value) {
		synchronized (midi.lock) {
			midi.setController(mode, value, (byte) -115);
		}
	}

	/**
	 * Sends nothing while friendsChat is null. Otherwise it queues one packet holding a length byte
	 * followed by the string.
	 */
	static final void sendMessage(String message, byte guard) {
		try {
			if (StringSplitter.friendsChat == null)
				return;
			
			Packet out = SceneEntry.createBuffer(Opcode.TYPE_17, client.packetWriter.channel, (byte) -13);
			// The length prefix must be written before the string itself.
			out.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(message, (byte) 48), 602076160);
			ByteBuffer.writeCStringStatic(out.buffer, message, -768098345);
			client.packetWriter.enqueue(out, -2096596846);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "hn.ge(" + ')');
		}
	}

	int endY;
	int endX;
	int startY;
	int startX;
	static final int limitB = 249;
	static final int limitA = 90;
	public static final int limitC = 60;
	
	public static final int kindFour = 4;
	
	EntityUpdater(InputManager manager) {
		this.inputManager = manager;
	}
	

	/**
	 * Walks every hit tester. Expired ones are unlinked, started ones are advanced and added to
	 * the scene, and ones not yet started are skipped. check must be positive.
	 */
	static final void updateEntities(byte check) {
		try {
			for (Projectile hitTester = (Projectile) client.hitTesters.first(); hitTester != null; hitTester = (Projectile) LinkedQueue.next(client.hitTesters)) {
				if (check <= 0)
					throw new IllegalStateException();
				
				// The test is strictly greater, so a tester is still drawn on its own end cycle.
				if (client.cycle * -1675823537 > hitTester.endCycle * 1949208217)
					hitTester.unlink();
				else if (client.cycle * -1675823537 >= hitTester.startCycle * 811418409) {
					if (check <= 0)
						throw new IllegalStateException();
					hitTester.advance(client.plane, client.cycle * -1675823537, client.clientTick * 516851021, (byte) 42);
					SecureRandomLoader.scene.renderer.addEntity(hitTester.plane * 407711893, (int) hitTester.x, (int) hitTester.y, (int) hitTester.height, 60, hitTester, hitTester.orientation * -812781125, -1L, false);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "hn.ci(" + ')');
		}
	}

	public static int stateOf(SceneState state) {
		return 445046621 * state.state;
	}
}
