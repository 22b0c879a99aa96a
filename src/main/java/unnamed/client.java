package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.util.HashSet;
import java.util.Set;

import net.runelite.api.MenuEntry;
import net.runelite.api.clan.ClanRank;
import net.runelite.api.hooks.Callbacks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client: the engine shell's cycle and draw for the game. Its statics are the state the rest
 * of the program reads and writes, kept in the callers' encodings (gameState is read multiplied
 * by -2109904285, cycle by -1675823537).
 */
public final class client extends Applet implements ScriptSource {

	public static final Logger logger = LoggerFactory.getLogger(client.class);
	public static final boolean $assertionsOff = !client.class.desiredAssertionStatus();
	public static int maxCanvasWidth;
	public static int maxCanvasHeight;
	public static int gpuFlags;
	public static int renderFlags;
	public static String selectedTargetVerb;
	public static String targetAction;
	public static int oculusOrbState;
	public static int viewportXOffset;
	public static int viewportYOffset;
	// The lookup tables built so far, by id (RsaHelper.loadDefinition).
	public static LruCache lookupCache = new LruCache(64);
	// The scene's hit testers, advanced each cycle.
	public static LinkedQueue hitTesters = new LinkedQueue();
	public static LinkedQueue eventQueue = new LinkedQueue();
	public static LinkedQueue pendingNodes = new LinkedQueue();
	// The last login response code the server sent.
	public static int responseCode;
	// The host's callbacks: each event the client posts goes to them.
	Callbacks callbacks;
	// The right-click menu as the host sees it, set back by the host after it filters it.
	MenuEntry[] menuEntries = new MenuEntry[0];
	LinkedLookup itemContainers = new LinkedLookup(32);
	public static String filterText = "";
	public static byte[] seedBytes;
	public static Set<Integer> pendingSequenceIds = new HashSet<>();
	public static int accountFlags;
	public static int accountStatus;
	public static int activeSceneId;
	public static int activeTab;
	public static String activityText;
	public static java.util.function.IntPredicate animationInterpolationFilter;
	public static int[] baseLevels;
	public static int baseOffsetSeed;
	public static int cachedEntryCount;
	public static int cameraElevation;
	public static boolean cameraFollowActive;
	public static int cameraHeight;
	public static boolean cameraHeightAbsolute;
	public static int cameraHeightOffset;
	public static boolean cameraLocked;
	public static boolean cameraLookActive;
	public static int cameraMode;
	public static boolean cameraMoveActive;
	public static int cameraPitch;
	public static int cameraTargetId;
	public static boolean cameraTurnActive;
	public static int cameraYaw;
	public static int cameraZ;
	public static int chatMode;
	public static int chatScroll;
	public static String chatText;
	public static int clickCycle;
	public static int clickState;
	public static int clickX;
	public static int clickY;
	public static boolean clientFlag;
	public static int clientMode;
	public static int clientSetting;
	public static long clientStamp;
	public static long clock;
	public static int clientTick;
	public static int codeFlag;
	public static boolean connectionLost;
	public static int connectionMode;
	public static int crossColor;
	public static int crossState;
	public static int[] currentLevels;
	public static int currentPlane;
	public static int currentSourceId;
	public static int currentWorld;
	public static int cycle;
	public static int cycleStamp;
	public static boolean debugMenu;
	public static boolean deprioritizeEnabled;
	public static int destinationX;
	public static int destinationY;
	public static boolean dialogPending;
	public static int[] directionAngles;
	public static boolean dirty;
	public static boolean doubleMode;
	public static boolean enabled;
	public static int entityIndex;
	public static int eventCounter;
	public static int[] experience;
	public static int fastMoveSpeed;
	public static boolean flag;
	public static int focusHeight;
	public static int focusPlane;
	public static boolean focused;
	public static boolean forceFlagBit;
	public static boolean forceFlagBitAlt;
	public static int frameCount;
	public static long frameIntervalNanos;
	public static boolean fullDetail;
	public static int gameCycle;
	public static int gameState;
	public static int gameTick;
	public static int hideModels;
	public static int hideOthersFlag;
	public static boolean inputLocked;
	public static boolean isLoadingUi;
	public static boolean isMembers;
	public static boolean isPlayerMod;
	public static boolean isTargeting;
	public static boolean keepAlive;
	public static byte[] keyBytes;
	public static int lastMouseX;
	public static int lastMouseY;
	public static int level;
	public static int loadCounter;
	public static int loadProgress;
	public static int loadingDone;
	public static int loadingFiles;
	public static int loadingStage;
	public static int loadingTimer;
	public static int loadingTotal;
	public static int localIndex;
	public static int localPlayerIndex;
	public static boolean lowDetail;
	public static int mapRequestId;
	public static int markerTimer;
	public static int maxViewportHeight;
	public static int maxViewportWidth;
	public static int memberStatus;
	public static boolean menuBlocked;
	public static boolean menuOpen;
	public static int minViewportHeight;
	public static int minViewportWidth;
	public static int minimapClickAngle;
	public static int minimapClickTimer;
	public static boolean minimapLocked;
	public static int modeFlags;
	public static int mouseButton;
	public static int mouseCrossColor;
	public static int mouseCrossState;
	public static int mouseCrossX;
	public static int mouseCrossY;
	public static int moveAngle;
	public static int moveSpeed;
	public static int nextWidgetId;
	public static int normalMoveSpeed;
	public static int numericOption;
	public static int pendingAction;
	public static int pendingActionB;
	public static int pendingCount;
	public static int pendingFlags;
	public static int pendingObjectCount;
	public static boolean pendingReload;
	public static int pendingSlot;
	public static int pitchVelocity;
	public static int plane;
	public static int playerX;
	public static int playerY;
	public static int preferredValue;
	public static boolean ready;
	public static int rebootTimer;
	public static int removedCount;
	// The actors an update packet removed and those whose update blocks follow (16-bit indices).
	public static int[] removedIndices = new int[CurveHelper.MAX_NPCS];
	public static int renderCycle;
	public static int renderPlane;
	public static boolean renderSelf = true;
	public static boolean resizable;
	public static long resizeTimer;
	public static boolean responseRetried;
	public static int runEnergy;
	public static boolean sceneLoaded;
	public static int sceneOffsetX;
	public static int sceneOffsetY;
	public static int sceneOffsetZ;
	public static boolean sceneReady;
	public static int sceneScale;
	public static int scratchValue;
	public static boolean scriptToggle;
	public static int scrollY;
	public static boolean selected;
	public static String selectedName;
	public static String selectedTargetName;
	public static int selectedValue;
	public static int selectedY;
	public static boolean selectionActive;
	public static int selectionState;
	public static String selectionText;
	public static String selectionTitle;
	public static long sessionKey;
	public static long sessionToken;
	public static int shortOption;
	public static boolean showCursor;
	public static boolean showPanel;
	public static boolean showStatusMessage;
	public static boolean singlePlaneMode;
	public static int[] skillValues;
	public static boolean skipResponseSix;
	public static boolean[] slotDirty;
	public static String[] slotTexts;
	public static int staffModLevel;
	public static int stateCycle;
	public static String statusText;
	public static boolean targetMode;
	public static String targetName;
	public static int targetPlayerIndex;
	public static int targetY;
	public static boolean taskRunning;
	public static boolean toggleOption;
	public static int tradeMode;
	public static boolean transitionPending;
	public static boolean unlockedFps;
	public static int updateCount;
	public static int[] updatedIndices = new int[CurveHelper.MAX_NPCS];
	public static boolean useCustomCameraAngles;
	public static boolean useCustomCameraPosition;
	// Whether the login screen's left checkbox, remember the username, is ticked.
	public static boolean usernameLocked;
	public static int verticalMove;
	public static int viewportHeight;
	public static int viewportWidth;
	public static int viewportZoomHeight;
	public static int viewportZoomWidth;
	public static int weight;
	public static int wheelDelta;
	public static int worldFlags;
	public static int worldIndex;
	public static int worldMode;
	public static int yawVelocity;
	public static double zoom;
	public static boolean zoomEnabled;
	// Whether the web requests check the server's certificate.
	boolean handle;
	public static int zoomHeight;
	public static int zoomWidth;
	// The outgoing packet queue and its connection.
	public static PacketOutputBuffer packetWriter = new PacketOutputBuffer();
	// The world views: the top-level one and the world entities' own.
	public static WorldViewManager worldViews = new WorldViewManager();
	public static PlayerManager playerManager = new PlayerManager();
	public static InputBuffer inputBuffer = new InputBuffer();
	public static EventBuffer eventBuffer = new EventBuffer();
	public static IntPairQueue intPairQueue = new IntPairQueue();
	// The right-click menu.
	public static StreamUtil menu = new StreamUtil();
	public static ValueLevel menuPriority;
	public static ValueLevel primaryLevel;
	public static ValueLevel secondaryLevel;
	public static MapRegion4 mapRegion = new MapRegion4();
	public static StatBuffer timerTable = new StatBuffer();
	public static LevelBuilder mainLevel;
	public static LevelBuilder topLevel;
	public static Archive3 archive;
	public static Archive3[] archives = new Archive3[23];
	public static ClanChannelData[] clanChannels = new ClanChannelData[3];
	public static ClanChatSettings[] clanSettings = new ClanChatSettings[3];
	public static ClientMode currentMode;
	public static SceneTask activeTask;
	// The Grand Exchange offer slots.
	public static GrandExchangeOfferImpl[] instancedItems = new GrandExchangeOfferImpl[8];
	public static LinkedQueue[] nodeLists;
	public static Interpolator2 cameraPositionSource;
	public static Interpolator2 cameraPitchSource;
	public static Interpolator2 cameraYawSource;
	public static SceneManager renderContext;
	public static SceneManager uiRoot;
	public static LinkedIterator spotIterator = new LinkedIterator();
	// The host's renderer, when it hands one in.
	public static net.runelite.api.hooks.DrawCallbacks drawCallbacks;
	// The hint arrow: the actor or tile it points at.
	public static LocationDef target = new LocationDef();
	public static Coordinate cameraTargetPoint = new Coordinate();
	public static Interpolator2 cameraMovePath;
	public static Interpolator2 cameraTurnPath;
	public static Interpolator2 cameraLookTarget;
	// The camera pitch range, in the 2048-a-turn angle units (chosen: 1/16 to about 3/16 of a turn).
	public static CameraLimits elevationLimits = new CameraLimits(128, 383);
	public static TextureBank chatState = new TextureBank();
	// The friends and ignores change cycle, marked when either list changes.
	public static int socialChangeCycle;
	// The Grand Exchange sort whose tie-break the scripts set.
	public static NodeOrderComparator customComparator = new NodeOrderComparator();
	public static Facing facing;
	public static SceneManager scriptEventQueue = new SceneManager();
	// The player look being designed.
	public static Buffer settings = new Buffer();
	public static LruCache primaryCache = new LruCache(64);
	public static LruCache secondaryCache = new LruCache(64);
	public static Archive3 primaryStore;
	public static Archive3 secondaryStore;
	public static java.util.ArrayList cachedEntries = new java.util.ArrayList();
	public static Widget2[] widgetArray = new Widget2[8];
	public static Widget2[] secondaryWidgetArray = new Widget2[8];
	// The area sounds playing around the local player.
	public static NpcSpawner renderState = new NpcSpawner();
	// The text field that has the keyboard.
	public static KeyboardHandler focusTracker = new KeyboardHandler();
	// Where the scene transition's step runs (here, on the calling thread), and the step itself.
	public static java.util.concurrent.Executor taskContext = Runnable::run;
	public static Runnable taskOptions;
	// The tasks dropped with the session.
	public static LinkedQueue taskQueue = new LinkedQueue();
	// Two queues the session reset empties.
	public static IntPairQueue mainPairQueue = new IntPairQueue();
	public static IntPairQueue secondaryPairQueue = new IntPairQueue();
	// The listener told when the brightness changes (none until one is set).
	public static StateListener handler;
	// The variables the server sets (both copies), and the look a state packet carries.
	public static PackedBitSet packetTarget = new PackedBitSet((byte) 0);
	public static Buffer pendingUpdate = new Buffer();
	// The fonts by id.
	public static java.util.HashMap fonts = new java.util.HashMap();


	/**
	 * Whether the segment from (x1, y1) to (x2, y2) meets the rectangle x from left to
	 * left + width, y from top to top + height.
	 */
	public static boolean linesIntersect(int x1, int y1, int x2, int y2, int left, int top, int width, int height, int check) {
		return new java.awt.Rectangle(left, top, width, height).intersectsLine(x1, y1, x2, y2);
	}

