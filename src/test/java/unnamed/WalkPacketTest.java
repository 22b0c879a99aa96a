package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WalkPacketTest {

	/** J12: the walk entry finds the path from the local player and queues the walk to its end. */
	@Test
	void walkEntryQueuesTheWalkToThePathsEnd() {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		ScaleMode.cache = view;
		view.baseX = 3200 * 1702037623;
		view.baseY = 3300 * 649742121;
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				view.collisions[0].removeFlags(x, y, 1 << 30, 1646253375);
			}
		}
		// The clicked tile is blocked: the walk goes to the nearest tile short of it.
		view.collisions[0].addBlockingArea(30, 30, 1, 1, false);
		Actor self = new Actor(3);
		self.pathX[0] = 26;
		self.pathY[0] = 30;
		ActorList.add(view.players, self, 3);
		client.localPlayerIndex = 3 * 533563361;
		client.packetWriter = new PacketOutputBuffer();
		client.packetWriter.channel = new NodeState(new int[4]);
		client.menu = new StreamUtil();
		Location.addMenuEntry("", "", client.WALK_ENTRY, 0, 30, 30, -1, (byte) 12);
		client.runMenuEntry(client.menu, 0, 0, 0);

		Packet packet = (Packet) client.packetWriter.queue.last();
		assertEquals(client.WALK, packet.owner);
		// Length 5, world x 3229 and y 3330 as shorts, ctrl not held.
		assertArrayEquals(new byte[] {5, 0x0c, (byte) 0x9d, 0x0d, 0x02, 0}, Arrays.copyOfRange(packet.buffer.data, 1, 7));
		assertEquals(29, client.destinationX * -437197495);
	}
}
