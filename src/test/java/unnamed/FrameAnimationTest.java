package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FrameAnimationTest {

	@Test
	void anNpcsIdleFrameMovesTheLabelledVertexOfItsLitModel() throws Exception {
		PreferencesTest.host();
		ClientHolder.instance.thread = Thread.currentThread();
		// Npc 8 names model 4: ModelPipelineTest's triangle with vertex labels 0, 0, 1 (trailer
		// byte 10), so its vertex 2 (0, 10, 0) is label 1.
		IntArrayHolder.archive = new TestArchive(new int[] {9}, new int[] {8}, new byte[] {1, 1, 0, 4, 0});
		IntArrayHolder.modelArchive = new TestArchive(new int[] {4}, new int[] {0}, new byte[] {0, 1, 3, 1, 0, 0, 1, 64,
			66, 63, 0x12, 0x34, 74, 54, 74, 0, 3, 0, 1, 0, 0, 0, 0, 0, 1, 0, 2, 0, 1, 0, 0, 0, 3});
		// Sequence 31: one frame of 5 cycles, frame 0 of frame group 7, on frame base 0 (one
		// translation of label 1); the frame moves it 20 up (y -20).
		StreamHelper.configArchive = new TestArchive(new int[] {12}, new int[] {31}, new byte[] {1, 0, 1, 0, 5, 0, 0, 0, 7, 0});
		CacheRoot.frameArchive = new TestArchive(new int[] {7}, new int[] {0}, new byte[] {0, 0, 1, 2, 64 - 20});
		CacheRoot.baseArchive = new TestArchive(new int[] {0}, new int[] {0}, new byte[] {1, 1, 1, 1});
		Menu npc = new Menu();
		npc.definition = ValueLevel.loadDefinition(8, (byte) -9);
		npc.playSequence(31, (byte) 0);

		ModelData2 posed = npc.getModel();
		assertEquals(-10.0F, posed.verticesY[2]);
		assertEquals(0.0F, posed.verticesY[0]);
		assertEquals(10.0F, ((ModelData2) IntArrayHolder.secondaryCache.get(8)).verticesY[2]);
	}

	@Test
	void aSkeletalBoneTakesTheRootTransformItIsGiven() {
		ModelTransforms bone = new ModelTransforms(0, new ByteBuffer(new byte[2]), false);
		Matrix root = new Matrix();
		root.m12 = 5.0F;
		bone.setRootTransform(root);
		assertEquals(5.0F, bone.getRootTransform().m12);
	}

	@Test
	void aCompactTransformKeepsEachRotationEntryInItsCell() {
		// A quarter turn (4096) as the second angle, no other angle or translation: row 0 column
		// 2 becomes 1 and row 2 column 0 becomes -1; the first four fields are column 0.
		Matrix m = new Matrix(new ByteBuffer(new byte[] {0, 0, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0}), true);
		assertEquals(0.0F, m.m1, 1e-6F);
		assertEquals(-1.0F, m.m2, 1e-6F);
		assertEquals(1.0F, m.m8, 1e-6F);
	}
}
