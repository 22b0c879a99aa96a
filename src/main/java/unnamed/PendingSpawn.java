package unnamed;

/**
 * A timed change of one loc slot in a scene, queued on the scene's pendingSpawns: after
 * spawnDelay the new loc is placed, after removeDelay the original loc is put back.
 */
public class PendingSpawn extends LinkedNode2 {
	int plane;
	int layer;
	int x;
	int y;
	/**
	 * These three fields describe the loc put back; the new* fields describe the one placed.
	 */
	int objectId;
	int objectType;
	int orientation;
	int extraValue;
	int newObjectId;
	int newObjectType;
	int newOrientation;
	int removeDelay;
	int spawnDelay;
}
