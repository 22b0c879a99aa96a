package unnamed;

/**
 * One group request of the update connection, keyed by group + (archive << 16): who asked for
 * it, the CRC the reply must match, and how many trailer bytes to leave after the payload.
 */
public class PendingRequest extends LinkedNode {

	CacheResource owner;

	int count;

	byte size;
}
