package unnamed;

/**
 * The identity-kit count (sharedCounter: the definitions GameSettings' slot selection walks,
 * 0 until the kit archive is attached) and a handle's index (ae, read by Quaternion.readIndex).
 */
public class Handle {
	static int sharedCounter;
	int ae;
}
