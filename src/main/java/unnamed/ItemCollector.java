package unnamed;

/**
 * Minimap pointer helpers.
 */
public class ItemCollector {

	/** The config archive item definitions are read from (group 10). */
	static Archive3 archive;

	// The title flames at x for the cycle: no flame image is held, so nothing is drawn.
	void drawAt(int x, int cycle, byte check) {
	}

	/**
	 * The heading, 0 to 15 in steps of 128 of 2048, from the mask's centre to the mouse, relative
	 * to the camera yaw: 0 is straight up on the rotated minimap.
	 */
	static int getMouseAngle(int x, int y, IndexRanges mask, int guard) {
		try {
			int centerX = mask.getRangeCount() / 2 + x;
			int centerY = mask.getLengthsCount() / 2 + y;
			// The mouse position relative to the mask's centre. y goes first to atan2, so the
			// angle is measured from the x axis.
			int deltaX = -1655706797 * MouseInput.x - centerX;
			double mouseAngle = Math.atan2((double)(239763703 * MouseInput.y - centerY), (double)deltaX);
			// Subtracting 512 makes 0 point up, and subtracting the yaw makes the angle
			// camera-relative. Adding 64, half a step, rounds to the nearest of 16 headings, and &
			// 2047 wraps the result. An adjusted angle of 64 to 191 gives 1.
			return (client.toCameraAngle(mouseAngle) - 512 - 1307748797 * client.cameraYaw + 64 & 2047) / 128;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ic.ag(" + ')');
		}
	}

	/**
	 * The icon tag put before the name of a player of the given rank in chat: 6 characters plus
	 * the rank's digits, as TimedEventQueue.stripPrefix takes it off again.
	 */
	static String prefixFor(int rank, byte guard) {
		// Rank 2 gives "<img=2>", which is 7 characters.
		return "<img=" + rank + ">";
	}

	/**
	 * Plays the songs with the given ids (groups of the music archive, file 0) at the music volume:
	 * the songs playing now fade out (after fadeOutDelay, over fadeOutTime), the new ones fade in
	 * (after fadeInDelay, over fadeInTime).
	 */
	static void collect(java.util.ArrayList<Integer> ids, int fadeOutDelay, int fadeOutTime, int fadeInDelay, int fadeInTime, byte guard) {
		java.util.ArrayList entries = new java.util.ArrayList();
		int volume = WorldViewManager.settings.getMusicVolume(-714800751);
		for (Integer id : ids) {
			PlaylistEntry entry = new PlaylistEntry();
			// Each song is its group id with file 0, at the current music volume. The entry fields
			// are stored scaled.
			entry.x = id.intValue() * -1881600741;
			entry.y = 0;
			entry.limit = volume * -1968634225;
			entries.add(entry);
		}
		MidiManager.loadTrackList(entries, fadeOutDelay, fadeOutTime, fadeInDelay, fadeInTime, false);
	}

	/**
	 * Free camera: reads off the queued key presses, so the keys that steer the camera are not
	 * also taken as typed text; the held-key state it steers by stays as it is.
	 */
	static void pollInput(byte guard) {
		// Drains until pollEvent gives false; each event is dropped unread.
		while (client.inputBuffer.pollEvent(0)) {
		}
	}
}
