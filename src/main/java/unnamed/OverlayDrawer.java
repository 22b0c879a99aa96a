/*
 * Turns UI events into queued sounds. On scroll, tap, release or hover it looks up the list stored
 * under the event id in uiEntry.auxEntries, picks one entry, and passes it to owner.insertSound. A
 * target, origin and repeatable flag are set through configureTarget, applyTarget, setTarget or
 * assignTarget and cleared through reset, clearTarget or releaseTarget. While target is null, or
 * while owner.isFull reports true, events are ignored. Entries with a scaled type of zero play
 * without position and only when repeatable is set; other entries are placed at tile coordinates
 * derived from the stored origin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class OverlayDrawer implements ResponseListener {
	/**
	 * Null means inactive. Its sceneId is passed to every queued sound.
	 */
	CurveHelper target;
	/**
	 * Every setter stores the origin multiplied by a constant, and the event handlers multiply it
	 * by another constant when reading, so the two must be changed together.
	 */
	int originX;
	int originY;
	boolean repeatable;
	final SoundQueue owner;

	public OverlayDrawer(SoundQueue owner) {
		this.owner = owner;
	}

	/**
	 * Delegates to applyTarget, which wraps any runtime error.
	 */
	public void configureTarget(CurveHelper newTarget, int originX, int originY, boolean repeatable) {
		applyTarget(newTarget, originX, originY, repeatable, 1415794631);
	}

	/**
	 * Width of c from charWidths when hasChar reports it, or 0 otherwise.
	 */
	public static int getCharValue(TextMeasurer textDef, char c) {
		if (textDef == null) {
			return textDef.stringWidth(String.valueOf(c));
		} else {
			return textDef.hasChar(c, -1689199849) ? textDef.charWidths[c] : 0;
		}
	}

	/**
	 * Same selection as onTap. A check of exactly 65280 makes each exit path throw
	 * IllegalStateException instead of returning.
	 */
	@Override
	public void onScroll(AnimationDef uiEntry, int type, int check) {
		try {
			if (target == null) {
				return;
			}

			if (owner.isFull(-1992247712)) {
				return;
			}

			if (uiEntry.auxEntries != null) {
				if (uiEntry.auxEntries.containsKey(type)) {
					ArrayList<FrameBounds> spawnersForType = (ArrayList<FrameBounds>) uiEntry.auxEntries.get(type);
					if (spawnersForType.isEmpty()) {
						if (check == 65280) {
							throw new IllegalStateException();
						}
						return;
					}

					int idx = 0;
					if (spawnersForType.size() > 1) {
						// Math.random gives [0, 1), so the roll is a whole number from 1 to 100.
						int roll = 1 + (int) (Math.random() * 100.0D);
						int cumWeight = 0;
						Iterator<FrameBounds> it = spawnersForType.iterator();
						while (it.hasNext()) {
							if (check == 65280) {
								throw new IllegalStateException();
							}
							FrameBounds soundEntry = it.next();

							int prevCum = cumWeight;

							// Entry idx wins when prevCum <= roll < cumWeight. Example with scaled
							// weights 30 and 70: a roll of 30 fails the first entry (30 < 30 is
							// false) and picks the second. A roll of 100 matches neither, so idx
							// ends at 2.
							cumWeight += 1469185155 * soundEntry.weight;
							if (prevCum <= roll) {
								if (check == 65280) {
									throw new IllegalStateException();
								}
								if (roll < cumWeight) {
									break;
								}
							}

							++idx;
						}

						// The roll fell beyond the total weight, so no sound is queued.
						if (idx >= spawnersForType.size()) {
							if (check == 65280) {
								throw new IllegalStateException();
							}
							return;
						}
					}

					FrameBounds selected = spawnersForType.get(idx);
					if (null == selected) {
						if (check == 65280) {
							throw new IllegalStateException();
						}
						return;
					}

					// Type zero is queued with zero position and type and is skipped entirely
					// unless repeatable is set.
					if (0 == 1135463733 * selected.type) {
						if (check == 65280) {
							throw new IllegalStateException();
						}
						if (!repeatable) {
							if (check == 65280) {
								throw new IllegalStateException();
							}
							return;
						}

						owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, 0, 0, 0, -31617437 * selected.volume, 742539995 * selected.delay,
								0, uiEntry.hasExtraFlag, -2012354349);
					} else {
						// The origin, minus 64, is converted to tile coordinates, which become the
						// sound position.
						int startX = Coordinate.tileFromLocal(-1168198235 * originX - 64, -1684678759);
						int startY = Coordinate.tileFromLocal(1054648031 * originY - 64, -1684678759);
						owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, startX, startY, 1135463733 * selected.type, -31617437 * selected.volume,
								742539995 * selected.delay, 0, uiEntry.hasExtraFlag, -2134698688);
					}

				}
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "zl.ak(" + ')');
		}
	}

	/**
	 * Clears the target of a non-null signal.
	 */
	public static void releaseTarget(OverlayDrawer signal) {
		if (signal == null) {
			signal.reset();
		} else {
			signal.target = null;
		}

	}

	/**
	 * Static form of setTarget, with the same scaled origin stores.
	 */
	public static void assignTarget(OverlayDrawer signal, CurveHelper newTarget, int originX, int originY, boolean repeatable) {
		if (signal == null) {
			signal.reset();
		} else {
			signal.target = newTarget;
			signal.originX = originX * -1312216531;
			signal.originY = originY * 383292703;
			signal.repeatable = repeatable;
		}

	}

	/**
	 * Same selection and queueing as onScroll without the check argument. A single list entry is
	 * used directly, without a roll.
	 */
	@Override
	public void onTap(AnimationDef uiEntry, int id) {
		if (target == null) {
			return;
		}

		if (owner.isFull(-1132969062)) {
			return;
		}

		if (uiEntry.auxEntries == null || !uiEntry.auxEntries.containsKey(id)) {
			return;
		}
		ArrayList<FrameBounds> spawnersForType = (ArrayList<FrameBounds>) uiEntry.auxEntries.get(id);
		if (spawnersForType.isEmpty()) {
			return;
		}
		int idx = 0;
		if (spawnersForType.size() > 1) {
			int roll = 1 + (int) (Math.random() * 100.0D);
			int cumWeight = 0;
			Iterator<FrameBounds> it = spawnersForType.iterator();
			while (it.hasNext()) {
				FrameBounds soundEntry = it.next();
				int prevCum = cumWeight;
				cumWeight += 1469185155 * soundEntry.weight;
				if (prevCum <= roll && roll < cumWeight) {
					break;
				}

				++idx;
			}

			if (idx >= spawnersForType.size()) {
				return;
			}
		}

		FrameBounds selected = spawnersForType.get(idx);
		if (null == selected) {
			return;
		}

		if (0 == 1135463733 * selected.type) {
			if (!repeatable) {
				return;
			}

			owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, 0, 0, 0, -31617437 * selected.volume, 742539995 * selected.delay, 0,
					uiEntry.hasExtraFlag, -2062450034);
		} else {
			int startX = Coordinate.tileFromLocal(-1168198235 * originX - 64, -1684678759);
			int startY = Coordinate.tileFromLocal(1054648031 * originY - 64, -1684678759);
			owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, startX, startY, 1135463733 * selected.type, -31617437 * selected.volume,
					742539995 * selected.delay, 0, uiEntry.hasExtraFlag, -2050301767);
		}
	}

	/**
	 * After this, every event handler returns at its first test.
	 */
	public void reset() {
		clearTarget(2084058832);
	}

	@Override
	public void onRelease(AnimationDef uiEntry, int id) {
		if (target == null) {
			return;
		} else if (owner.isFull(-1712135904)) {
			return;
		}

		if (uiEntry.auxEntries == null || !uiEntry.auxEntries.containsKey(id)) {
			return;
		}

		ArrayList<FrameBounds> spawnersForType = (ArrayList<FrameBounds>) uiEntry.auxEntries.get(id);
		if (spawnersForType.isEmpty()) {
			return;
		}

		int idx = 0;

		if (spawnersForType.size() > 1) {
			int roll = 1 + (int) (Math.random() * 100.0D);
			int cumWeight = 0;
			Iterator<FrameBounds> it = spawnersForType.iterator();
			while (it.hasNext()) {
				FrameBounds soundEntry = it.next();
				int prevCum = cumWeight;
				cumWeight += 1469185155 * soundEntry.weight;
				if (prevCum <= roll && roll < cumWeight) {
					break;
				}

				++idx;
			}

			if (idx >= spawnersForType.size()) {
				return;
			}
		}

		FrameBounds selected = spawnersForType.get(idx);
		if (null == selected) {
			return;
		}

		if (0 == 1135463733 * selected.type) {
			if (!repeatable) {
				return;
			}

			owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, 0, 0, 0, -31617437 * selected.volume, 742539995 * selected.delay, 0, uiEntry.hasExtraFlag,
					-2011876124);
		} else {
			int startX = Coordinate.tileFromLocal(-1168198235 * originX - 64, -1684678759);
			int startY = Coordinate.tileFromLocal(1054648031 * originY - 64, -1684678759);
			owner.insertSound(1674941469 * target.sceneId, 690071119 * selected.soundId, startX, startY, 1135463733 * selected.type, -31617437 * selected.volume, 742539995 * selected.delay,
					0, uiEntry.hasExtraFlag, -1652932454);
		}

	}

	public void clearTarget(int check) {
		try {
			target = null;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "zl.ae(" + ')');
		}

	}

	/**
	 * Same stores as setTarget, with runtime errors wrapped by ErrorHelper.
	 */
	public void applyTarget(CurveHelper newTarget, int originX, int originY, boolean repeatable, int check) {
		try {
			target = newTarget;
			this.originX = originX * -1312216531;
			this.originY = originY * 383292703;
			this.repeatable = repeatable;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "zl.av(" + ')');
		}

	}

	/**
	 * Passes a check other than 65280, so onScroll never throws IllegalStateException here.
	 */
	@Override
	public void onHover(AnimationDef uiEntry, int id) {
		onScroll(uiEntry, id, -411593668);
	}

	public void setTarget(CurveHelper newSceneId, int x, int y, boolean repeatable) {
		target = newSceneId;
		originX = x * -1312216531;
		originY = y * 383292703;
		this.repeatable = repeatable;
	}
}
