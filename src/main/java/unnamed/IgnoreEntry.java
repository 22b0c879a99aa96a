package unnamed;

/**
 * An entry of the ignore list MapDataDecoder fills; key holds the list size at the time the name
 * was added.
 */
public class IgnoreEntry extends NamedEntry {

	int key;

	IgnoreEntry() {
	}
}
