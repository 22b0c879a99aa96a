package unnamed;

import java.util.HashSet;

/**
 * The ids of the script groups made ready so far.
 */
public class ScriptGroup {
	final HashSet prepared = new HashSet();

	void prepare(int id) {
		// A duplicate id is kept only once. The set is not synchronized.
		prepared.add(Integer.valueOf(id));
	}
}
