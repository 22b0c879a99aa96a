// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface AmbientSoundEffect
{
	int getSoundEffectId();
	int[] getBackgroundSoundEffectIds();
	int getPlane();
	void removeFromList();
	void unlinkSelf();
	void discard();
}
