package unnamed;

/**
 * A non-player character in a world view (the right-click menu and the minimap list it by this
 * type). Its definition is set by the npc update (null while the slot is being emptied); the
 * server may put a primary and a secondary model override on it, each tagged with an id drawn
 * from its own counter; levelOverride is the combat level shown (-1 the definition's, 0 none).
 */
public class Menu extends Actor2 {
	static int primaryOverrideCounter;
	static int secondaryOverrideCounter;

	IntArrayHolder definition;
	/** The npc's own eight (int, short) slots when the server set them; else its definition's. */
	KeyTable keyTable;
	NpcOverride layer;
	NpcOverride secondaryLayer;
	int levelOverride;
	// The npc's attribute bits (WidgetHelper.isVisibleTarget tests one); nothing in the tree sets them yet.
	final Attributes attributes = new Attributes();
	int index;
	boolean pendingRemoval;
	// The npc's area sound source while its definition has an area sound (setDefinition).
	SceneLocation areaSource;
	// The npc update's pose overrides beyond the turn and idle ones Actor2 keeps (movement poses);
	// nothing reads them back yet.
	int fourthPoseAnimation;
	int fifthPoseAnimation;
	int sixthPoseAnimation;
	int seventhPoseAnimation;
	int eighthPoseAnimation;
	int ninthPoseAnimation;
	int tenthPoseAnimation;
	int eleventhPoseAnimation;
	int twelfthPoseAnimation;
	int thirteenthPoseAnimation;
	int fourteenthPoseAnimation;
	// Text shown over the npc and the cycles it stays (mask 32), and the colour override applied
	// between its two cycles (mask 16384).
	String label;
	int labelTimer;
	int colorStartCycle;
	int colorEndCycle;
	final ByteQuad colorValues = new ByteQuad();
	// Options the server turned off for this npc, one bit each (bit 0 option 1); none by default.
	int disabledOptions;

	Menu() {
		this.levelOverride = 1574452697;
	}

	Menu(int index) {
		this();
		this.index = index;
	}

	/**
	 * Called with the new definition while definition still holds the old one: overrides built
	 * against the old definition's colours and textures are dropped when it changes.
	 */
	void prepareDefinitionChange(IntArrayHolder next) {
		// This compares by identity: the same definition object keeps its overrides, even on a
		// repeated update.
		if (next != definition) {
			layer = null;
			secondaryLayer = null;
		}
	}

	/**
	 * The npc update's definition change (null: the npc leaves): the old definition's area sound
	 * source is taken off the mixer and out of the sources, and a definition with an area sound
	 * gets one (SceneLocation), which client.updateAreaSounds plays around the npc.
	 */
	void setDefinition(IntArrayHolder next) {
		prepareDefinitionChange(next);
		// This must run before definition is replaced below. The same definition again keeps its
		// sound source.
		if (next != definition && areaSource != null) {
			AmbientSoundSource.releaseAndClear(areaSource, areaSource.primarySound);
			AmbientSoundSource.releaseAndClear(areaSource, areaSource.secondarySound);
			areaSource.unregister();
			areaSource = null;
		}
		definition = next;
		// Because of the areaSource == null test, a kept source is not appended again, so the
		// sound manager never holds it twice.
		if (next != null && next.areaSound != null && areaSource == null) {
			areaSource = new SceneLocation(this);
			AmbientSoundSource.soundManager.append(areaSource);
		}
	}

	void setPrimaryOverride(NpcOverride override, int check) {
		layer = override;
	}

	static void clearPrimaryOverride(Menu menu, int check) {
		menu.layer = null;
	}

	void setSecondaryOverride(NpcOverride override, int check) {
		secondaryLayer = override;
	}

	void clearSecondaryOverride(int check) {
		secondaryLayer = null;
	}

	boolean isEnabled(int index, byte check) {
		// Index 0 tests bit 0, which is option 1. Int shifts use only the low five bits, so index
		// 32 tests bit 0 again.
		return (this.disabledOptions & 1 << index) == 0;
	}

	/** Whether the npc is the local player's highlighted target (WidgetHelper.isVisibleTarget), set as it is queued for drawing. */
	boolean visible;

	/** The width, in local units, of the square the npc's ground height is sampled over: its size in tiles. */
	int getHeightOffset(byte check) {
		// size is stored multiplied. Times 128 turns tiles into local units: 2 tiles give 256.
		return this.size * -2106839931 * 128;
	}

	boolean isVisible(int check) {
		return null != definition;
	}

	/**
	 * The name shown in menus: the definition's name, or empty without a definition.
	 */
	static String buildName(Menu menu, byte check) {
		// Never null for a missing definition, so menu text can join it directly.
		return null == menu.definition ? "" : menu.definition.name;
	}

	/**
	 * Puts the npc on a tile. An instant placement, or one more than two tiles from the last tile
	 * queued, drops the path and moves it there at once; otherwise the tile is walked to.
	 */
	void setPosition(int x, int y, boolean instant, byte check) {
		// Distance is measured from pathX[0] and pathY[0], the newest queued tile, not from where
		// the npc is drawn. Up to 2 tiles on each axis is walked.
		if (!instant && Math.abs(x - pathX[0]) <= 2 && Math.abs(y - pathY[0]) <= 2) {
			queueStep(x, y, Layer.ONE);
			return;
		}
		pathSpeeds[0] = Layer.ONE;
		placeActor(this, x, y, check);
	}

