// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.widgets;

public final class WidgetUtil
{
	private WidgetUtil()
	{
	}

	/**
	 * A component id holds its interface in the high 16 bits.
	 */
	public static int componentToInterface(int componentId)
	{
		return componentId >> 16;
	}
}
