// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface ActorSpotAnim
{
	int getId();
	void setId(int id);
	int getHeight();
	void setHeight(int height);
	int getFrame();
	void setFrame(int frame);
	int getCycle();
	void setCycle(int cycle);
	int getStartCycle();
	void setStartCycle(int cycle);
}
