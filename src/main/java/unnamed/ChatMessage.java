/*
 * Holds one chat line and the data needed to answer questions about its sender. The initializers
 * stamp the line with an id from WidgetCache.nextToken, the current world and type, keeping each
 * of these multiplied by a constant; readers multiply by another constant before use. The sender
 * name is turned into a DisplayName, which is the key looked up in
 * AsyncLoader2.friendSystem.ignoreList. The friend and ignore results are cached lazily in
 * friendState and ignoreState, reset to InputDispatcher.leftInstance on each init and resolved on
 * first query. Static helpers for IntLongObjArray, BufferHolder sums and chat widget refresh also
 * sit in this class.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Exposed to plugins through MessageNode, so the getters and setters below hide the "|" marker
 * that the raw value may carry.
 */
public class ChatMessage extends LinkedNode implements MessageNode
{

	/**
	 * Raw text; for clan types a leading "|" marks the group variant and is kept here rather than
	 * in type.
	 */
	String value;
	int world;
	int type;
	String name;
	/**
	 * Derived from name by the createUsername variants, setName or setFields; null when name is
	 * null, and used as the key in every ignore-list lookup.
	 */
	DisplayName username;
	/**
	 * Cached result: leftInstance means not yet resolved, rightInstance means the list matched,
	 * defaultInstance means it did not.
	 */
	InputDispatcher friendState;
	InputDispatcher ignoreState;
	int messageId;
	// The client cycle the message came in on (read multiplied by the chat script ops).
	int cycle;
	String sender;
	/**
	 * Seconds since the epoch, taken at construction and taken again in setFields.
	 */
	public int timestamp2 = (int)(System.currentTimeMillis() / 1000L);
	/**
	 * Cleared by setFields on every reinitialisation, so stale formatting never carries over to
	 * new text.
	 */
	public String runeLiteFormatMessage;
	public static byte[][][] regionData;



	ChatMessage(int type, String name, String sender, String message)
	{
		super();
		this.friendState = InputDispatcher.leftInstance;
		this.ignoreState = InputDispatcher.leftInstance;
		// Both states are set to leftInstance here and again inside initialize, so a new message
		// always starts unresolved.
		this.initialize(type, name, sender, message, (byte)1);
	}