	/**
	 * An angle in radians as a camera angle: 2048 units a turn, 0 to 2047.
	 */
	public static int toCameraAngle(double radians) {
		return (int) (radians * 1024.0D / Math.PI) & 2047;
	}

	/**
	 * The rank of a clan member, from the rank byte the clan data keeps for it.
	 */
	public static ClanRank toClanRank(byte rank) {
		return new ClanRank(rank);
	}

	/**
	 * Whether the calling thread is the one running the game cycle.
	 */
	public boolean isClientThread() {
		return Thread.currentThread() == this.thread;
	}

	/**
	 * The system clipboard.
	 */
	public Clipboard fetchClipboard(int check) {
		return Toolkit.getDefaultToolkit().getSystemClipboard();
	}

	/**
	 * The largest size the canvas may take in resizable mode.
	 */
	public void setMaxCanvasSize(int width, int height, byte check) {
		maxCanvasWidth = width;
		maxCanvasHeight = height;
	}

	// The hooks below are the host's: the client calls them where the host watches a change.
	// No stand-in event exists for them, so they do nothing here.

	/** Hook: resizable mode was switched. */
	public static void applyResizable(int index) {
	}

	/** Hook: the tick begins, before the queued events are posted. */
	public static void beforeTick() {
	}

	/** Hook: the scene buffers were reallocated. */
	public static void clearScene(int index) {
	}

	/** Hook: a chat slot's text was cleared. */
	public static void clearSlot(int slot) {
	}

	/** Hook: a setting slot changed value. */
	public static void markSlotDirty(int index) {
	}

	/** Hook: the camera's x moved. */
	public static void onCameraXChanged(int index) {
	}

	/** Hook: the camera's y moved. */
	public static void onCameraYChanged(int index) {
	}

	/** Hook: the camera's z moved. */
	public static void onCameraZChanged(int index) {
	}

	/** Hook: the camera's elevation changed. */
	public static void onCameraElevationChanged(int index) {
	}

	/** Hook: the camera's pitch changed. */
	public static void onCameraPitchChanged(int index) {
	}

	/** Hook: the camera's pitch velocity changed. */
	public static void onPitchVelocityChanged(int index) {
	}

	/** Hook: a menu entry was taken as the pending one. */
	public static void onEntryCaptured(int index) {
	}

	/** Hook: the request worker thread was made, before it starts. */
	public static void prepareWorker(int index) {
	}

	/** Hook: the session reset stopped early while a scene cache is held. */
	public static void refresh() {
	}

	/** Hook: the camera pitch was set. */
	public static void refreshCamera(int index) {
	}

	/** Hook: the display was reset. */
	public static void refreshDisplay(int index) {
	}

	/** Hook: the mouse poll rate changed. */
	public static void resetInputState(int index) {
	}

	/** Hook: the interface tables were cleared. */
	public static void resetInterfaces(int index) {
	}

	/** Hook: a grand exchange offer slot was reset. */
	public static void resetOffer(int slot) {
	}

	/** Hook: the routes were reset. */
	public static void resetRoutes(int index) {
	}

	/** Hook: the session was reset. */
	public static void resetView() {
	}

	/** Hook: the scene was reset on logout. */
	public static void resetView(int index) {
	}

	/** Hook: the world select screen is drawn with these fonts. */
	public static void bindRenderers(Cache3 smallFont, Cache3 mediumFont, Cache3 largeFont) {
	}

	/**
	 * Registers a loc that plays an ambient sound or changes with a variable: its footprint becomes
	 * the area of a loc sound source, kept with the other sources.
	 */
	public static void registerLoc(LevelBuilder level, int plane, int x, int y, FieldVisitor locDef, int rotation) {
		// The area is the loc's footprint (width and length swap at a quarter turn), in the
		// fine units (128 a tile) the sources measure the listener's distance in.
		int sizeX = rotation == 1 || rotation == 3 ? locDef.length * 695712753 : locDef.width * 1444253843;
		int sizeY = rotation == 1 || rotation == 3 ? locDef.width * 1444253843 : locDef.length * 695712753;
		AmbientSoundSource.soundManager.append(new LayoutNode(plane, Coordinate.toLocal(x, (byte) 0), Coordinate.toLocal(y, (byte) 0), Coordinate.toLocal(x + sizeX, (byte) 0), Coordinate.toLocal(y + sizeY, (byte) 0), locDef));
	}

	/**
	 * A static loc's model of the given shape and rotation, fitted to the ground heights (the
	 * owner, scene, plane and tile are where it goes).
	 */
	public static ModelBase createModel(CurveHelper owner, CollisionMap scene, FieldVisitor locDef, int[][] heights, int type, int rotation, int modelType, int modelRotation, int plane, int x, int y, int centreX, int height, int centreY) {
		return locDef.getModel(modelType, modelRotation, heights, centreX, height, centreY);
	}

	/** Hook: a scene transition task has finished. */
	public static void finishTask(SceneTask task) {
	}

	/** Hook: an actor update packet is about to be read. */
	public static void beginActorUpdate(CurveHelper view, boolean largeView, PacketBuffer2 buffer) {
	}

	// The npc update places npcs relative to the local player's newest tile (PathFinder.processPlayerUpdates).
	static void trackLocalTile(int check) {
		Actor2 self = (Actor2) ScaleMode.mainView.players.get(750844961 * localPlayerIndex);
		if (self != null) {
			RankComparator.rankCounter = self.pathX[0] * -325989595;
			ResourceLoader.loadDepth = self.pathY[0] * 693579207;
		}
	}

	/** Hook: an actor update packet was read, or its reading stopped early. */
	public static void endActorUpdate(CurveHelper view, boolean largeView, PacketBuffer2 buffer) {
	}

	/** Hook: a world view's sync packet was read. */
	public static void finishSync(CurveHelper view, PacketBuffer2 buffer) {
	}

	/** Hook: a variable packet is about to be read. */
	public static void preparePacket(PacketBuffer2 buffer) {
	}

	/** Hook: a variable packet was read and applied. */
	public static void finishPacket(PacketBuffer2 buffer) {
	}

	/** Hook: a state packet is about to be read. */
	public static void markPacketStart(PacketBuffer2 buffer) {
	}

	/** Hook: a state packet was read and applied. */
	public static void markPacketEnd(PacketBuffer2 buffer) {
	}

	/** Hook: a map region packet is about to be read. */
	public static void onLoadRegionStart(CurveHelper view, PacketBuffer2 buffer) {
	}

	/** Hook: a map region packet was read. */
	public static void onLoadRegionEnd(CurveHelper view, PacketBuffer2 buffer) {
	}

	/** Hook: a pending interface layout was applied. */
	public static void revalidate(int index) {
	}

	/** Hook: the minimap click set the camera's target tile. */
	public static void setCameraTarget(int x, int y, int offsetX, int offsetY) {
	}

	/** Hook: the session token was taken from the saved username. */
	public static void setState(int index) {
	}

	/** Hook: the world changed. */
	public static void updateWorld() {
	}

	/** Hook: the minimap click set a direction. */
	public static void updateYaw(int direction) {
	}

	/** Hook: whether the host lets the captured menu entry go on; the client's own answer is yes. */
	public boolean accepts(int identifier, Object entryData, int check) {
		return true;
	}

	/** Hook: a clan member's pair of values was set. */
	public void process(int primary, int secondary, int check) {
	}

