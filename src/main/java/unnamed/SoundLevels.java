package unnamed;

/**
 * The sound effect and area sound volumes in force (ConnectionHolder.soundLevels): each is set
 * with the settings' volume and scale when the option changes, and read back as the script's
 * game options 3 (effects) and 4 (area sounds).
 */
public class SoundLevels {
	int effectsVolume;
	/**
	 * Kept beside the volume it came with; the getters return only the volume.
	 */
	float effectsScale;
	int areaVolume;
	float areaScale;

	// Game option 3: the effects volume last set.
	int getEffectsVolume(byte check) {
		// 0 until a level is first set.
		return this.effectsVolume;
	}

	// Game option 4: the area sound volume last set.
	int getAreaVolume(int check) {
		return this.areaVolume;
	}

	// The effects volume and scale (LayoutNode.reloadWidgets, after GameSettings.setEffectsVolume).
	void setEffectsLevel(int volume, float scale, int check) {
		this.effectsVolume = volume;
		this.effectsScale = scale;
	}

	// The area sound volume and scale (ThreadPool.stopAll, after GameSettings.setAreaVolume).
	void setAreaLevel(int volume, float scale, int check) {
		this.areaVolume = volume;
		this.areaScale = scale;
	}
}
