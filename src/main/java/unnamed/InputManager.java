package unnamed;

public class InputManager {

	InputManager() throws Throwable {
		throw new Error();
	}

	/**
	 * The text tag that colours what follows it, rgb as hex digits.
	 */
	public static String colorTag(int rgb, int check) {
		// Hex without padding, so 0xFF gives <col=ff>, not <col=0000ff>.
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	public static String colourTag(int rgb, int check) {
		return colorTag(rgb, check);
	}

	/**
	 * Sorts keys ascending from lo to hi, both included, moving values with them.
	 */
	public static void sortByLongKeys(long[] keys, int[] values, int lo, int hi, int check) {
		QuickSortUtils.quickSortLongKeysWithIntValues(keys, values, lo, hi);
	}

	/**
	 * The music volume setting changed: every song playing takes the new volume at once, and it is
	 * the level later fades go up to (entry.limit, kept multiplied).
	 */
	public static void reset(byte check) {
		// No music channels set up yet, so nothing to change.
		if (MidiManager.channelSlots == null) {
			return;
		}

		int volume = WorldViewManager.settings.getMusicVolume(-714800751);
		for (int i = 0; i < MidiManager.channelSlots.size(); ++i) {
			PlaylistEntry entry = (PlaylistEntry) MidiManager.channelSlots.get(i);
			if (entry != null) {
				// limit is kept multiplied. progress jumps straight to the new volume, so no fade
				// toward it is left running.
				entry.limit = volume * -1968634225;
				entry.progress = (float) volume;
				entry.channel.setMasterVolume(volume, (short) 8811);
			}
		}
	}
}
