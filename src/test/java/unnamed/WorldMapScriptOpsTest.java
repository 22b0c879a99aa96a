/*
 * Drives world map script opcodes through the command executor, passing values on the shared int
 * stack: one selects area 7 and reads it back, another turns a packed world tile into map tile
 * coordinates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WorldMapScriptOpsTest {

	/**
	 * Places the arguments at the bottom of the int stack, sets its size, and requires the
	 * executor to return 1.
	 */
	static void run(int opcode, int... args) {
		for (int i = 0; i < args.length; i++)
			ScriptStack.intStack[i] = args[i];
		StackPointer.intStackSize = args.length * -1684678759;
		assertEquals(1, CellAssignTask.executeCommand(opcode, null, false, 1944756900));
	}

	@Test
	void scriptOpsSelectAnAreaAndCentreTheLoadedMapOnAWorldTile() {
		// Area 7: world region (50, 50) shown at map region (10, 12), as loadingStep's map holds it.
		LogSink map = new LogSink();
		map.addArea(WorldMapSectionTest.area(7));
		ValueLevel.worldMap = map;
		try {
			run(6602, 7);
			run(6603);
			assertEquals(7, ScriptStack.intStack[0]);
			// The tile packs x above bit 14 and y below it; world (3205, 3207) should come back as
			// map (645, 775).
			run(6608, (50 * 64 + 5) << 14 | 50 * 64 + 7);
			run(6610);
			assertArrayEquals(new int[] {10 * 64 + 5, 12 * 64 + 7}, new int[] {ScriptStack.intStack[0], ScriptStack.intStack[1]});
		} finally {
			// The static map and stack size are reset so other tests do not see them.
			ValueLevel.worldMap = null;
			StackPointer.intStackSize = 0;
		}
	}
}
