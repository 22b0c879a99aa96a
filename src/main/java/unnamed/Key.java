package unnamed;

/**
 * A position key: x and y, kept multiplied as WidgetUtil2.setPosition writes them.
 */
public class Key {
	/**
	 * Both are stored multiplied, so read them through the matching constant.
	 */
	int x;
	int y;

	/**
	 * Nothing to check: any x and y form a key.
	 */
	void ensureValid() {
	}
}
