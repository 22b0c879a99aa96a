package unnamed;

/**
 * Whether an actor stands within a world entity's footprint: the entity's rotated rectangle at its
 * position against the actor's scene position (MoveMode's crowding check).
 */
public class OverlapTest {

	static boolean overlaps(Camera camera, Actor2 actor, int guard) {
		try {
			if (actor == null) {
				return false;
			}

			Area rect = ValueComparator.obtainRotatedRect(camera.position, camera.orientation.value(1755258691), -1341950899);
			int x = actor.localX * -1254596105;
			int y = -1009984759 * actor.localY;
			// All four edges are inclusive, so an actor on the boundary counts as inside.
			boolean inside = x >= rect.getMinX(0) && x <= rect.getMaxX(0) && y >= rect.getMinY((byte) 0) && y <= rect.getMaxY((byte) 0);
			// The rectangle is released before the result is returned.
			rect.release(guard);
			return inside;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ot.ov(" + ')');
		}
	}
}
