package unnamed;

import java.util.Collections;
import java.util.Comparator;

/**
 * Accessors for settings, queues, loaders, event buffers, log sinks and input, fetched by index or
 * as a fixed variant.
 */
public interface SceneView {

	/**
	 * Sorts the offers of the list with the given comparator.
	 *
	 * @param list       The SortedOfferList that contains the offers.
	 * @param comparator The comparator to determine the order.
	 * @param ascending  If true, sort in the comparator's order, otherwise in reverse.
	 */
	static void sortList(SortedOfferList list, Comparator comparator, boolean ascending) {
		if (list == null) {
			list.sortOffers(comparator, ascending);
		} else {
			if (ascending) {
				// Sorts list.offers in place. Collections.sort is stable, so equal offers keep
				// their relative order in both directions.
				Collections.sort(list.offers, comparator);
			} else {
				Collections.sort(list.offers, Collections.reverseOrder(comparator));
			}
		}
	}

	GameSettings getSettings();

	FrameSetQueue getQueue(int index);

	AsyncUrlLoader getLoader(int index);

	EventBuffer getBuffer(int index);

	LogSink getHolder(int index);

	AsyncUrlLoader getLoaderDefault();

	GameSettings getSettingsAt(int index);

	InputBuffer getInput();

	FrameSetQueue getQueueDefault();

	GameSettings getSettingsAlt();

	static void setMode(TextEditor editor, int value) {
		editor.buffer.setValue(value, 62166477);
	}

	AsyncUrlLoader getLoaderAlt();

	LogSink getHolderAlt();

	EventBuffer getBufferDefault();

	EventBuffer getBufferAlt();

	FrameSetQueue getQueueAlt();

	LogSink getHolderB();

	InputBuffer getInputAt(int index);

	InputBuffer getInputAlt();

	GameSettings getSettingsB();

	GameSettings getSettingsC();

	GameSettings getSettingsD();

}
