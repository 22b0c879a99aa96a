package unnamed;

/**
 * A player drawn in a world view: index in the player table, name, appearance buffer, team,
 * overhead chat, and the social tests used to colour the player on the minimap and in menus.
 */
public class Actor extends Actor2 {
	static final int FRIENDS_CHAT = 1;
	static final int CLAN = 2;
	static final int GROUP = 4;
	static final int ALT_GROUP = 8;
	static final int HIGHLIGHTED = 16;

	int index;
	int id;
	int playerId;
	int playerIndex;
	int slotIndex;
	DisplayName displayName;
	ByteBuffer appearance;
	// The player's look (body kits, colours, npc type it shows as).
	Buffer buffer;
	String[] actions = new String[8];
	final Layer[] renderModes = new Layer[3];
	int team;
	boolean hidden;
	// Set by the social updates: FRIENDS_CHAT, CLAN, GROUP, ALT_GROUP, HIGHLIGHTED.
	int memberFlags;
	// The player's combat level, read as count * 989202053 (set by the appearance, bindBuffer).
	int count;

	int anchorX;
	int originX;
	int originY;
	int height;
	int heightOffset;
	int sizeA;
	int sizeB;
	int minX;
	int minY;
	int maxX;
	int maxY;
	int boundsMinX;
	int boundsMinY;
	int boundsMaxX;
	int boundsMaxY;
	int speedA;
	int speedB;
	int progress;
	int spotCount;
	int volume;
	boolean filtered;

	String chatText;
	int chatTime;
	int chatColor;
	int chatEffect;
	// Per-character colours of the overhead chat (null: plain).
	int[] clipIndices;
	boolean quiet;
	boolean simplified;

	ModelBase model;
	ModelBase transformModel;
	int transformStart;
	int transformEnd;
	ByteQuad tint;
	int tintBase;
	int tintAlt;

	Actor(int index) {
		this.index = index;
		this.id = index;
		this.playerId = index;
		this.playerIndex = index;
	}

	int getId() {
		return index;
	}

	/**
	 * The appearance block (PlayerManager.readBlockMask, mask 4), which the player's group keeps
	 * (PlayerList.setScene) and each of its actors reads from the start: the look (Buffer.read),
	 * the idle, turn, turn-left and turn-right sequences (shorts, 65535 none), the name, the
	 * combat level, the team and whether the player is hidden (1), a byte each.
	 */
	void bindBuffer(ByteBuffer buffer, byte check) {
		this.appearance = buffer;
		this.model = null;
		ByteBuffer in = new ByteBuffer(buffer.data);
		if (this.buffer == null) {
			this.buffer = new Buffer();
		}
		this.buffer.read(in, 0);
		idleAnimId = FieldVisitor.readId(in) * -1804501961;
		turnSequence = FieldVisitor.readId(in) * 1736627783;
		turnLeftSequence = FieldVisitor.readId(in) * 390804923;
		turnRightSequence = FieldVisitor.readId(in) * -1735001215;
		displayName = new DisplayName(ByteBuffer.readStringStatic(in, 0), Slot.loginType);
		count = in.readUByte((byte) 0) * 1511457357;
		team = in.readUByte((byte) 0) * -145493335;
		hidden = in.readUByte((byte) 0) == 1;
		refresh(0);
	}

	int getHeightOffset(byte check) {
		return heightOffset;
	}

	int getPoseAnimation(byte check) {
		return currentSequence(check);
	}

	// A player is drawn once its appearance has been received.
	boolean isVisible(int check) {
		return appearance != null;
	}

	boolean isActive(int check) {
		return isVisible(check);
	}

	boolean isActiveFor(byte check) {
		return isVisible(check);
	}

	// Looked up once and kept (as ChatMessage keeps its sender's) until refresh: leftInstance not
	// looked up, rightInstance a friend, defaultInstance not.
	InputDispatcher friendState = InputDispatcher.leftInstance;

	boolean isFriend(byte check) {
		if (friendState == InputDispatcher.leftInstance) {
			friendState = displayName != null && SocialHolder.friendSystem != null && SocialHolder.friendSystem.hasFriend(displayName) ? InputDispatcher.rightInstance : InputDispatcher.defaultInstance;
		}
		return friendState == InputDispatcher.rightInstance;
	}

	// The friend list changed: the friend state is looked up again on the next test.
	void refresh(int check) {
		friendState = InputDispatcher.leftInstance;
	}

	static boolean isFriendsChatMember(Actor actor, byte check) {
		return (actor.memberFlags & FRIENDS_CHAT) != 0;
	}

	boolean isClanMember(int check) {
		return (memberFlags & CLAN) != 0;
	}

	static boolean isGroupMember(Actor actor, byte check) {
		return (actor.memberFlags & GROUP) != 0;
	}

	boolean isAltGroupMember(int check) {
		return (memberFlags & ALT_GROUP) != 0;
	}

	boolean isHighlighted(byte check) {
		return (memberFlags & HIGHLIGHTED) != 0;
	}

