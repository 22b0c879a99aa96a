/*
 * Walks a circular list that has a sentinel, starting at the node after the sentinel and stopping
 * when the walk returns to it. nextNode is always one past the node last returned, so remove acts
 * on that node's predecessor.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedNodeIterator implements Iterator
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public final LinkedQueue list;
	public LinkedNode2 nextNode;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */

	@Override
	public void remove()
	{
		LinkedNode2 previous = nextNode.getPrevious();
		if (previous == list.sentinel)
		{
			// Before the first next call the predecessor is the sentinel, so there is nothing to
			// remove.
			throw new IllegalStateException();
		}
		else
		{
			previous.remove();
		}
	}

	@Override
	public LinkedNode2 next()
	{
		if (nextNode == list.sentinel)
		{
			throw new NoSuchElementException();
		}
		else
		{
			LinkedNode2 lastP = nextNode;
			nextNode = nextNode.getNext();
			return lastP;
		}
	}

	@Override
	public boolean hasNext()
	{
		return nextNode != list.sentinel;
	}
	
	public LinkedNodeIterator(LinkedQueue list)
	{
		this.list = list;
		nextNode = list.sentinel.getNext();
	}
}
