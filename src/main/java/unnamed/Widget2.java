package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;

import net.runelite.api.widgets.Widget;

/**
 * An interface component: one node of a widget group, decoded from the interface archive and
 * drawn by WidgetRenderer. Int fields are kept in the callers' multiplied encoding.
 */
public class Widget2 extends LinkedNode implements Widget {
	/** Sprite shapes by sprite id, as getMask makes them. */
	static LruCache maskCache = new LruCache(50);
	/** Whether the login screen's entry page (screen 34) is locked; InputDispatcher unlocks it before leaving. */
	static boolean locked;

	static void toggleLock(boolean value, byte check) {
		locked = value;
	}

	// The text a type 11 widget gives for text: no substitution is known for it, so the text itself.
	String resolveString(String text, short check) {
		return text;
	}

	/** Reports a login page variant that has no text: a fatal one throws, any other is passed over. */
	static void reportError(boolean fatal, byte check) {
		if (fatal) {
			throw new IllegalStateException();
		}
	}
	public int activeAnimationId;
	public int activeColor;
	public int activeHoverColor;
	public int activeSpriteId;
	public String activeText;
	public int alpha;
	public int amountMode;
	public int angleX;
	public int angleY;
	public int angleZ;
	public int animationId;
	public int animFrame;
	public int animFrameIndex;
	public int animTick;
	// The player look a model widget shows (script ops 1207-1210), a copy the scripts may change.
	Buffer appearance;
	public int aspectHeight;
	public int aspectWidth;
	public Object[] attachment;
	public int baseHeight;
	public int baseValue;
	public int baseValueB;
	public int baseWidth;
	public int buttonType;
	public boolean checkVisibility;
	public int childEnd;
	public int childId;
	public int childIndex;
	public Widget2[] children;
	public int childStart;
	public int clipD;
	public int clipE;
	public int clipH;
	public int clipW;
	public int clipX;
	public int clipY;
	public int color;
	public int colorA;
	public int colorB;
	public int[] conditionTypes;
	public int[] conditionValues;
	public int contentType;
	public boolean dragEnabled;
	public boolean dragOpaque;
	public boolean dropShadow;
	public boolean dynamic;
	public Widget2[] dynamicChildren;
	public int entryId;
	public Widget2 fallback;
	public boolean filled;
	public boolean flagged;
	public boolean focusable;
	public int fontId;
	public int fontMode;
	public int groupId;
	public Object[] handler1400;
	public Object[] handler1401;
	public Object[] handler1402;
	public Object[] handler1403;
	public Object[] handler1404;
	public Object[] handler1405;
	public Object[] handler1406;
	public Object[] handler1407;
	public Object[] handler1408;
	public Object[] handler1409;
	public Object[] handler1410;
	public Object[] handler1411;
	public Object[] handler1412;
	public Object[] handler1414;
	public Object[] handler1415;
	public Object[] handler1416;
	public Object[] handler1417;
	public Object[] handler1418;
	public Object[] handler1419;
	public Object[] handler1420;
	public Object[] handler1421;
	public Object[] handler1422;
	public Object[] handler1423;
	public Object[] handler1424;
	public Object[] handler1425;
	public Object[] handler1426;
	public Object[] handler1427;
	public Object[] handler1428;
	public Object[] handler1429;
	public Object[] handler1430;
	public Object[] handler1431;
	public Object[] handler1434;
	public Object[] handler1435;
	public boolean hasActions;
	public boolean hasHandlers;
	public int height;
	public int heightMode;
	public boolean hidden;
	public boolean hiddenState;
	public int hoverColor;
	public int id;
	public int index;
	public boolean inputEnabled;
	public boolean interactive;
	public boolean isModern;
	public int itemBorder;
	public int itemId;
	public int itemQuantity;
	public int itemQuantityMode;
	public String label;
	public int layerBias;
	public int layerOrder;
	public int lineGap;
	public int lineHeight;
	public boolean lineMirrored;
	public int lineWidth;
	public int marginX;
	public int marginY;
	public boolean menuFlags;
	public String[] menuOptions;
	public int modelId;
	public int modelMode;
	public int modelOffset;
	public int modelType;
	public String name;
	public boolean noClickThrough;
	public boolean noDragThrough;
	public boolean noScrollThrough;
	public int objectAmount;
	public int objectId;
	public int offsetX;
	public int offsetY;
	public Object[] onResizeListener;
	/** The script event queued when the interface holding the widget opens (client.queueLoadListeners). */
	public Object[] onLoadListener;
	public String[] options;
	public boolean orthographic;
	public boolean outline;
	public int parentId;
	public int parentIndex;
	public String placeholderText;
	public int position;
	public int posModeX;
	public int posModeY;
	public int posX;
	public int posY;
	public Priority priority;
	public int radius;
	public int rawHeight;
	public int rawWidth;
	public int rawX;
	public int rawY;
	public int rotation;
	public int rotationX;
	public int rotationY;
	public int rotationZ;
	public Object[] scriptArgs;
	public Object[] scriptTarget;
	public int scrollHeight;
	public int scrollPacked;
	public int scrollWidth;
	public int scrollX;
	public int scrollY;
	public int shadowColor;
	public int[] slots;
	public int[] slotStates;
	public int spacing;
	public int spriteAngle;
	public int spriteId;
	public boolean spriteTiling;
	public String[][] subActions;
	public int targetIndex;
	public String targetName;
	public String text;
	public int textAlign;
	public int textAlignX;
	public int textAlignY;
	public String[] texts;
	public boolean textShadowed;
	public String textValue;
	public String tooltip;
	public int transparency;
	public int transparencyBottom;
	public int[] triggers1407;
	public int[] triggers1414;
	public int[] triggers1415;
	public int type;
	public int useActionIndex;
	public int valueA;
	public int valueB;
	public int valueC;
	public int width;
	public int widthHint;
	public int widthMode;
	public boolean wrapText;
	public int x;
	public int xAlignment;
	public int xBase;
	public int xMode;
	public int xOffset;
	public int xPos;
	public int y;
	public int yAlignment;
	public int yBase;
	public int yMode;
	public int yOffset;
	public int yPos;
	public int zoom;
	public TaskSubmitter holder;
	public ConfigSet params;
	public FillMode fillMode = FillMode.SOLID;
	// A legacy widget's condition scripts: per condition, ops each followed by its operands.
	public int[][] scripts;
	HashMap attributes;

