// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.widgets;

import java.awt.Rectangle;

/**
 * An item drawn in an item widget: what the client reports to the host's overlays.
 */
public final class WidgetItem
{
	private final int id;
	private final int quantity;
	private final Rectangle canvasBounds;
	private final Widget widget;
	private final Rectangle draggingCanvasBounds;

	public WidgetItem(int id, int quantity, Rectangle canvasBounds, Widget widget, Rectangle draggingCanvasBounds)
	{
		this.id = id;
		this.quantity = quantity;
		this.canvasBounds = canvasBounds;
		this.widget = widget;
		this.draggingCanvasBounds = draggingCanvasBounds;
	}
}
