// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

/**
 * The player's skills, in the order of the client's skill arrays. The client names none of them,
 * so this stand-in declares none (and the client posts no StatChanged through it).
 */
public enum Skill
{
}
