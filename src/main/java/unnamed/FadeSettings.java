package unnamed;

/**
 * Fade settings of an ambient sound area (PacketBuffer3.fadeSettings): how long a sound takes to
 * rise and to fall, the easing curve of each, and the curve of the volume falloff with distance.
 */
public class FadeSettings {
	/**
	 * 0 until opcode 3 sets it, so by default the sound rises at once.
	 */
	int riseDuration;
	Easing riseCurve = Easing.LINEAR;
	/**
	 * Likewise 0 until opcode 4: by default the sound falls at once.
	 */
	int fallDuration;
	Easing fallCurve = Easing.LINEAR;
	/**
	 * Neither setter here changes it.
	 */
	Easing falloffCurve = Easing.LINEAR;

	int getRiseDuration(byte check) {
		return this.riseDuration;
	}

	Easing getRiseCurve(byte check) {
		return this.riseCurve;
	}

	int getFallDuration(byte check) {
		return this.fallDuration;
	}

	Easing getFallCurve(int check) {
		return this.fallCurve;
	}

	/**
	 * The curve the volume follows between the inner and outer range.
	 */
	static Easing falloffCurveOf(FadeSettings settings, int check) {
		// A null settings throws NullPointerException.
		return settings.falloffCurve;
	}

	// Opcode 3 of an area definition: the rise curve and duration.
	void setPrimary(Easing curve, int duration, int check) {
		this.riseCurve = curve;
		this.riseDuration = duration;
	}

	// Opcode 4: the fall curve and duration.
	void setCurrentTimed(Easing curve, int duration, byte check) {
		this.fallCurve = curve;
		this.fallDuration = duration;
	}
}
