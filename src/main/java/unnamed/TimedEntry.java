package unnamed;

/**
 * A friend's change of world waiting to be announced: the name, the world now (0 when logged out)
 * and the time of the change in whole seconds.
 */
public class TimedEntry extends LinkedNode2 {
	int timestamp;
	String name;
	int status;

	TimedEntry(String name, int status) {
		// The division truncates (1999 ms gives 1), and the result is then stored multiplied.
		this.timestamp = (int) (Clock.nowMillis((short) 134) / 1000L) * -359719729;
		this.name = name;
		this.status = status;
	}
}
