/*
 * Defines seven fixed instances that pair an index 0..6 with a tier 1..4, each stored multiplied
 * by a constant. A helper moves a TextEditor's scroll position back by its buffer's line gap.
 */
package unnamed;

public class Level3 {

	public final int size;
	final int typeId;
	static final Level3 EMPTY = new Level3(0, 1);
	static final Level3 FIRST = new Level3(1, 1);
	static final Level3 SECOND = new Level3(2, 2);
	static final Level3 THIRD = new Level3(3, 2);
	static final Level3 FOURTH = new Level3(4, 3);
	static final Level3 FIFTH = new Level3(5, 3);
	public static final Level3 SIXTH = new Level3(6, 4);

	Level3(int index, int tier) {
		this.typeId = 1496505919 * index;
		this.size = -525159307 * tier;
	}

	public static void clampBalance(TextEditor caret) {
		// Multiplies the stored value by one constant, subtracts the line gap, clamps the result
		// at zero, and multiplies it by a second constant before storing it.
		caret.scrollY = Math.max(0, 2139851407 * caret.scrollY
				- TextBuffer.getLineGapOf(caret.buffer, 1917156394)) * -1434954641;
	}
}
