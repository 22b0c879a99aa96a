/*
 * Holds one name entry, a long sequence plus an optional string. Four readers that share one
 * layout decode it from a ByteBuffer, and four near-identical methods push it into
 * ClanChatSettings through addMember. Two unrelated static helpers also live here. One is an
 * eligibility test on InputState. The other is a scene-task poller that starts a SceneTask on one
 * call and finishes it on a later call once the task reports done.
 */
package unnamed;

public class NameEntry extends CodecBase {

	public static final int DEFAULT_ORDER = 12;
	static final int NAME_LIMIT = 104;

	public static Archive3 configArchive;
	static int instanceTag;

	final ClanSyncState outer;
	long sequence;
	String text;

	NameEntry(ClanSyncState owner) {
		// Starting sequence at a fixed value means an entry whose data carries no long still has a
		// known sequence.
		this.sequence =  3829161295850719057L;
		this.outer = owner;
		this.text = null;
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		// A 255 first byte means no long follows, which leaves sequence unchanged. Any other byte
		// moves offset back by a fixed amount and reads the long. The string is read in both
		// cases.
		if (255 != buffer.readUByte((byte) 34)) {
			buffer.offset -= 228932457;
			this.sequence = -3829161295850719057L * buffer.readLong(1252662143);
		}
		this.text = buffer.readStringOrNull(765543247);
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			if (255 != buffer.readUByte((byte) -80)) {
				buffer.offset -= 228932457;
				this.sequence = -3829161295850719057L * buffer.readLong(-2130398090);
			}
			this.text = buffer.readStringOrNull(-649816906);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ha.ak(").append(')').toString());
		}
	}

	@Override
	void readState(ByteBuffer buffer) {
		if (255 != buffer.readUByte((byte) -34)) {
			buffer.offset -= 228932457;
			this.sequence = -3829161295850719057L * buffer.readLong(1200390737);
		}
		this.text = buffer.readStringOrNull(1842371822);
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		if (255 != buffer.readUByte((byte) -11)) {
			buffer.offset -= 228932457;
			this.sequence = -3829161295850719057L * buffer.readLong(785210176);
		}
		this.text = buffer.readStringOrNull(1352430072);
	}

	static long currentTime(final byte check) {
		try {
			return 8599348864627561881L * client.clock;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ha.ac(").append(')').toString());
		}
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			// addMember receives sequence after its use multiplier. copyFields, applyTo and
			// applyState make the same call and differ only in the final byte argument.
			ClanChatSettings.addMember(settings, 1179813713679588943L * this.sequence, this.text, 0, (byte) -12);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ha.ag(").append(')').toString());
		}
	}

	public static boolean isEligible(InputState input)
	{
		if(input.status.isSet((byte) 39))
			return true;

		// Without the flag set, both the value threshold and a world mode other than 1 are needed.
		return input.status.getValue(-1440239599) >= 501306115 && 1 != client.worldMode * -106760654;
	}

	public static String decodeText(final byte[] bytes, final int check) {
		try {
			// A null array throws NullPointerException on bytes.length inside the try, so it comes
			// out wrapped. An empty array passes the range 0 to 0.
			String decoded = ItemActionSender.encodeBase64(bytes, 0, bytes.length, -523215799);
			return decoded;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ha.ak(").append(')').toString());
		}
	}

	static void beginTransition(CurveHelper scene, byte check) {
		int state = ClientHolder.instance.getState();
		// These checks only run when client.$assertionsOff is false. They require the client state
		// to be 25 or 30 and a transition to be pending.
		if(!client.$assertionsOff && state != 25 && state != 30) {
			throw new AssertionError();
		} else if(!client.$assertionsOff && !client.transitionPending) {
			throw new AssertionError();
		} else {
			if(null != client.activeTask) {
				// A task that is not yet done leaves everything unchanged, so callers must call
				// again until isDone returns true.
				if(client.activeTask.isDone()) {
					SceneTask task = client.activeTask;
					// activeTask is cleared and taskRunning reset before finishTask runs.
					client.activeTask = null;
					client.taskRunning = false;
					client.finishTask(task);
					client.transitionPending = false;
					ExtentHolder.scene = null;
				}
			} else {
				SceneTask task = new SceneTask(client.taskContext, 0, scene, client.taskOptions);
				scene.originX = task.origin.x;
				scene.originY = task.origin.y;
				scene.originZ = task.origin.z;
				if (!client.$assertionsOff && ScaleMode.mainView != scene)
				{
					throw new AssertionError();
				} else
				{
					task.sceneIndex = ScaleMode.mainView.index * -457350413;
					if(!client.$assertionsOff && ExtentHolder.scene != scene) {
						throw new AssertionError();
					} else if(!client.$assertionsOff && client.taskRunning) {
						throw new AssertionError();
					} else {
						// taskRunning is set before activeTask is stored and started. The done
						// branch clears this same pair together.
						client.taskRunning = true;
						if(!client.$assertionsOff && client.activeTask != null) {
							throw new AssertionError();
						} else {
							client.activeTask = task;
							task.start();
						}
					}
				}
			}
		}
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		ClanChatSettings.addMember(settings, 1179813713679588943L * this.sequence, this.text, 0, (byte) -37);
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		ClanChatSettings.addMember(settings, 1179813713679588943L * this.sequence, this.text, 0, (byte) 41);
	}

	@Override
	void applyState(ClanChatSettings settings) {
		ClanChatSettings.addMember(settings, 1179813713679588943L * this.sequence, this.text, 0, (byte) 59);
	}
}