	// A new overhead line starts plain: its callers set the text, colour and effect around this,
	// and a coloured line (PlayerList.handleMessages) sets its own per-character colours after.
	void resetChat(int check) {
		clipIndices = null;
	}

	// The cached model is rebuilt from the appearance on the next draw.
	void refresh() {
		model = null;
	}

	/**
	 * The player's model, as the scene draws it (ModelBase.drawModelAt), built as Menu.getModel
	 * builds an npc's: once per look (kept in model until the appearance changes, and shared by
	 * the look's hash in Buffer.cache), from the identity kit of each body slot holding one (256 +
	 * kit id: ModelDefinition.loadModel, its models merged with its colours replaced by
	 * buildWithIds), merged and lit; then posed at the frame of the sequence it plays (its action
	 * sequence, else its movement pose, Actor2.posed). Null while no kit of the look has models or a kit's model
	 * files are not in yet. Worn items (slots of 512 and up), the look's colours and its npc type
	 * are not built: the tree holds no worn-model builder and no colour tables.
	 */
	@Override
	protected ModelData2 getModel() {
		try {
			if (buffer == null) {
				return null;
			}
			if (model == null) {
				model = (ModelData2) Buffer.cache.get(buffer.hash);
			}
			if (model == null) {
				ModelGeometry[] parts = new ModelGeometry[buffer.slots.length];
				int count = 0;
				for (int slot : buffer.slots) {
					if (slot >= 256 && slot < 512) {
						ModelDefinition kit = ModelDefinition.loadModel(slot - 256);
						if (kit == null || !kit.hasAllIds(0)) {
							return null;
						}
						ModelGeometry part = kit.buildWithIds(594366083);
						if (part != null) {
							parts[count++] = part;
						}
					}
				}
				if (count == 0) {
					return null;
				}
				model = new ModelGeometry(parts, count).light(64, 850, -30, -50, -30);
				Buffer.cache.put(model, buffer.hash);
			}
			return posed((ModelData2) model);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "pa.gm(" + ')');
		}
	}

	// Clears what belongs to the previous occupant of this player slot.
	void recycle() {
		resetChat(-1);
		chatText = null;
		chatTime = 0;
		onTimerEnd(-1);
		hidden = false;
		memberFlags = 0;
		model = null;
		transformModel = null;
		appearance = null;
		displayName = null;
		friendState = InputDispatcher.leftInstance;
	}

	// Run on every player in view after the friend list changes (ConfigEntry.clearCaches, called
	// by FriendManager): only the friend state is looked up again; the player stays as it is.
	static void resetActor(Actor actor, byte check) {
		actor.refresh(check);
	}

	// A forced move toward (x, y) that the movement code walks: the path is that one tile, which
	// stepPath reaches (and drops) once the move's cycles are over.
	void applyPath(int x, int y, byte check) {
		endX = x * -725275729;
		endY = y * -1314563731;
		stepCount = 0;
		pathLength = 0;
		queueStep(x, y, Layer.ONE);
	}

	// Layer.MINUS_ONE moves at once; any other speed queues a step the movement code (stepPath) walks.
	void steer(CurveHelper view, int tileX, int tileY, Layer speed, short check) {
		if (speed == Layer.MINUS_ONE) {
			placeActor(this, tileX, tileY, check);
			return;
		}
		queueStep(tileX, tileY, speed);
	}

	DisplayName getDisplayName(byte check) {
		return this.displayName;
	}

	static void refresh(Actor actor, int check) {
		actor.refresh();
	}

	/**
	 * The value a legacy widget's condition script index gives: its ops run in order, each value
	 * (0 a constant, 5 a varp, 13 one bit of a varp, 14 a varbit) added into the result, or
	 * subtracted, divided or multiplied into it after ops 15, 16 and 17. -2 when the widget has no
	 * such script, -1 on an op it does not know; op 0 with no operand ends the script.
	 */
	static int computeScore(Widget2 widget, int index, byte check) {
		if (widget.scripts == null || index >= widget.scripts.length || widget.scripts[index] == null) {
			return -2;
		}
		int[] script = widget.scripts[index];
		int result = 0;
		int pc = 0;
		int operator = 0;
		while (pc < script.length) {
			int op = script[pc++];
			int value;
			if (op == 0) {
				if (pc >= script.length) {
					return result;
				}
				value = script[pc++];
			} else if (op == 5) {
				value = SortableEntry.indexTable[script[pc++]];
			} else if (op == 13) {
				int varp = SortableEntry.indexTable[script[pc++]];
				value = (varp & 1 << script[pc++]) != 0 ? 1 : 0;
			} else if (op == 14) {
				value = RecordBuffer.extractBits(script[pc++], (byte) 118);
			} else if (op >= 15 && op <= 17) {
				operator = op - 14;
				continue;
			} else {
				return -1;
			}
			if (operator == 0) {
				result += value;
			} else if (operator == 1) {
				result -= value;
			} else if (operator == 2 && value != 0) {
				result /= value;
			} else if (operator == 3) {
				result *= value;
			}
			operator = 0;
		}
		return result;
	}
}