	// A static widget has no child index (-1), and so does the parent slot it is laid out under.
	Widget2() {
		this.childIndex = -2083432487;
		this.parentIndex = -1267721425;
		// No active sprite (-1) unless the legacy format gives one (getMask's active look-up).
		this.activeSpriteId = 1823244073;
	}

	/**
	 * A copy of source: every field of the widget is taken over as it stands (arrays and objects
	 * shared), except the attribute map, which is copied, and the input state, which the copy makes
	 * afresh on first use.
	 */
	Widget2(Widget2 source) {
		// Because arrays are shared, changing an element of options, texts or children on either
		// widget shows in the other. Only assigning a new array separates them.
		this.activeAnimationId = source.activeAnimationId;
		this.activeColor = source.activeColor;
		this.activeHoverColor = source.activeHoverColor;
		this.activeSpriteId = source.activeSpriteId;
		this.activeText = source.activeText;
		this.alpha = source.alpha;
		this.amountMode = source.amountMode;
		this.angleX = source.angleX;
		this.angleY = source.angleY;
		this.angleZ = source.angleZ;
		this.animationId = source.animationId;
		this.animFrame = source.animFrame;
		this.animFrameIndex = source.animFrameIndex;
		this.animTick = source.animTick;
		this.aspectHeight = source.aspectHeight;
		this.aspectWidth = source.aspectWidth;
		this.attachment = source.attachment;
		this.baseHeight = source.baseHeight;
		this.baseValue = source.baseValue;
		this.baseValueB = source.baseValueB;
		this.baseWidth = source.baseWidth;
		this.buttonType = source.buttonType;
		this.checkVisibility = source.checkVisibility;
		this.childEnd = source.childEnd;
		this.childId = source.childId;
		this.childIndex = source.childIndex;
		this.children = source.children;
		this.childStart = source.childStart;
		this.clipD = source.clipD;
		this.clipE = source.clipE;
		this.clipH = source.clipH;
		this.clipW = source.clipW;
		this.clipX = source.clipX;
		this.clipY = source.clipY;
		this.color = source.color;
		this.colorA = source.colorA;
		this.colorB = source.colorB;
		this.conditionTypes = source.conditionTypes;
		this.conditionValues = source.conditionValues;
		this.contentType = source.contentType;
		this.dragEnabled = source.dragEnabled;
		this.dragOpaque = source.dragOpaque;
		this.dropShadow = source.dropShadow;
		this.dynamic = source.dynamic;
		this.dynamicChildren = source.dynamicChildren;
		this.entryId = source.entryId;
		this.fallback = source.fallback;
		this.filled = source.filled;
		this.flagged = source.flagged;
		this.focusable = source.focusable;
		this.fontId = source.fontId;
		this.fontMode = source.fontMode;
		this.groupId = source.groupId;
		this.handler1400 = source.handler1400;
		this.handler1401 = source.handler1401;
		this.handler1402 = source.handler1402;
		this.handler1403 = source.handler1403;
		this.handler1404 = source.handler1404;
		this.handler1405 = source.handler1405;
		this.handler1406 = source.handler1406;
		this.handler1407 = source.handler1407;
		this.handler1408 = source.handler1408;
		this.handler1409 = source.handler1409;
		this.handler1410 = source.handler1410;
		this.handler1411 = source.handler1411;
		this.handler1412 = source.handler1412;
		this.handler1414 = source.handler1414;
		this.handler1415 = source.handler1415;
		this.handler1416 = source.handler1416;
		this.handler1417 = source.handler1417;
		this.handler1418 = source.handler1418;
		this.handler1419 = source.handler1419;
		this.handler1420 = source.handler1420;
		this.handler1421 = source.handler1421;
		this.handler1422 = source.handler1422;
		this.handler1423 = source.handler1423;
		this.handler1424 = source.handler1424;
		this.handler1425 = source.handler1425;
		this.handler1426 = source.handler1426;
		this.handler1427 = source.handler1427;
		this.handler1428 = source.handler1428;
		this.handler1429 = source.handler1429;
		this.handler1430 = source.handler1430;
		this.handler1431 = source.handler1431;
		this.handler1434 = source.handler1434;
		this.handler1435 = source.handler1435;
		this.hasActions = source.hasActions;
		this.hasHandlers = source.hasHandlers;
		this.height = source.height;
		this.heightMode = source.heightMode;
		this.hidden = source.hidden;
		this.hiddenState = source.hiddenState;
		this.hoverColor = source.hoverColor;
		this.id = source.id;
		this.index = source.index;
		this.inputEnabled = source.inputEnabled;
		this.interactive = source.interactive;
		this.isModern = source.isModern;
		this.itemBorder = source.itemBorder;
		this.itemId = source.itemId;
		this.itemQuantity = source.itemQuantity;
		this.itemQuantityMode = source.itemQuantityMode;
		this.label = source.label;
		this.layerBias = source.layerBias;
		this.layerOrder = source.layerOrder;
		this.lineGap = source.lineGap;
		this.lineHeight = source.lineHeight;
		this.lineMirrored = source.lineMirrored;
		this.lineWidth = source.lineWidth;
		this.marginX = source.marginX;
		this.marginY = source.marginY;
		this.menuFlags = source.menuFlags;
		this.menuOptions = source.menuOptions;
		this.modelId = source.modelId;
		this.modelMode = source.modelMode;
		this.modelOffset = source.modelOffset;
		this.modelType = source.modelType;
		this.name = source.name;
		this.noClickThrough = source.noClickThrough;
		this.noDragThrough = source.noDragThrough;
		this.noScrollThrough = source.noScrollThrough;
		this.objectAmount = source.objectAmount;
		this.objectId = source.objectId;
		this.offsetX = source.offsetX;
		this.offsetY = source.offsetY;
		this.onResizeListener = source.onResizeListener;
		this.options = source.options;
		this.orthographic = source.orthographic;
		this.outline = source.outline;
		this.parentId = source.parentId;
		this.parentIndex = source.parentIndex;
		this.placeholderText = source.placeholderText;
		this.position = source.position;
		this.posModeX = source.posModeX;
		this.posModeY = source.posModeY;
		this.posX = source.posX;
		this.posY = source.posY;
		this.priority = source.priority;
		this.radius = source.radius;
		this.rawHeight = source.rawHeight;
		this.rawWidth = source.rawWidth;
		this.rawX = source.rawX;
		this.rawY = source.rawY;
		this.rotation = source.rotation;
		this.rotationX = source.rotationX;
		this.rotationY = source.rotationY;
		this.rotationZ = source.rotationZ;
		this.scriptArgs = source.scriptArgs;
		this.scriptTarget = source.scriptTarget;
		this.scrollHeight = source.scrollHeight;
		this.scrollPacked = source.scrollPacked;
		this.scrollWidth = source.scrollWidth;
		this.scrollX = source.scrollX;
		this.scrollY = source.scrollY;
		this.shadowColor = source.shadowColor;
		this.slots = source.slots;
		this.slotStates = source.slotStates;
		this.spacing = source.spacing;
		this.spriteAngle = source.spriteAngle;
		this.spriteId = source.spriteId;
		this.spriteTiling = source.spriteTiling;
		this.subActions = source.subActions;
		this.targetIndex = source.targetIndex;
		this.targetName = source.targetName;
		this.text = source.text;
		this.textAlign = source.textAlign;
		this.textAlignX = source.textAlignX;
		this.textAlignY = source.textAlignY;
		this.texts = source.texts;
		this.textShadowed = source.textShadowed;
		this.textValue = source.textValue;
		this.tooltip = source.tooltip;
		this.transparency = source.transparency;
		this.transparencyBottom = source.transparencyBottom;
		this.triggers1407 = source.triggers1407;
		this.triggers1414 = source.triggers1414;
		this.triggers1415 = source.triggers1415;
		this.type = source.type;
		this.useActionIndex = source.useActionIndex;
		this.valueA = source.valueA;
		this.valueB = source.valueB;
		this.valueC = source.valueC;
		this.width = source.width;
		this.widthHint = source.widthHint;
		this.widthMode = source.widthMode;
		this.wrapText = source.wrapText;
		this.x = source.x;
		this.xAlignment = source.xAlignment;
		this.xBase = source.xBase;
		this.xMode = source.xMode;
		this.xOffset = source.xOffset;
		this.xPos = source.xPos;
		this.y = source.y;
		this.yAlignment = source.yAlignment;
		this.yBase = source.yBase;
		this.yMode = source.yMode;
		this.yOffset = source.yOffset;
		this.yPos = source.yPos;
		this.zoom = source.zoom;
		this.params = source.params;
		// The map is new, so setAttribute on either widget leaves the other's map alone; the
		// values themselves are shared.
		this.attributes = source.attributes == null ? null : new HashMap(source.attributes);
		this.actionType = source.actionType;
		this.linkTarget = source.linkTarget;
		this.actionArgs = source.actionArgs;
		this.onLoadListener = source.onLoadListener;
		this.scripts = source.scripts;
		this.appearance = source.appearance;
		this.fillMode = source.fillMode;
		this.actionHandler = source.actionHandler;
		this.dialogArgs = source.dialogArgs;
		this.linkLabel = source.linkLabel;
	}

