package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest {

	@Test
	void publicChatIsSentHuffmanPackedAndReadBack() throws Exception {
		// The prefixes are text the code hides; placeholders that no message starts with.
		for (java.lang.reflect.Field f : SoundTable.class.getDeclaredFields()) {
			if (f.getName().matches("(color|effect|pattern)Prefix\\d*")) {
				f.set(null, "\u0001" + f.getName());
			}
		}
		byte[] lengths = new byte[256];
		lengths['h'] = 1;
		lengths['i'] = 2;
		lengths['!'] = 3;
		lengths[' '] = 3;
		EntityAnimator.huffman = new HuffmanCodec(lengths);
		client.packetWriter.channel = new NodeState(new int[4]);
		ByteBuffer sent = ClientUtil5.createPrefixedPacket(2, "hi hi!", null, 0).buffer;
		assertEquals(6, sent.data[1]);
		assertEquals(8, sent.offset * -661977895);
		ByteBuffer in = new ByteBuffer(sent.data);
		in.offset = 5 * 228932457;
		assertEquals("hi hi!", SessionComparator.readString(in, 32767, -1684678759));
		assertEquals(8, in.offset * -661977895);
	}

	@Test
	void theLoadStepSetsTheHuffmanTableAPlayersPublicChatIsReadWith() throws Exception {
		byte[] lengths = new byte[256];
		lengths['e'] = 1;
		lengths['h'] = 2;
		lengths['y'] = 2;
		client.archives[10] = new TestArchive(new int[] {0}, new int[] {0}, lengths);
		EntityAnimator.huffman = null;
		assertTrue(client.loadHuffman());
		// The line "hey" as a player update's chat block packs it: a one-byte smart, then its codes.
		byte[] line = {3, 0, 0, 0};
		int packed = 1 + HuffmanCodec.encodeChecked(EntityAnimator.huffman, "hey".getBytes(), 0, 3, line, 1, (byte) 0);
		PacketBuffer2 block = new PacketBuffer2(16);
		block.data = new byte[] {0, 0, 0, 0, (byte) (packed + 128), 0, line[0], line[1], line[2]};
		PlayerManager players = PlayerSyncTest.resynced();
		Actor other = new Actor(1);
		other.displayName = new DisplayName("other");
		other.model = new ModelData2();
		players.players[5].addPlayer(other);
		SocialHolder.friendSystem = new FriendManager(null);
		client.filterText = "";
		players.readBlockMask(block, 5, 0x100, -2100000000);
		assertEquals("Hey", other.chatText);
		assertEquals("Hey", WidgetCache.getComponent(2, 0).value);
	}

	@Test
	void chatLinesAreKeptPerTypeNewestFirst() {
		int before = client.chatState.counterZ;
		WidgetCache.addEntry(91, "a", "one", null);
		WidgetCache.addEntry(91, "b", "two", null);
		WidgetCache.addEntry(92, "c", "three", null);
		ChatMessage newest = WidgetCache.getComponent(91, 0);
		ChatMessage older = WidgetCache.getComponent(91, 1);
		assertEquals("two", newest.value);
		assertEquals("one", older.value);
		assertEquals(2, WidgetCache.getVarValue(91));
		assertEquals(older.messageId * 1492045231, WidgetCache.getParentId(newest.messageId * 1492045231));
		assertEquals(newest, WidgetCache.getWidget(newest.messageId * 1492045231));
		assertEquals(before + 3, client.chatState.counterZ);
	}

	@Test
	void textWithCp1252HighBytesReadsBackAsTheirCharacters() {
		ByteBuffer in = new ByteBuffer(new byte[] {'5', (byte) 0x80, (byte) 0x92, 0});
		assertEquals("5\u20ac\u2019", ByteBuffer.readCStringStatic2(in, 0));
	}

	@Test
	void theByteConverterGivesTheCp1252ByteOfAEuroSign() {
		assertEquals((byte) 0x80, CharMap.charToCp1252Byte('\u20ac'));
	}

	@Test
	void anAccentedLetterIsPrintableAndAControlCharacterIsNot() {
		assertTrue(CharMap.isPrintableAlt('\u00e9'));
		assertFalse(CharMap.isPrintableAlt('\u0001'));
	}
}
