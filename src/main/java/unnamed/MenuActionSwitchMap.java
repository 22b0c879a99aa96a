package unnamed;

import net.runelite.api.MenuAction;

/**
 * The switch map EventBuffer's orb-camera menu filter reads: for each host MenuAction (by
 * ordinal) the case, 1 to 27, of the actions it drops, and 0 for those it keeps. The host
 * stand-in declares no actions, so the map holds none.
 */
final class MenuActionSwitchMap {
	/**
	 * Sized by MenuAction's ordinal count. Ordinals never set read as 0, so any action without a
	 * case is kept.
	 */
	static final int[] $SwitchMap$net$runelite$api$MenuAction = new int[MenuAction.values().length];
}
