/*
 * Manages the client's friend and ignore lists, which are built from one login type. Typed names
 * are turned into DisplayName values and put through a fixed order of checks (valid, capacity,
 * self, already present, on the other list) before a request packet is queued on
 * client.packetWriter. Removals delete the local entry, mark client.socialChangeCycle changed and,
 * where needed, tell the server. Incoming list data fills the friend list through the applyPacket
 * methods, which mark state, and the reset methods set state back. Expired pending changes are
 * swept with chat notices, and a static handler serves camera zoom and viewport script opcodes
 * 6200 to 6223.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class FriendManager {

	/**
	 * 2 is the value the state readers compare 1141258743 * state against; the writes to state in
	 * this class use literals, not these constants.
	 */
	static final int STATE_LOADED = 2;

	static final int STATE_EMPTY = 0;

	static final int FIFTEEN = 15;

	// The game server's port (ClientUtil4.applyConfig), until a world is picked the setting.
	static int id = 1378194077 * Integer.getInteger("unnamed.gamePort", 443);

	static String cachedText;

	public static final int THIRTY_TWO = 32;

	static final int TEN = 10;

	static final int THIRTEEN = 13;

	static final int STATE_LOADING = 1;

	/**
	 * Holds the friend entries and the pendingChanges list that the purge methods sweep; the
	 * applyPacket methods fill it from a buffer.
	 */
	public final FriendList friendList;

	/**
	 * Ignore entries, typed as MapDataDecoder; its capacity tests use 100 where the friend list
	 * uses 200.
	 */
	public final MapDataDecoder ignoreList;

	/**
	 * Read only as the product 1141258743 * state compared with 2. Writing 0 always makes the
	 * product 0, so after resetLists or clearLists the lists test as not active.
	 */
	int state;

	/**
	 * Used for every DisplayName built from a typed name and given to both lists at construction.
	 */
	final Mode4 loginType;

	public final void removeFriendAndNotify(String name, boolean facebook, int check) {
		// Posts the RemovedFriend event for a matching ignore entry before any validation, so it
		// runs even if the name is rejected below.
		this.removeIgnoreNamed(name, facebook);

		try {
			// A null name returns with no packet and no TextRenderer reset; both branches of the
			// check test return the same way.
			if (name == null) {
				if (check != -1524373658) {
					return;
				}
				return;
			}

			DisplayName playerName = new DisplayName(name, this.loginType);
			if (!playerName.isValid(1004146027)) {
				return;
			}

			// The change cycle is marked only when removeByName reports that an entry was removed;
			// an unknown name goes straight to the TextRenderer reset.
			if (this.ignoreList.removeByName(playerName, -2028548492)) {
				// check must be -1524373658 here, or a successful removal throws after the entry
				// is already gone.
				if (check != -1524373658) {
					throw new IllegalStateException();
				}
				AnimationState.markChanged(client.socialChangeCycle, (byte) 31);
				// facebook only decides whether the server is told; the local removal has already
				// happened.
				if (facebook) {
					if (check != -1524373658) {
						throw new IllegalStateException();
					}
					Packet packet = Packet.createBuffer(Opcode.TYPE_7, client.packetWriter.channel, (byte) -92);
					// Packet body: one byte from stringLengthPlusOne(name), then the name as a C
					// string.
					packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 8), 1822526046);
					ByteBuffer.writeCStringStatic(packet.buffer, name, -330547344);
					client.packetWriter.enqueue(packet, -2064507431);
				}
			}

			// Runs for every valid name, whether or not anything was removed.
			TextRenderer.resetState(-1819596118);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.am(" + ')');
		}
	}

	/**
	 * True when the friend list is full, or holds 200 or more entries while 567676935 *
	 * client.memberStatus is not 1. For example, 200 entries with a product of 0 gives true, and
	 * with a product of 1 gives false. The add flows show friendListFullMessage on true.
	 */
	final boolean isReadyForFriends(int check) {
		try {
			if (!this.friendList.isFull((byte) 3)) {
				// The value -826071858 throws only when the list isn't full; none of the in-file
				// callers pass it.
				if (check == -826071858) {
					throw new IllegalStateException();
				}
				if (this.friendList.size(-1440239599) < 200 || 1 == client.memberStatus * 567676935) {
					return false;
				}
			}

			return true;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.an(" + ')');
		}
	}

	final void purgeExpiredEntries() {
		// Walks pendingChanges with first/next, calling remove on an expired entry before next()
		// is called.
		for (TimedEntry entry = (TimedEntry) this.friendList.pendingChanges.first(); entry != null; entry = (TimedEntry) this.friendList.pendingChanges.next()) {
			// An entry is expired when 1618242095 * timestamp is below Clock.nowMillis / 1000 - 5.
			// If the product is 100 and nowMillis returns 106000, the cutoff is 101 and the entry
			// expires; a product of 101 would stay.
			if (entry.timestamp * 1618242095 < Clock.nowMillis((short) 134) / 1000L - 5L) {
				// Positive status gets the positive suffix and zero status gets the zero suffix. A
				// negative status gets no message but is still removed.
				if (entry.status > 0) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.positiveStatusSuffix, (byte) -12);
				}

				if (0 == entry.status) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.zeroStatusSuffix, (byte) -20);
				}

				entry.remove();
			}
		}

	}

	final void addFriendFromInput(String name, short check) {
		// Posts the RemovedFriend event for a matching friend entry before validation; the entry
		// itself is removed further down.
		this.removeFriend(name);

		try {
			if (null == name) {
				// check must be above 197, or a null name and a successful removal both throw.
				if (check <= 197) {
					throw new IllegalStateException();
				}
				return;
			}

			DisplayName playerName = new DisplayName(name, this.loginType);
			if (!playerName.isValid(1004146027)) {
				return;
			}

			// TYPE_22 goes out on every successful removal; no flag suppresses it, unlike the
			// ignore removal.
			if (this.friendList.removeByName(playerName, -2042048157)) {
				if (check <= 197) {
					throw new IllegalStateException();
				}
				AnimationState.markChanged(client.socialChangeCycle, (byte) -47);
				Packet packet = Packet.createBuffer(Opcode.TYPE_22, client.packetWriter.channel, (byte) -90);
				packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 105), 1358893512);
				ByteBuffer.writeCStringStatic(packet.buffer, name, 763597432);
				client.packetWriter.enqueue(packet, -2050927398);
			}

			// Runs for every valid name even when nothing was removed.
			ConfigEntry.clearCaches(-1869522727);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.aq(" + ')');
		}
	}

	final boolean isIgnoredEntry(DisplayName playerName) {
		// A null name returns false without touching the list; otherwise the answer is ignore-list
		// membership.
		if (null == playerName) {
			return false;
		}
		else {
			if (this.ignoreList.contains(playerName, 1812385302)) {
				return true;
			}

			return false;
		}
	}

	final void applyPacketSafe(ByteBuffer buffer, int receivedId, byte check) {
		try {
			// receivedId is passed on to FriendList.read unchanged.
			this.friendList.read(buffer, receivedId, 56120984);
			// Written only after read returns, so a read that throws leaves state as it was.
			this.state = 2037690254;
			ConfigEntry.clearCaches(-1162713175);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.as(" + ')');
		}
	}

	/**
	 * Writes the same value as resetState, clearState, setClear and setIdle.
	 */
	final void setReset() {
		this.state = 1018845127;
	}

	boolean isActiveState(int check) {
		try {
			boolean active;
			// True only when the product is 2. In that case a check of -157182490 or more throws,
			// so callers must pass less. isRunning and isStateLoaded make the same test without
			// the check.
			if (1141258743 * this.state == 2) {
				if (check >= -157182490) {
					throw new IllegalStateException();
				}

				active = true;
			}
			else {
				active = false;
			}

			return active;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.aw(" + ')');
		}
	}

	final boolean isIgnoredName(DisplayName playerName, int check) {
		try {
			if (null == playerName) {
				return false;
			}
			else {
				if (this.ignoreList.contains(playerName, -1110904091)) {
					// check must be below 449345449, or a matching name throws instead of
					// returning true.
					if (check >= 449345449) {
						throw new IllegalStateException();
					}

					return true;
				}

				return false;
			}
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.au(" + ')');
		}
	}

	final void resetState(int check) {
		try {
			this.state = 1018845127;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ay(" + ')');
		}
	}

	final boolean hasOnlineFriend(DisplayName playerName, byte check) {
		try {
			// True needs both an entry from findEntry, cast to FriendNode, and isOnline on that
			// entry.
			FriendNode friendNode = (FriendNode) this.friendList.findEntry(playerName, -94090974);
			if (friendNode != null) {
				// check must be below 2 once an entry is found.
				if (check >= 2) {
					throw new IllegalStateException();
				}

				if (friendNode.isOnline(1023170160)) {
					if (check >= 2) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ad(" + ')');
		}
	}

	final void purgeStaleEntries() {
		// Same sweep and messages as purgeExpiredEntries; only the byte passed to sendMessage
		// differs.
		for (TimedEntry entry = (TimedEntry) this.friendList.pendingChanges.first(); entry != null; entry = (TimedEntry) this.friendList.pendingChanges.next()) {
			if (entry.timestamp * 1618242095 < Clock.nowMillis((short) 134) / 1000L - 5L) {
				if (entry.status > 0) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.positiveStatusSuffix, (byte) 99);
				}

				if (0 == entry.status) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.zeroStatusSuffix, (byte) -55);
				}

				entry.remove();
			}
		}

	}

	public void removeFriend(String name) {
		// Looks up the raw string, not a validated DisplayName, and only posts the RemovedFriend
		// event; the list is left unchanged.
		Friend friend = (Friend) getFriendList().findByName(name);
		if (friend != null) {
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(friend));
		}
	}

	final void addFriendSimple(String name) {
		// Same removal as addFriendFromInput, but with no event post and no check argument; a null
		// name does nothing, not even the cache clear.
		if (null != name) {
			DisplayName playerName = new DisplayName(name, this.loginType);
			if (!playerName.isValid(1004146027)) {
				return;
			}

			if (this.friendList.removeByName(playerName, -1915537250)) {
				AnimationState.markChanged(client.socialChangeCycle, (byte) 34);
				Packet packet = Packet.createBuffer(Opcode.TYPE_22, client.packetWriter.channel, (byte) -94);
				packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -5), 844086904);
				ByteBuffer.writeCStringStatic(packet.buffer, name, 1807191160);
				client.packetWriter.enqueue(packet, -2015018801);
			}

			ConfigEntry.clearCaches(-2047951888);
		}
	}

	final boolean canAddFriends() {
		// Ignore-list capacity test: true when the list is full, or has 100 or more entries while
		// 567676935 * client.memberStatus is not 1. For example, 100 entries with a product of 0
		// gives true.
		if (!this.ignoreList.isFull((byte) 125) && (this.ignoreList.size(-1440239599) < 100 || 1 == 567676935 * client.memberStatus)) {
			return false;
		}
		else {
			return true;
		}
	}

	final boolean hasFriendEntry(DisplayName playerName) {
		// Same test as hasOnlineFriend without the check argument; hasFriend, isFriendOnline,
		// hasOnlineEntry and checkFriend repeat it.
		FriendNode node = (FriendNode) this.friendList.findEntry(playerName, 870376823);
		return node != null && node.isOnline(1023170160);
	}

	/**
	 * Handles camera and viewport opcodes on the shared int stack. It returns 1 when the opcode is
	 * handled and 2 otherwise. For every opcode except 6203 with no viewport widget and 6222,
	 * check must be above 1 or the call throws.
	 */
	static int runClientScript(int opcode, DefinitionCache context, boolean flag, byte check) {
		try {
			if (opcode == 6200) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				// intStackSize is stored scaled and every index is intStackSize * -776631127. This
				// step pops two values, read from the slot at the new top and the one after it.
				StackPointer.intStackSize -= 925609778;
				// Height is read before width. A result of 0 or less after toZoom and the short
				// cast falls back to 256.
				client.zoomHeight = (short) ScriptValueUtil.toZoom(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], -33286725);
				if (client.zoomHeight <= 0) {
					client.zoomHeight = 256;
				}

				client.zoomWidth = (short) ScriptValueUtil.toZoom(ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize], -230253554);
				if (client.zoomWidth <= 0) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.zoomWidth = 256;
				}

				return 1;
			}

			if (6201 == opcode) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				StackPointer.intStackSize -= 925609778;
				// Stored as given, without toZoom. A non-positive height becomes 256 and a
				// non-positive width becomes 320.
				client.viewportZoomHeight = (short) ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				if (client.viewportZoomHeight <= 0) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.viewportZoomHeight = 256;
				}

				client.viewportZoomWidth = (short) ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				if (client.viewportZoomWidth <= 0) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.viewportZoomWidth = 320;
				}

				return 1;
			}

			if (opcode == 6202) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				// Subtracts twice the step used by 6200 and 6201 and reads four slots, in order:
				// min width, max width, min height, max height.
				StackPointer.intStackSize -= 1851219556;
				client.minViewportWidth = (short) ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				if (client.minViewportWidth <= 0) {
					client.minViewportWidth = 1;
				}

				client.maxViewportWidth = (short) ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				// A max of 0 or less means 32767. A positive max below min is raised to min; for
				// example, min 500 and max 300 gives max 500.
				if (client.maxViewportWidth <= 0) {
					client.maxViewportWidth = 32767;
				} else if (client.maxViewportWidth < client.minViewportWidth) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.maxViewportWidth = client.minViewportWidth;
				}

				client.minViewportHeight = (short) ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize];
				// A non-positive min becomes 1 before max is compared with it, so the raise to min
				// never goes below 1.
				if (client.minViewportHeight <= 0) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.minViewportHeight = 1;
				}

				client.maxViewportHeight = (short) ScriptStack.intStack[3 + -776631127 * StackPointer.intStackSize];
				if (client.maxViewportHeight <= 0) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.maxViewportHeight = 32767;
				} else if (client.maxViewportHeight < client.minViewportHeight) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					client.maxViewportHeight = client.minViewportHeight;
				}

				return 1;
			}

			if (opcode == 6203) {
				// With no viewport widget, two -1 values are pushed instead, and check isn't
				// tested.
				if (InterfaceCache.cache.viewportWidget != null) {
					if (check <= 1) {
						throw new IllegalStateException();
					}

					// Recomputes the viewport from the widget's size, then pushes
					// client.viewportWidth and then client.viewportHeight.
					WorldMapHelper.computeViewport(0, 0, InterfaceCache.cache.viewportWidget.width * -1223437005, InterfaceCache.cache.viewportWidget.height * 124430729, false, 185740888);
					// Each push first steps the scaled size, then writes to the slot one below the
					// new top.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1916219671 * client.viewportWidth;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 607679773 * client.viewportHeight;
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
				}

				return 1;
			}

			if (opcode == 6204) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				// Pushes the stored viewport zoom values, height first, as they are; 6205 instead
				// converts the camera zoom with fromZoom.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.viewportZoomHeight;
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.viewportZoomWidth;
				return 1;
			}

			if (opcode == 6205) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValueHelper.fromZoom(client.zoomHeight, -200150379);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ValueHelper.fromZoom(client.zoomWidth, 218808025);
				return 1;
			}

			if (opcode == 6220) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				// 6220 and 6221 each push a fixed 0.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				return 1;
			}

			if (opcode == 6221) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				return 1;
			}

			if (6222 == opcode) {
				// Pushes the canvas width scaled by its multiplier; unlike 6223, check isn't
				// tested.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1505978507 * Applet.canvasWidth;
				return 1;
			}

			if (6223 == opcode) {
				if (check <= 1) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 2096610047 * Applet.canvasHeight;
				return 1;
			}

			// Unhandled opcodes change nothing on the stack.
			return 2;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.bq(" + ')');
		}
	}

	final boolean hasFriend(DisplayName playerName) {
		FriendNode node = (FriendNode) this.friendList.findEntry(playerName, -1044966748);
		return node != null && node.isOnline(1023170160);
	}

	final void resetLists() {
		// state is zeroed before the clears, so isActiveState is already false if a clear throws.
		this.state = 0;
		this.friendList.clear((byte) 0);
		this.ignoreList.clear((byte) 0);
	}

	final void clearLists(int check) {
		try {
			this.state = 0;
			this.friendList.clear((byte) 0);
			this.ignoreList.clear((byte) 0);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.af(" + ')');
		}
	}

	final void clearState(int check) {
		try {
			this.state = 1018845127;
		}
		catch (RuntimeException e) {
			// Shares its error label with resetState.
			throw ErrorHelper.wrapException(e, "bo.ay(" + ')');
		}
	}

	public FriendList getFriendList() {
		return this.friendList;
	}

	boolean isRunning() {
		return 1141258743 * this.state == 2;
	}

	boolean isStateLoaded() {
		return 1141258743 * this.state == 2;
	}

	public void removeIgnoreNamed(String name, boolean facebook) {
		// Looks up the raw name in the ignore list and posts a RemovedFriend event carrying the
		// Ignore; the list is left unchanged.
		Ignore ignore = (Ignore) getIgnoreList().findByName(name);
		if (ignore != null) {
			ClientHolder.instance.getCallbacks().post(new RemovedFriend(ignore));
		}
	}

	final boolean isInFriends(DisplayName playerName, boolean flag) {
		if (playerName == null) {
			return false;
		}
		else if (playerName.equals(ClientHolder.instance.getLocalPlayerName((byte) -3))) {
			return true;
		}
		else if (this.friendList.contains(playerName, flag, (byte) 18)) {
			return true;
		}
		else {
			return false;
		}
	}

	static final void sendLoginMessage() {
		CollationStrength.showMessage(Strings.loginMessage, 2015832286);
	}

	final void addFriendEntry(String name) {
		if (name == null) {
			return;
		}
		DisplayName playerName = new DisplayName(name, this.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		// Capacity is tested first, so a full list reports that even for the player's own name or
		// one already added.
		if (this.isReadyForFriends(1198955949)) {
			CollationStrength.showMessage(Strings.friendListFullMessage, 1791581833);
			return;
		}

		// Self is tested before isNameBlocked, which also matches the local player and would
		// otherwise show the already-friend message.
		DisplayName selfName = ClientHolder.instance.getLocalPlayerName((byte) -47);
		if (selfName != null && selfName.equals(playerName)) {
			sendLogin2Message();
			return;
		}

		if (this.isNameBlocked(playerName, false, (byte) 43)) {
			CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyFriendSuffix).toString(), 2074045918);
			return;
		}

		// A name on the ignore list can't be added as a friend; the prefixed message is shown
		// instead.
		if (isIgnored(this, playerName, -1221152665)) {
			CollationStrength.showMessage(new StringBuilder().append(Strings.ignoredFriendPrefix).append(name).append(Strings.ignoredFriendSuffix).toString(), 1869713825);
			return;
		}

		// Only the request packet is queued; neither local list changes here.
		Packet outgoingPacket = Packet.createBuffer(Opcode.TYPE_79, client.packetWriter.channel, (byte) -10);
		outgoingPacket.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -4), 1600152114);
		ByteBuffer.writeCStringStatic(outgoingPacket.buffer, name, 911748850);
		client.packetWriter.enqueue(outgoingPacket, -2100020048);
	}

	final void addFriendRequest(String name) {
		if (null == name) {
			return;
		}
		DisplayName playerName = new DisplayName(name, this.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		// Same removal path as addFriendSimple.
		if (this.friendList.removeByName(playerName, -2095967975)) {
			AnimationState.markChanged(client.socialChangeCycle, (byte) 55);
			Packet packet = Packet.createBuffer(Opcode.TYPE_22, client.packetWriter.channel, (byte) -38);
			packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 36), -816863831);
			ByteBuffer.writeCStringStatic(packet.buffer, name, 1694246247);
			client.packetWriter.enqueue(packet, -2140177763);
		}

		ConfigEntry.clearCaches(-1909330358);
	}

	final void addFriendAlt(String name) {
		if (name == null) {
			return;
		}

		// Same checks in the same order as addFriendEntry, with the same TYPE_79 packet.
		DisplayName playerName = new DisplayName(name, this.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (this.isReadyForFriends(-913729961)) {
			CollationStrength.showMessage(Strings.friendListFullMessage, 1873300945);
			return;
		}

		DisplayName self = ClientHolder.instance.getLocalPlayerName((byte) -32);
		if (self != null && self.equals(playerName)) {
			sendLogin2Message();
			return;
		}

		if (this.isNameBlocked(playerName, false, (byte) 109)) {
			CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyFriendSuffix).toString(), 1811971337);
			return;
		}

		if (isIgnored(this, playerName, 34301513)) {
			CollationStrength.showMessage(new StringBuilder().append(Strings.ignoredFriendPrefix).append(name).append(Strings.ignoredFriendSuffix).toString(), 1982835671);
			return;
		}

		Packet packet = Packet.createBuffer(Opcode.TYPE_79, client.packetWriter.channel, (byte) -12);
		packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 13), 419174868);
		ByteBuffer.writeCStringStatic(packet.buffer, name, -102021529);
		client.packetWriter.enqueue(packet, -2051165858);
	}

	static final void sendChatMessage(String message) {
		IntStringHandler.sendMessage(30, "", message, (byte) -51);
	}

	public static void addFriendChecked(FriendManager manager, String name) {
		if (manager == null) {
			manager.setNegativeState();
			return;
		}

		// With a non-null manager, this runs the same checks and sends the same packet as
		// addFriendEntry, using manager's lists and login type.
		if (name == null) {
			return;
		}

		DisplayName playerName = new DisplayName(name, manager.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (manager.isReadyForFriends(-1534157565)) {
			CollationStrength.showMessage(Strings.friendListFullMessage, 1910276621);
			return;
		}

		DisplayName selfName = ClientHolder.instance.getLocalPlayerName((byte) -14);
		if (selfName != null && selfName.equals(playerName)) {
			sendLogin2Message();
			return;
		}

		if (manager.isNameBlocked(playerName, false, (byte) 116)) {
			CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyFriendSuffix).toString(), 1816838386);
			return;
		}

		if (isIgnored(manager, playerName, 62444633)) {
			CollationStrength.showMessage(new StringBuilder().append(Strings.ignoredFriendPrefix).append(name).append(Strings.ignoredFriendSuffix).toString(), 1915014009);
			return;
		}

		Packet packet = Packet.createBuffer(Opcode.TYPE_79, client.packetWriter.channel, (byte) -60);
		packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -7), 1125438123);
		ByteBuffer.writeCStringStatic(packet.buffer, name, 1781980823);
		client.packetWriter.enqueue(packet, -2098071109);
	}

	public static boolean isLoginBlocked(FriendManager manager, byte check) {
		if (manager == null) {
			return manager.canSendChat(check);
		}

		try {
			// Same ignore capacity test as canSendChat. When the list isn't full, check must be
			// positive or the call throws.
			if (!manager.ignoreList.isFull((byte) 113)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (manager.ignoreList.size(-1440239599) >= 100) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (1 != 567676935 * client.memberStatus) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ai(" + ')');
		}
	}

	public MapDataDecoder getIgnoreList() {
		return this.ignoreList;
	}

	public static boolean isRoofsHidden(GameSettings audioDevice) {
		// Only reads the roofsHidden field of the given settings object.
		return audioDevice.roofsHidden;
	}

	final boolean isIgnoreReady() {
		if (!this.ignoreList.isFull((byte) 63) && (this.ignoreList.size(-1440239599) < 100 || 1 == 567676935 * client.memberStatus)) {
			return false;
		}
		return true;
	}

	final boolean isFriendListReady() {
		// Same friend capacity test as isReadyForFriends and isFriendsReady.
		if (!this.friendList.isFull((byte) 25) && (this.friendList.size(-1440239599) < 200 || 1 == client.memberStatus * 567676935)) {
			return false;
		}
		return true;
	}

	final void setClear() {
		this.state = 1018845127;
	}

	final void addIgnoreNamed(String name) {
		if (name == null) {
			return;
		}

		DisplayName playerName = new DisplayName(name, this.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		// A full ignore list calls LayoutNode.refreshLayout and stops.
		if (isLoginBlocked(this, (byte) 18)) {
			LayoutNode.refreshLayout(1170322606);
			return;
		}

		// Naming yourself calls SoundEngine.loadSounds and stops.
		DisplayName self = ClientHolder.instance.getLocalPlayerName((byte) -41);
		if (self != null && self.equals(playerName)) {
			SoundEngine.loadSounds((short) 4685);
			return;
		}

		// Already-ignored is tested before friend membership, so a name on both lists gets the
		// already-ignored message.
		if (isIgnored(this, playerName, -468398538)) {
			CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyIgnoredSuffix).toString(), 2039260699);
			return;
		}

		// isNameBlocked also matches the player's own name, but that case has already returned
		// above.
		if (isNameBlocked(playerName, false, (byte) 46)) {
			CollationStrength.showMessage(new StringBuilder().append(Strings.friendIgnorePrefix).append(name).append(Strings.friendIgnoreSuffix).toString(), 2039957818);
			return;
		}

		// Queues TYPE_60; the ignore list itself isn't updated here.
		sendNameRequest(name);
	}

	final void applyPacketAlt(ByteBuffer buffer, int receivedId) {
		// Same as applyPacketSafe without the exception wrapping.
		this.friendList.read(buffer, receivedId, -1191894446);
		this.state = 2037690254;
		ConfigEntry.clearCaches(-1704219269);
	}

	final void purgeLists() {
		// Same sweep as purgeExpiredEntries.
		for (TimedEntry entry = (TimedEntry) this.friendList.pendingChanges.first(); entry != null; entry = (TimedEntry) this.friendList.pendingChanges.next()) {
			if (entry.timestamp * 1618242095 < Clock.nowMillis((short) 134) / 1000L - 5L) {
				if (entry.status > 0) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.positiveStatusSuffix, (byte) 73);
				}

				if (0 == entry.status) {
					IntStringHandler.sendMessage(5, "", entry.name + Strings.zeroStatusSuffix, (byte) 42);
				}

				entry.remove();
			}
		}

	}

	public static void purgeExpired(FriendManager manager, int check) {
		if (manager == null) {
			manager.clearState(check);
			return;
		}

		try {
			for (TimedEntry entry = (TimedEntry) manager.friendList.pendingChanges.first(); entry != null; entry = (TimedEntry) manager.friendList.pendingChanges.next()) {
				if (entry.timestamp * 1618242095 < Clock.nowMillis((short) 134) / 1000L - 5L) {
					// check must be -274105289, or the first expired entry throws; when nothing
					// has expired, any value passes.
					if (check != -274105289) {
						throw new IllegalStateException();
					}

					if (entry.status > 0) {
						IntStringHandler.sendMessage(5, "", entry.name + Strings.positiveStatusSuffix, (byte) -90);
					}

					if (0 == entry.status) {
						if (check != -274105289) {
							throw new IllegalStateException();
						}

						IntStringHandler.sendMessage(5, "", entry.name + Strings.zeroStatusSuffix, (byte) -34);
					}

					entry.remove();
				}
			}

		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ar(" + ')');
		}
	}

	public final void removeFriendWithPacket(String name, boolean facebook) {
		// Same ignore removal as removeFriendAndNotify, without the event post or the check
		// argument.
		if (name == null) {
			return;
		}

		DisplayName playerName = new DisplayName(name, this.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (this.ignoreList.removeByName(playerName, -1953834613)) {
			AnimationState.markChanged(client.socialChangeCycle, (byte) 7);
			if (facebook) {
				Packet packet = Packet.createBuffer(Opcode.TYPE_7, client.packetWriter.channel, (byte) -112);
				packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 27), -1649295036);
				ByteBuffer.writeCStringStatic(packet.buffer, name, 881221679);
				client.packetWriter.enqueue(packet, -2043121893);
			}
		}

		TextRenderer.resetState(-1819596118);
	}

	static final void sendGameMessage(String msg) {
		IntStringHandler.sendMessage(30, "", msg, (byte) 32);
	}

	final void addFriendCheckedAlt(String name, int check) {
		try {
			if (name == null) {
				// With check -1579080913, a null, full, self, duplicate or ignored name throws
				// instead of returning; an invalid name still just returns.
				if (check == -1579080913) {
					throw new IllegalStateException();
				}
				return;
			}

			DisplayName playerName = new DisplayName(name, this.loginType);
			if (!playerName.isValid(1004146027)) {
				return;
			}

			if (this.isReadyForFriends(1190028564)) {
				if (check == -1579080913) {
					throw new IllegalStateException();
				}

				CollationStrength.showMessage(Strings.friendListFullMessage, 2101787117);
				return;
			}

			DisplayName selfName = ClientHolder.instance.getLocalPlayerName((byte) -50);
			if (selfName != null && selfName.equals(playerName)) {
				if (check == -1579080913) {
					throw new IllegalStateException();
				}

				sendLogin2Message();
				return;
			}

			if (this.isNameBlocked(playerName, false, (byte) 51)) {
				if (check == -1579080913) {
					throw new IllegalStateException();
				}

				CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyFriendSuffix).toString(), 2048756048);
				return;
			}

			if (isIgnored(this, playerName, -487699357)) {
				if (check == -1579080913) {
					throw new IllegalStateException();
				}

				CollationStrength.showMessage(new StringBuilder().append(Strings.ignoredFriendPrefix).append(name).append(Strings.ignoredFriendSuffix).toString(), 1801293631);
				return;
			}

			Packet packet = Packet.createBuffer(Opcode.TYPE_79, client.packetWriter.channel, (byte) -123);
			packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 6), 1249077476);
			ByteBuffer.writeCStringStatic(packet.buffer, name, 331470056);
			client.packetWriter.enqueue(packet, -2065297222);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ax(" + ')');
		}
	}

	/**
	 * Runs none of the list checks; the in-file callers run them first. The body is a size byte
	 * from stringLengthPlusOne and then the C string, like the other name packets.
	 */
	static final void sendNameRequest(String name) {
		Packet packet = Packet.createBuffer(Opcode.TYPE_60, client.packetWriter.channel, (byte) -77);
		packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -69), 1714463884);
		ByteBuffer.writeCStringStatic(packet.buffer, name, 1351241936);
		client.packetWriter.enqueue(packet, -2121612300);
	}

	final void addIgnoreChecked(String name, int check) {
		try {
			if (name == null) {
				// With check -130507625, every rejection, including an invalid name, throws
				// instead of returning.
				if (check == -130507625) {
					throw new IllegalStateException();
				}
				return;
			}

			DisplayName playerName = new DisplayName(name, this.loginType);
			if (!playerName.isValid(1004146027)) {
				if (check == -130507625) {
					throw new IllegalStateException();
				}

				return;
			}

			if (isLoginBlocked(this, (byte) 97)) {
				if (check == -130507625) {
					throw new IllegalStateException();
				}

				LayoutNode.refreshLayout(543406071);
				return;
			}

			DisplayName selfName = ClientHolder.instance.getLocalPlayerName((byte) -57);
			if (null != selfName && selfName.equals(playerName)) {
				if (check == -130507625) {
					throw new IllegalStateException();
				}

				SoundEngine.loadSounds((short) 9049);
				return;
			}

			if (isIgnored(this, playerName, -161040721)) {
				if (check == -130507625) {
					throw new IllegalStateException();
				}

				CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyIgnoredSuffix).toString(), 2101516279);
				return;
			}

			if (isNameBlocked(playerName, false, (byte) 66)) {
				if (check == -130507625) {
					throw new IllegalStateException();
				}

				CollationStrength.showMessage(new StringBuilder().append(Strings.friendIgnorePrefix).append(name).append(Strings.friendIgnoreSuffix).toString(), 2052969426);
				return;
			}

			sendNameRequest(name);
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.aa(" + ')');
		}
	}

	/**
	 * Both lists are built with the same loginType used to create DisplayName values, and state
	 * starts at 0.
	 */
	FriendManager(Mode4 loginType) {
		// isActiveState returns false right after construction because the product with 0 is 0.
		this.state = 0;
		this.loginType = loginType;
		this.friendList = new FriendList(loginType);
		this.ignoreList = new MapDataDecoder(loginType);
	}

	public static boolean isFriendsReady(FriendManager manager) {
		// Static form of isFriendListReady on the given manager.
		if (!manager.friendList.isFull((byte) 54) && (manager.friendList.size(-1440239599) < 200 || 1 == client.memberStatus * 567676935)) {
			return false;
		} else {
			return true;
		}
	}

	public static void removeFriendFromSender(FriendManager manager, String name) {
		if (manager == null) {
			manager.setIdle();
		}

		// With a non-null manager, this is the same removal as addFriendRequest on manager's
		// friend list.
		if (null == name) {
			return;
		}

		DisplayName playerName = new DisplayName(name, manager.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (manager.friendList.removeByName(playerName, -1889213927)) {
			AnimationState.markChanged(client.socialChangeCycle, (byte) 44);
			Packet packet = Packet.createBuffer(Opcode.TYPE_22, client.packetWriter.channel, (byte) -81);
			packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -1), -1447830854);
			ByteBuffer.writeCStringStatic(packet.buffer, name, 1037211187);
			client.packetWriter.enqueue(packet, -2053752001);
		}

		ConfigEntry.clearCaches(-1629045091);
	}

	final void setIdle() {
		this.state = 1018845127;
	}

	final boolean canSendChat(byte check) {
		try {
			// Same test and error label as isLoginBlocked.
			if (!this.ignoreList.isFull((byte) 113)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				if (this.ignoreList.size(-1440239599) >= 100) {
					if (check <= 0) {
						throw new IllegalStateException();
					}

					if (1 != 567676935 * client.memberStatus) {
						if (check <= 0) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ai(" + ')');
		}
	}

	static final void sendErrorMessage() {
		CollationStrength.showMessage(Strings.errorMessage, 1867381120);
	}

	final void applyPacket(ByteBuffer buffer, int receivedId) {
		// Same as applyPacketSafe without the exception wrapping.
		this.friendList.read(buffer, receivedId, -1977191941);
		this.state = 2037690254;
		ConfigEntry.clearCaches(-2029960693);
	}

	public boolean isBlocked(DisplayName displayName, boolean flag) {
		// Public form of isNameBlocked; 69 is above the 7 at which a null name would throw.
		return this.isNameBlocked(displayName, flag, (byte) 69);
	}

	public static boolean isIgnored(FriendManager manager, DisplayName playerName, int check) {
		if (manager == null) {
			manager.isIgnoredName(playerName, check);
		}

		try {
			// Same as isIgnoredName on manager, and shares its error label.
			if (null == playerName) {
				return false;
			}
			else {
				if (manager.ignoreList.contains(playerName, -1110904091)) {
					if (check >= 449345449) {
						throw new IllegalStateException();
					}

					return true;
				}

				return false;
			}
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.au(" + ')');
		}
	}

	static final void sendLogin2Message() {
		IntStringHandler.sendMessage(30, "", Strings.secondLoginMessage, (byte) -84);
	}

	static final void sendNumberPacket(String name, int value) {
		Packet packet = Packet.createBuffer(Opcode.TYPE_55, client.packetWriter.channel, (byte) -18);
		// The size byte counts the value byte too: stringLengthPlusOne(name) plus one, because
		// value is written before the name.
		packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) -46) + 1, 1804804483);
		packet.buffer.writeByte(value, -272040470);
		ByteBuffer.writeCStringStatic(packet.buffer, name, -101014541);
		client.packetWriter.enqueue(packet, -2029216650);
	}

	final void setNegativeState() {
		this.state = -883403845;
	}

	public boolean isIgnoredCheck(DisplayName playerName) {
		// The check passed is below the threshold at which isIgnored throws, so this only answers
		// membership.
		return isIgnored(this, playerName, -180834918);
	}

	public static void removeFriendStatic(FriendManager manager, String name, boolean facebook) {
		if (manager == null) {
			manager.removeIgnoreNamed(name, facebook);
		}

		// With a non-null manager, this is the same ignore removal as removeFriendWithPacket, and
		// no RemovedFriend event is posted.
		if (name == null) {
			return;
		}

		DisplayName playerName = new DisplayName(name, manager.loginType);
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (manager.ignoreList.removeByName(playerName, -2077478581)) {
			AnimationState.markChanged(client.socialChangeCycle, (byte) -14);
			if (facebook) {
				Packet packet = Packet.createBuffer(Opcode.TYPE_7, client.packetWriter.channel, (byte) -123);
				packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte) 41), 1754433806);
				ByteBuffer.writeCStringStatic(packet.buffer, name, -579164489);
				client.packetWriter.enqueue(packet, -2104223915);
			}
		}

		TextRenderer.resetState(-1819596118);
	}

	final void addIgnoreEntry(String name) {
		if (name == null) {
			return;
		}
		DisplayName playerName = new DisplayName(name, this.loginType);

		// Same checks, messages and packet as addIgnoreNamed.
		if (!playerName.isValid(1004146027)) {
			return;
		}

		if (isLoginBlocked(this, (byte) 67)) {
			LayoutNode.refreshLayout(405765937);
			return;
		}

		DisplayName selfName = ClientHolder.instance.getLocalPlayerName((byte) -111);
		if (null != selfName && selfName.equals(playerName)) {
			SoundEngine.loadSounds((short) 27575);
			return;
		}

		if (isIgnored(this, playerName, 317184582)) {
			CollationStrength.showMessage(new StringBuilder().append(name).append(Strings.alreadyIgnoredSuffix).toString(), 1813395350);
			return;
		}

		if (isNameBlocked(playerName, false, (byte) 59)) {
			CollationStrength.showMessage(new StringBuilder().append(Strings.friendIgnorePrefix).append(name).append(Strings.friendIgnoreSuffix).toString(), 1880464431);
			return;
		}

		sendNameRequest(name);
	}

	final boolean isNameBlocked(DisplayName name, boolean flag, byte check) {
		try {
			if (name == null) {
				// check must be above 7, or a null name throws; every in-file caller passes more.
				if (check <= 7) {
					throw new IllegalStateException();
				}

				return false;
			}

			if (name.equals(ClientHolder.instance.getLocalPlayerName((byte) -93))) {
				return true;
			}

			// flag is passed straight to friendList.contains.
			if (this.friendList.contains(name, flag, (byte) 88)) {
				return true;
			}

			return false;
		}
		catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.al(" + ')');
		}
	}

	final boolean isInIgnores(DisplayName playerName, boolean flag) {
		// Same test as isNameBlocked against the friend list, without the check argument.
		if (playerName == null) {
			return false;
		}
		else if (playerName.equals(ClientHolder.instance.getLocalPlayerName((byte) -14))) {
			return true;
		}
		else if (this.friendList.contains(playerName, flag, (byte) 78)) {
			return true;
		}
		else {
			return false;
		}
	}

	final boolean isFriendOnline(DisplayName playerName) {
		FriendNode node = (FriendNode) this.friendList.findEntry(playerName, -205779034);
		return node != null && node.isOnline(1023170160);
	}

	final boolean hasOnlineEntry(DisplayName playerName) {
		FriendNode node = (FriendNode) this.friendList.findEntry(playerName, -1969663222);
		return node != null && node.isOnline(1023170160);
	}

	final boolean checkFriend(DisplayName playerName) {
		FriendNode node = (FriendNode) this.friendList.findEntry(playerName, -866337928);
		return node != null && node.isOnline(1023170160);
	}

}
