package unnamed;

/**
 * One tile of a LocationMap: the entity standing on it and the object attached to it.
 */
public class VectorY {
	/**
	 * Both fields start null on a new tile.
	 */
	FrameCounter tileEntity;
	Object attachment;
}
