package unnamed;

class TripleNodeBuffer {
	public Matrix primaryNodes = new Matrix();
	public Matrix secondaryNodes = new Matrix();
	public Matrix tertiaryNodes = new Matrix();
	public boolean dirty;
	public boolean loaded;

	/**
	 * Requires a non-null target; source is passed on unchecked, so copyFrom decides how a null
	 * source is handled.
	 */
	public static void copyInto(Position target, Position source) {
		// Dereferences a null target on purpose so that it fails with a NullPointerException
		if (target == null) {
			target.getXValue();
		}

		target.copyFrom(source, -318949387);
	}

	public TripleNodeBuffer() {}
}
