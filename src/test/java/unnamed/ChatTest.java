package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatTest {

	@Test
	void publicChatIsHuffmanPackedAndReadBack() {
		byte[] lengths = new byte[256];
		lengths['h'] = 1;
		lengths['i'] = 2;
		lengths['!'] = 3;
		lengths[' '] = 3;
		EntityAnimator.table = new HuffmanCodec(lengths);
		ByteBuffer out = new ByteBuffer(64);
		int written = TextEncoder.writeCp1252(out, "hi hi!", 2098198733);
		assertEquals(3, written);
		ByteBuffer in = new ByteBuffer(out.data);
		assertEquals("hi hi!", SessionComparator.readString(in, 32767, -1684678759));
		assertEquals(written, in.offset * -661977895);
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
}