	/**
	 * name is assigned before createUsername because that method reads this.name, and setFields
	 * runs last so its username taken from after the last '>' replaces the one built by
	 * stripPrefix.
	 */
	void initialize(int type, String name, String sender, String message, byte dummy) {
		try {
			this.messageId = WidgetCache.nextToken() * 928688463;
			this.world = 341995813 * client.currentWorld;
			this.cycle = -1675823537 * client.cycle * 1097545803;
			this.type = type * 128025091;
			this.name = name;
			this.createUsername(1126341964);
			this.sender = sender;
			this.value = message;
			this.resetFriendState(-114594914);
			this.resetIgnoreState(-1090804715);
			this.setFields(type, name, sender, message);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ak(" + ')');
		}
	}

	/**
	 * A null name yields a null username, which is then what the ignore-list lookups receive.
	 */
	final void createUsername(int dummy) {
		try {
			if(null != this.name) {
				this.username = new DisplayName(TimedEventQueue.stripPrefix(this.name, -1159660450), Slot.loginType);
			} else {
				this.username = null;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ay(" + ')');
		}
	}

	void resetIgnore()
	{
		this.ignoreState = InputDispatcher.leftInstance;
	}

	void resetFriend()
	{
		this.friendState = InputDispatcher.leftInstance;
	}

	/**
	 * Same steps as initialize but without setFields, so timestamp2 and runeLiteFormatMessage keep
	 * their previous values and username stays the stripPrefix form.
	 */
	void init(int type, String name, String sender, String message) {
		this.messageId = WidgetCache.nextToken() * 928688463;
		this.world = 341995813 * client.currentWorld;
		this.cycle = -1675823537 * client.cycle * 1097545803;
		this.type = type * 128025091;
		this.name = name;
		this.createUsername(1617399602);
		this.sender = sender;
		this.value = message;
		this.resetFriendState(-114594914);
		this.resetIgnoreState(-910642887);
	}

	/**
	 * Identical in effect to init.
	 */
	void initFields(int type, String name, String sender, String message) {
		this.messageId = WidgetCache.nextToken() * 928688463;
		this.world = 341995813 * client.currentWorld;
		this.cycle = -1675823537 * client.cycle * 1097545803;
		this.type = type * 128025091;
		this.name = name;
		this.createUsername(452185001);
		this.sender = sender;
		this.value = message;
		this.resetFriendState(-114594914);
		this.resetIgnoreState(-1610017497);
	}

	@Override
	public ChatMessageType getType() {
		// Clan lines whose text starts with "|" report the group variant, e.g. CLAN_CHAT with
		// value "|hi" reports CLAN_GIM_CHAT.
		ChatMessageType type = ChatMessageType.of(this.type * -1377519445);
		if(type == ChatMessageType.CLAN_CHAT) {
			if(this.value != null && this.value.startsWith("|")) {
				type = ChatMessageType.CLAN_GIM_CHAT;
			}
		} else if(type == ChatMessageType.CLAN_MESSAGE && this.value != null && this.value.startsWith("|")) {
			type = ChatMessageType.CLAN_GIM_MESSAGE;
		}

		return type;
	}

	@Override
	public String getValue() {
		// Strips the marker only for CLAN_CHAT and CLAN_MESSAGE, so "|hi" reads as "hi" there but
		// stays "|hi" for other types.
		if(this.value != null && this.value.startsWith("|")) {
			ChatMessageType type = ChatMessageType.of(this.type * -1377519445);
			if(type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
				return this.value.substring(1);
			}
		}

		return this.value;
	}

	@Override
	public int getId() {
		return this.messageId * 1492045231;
	}

	@Override
	public String getRuneLiteFormatMessage() {
		return this.runeLiteFormatMessage;
	}

	@Override
	public void setRuneLiteFormatMessage(String formatMessage) {
		this.runeLiteFormatMessage = formatMessage;
	}

	@Override
	public void setValue(String message) {
		// Keeps an existing "|" marker in front of the new text so getType reports the same
		// variant afterwards: value "|hi" with setValue("yo") becomes "|yo".
		ChatMessageType type = ChatMessageType.of(this.type * -1377519445);
		if(type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
			if(this.value != null && this.value.startsWith("|")) {
				this.value = "|" + message;
				return;
			}
		}

		this.value = message;
	}

	@Override
	public String getSender() {
		return this.sender;
	}

	@Override
	public void setSender(String sender) {
		this.sender = sender;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * A null name throws NullPointerException before anything changes; otherwise username uses
	 * only the text after the last '>', e.g. "<img=2>Bob" gives "Bob", while name keeps the full
	 * string.
	 */
	@Override
	public void setName(String name) {
		if(name == null) {
			throw new NullPointerException();
		} else {
			this.name = name;
			int index = name.lastIndexOf('>');
			if(index != -1) {
				name = name.substring(index + 1);
			}

			this.username = new DisplayName(name, Slot.loginType);
		}
	}

	@Override
	public int getTimestamp() {
		return this.timestamp2;
	}

	@Override
	public void setTimestamp(int timestamp) {
		this.timestamp2 = timestamp;
	}

	/**
	 * Resolves ignoreState on first use, then answers from the cache until a reset puts
	 * leftInstance back.
	 */
	final boolean isIgnoredCheck()
	{
		if(InputDispatcher.leftInstance == this.ignoreState) {
			this.updateIgnoreState(-1369558937);
		}

		return InputDispatcher.rightInstance == this.ignoreState;
	}

	/**
	 * Any reached check with dummy at 0 or above throws IllegalStateException, which ErrorHelper
	 * then wraps, so callers must pass a negative value.
	 */
	final boolean isIgnoredByte(byte dummy) {
		try {
			if(InputDispatcher.leftInstance == this.ignoreState) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				this.updateIgnoreState(-776631127);
			}

			boolean ignored;
			if(InputDispatcher.rightInstance == this.ignoreState) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				ignored = true;
			} else {
				ignored = false;
			}

			return ignored;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.az(" + ')');
		}
	}

	/**
	 * Same as isIgnoredByte, but the guard rejects dummy values of 242 or more.
	 */
	final boolean isIgnoredShort(short dummy) {
		try {
			if(InputDispatcher.leftInstance == this.ignoreState) {
				if(dummy >= 242) {
					throw new IllegalStateException();
				}

				this.updateIgnoreState(136257958);
			}

			boolean ignored;
			if(InputDispatcher.rightInstance == this.ignoreState) {
				if(dummy >= 242) {
					throw new IllegalStateException();
				}

				ignored = true;
			} else {
				ignored = false;
			}

			return ignored;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ah(" + ')');
		}
	}

	/**
	 * When the name is on the list and dummy is 1167023281 or more, this returns without storing,
	 * leaving ignoreState as it was; every value passed by the callers shown is below that bound.
	 */
	void updateIgnoreState(int dummy) {
		try {
			InputDispatcher state;
			if(AsyncLoader2.friendSystem.ignoreList.contains(this.username, 769031118)) {
				if(dummy >= 1167023281) {
					return;
				}

				state = InputDispatcher.rightInstance;
			} else {
				state = InputDispatcher.defaultInstance;
			}

			this.ignoreState = state;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.aw(" + ')');
		}
	}

	public static boolean isFriendStatic(ChatMessage chatMessage, byte dummy) {
		if(chatMessage == null) {
			chatMessage.isIgnoredByte(dummy);
		}

		try {
			// Friend state resolves lazily, like ignoreState, and dummy must be negative for this
			// to succeed.
			if(InputDispatcher.leftInstance == chatMessage.friendState) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				chatMessage.updateFriendFlagTo(-776631127);
			}

			boolean friend;
			if(InputDispatcher.rightInstance == chatMessage.friendState) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				friend = true;
			} else {
				friend = false;
			}

			return friend;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.az(" + ')');
		}
	}

	final boolean isIgnoredState()
	{
		if(InputDispatcher.leftInstance == this.ignoreState) {
			this.updateIgnoreState(361624340);
		}

		return InputDispatcher.rightInstance == this.ignoreState;
	}

	void clearIgnoreState()
	{
		this.ignoreState = InputDispatcher.leftInstance;
	}

	final boolean isIgnoredFlag()
	{
		if(InputDispatcher.leftInstance == this.ignoreState) {
			this.updateIgnoreState(-1068061815);
		}

		return InputDispatcher.rightInstance == this.ignoreState;
	}

	final boolean isIgnore()
	{
		if(InputDispatcher.leftInstance == this.ignoreState) {
			this.updateIgnoreState(-845866605);
		}

		return InputDispatcher.rightInstance == this.ignoreState;
	}

	final boolean isFriend()
	{
		if(InputDispatcher.leftInstance == this.friendState) {
			this.updateFriendFlagTo(-776631127);
		}

		return InputDispatcher.rightInstance == this.friendState;
	}

	/**
	 * Without the dummy guard used by isFriendStatic, this resolves friendState on demand and
	 * reports whether it is rightInstance.
	 */
	public static boolean isFriendOf(ChatMessage chatMessage) {
		if(chatMessage == null) {
			return chatMessage.isIgnore();
		} else {
			if(InputDispatcher.leftInstance == chatMessage.friendState) {
				chatMessage.updateFriendFlagTo(-776631127);
			}

			return InputDispatcher.rightInstance == chatMessage.friendState;
		}
	}

	/**
	 * Resolves immediately rather than lazily, overwriting any cached result.
	 */
	void updateIgnoreState2()
	{
		this.ignoreState = AsyncLoader2.friendSystem.ignoreList.contains(this.username, -923920756)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
	}

	void updateIgnoreFlag()
	{
		this.ignoreState = AsyncLoader2.friendSystem.ignoreList.contains(this.username, -2124855269)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
	}

	/**
	 * Setting leftInstance forces the next ignore query to look the name up again, e.g. after the
	 * list changes.
	 */
	void resetIgnoreState(int dummy) {
		try {
			this.ignoreState = InputDispatcher.leftInstance;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ae(" + ')');
		}
	}

	final void createUsernameNoArgs() {
		if(null != this.name) {
			this.username = new DisplayName(TimedEventQueue.stripPrefix(this.name, 243410044), Slot.loginType);
		} else {
			this.username = null;
		}
	}

	/**
	 * Static form of createUsername for a given message; a null message throws when its name is
	 * read.
	 */
	public static void createUsernameFor(ChatMessage chatMessage) {
		if(null != chatMessage.name) {
			chatMessage.username = new DisplayName(TimedEventQueue.stripPrefix(chatMessage.name, 1019373599), Slot.loginType);
		} else {
			chatMessage.username = null;
		}

	}

	final void createUsernameFromName() {
		if(null != this.name) {
			this.username = new DisplayName(TimedEventQueue.stripPrefix(this.name, -295558921), Slot.loginType);
		} else {
			this.username = null;
		}
	}

	// Clears the formatted text, restamps the message and takes the display name from after the last tag.
	public void setFields(int type, String name, String sender, String message) {
		this.runeLiteFormatMessage = null;
		this.timestamp2 = (int)(System.currentTimeMillis() / 1000L);
		// When name has no '>', username is left as createUsername built it.
		if(name != null) {
			int index = name.lastIndexOf('>');
			if(index != -1) {
				this.username = new DisplayName(name.substring(index + 1), Slot.loginType);
			}
		}
	}

	/**
	 * Friend checks use the version list. A match is recorded only when check is exactly
	 * -776631127; any other value leaves friendState unchanged. Every caller shown passes that
	 * value.
	 */
	void updateFriendFlagTo(int check) {
		try {
			InputDispatcher state;
			if(AsyncLoader2.friendSystem.ignoreList.contains(this.username, 652588147)) {
				// Any other check value stops here, leaving friendState unresolved so the next
				// query looks again.
				if(check != -776631127) {
					return;
				}

				state = InputDispatcher.rightInstance;
			} else {
				state = InputDispatcher.defaultInstance;
			}

			this.friendState = state;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.av(" + ')');
		}
	}

	/**
	 * This runs only while StaticConstants.enabled is set and clears the flag at the end. An early
	 * return or throw leaves the flag set. check must be below -836183525, or this throws or returns
	 * before doing any work.
	 */
	static final void refreshChatWidgets(int check) {
		try {
			if(StaticConstants.enabled) {
				if(null != StringSplitter.friendsChat) {
					if(check >= -836183525) {
						throw new IllegalStateException();
					}

					// The friends chat is cleared before any actor is refreshed.
					StringSplitter.friendsChat.clear((byte)0);
				}

				Iterator iterator = client.worldViews.iterator();

				while(iterator.hasNext()) {
					if(check >= -836183525) {
						throw new IllegalStateException();
					}

					CurveHelper scene = (CurveHelper)iterator.next();

					// The loop bound is the decoded active player count, and each index is read
					// from activeIndices and looked up in the scene's actor table.
					for(int i = 0; i < -273927123 * client.playerManager.activeCount; ++i) {
						if(check >= -836183525) {
							return;
						}

						Actor entry = (Actor)SecureRandomLoader.scene.actorTable.get(client.playerManager.activeIndices[i]);
						// Empty slots in the actor table are skipped.
						if(entry != null) {
							if(check >= -836183525) {
								return;
							}

							entry.refresh(626304450);
						}
					}
				}

				// Reached only when every loop finishes, so the next call does nothing until the
				// flag is set again.
				StaticConstants.enabled = false;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.bk(" + ')');
		}
	}

	void refreshFriendState()
	{
		this.friendState = AsyncLoader2.friendSystem.ignoreList.contains(this.username, -1107590382)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
	}

	void resetFriendState(int dummy)
	{
		try {
			this.friendState = InputDispatcher.leftInstance;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ag(" + ')');
		}
	}

	void clearFriendState()
	{
		this.friendState = InputDispatcher.leftInstance;
	}

	void updateFriendState()
	{
		this.friendState = AsyncLoader2.friendSystem.ignoreList.contains(this.username, 1531468307)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
	}

	void updateFriendFlag()
	{
		this.friendState = AsyncLoader2.friendSystem.ignoreList.contains(this.username, -923920756)?InputDispatcher.rightInstance:InputDispatcher.defaultInstance;
	}

	/**
	 * index may equal size, which appends. Capacity grows first, then the tail moves right by one.
	 * For example, with size 3 and index 1, elements 1..2 move to 2..3, then the value goes in at
	 * 1 and size becomes 4. An index outside 0..size throws. check must be below -1623990957, or
	 * nothing is inserted.
	 */
	public static void insertAt(IntLongObjArray array, int index, Object value, int check) {
		try {
			StateValidator.checkState(array, null, true, (byte)0);
			if(index >= 0) {
				if(check >= -1623990957) {
					return;
				}

				if(index <= 741408609 * array.size) {
					// Capacity for size plus one is secured before the shift so the copy has room
					// for the last element.
					array.ensureIndex(1 + 741408609 * array.size, -210674912);
					if(index < 741408609 * array.size) {
						if(check >= -1623990957) {
							return;
						}

						// The copy shifts the tail right by one before the new value is written,
						// so nothing is overwritten.
						RecordComparator.copyArrayData(array, index, array, index + 1, 741408609 * array.size - index, (byte)-44);
					}

					array.putElement(index, value, (byte)-35);
					// size is stored encoded; this step adds one to the decoded size
					array.size -= 69344095;
					return;
				}

				if(check >= -1623990957) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.am(" + ')');
		}
	}

	/**
	 * Removes and returns the element at index, shifting the tail left; with size 4 and index 1,
	 * elements 2..3 move to 1..2 and size becomes 3. dummy must equal -1577833143 and index must
	 * be in 0..size-1, or this throws.
	 */
	public static Object removeAt(IntLongObjArray array, int index, int dummy) {
		try {
			StateValidator.checkState(array, null, true, (byte)0);
			if(index >= 0) {
				if(dummy != -1577833143) {
					throw new IllegalStateException();
				}

				if(index < 741408609 * array.size) {
					Object rVal = array.getElement(index, -1941984248);
					// Removing the last element needs no copy, only the size change.
					if(index < 741408609 * array.size - 1) {
						RecordComparator.copyArrayData(array, index + 1, array, index, 741408609 * array.size - (index + 1), (byte)47);
					}

					array.setSize(741408609 * array.size - 1, -590490547);
					return rVal;
				}

				if(dummy != -1577833143) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.ad(" + ')');
		}
	}

	/**
	 * Sums the values whose key equals match. For example, keys [5,7,5] with values [2,3,4] and
	 * match 5 give 6. It returns 0 when no holder exists for type or when match is -1. check must
	 * be above -1841175176, or this throws.
	 */
	static int countMatching(int type, int match, int check) {
		try {
			// Holders are found by type in BufferHolder.table; ids and values are parallel arrays
			// walked together.
			BufferHolder newm = (BufferHolder)LinkedLookup.get(BufferHolder.table, type);
			if(null == newm) {
				if(check <= -1841175176) {
					throw new IllegalStateException();
				}

				return 0;
			} else if(-1 == match) {
				if(check <= -1841175176) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				int total = 0;

				// The loop runs over values.length, so ids must be at least as long as values.
				for(int a = 0; a < newm.values.length; ++a) {
					if(check <= -1841175176) {
						throw new IllegalStateException();
					}

					if(newm.ids[a] == match) {
						if(check <= -1841175176) {
							throw new IllegalStateException();
						}

						total += newm.values[a];
					}
				}

				return total;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "co.az(" + ')');
		}
	}

	/**
	 * Like init, but cycle is left unchanged and setFields is not run.
	 */
	public static void setupMessage(ChatMessage chatMessage, int type, String name, String sender, String message) {
		if(null == chatMessage) {
			chatMessage.clearFriendState();
		} else {
			chatMessage.messageId = WidgetCache.nextToken() * 928688463;
			chatMessage.world = 341995813 * client.currentWorld;
			chatMessage.type = type * 128025091;
			chatMessage.name = name;
			chatMessage.createUsername(389742450);
			chatMessage.sender = sender;
			chatMessage.value = message;
			chatMessage.resetFriendState(-114594914);
			chatMessage.resetIgnoreState(-599858974);
		}
	}

	/**
	 * Same steps as setupMessage.
	 */
	public static void initStatic(ChatMessage chatMessage, int type, String name, String sender, String message) {
		if(null == chatMessage) {
			chatMessage.createUsernameNoArgs();
		} else {
			chatMessage.messageId = WidgetCache.nextToken() * 928688463;
			chatMessage.world = 341995813 * client.currentWorld;
			chatMessage.type = type * 128025091;
			chatMessage.name = name;
			chatMessage.createUsername(203369751);
			chatMessage.sender = sender;
			chatMessage.value = message;
			chatMessage.resetFriendState(-114594914);
			chatMessage.resetIgnoreState(-760512024);
		}
	}

	/**
	 * Static form of resetIgnoreState: the next ignore query looks the name up again.
	 */
	public static void resetIgnore(ChatMessage chatMessage) {
		if(null == chatMessage) {
			chatMessage.updateIgnoreState2();
		} else {
			chatMessage.ignoreState = InputDispatcher.leftInstance;
		}
	}

	/**
	 * Stores entity and stateFlags as the manager's fallback entries, replacing any set before.
	 */
	public static void assignFields(WorldViewManager worldViewManager, TextEffect entity, StateFlags stateFlags) {
		if(worldViewManager == null) {
			worldViewManager.iterateViews();
		}

		worldViewManager.fallbackEntry = entity;
		worldViewManager.fallbackSecondary = stateFlags;
	}

	/**
	 * Returns the collision map's width in its decoded form.
	 */
	public static int sizeXOf(CollisionMap collisionMap) {
		return 1727918519 * collisionMap.sizeX;
	}

}
