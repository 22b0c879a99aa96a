/*
 * Iterates a NodeDeque from the node after its head until the walk returns to the head. Two static
 * helpers are also kept here: one writes a text string into a byte buffer, and the other applies a
 * scene tile's region to a log sink and refreshes the tile.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ListNodeIterator implements Iterator
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public final NodeDeque list;
	public LinkNode2 current;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */

	@Override
	public boolean hasNext()
	{
		return this.current != this.list.head;
	}

	public static void sendMessage(StringCodec parser, String text, ByteBuffer buffer)
	{
		if (parser == null)
		{
			parser.readDefault(buffer);
		}

		ByteBuffer.writeCStringStatic(buffer, text, -518622557);
	}

	public static void updateSceneTile(LogSink sink, int sceneX, int sceneY, int level, boolean force)
	{
		if (sink == null)
		{
			sink.resetTile(sceneX, sceneX, sceneX);
		}

		// A tile without a region is ignored unless force is set, in which case the sink's
		// fallback region is used.
		WorldMapRegion2 region = sink.findTile(sceneX, sceneY, level, 1163735173);
		if (null == region)
		{
			if (!force)
			{
				return;
			}

			region = sink.fallbackRegion;
		}

		boolean changed = false;
		// A region is applied only when it differs from the current one or when forced. The tile
		// is refreshed in the same cases, so an unchanged region without force leaves everything
		// as it was.
		if (sink.currentRegion != region || force)
		{
			sink.currentRegion = region;
			sink.applyRegion(region, 1835593398);
			changed = true;
		}

		if (changed || force)
		{
			LogSink.refreshTile(sink, sceneX, sceneY, level, -656860088);
		}
	}

	@Override
	public void remove()
	{
		// current is one past the last returned node, so its predecessor is the node to remove.
		LinkNode2 prev = this.current.getPrev();
		if (prev == this.list.head)
		{
			throw new IllegalStateException();
		}
		else
		{
			prev.remove();
		}
	}

	@Override
	public LinkNode2 next()
	{
		if (this.current == this.list.head)
		{
			throw new NoSuchElementException();
		}
		else
		{
			LinkNode2 entry = this.current;
			this.current = this.current.getNext();
			return entry;
		}
	}

	public ListNodeIterator(NodeDeque list)
	{
		this.list = list;
		this.current = list.head.getNext();
	}
}