	/**
	 * Adds a one-tile step from the last tile queued, in a direction 0..7 (the player update's
	 * layout): 0 south-west, 1 south, 2 south-east, 3 west, 4 east, 5 north-west, 6 north, 7
	 * north-east.
	 */
	void move(int direction, Layer speed, int check) {
		int x = pathX[0];
		int y = pathY[0];
		// For x, directions 0, 3 and 5 are the west column and 2, 4 and 7 the east; 1 and 6 leave
		// x alone.
		if (direction == 0 || direction == 3 || direction == 5) {
			--x;
		} else if (direction == 2 || direction == 4 || direction == 7) {
			++x;
		}
		// For y, directions up to 2 step south and from 5 step north. Outside 0..7, values below 0
		// step south and values above 7 step north, with x left alone.
		if (direction <= 2) {
			--y;
		} else if (direction >= 5) {
			++y;
		}
		queueStep(x, y, speed);
	}

	// The npc left the view: its path and model overrides go with it.
	void dispose() {
		// Only the counters are reset. The path arrays keep their contents but are not walked
		// while the counts are zero.
		pathLength = 0;
		queuedSteps = 0;
		stepCount = 0;
		layer = null;
		secondaryLayer = null;
	}

	// Bit 3: the text over the npc changed.
	void onLabelChanged(int check) {
		pendingChanges |= 8;
		dirty = true;
	}

	// The text the npc shows (mask 2048): put over it like the mask 32 label, for as long.
	void showMessage(String text, byte check) {
		label = text;
		onLabelChanged(-1);
		// Every message sets the same stored timer value, so a new message restarts the timer
		// rather than extending it.
		labelTimer = 1304444708;
	}

	// An id the server sets on the npc with an on/off flag (mask 4194304) and a one-byte state (mask 0x8000); nothing reads them back yet.
	int toggledId;
	boolean toggled;
	int serverState;

	void setIdWithToggle(int id, boolean toggle, int check) {
		toggledId = id;
		toggled = toggle;
	}

	void setState(int state, int check) {
		serverState = state;
	}

	// The model last built for the npc; BufferCodec.releaseResources drops it, and reset does the same.
	ModelData2 cached;

	/**
	 * The npc's model, as the scene draws it (ModelBase.drawModelAt): its definition's models
	 * (IntArrayHolder.modelIds, from IntArrayHolder.modelArchive) merged and lit once per
	 * definition and kept in IntArrayHolder.secondaryCache, then posed at the frame of the sequence
	 * it plays (its action sequence, else its movement pose, Actor2.posed) by the sequence's frame model
	 * (AnimationDef.applyTransform). Null while the definition names no model or a model file is
	 * not in yet.
	 */
	@Override
	protected ModelData2 getModel() {
		try {
			if (definition == null || definition.modelIds == null) {
				return null;
			}
			// The cache key comes from the definition's sourceId, so all npcs of one definition
			// share one lit model.
			int id = definition.sourceId * 218377697;
			ModelData2 lit = (ModelData2) IntArrayHolder.secondaryCache.get(id);
			if (lit == null) {
				ModelGeometry[] parts = new ModelGeometry[definition.modelIds.length];
				for (int index = 0; index < parts.length; ++index) {
					parts[index] = ModelGeometry.loadModel(IntArrayHolder.modelArchive, definition.modelIds[index], 0);
					// A model file that is not loaded yet gives null. Nothing is cached, so the
					// next call tries again.
					if (parts[index] == null) {
						return null;
					}
				}
				// A single part is lit as it is; several parts are merged first.
				ModelGeometry geometry = parts.length == 1 ? parts[0] : new ModelGeometry(parts, parts.length);
				lit = geometry.light(64, 850, -30, -50, -30);
				IntArrayHolder.secondaryCache.put(lit, id);
			}
			// cached keeps the posed result, not the shared lit model held in the cache.
			cached = posed(lit);
			return cached;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mn.gm(" + ')');
		}
	}

	void reset() {
		cached = null;
	}

	// The npc's own Cell, read like a player group's shared one (mask 128).
	void decodeExtra(int sending, PacketBuffer2 buffer, byte check) {
		// Created on the first such update, then reused for later ones.
		if (cell == null) {
			cell = new Cell();
		}
		Cell.readInto(cell, sending, buffer, check);
	}

	// The actor the npc faces: index plus a high byte (mask 16), set on its Cell like a player's.
	void setIndexWithFlags(int index, int high, byte check) {
		if (cell == null) {
			cell = new Cell();
		}
		cell.setPosition(index, high, -1106240719);
	}

	// The server's own eight (int, short) slots replace the definition's until cleared.
	void setOverlays(int[] ints, short[] shorts, short check) {
		// The table is seeded from the definition current at the first call. A later setDefinition
		// does not rebuild it; only clearOverlays drops it.
		if (keyTable == null) {
			keyTable = new KeyTable(definition);
		}
		keyTable.setValuesChecked(ints, shorts, check);
	}

	void clearOverlays(int check) {
		keyTable = null;
	}

	public static int[] toIntArray(Menu menu) {
		// Uses the definition's values whenever the server has set none.
		return null != menu.keyTable ? KeyTable.intValuesOf(menu.keyTable, -929120066) : IntArrayHolder.intValuesOf(menu.definition, -2079987222);
	}

	/** A set of numbered attribute bits. */
	static final class Attributes {
		final java.util.BitSet bits = new java.util.BitSet();

		boolean isSet(short bit) {
			return bits.get(bit);
		}
	}

	// Draws one actor's entry box in the given colour; an actor not in the list (index -1) is not drawn.
	static void drawEntry(CurveHelper view, Actor actor, int index, int x, int y, int width, int height, int color, byte check) {
		// Any negative index is skipped, not only -1.
		if (index >= 0) {
			Draw2D.fillRect(x, y, width, height, color);
		}
	}
}
