package unnamed;

/**
 * The ground decoration on a scene tile: its model, the animated model put over it (else null)
 * and its tag, stored multiplied by a fixed key and read back with 2728893160458550201L.
 */
public final class GroundDecoration {
	ModelBase model;
	ModelBase primary;
	long tag;

	GroundDecoration(ModelBase model, long tag) {
		this.model = model;
		// Stored multiplied. Read tag only through the read-back multiplier.
		this.tag = tag * -2710729071974835575L;
	}
}
