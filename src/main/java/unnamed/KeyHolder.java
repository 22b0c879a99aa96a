package unnamed;

/**
 * Holds the key object that PackingUtil.keyHash hashes.
 */
public class KeyHolder {
	/**
	 * The hash is taken over whatever object is held here when it is computed.
	 */
	Object key;
}