	/**
	 * Each getter multiplies its stored field back to the plain value, and each setter stores with
	 * the matching multiplier. Reading or writing these fields raw gives encoded numbers.
	 */
	public int getId() {
		return this.id * 1461045985;
	}

	public int getType() {
		return this.type * 1404198381;
	}

	public int getWidth() {
		return this.width * -1223437005;
	}

	public int getHeight() {
		return this.height * 124430729;
	}

	public int getRelativeX() {
		return this.x * -450643537;
	}

	public int getRelativeY() {
		return this.y * 214412161;
	}

	/**
	 * Stores x in the encoding that getRelativeX reads back.
	 */
	public void setRelativeX(int x) {
		this.x = x * -491438769;
	}

	public void setRelativeY(int y) {
		this.y = y * -298019711;
	}

	public int getItemId() {
		return this.itemId * 1243874365;
	}

	public int getItemQuantity() {
		return this.itemQuantity * -1632782049;
	}

	public int getTextColor() {
		return this.color * 681955997;
	}

	public int getOpacity() {
		return this.transparency * 1577740823;
	}

	/**
	 * Returns the widget's own array, so a caller's changes show in this widget and in any copy
	 * sharing it.
	 */
	public Widget[] getChildren() {
		return this.children;
	}

	public boolean isFilled() {
		return this.filled;
	}

