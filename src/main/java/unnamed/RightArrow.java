package unnamed;

/**
 * The arguments of the menu entry last added, as ObjectDefinition.captureSelectedItem copies them
 * from client.menu: the two int arguments, opcode, identifier, item id, option, target, world view
 * and the shift-click flag. Int fields keep the callers' multiplied form.
 */
public class RightArrow {
	/**
	 * The field order follows the list in the class comment; keep the two in step.
	 */
	int first;
	int second;
	int third;
	int fourth;
	int fifth;
	String sixth;
	String seventh;
	int eighth;
	boolean ninth;
	// The object the entry stands for (StreamUtil.entries).
	Object entryData;
}
