package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MenuOptionsTest {

	@Test
	void definitionOptionsBecomeEntriesWithTheHighlightedOneLeftOut() {
		client.worldViews.mainView = new CurveHelper(0, 104, 104, 0, Mode.ON);
		client.menu = new StreamUtil();
		client.menuPriority = ValueLevel.LOW;
		SoundTable.highlightedOption = "Attack";
		IntArrayHolder npc = new IntArrayHolder();
		npc.actions = new String[] {"Talk-to", null, "Attack", "Trade", null};
		Menu menu = new Menu();
		// Bit 3 disables option 3, "Trade".
		menu.disabledOptions = 1 << 3;
		// Options are walked from the last; disabled and highlighted ones are skipped here.
		MenuUtils.addMenuEntries(0, npc, 0, false, menu, "Bob", 5, 1, 2, 0, -1333760723);
		// Only Talk-to is left: nulls and disabled options are skipped, and Attack is highlighted.
		// Option 0 gets opcode 9.
		assertEquals(1, client.menu.optionCount * -930898849);
		assertEquals("Talk-to", client.menu.actions[0]);
		assertEquals(9, client.menu.opcodes[0]);
		// The highlighted option comes in its own pass, pushed 2000 up under LOW priority.
		MenuUtils.addMenuEntries(0, npc, 0, true, menu, "Bob", 5, 1, 2, 0, -1405910078);
		assertEquals("Attack", client.menu.actions[1]);
		// Attack is option 2, so its opcode is 9 + 2 = 11, plus 2000 for the highlight: 2011.
		assertEquals(2011, client.menu.opcodes[1]);
	}
}