	/**
	 * Only the widget's own flag; a hidden parent does not make this true.
	 */
	public boolean isSelfHidden() {
		return this.hidden;
	}

	/**
	 * The hidden flag the widget was decoded with (NodeTable's event tests).
	 */
	boolean isHidden(int guard) {
		return this.hidden;
	}

	/**
	 * The hidden state scripts set and read back (NodeTable.isEntityReady).
	 */
	boolean isDisabled(int guard) {
		return this.hiddenState;
	}

	/**
	 * Sets the decoded flag, not the hiddenState that scripts set and isDisabled reads.
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * The widget's box at its current relative position, which drawItemWidgets has set to the
	 * absolute one before asking.
	 */
	public Rectangle getBounds() {
		// Only absolute while drawItemWidgets holds the absolute position in x and y.
		return new Rectangle(this.getRelativeX(), this.getRelativeY(), this.getWidth(), this.getHeight());
	}

	// Takes a copy of the given look (a blank one when there is none). What enabled selects is not
	// shown by the one caller (op 1207); it is not read here.
	void applyBuffer(Buffer source, boolean enabled, int check) {
		Buffer look = new Buffer();
		if (source != null) {
			// Copies look.slots.length entries, so a source whose arrays are shorter throws
			// ArrayIndexOutOfBoundsException. Later changes to the source do not reach the widget.
			System.arraycopy(source.slots, 0, look.slots, 0, look.slots.length);
			System.arraycopy(source.values, 0, look.values, 0, look.values.length);
			look.mask = source.mask;
			look.typeId = source.typeId;
			look.markDirty((short) 0);
		}
		this.appearance = look;
	}

	/**
	 * A parent id as stored: 65535 for none, else a child index within this widget's group.
	 */
	int readParent(ByteBuffer buffer) {
		// 65535 is the no-parent marker.
		int parent = buffer.readUShort(0);
		// The group comes from the high 16 bits of this widget's id. For example, id 0x00050007
		// with stored parent 3 gives 0x00050003. The id must therefore be set before decoding.
		return parent == 65535 ? -1 : parent + (this.id * 1461045985 & -65536);
	}

