package unnamed;

import java.util.ArrayList;

/**
 * The set its named entries (ConfigLabel, ScriptSlot) and DrawState records belong to; they keep
 * it as their owner. A type 11 widget's params are one.
 */
public class ConfigSet {
	ArrayList entries = new ArrayList();

	public ArrayList getEntries(int guard) {
		// Returns the set's own list rather than a copy, so changes made through it stay in the
		// set.
		return this.entries;
	}
}
