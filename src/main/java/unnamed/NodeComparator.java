/*
 * Orders NameableEntity objects by the name each returns from getNameRef, using compareWith on
 * those names. The ascending flag, set at construction, picks whether the first entry's name is
 * compared to the second's or the reverse. compare and compareObjects cast both arguments and
 * delegate to compareEntries; compareByName, compareByDate and compareByRank each run the same
 * name comparison. compare, compareEntries and equals rewrap runtime failures through ErrorHelper
 * with a label naming the method.
 */
package unnamed;

import java.util.Comparator;

public class NodeComparator implements Comparator
{
	public boolean superEquals(final Object other)
	{
		return super.equals(other);
	}

	public static boolean superEqualsStatic(final NodeComparator comparator, final Object other)
	{
		if (comparator == null)
		{
			comparator.compareObjects(other, other);
		}
		return comparator.objectEquals(other);
	}

	@Override
	public boolean equals(final Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "xq.equals(" + ')');
		}
	}


	/**
	 * Static form of the compareEntries comparison that takes the comparator explicitly and does
	 * not wrap exceptions.
	 */
	public static int compareEntriesStatic(NodeComparator comparator, NameableEntity first, NameableEntity second)
	{
		return comparator.ascending ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), -2111894561) : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 1397433173);
	}

	public static boolean defaultEqualsStatic(NodeComparator comparator, Object other)
	{
		if (comparator == null)
		{
			comparator.compareObjects(other, other);
		}
		return comparator.objectEquals(other);
	}



	public NodeComparator(boolean ascending)
	{
		this.ascending = ascending;
	}

	public int compareObjects(final Object first, final Object second)
	{
		return this.compareEntries((NameableEntity)first, (NameableEntity)second, 1826924381);
	}

	public static int compareObjectsStatic(final NodeComparator comparator, final Object first, final Object second)
	{
		if (comparator == null)
		{
			comparator.compareObjects(first, first);
		}
		return comparator.compareEntries((NameableEntity)first, (NameableEntity)second, 1546946362);
	}

	int compareEntries(final NameableEntity first, final NameableEntity second, final int dummy)
	{
		try
		{
			// Descending order comes from swapping which name is the receiver of compareWith
			// rather than negating its result.
			return this.ascending ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), -1642138578) : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 1116998577);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xq.ak(" + ')');
		}
	}

	int compareByName(final NameableEntity first, final NameableEntity second)
	{
		return this.ascending ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), 978535660) : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 450860119);
	}


	/**
	 * Set once in the constructor; false reverses the order by swapping which entry's name calls
	 * compareWith.
	 */
	final boolean ascending;

	@Override
	public int compare(final Object first, final Object second)
	{
		try
		{
			// A non-NameableEntity argument fails the cast with ClassCastException, which is
			// caught below and rewrapped.
			return this.compareEntries((NameableEntity)first, (NameableEntity)second, 1652650723);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xq.compare(" + ')');
		}
	}


	int compareByDate(final NameableEntity first, final NameableEntity second)
	{
		return this.ascending ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), -1705163050) : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 1270366105);
	}

	int compareByRank(final NameableEntity first, final NameableEntity second)
	{
		return this.ascending ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), -1775925844) : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), -781281659);
	}

	private boolean objectEquals(final Object other)
	{
		return super.equals(other);
	}

}