	public Callbacks getCallbacks() {
		return this.callbacks;
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * The local player's name, or null before the local player is known.
	 */
	public DisplayName getLocalPlayerName(byte check) {
		return PlayerList.localPlayer == null ? null : PlayerList.localPlayer.displayName;
	}

	/**
	 * The widget being dragged, if any.
	 */
	public Widget2 getDraggedWidget() {
		return InterfaceCache.cache == null ? null : NodeCursor.getHead(InterfaceCache.cache.widgetDrag);
	}

	/**
	 * An interface component by packed id (interface << 16 | child).
	 */
	public Widget2 getWidget(int id) {
		return InterfaceCache.cache.getEntry(id, (byte) 0);
	}

	/**
	 * An enum definition by id.
	 */
	public Processor2 getEnum(int id) {
		return Mode2.loadModel(id, 0);
	}

	/**
	 * The mixer the sound effects play through.
	 */
	public SoundMixer getSoundMixer() {
		return ScriptHashResolver.mixer;
	}

	public MenuEntry[] getMenuEntries() {
		return this.menuEntries;
	}

	public void setMenuEntries(MenuEntry[] entries) {
		this.menuEntries = entries;
	}

	public LinkedLookup getItemContainers() {
		return this.itemContainers;
	}

	public int getOculusOrbState() {
		return oculusOrbState;
	}

	/**
	 * The game state, decoded (25 and 30 are the scene loading and in-game states).
	 */
	public int getState() {
		return -2109904285 * gameState;
	}

	public int getPlane() {
		return plane;
	}

	public int[] getBoostedSkillLevels() {
		return currentLevels;
	}

	public int[] getRealSkillLevels() {
		return baseLevels;
	}

	public int[] getSkillExperiences() {
		return experience;
	}

	public int getViewportXOffset() {
		return viewportXOffset;
	}

	public int getViewportYOffset() {
		return viewportYOffset;
	}

	public int getViewportWidth() {
		return -1916219671 * viewportWidth;
	}

	public int getViewportHeight() {
		return 607679773 * viewportHeight;
	}

	/**
	 * Whether the host draws the scene on the graphics card (bit 1 of gpuFlags).
	 */
	public boolean isGpu() {
		return (gpuFlags & 1) != 0;
	}

	/**
	 * Records the login response code the server answered with.
	 */
	public static void setResponseCode(int code) {
		responseCode = code;
	}

	/**
	 * Called once gameState holds a new state: the next draw repaints the whole canvas, since
	 * the new state's screen replaces the old one.
	 */
	public static void onStateChanged(int index) {
		redraw = true;
	}

	public client() {
		ClientHolder.instance = this;
	}

	@Override
	protected final void setUp() {
		ClientHolder.canvas = this.canvas;
		gameState = 0;
		openCache(this.canvas, 0);
	}

	/**
	 * The loop ends: the web connector's worker (a thread that is no daemon, made by the world
	 * button) is stopped, as the session teardown (DrawDispatcher.resetGameState) stops it, so
	 * that closing the window ends the program.
	 */
	@Override
	protected void tearDown() {
		if (SceneRefresher.connector != null) {
			SceneRefresher.connector.shutdown((byte) 0);
			SceneRefresher.connector = null;
		}
	}

	/**
	 * One game cycle: the counters move on, the keys typed since the last cycle reach inputBuffer
	 * and the focused input field (dispatchKeys),
	 * the update connection and the music's command queue (MidiManager) take a step, then the
	 * part of the game-state machine for the current state runs: 0 loading, 10 title screen, 20
	 * and 40 login, 25 and 30 game (server packets read and the queue flushed; 25 waits for the
	 * scene).
	 */
	@Override
	protected final void doCycle() {
		cycle += -146120529;
		dispatchKeys();
		inputBuffer.reset(0);
		updateConnection(0);
		MidiManager.processCommandQueue();
		int state = -2109904285 * gameState;
		if (state != 0) {
			VarpStore.autoSaveIfDue(SessionHolder.clientVars, 1070044253);
		}
		if (state == 0) {
			loadingStep(0);
		} else if (state == 10) {
			titleInput(this, 0);
		} else if (state == 20 || state == 40) {
			loginStep(0);
		} else if (state == 25 || state == 30) {
			while (readServerPacket(0)) {
			}
			// The script events queued since the last cycle (widget listeners, Dispatcher.post).
			for (FlagHolder event = scriptEventQueue.firstEntity((byte) 0); event != null; event = scriptEventQueue.firstEntity((byte) 0)) {
				Dispatcher.dispatch(event, 0);
			}
			// The tick of the world views: players, then npcs, step and animate; spawns count down.
			if (-2109904285 * gameState == 30) {
				// The tick begins: the event buffer's cycle advances and its queued events, then
				// ClientTick, go to the host. Its flush refreshes the scene, which the session's
				// first region packet makes, so no tick is counted before it.
				if (Scene.scene != null) {
					EventBuffer.advanceAndFlush(eventBuffer, 0);
				}
				StatType.updateAllWidgets(0);
				CellAssignTask.flushPending((short) 2048);
				ValueLevel.updateInteractions((byte) 0);	// the world entities: their sequences
				for (Object view : worldViews) {
					ClanChatSettings.moveEntity((CurveHelper) view, 0);
				}
				playSoundQueue(0);
				updateAreaSounds(0);
				++cyclesSinceEntityPass;
			}
			gameInput(0);
			try {
				packetWriter.flushQueue((byte) 8);
			} catch (java.io.IOException e) {
				AsyncLoader.processClientTick(0);
			}
			if (-2109904285 * gameState == 25) {
				sceneLoadStep(0);
			}
		}
	}

	/**
	 * The loading screen (state 0): the bar at the canvas centre, 300 pixels filled to
	 * Constants.progress, with Constants.loadingText under it. Other states show the frame
	 * (drawFrame).
	 */
	@Override
	protected final void doDraw(Graphics g, boolean full) {
		int width = this.size.width;
		int height = this.size.height;
		if (full) {
			g.setColor(Color.black);
			g.fillRect(0, 0, width, height);
		}
		if (-2109904285 * gameState == 0) {
			int x = width / 2 - 152;
			int y = height / 2 - 18;
			int progress = Math.max(0, Math.min(300, 552738201 * Constants.progress));
			g.setColor(new Color(0x8C1111));
			g.drawRect(x, y, 303, 33);
			g.setColor(Color.black);
			g.drawRect(x + 1, y + 1, 301, 31);
			g.fillRect(x + 2 + progress, y + 2, 300 - progress, 30);
			g.setColor(new Color(0x8C1111));
			g.fillRect(x + 2, y + 2, progress, 30);
			g.setColor(Color.white);
			g.drawString(Constants.loadingText, width / 2 - g.getFontMetrics().stringWidth(Constants.loadingText) / 2, y + 22);
		} else {
			drawFrame(g, 0);
		}
	}

	// ---- The connections: update server (J4), login (J3) and the server packet reader (J6). ----
	// Host and ports are ScaleMode.label, Cell.counter (update) and FriendManager.id (game), which
	// the settings unnamed.host, unnamed.updatePort and unnamed.gamePort set (ClientUtil4).

	// The update socket being opened (CacheFlusher.flusher), and the cycle before which no new
	// attempt is made after a failed one.
	static SyncNode updateSocketTask;
	static int updateRetryCycle;
	// The login exchange: its step (0 connect, 1 wait for the socket, 2 and 3 read the proof-of-work
	// challenge, 4 send the answer and the login block, 5 the response code), the socket being
	// opened, the challenge's length and its answer being worked out, the session's four cipher
	// seeds and the cycles spent in it.
	static int loginStage;
	static SyncNode loginSocketTask;
	static int challengeSize;
	static AsyncLoader proofTask;
	static int[] loginSeeds;
	static int loginCycles;
	// The server packet types by id (Opcode2.valueArray: position i holds OP_i).
	static final Opcode2[] serverPacketTypes = Opcode2.valueArray();

	/**
	 * Keeps the update server's connection up: each call runs one SocketHolder step and, when that
	 * step finds requests waiting and no connection, opens one (asynchronously, on
	 * CacheFlusher.flusher) and hands it to the holder, which sends its header and the waiting
	 * requests again. A failed attempt waits 50 cycles. Run every cycle, in every state.
	 */
	public static void updateConnection(int check) {
		try {
			SocketHolder holder = Counter.streamer;
			if (holder == null || holder.pumpTransfers(0)) {
				return;
			}
			if (updateSocketTask == null) {
				if (updateRetryCycle - cycle * -1675823537 > 0) {
					return;
				}
				if (CacheFlusher.flusher == null) {
					CacheFlusher.flusher = new AsyncLoader2();
				}
				updateSocketTask = CacheFlusher.flusher.requestSocket(ScaleMode.label, Cell.counter * 119967797);
				return;
			}
			if (updateSocketTask.status == 0) {
				return;
			}
			if (updateSocketTask.status == 1) {
				holder.attachConnection(new SocketStream((java.net.Socket) updateSocketTask.payload, 65536, 5000), -2109904285 * gameState > 20, (byte) 20);
			} else {
				updateRetryCycle = cycle * -1675823537 + 50;
			}
			updateSocketTask = null;
		} catch (java.io.IOException e) {
			updateSocketTask = null;
			updateRetryCycle = cycle * -1675823537 + 50;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.uc(" + ')');
		}
	}

	/**
	 * One step of the login (state 20), in the layout the stand-in server's LoginService states
	 * where the code sets none: open the game socket; read the proof-of-work challenge (a 2-byte
	 * length, then what CacheKey reads) and answer it with StreamCounter's 8 bytes, worked out on
	 * an AsyncLoader (the code's own runner for a BufferCodec) over the next cycles; send a 2-byte
	 * length and the login block (the RSA part: 1, the four seeds, the password; then the
	 * username and PacketHelper.writeResource's 24 bytes); read the response code. Code 2 keys
	 * both ciphers with the seeds and enters the game (state 30); any other code, a failed
	 * connection (-3) or 1500 cycles without an answer (-3) go to DobDialogHandler. Runs in the
	 * login states 20 and 40 (the reconnection AsyncLoader.processClientTick starts).
	 */
	public static void loginStep(int check) {
		try {
			PacketOutputBuffer writer = packetWriter;
			if (loginStage == 0) {
				writer.releaseTarget(check);
				if (CacheFlusher.flusher == null) {
					CacheFlusher.flusher = new AsyncLoader2();
				}
				loginSocketTask = CacheFlusher.flusher.requestSocket(ScaleMode.label, FriendManager.id * 708674485);
				loginCycles = 0;
				loginStage = 1;
			}
			if (++loginCycles > 1500) {
				loginFailed(-3);
				return;
			}
			if (loginStage == 1) {
				if (loginSocketTask.status == 0) {
					return;
				}
				if (loginSocketTask.status != 1) {
					loginFailed(-3);
					return;
				}
				writer.setTarget(new SocketStream((java.net.Socket) loginSocketTask.payload, 65536, 5000));
				loginSocketTask = null;
				loginStage = 2;
			}
			ByteStream stream = writer.getTarget();
			ByteBuffer buffer = writer.buffer;
			if (loginStage == 2) {
				if (!stream.isReady(2)) {
					return;
				}
				stream.readFully(buffer.data, 0, 2);
				buffer.offset = 0;
				challengeSize = buffer.readUShort(0);
				loginStage = 3;
			}
			if (loginStage == 3) {
				if (!stream.isReady(challengeSize)) {
					return;
				}
				ByteBuffer challenge = new ByteBuffer(challengeSize);
				stream.readFully(challenge.data, 0, challengeSize);
				proofTask = new AsyncLoader(challenge, new StreamCounter());
				loginStage = 4;
			}
			if (loginStage == 4) {
				if (!proofTask.isFinished()) {
					return;
				}
				ByteBuffer proof = proofTask.getResult();
				proofTask.shutdown();
				proofTask = null;
				loginSeeds = new int[] {(int) (Math.random() * 9.9999999E7), (int) (Math.random() * 9.9999999E7), (int) (Math.random() * 9.9999999E7), (int) (Math.random() * 9.9999999E7)};
				ByteBuffer secret = new ByteBuffer(500);
				secret.writeByte(1, 0);
				for (int seed : loginSeeds) {
					secret.writeInt(seed, 0);
				}
				ByteBuffer.writeCStringStatic(secret, Constants.passwordText, 2069175604);
				secret.rsaEncrypt(RsaHelper.publicExponent, RsaHelper.modulus);
				ByteBuffer block = new ByteBuffer(5000);
				block.writeBytes(proof.data, 0, proof.offset * -661977895, 0);
				int start = block.offset * -661977895 + 2;
				block.offset += 457864914;
				block.writeBytes(secret.data, 0, secret.offset * -661977895, 0);
				ByteBuffer.writeCStringStatic(block, InputState.text, 2069175604);
				PacketHelper.writeResource(block, -1697216260);
				int end = block.offset * -661977895;
				block.offset = (start - 2) * 228932457;
				block.writeShort(end - start, 0);
				stream.fillBytes(block.data, 0, end, (byte) 0);
				loginStage = 5;
			}
			if (loginStage == 5) {
				if (!stream.isReady(1)) {
					return;
				}
				int code = stream.readUnsignedByte();
				if (code != 2) {
					loginFailed(code);
					return;
				}
				writer.channel = new NodeState(loginSeeds);
				writer.buffer.initCipher(loginSeeds, (byte) 0);
				writer.mode = 0;
				writer.count = 0;
				writer.packetType = null;
				writer.lastPacketType = null;
				writer.secondLastPacketType = null;
				loginStage = 0;
				// A new session: its first region packet makes the world view again, led by the
				// local player (enterGame).
				keepUsername(0);
				ScaleMode.mainView = null;
				StateUtil.setState(30, (byte) 0);
			}
		} catch (java.io.IOException e) {
			loginFailed(-3);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.ls(" + ')');
		}
	}

	// Ends the login exchange: the connection is closed and the code goes to DobDialogHandler.
	// A failed reconnection (state 40) ends the lost session first (Tier2.resetSession).
	static void loginFailed(int code) {
		if (-2109904285 * gameState == 40) {
			Tier2.resetSession((short) 0);
		}
		packetWriter.releaseTarget(0);
		if (proofTask != null) {
			proofTask.shutdown();
			proofTask = null;
		}
		loginSocketTask = null;
		loginStage = 0;
		DobDialogHandler.handleDobAction(code, Integer.MAX_VALUE);
	}

	/**
	 * Reads at most one server packet from the game connection into packetWriter's incoming state
	 * and dispatches it; false when no whole packet has arrived yet (call again next cycle). The
	 * opcode is PacketBuffer2's enciphered smart (one byte below 128, else two), then for sizes -1
	 * and -2 of its Opcode2 type a one- or two-byte length, then the payload. mode is the read
	 * state (0 opcode, 1 length, 2 payload), count the opcode bytes read so far; packetType is the
	 * type being read, lastPacketType and secondLastPacketType the two before it; payloadSize its
	 * length. A lost connection goes to the code's own handler, AsyncLoader.processClientTick
	 * (reconnection in state 40, or the session reset).
	 */
	public static boolean readServerPacket(int check) {
		PacketOutputBuffer writer = packetWriter;
		ByteStream stream = writer.getTarget();
		PacketBuffer2 buffer = writer.buffer;
		if (stream == null) {
			return false;
		}
		++buffer.timer;
		try {
			if (writer.mode == 0) {
				if (writer.count == 0) {
					if (!stream.isReady(1)) {
						return false;
					}
					stream.readFully(buffer.data, 0, 1);
					writer.count = 1;
				}
				buffer.offset = 0;
				if (writer.count == 1 && buffer.isNextByteWide(0)) {
					if (!stream.isReady(1)) {
						return false;
					}
					stream.readFully(buffer.data, 1, 1);
					writer.count = 2;
				}
				buffer.offset = 0;
				int id = buffer.readSmart((byte) 32);
				writer.count = 0;
				if (id >= serverPacketTypes.length) {
					throw new java.io.IOException("" + id);
				}
				writer.secondLastPacketType = writer.lastPacketType;
				writer.lastPacketType = writer.packetType;
				writer.packetType = serverPacketTypes[id];
				writer.payloadSize = writer.packetType.value * 1505206999 * -1116541635;
				writer.mode = 1;
			}
			int size = 1329156629 * writer.payloadSize;
			if (writer.mode == 1) {
				if (size == -1) {
					if (!stream.isReady(1)) {
						return false;
					}
					stream.readFully(buffer.data, 0, 1);
					size = buffer.data[0] & 255;
				} else if (size == -2) {
					if (!stream.isReady(2)) {
						return false;
					}
					stream.readFully(buffer.data, 0, 2);
					size = (buffer.data[0] & 255) << 8 | buffer.data[1] & 255;
				}
				if (size > buffer.data.length) {
					throw new java.io.IOException("" + size);
				}
				writer.payloadSize = size * -1116541635;
				writer.mode = 2;
			}
			if (!stream.isReady(size)) {
				return false;
			}
			stream.readFully(buffer.data, 0, size);
			buffer.offset = 0;
			buffer.timer = 0;
			writer.mode = 0;
			dispatchServerPacket(writer.packetType.index * 1506468235, buffer, size);
			return true;
		} catch (java.io.IOException e) {
			writer.mode = 0;
			writer.count = 0;
			AsyncLoader.processClientTick(0);
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.rp(" + ')');
		}
	}

	/**
	 * The server packet table: which Opcode2 id carries which update. The code names no ids, so
	 * this table is this client's own choice (the stand-in server's GameSession sends by the same
	 * ids); each id's size in Opcode2 fits its handler's payload:
	 *   0 (var short)  map region           SceneState.loadRegion
	 *   4 (var short)  players              PlayerManager.readPlayersStatic
	 *   5 (var short)  NPCs, small view     PathFinder.processPlayerUpdates
	 *   6 (var short)  NPCs, large view     PathFinder.processPlayerUpdates
	 *  23 (var short)  world entities       ThreadPool.updateScene
	 *  30 (var short)  world views          SyncUtils.syncPlayerUpdates
	 *  37 (5)          varp                 SceneEntry.applyPacket
	 *  35 (var short)  pending state        ClientEventHandler.applyPacketState
	 *  38 (var short)  friend list          FriendManager.applyPacket (FriendList.read, then loaded)
	 *  48 (var short)  ignore list          MapDataDecoder.readEntries
	 *  11 (var short)  friends chat channel FriendsChat.readChatData (made on the first, with the
	 *                  client as its name source)
	 *  21 (var byte)   friends chat member  FriendsChat.readMemberList
	 *  49 (var short)  clan channel         slot byte, ClanChannelData(buffer)
	 *  56 (var short)  clan settings        slot byte, ClanChatSettings(buffer)
	 *  58 (var short)  clan channel delta   slot byte, FrameGroup(buffer) applied to the slot's channel
	 *                  (FrameGroup.onFrame: its hash and key must match the channel's)
	 *  60 (var short)  clan settings delta  slot byte, ClanSyncState(buffer) applied to the slot's
	 *                  settings (applyChanges: its hash and revision must match theirs)
	 *  52 (20)         Grand Exchange offer slot byte, GrandExchangeOfferImpl(buffer)
	 *  66 (var short)  Grand Exchange list  SortedOfferList(buffer): world short, flag byte, count
	 *                  short, per offer its time long, the offer and two names; the list script
	 *                  ops 3914 to 3926 sort and read (ColourPalette.cacheHolder)
	 *  12 (var byte)   chat message         type smart, 1 and the sender string or 0, the text string:
	 *                  WidgetCache.addEntry
	 *   7 (6)          song                 song id short, four bytes: ItemCollector.collect
	 * 127 (var short)  top-level interface  group id short (65535 none), openRootInterface
	 *  69 (var byte)   sound effect         id short, loops byte, delay short, queueSoundEffect
	 *  71 (var short)  ground item          tile x, y bytes, item id short, count int, flags byte,
	 *                  visible and despawn ticks shorts, ownership byte, private byte (1):
	 *                  RenderMode2.drawEntity on the view's plane
	 *  72 (var short)  spot animation       id short, tile x, y bytes, delay short (cycles), height
	 *                  byte: TextEncoder.queueEffect
	 *  73 (var short)  projectile           spot animation id short, tile x, y bytes, height byte,
	 *                  then the same for its target, delay and duration shorts (cycles):
	 *                  readProjectile
	 *  81 (var short)  widget flags         setWidgetFlags
	 * Other ids are read by their size and skipped.
	 */
	static void dispatchServerPacket(int id, PacketBuffer2 buffer, int size) {
		switch (id) {
			case 0:
				if (ScaleMode.mainView == null) {
					enterGame(buffer);
				}
				SceneState.loadRegion(ScaleMode.mainView, buffer, (byte) 0);
				break;
			case 4:
				PlayerManager.readPlayersStatic(playerManager, buffer, size);
				trackLocalTile(0);
				break;
			case 5:
			case 6:
				PathFinder.processPlayerUpdates(ScaleMode.mainView, id == 6, buffer, (byte) 1);
				break;
			case 23:
				ThreadPool.updateScene(ScaleMode.mainView, buffer);
				break;
			case 30:
				SyncUtils.syncPlayerUpdates(ScaleMode.mainView, buffer, (byte) 0);
				break;
			case 37:
				SceneEntry.applyPacket(buffer, 0);
				break;
			case 35:
				ClientEventHandler.applyPacketState(buffer, (byte) 1);
				break;
			case 38:
				AsyncLoader2.friendSystem.applyPacket(buffer, size);
				break;
			case 48:
				MapDataDecoder.readEntries(AsyncLoader2.friendSystem.ignoreList, buffer, size);
				break;
			case 11:
				if (StringSplitter.friendsChat == null) {
					StringSplitter.friendsChat = new FriendsChat(AsyncLoader2.friendSystem.loginType, ClientHolder.instance);
				}
				StringSplitter.friendsChat.readChatData(buffer, 0);
				break;
			case 21:
				if (StringSplitter.friendsChat != null) {
					FriendsChat.readMemberList(StringSplitter.friendsChat, buffer);
				}
				break;
			case 49: {
				int slot = buffer.readUByte((byte) 0);
				clanChannels[slot] = new ClanChannelData(buffer);
				break;
			}
			case 56: {
				int slot = buffer.readUByte((byte) 0);
				clanSettings[slot] = new ClanChatSettings(buffer);
				break;
			}
			case 58:
			case 60:
				applyClanDelta(id == 60, buffer);
				break;
			case 52: {
				int slot = buffer.readUByte((byte) 0);
				instancedItems[slot] = new GrandExchangeOfferImpl(buffer, false);
				break;
			}
			case 66:
				ColourPalette.cacheHolder = new SortedOfferList(buffer, false);
				break;
			case 12: {
				int type = buffer.readSmartU((byte) 0);
				String sender = buffer.readUByte((byte) 0) == 1 ? ByteBuffer.readString(buffer, 0) : null;
				WidgetCache.addEntry(type, sender, ByteBuffer.readString(buffer, 0), null);
				break;
			}
			case 7: {
				java.util.ArrayList<Integer> songs = new java.util.ArrayList<>();
				songs.add(buffer.readUShort(0));
				ItemCollector.collect(songs, buffer.readUByte((byte) 0), buffer.readUByte((byte) 0), buffer.readUByte((byte) 0), buffer.readUByte((byte) 0), (byte) 0);
				break;
			}
			case 69:
				queueSoundEffect(buffer);
				break;
			case 71:
				RenderMode2.drawEntity(ScaleMode.mainView.plane * -457350413, buffer.readUByte((byte) 0), buffer.readUByte((byte) 0), buffer.readUShort(0), buffer.readInt((byte) 0), buffer.readUByte((byte) 0), buffer.readUShort(0), buffer.readUShort(0), buffer.readUByte((byte) 0), buffer.readUByte((byte) 0) == 1, (byte) 0);
				break;
			case 72:
				TextEncoder.queueEffect(buffer.readUShort(0), buffer.readUByte((byte) 0), buffer.readUByte((byte) 0), buffer.readUShort(0), buffer.readUByte((byte) 0), (byte) 0);
				break;
			case 73:
				readProjectile(ScaleMode.mainView, buffer);
				break;
			case 127: {
				int group = buffer.readUShort(0);
				openRootInterface(group == 65535 ? -1 : group);
				break;
			}
			case 81:
				setWidgetFlags(buffer);
				break;
			default:
				break;
		}
	}

	/**
	 * Entries 58 and 60: a delta for the clan channel (FrameGroup) or the clan settings
	 * (ClanSyncState) in the slot the first byte names, applied through the code's own checks (a
	 * delta whose hash, key or revision does not match throws); none while the slot is empty.
	 */
	static void applyClanDelta(boolean settings, PacketBuffer2 buffer) {
		try {
			int slot = buffer.readUByte((byte) 0);
			if (settings) {
				if (clanSettings[slot] != null) {
					new ClanSyncState(buffer).applyChanges(clanSettings[slot], 0);
				}
			} else if (clanChannels[slot] != null) {
				new FrameGroup(buffer).onFrame(clanChannels[slot], (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.cd(" + ')');
		}
	}

	// ---- Sound effects (J26, J27): the server's sound effect packet, the queue's volumes and its
	// step each game cycle. ----

	/**
	 * Entry 69: a sound effect, its group in the sound effect archive (a short), the times it plays
	 * (a byte) and its delay in cycles (a short), queued as script op 3200 queues one
	 * (SoundQueue.queueSoundChecked: not when the sound effect volume is 0).
	 */
	static void queueSoundEffect(PacketBuffer2 buffer) {
		int id = buffer.readUShort(0);
		int loops = buffer.readUByte((byte) 0);
		int delay = buffer.readUShort(0);
		Location.soundQueue.queueSoundChecked(id, loops, delay, (byte) 79);
	}

	/**
	 * The sound queue's volume settings (SoundQueue.config), from the preferences: getChannel the
	 * sound effect volume plain sounds play at, getFrame the area sound volume positioned sounds
	 * fall off from. The queue reads no other.
	 */
	static final Interpolator soundVolumes = new Interpolator() {
		public int getDuration() {
			return 0;
		}

		public int getFrame(int check) {
			return WorldViewManager.settings.getAreaSoundEffectVolume();
		}

		public int getChannel(byte check) {
			return WorldViewManager.settings.getSoundEffectVolume();
		}

		public int getCount() {
			return 0;
		}

		public int getOffset() {
			return 0;
		}

		public int getLength() {
			return 0;
		}
	};

	/**
	 * Each game cycle the queued sound effects count their delay down; each due one is loaded from
	 * the sound effect archive (4: a group of one file is a synthesized sound, of two a Vorbis one),
	 * made into samples and added to the sound effect mixer at its volume (ConfigEntry2.drawSprites).
	 */
	static void playSoundQueue(int check) {
		try {
			if (Location.soundQueue != null) {
				ConfigEntry2.drawSprites(Location.soundQueue, worldViews, ScriptHashResolver.mixer, Toolbar.soundEffectArchive, Location.soundQueue.config, renderState.eightBit, check);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.sq(" + ')');
		}
	}

	// ---- Area sounds (J26): the ambient sounds of the scene's locs and npcs, by the listener's
	// distance. ----

	/**
	 * Each game cycle every area sound source (AmbientSoundSource.soundManager: the locs
	 * registerLoc added as the scene was built, the npcs' of Menu.setDefinition) is set by the
	 * listener's distance (the camera's focus, playerX and playerY) to its area:
	 * AmbientSoundSource.updateSpatialStatic plays its sound at the area volume within its
	 * full-volume range, falling off to none at its range, and fades it out beyond or off the
	 * view's plane. A game cycle is 20 ms.
	 */
	static void updateAreaSounds(int check) {
		try {
			int x = playerX * -543324623;
			int y = playerY * -736788129;
			for (AmbientSoundSource source = (AmbientSoundSource) AmbientSoundSource.soundManager.first(); source != null; source = (AmbientSoundSource) AmbientSoundSource.soundManager.next()) {
				// The source takes its loc's or npc's present variant's sounds (tick); a loc
				// registered for its variants alone has no sound.
				source.tick();
				if (source.definition != null) {
					AmbientSoundSource.updateSpatialStatic(source, x, y, source.getVolume(check), source.getPriority((byte) check), source.getRange(check), source.getVariant(check), 20, source.getPlane() == ScaleMode.mainView.plane * -457350413, check);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.as(" + ')');
		}
	}

	/**
	 * A new scene drops the old scene's loc sound sources, their sounds taken off the mixer (an
	 * npc's stays with the npc, Menu.setDefinition); a session reset drops the npcs' too (all).
	 */
	static void clearAreaSounds(boolean all, int check) {
		for (AmbientSoundSource source = (AmbientSoundSource) AmbientSoundSource.soundManager.first(); source != null; source = (AmbientSoundSource) AmbientSoundSource.soundManager.next()) {
			if (all || source instanceof LayoutNode) {
				AmbientSoundSource.releaseAndClear(source, source.primarySound);
				AmbientSoundSource.releaseAndClear(source, source.secondarySound);
				source.unregister();
			}
		}
	}

	// The friends chat channel's name source (ScriptSource): the local player's name.
	public DisplayName currentScript() {
		return getLocalPlayerName((byte) 0);
	}

	public DisplayName nextScript(byte check) {
		return getLocalPlayerName(check);
	}

	public DisplayName lastScript() {
		return getLocalPlayerName((byte) 0);
	}

	/**
	 * The top-level interface becomes group (-1 for none): InterfaceCache.cache.stateCounter, the
	 * root drawFrame draws. The group held before is dropped as a session reset drops it
	 * (ArchiveCache.clearGroupOf), and the new one is laid out against the frame when its group is
	 * in (MovementUtil.refreshSlot; drawRootInterface lays it out again each frame). A group
	 * ArchiveCache.loadGroup refuses (out of the archive's range) is held as one not in yet.
	 */
	static void openRootInterface(int group) {
		NodeTable table = InterfaceCache.cache;
		int root = 243771749 * table.stateCounter;
		if (root != -1 && root != group && table.loadGroup(root, -622456140)) {
			// A field of the dropped group gives up the keyboard (KeyboardHandler.resetTarget).
			Widget2 focused = focusTracker.getTarget(0);
			if (focused != null && focused.id * 1461045985 >>> 16 == root) {
				focusTracker.resetTarget(-960124588);
			}
			ArchiveCache.clearGroupOf(table, root, (byte) 58);
		}
		table.stateCounter = group * 501964909;
		if (group != -1) {
			MovementUtil.refreshSlot(group, frame.width, frame.height, true, table, scriptEventQueue);
			queueLoadListeners(group, 0);
			// Its input fields have their fonts before a load script focuses one and keys reach it.
			fieldFonts(group, 0);
		}
	}

	/**
	 * An opened interface's load listeners: each widget of its group that names one queues its
	 * script event on scriptEventQueue (as MovementUtil queues a resize listener), run in the next
	 * cycle's drain. A group not in yet runs none.
	 */
	static void queueLoadListeners(int group, int check) {
		try {
			// An empty group loads without a widget row.
			if (!InterfaceCache.cache.loadGroup(group, 0) || InterfaceCache.cache.entries[group] == null) {
				return;
			}
			for (Widget2 widget : InterfaceCache.cache.entries[group]) {
				if (widget != null && widget.onLoadListener != null) {
					scriptEventQueue.add(Handle2.wrap(Vector3.wrapView(widget, -1192019641).setArgsAlt3(widget.onLoadListener, 0), 0), -451393056);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.ql(" + ')');
		}
	}

	/**
	 * drawFrame's top-level interface: laid out against the frame (its group may come in after
	 * entry 127 opened it; the layout queues resize events only when a size changes), then
	 * WidgetRenderer.drawWidgetRoot: the component pass drawInterfaceStatic makes (animations,
	 * scrolling) and the widgets drawn, clipped to the frame.
	 */
	static void drawRootInterface(int root, int ticks) {
		MovementUtil.refreshSlot(root, frame.width, frame.height, true, InterfaceCache.cache, scriptEventQueue);
		fieldFonts(root, 0);
		ObjectDefinition2.widgetRenderer.drawWidgetRoot(frame.width, frame.height, InterfaceCache.cache, ticks, ticks);
	}

	/**
	 * Entry 81: the server's flags for the children from..to of a widget (its id an int, from and to
	 * signed shorts, -1 the widget itself, the flag word an int: bit 1 + n allows op n), kept where
	 * NodeTable reads them: a range node under the widget's id in widgetFlags, cut out of the
	 * ranges there by Definition.insertRange.
	 */
	static void setWidgetFlags(PacketBuffer2 buffer) {
		int id = buffer.readInt((byte) 0);
		int from = buffer.readSignedShort(1156269875);
		int to = buffer.readSignedShort(1156269875);
		int flags = buffer.readInt((byte) 0);
		LinkedLookup nodes = InterfaceCache.cache.widgetFlags;
		EntityNode head = (EntityNode) LinkedLookup.get(nodes, id);
		if (head != null) {
			head.unlink();
		}
		LinkedLookup.put(nodes, Definition.insertRange(head, from, to, flags, 0, (byte) 0), id);
	}

	/**
	 * The interface's input fields (type 12) take their widget's font (Widget2.getFont) once the
	 * cache holds it (TextEditor.replaceContent; loadingStep holds every font, so opening the
	 * interface gives them): typing measures the text with it, and WidgetRenderer draws a field
	 * only while its editor has one.
	 */
	static void fieldFonts(int group, int check) {
		try {
			if (!InterfaceCache.cache.loadGroup(group, 0) || InterfaceCache.cache.entries[group] == null) {
				return;
			}
			for (Widget2 widget : InterfaceCache.cache.entries[group]) {
				TextEditor editor = widget != null ? Widget2.getTextEditor(widget, 0) : null;
				if (editor != null && !editor.isCapturing(0)) {
					Cache3 font = widget.getFont(InterfaceCache.cache, (byte) 0);
					if (font != null) {
						TextEditor.replaceContent(editor, font, 0);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.ff(" + ')');
		}
	}

	// The facing of each movement direction (PathFinder's layout: 0 south-west, 1 south, 2
	// south-east, 3 west, 4 east, 5 north-west, 6 north, 7 north-east) in 2048 units a turn, as
	// Angles measures an actor facing a tile: atan2 of origin minus target.
	static {
		directionAngles = new int[] {256, 0, 1792, 512, 1536, 768, 1024, 1280};
	}

	/**
	 * The login's first region packet: the top-level world view (104 tiles a side) the packets
	 * update, the friend and ignore lists, the varp tables (one word a varp of the configs' group
	 * 16) where none are made yet, then the local player's slot (a short: the login response does
	 * not carry it) and resync (PlayerManager.readLocalPlayer) that lead the packet.
	 */
	static void enterGame(PacketBuffer2 buffer) {
		if (PackedBitSet.flags == null) {
			AccentFolding.configureSession(archive, 0);
			ConfigEntry2.allocateBuffers(SessionState.archiveGroupCount * 573035209, 0);
		}
		// A later session takes back the main view its session reset emptied (WorldViewManager.reset).
		ScaleMode.mainView = worldViews.mainView != null ? worldViews.mainView : worldViews.createViewOnLayer(104, 104, 0, 0);
		Scene.rootView = ScaleMode.mainView;
		// The view the minimap's rebuild (SceneState.buildScene) and the menus' actions read.
		SecureRandomLoader.scene = ScaleMode.mainView;
		AsyncLoader2.friendSystem = new FriendManager(Mode4.ENTRY_0);
		// The script ops' friend system (PlayerList.runScript) is the one the server's lists fill.
		SocialHolder.friendSystem = AsyncLoader2.friendSystem;
		localPlayerIndex = buffer.readUShort(0) * 533563361;
		playerManager.readLocalPlayer(buffer, -1207804782);
		// The camera follows the local player (a target of kind 0, a player index).
		VarpStore.sharedInstance = Level.LOW;
		cameraTargetId = localPlayerIndex * 750844961 * 1498799321;
		// The actors' animation frames report their sounds to the client's sound queue through this
		// player; the queue plays them at the preferences' volumes (soundVolumes).
		if (Packet.frameSoundPlayer == null) {
			Location.soundQueue = new SoundQueue(soundVolumes);
			Packet.frameSoundPlayer = new OverlayDrawer(Location.soundQueue);
		}
	}

	// ---- The game-state machine's steps (J1, J3): loading (0), title screen (10), login (20, 40)
	// and game (25, 30); doCycle and doDraw call them by state. ----

	// The frame the title screen and the game draw into (Draw2D's raster), shown on the canvas.
	static SharedCache2 frame;

	/**
	 * At start: the update connection's holder, the disk cache (TileIndex.load, into the user's
	 * home), the master index store, one CacheResource per archive id (each registers itself in
	 * archives), the frame buffer and the audio outputs of the music and sound-effect mixers
	 * (openAudio). The keyboard (KeyInput) is attached when state 0 is left.
	 */
	static void openCache(java.awt.Component component, int check) {
		try {
			Counter.streamer = new SocketHolder();
			Applet.keyListener = KeyInput.instance;
			try {
				TileIndex.load(ObjectDefinitionLoader.WORLD_NAME, null, 0, 0, 25, (byte) 4);
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
			TimedNode.entryStore = new EntryStore(255, Bisector.primaryStore, Bisector.secondaryStore, 750000);
			TimedNode.indexStore = TimedNode.entryStore;
			if (CacheFlusher.flusher == null) {
				CacheFlusher.flusher = new AsyncLoader2();
			}
			for (int id = 0; id < archives.length; id++) {
				FrameHandler.createSprite(id, false, true, true, false, check);
			}
			createFrame(component, 765, 503);
			ChunkedStream.speed = 22050 * -1691838315;
			MidiManager.musicMixer = new SoundMixer();
			MidiManager.musicPlayer = openAudio(0, MidiManager.musicMixer);
			ScriptHashResolver.mixer = new SoundMixer();
			openAudio(1, ScriptHashResolver.mixer);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.oc(" + ')');
		}
	}

	/**
	 * The audio output of one of SoundEngine's two slots (0 music, 1 sound effects), 22050 Hz,
	 * playing the mixer: a line (ObjectFactory2) of 2048 frames, mixed up to half full (readPos,
	 * the level fillBuffer fills to) every 10 ms by the SoundEngine that ScoreComparator.scheduler
	 * runs on a daemon thread, so that it does not keep the program up once the window is shut
	 * (made with the first output, dropped by closeStream with the last). A line that can't be
	 * opened (no sound device) is handled as fillBuffer handles one: closed and tried again 2
	 * seconds later.
	 */
	static ChunkedStream openAudio(int slot, SoundMixer mixer) {
		ChunkedStream stream = new ObjectFactory2().createEntry((byte) 0);
		stream.buffer = new int[TimeoutUtil.enabled ? 1024 : 512];
		stream.capacity = 2048 * -693090371;
		stream.readPos = 1024 * 168011737;
		try {
			stream.onSkip(828369735);
			stream.onResize(2048, 0);
		} catch (Exception e) {
			stream.onStall(0);
			stream.retryDeadline = (Clock.nowMillis((short) 134) + 2000L) * -4307090121447868691L;
		}
		stream.setOwner(mixer, 0);
		if (ParamBlock.sharedDecoder == null) {
			ParamBlock.sharedDecoder = new SoundEngine();
			ScoreComparator.scheduler = java.util.concurrent.Executors.newScheduledThreadPool(1, runnable -> {
				Thread thread = new Thread(runnable);
				thread.setDaemon(true);
				return thread;
			});
			ScoreComparator.scheduler.scheduleAtFixedRate(ParamBlock.sharedDecoder, 0L, 10L, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		ParamBlock.sharedDecoder.channels[slot] = stream;
		return stream;
	}

	// A frame of width by height pixels over an image the canvas can draw, set as Draw2D's raster.
	static void createFrame(java.awt.Component component, int width, int height) {
		SharedCache2 holder = new SharedCache2();
		holder.width = width;
		holder.height = height;
		holder.pixels = new int[width * height];
		java.awt.image.DirectColorModel model = new java.awt.image.DirectColorModel(32, 0xFF0000, 0xFF00, 0xFF);
		java.awt.image.WritableRaster raster = java.awt.image.Raster.createWritableRaster(model.createCompatibleSampleModel(width, height), new java.awt.image.DataBufferInt(holder.pixels, holder.pixels.length), null);
		holder.image = new java.awt.image.BufferedImage(model, raster, false, new java.util.Hashtable<>());
		holder.component = component;
		holder.update(0);
		SortComparator.cacheHolder = holder;
		frame = holder;
	}

	/**
	 * State 0: the archives' average progress fills the loading bar (300 pixels for 100); when
	 * every archive has its reference table, the loaders get their archives, the fonts, the world
	 * map, the interface cache and its renderer are made and the title screen (10) opens.
	 */
	static void loadingStep(int check) {
		try {
			int total = 0;
			for (int id = 0; id < archives.length; id++) {
				if (archives[id] != null) {
					total += ((CacheResource) archives[id]).getLoadPercent();
				}
			}
			int percent = total / archives.length;
			Constants.progress = percent * 3 * -1811159383;
			Constants.loadingText = percent + "%";
			if (percent < 100) {
				return;
			}
			// The config definitions are read on demand, and one read before its group came stays
			// a default for the session, so every config group is held before the game opens.
			if (!groupsHeld(archives[2])) {
				return;
			}
			// An interface's load listeners run when it opens, each script read then: the interface
			// and script archives are held too.
			if (!groupsHeld(archives[3]) || !groupsHeld(archives[12])) {
				return;
			}
			if (!fontsHeld()) {
				return;
			}
			if (!loadHuffman()) {
				return;
			}
			if (!loadMapSprites(0)) {
				return;
			}
			if (!worldMapHeld()) {
				return;
			}
			assignArchives();
			loadFonts();
			// The world map the map interface's draws and script ops act on (Clock.getWorldMap);
			// the session teardown drops it and the next load makes it again.
			ValueLevel.worldMap = new LogSink();
			ValueLevel.worldMap.loadAreas(archives[18], archives[19], archives[20]);
			// The saved preferences, and the client variables (their persistent ones from their file).
			WorldViewManager.settings = GameSettings.loadFromFile();
			// A remembered username fills the username field and ticks the remember checkbox.
			SecureRandomLoader.refreshSession(-1540227981);
			SessionHolder.clientVars = new VarpStore();
			InterfaceCache.cache = new NodeTable(RsaHelper.interfaceArchive, SoundEngine.modelArchive, MapRegion3.spriteArchive, SpriteRenderer.fontArchive, TaskRunnable.extraArchive);
			ObjectDefinition2.widgetRenderer = new WidgetRenderer(new PlayerSyncDecoder(), new GameStateAccessor(), new SceneBuilder(), new WidgetModels(SoundEngine.modelArchive), new DrawDispatcher());
			StateUtil.setState(10, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.ld(" + ')');
		}
	}

	/**
	 * Whether every group the archive lists is in; asking fetches the missing ones.
	 */
	static boolean groupsHeld(Archive3 archive) {
		boolean held = true;
		for (int group = 0; group < archive.counts.length; group++) {
			if (archive.counts[group] > 0 && !archive.isGroupReady(group, 0)) {
				held = false;
			}
		}
		return held;
	}

	/**
	 * Whether every font is in (asking for the missing ones): its metrics, a group of the font
	 * archive (13), and its glyphs, the sprite archive's (8) group of the same id where it lists
	 * one (Widget2.getFont). An input field measures typed text with its font from the first key,
	 * so openRootInterface gives the fields theirs (fieldFonts) before a load script focuses one.
	 */
	static boolean fontsHeld() {
		Archive3 sprites = archives[8];
		boolean held = groupsHeld(archives[13]);
		for (int group = 0; group < archives[13].counts.length; group++) {
			if (archives[13].counts[group] > 0 && group < sprites.counts.length && sprites.counts[group] > 0 && !sprites.isGroupReady(group, 0)) {
				held = false;
			}
		}
		return held;
	}

	/**
	 * Hands each loader the archive it reads. The ids are this client's own layout, one archive a
	 * role (the stand-in server is started with standin.spriteArchives=8 to match): 0 frames, 1
	 * frame bases, 2 configs (every config decoder: its group is the config type), 3 interfaces, 4
	 * sound effects, 6 songs, 7 models, 8 sprites, 10 binary files (group 0 the Huffman table,
	 * loadHuffman), 12 scripts, 13 fonts, 14 sampled sounds, 15 instruments, 22 skeletal animations
	 * (MayaAnimation reads 22 with 1). Holders of ids the code reads from nowhere are left unset.
	 */
	static void assignArchives() {
		Archive3 configs = archives[2];
		archive = configs;
		ColorDefinition.archive = configs;
		NameEntry.configArchive = configs;
		ParamBlock.configArchive = configs;
		IntArrayHolder.archive = configs;
		DateOrderComparator.configArchive = configs;
		CacheRoot.configArchive = configs;
		StreamHelper.configArchive = configs;
		ObjectDefinitionLoader.configArchive = configs;
		MapLayerType.configArchive = configs;
		Engine.archive = configs;
		TextRenderer.archive = configs;
		SessionHolder.archive = configs;
		ControlSequence.archive = configs;
		ChatState2.archive = configs;
		RankComparator.configArchive = configs;
		StructDef.archive = configs;
		ConfigDef.archive = configs;
		Panel2.archive = configs;
		ScriptHashResolver.archive = configs;
		AsyncUrlLoader.configArchive = configs;
		CacheRoot.frameArchive = archives[0];
		CacheRoot.baseArchive = archives[1];
		IntArrayFactory.baseArchive = archives[1];
		CacheRoot.sequenceArchive = archives[22];
		TileIndex2.sequenceArchive = archives[22];
		RsaHelper.interfaceArchive = (CacheResource) archives[3];
		Toolbar.soundEffectArchive = archives[4];
		MidiManager.soundEffectArchive = archives[4];
		PlaylistEntry.songArchive = (CacheResource) archives[6];
		SoundEngine.modelArchive = (CacheResource) archives[7];
		IntArrayHolder.modelArchive = archives[7];
		StringSizer.modelArchive = archives[7];
		PlayerList.modelArchive = archives[7];
		LocMatcher.modelArchive = archives[7];
		MapRegion3.spriteArchive = (CacheResource) archives[8];
		Tile.archive = archives[8];
		ChatState2.spriteArchive = archives[8];
		ResourceLoader.binaryArchive = (CacheResource) archives[10];
		KeyUtil.scriptArchive = archives[12];
		SpriteRenderer.fontArchive = (CacheResource) archives[13];
		Archive.fontArchive = archives[13];
		MidiManager.sampleArchive = archives[14];
		TaskRunnable.sampleArchive = archives[14];
		RevisionOrderComparator.patchArchive = archives[15];
	}

	/**
	 * The keys typed since the last cycle: to inputBuffer (the title screen's fields) and to
	 * focusTracker (KeyboardHandler), which edits the focused input field's TextEditor and on Enter
	 * queues the field's submit listener (run with the cycle's other script events).
	 */
	static void dispatchKeys() {
		KeyInput.instance.dispatch(new CharPredicate[] {inputBuffer, focusTracker});
	}

	/**
	 * Whether the world map's areas are in (asking for them): LogSink.loadAreas reads them from
	 * this client's archive 18, its group named details; the regions are drawn from its geography
	 * (19) and ground images (20). An archive with no such group has no areas.
	 */
	static boolean worldMapHeld() {
		int group = archives[18].getGroupIdByName(MapLayerType.details.name, (byte) 0);
		return group < 0 || archives[18].isGroupReady(group, 0);
	}

	/**
	 * The Huffman table public chat is packed and unpacked with (EntityAnimator.huffman, one code
	 * length a byte value): this client's file 0 of group 0 in the binary archive (10). False while
	 * that group is not held yet (asking for it).
	 */
	static boolean loadHuffman() {
		byte[] lengths = archives[10].getFile(0, 0, 0);
		if (lengths == null) {
			return false;
		}
		EntityAnimator.huffman = new HuffmanCodec(lengths);
		return true;
	}

	// The minimap's sprites in the sprite archive (8), one a group from this group on (this client's
	// own layout: the code names none): the dots (MarkerIcons.sprites, 7), the markers
	// (IconSet.sprites, 4), then the edge arrow (MarkerIcons.directionArrow).
	static final int MAP_SPRITES = 200;

	/**
	 * The minimap's dot, marker and arrow sprites (MAP_SPRITES on), which MinimapRenderer draws
	 * without a null check, and the 512x512 image it rebuilds from the scene
	 * (MinimapRenderer.minimapSprite). False while a group is not held yet (asking for it).
	 */
	static boolean loadMapSprites(int check) {
		try {
			Bitmap[] sprites = new Bitmap[12];
			for (int i = 0; i < sprites.length; ++i) {
				sprites[i] = SpriteLoader2.loadSingleFrame(archives[8], MAP_SPRITES + i, 0);
				if (sprites[i] == null) {
					return false;
				}
			}
			MarkerIcons.sprites = new Bitmap[7];
			IconSet.sprites = new Bitmap[4];
			System.arraycopy(sprites, 0, MarkerIcons.sprites, 0, 7);
			System.arraycopy(sprites, 7, IconSet.sprites, 0, 4);
			MarkerIcons.directionArrow = sprites[11];
			MinimapRenderer.minimapSprite = new Bitmap(512, 512);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.lm(" + ')');
		}
	}

	/**
	 * The fonts by ConnectionHolder id (SceneBuilder hands them out): each from the sprite and
	 * font archives by its name, or a blank placeholder (no glyphs) where the cache lacks it.
	 */
	static void loadFonts() {
		ConnectionHolder[] ids = {ConnectionHolder.p11Full, ConnectionHolder.p12Full, ConnectionHolder.b12Full, ConnectionHolder.verdana11Regular, ConnectionHolder.verdana13Regular, ConnectionHolder.verdana15Regular};
		for (ConnectionHolder id : ids) {
			Cache3 font = AudioType.lookupEntry(archives[8], archives[13], id.name, "", -1185290537);
			fonts.put(id, font != null ? font : new Cache3(new byte[257]));
		}
	}

	/**
	 * State 10: the world select takes its keys and clicks (InputDispatcher); else the title
	 * screen's: on the first screen (0) a click on the left button or enter opens the login box
	 * (2); there typed characters go to the username (InputState.text) or the password
	 * (Constants.passwordText), whichever has the caret (Constants.inputActive), backspace deletes,
	 * tab and the arrow keys move the caret, and enter on the password (or a click on the login
	 * button) starts the login (state 20).
	 */
	static void titleInput(client shell, int check) {
		try {
			if (Constants.lobbyVisible) {
				InputDispatcher.processInput(shell, (byte) 0);
				return;
			}
			int screen = 1610279487 * Constants.screenState;
			int centre = 461909079 * Constants.centre + 180;
			boolean click = 650181903 * MouseInput.lastButton == 1;
			int clickX = 1541106701 * MouseInput.clickX;
			int clickY = -696668623 * MouseInput.clickY;
			InputBuffer keys = inputBuffer;
			// The world button (bottom left, HttpConnector.drawLobbyScreen) fetches the world list
			// (SpriteRenderer.resetFlags, on the web connector DrawDispatcher.resetGameState makes);
			// while it loads each cycle polls it, and once it is in the world select opens.
			int panel = -754214201 * Constants.panelX;
			if (LoaderEntry.pendingLoad != null || click && LocationDef.collationStrength == CollationStrength.DEFAULT && clickX >= panel + 5 && clickX < panel + 105 && clickY >= 463 && clickY < 498) {
				if (SceneRefresher.connector == null) {
					SceneRefresher.connector = new HttpConnector(shell.handle, 238);
				}
				SpriteRenderer.resetFlags(1179793578);
			}
			if (screen == 0) {
				boolean open = click && clickX >= centre - 80 - 73 && clickX < centre - 80 + 73 && clickY >= 271 && clickY < 311;
				while (keys.pollEvent(0)) {
					if (-143778459 * keys.lastKeyCode == 84) {
						open = true;
					}
				}
				if (open) {
					Constants.screenState = 2 * -2067266113;
					Constants.inputActive = 0;
				}
				return;
			}
			// The screens a failed login leaves (DobDialogHandler: 3 for code 3, 9 for most other
			// codes): a click on their first button, or enter, goes back to the login box.
			if (screen == 3 || screen == 9) {
				int top = screen == 3 ? 256 : 291;
				boolean back = click && clickX >= centre - 73 && clickX < centre + 73 && clickY >= top && clickY < top + 40;
				while (keys.pollEvent(0)) {
					if (-143778459 * keys.lastKeyCode == 84) {
						back = true;
					}
				}
				if (back) {
					CounterUtil.updateCounter(2, (byte) 0);
				}
				return;
			}
			if (screen != 2) {
				return;
			}
			if (click) {
				checkboxClick(clickX, clickY, 0);
			}
			boolean login = click && clickX >= -105675495 * BitBuffer.bitCursor - 80 - 73 && clickX < -105675495 * BitBuffer.bitCursor - 80 + 73 && clickY >= 301 && clickY < 341;
			while (keys.pollEvent(0)) {
				int code = -143778459 * keys.lastKeyCode;
				boolean password = 627025743 * Constants.inputActive == 1;
				if (code == 85) {
					if (password && Constants.passwordText.length() > 0) {
						Constants.passwordText = Constants.passwordText.substring(0, Constants.passwordText.length() - 1);
					} else if (!password && InputState.text.length() > 0) {
						InputState.text = InputState.text.substring(0, InputState.text.length() - 1);
					}
				} else if (code == 80 || code == 98 || code == 99) {
					Constants.inputActive = (password ? 0 : 1) * 1451298735;
				} else if (code == 84) {
					if (password) {
						login = true;
					} else {
						Constants.inputActive = 1451298735;
					}
				} else if (code == -1 && keys.lastChar >= ' ' && keys.lastChar != 127) {
					if (password) {
						Constants.passwordText = Constants.passwordText + keys.lastChar;
					} else {
						InputState.text = InputState.text + keys.lastChar;
					}
				}
			}
			if (login && InputState.text.length() > 0 && Constants.passwordText.length() > 0) {
				loginStage = 0;
				StateUtil.setState(20, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.ti(" + ')');
		}
	}

	// ---- J2/J3: the login box's checkboxes, remember the username and hide it. ----

	/**
	 * HttpConnector.drawLobbyScreen draws them at y 277 in the login box (screen 2): on the left
	 * remember the username (usernameLocked), on the right hide it (the preferences' hideUsername,
	 * which masks the username field). Their art is a blank placeholder, so the box is the 15 by
	 * 15 one the label beside it is laid out for. A click in one toggles it: hiding through
	 * GameSettings.setHideUsername, which saves the preferences; unticking remember clears the
	 * remembered username (saved), as script op 3143 does; a ticked one keeps the username at the
	 * next accepted login (keepUsername).
	 */
	static void checkboxClick(int clickX, int clickY, int check) {
		try {
			int left = -105675495 * BitBuffer.bitCursor - 117;
			int right = -105675495 * BitBuffer.bitCursor + 24;
			if (clickY < 277 || clickY >= 292) {
				return;
			}
			GameSettings settings = WorldViewManager.settings;
			if (clickX >= left && clickX < left + 15) {
				usernameLocked = !usernameLocked;
				if (!usernameLocked) {
					settings.storeUsername("", -1312248585);
				}
			} else if (clickX >= right && clickX < right + 15) {
				settings.setHideUsername(!settings.isHideUsernameFlag(check), (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.cc(" + ')');
		}
	}

	/**
	 * An accepted login: with remember ticked the username is kept in the preferences (saved).
	 */
	static void keepUsername(int check) {
		if (usernameLocked) {
			WorldViewManager.settings.storeUsername(InputState.text, -1312248585);
		}
	}

	/**
	 * State 25 (a region packet made it, SceneState.loadRegion): once the region's terrain is in
	 * and loaded (loadTerrain), the scene transition task it started is polled
	 * (NameEntry.beginTransition takes it down once done); with none left the game state (30)
	 * resumes.
	 */
	static void sceneLoadStep(int check) {
		try {
			if (!loadTerrain(check)) {
				return;
			}
			if (activeTask != null) {
				NameEntry.beginTransition(ScaleMode.mainView, (byte) check);
			}
			if (activeTask == null) {
				StateUtil.setState(30, (byte) check);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.sl(" + ')');
		}
	}

	// ---- J11: the region's terrain and locs from the map archive (5), state 25's loading step. ----

	/**
	 * Each region the region packet names (mapRegion's locations, region x << 8 | y) is a group
	 * of the map archive (5), this client's layout: named by its coordinates, "X_Y" (the name
	 * Archive3.getGroupIdByName hashes), file 0 its terrain, file 1 its locs, kept in
	 * TileGrid.cachedRegions and MoveMode.bitmaskTable. False while a group is not in (asking for
	 * it); a region the archive does not name stays unloaded. Once all are in, the view's
	 * collision maps are reset to "not loaded" and its scene emptied, each 8-tile chunk of the
	 * packet's grid (its source chunk, x << 14 | y as MapRegion4 reads it) takes that chunk's
	 * terrain on its plane (SortComparator.loadMapRegion), then its locs (loadChunkLocs, into the
	 * top level's LevelBuilder: the view's scene and heights, the build's shadow and occlusion
	 * tables), and the tiles are built (SceneBuilder.shadeRegion).
	 */
	static boolean loadTerrain(int check) {
		try {
			Archive3 maps = archives[5];
			int count = mapRegion.countLocations((byte) 0);
			boolean held = true;
			for (int i = 0; i < count; i++) {
				int region = mapRegion.locationAt(i, 0);
				int group = region == -1 ? -1 : maps.getGroupIdByName(MapRegion4.celBottomY(region) + "_" + MapRegion4.lowByte(region), (byte) 1);
				if (group < 0 || TileGrid.cachedRegions[i] != null) {
					continue;
				}
				if (!maps.isGroupReady(group, 0)) {
					held = false;
					continue;
				}
				TileGrid.cachedRegions[i] = maps.getFile(group, 0, 0);
				MoveMode.bitmaskTable[i] = maps.getFile(group, 1, 0);
			}
			if (!held) {
				return false;
			}
			CurveHelper scene = ScaleMode.mainView;
			for (CollisionMap2 map : scene.collisionMaps) {
				map.resetFlagsAll();
			}
			scene.collision.clear();
			clearAreaSounds(false, check);
			MapRegionBase.initTileTables((byte) 0);
			topLevel = new LevelBuilder();
			topLevel.scene = scene.collision;
			topLevel.tileHeights = scene.heights;
			topLevel.shadowLevels = PacketSender.shadowLevels;
			topLevel.occlusionFlags = ChecksUtil.tableCache;
			// Passes 0 to 3 load each plane's terrain, 4 to 7 its locs, which stand on the heights
			// and bridge flags of every plane.
			for (int pass = 0; pass < 8; pass++) {
				int plane = pass & 3;
				for (int x = 0; x < -1334495393 * scene.sizeX / 8; x++) {
					for (int y = 0; y < 930798681 * scene.sizeY / 8; y++) {
						int chunk = mapRegion.levelAt(plane, x, y, 0);
						int chunkX = Coordinate.xOfIndexed(chunk, 0);
						int chunkY = Coordinate.unpackYChecked(chunk, 0);
						for (int i = 0; i < count && chunk != -1; i++) {
							if (TileGrid.cachedRegions[i] != null && mapRegion.locationAt(i, 0) == DobDialogHandler.packValue(chunkX >> 3, chunkY >> 3, 0)) {
								if (pass < 4) {
									SortComparator.loadMapRegion(scene, TileGrid.cachedRegions[i], plane, x * 8, y * 8, plane, (chunkX & 7) * 8, (chunkY & 7) * 8, 0, -106081977 * scene.baseX, -1497807591 * scene.baseY, 0);
								} else if (MoveMode.bitmaskTable[i] != null) {
									loadChunkLocs(scene, MoveMode.bitmaskTable[i], plane, x * 8, y * 8, (chunkX & 7) * 8, (chunkY & 7) * 8);
								}
							}
						}
					}
				}
			}
			SceneBuilder.shadeRegion(scene, (short) 180);
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.lt(" + ')');
		}
	}

	/**
	 * One chunk's locs: the region's locs file, in TextOption.decodeMap's layout (id deltas; per
	 * id, position deltas, plane << 12 | x << 6 | y, each with its type << 2 | orientation), read
	 * for the locs on the chunk's plane whose tile lies in the source chunk (srcX, srcY in the
	 * region); each is added at the same place in the view's chunk (x, y) with its collision on
	 * the plane its tile's bridge flag gives (EntryStore.addLocation), as decodeMap adds them.
	 */
	static void loadChunkLocs(CurveHelper scene, byte[] data, int plane, int x, int y, int srcX, int srcY) {
		try {
			ByteBuffer buffer = new ByteBuffer(data);
			int id = -1;
			for (int delta = buffer.readLargeSmartAlt((byte) 101); delta != 0; delta = buffer.readLargeSmartAlt((byte) 101)) {
				id += delta;
				int position = 0;
				for (int step = buffer.readSmartU((byte) -41); step != 0; step = buffer.readSmartU((byte) -41)) {
					position += step - 1;
					int attributes = buffer.readUByte((byte) -61);
					int tileX = x + (position >> 6 & 63) - srcX;
					int tileY = y + (position & 63) - srcY;
					if (position >> 12 == plane && tileX >= x && tileX < x + 8 && tileY >= y && tileY < y + 8 && tileX > 0 && tileY > 0 && tileX < 103 && tileY < 103) {
						int level = (scene.tileFlags[1][tileX][tileY] & 2) == 2 ? plane - 1 : plane;
						EntryStore.addLocation(scene, plane, tileX, tileY, id, attributes & 3, attributes >> 2, level >= 0 ? scene.collisionMaps[level] : null, (byte) 19);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.lc(" + ')');
		}
	}

	/**
	 * Every state but 0: the title screen (HttpConnector.drawLobbyScreen, with the small, medium
	 * and large fonts) in states 10, 11, 20 and 50, once its art is loaded; in state 30 the root
	 * interface (InterfaceCache.cache.stateCounter, -1 for none), whose viewport widget draws the
	 * scene, through the widget renderer once one is set, and the menu while it is open; then the
	 * frame is shown on the canvas.
	 */
	void drawFrame(Graphics g, int check) {
		try {
			if (frame == null) {
				return;
			}
			frame.update(0);
			int state = -2109904285 * gameState;
			if ((state == 10 || state == 11 || state == 20 || state == 50) && FlagsCodec.leftBackground != null) {
				HttpConnector.drawLobbyScreen((Cache3) fonts.get(ConnectionHolder.p11Full), (Cache3) fonts.get(ConnectionHolder.p12Full), (Cache3) fonts.get(ConnectionHolder.b12Full), check);
			} else if (state == 30) {
				Draw2D.clearCanvas();
				// The camera follows its target (or its eased sources) and takes this frame's turns,
				// once the first region has made the world view.
				if (ScaleMode.mainView != null) {
					addSceneEntities(ScaleMode.mainView);
					SortComparator.processFrame(0);
					RegionCollision.updateCameraTarget(1853005915);
					SceneDrawStandIn.draw(ScaleMode.mainView, frame);
				}
				int root = 243771749 * InterfaceCache.cache.stateCounter;
				if (root != -1 && ObjectDefinition2.widgetRenderer != null) {
					drawRootInterface(root, cycle * -1675823537);
				}
				// The open menu (gameInput) over it, boxed as the code boxes its tooltips: from its
				// top to below its last row, each row's action and target (in the font gameInput
				// measures them with) on the line SceneFlags.findHitIndex hits it, the last entry first.
				if (menuOpen) {
					StreamUtil entries = menu;
					Cache3 font = (Cache3) fonts.get(ConnectionHolder.b12Full);
					int count = entries.optionCount * -930898849;
					int x = 1323538149 * entries.x;
					int y = 1881916129 * entries.y;
					int header = entries.hasHeader ? 17 : 0;
					frame.update(0);
					Draw2D.fillRect(x, y, -1435734125 * entries.width, header + 15 * count + 3, 16777120);
					Draw2D.drawRect(x, y, -1435734125 * entries.width, header + 15 * count + 3, 0);
					for (int index = 0; index < count; ++index) {
						int line = 14 + y + header + 15 * (count - 1 - index);
						font.drawText(entries.actions[index], x + 3, line, 0, -1);
						font.drawText(entries.targets[index], x + 3 + font.stringWidth(entries.actions[index]) + font.stringWidth(" "), line, 0, -1);
					}
				}
			}
			ImageRenderer.drawImage(frame, g, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.df(" + ')');
		}
	}

	// The game cycles run since the last scene entity pass (addSceneEntities).
	static int cyclesSinceEntityPass;

	/**
	 * Entry 73: a projectile drawn as a spot animation (its id a short) from a tile of view (x, y
	 * bytes, its height above the ground a byte) to another (the same three), leaving after delay
	 * cycles and flying for duration (two shorts), queued with the scene's projectiles (hitTesters)
	 * that EntityUpdater.updateEntities advances and adds to the scene each frame.
	 */
	static void readProjectile(CurveHelper view, PacketBuffer2 buffer) {
		try {
			int id = buffer.readUShort(0);
			int plane = view.plane * -457350413;
			int x = Coordinate.tileCentre(buffer.readUByte((byte) 0));
			int y = Coordinate.tileCentre(buffer.readUByte((byte) 0));
			int height = view.sample(x, y, plane, 0) - buffer.readUByte((byte) 0);
			int targetX = Coordinate.tileCentre(buffer.readUByte((byte) 0));
			int targetY = Coordinate.tileCentre(buffer.readUByte((byte) 0));
			int targetHeight = view.sample(targetX, targetY, plane, 0) - buffer.readUByte((byte) 0);
			int start = cycle * -1675823537 + buffer.readUShort(0);
			hitTesters.addLast(new Projectile(id, plane, x, y, height, targetX, targetY, targetHeight, start, start + buffer.readUShort(0)));
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.pj(" + ')');
		}
	}

	/**
	 * drawFrame's entity pass (state 30), before the camera step: the frame's entities go into the
	 * view's scene (CollisionMap.setCycle drops the last frame's), in the order
	 * FriendsChat.processJoin adds a world entity's view: the local player (unless the host hides
	 * it, renderSelf), the target player, the npcs of the first draw pass, the other players, the
	 * npcs of the other two passes; then the projectiles (EntityUpdater.updateEntities) and the spot
	 * animations on the view's tiles (ComponentTasks.processPending). clientTick is the game
	 * cycles doCycle ran since the last pass, by which projectiles move and spot animations play;
	 * renderCycle counts the passes (an actor centred on a tile is added once a pass).
	 */
	static void addSceneEntities(CurveHelper view) {
		try {
			clientTick = cyclesSinceEntityPass * 267139973;
			cyclesSinceEntityPass = 0;
			renderCycle += 558488363;
			view.scene.setCycle(cycle * -1675823537);
			if (renderSelf) {
				MoveMode.updateEntityMovement(view, localPlayerIndex * 750844961, false, (byte) -61);
			}
			if (targetPlayerIndex * 1808338927 >= 0 && view.players.get(targetPlayerIndex * 1808338927) != null) {
				MoveMode.updateEntityMovement(view, targetPlayerIndex * 1808338927, false, (byte) 13);
			}
			RsaHelper.applyToScene(view, SceneFlags.KIND_X, -433702046);
			CollisionMap3.refreshNearbyEntities(view, -2119820701);
			RsaHelper.applyToScene(view, SceneFlags.KIND_Y, -394707938);
			RsaHelper.applyToScene(view, SceneFlags.KIND_Z, -757862531);
			EntityUpdater.updateEntities((byte) 1);
			ComponentTasks.processPending(view, (byte) 77);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.se(" + ')');
		}
	}

	// ---- The game's input each cycle in state 30 (J12, J17): the menu for what is under the
	// mouse, and the click that runs it or opens it. ----

	// The walk entry's menu type (this client's own choice: the code names none; running it walks
	// there, as a minimap click does: CurveHelper.setDestination).
	static final int WALK_ENTRY = 60;

	/**
	 * State 30 (other states return), once a cycle. With the menu open, a click on one of its rows
	 * (SceneFlags.findHitIndex) runs that entry, and any click closes it. Else the menu is built
	 * anew for the tile under the mouse, taken the way the minimap takes a click (the scene's
	 * tiles are not drawn): the offset from the frame's centre, turned by the camera yaw, 4 pixels
	 * a tile around the local player. The walk entry for that tile goes in first, then the
	 * entries of the entities the last frame's draw picked under the mouse (addPickedEntries), then
	 * the ops of the interface's widgets under the mouse (addWidgetEntries), so the last entry is
	 * the top one (entries of type 1000 and above sink: sortEntries). A left click on the minimap
	 * walks (clickMinimap); else a left click runs the top entry, a right click opens the menu at
	 * the mouse.
	 */
	static void gameInput(int check) {
		try {
			CurveHelper view = ScaleMode.mainView;
			if (-2109904285 * gameState != 30 || view == null || frame == null) {
				return;
			}
			StreamUtil entries = menu;
			int button = 650181903 * MouseInput.lastButton;
			int clickX = 1541106701 * MouseInput.clickX;
			int clickY = -696668623 * MouseInput.clickY;
			if (menuOpen) {
				if (button != 0) {
					int index = SceneFlags.findHitIndex(entries, clickX, clickY);
					menuOpen = false;
					if (index != -1) {
						runMenuEntry(entries, index, clickX, clickY);
					}
				}
				return;
			}
			entries.clear((short) 0);
			if (button == 1 && clickMinimap(clickX, clickY)) {
				return;
			}
			Actor2 self = (Actor2) view.players.get(localPlayerIndex * 750844961);
			int mouseX = -1655706797 * MouseInput.x;
			int mouseY = 239763703 * MouseInput.y;
			if (self == null || mouseX < 0 || mouseY < 0) {
				return;
			}
			int offsetX = mouseX - frame.width / 2;
			int offsetY = mouseY - frame.height / 2;
			int yaw = 1307748797 * cameraYaw & 0x7ff;
			int sin = Trig.SINE[yaw];
			int cos = Trig.COSINE[yaw];
			int tileX = (sin * offsetY + offsetX * cos >> 11) + self.x * -1254596105 >> 7;
			int tileY = self.y * -1009984759 - (cos * offsetY - offsetX * sin >> 11) >> 7;
			CachedDefinition.addMenuEntry("", "", WALK_ENTRY, 0, tileX, tileY, -1, (byte) 12);
			addPickedEntries(view, 0);
			// The top-level interface is drawn over the scene: its ops come last, the left click.
			int root = 243771749 * InterfaceCache.cache.stateCounter;
			if (root != -1 && InterfaceCache.cache.loadGroup(root, 0) && InterfaceCache.cache.entries[root] != null) {
				addWidgetEntries(InterfaceCache.cache.entries[root], -1, 0, 0, mouseX, mouseY);
			}
			sortEntries(entries);
			entries.refresh(-1);
			int count = entries.optionCount * -930898849;
			if (button == 1) {
				runMenuEntry(entries, count - 1, clickX, clickY);
			} else if (button == 2) {
				Cache3 font = (Cache3) fonts.get(ConnectionHolder.b12Full);
				int width = 0;
				for (int index = 0; index < count; ++index) {
					width = Math.max(width, font.stringWidth(entries.actions[index] + " " + entries.targets[index]));
				}
				entries.moveTo(clickX - (width + 8) / 2, clickY);
				entries.width = (width + 8) * -1707538789;
				menuOpen = true;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.gi(" + ')');
		}
	}

	/**
	 * A left click on a minimap widget (content type 1338) of the top-level interface goes to
	 * MinimapRenderer.handleMinimapClick (J10), with the widget's place on the frame (its x and y
	 * plus its parents', less their scroll, as drawWidgets places it); true when one was under the click.
	 */
	static boolean clickMinimap(int clickX, int clickY) {
		NodeTable table = InterfaceCache.cache;
		int root = 243771749 * table.stateCounter;
		if (root == -1 || !table.loadGroup(root, -622456140)) {
			return false;
		}
		Widget2[] widgets = table.entries[root];
		for (int index = 0; widgets != null && index < widgets.length; ++index) {
			Widget2 widget = widgets[index];
			if (widget == null || widget.contentType * -1748990469 != 1338) {
				continue;
			}
			int x = 0;
			int y = 0;
			for (Widget2 part = widget; part != null; part = part.parentId * 694320263 == -1 ? null : widgets[part.parentId * 694320263 & 0xffff]) {
				x += part.x * -450643537 - (part == widget ? 0 : part.scrollX * 590540907);
				y += part.y * 214412161 - (part == widget ? 0 : 9463393 * part.scrollY);
			}
			if (clickX >= x && clickY >= y && clickX < x + widget.width * -1223437005 && clickY < y + widget.height * 124430729) {
				MinimapRenderer.handleMinimapClick(widget, x, y);
				return true;
			}
		}
		return false;
	}

	// The walk packet (J12, J10): Opcode.TYPE_111, this client's own choice (the code fixes none;
	// no other code uses it), var byte: the destination's world x and y (view base + tile) as
	// shorts, then 1 while key 82 is held (as PacketSender2's packets send it).
	static final Opcode WALK = Opcode.TYPE_111;
	static PathFinder pathFinder;

	/**
	 * The walk to a tile of the view (CurveHelper.setDestination: the walk entry, a minimap click):
	 * the path (PathFinder.findPath, nearest tile allowed) from the local player's tile (its newest
	 * path tile, where the server has it) over the collision map of its plane; when it leads away,
	 * the walk packet to the path's end, which becomes the destination.
	 */
	static void walkTo(int tileX, int tileY, int check) {
		try {
			CurveHelper view = ScaleMode.mainView;
			Actor2 self = view == null ? null : (Actor2) view.players.get(localPlayerIndex * 750844961);
			if (self == null) {
				return;
			}
			if (pathFinder == null) {
				pathFinder = new PathFinder();
				pathFinder.initBuffersChecked(0);
			}
			LocMatcher target = new LocMatcher();
			target.sizeY = tileX * 1838346447;
			target.originY = tileY * -784261873;
			target.sizeX = 1424130823;
			target.originX = -1481946841;
			int[] pathX = new int[25];
			int[] pathY = new int[25];
			int count = pathFinder.findPath(self.pathX[0], self.pathY[0], 1, target, view.collisions[-457350413 * view.plane], true, pathX, pathY, 0);
			if (count < 1) {
				return;
			}
			Packet packet = Packet.createBuffer(WALK, packetWriter.channel, (byte) -90);
			packet.buffer.writeByte(0, 1850118584);
			int start = packet.buffer.offset * -661977895;
			ByteBuffer.writeShortStatic(packet.buffer, view.baseX * -106081977 + pathX[count - 1], 0);
			ByteBuffer.writeShortStatic(packet.buffer, view.baseY * -1497807591 + pathY[count - 1], 0);
			packet.buffer.writeByte(inputBuffer.isKeyPressed(82, (byte) 10) ? 1 : 0, -969317230);
			packet.buffer.writeByteAt(packet.buffer.offset * -661977895 - start, -1985735820);
			packetWriter.enqueue(packet, -2132049530);
			destinationX = -877323015 * pathX[count - 1];
			destinationY = pathY[count - 1] * 1899034417;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.wt(" + ')');
		}
	}

	/**
	 * The entries of the entities whose models the last frame's draw picked under the mouse
	 * (PickingUtil's keys, sorted farthest first with repeats dropped by ClientUtil4.sortCachedKeys,
	 * so the nearest ends on top): an npc's tag (kind 1, bits 16-18; its index the payload) gives
	 * its options, examine and level (ClanNameRecord.sendPlayerMessage), with the tag's tile and
	 * world view. The tree holds no option code for the other kinds (players, locs, ground items).
	 */
	static void addPickedEntries(CurveHelper view, int check) {
		try {
			ClientUtil4.sortCachedKeys(1302243212);
			int count = IntVarHandler.computeSlotCount(0);
			for (int slot = 0; slot < count; ++slot) {
				long tag = PickingUtil.keyCache[slot];
				if (!PickingUtil.isValidEntry(tag) || (int) (tag >>> 16 & 7L) != 1) {
					continue;
				}
				int index = PickingUtil.getPayload(tag);
				Menu npc = (Menu) view.npcTable.get(index);
				if (npc != null) {
					ClanNameRecord.sendPlayerMessage(npc, index, (int) (tag & 127L), PickingUtil.getSlotIndex(tag), (int) (tag >>> 52), 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "client.pe(" + ')');
		}
	}

	// Entries of type 1000 and above (an npc's examine; 2000 and above, its options put back) go
	// below the others, each part keeping its order, so the left click is the top one of the others.
	static void sortEntries(StreamUtil entries) {
		for (boolean moved = true; moved; ) {
			moved = false;
			for (int index = entries.optionCount * -930898849 - 2; index >= 0; --index) {
				if (entries.opcodes[index] < 1000 && entries.opcodes[index + 1] >= 1000) {
					entries.swap(index, index + 1);
					moved = true;
				}
			}
		}
	}

	// The ops (Location.drawPlayerOptions) of the widgets in parent (its id; -1 the root) under the
	// mouse, each before the widgets in it, at the places WidgetRenderer.drawWidgets draws them.
	static void addWidgetEntries(Widget2[] widgets, int parent, int x, int y, int mouseX, int mouseY) {
		for (Widget2 widget : widgets) {
			if (widget == null || 694320263 * widget.parentId != parent || InterfaceCache.cache.isFlagged(widget, 0)) {
				continue;
			}
			int left = x + -450643537 * widget.x;
			int top = y + widget.y * 214412161;
			if (mouseX >= left && mouseY >= top && mouseX < left + -1223437005 * widget.width && mouseY < top + 124430729 * widget.height) {
				Location.drawPlayerOptions(widget, 0);
				addWidgetEntries(widgets, 1461045985 * widget.id, left - widget.scrollX * 590540907, top - 9463393 * widget.scrollY, mouseX, mouseY);
			}
		}
	}

	// Runs the menu's entry at index: the walk entry walks to its tile, as a minimap click
	// does; any other goes to the menu's own action code (Settings.applyLayout).
	static void runMenuEntry(StreamUtil entries, int index, int mouseX, int mouseY) {
		if (index < 0) {
			return;
		}
		if (entries.opcodes[index] == WALK_ENTRY) {
			CurveHelper.setDestination(entries.secondArgs[index], entries.thirdArgs[index], mouseX, mouseY, -1453459487);
		} else {
			Settings.applyLayout(entries.secondArgs[index], entries.thirdArgs[index], entries.opcodes[index], entries.identifiers[index], entries.fourthArgs[index], entries.keys[index], entries.actions[index], entries.targets[index], mouseX, mouseY, 0);
		}
	}

}
