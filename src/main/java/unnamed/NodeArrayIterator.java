/*
 * Iterates every node across an array of bucket lists. Each bucket's head node links back to
 * itself when the bucket is empty. index is one past the bucket being walked, and nextNode is the
 * next node in it. A bucket's walk ends when nextNode comes back to that bucket's head.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeArrayIterator implements Iterator
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public final LinkedLookup nodeArray;
	public int index;
	public LinkedNode2 nextNode;
	// A node held back from the walk; reset clears it.
	LinkedNode2 pending;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */
	
	@Override
	public LinkedNode2 next()
	{
		// Still inside the previous bucket while nextNode has not returned to its head, so the
		// next node comes from that chain.
		if (index > 0 && nodeArray.nodes[index - 1] != nextNode)
		{
			LinkedNode2 found = nextNode;
			this.nextNode = found.getNext();
			return found;
		}
		else
		{
			while (index < nodeArray.size)
			{
				LinkedNode2 node = nodeArray.nodes[index++];
				LinkedNode2 next = node.getNext();
				// A head that links to itself is an empty bucket and is skipped. Otherwise its
				// first node is returned, and the node after it is remembered.
				if (node != next)
				{
					nextNode = next.getNext();
					return next;
				}
			}

			throw new NoSuchElementException();
		}
	}

	@Override
	public boolean hasNext()
	{
		if (index > 0 && nodeArray.nodes[index - 1] != nextNode)
		{
			return true;
		}

		// Scans ahead with a local index so that hasNext never changes the iterator's position.
		for (int i = index; i < nodeArray.size; ++i)
		{
			LinkedNode2 node = nodeArray.nodes[i];
			LinkedNode2 next = node.getNext();
			if (node != next)
			{
				return true;
			}
		}

		return false;
	}

	// Restarts the walk at the first bucket.
	void reset()
	{
		RandomAccessFileWrapper.reset(this);
	}

	public NodeArrayIterator(LinkedLookup nodeArray)
	{
		this.nodeArray = nodeArray;
	}
	
}
