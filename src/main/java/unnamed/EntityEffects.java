package unnamed;

/**
 * An entity placed in a world view by its fine position (x kept in RightArrow, z in positionZ)
 * and the sequence it plays.
 */
public class EntityEffects {
	/**
	 * Fine x position, paired with positionZ for z.
	 */
	int RightArrow;
	int positionZ;
	ModeFlag sequence;
	// Where InputBuffer.sendToClient passes key events for the entity; none is set in the tree.
	KeyEventSink keyListener;
}
