// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject
{
	int getId();
	LocalPoint getLocation();
	int getLevel();
	int getZ();
	int getStartCycle();
	int getAnimationFrame();
	Animation getAnimation();
	boolean finished();
	void setFinished(boolean finished);
	/** The world view the object is in (the client's own type). */
	Object getWorldView();
}
