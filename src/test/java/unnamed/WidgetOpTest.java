package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** J15/J17: the op of a widget under the mouse, allowed by the server's flags, is the left click. */
class WidgetOpTest {

	@Test
	void leftClickOnAWidgetRunsItsOpScriptAndSendsTheOp() throws IOException {
		// The op listener: widget 0:1's colour = 0x808080, then return.
		ScriptRunTest.load(9005, 0, 0x808080, 0, 1, 2101, 0, 21, 0);
		byte[] box = WidgetLayoutTest.widget(3, 0, 0, 100, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0);
		ByteArrayOutputStream withOp = new ByteArrayOutputStream();
		// All of the plain widget but its last two bytes is kept. The option count and listener
		// data below are written in their place.
		withOp.write(box, 0, box.length - 2);
		withOp.write(new byte[] {1, 0, 'O', 'p', 0, 1}); // one option; listeners follow
		withOp.write(new byte[16]); // the load listener and 15 others, none
		// The bytes 0x23, 0x2d read high byte first give 0x232d = 9005, the script loaded above,
		// so the two must change together.
		withOp.write(new byte[] {1, 0, 0, 0, 0x23, 0x2d, 0, 0, 0}); // op listener: script 9005; no triggers
		// The statics saved here are replaced below and put back in finally.
		NodeTable saved = InterfaceCache.cache;
		SharedCache2 savedFrame = client.frame;
		int savedState = client.gameState;
		CurveHelper savedView = ScaleMode.mainView;
		CurveHelper savedMain = client.worldViews.mainView;
		try {
			// The root widget comes first and the box second, so the box is widget 0:1, the id
			// that the op bytes and the colour check expect.
			InterfaceCache.cache = new NodeTable(WidgetLayoutTest.group(WidgetLayoutTest.widget(0, 0, 0, 400, 300, 0, 0, 0, 0, 65535, 0, 0, 0, 0, 0), withOp.toByteArray()), null, null, null, null);
			client.frame = new SharedCache2();
			client.dispatchServerPacket(127, new PacketBuffer2(2), 2);
			// The server allows op 1 (flag bit 2) of widget 0:1 itself (children -1 to -1).
			PacketBuffer2 flags = new PacketBuffer2(12);
			flags.data = new byte[] {0, 0, 0, 1, -1, -1, -1, -1, 0, 0, 0, 2};
			client.dispatchServerPacket(81, flags, 12);

			client.gameState = 30 * -247699637;
			ScaleMode.mainView = client.worldViews.mainView = new CurveHelper(0, 104, 104, 0, Mode.ON);
			client.localPlayerIndex = 5 * 533563361;
			// The local player goes in at index 5, as set just above.
			ActorList.insert(ScaleMode.mainView.players, new Actor(5), 5);
			// A fresh channel and queue mean the last queued packet read below is the one this
			// click sends.
			client.packetWriter.channel = new NodeState(new int[4]);
			client.packetWriter.resetQueue();
			client.menuOpen = false;
			// The mouse is at (20, 30), inside the box, so the click lands on it.
			MouseInput.x = 20 * -1856925477;
			MouseInput.y = 30 * -1125629753;
			MouseInput.lastButton = 1176392175;
			client.gameInput(0);

			Packet sent = (Packet) client.packetWriter.queue.last();
			// These are nine bytes from offset 1: widget id 4, child 2, item 2 and op 1, as the
			// expected array lays them out.
			byte[] op = java.util.Arrays.copyOfRange(sent.buffer.data, 1, 10);
			// Widget 0:1, no child (-1), item 0, op 1.
			assertEquals("[0, 0, 0, 1, -1, -1, 0, 0, 1]", java.util.Arrays.toString(op));
			// The click only queues the op script, so the colour changes once the queue is run.
			ScriptRunTest.runQueued();
			assertEquals(0x808080, InterfaceCache.cache.entries[0][1].color * 681955997);
		} finally {
			InterfaceCache.cache = saved;
			client.frame = savedFrame;
			client.gameState = savedState;
			ScaleMode.mainView = savedView;
			client.worldViews.mainView = savedMain;
			MouseInput.lastButton = 0;
		}
	}

	@Test
	void flagsForARangeOverTwoRangesReplaceBothWhereTheyOverlap() {
		// Children 0-2 get flags 1, 5-7 flags 2, then 1-6 flags 4.
		EntityNode head = Definition.insertRange(null, 0, 2, 1, 0, (byte) 0);
		head = Definition.insertRange(head, 5, 7, 2, 0, (byte) 0);
		// The range 1-6 cuts 0-2 down to 0-0 and 5-7 down to 7-7, and it sits between them as its
		// own node.
		head = Definition.insertRange(head, 1, 6, 4, 0, (byte) 0);
		StringBuilder ranges = new StringBuilder();
		for (EntityNode node = head; node != null; node = node.nextNode)
			ranges.append(node.rangeStart * 233761761).append('-').append(node.rangeEnd * -1666372233).append(':').append(EntityNode.getValue(node, 0)).append(' ');
		assertEquals("0-0:1 1-6:4 7-7:2 ", ranges.toString());
	}
}
