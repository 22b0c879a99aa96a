package unnamed;

import java.util.Comparator;

/**
 * Orders MidiSynth's pending sample work (WidgetHelper entries) by their priority value, lowest
 * first.
 */
public class PendingComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		// Integer.compare avoids the overflow that subtracting the decoded values could cause.
		return Integer.compare(((WidgetHelper) a).hash * -1981835385, ((WidgetHelper) b).hash * -1981835385);
	}
}