	/**
	 * The legacy format: fixed header, then the fields of the widget's type.
	 */
	public void decodeLegacy(ByteBuffer buffer, int guard) {
		// Fields are read in a fixed order, so any read added or dropped shifts every field after
		// it.
		this.isModern = false;
		this.type = buffer.readUByte((byte) 0) * 1817348069;
		this.buttonType = buffer.readUByte((byte) 0) * -88560231;
		this.contentType = buffer.readUShort(0) * 1195490611;
		this.rawX = buffer.readSignedShort(1156269875) * 1929139669;
		this.rawY = buffer.readSignedShort(1156269875) * 1723159913;
		this.rawWidth = buffer.readUShort(0) * 1543430911;
		this.rawHeight = buffer.readUShort(0) * -794239085;
		this.transparency = buffer.readUByte((byte) 0) * 1658809767;
		this.parentId = this.readParent(buffer) * 1995802935;
		int conditions = buffer.readUByte((byte) 0);
		// A count of 0 leaves both condition arrays null rather than empty.
		if (conditions > 0) {
			this.conditionTypes = new int[conditions];
			this.conditionValues = new int[conditions];

			for (int i = 0; i < conditions; ++i) {
				this.conditionTypes[i] = buffer.readUByte((byte) 0);
				this.conditionValues[i] = buffer.readUShort(0);
			}
		}

		// Types other than 0, 3, 4, 5, 6 and 9 carry no type fields in this format.
		int kind = this.type * 1404198381;
		if (kind == 0) {
			this.scrollHeight = buffer.readUShort(0) * -348242603;
			// Only the byte 1 hides the widget; any other value leaves it visible. This format has
			// a hidden flag only for type 0.
			this.hidden = buffer.readUByte((byte) 0) == 1;
		} else if (kind == 3) {
			this.filled = buffer.readUByte((byte) 0) == 1;
			this.color = buffer.readInt((byte) 0) * -1472248907;
		} else if (kind == 4) {
			this.fontId = buffer.readUShort(0) * -1472248907;
			this.text = ByteBuffer.readStringStatic(buffer, 0);
			this.textAlignX = buffer.readUByte((byte) 0) * -272676575;
			this.textAlignY = buffer.readUByte((byte) 0) * 2097134267;
			this.textShadowed = buffer.readUByte((byte) 0) == 1;
			this.color = buffer.readInt((byte) 0) * -1472248907;
		} else if (kind == 5) {
			this.spriteId = buffer.readInt((byte) 0) * -351816847;
			this.activeSpriteId = buffer.readInt((byte) 0) * -1823244073;
		} else if (kind == 6) {
			this.modelType = -1800825853;
			this.modelId = buffer.readUShort(0) * 1658809767;
			this.zoom = buffer.readUShort(0) * -964578897;
			this.rotationX = buffer.readUShort(0) * 689088879;
			this.rotationY = buffer.readUShort(0) * -455174001;
			int animation = buffer.readUShort(0);
			// 65535 means no animation and is kept as -1.
			this.animationId = (animation == 65535 ? -1 : animation) * 968762547;
		} else if (kind == 9) {
			this.lineWidth = buffer.readUByte((byte) 0) * -2082490013;
			this.color = buffer.readInt((byte) 0) * -1472248907;
		}

		// A tooltip string follows only when the widget has a nonzero button type.
		if (this.buttonType * -228305239 != 0) {
			this.tooltip = ByteBuffer.readStringStatic(buffer, 0);
		}
	}

