package unnamed;

import java.util.ArrayList;

/**
 * Owner of the named script records (ItemState, PbChild, OwnedName): the component groups, one
 * list per group, and four work buffers that are emptied together.
 */
public class ScriptHost {
	static ScriptHost current;

	final ArrayList groups = new ArrayList();
	final ArrayList firstBuffer = new ArrayList();
	final ArrayList secondBuffer = new ArrayList();
	final ArrayList thirdBuffer = new ArrayList();
	final ArrayList fourthBuffer = new ArrayList();

	/**
	 * Makes sure groups holds a list at groupIndex and at each index up to last, so that
	 * indexOfComponent can search them.
	 */
	void prepare(int groupIndex, int last, int count, int[] values) {
		// Only grows, up to the larger of groupIndex and last; count and values are not read. With
		// 2 lists and groupIndex 4, lists 2 to 4 are added.
		for (int index = groups.size(); index <= Math.max(groupIndex, last); index++) {
			groups.add(new ArrayList());
		}
	}

	static void reset(byte check) {
		if (current != null) {
			// The buffers are emptied before the groups. Nothing happens when no host is current.
			ShadeUtil.clearBuffers(current);
			current.groups.clear();
		}
	}
}
