package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * J14: the ground item, spot animation and projectile packets reach the view through their
 * handlers, and each frame's entity pass adds an npc, the started spot animation and the
 * projectile, moved by the cycles since the last pass and drawn as its spot animation's model, to
 * the view's scene; a projectile past its end is dropped.
 */
class SceneObjectsTest {

	@Test
	void packetsReachTheSceneAndTheProjectileAdvancesEachPass() throws Exception {
		PreferencesTest.host();
		// Spot animation 19 plays sequence 23: one frame of 40 cycles, in frame group 0 (frame
		// base 0, no frames).
		TestArchive config = new TestArchive(new int[] {0, 12, 13}, new int[] {0, 23, 19}, new byte[] {0, 0},
				new byte[] {1, 0, 1, 0, 40, 0, 0, 0, 0, 0}, new byte[] {2, 0, 23, 0});
		MapLayerType.configArchive = config;
		StreamHelper.configArchive = config;
		CacheRoot.frameArchive = config;
		CacheRoot.baseArchive = config;
		// Spot animation 19's model, 0 (its default), is the pyramid.
		StringSizer.modelArchive = new TestArchive(new int[] {0}, new int[] {0}, NpcModelTest.PYRAMID);
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		ScaleMode.mainView = view;
		SecureRandomLoader.scene = view;
		Packet.frameSoundPlayer = new OverlayDrawer(new SoundQueue(null));
		client.hitTesters.clear();
		client.cycle = 100 * -146120529;
		// Item 995 x 1000 at 50,51; spot animation 19 at 52,53 after 2 cycles; a projectile drawn
		// as it from 52,52 to 56,52 leaving after 1 cycle and flying 4.
		dispatch(71, 50, 51, 3, 227, 0, 0, 3, 232, 0, 0, 100, 0, 200, 0, 0);
		dispatch(72, 0, 19, 52, 53, 0, 2, 0);
		dispatch(73, 0, 19, 52, 52, 0, 56, 52, 0, 0, 1, 0, 4);
		GroundItem item = (GroundItem) view.groundItems[0][50][51].first();
		assertEquals(995, item.itemIndex * 500879017);
		assertEquals(1000, item.countIndex * -1736653849);
		SpotAnimation spot = (SpotAnimation) view.pending.first();
		List<Object> added;
		Projectile projectile = (Projectile) client.hitTesters.first();
		int startX = 52 * 128 + 64;
		// An npc of one tile standing on 100,52, near the view's east edge.
		Menu npc = new Menu(100);
		npc.definition = new IntArrayHolder();
		npc.size = 1283255373;
		npc.localX = (100 * 128 + 64) * 1315745735;
		npc.localY = startX * 153690937;
		ActorList.insert(view.menus, npc, 100);
		view.npcIndices.append(100, (byte) 0);

		added = pass(view, 100);
		assertTrue(added.contains(npc));
		assertFalse(added.contains(projectile));
		added = pass(view, 101);
		assertTrue(added.contains(projectile));
		assertFalse(added.contains(spot));
		assertEquals(startX + 128, (int) projectile.x);
		added = pass(view, 102);
		assertTrue(added.contains(projectile));
		assertEquals(startX + 256, (int) projectile.x);
		assertTrue(added.contains(spot));
		assertFalse(pass(view, 106).contains(projectile));
		assertEquals(null, client.hitTesters.first());
		// 30 cycles on with its frames not loaded, it is drawn unposed: spot animation 19's model.
		projectile.advance(0, 0, 30, (byte) 42);
		assertEquals(6, projectile.getModel().faceCount2);
	}

	@Test
	void aTimedRemovalOfALocPutsItBackAfterItsDelay() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		// Loc 7, with no models, as a floor decoration (shape 22) at 50,50.
		FieldVisitor loc = new FieldVisitor();
		loc.decode(new ByteBuffer(new byte[] {0}), 0);
		loc.postDecode(0);
		FieldVisitor.cache.put(loc, 7);
		SlotArray.renderTile(view, 0, 3, 50, 50, 7, 0, 22, -1, 0);
		// Taken away after one tick, put back after two.
		SceneBuilder.placeObject(view, 0, 50, 50, 3, -1, 0, 0, -1, null, 1, 2, (byte) 74);
		ClanChatSettings.moveEntity(view, 0);
		assertEquals(0L, view.collisionMap.getFloorDecorationTag(0, 50, 50));
		ClanChatSettings.moveEntity(view, 0);
		assertEquals(7, PickingUtil.getPayload(view.collisionMap.getFloorDecorationTag(0, 50, 50)));
	}

	static void dispatch(int id, int... payload) {
		PacketBuffer2 buffer = new PacketBuffer2(payload.length);
		for (int i = 0; i < payload.length; i++) {
			buffer.data[i] = (byte) payload[i];
		}
		client.dispatchServerPacket(id, buffer, payload.length);
	}

	// One frame's entity pass at the given cycle, one game cycle after the last; what it added.
	static List<Object> pass(CurveHelper view, int cycle) {
		client.cycle = cycle * -146120529;
		client.cyclesSinceEntityPass = 1;
		client.addSceneEntities(view);
		List<Object> added = new ArrayList<>();
		for (Object placed : view.scene.entities) {
			added.add(((CollisionMap.SceneEntity) placed).entity);
		}
		return added;
	}
}
