// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.hooks;

import java.util.List;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

public interface Callbacks
{
	/** Hands an event to the host's subscribers now. */
	void post(Object event);
	/** Hands an event to the host's subscribers once the current client work is done. */
	void postDeferred(Object event);
	/** Reports a client error; message may be null. */
	void error(String message, Throwable error);
	/** The item widgets drawn for one interface. */
	void drawInterface(int interfaceId, List<WidgetItem> widgetItems);
	/** The item widgets drawn for one layer. */
	void drawLayer(Widget layer, List<WidgetItem> widgetItems);
}
