package unnamed;

/**
 * The per-bone matrix buffers a skeletal pose is built in, indexed by ModelTransforms.slotIndex.
 * ModelTransforms reads the primary matrices of the active set and rebuilds the secondary and
 * tertiary ones when a buffer is dirty.
 */
public class Opcodes {

	/** The set the bones read their slot transforms from. */
	static Opcodes active;
	/**
	 * Indexed by ModelTransforms.slotIndex, each buffer holds primary, secondary and tertiary
	 * matrices.
	 */
	TripleNodeBuffer[] buffers;
}