	/**
	 * The extended format (first byte -1): size and position modes, the fields of the widget's
	 * type, menu options, then the script listeners (the op listener, scriptTarget, last) and
	 * their trigger lists.
	 */
	public void decodeExtended(ByteBuffer buffer, int guard) {
		// The format marker byte is read and dropped; the caller has already chosen this format
		// from it.
		buffer.readUByte((byte) 0);
		this.isModern = true;
		// Its ops are the options the server's flags allow (Location.drawPlayerOptions).
		this.hasActions = true;
		this.type = buffer.readUByte((byte) 0) * 1817348069;
		this.contentType = buffer.readUShort(0) * 1195490611;
		this.rawX = buffer.readSignedShort(1156269875) * 1929139669;
		this.rawY = buffer.readSignedShort(1156269875) * 1723159913;
		this.rawWidth = buffer.readUShort(0) * 1543430911;
		this.rawHeight = buffer.readUShort(0) * -794239085;
		// The (byte) cast makes the mode signed, so 255 is read as -1.
		this.widthMode = (byte) buffer.readUByte((byte) 0) * -145422025;
		this.heightMode = (byte) buffer.readUByte((byte) 0) * -2039943749;
		this.xAlignment = (byte) buffer.readUByte((byte) 0) * -397328465;
		this.yAlignment = (byte) buffer.readUByte((byte) 0) * 1584311635;
		this.parentId = this.readParent(buffer) * 1995802935;
		// Unlike the legacy format, every type carries the hidden flag in its header.
		this.hidden = buffer.readUByte((byte) 0) == 1;
		int kind = this.type * 1404198381;
		if (kind == 0) {
			this.scrollWidth = buffer.readUShort(0) * -1601508759;
			this.scrollHeight = buffer.readUShort(0) * -348242603;
			this.noClickThrough = buffer.readUByte((byte) 0) == 1;
		} else if (kind == 3) {
			this.color = buffer.readInt((byte) 0) * -1472248907;
			this.filled = buffer.readUByte((byte) 0) == 1;
			this.transparency = buffer.readUByte((byte) 0) * 1658809767;
		} else if (kind == 4) {
			int font = buffer.readUShort(0);
			// 65535 means no font and is kept as -1, for which getFont returns null.
			this.fontId = (font == 65535 ? -1 : font) * -1472248907;
			this.text = ByteBuffer.readStringStatic(buffer, 0);
			this.textAlignX = buffer.readUByte((byte) 0) * -272676575;
			this.textAlignY = buffer.readUByte((byte) 0) * 2097134267;
			this.textShadowed = buffer.readUByte((byte) 0) == 1;
			this.color = buffer.readInt((byte) 0) * -1472248907;
		} else if (kind == 5) {
			this.spriteId = buffer.readInt((byte) 0) * -351816847;
			this.spriteAngle = buffer.readUShort(0) * -298869581;
			this.spriteTiling = buffer.readUByte((byte) 0) == 1;
			this.transparency = buffer.readUByte((byte) 0) * 1658809767;
			this.outline = buffer.readUByte((byte) 0) == 1;
			this.shadowColor = buffer.readInt((byte) 0) * 468598969;
		} else if (kind == 6) {
			this.modelType = -1800825853;
			int model = buffer.readUShort(0);
			// 65535 means no model and is kept as -1.
			this.modelId = (model == 65535 ? -1 : model) * 1658809767;
			this.rotationX = buffer.readUShort(0) * 689088879;
			this.rotationY = buffer.readUShort(0) * -455174001;
			this.rotationZ = buffer.readUShort(0) * 496517315;
			this.zoom = buffer.readUShort(0) * -964578897;
			int animation = buffer.readUShort(0);
			this.animationId = (animation == 65535 ? -1 : animation) * 968762547;
			this.orthographic = buffer.readUByte((byte) 0) == 1;
		} else if (kind == 9) {
			this.lineWidth = buffer.readUByte((byte) 0) * -2082490013;
			this.color = buffer.readInt((byte) 0) * -1472248907;
			this.lineMirrored = buffer.readUByte((byte) 0) == 1;
		}

		// Always present in this format, even before the option count.
		this.targetName = ByteBuffer.readStringStatic(buffer, 0);
		int optionCount = buffer.readUByte((byte) 0);
		// A count of 0 leaves options null.
		if (optionCount > 0) {
			this.options = new String[optionCount];

			for (int i = 0; i < optionCount; ++i) {
				this.options[i] = ByteBuffer.readStringStatic(buffer, 0);
			}
		}

		this.hasHandlers = buffer.readUByte((byte) 0) == 1;
		// The listeners follow only when the flag byte is 1. Otherwise every listener field keeps
		// its earlier value.
		if (this.hasHandlers) {
			// The order is fixed by the data: onLoad, 1400 to 1412, 1414, 1415, scriptTarget, then
			// the triggers for 1407, 1414 and 1415. There is no 1413, and handlers from 1416 up
			// are not read here.
			this.onLoadListener = readListener(buffer);
			this.handler1400 = readListener(buffer);
			this.handler1401 = readListener(buffer);
			this.handler1402 = readListener(buffer);
			this.handler1403 = readListener(buffer);
			this.handler1404 = readListener(buffer);
			this.handler1405 = readListener(buffer);
			this.handler1406 = readListener(buffer);
			this.handler1407 = readListener(buffer);
			this.handler1408 = readListener(buffer);
			this.handler1409 = readListener(buffer);
			this.handler1410 = readListener(buffer);
			this.handler1411 = readListener(buffer);
			this.handler1412 = readListener(buffer);
			this.handler1414 = readListener(buffer);
			this.handler1415 = readListener(buffer);
			this.scriptTarget = readListener(buffer);
			this.triggers1407 = readTriggers(buffer);
			this.triggers1414 = readTriggers(buffer);
			this.triggers1415 = readTriggers(buffer);
		}
	}

	/**
	 * The extra file of a widget: its name, which ArchiveCache indexes by group.
	 */
	public void decodeExtra(ByteBuffer buffer, int guard) {
		this.name = ByteBuffer.readStringStatic(buffer, 0);
	}

	/**
	 * A script listener: the script id and its arguments, each an int (tag 0) or a string (tag 1);
	 * a count of 0 means none.
	 */
	static Object[] readListener(ByteBuffer buffer) {
		int count = buffer.readUByte((byte) 0);
		// A count of 0 gives null rather than an empty array, so callers test for null.
		if (count == 0) {
			return null;
		}
		Object[] args = new Object[count];

		for (int i = 0; i < count; ++i) {
			int tag = buffer.readUByte((byte) 0);
			if (tag == 0) {
				args[i] = new Integer(buffer.readInt((byte) 0));
			} else if (tag == 1) {
				args[i] = ByteBuffer.readStringStatic(buffer, 0);
			}
		}

		return args;
	}

	/**
	 * Trigger ids for one listener: a count byte, then that many ints. A count of 0 gives null.
	 */
	static int[] readTriggers(ByteBuffer buffer) {
		int count = buffer.readUByte((byte) 0);
		if (count == 0) {
			return null;
		}
		int[] ids = new int[count];

		for (int i = 0; i < count; ++i) {
			ids[i] = buffer.readInt((byte) 0);
		}

		return ids;
	}

	/**
	 * An item quantity as shown after its name: in full below 100000, else in thousands, and from
	 * ten million in millions, with the suffixes ZoomLevel uses for stack sizes.
	 */
	public static String formatQuantity(int quantity, int guard) {
		// Negative quantities are also below 100000 and are shown in full.
		if (quantity < 100000) {
			return Integer.toString(quantity);
		}
		if (quantity < 10000000) {
			// Division truncates: 100000 gives "100" and 9999999 gives "9999", each followed by
			// the thousands suffix.
			return new StringBuilder().append(quantity / 1000).append(Strings.thousandsSuffix).toString();
		}
		// For example, 10000000 gives "10" and 1999999999 gives "1999", followed by the millions
		// suffix.
		return new StringBuilder().append(quantity / 1000000).append(Strings.millionsSuffix).toString();
	}

