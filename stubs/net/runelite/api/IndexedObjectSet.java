// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

/**
 * A set of the client's objects that can be iterated and looked up by index.
 */
public interface IndexedObjectSet<T> extends Iterable<T>
{
	T byIndex(int index);
}
