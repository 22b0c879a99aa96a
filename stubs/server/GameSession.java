// Stand-in for the game's servers, which cannot be had: the game connection after a login. It
// reads and logs the client's packets and sends the packets the server's console is given, both
// framed as the client's packet code frames them; it walks the local player where the client's
// walk packet asks.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Framing of game packets:
 * <ul>
 * <li>client to server: the opcode in one byte plus the cipher's next word
 * (PacketBuffer2.writeByte2, from SceneEntry.createBuffer), then for a variable size a length in
 * one byte (size -1) or two bytes (size -2) written by the packet's builder, then the payload; the
 * sizes are the client's Opcode table ({@link #CLIENT_SIZES});</li>
 * <li>server to client: the opcode in the form of the client's enciphered smart reader,
 * PacketBuffer2.readSmart (one byte below 128, else two, each less the cipher's next word; the
 * table has opcodes up to 138, so one byte would not do), as client.readServerPacket reads it,
 * then a one- or two-byte length for sizes -1 and -2, then the payload; the sizes are the client's
 * Opcode2 table ({@link #SERVER_SIZES}).</li>
 * </ul>
 * Which server opcode carries which update is the client's table in client.dispatchServerPacket
 * (its own choice, the code naming no ids); {@link #NAMED} repeats it. After the login this
 * session sends the game's opening ({@link #opening}), then what the console asks for
 * ({@link StandInServer}: "send OPCODE-or-NAME HEX"), checked against the size table.
 */
final class GameSession
{
	static final int[] CLIENT_SIZES = {
		7, 4, 1, 11, 9, 4, 22, -1, 10, 0, 8, 7, 3, 4, -2, 11, 8, -1, 11, 11, 6, 8, -1, 8, 3, 3, 2, 0, -1, -1,
		-2, 7, 7, 8, -1, 3, 3, 3, -1, -1, 3, 3, 5, 4, 6, -1, -1, 3, -2, 3, 7, 16, -1, 26, 8, -1, 7, 2, -1, 4,
		-1, 8, 1, 4, 3, 3, -2, -1, 7, -1, 8, 7, 8, 0, 15, 3, 4, 6, 15, -1, 2, 4, 4, 2, 0, 4, 8, 3, -1, 11,
		7, 9, 7, 2, 3, 1, 3, 10, 15, 11, 1, -1, 3, 8, 7, 1, 15, 4, 3, 16, 2, -1, 3, -1, 7, 0, -1,
	};
	static final int[] SERVER_SIZES = {
		-2, 0, 10, 8, -2, -2, -2, 6, 3, 7, 2, -2, -1, 8, 2, 7, 6, 8, 2, 4, 8, -1, 9, -2, 4, 0, 1, 7, 6, 2,
		-2, 2, 1, 2, 1, -2, 17, 5, -2, 8, 6, -1, -1, 6, 6, 8, 10, 0, -2, -2, 0, 0, 20, 2, 5, 4, -2, 8, -2, 1,
		-2, 28, 0, 14, 3, 0, -2, 7, 7, -1, 0, -2, -2, -2, 9, -2, 5, 0, 4, 4, 14, -2, 9, 10, 10, 1, 6, 4, 20, 7,
		3, -2, 2, 5, 2, 3, -1, 1, -1, 8, 5, 6, 1, -1, 1, -2, 12, -2, 5, -2, 16, 5, 6, -1, 0, -2, 4, 4, -1, 3,
		27, -1, 6, -2, 4, 5, 10, -2, 14, 1, 1, 8, 10, 4, 8, 9, 3, 4, 8,
	};

	/**
	 * The client's server packet table (client.dispatchServerPacket), by name.
	 */
	static final Map<String, Integer> NAMED = new LinkedHashMap<>();

	static {
		NAMED.put("region", 0);
		NAMED.put("players", 4);
		NAMED.put("npcs", 5);
		NAMED.put("npcs-large", 6);
		NAMED.put("world-entities", 23);
		NAMED.put("world-views", 30);
		NAMED.put("varp", 37);
		NAMED.put("state", 35);
		NAMED.put("friends", 38);
		NAMED.put("ignores", 48);
		NAMED.put("friends-chat-channel", 11);
		NAMED.put("friends-chat", 21);
		NAMED.put("clan-channel", 49);
		NAMED.put("clan-settings", 56);
		NAMED.put("clan-channel-delta", 58);
		NAMED.put("clan-settings-delta", 60);
		NAMED.put("ge-offer", 52);
		NAMED.put("ge-list", 66);
		NAMED.put("chat", 12);
		NAMED.put("song", 7);
		NAMED.put("interface", 127);
		NAMED.put("sound", 69);
		NAMED.put("sound-vorbis", 69);
		NAMED.put("ground-item", 71);
		NAMED.put("spot-anim", 72);
		NAMED.put("projectile", 73);
		NAMED.put("widget-flags", 81);
	}

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final Isaac inCipher;
	private final Isaac outCipher;
	private final String name;
	private final StandInServer server;
	// False once the console has sent an npc update: the console then owns the npc list and the
	// opening's NPC paces no more (its steps would cover an NPC the console may have removed).
	volatile boolean wandering = true;

	GameSession(Socket socket, DataInputStream in, DataOutputStream out, int[] seeds, String name, StandInServer server)
	{
		this.socket = socket;
		this.in = in;
		this.out = out;
		this.inCipher = new Isaac(seeds);
		this.outCipher = new Isaac(seeds);
		this.name = name;
		this.server = server;
	}

	void run() throws IOException
	{
		server.sessions.add(this);
		Thread walker = new Thread(this::walk, name + " walk");
		try {
			for (Map.Entry<String, byte[]> packet : opening().entrySet()) {
				sendLogged(NAMED.get(packet.getKey()), packet.getValue(), packet.getKey());
			}
			sendLogged(NAMED.get("players"), appearances(name), "appearances");
			chatAgain();
			wanderNpc();
			channelNews();
			walker.setDaemon(true);
			walker.start();
			while (true) {
				int opcode = in.readUnsignedByte() - inCipher.next() & 0xFF;
				if (opcode >= CLIENT_SIZES.length) {
					StandInServer.log(name + " sent opcode " + opcode + ", not in the client's table; closing");
					return;
				}
				int size = CLIENT_SIZES[opcode];
				if (size == -1) {
					size = in.readUnsignedByte();
				}
				else if (size == -2) {
					size = in.readUnsignedShort();
				}
				byte[] payload = new byte[size];
				in.readFully(payload);
				StandInServer.log(name + " packet " + opcode + " [" + size + "] " + hex(payload));
				if (opcode == PUBLIC_CHAT) {
					StandInServer.log(name + " says " + publicChatLine(payload));
				}
				if (opcode == ENTERED && size > 0) {
					StandInServer.log(name + " enters " + cString(payload));
				}
				if (opcode == WALK && size == 5) {
					walkX = (payload[0] & 0xFF) << 8 | payload[1] & 0xFF;
					walkY = (payload[2] & 0xFF) << 8 | payload[3] & 0xFF;
					StandInServer.log(name + " walks to " + walkX + "," + walkY + (payload[4] != 0 ? " (ctrl held)" : ""));
				}
				if (opcode == VALUE && size == 2) {
					StandInServer.log(name + " sends value " + (short) ((payload[0] & 0xFF) << 8 | payload[1] & 0xFF));
				}
				if (opcode == WIDGET_OP) {
					StandInServer.log(name + " chose " + widgetOp(payload));
				}
				friends(opcode, payload);
			}
		} catch (EOFException e) {
			StandInServer.log(name + " logged out");
		} finally {
			walker.interrupt();
			server.sessions.remove(this);
		}
	}

	/**
	 * Sends one packet; false when its payload does not fit the opcode's size.
	 */
	synchronized boolean send(int opcode, byte[] payload) throws IOException
	{
		if (opcode < 0 || opcode >= SERVER_SIZES.length) {
			return false;
		}
		int size = SERVER_SIZES[opcode];
		if (size >= 0 ? payload.length != size : payload.length > (size == -1 ? 0xFF : 0xFFFF)) {
			return false;
		}
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		if (opcode < 128) {
			packet.write(opcode + outCipher.next());
		}
		else {
			packet.write((opcode >> 8) + 128 + outCipher.next());
			packet.write(opcode + outCipher.next());
		}
		if (size == -1) {
			packet.write(payload.length);
		}
		else if (size == -2) {
			packet.write(payload.length >> 8);
			packet.write(payload.length);
		}
		packet.write(payload);
		packet.writeTo(out);
		out.flush();
		return true;
	}

	/**
	 * Sends one packet and logs it as what.
	 */
	void sendLogged(int opcode, byte[] payload, String what) throws IOException
	{
		StandInServer.log(name + (send(opcode, payload) ? " sent " : " size does not fit ") + what);
	}

	/**
	 * The packets a login opens the game with, each in the byte layout its handler in the client
	 * reads (the names are the stand-in's own, the terrain blank, the values small): the map region
	 * led by the local player's slot and resync (client.enterGame, then SceneState.loadRegion: the
	 * local player in slot 1 at 52,52, every other slot in region 0; 13 by 13 chunks on 4 planes,
	 * those of plane 0 from four regions of the map archive, {@link #chunk}), the players (PlayerManager.readPlayersStatic: the local player steps
	 * east, player 2 comes into view at 54,52, says "hello" in public chat (Huffman-packed,
	 * {@link #publicChat}) and over its head and plays animation 0, its blocks 0x100, 0x10 and 1),
	 * one NPC (index 100) of definition 0 two tiles north-east
	 * (PathFinder.processPlayerUpdates), varp 0 = 1, a friend on world 1 (FriendList.read), a
	 * friends chat channel "chat" owned by "owner", its one member (FriendsChat.readChatData), a
	 * friends chat member joining it (FriendsChat.readMemberList), a clan channel and its settings in slot 0
	 * (ClanChannelData, ClanChatSettings), a Grand Exchange offer in slot 0
	 * (GrandExchangeOfferImpl), a Grand Exchange list of three offers ({@link #offerList}), a game
	 * message and song 0 (the client's entries 12 and 7), and interface 0 as the top-level
	 * interface (the client's entry 127: the group id in a short; the stand-in cache's interface
	 * group, StandInCache.blankInterface) and its rectangle's flags
	 * ({@link #widgetFlags}).
	 */
	static Map<String, byte[]> opening()
	{
		Map<String, byte[]> packets = new LinkedHashMap<>();
		Bits region = new Bits();
		region.u16(1).bits(30, 52 << 14 | 52);
		for (int slot = 2; slot < 2048; slot++) {
			region.bits(18, 0);
		}
		region.align().u16(0).u16(0).u8(StandInCache.REGIONS.length);
		for (int tile = 0; tile < 4 * 13 * 13; tile++) {
			chunk(region, tile);
		}
		packets.put("region", region.align().bytes());
		Bits players = new Bits();
		players.bits(1, 1).bits(1, 0).bits(2, 1).bits(3, 4).align().align().align();
		players.bits(1, 1).bits(2, 0).bits(1, 0).bits(13, 54).bits(13, 52).bits(1, 1);
		emptySlots(players).align();
		publicChat(players.u8(0x10 | 0x02 | 0x01).u8(0x01), "hello").text("hello").u8(0x80).u8(0).u8(0x80).u8(0);
		packets.put("players", players.bytes());
		packets.put("npcs", new Bits().bits(8, 0).bits(16, 100).bits(6, 2).bits(1, 1).bits(3, 0).bits(14, 0).bits(6, 2).bits(1, 0).bits(1, 0).bytes());
		packets.put("varp", new Bits().u8(1).u8(0).u8(0).u8(0x80).u8(0).bytes());
		packets.put("friends", new Bits().u8(1).text("friend").text("").u16(1).u8(0).text("").bytes());
		long channel = 0;
		for (char c : "chat".toCharArray()) {
			channel = channel * 37 + c - 'a' + 1;
		}
		packets.put("friends-chat-channel", new Bits().plain("owner").u32((int) (channel >>> 32)).u32((int) channel).u8(0).u8(1 + 1)
				.plain("owner").u16(1).u8(7).plain("").bytes());
		packets.put("friends-chat", new Bits().plain("friend").u16(1).u8(0).plain("").bytes());
		packets.put("clan-channel", new Bits().u8(0).u8(2).u32(0).u32(0).u32(0).u32(0).plain("clan").u8(0).u8(0).u8(0)
				.u16(1).plain("friend").u8(0).u16(1).bytes());
		packets.put("clan-settings", new Bits().u8(0).u8(2).u8(2).u32(1).u32(0).u16(1).u8(0).plain("clan").u8(1)
				.u8(0).u8(0).u8(0).u8(0).plain("friend").u8(0).u32(0).bytes());
		packets.put("ge-offer", new Bits().u8(0).u8(1).u16(0).u32(1).u32(1).u32(0).u32(0).bytes());
		packets.put("ge-list", offerList());
		packets.put("chat", new Bits().u8(0).u8(0).text("welcome").bytes());
		packets.put("song", new Bits().u16(0).u8(0).u8(0).u8(0).u8(0).bytes());
		packets.put("interface", new Bits().u16(0).bytes());
		packets.put("widget-flags", widgetFlags());
		sounds(packets);
		sceneObjects(packets);
		return packets;
	}

	/**
	 * A Grand Exchange list (the client's entry 66, SortedOfferList's layout): the world a short,
	 * flag 0 (no slot records), the count a short, then per offer (ComparableEntry) its time a
	 * long, the offer (GrandExchangeOfferImpl: state byte, item short, price, quantity, sold and
	 * spent ints) and two names: three offers of item 0 at 250, 90 and 1200 coins, which the
	 * stand-in's script 4 (StandInCache.listScript) sorts by price and sends back as it then holds
	 * them.
	 */
	static byte[] offerList()
	{
		Bits list = new Bits().u16(1).u8(0).u16(3);
		int[] prices = {250, 90, 1200};
		String[] names = {"amy", "bob", "cat"};
		for (int i = 0; i < prices.length; i++) {
			list.u32(0).u32(0).u8(5).u16(0).u32(prices[i]).u32(1).u32(1).u32(prices[i]).plain(names[i]).plain("");
		}
		return list.bytes();
	}

	/**
	 * The client's packet of a value a script sends (Opcode TYPE_110, script op 3115): the value
	 * as a short, which the stand-in's script 4 sends its read-backs with (StandInCache.listScript).
	 */
	static final int VALUE = 110;

	/**
	 * Two sound effects (the client's entry 69: the effect's group a short, how many times it
	 * plays a byte, its delay in client cycles a short): effect 0, the stand-in cache's
	 * synthesized tone, at once, and effect 1, its Vorbis sound (StandInVorbis), half a second
	 * later.
	 */
	static void sounds(Map<String, byte[]> packets)
	{
		packets.put("sound", new Bits().u16(0).u8(1).u16(0).bytes());
		packets.put("sound-vorbis", new Bits().u16(1).u8(1).u16(25).bytes());
	}

	/**
	 * The server's flags for the interface's rectangle (the client's entry 81: the widget id 0:1 an
	 * int, its children from and to, -1 for the widget itself, shorts, the flag word an int), which
	 * allow its op 1 (bit 2).
	 */
	static byte[] widgetFlags()
	{
		return new Bits().u32(1).u16(0xffff).u16(0xffff).u32(1 << 1).bytes();
	}

	/**
	 * The client's widget op packet (Opcode TYPE_91, CharMap.sendInterfaceAction): the widget id
	 * an int, its child a short (65535 none), the item a short, the op (1 the first) a byte.
	 */
	static final int WIDGET_OP = 91;

	static String widgetOp(byte[] payload)
	{
		java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(payload);
		int id = in.getInt();
		return "op " + (payload[8] & 0xFF) + " of widget " + (id >>> 16) + ":" + (id & 0xFFFF) + " child " + in.getShort() + " item " + in.getShort();
	}

	/**
	 * The client's public chat packet (Opcode TYPE_69, built by LongSerializer.encodeKeyedPath,
	 * which script op 5008 sends): chat mode, colour and effect bytes, a colour's pattern bytes
	 * (colours 13 to 20 carry colour less 12), then the line as TextEncoder.writeCp1252 writes it:
	 * its length as a smart (one byte below 128, else a short plus 32768) and its Huffman codes,
	 * which with the stand-in's table (StandInCache.huffmanTable) are the line's bytes.
	 */
	static final int PUBLIC_CHAT = 69;

	/**
	 * The client's packet of a text entered in a dialog (Opcode TYPE_52, script op 3106, which the
	 * stand-in's input field's submit script runs): the text as a C string (its bytes and a zero).
	 */
	static final int ENTERED = 52;

	/**
	 * The client's friend packets (FriendManager, from script ops 3605 and 3606): add a friend
	 * (Opcode TYPE_79) and remove one (TYPE_22), each the name as a C string. An added friend is
	 * answered with a friend list update (entry 38, FriendList.read) holding it: not the first
	 * list (flag 0), no previous name, world 0 (offline), rank 0.
	 */
	static final int ADD_FRIEND = 79;
	static final int REMOVE_FRIEND = 22;

	private void friends(int opcode, byte[] payload) throws IOException
	{
		if ((opcode != ADD_FRIEND && opcode != REMOVE_FRIEND) || payload.length == 0) {
			return;
		}
		String friend = cString(payload);
		StandInServer.log(name + (opcode == ADD_FRIEND ? " adds friend " : " removes friend ") + friend);
		if (opcode == ADD_FRIEND) {
			send(NAMED.get("friends"), new Bits().u8(0).text(friend).text("").u16(0).u8(0).bytes());
		}
	}

	/**
	 * A packet's text written as a C string (its bytes, then a zero).
	 */
	static String cString(byte[] payload)
	{
		return new String(payload, 0, payload.length - 1, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	static String publicChatLine(byte[] payload)
	{
		int at = 3 + (payload[1] >= 13 && payload[1] <= 20 ? payload[1] - 12 : 0);
		int length = payload[at] & 0xFF;
		if (length >= 128) {
			length = (length << 8 | payload[++at] & 0xFF) - 32768;
		}
		return new String(payload, at + 1, length, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * A player update's public chat block (mask 0x100, read first of the player's blocks by
	 * PlayerManager.readBlockMask): effects 0 (colour and effect, a little-endian short), chat
	 * type 0 and not automatic (bytes the client's readUByteNeg6 negates), the packed size
	 * (readShortAlt: low byte plus 128, then high byte), then the line as SessionComparator.readString
	 * reads it: its length (a one-byte smart) and its bytes packed with the stand-in's Huffman
	 * table (StandInCache.huffmanTable), whose code of a byte is the byte itself.
	 */
	static Bits publicChat(Bits bits, String line)
	{
		int size = 1 + line.length();
		bits.u8(0).u8(0).u8(0).u8(0).u8(size + 128 & 0xff).u8(size >> 8).u8(line.length());
		for (char c : line.toCharArray()) {
			bits.u8(c);
		}
		return bits;
	}

	/**
	 * A players packet after the opening giving both players their appearance (block 4, read by
	 * PlayerManager.readBlockMask, decoded by Actor.bindBuffer): the local player (slot 1, pass 1)
	 * and player 2 (pass 2, as it came into view last update) each have news, a block and no
	 * move; the other 2045 slots are skipped in pass 3. Each block is mask 4, the size
	 * (readShortAlt: low byte plus 128, then high byte) and the bytes each plus 128: the look
	 * ({@link #look}), idle and turn sequence 0, no
	 * turn-left or turn-right sequence (65535), the name (the login name; player 2's is the
	 * stand-in's own), combat level 3, team 0, not hidden.
	 */
	static byte[] appearances(String name)
	{
		Bits players = new Bits().bits(1, 1).bits(1, 1).bits(2, 0).align().bits(1, 1).bits(1, 1).bits(2, 0).align();
		emptySlots(players).align().align();
		for (String player : new String[] {name, "visitor"}) {
			Bits look = look(new Bits());
			look.u16(0).u16(0).u16(65535).u16(65535).text(player).u8(3).u8(0).u8(0);
			byte[] block = look.bytes();
			players.u8(0x04).u8(block.length + 128 & 0xff).u8(block.length >> 8);
			for (byte b : block) {
				players.u8(b + 128 & 0xff);
			}
		}
		return players.bytes();
	}

	/**
	 * The players' look (Buffer.read: 12 body slots as shorts, 5 colours, gender, npc type):
	 * body slot 0 wears identity kit 0 (256 + the kit id; StandInCache.kit, the client builds the
	 * player's model from it, Actor.getModel), the rest nothing, colours, gender and npc type 0.
	 */
	static Bits look(Bits bits)
	{
		bits.u16(256);
		for (int field = 2; field < 12 * 2 + 5 + 1 + 2; field++) {
			bits.u8(0);
		}
		return bits;
	}

	/**
	 * Player 2's "hello" again, a second after the appearances: the opening's came before player
	 * 2 had a name and a model, which PlayerList.handleMessages asks of a public chat's sender (the
	 * client builds the model when it first draws the player). A players packet: both players
	 * (pass 1, as both were updated last time) have news, a block and no move, the 2045 empty
	 * slots are skipped (pass 3); the local player's mask is 0 (no block), player 2's 0x100
	 * (mask bytes 0x02, 0x01), its public chat ({@link #publicChat}). It leaves both players in the
	 * passes {@link #step} expects.
	 */
	private void chatAgain() throws IOException
	{
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			return;
		}
		Bits players = new Bits().bits(1, 1).bits(1, 1).bits(2, 0).bits(1, 1).bits(1, 1).bits(2, 0).align();
		emptySlots(players).align();
		publicChat(players.u8(0).u8(0x02).u8(0x01), "hello");
		sendLogged(NAMED.get("players"), players.bytes(), "public chat");
	}

	/**
	 * The opening's NPC (index 100, the one NPC the client tracks) paces: every three seconds one
	 * walk step, east then west in turn, in PathFinder.processPlayerUpdates' layout (one tracked
	 * NPC, changed, type 1 walk, a direction of the player update's layout, no update block),
	 * until the console sends an npc update ({@link #wandering}).
	 */
	private void wanderNpc()
	{
		Thread wander = new Thread(() -> {
			try {
				for (int step = 0; !socket.isClosed(); step++) {
					Thread.sleep(3000);
					if (!wandering) {
						return;
					}
					send(NAMED.get("npcs"), new Bits().bits(8, 1).bits(1, 1).bits(2, 1).bits(3, step % 2 == 0 ? 4 : 3).bits(1, 0).bytes());
				}
			} catch (IOException | InterruptedException e) {
				// the session ended
			}
		}, name + " npc");
		wander.setDaemon(true);
		wander.start();
	}

	/**
	 * Six seconds after the opening (five after chatAgain, which run waits out): a clan channel
	 * delta for slot 0 (the client's entry 58,
	 * FrameGroup's layout: the channel's hash and key as longs, both 0 as the opening's channel has
	 * them, then kind 1, a member joining: 255 for no id, name, world short, rank byte, a long; 0
	 * ends), a clan settings delta for slot 0 (entry 60, ClanSyncState's layout: hash 0, as the
	 * settings read none, the opening's revision 1 as an int, then type 1, a member added: 255 for
	 * no id, name; 0 ends), and the friends chat member "friend" of world 1 leaving (entry 21,
	 * rank -128 and no more).
	 */
	private void channelNews()
	{
		Thread news = new Thread(() -> {
			try {
				Thread.sleep(5000);
				sendLogged(NAMED.get("clan-channel-delta"), new Bits().u8(0).u32(0).u32(0).u32(0).u32(0)
						.u8(1).u8(255).plain("guest").u16(1).u8(0).u32(0).u32(0).u8(0).bytes(), "clan member joining");
				sendLogged(NAMED.get("clan-settings-delta"), new Bits().u8(0).u32(0).u32(0).u32(1)
						.u8(1).u8(255).plain("guest").u8(0).bytes(), "clan settings member added");
				sendLogged(NAMED.get("friends-chat"), new Bits().plain("friend").u16(1).u8(0x80).bytes(), "friends chat member leaving");
			} catch (IOException | InterruptedException e) {
				// the session ended
			}
		}, name + " news");
		news.setDaemon(true);
		news.start();
	}

	/**
	 * The client's walk packet (client.WALK, its own choice: Opcode 111, var byte): the
	 * destination's world x and y as shorts, then the ctrl flag.
	 */
	static final int WALK = 111;

	// The local player's tile (the opening puts it at 52,52 and steps it east; the region's base
	// is 0,0, so tiles are world coordinates) and the last walk's destination.
	private int playerX = 53;
	private int playerY = 52;
	private volatile int walkX = 53;
	private volatile int walkY = 52;

	/**
	 * One step a tick (600 ms) toward the walk's destination, straight or diagonal (the stand-in
	 * knows no obstacles), each sent as a players packet.
	 */
	void walk()
	{
		try {
			while (true) {
				Thread.sleep(600);
				int dx = Integer.signum(walkX - playerX);
				int dy = Integer.signum(walkY - playerY);
				if (dx != 0 || dy != 0) {
					playerX += dx;
					playerY += dy;
					StandInServer.log(name + (send(NAMED.get("players"), step(dx, dy)) ? " steps to " : " step does not fit ") + playerX + "," + playerY);
				}
			}
		} catch (InterruptedException | IOException e) {
			// the session ended
		}
	}

	/**
	 * A players packet after the opening's (PlayerManager.readPlayerUpdates' four passes): the
	 * local player (active, updated last time) walks one tile in the direction of dx,dy
	 * (readPlayerSync's layout: 0 south-west .. 7 north-east); player 2 (active, skipped since it
	 * was added) and the 2045 empty slots after it (inactive, skipped) are skipped again.
	 */
	static byte[] step(int dx, int dy)
	{
		int direction = dy < 0 ? 1 + dx : dy > 0 ? 6 + dx : dx < 0 ? 3 : 4;
		Bits players = new Bits();
		players.bits(1, 1).bits(1, 0).bits(2, 1).bits(3, direction).align();
		players.bits(1, 0).bits(2, 0).align();
		emptySlots(players).align();
		return players.bytes();
	}

	/**
	 * The 2045 empty player slots after slots 1 and 2, skipped in one run (PlayerManager's skip:
	 * no news, skip count type 3, 2044 more in 11 bits).
	 */
	static Bits emptySlots(Bits players)
	{
		return players.bits(1, 0).bits(2, 3).bits(11, 2044);
	}

	/**
	 * The opening's scene objects near the local player (52,52), in the layouts the client's
	 * entries read: a ground item at 53,52 (entry 71: item 0, count 1, flags 0, public after 100
	 * ticks, gone after 200, no owner, not private), spot animation 0 at 51,52 after 10 cycles on
	 * the ground (entry 72), and a projectile drawn as spot animation 0 from 52,52 to 55,55, 40
	 * units above the ground at both ends, leaving after 10 cycles and flying 150 (entry 73).
	 */
	static void sceneObjects(Map<String, byte[]> packets)
	{
		packets.put("ground-item", new Bits().u8(53).u8(52).u16(0).u32(1).u8(0).u16(100).u16(200).u8(0).u8(0).bytes());
		packets.put("spot-anim", new Bits().u16(0).u8(51).u8(52).u16(10).u8(0).bytes());
		packets.put("projectile", new Bits().u16(0).u8(52).u8(52).u8(40).u8(55).u8(55).u8(40).u16(10).u16(150).bytes());
	}

	/**
	 * One chunk of the region packet's grid (planes, then x, then y, 13 by 13; MapRegion4 reads a
	 * presence bit, then the source chunk as x << 14 | y in 26 bits): each chunk of plane 0 is its
	 * own source, the view's base being 0,0, so plane 0 is regions 0_0, 0_1, 1_0 and 1_1 of the
	 * stand-in's map archive (StandInCache.REGIONS, their terrain flat); the planes above are empty.
	 */
	static Bits chunk(Bits region, int tile)
	{
		return tile < 13 * 13 ? region.bits(1, 1).bits(26, tile / 13 << 14 | tile % 13) : region.bits(1, 0);
	}

	/**
	 * Bytes big-endian and bits high first, as the client's ByteBuffer and PacketBuffer2 read
	 * them; text is ByteBuffer's: "text" with a zero byte before and after, "plain" after only.
	 */
	static final class Bits
	{
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private int pending;
		private int count;

		Bits bits(int width, int value)
		{
			for (int bit = width - 1; bit >= 0; bit--) {
				pending = pending << 1 | value >> bit & 1;
				if (++count == 8) {
					out.write(pending);
					pending = 0;
					count = 0;
				}
			}
			return this;
		}

		Bits align()
		{
			return count == 0 ? this : bits(8 - count, 0);
		}

		Bits u8(int value)
		{
			return bits(8, value);
		}

		Bits u16(int value)
		{
			return bits(16, value);
		}

		Bits u32(int value)
		{
			return bits(32, value);
		}

		Bits plain(String text)
		{
			for (char c : text.toCharArray()) {
				u8(c);
			}
			return u8(0);
		}

		Bits text(String text)
		{
			return u8(0).plain(text);
		}

		byte[] bytes()
		{
			align();
			return out.toByteArray();
		}
	}

	void close() throws IOException
	{
		socket.close();
	}

	static String hex(byte[] data)
	{
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(String.format("%02x", b & 0xFF));
		}
		return text.toString();
	}
}