	/**
	 * Sets a widget attribute (script opcode 1704): an Integer, Long or String under its param id.
	 */
	public void setAttribute(int id, Object value, int guard) {
		if (this.attributes == null) {
			// The map is made only when the first attribute is set.
			this.attributes = new HashMap();
		}
		// A later put under the same id replaces the earlier value. A null value is stored but
		// reads back as absent, because getParam falls back to def on null.
		this.attributes.put(id, value);
	}

	public boolean hasAttributes(int guard) {
		// True for any entry, including one holding null.
		return this.attributes != null && !this.attributes.isEmpty();
	}

	/**
	 * The varbit definition with the given id, read from the config archive on the first call and
	 * cached after; missing data gives an empty definition (word 0, bits 0..0).
	 */
	public static Engine locate(int id, int guard) {
		// The cache is keyed by the id widened to long.
		Engine def = (Engine) Engine.cache.get((long) id);
		if (def != null) {
			return def;
		}
		byte[] data = Engine.archive.readFile(14, id, 584982574);
		def = new Engine();
		if (data != null) {
			def.decode(new ByteBuffer(data));
		}
		// An empty definition made from missing data is cached too, so later calls do not read the
		// archive again.
		Engine.cache.put(def, (long) id);
		return def;
	}

	/**
	 * The attribute under id, or def when the widget has none under it.
	 */
	public static Object getParam(Widget2 widget, int id, Object def, int guard) {
		Object value = widget.attributes != null ? widget.attributes.get(id) : null;
		// A stored null and a missing id both give def.
		return value != null ? value : def;
	}

	public static Object getValue(Widget2 widget, int id, Object def, int guard) {
		return getParam(widget, id, def, guard);
	}

	public static int getIntAttribute(Widget2 widget, int id, int def, int guard) {
		// def is boxed, so a missing id gives def. A stored value that is not an Integer throws
		// ClassCastException.
		return (Integer) getParam(widget, id, def, guard);
	}

	public long getLongAttribute(int id, long def) {
		// def is boxed to Long, so an Integer stored under id throws ClassCastException.
		return (Long) getParam(this, id, def, 0);
	}

	public static String getStringAttribute(Widget2 widget, int id, String def, int guard) {
		return (String) getParam(widget, id, def, guard);
	}

	/**
	 * The input state of a type 12 input field (its editor, key filter and listener arrays), made on
	 * first use; any other widget has none.
	 */
	public TaskSubmitter getTask(byte guard) {
		// The type is checked on every call, so a widget whose type is no longer 12 reports no
		// state even if it still has one.
		if (this.type * 1404198381 != 12) {
			return null;
		}
		if (this.holder == null) {
			// Made only on first use. The copy constructor does not take the source's state, so a
			// copy gets its own here.
			this.holder = new TaskSubmitter();
		}
		return this.holder;
	}

	public static TextEditor getTextEditor(Widget2 widget, int guard) {
		TaskSubmitter task = widget.getTask((byte) 0);
		// Null for any widget that is not type 12.
		return task != null ? task.editor : null;
	}

	public StreamHelper getStyle(int guard) {
		TaskSubmitter task = this.getTask((byte) 0);
		return task != null ? task.style : null;
	}

	public ByteSource getSource(int guard) {
		TaskSubmitter task = this.getTask((byte) 0);
		return task != null ? task.keyFilter : null;
	}

	public ByteSource getTextSlot(int guard) {
		return this.getSource(guard);
	}

	/**
	 * A type 11 widget's button action: type 0 opens linkTarget in the browser, type 1 sends the
	 * three actionArgs with the widget's ids (ClientEventHandler.onItemUse).
	 */
	int actionType;
	String linkTarget;
	int[] actionArgs;

	public int getActionType(int guard) {
		return this.actionType;
	}

	public String getLinkTarget(int guard) {
		return this.linkTarget;
	}

	public int[] getActionArgs(int guard) {
		return this.actionArgs;
	}

	/** The type 11 click listener with its arguments (ClientEventHandler.onItemUse); null unless set. */
	WidgetAction actionHandler;
	/** The type 11 dialog's url, options, device id and user hash (op 1151). */
	String[] dialogArgs;
	/** The type 11 label whose value op 1152 checks; null unless set. */
	Label linkLabel;

	public WidgetAction getActionHandler(int guard) {
		return this.actionHandler;
	}

	// Op 1130: the button opens target in the browser (action type 0).
	public void setAction(String target, String args, CollationStrength strength, long stamp) {
		// Only target is kept; args, strength and stamp are not stored, and actionArgs keeps its
		// earlier value.
		this.actionType = 0;
		this.linkTarget = target;
	}

	// Op 1131: the widget's width and height.
	public void setSize(int width, int height, int guard) {
		this.width = width * -2003030533;
		this.height = height * 79469753;
	}

