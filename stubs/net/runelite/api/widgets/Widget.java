// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.widgets;

public interface Widget
{
	int getId();
	Widget[] getChildren();
	void setHidden(boolean hidden);
}
