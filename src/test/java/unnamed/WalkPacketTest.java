package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class WalkPacketTest {

	/** A view at world 3200,3300, its first 64x64 tiles loaded, the local player at 26,30. */
	static CurveHelper viewWithPlayer() {
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		ScaleMode.mainView = view;
		view.baseX = 3200 * 1702037623;
		view.baseY = 3300 * 649742121;
		WalkPathTest.loaded(view.collisions[0]);
		Actor self = new Actor(3);
		self.pathX[0] = 26;
		self.pathY[0] = 30;
		ActorList.add(view.players, self, 3);
		// The player is added at index 3, and the walk code finds the local player by that index.
		client.localPlayerIndex = 3 * 533563361;
		client.packetWriter = new PacketOutputBuffer();
		// The writer needs a channel before it can queue the walk packet.
		client.packetWriter.channel = new NodeState(new int[4]);
		return view;
	}

	/** Length, then the destination's world x and y as shorts, then the ctrl flag. */
	static byte[] walkSent() {
		Packet packet = (Packet) client.packetWriter.queue.last();
		assertEquals(client.WALK, packet.owner);
		// The first byte is skipped and the next six are returned.
		return Arrays.copyOfRange(packet.buffer.data, 1, 7);
	}

	/** J12: the walk entry finds the path from the local player and queues the walk to its end. */
	@Test
	void walkEntryQueuesTheWalkToThePathsEnd() {
		CurveHelper view = viewWithPlayer();
		// The clicked tile is blocked: the walk goes to the nearest tile short of it.
		view.collisions[0].addBlockingArea(30, 30, 1, 1, false);
		client.menu = new StreamUtil();
		CachedDefinition.addMenuEntry("", "", client.WALK_ENTRY, 0, 30, 30, -1, (byte) 12);
		client.runMenuEntry(client.menu, 0, 0, 0);
		// World 3229,3330.
		assertArrayEquals(new byte[] {5, 0x0c, (byte) 0x9d, 0x0d, 0x02, 0}, walkSent());
		// The destination is held in local tiles: 3229 less base 3200 is 29.
		assertEquals(29, client.destinationX * -437197495);
	}

	/** J10: a left click on the minimap widget walks to the tile under it, 4 pixels a tile. */
	@Test
	void minimapClickWalksThere() throws Exception {
		viewWithPlayer();
		byte[] map = WidgetLayoutTest.widget(5, 100, 50, 40, 40, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		map[2] = 1338 >> 8;
		map[3] = (byte) 1338;
		InterfaceCache.cache = new NodeTable(WidgetLayoutTest.group(WidgetLayoutTest.widget(0, 0, 0, 400, 300, 0, 0, 0, 0, 65535, 0, 0, 0, 0, 0), map), null, null, null, null);
		MovementUtil.refreshSlot(0, 765, 503, false, InterfaceCache.cache, null);
		InterfaceCache.cache.stateCounter = 0;
		int[] rows = new int[40];
		// Every row is 40 wide, so the full 40 by 40 mask covers the click.
		Arrays.fill(rows, 40);
		// The mask of sprite 7 (the widget's: it has no active sprite), held as getMask keeps it.
		Widget2.maskCache.put(new IndexRanges(40, 40, rows, new int[40], 0), 7L);
		// Tiles are 128 units, so the player stands at the centre of tile 26,30: 26 * 128 + 64.
		client.playerX = (26 * 128 + 64) * 819335889;
		client.playerY = (30 * 128 + 64) * -1289807201;
		client.cameraYaw = 0;
		MouseInput.lastButton = 1176392175;
		MouseInput.clickX = 128 * -464207163;
		MouseInput.clickY = 70 * -126817583;
		// 8 pixels right of the minimap's centre (120,70): 2 tiles east, world 3228,3330.
		assertTrue(client.clickMinimap(128, 70));
		assertArrayEquals(new byte[] {5, 0x0c, (byte) 0x9c, 0x0d, 0x02, 0}, walkSent());
	}
}
