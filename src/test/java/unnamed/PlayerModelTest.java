package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class PlayerModelTest {

	@Test
	void anAppearanceGivesThePlayerAModelFromItsKits() throws Exception {
		// Kit 4 (configs group 3): body part 0, model 3 (an int), colour 0x2346 made 0x5746; model 3 a pyramid.
		ChatState2.archive = new TestArchive(new int[] {3}, new int[] {4}, new byte[] {1, 0, 5, 1, 0, 0, 0, 3, 40, 1, 0x23, 0x46, 0x57, 0x46, 0});
		PlayerList.modelArchive = new TestArchive(new int[] {3}, new int[] {0}, NpcModelTest.PYRAMID);
		ModelDefinition.cache.clear();
		Buffer.cache.clear();
		PlayerManager players = PlayerSyncTest.resynced();
		Actor other = new Actor(1);
		players.players[5].addPlayer(other);
		// The appearance (mask 4): body slot 0 wears kit 4 (256 + 4), the rest blank; no sequences,
		// the name, combat level 3, team 0, not hidden. Its size (low byte plus 128, high byte),
		// then its bytes each plus 128.
		ByteArrayOutputStream look = new ByteArrayOutputStream();
		look.writeBytes(new byte[] {1, 4});
		look.writeBytes(new byte[30]);
		look.writeBytes(new byte[] {-1, -1, -1, -1, -1, -1, -1, -1, 0, 'o', 't', 'h', 'e', 'r', 0, 3, 0, 0});
		PacketBuffer2 block = new PacketBuffer2(64);
		block.data[0] = (byte) (look.size() + 128);
		int at = 2;
		for (byte b : look.toByteArray()) {
			block.data[at++] = (byte) (b + 128);
		}
		players.readBlockMask(block, 5, 4, -2100000000);
		assertNull(other.model);

		// The scene's draw asks for the model: kit 4's pyramid, recoloured and lit.
		assertNotNull(other.getModel());
		assertNotNull(other.model);
	}

	@Test
	void aPausedFlushDropsTheModelsOfPlayersInEveryView() {
		CurveHelper savedScene = SecureRandomLoader.scene;
		PlayerManager savedPlayers = client.playerManager;
		SecureRandomLoader.scene = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		// Player 5, the one active player, stands in a world entity's view, not the main one.
		CurveHelper other = WorldViewManager.createViewStatic(client.worldViews, 12, 8, 8, 0, Mode.OFF, (byte) 119);
		Actor player = new Actor(5);
		player.model = new ModelData2();
		other.actors.put(player, 5);
		client.playerManager = new PlayerManager();
		client.playerManager.activeIndices[0] = 5;
		client.playerManager.activeCount = -9684059;
		CacheLoader.paused = true;
		try {
			GameStateAccessor.flushPendingUpdates(2000000000);
		} finally {
			client.playerManager = savedPlayers;
			SecureRandomLoader.scene = savedScene;
			client.worldViews.discardView(other);
		}
		assertNull(player.model);
	}
}
