// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface Preferences
{
	String getRememberedUsername();
	void setRememberedUsername(String username);
	boolean getHideUsername();
	int getSoundEffectVolume();
	void setSoundEffectVolume(int volume);
	int getAreaSoundEffectVolume();
	void setAreaSoundEffectVolume(int volume);
}
