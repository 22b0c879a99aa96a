/*
 * Node of a doubly linked list, treated as linked exactly when previous is non-null. Each detach
 * variant splices the node out by joining its two neighbours and then clearing both of its own
 * links. unlink does the same splice after firing onRemovedHook through notifyRemoved.
 */
package unnamed;

import net.runelite.api.Node;

public class LinkedNode2 implements Node
{
	public long hash;
	public LinkedNode2 next;
	public LinkedNode2 previous;

	public void detach()
	{
		// Only previous is tested, so a linked node must also have a non-null next, or the
		// following lines throw.
		if (previous == null)
			return;

		previous.next = next;
		next.previous = previous;

		next = null;
		previous = null;
	}

	public void remove()
	{
		unlink();
	}

	public void onRemovedHook()
	{
	}

	public void unlink()
	{
		// The hook runs before the link check, so it fires even for a node that is not in any
		// list.
		notifyRemoved();

		if (previous == null)
			return;

		previous.next = next;
		next.previous = previous;

		next = null;
		previous = null;
	}

	@Override
	public LinkedNode2 getNext()
	{
		return next;
	}

	public boolean isLinked()
	{
		if (previous == null)
			return false;

		return true;
	}

	public void detachSilently()
	{
		if (previous == null)
			return;

		previous.next = next;
		next.previous = previous;

		next = null;
		previous = null;
	}

	@Override
	public long getHash()
	{
		return hash;
	}

	@Override
	public LinkedNode2 getPrevious()
	{
		return previous;
	}

	public void detachQuiet()
	{
		if (previous == null)
			return;

		previous.next = next;
		next.previous = previous;

		next = null;
		previous = null;
	}

	public void notifyRemoved()
	{
		onRemovedHook();
	}

	public void detachSafe()
	{
		if (previous == null)
			return;

		previous.next = next;
		next.previous = previous;

		next = null;
		previous = null;
	}

	public boolean hasPrevious()
	{
		if (previous == null)
			return false;

		return true;
	}
}
