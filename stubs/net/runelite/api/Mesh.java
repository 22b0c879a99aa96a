// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

/**
 * What a model and its raw geometry have in common.
 */
public interface Mesh<T extends Mesh<T>>
{
	T rotateY270Ccw();
}
