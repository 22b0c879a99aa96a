// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface Animation
{
	int getId();
	int[] getFrameLengths();
	int getNumFrames();
	int getDuration();
	int getRestartMode();
	void setRestartMode(int mode);
	int getFrameStep();
	boolean isMayaAnim();
}
