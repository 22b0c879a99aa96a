package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class WidgetLayoutTest {

	/** An interface group already held in memory, one file per widget. */
	static Archive3 group(byte[]... files) {
		Archive3 archive = new TestArchive();
		archive.groups = new Object[][] {files.clone()};
		archive.capacities = new int[] {files.length};
		archive.counts = new int[] {files.length};
		archive.blocks = new Object[] {new byte[0]};
		return archive;
	}

	/** Extended-format header: size, modes and parent, then the type's fields. */
	static byte[] widget(int type, int x, int y, int w, int h, int wMode, int hMode, int xAlign, int yAlign, int parent, int... typeBytes) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(-1);
		out.writeByte(type);
		out.writeShort(0);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(w);
		out.writeShort(h);
		out.write(new byte[] {(byte) wMode, (byte) hMode, (byte) xAlign, (byte) yAlign});
		out.writeShort(parent);
		out.writeByte(0);
		for (int b : typeBytes) {
			out.writeByte(b);
		}
		out.write(new byte[] {0, 0, 0, 0}); // no target name, no options, no listeners
		return bytes.toByteArray();
	}

	@Test
	void loadedGroupIsLaidOutAgainstItsContainer() throws IOException {
		// 0: a 400x300 container at the top left; 1: a box inside it, 20 narrower than it, half
		// as tall (8192/16384), centred across and 10 up from its bottom edge.
		byte[] root = widget(0, 0, 0, 400, 300, 0, 0, 0, 0, 65535, 0, 0, 0, 0, 0);
		byte[] box = widget(3, 0, 10, 20, 8192, 1, 2, 1, 2, 0, 0, 0, 0, 0, 1, 0);
		NodeTable ui = new NodeTable(group(root, box), null, null, null, null);
		MovementUtil.refreshSlot(0, 765, 503, false, ui, null);
		Widget2 laidOut = ui.entries[0][1];
		assertEquals(380, laidOut.width * -1223437005);
		assertEquals(150, laidOut.height * 124430729);
		assertEquals(10, laidOut.x * -450643537);
		assertEquals(140, laidOut.y * 214412161);
		assertEquals(1, ui.entries[0][0].childEnd * -324157087);
	}

	@Test
	void rootInterfacePacketOpensItsGroupLaidOutToTheFrame() throws IOException {
		// Entry 127 with group 0 (a zero short): a layer as large as what holds it.
		NodeTable saved = InterfaceCache.cache;
		SharedCache2 savedFrame = client.frame;
		try {
			// Packed, so the group loads again once dropped.
			InterfaceCache.cache = new NodeTable(new TestArchive(new int[] {0}, new int[] {0}, widget(0, 0, 0, 0, 0, 1, 1, 0, 0, 65535, 0, 0, 0, 0, 0)), null, null, null, null);
			client.frame = new SharedCache2();
			client.frame.width = 765;
			client.frame.height = 503;
			client.dispatchServerPacket(127, new PacketBuffer2(2), 2);
			assertEquals(0, 243771749 * InterfaceCache.cache.stateCounter);
			assertEquals(503, InterfaceCache.cache.entries[0][0].height * 124430729);
			// A group out of the archive's range (1000, 0x03e8) is held as one not in yet; group 0 opens again.
			PacketBuffer2 outOfRange = new PacketBuffer2(2);
			outOfRange.data = new byte[] {3, -24};
			client.dispatchServerPacket(127, outOfRange, 2);
			assertEquals(1000, 243771749 * InterfaceCache.cache.stateCounter);
			client.dispatchServerPacket(127, new PacketBuffer2(2), 2);
			assertEquals(503, InterfaceCache.cache.entries[0][0].height * 124430729);
		} finally {
			InterfaceCache.cache = saved;
			client.frame = savedFrame;
		}
	}

	@Test
	void anItemWidgetStaysInItsSlotFrameAfterFrame() {
		PreferencesTest.host();
		// Item 995 in a type 5 widget at 20,30 under widget 7's slot 3, drawn in a container at 100,50.
		Widget2 item = new Widget2();
		item.type = 5 * 1817348069;
		item.itemId = 995 * 481932053;
		item.parentId = 7 * 1995802935;
		item.parentIndex = 3 * 1267721425;
		item.setRelativeX(20);
		item.setRelativeY(30);
		WidgetRenderer renderer = new WidgetRenderer(null, null, null, null, null);
		NodeTable nodes = new NodeTable(group(), null, null, null, null);
		try {
			for (int frame = 0; frame < 2; frame++) {
				renderer.drawItemWidgets(new Widget2[] {item}, 0, 0, 7, 3, 0, 0, 765, 503, 100, 50, nodes, 0);
				assertEquals(20, item.getRelativeX());
				assertEquals(30, item.getRelativeY());
			}
			assertEquals(2, WidgetRenderer.drawnItems.size());
		} finally {
			WidgetRenderer.drawnItems.clear();
		}
	}

	@Test
	void scriptSetPositionCentresAWidgetAcrossTheCanvas() {
		// Opcode 1000 pops x 10, y 0, x mode 1 (centred) and y mode 0; a 20-wide top-level box.
		Widget2 box = new Widget2();
		box.type = 3 * 1817348069;
		box.parentId = -1 * 1995802935;
		box.rawWidth = 20 * 1543430911;
		ScriptStack.activeWidget = box;
		System.arraycopy(new int[] {10, 0, 1, 0}, 0, ScriptStack.intStack, 0, 4);
		StackPointer.intStackSize = 4 * -1684678759;
		int savedWidth = Applet.canvasWidth;
		Applet.canvasWidth = 400 * 771473187;
		try {
			assertEquals(1, ScriptOpcodeHandler.executeOpcode(1000, null, false, (byte) 98));
			assertEquals(200, box.x * -450643537);
		} finally {
			Applet.canvasWidth = savedWidth;
		}
	}
}
