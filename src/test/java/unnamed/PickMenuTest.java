package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J9/J17: the npc whose model the frame draws under the mouse is picked, and its option tops the menu. */
class PickMenuTest {

	@Test
	void anNpcDrawnUnderTheMouseGivesTheMenusTopEntry() throws Exception {
		PreferencesTest.host();
		// Npc 8 is the pyramid (model 3) with one option.
		IntArrayHolder.archive = new TestArchive(new int[] {9}, new int[] {8}, new byte[] {1, 1, 0, 3, 0});
		IntArrayHolder.modelArchive = new TestArchive(new int[] {3}, new int[] {0}, NpcModelTest.PYRAMID);
		NodeTable interfaces = InterfaceCache.cache;
		// Every static changed below is saved and restored in the finally block, so later tests
		// see the earlier values.
		SharedCache2 savedFrame = client.frame;
		int savedState = client.gameState;
		CurveHelper savedView = ScaleMode.mainView;
		CurveHelper savedMain = client.worldViews.mainView;
		GameSettings settings = WorldViewManager.settings;
		try {
			CurveHelper view = ScaleMode.mainView = client.worldViews.mainView = new CurveHelper(0, 104, 104, 0, Mode.ON);
			// The scene the menu's actions run in, as client.enterGame sets it.
			SecureRandomLoader.scene = view;
			Menu npc = new Menu(6);
			npc.definition = ValueLevel.loadDefinition(8, (byte) -9);
			npc.definition.actions[0] = "Talk-to";
			npc.size = 1283255373;
			// The centre of tile 50 is 50 * 128 + 64 = 6464.
			npc.localX = npc.x = (50 * 128 + 64) * 1315745735;
			npc.localY = npc.y = (50 * 128 + 64) * 153690937;
			ActorList.insert(view.menus, npc, 6);
			view.npcIndices.append(6, (byte) 0);
			// Only entities added to the scene are drawn, and so picked.
			client.addSceneEntities(view);
			ActorList.insert(view.players, new Actor(5), 5);
			// Slot 5 is the local player.
			client.localPlayerIndex = 5 * 533563361;

			// The camera looks at the npc's foot from the south, 45 degrees up; the mouse is just above the foot.
			WorldMapRegionView.cachedCount = (50 * 128 + 64) * 1909255969;
			CacheLoader.loadCount = (50 * 128 + 64) * -1167715809;
			client.cameraZ = 0;
			client.cameraPitch = 256 * -1814572343;
			client.cameraYaw = 0;
			WorldViewManager.settings = new GameSettings();
			client.frame = new SharedCache2();
			client.frame.width = client.frame.height = 400;
			client.frame.pixels = new int[400 * 400];
			MouseInput.x = 200 * -1856925477;
			MouseInput.y = 190 * -1125629753;
			MouseInput.lastButton = 0;
			// The draw records what lies under the mouse at 200,190 for the input pass to read.
			SceneDrawStandIn.draw(view, client.frame);

			client.gameState = 30 * -247699637;
			InterfaceCache.cache = new NodeTable(null, null, null, null, null);
			InterfaceCache.cache.stateCounter = -501964909;
			client.menu = new StreamUtil();
			client.menuOpen = false;
			// The input pass builds the menu. Its last entry is the top one.
			client.gameInput(0);
			int top = client.menu.optionCount * -930898849 - 1;
			assertEquals("Talk-to", client.menu.actions[top]);
			assertEquals(9, client.menu.opcodes[top]);
			// Opcode 9 is the npc's first option, and the identifier is its index, 6.
			assertEquals(6, client.menu.identifiers[top]);
			// The next frame, the mouse off the npc: nothing picked stays, the walk entry is on top.
			MouseInput.x = 5 * -1856925477;
			MouseInput.y = 95 * -1125629753;
			SceneDrawStandIn.draw(view, client.frame);
			client.gameInput(0);
			assertEquals(client.WALK_ENTRY, client.menu.opcodes[client.menu.optionCount * -930898849 - 1]);
		} finally {
			InterfaceCache.cache = interfaces;
			client.frame = savedFrame;
			client.gameState = savedState;
			ScaleMode.mainView = savedView;
			client.worldViews.mainView = savedMain;
			WorldViewManager.settings = settings;
			PickingUtil.resetState();
			RenderCore.reset();
		}
	}
}
