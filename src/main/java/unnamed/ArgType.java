package unnamed;

/**
 * Right-click menu reset: the menu is closed and emptied, and the callers then put the default
 * entry back in slot 0.
 */
public class ArgType {
	static void resetMenu(int guard) {
		client.menuOpen = false;
		// Only the count is cleared; entries past it are left as they are.
		client.menu.optionCount = 0;
	}
}
