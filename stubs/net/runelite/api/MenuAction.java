// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

/**
 * The action of a menu entry. The client names none of them, so this stand-in declares none.
 */
public enum MenuAction
{
}
