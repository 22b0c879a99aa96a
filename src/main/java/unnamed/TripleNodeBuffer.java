package unnamed;

class TripleNodeBuffer {
	public Mat4 primaryNodes = new Mat4();
	public Mat4 secondaryNodes = new Mat4();
	public Mat4 tertiaryNodes = new Mat4();
	public boolean dirty;
	public boolean loaded;

	/**
	 * Requires a non-null target; source is passed on unchecked, so copyFrom decides how a null
	 * source is handled.
	 */
	public static void copyInto(Position target, Position source) {
		// Dereferences a null target on purpose so that it fails with a NullPointerException
		if (target == null) {
			target.validate();
		}

		target.copyFrom(source, -318949387);
	}

	public TripleNodeBuffer() {}
}