	// Op 1132: text line index, the list growing to hold it.
	public void setTextAt(String text, int index, int guard) {
		// For example, with two lines and index 4 the list grows to five, leaving slots 2 and 3
		// null. A negative index throws.
		if (this.texts == null || this.texts.length <= index) {
			this.texts = this.texts == null ? new String[index + 1] : java.util.Arrays.copyOf(this.texts, index + 1);
		}
		this.texts[index] = text;
	}

	// Op 1150: the widget's name.
	public void setName(String name, CollationStrength strength, byte guard) {
		this.name = name;
	}

	// Op 1151: the dialog text, with its url, options, device id and user hash.
	public void setDialog(String text, String url, String options, String deviceId, String userHash, CollationStrength strength, int guard) {
		this.text = text;
		// The order is fixed, since readers take each value by its position.
		this.dialogArgs = new String[] {url, options, deviceId, userHash};
	}

	public Label getLabel(int guard) {
		return this.linkLabel;
	}

	// The input field state that holds the change listener's arguments (value).
	public TaskSubmitter getTarget(byte guard) {
		// Both getTarget and getHandler return the same state object, which is null for widgets
		// that are not type 12.
		return this.getTask(guard);
	}

	// The input field state that holds the action listener's arguments (handler).
	public TaskSubmitter getHandler(byte guard) {
		return this.getTask(guard);
	}

	public FillMode getFillType() {
		return this.fillMode;
	}

	/**
	 * The widget's font, from the interface manager's font cache or else loaded from its sprite
	 * and font archives; null when the widget has none or it is not loaded yet.
	 */
	public Cache3 getFont(NodeTable nodes, byte guard) {
		// The font cache is keyed by font id.
		int id = this.fontId * 681955997;
		if (id == -1) {
			return null;
		}
		Cache3 font = (Cache3) nodes.indexBuffers.get(id);
		if (font == null) {
			font = SpriteLoader2.loadTextureA(nodes.spriteArchive, nodes.fontArchive, id, 0);
			// A font that fails to load is not cached, so the next call tries again.
			if (font != null) {
				nodes.indexBuffers.put(font, id);
			}
		}
		return font;
	}

	/**
	 * The widget's sprite (its active one when active), from the interface manager's sprite cache
	 * or else loaded from the sprite archive; null when it has none or it is not loaded yet.
	 */
	public Bitmap getSprite(NodeTable nodes, boolean active, AsyncUrlLoader loader, int guard) {
		// With active set, an unset active sprite gives null here. getMask instead falls back to
		// the plain sprite.
		int id = active ? this.activeSpriteId * -32410905 : this.spriteId * -2107593327;
		if (id == -1) {
			return null;
		}
		Bitmap sprite = (Bitmap) nodes.softCache.get(id);
		if (sprite == null) {
			sprite = SpriteLoader2.loadSingleFrame(nodes.spriteArchive, id, 0);
			// A sprite that fails to load is not cached, so the next call tries again.
			if (sprite != null) {
				nodes.softCache.put(sprite, id);
			}
		}
		return sprite;
	}

	/** Hook: the widget's x was laid out again (ScoreComparator.applyLayout). */
	public void markXDirty(int index) {
	}

	/** Hook: the widget's y was laid out again. */
	public void markYDirty(int index) {
	}
	/**
	 * The shape of the widget's sprite (its active sprite when asked and set) as one span per row,
	 * from the first to the last non-blank pixel; null when there is no sprite. Cached by sprite id.
	 */
	public static IndexRanges getMask(Widget2 widget, NodeTable nodes, boolean active, int guard) {
		// When the active sprite is asked for but unset, the plain sprite is used.
		int spriteId = active && widget.activeSpriteId * -32410905 != -1 ? widget.activeSpriteId * -32410905 : widget.spriteId * -2107593327;
		if (spriteId == -1) {
			return null;
		}
		// Keyed by sprite id alone, so widgets sharing a sprite share one mask.
		IndexRanges mask = (IndexRanges) maskCache.get((long) spriteId);
		if (mask != null) {
			return mask;
		}
		// Loads from Tile.archive, not from the interface manager's archive. A failed load is not
		// cached and is tried again on the next call.
		Bitmap sprite = SpriteLoader2.loadSingleFrame(Tile.archive, spriteId, 0);
		if (sprite == null) {
			return null;
		}
		// A row with no non-zero pixel keeps start 0 and length 0.
		int[] starts = new int[sprite.height];
		int[] lengths = new int[sprite.height];
		for (int y = 0; y < sprite.height; ++y) {
			int first = -1;
			int last = -1;
			for (int x = 0; x < sprite.width; ++x) {
				// Only pixel value 0 counts as blank. For example, a row 0,5,0,7,0 gives start 1
				// and length 3, since blanks inside the span are included.
				if (sprite.pixels[x + y * sprite.width] != 0) {
					if (first == -1) {
						first = x;
					}
					last = x;
				}
			}
			if (first != -1) {
				starts[y] = first;
				lengths[y] = last - first + 1;
			}
		}
		// Lengths are passed before starts.
		mask = new IndexRanges(sprite.width, sprite.height, lengths, starts, 0);
		maskCache.put(mask, (long) spriteId);
		return mask;
	}
}
