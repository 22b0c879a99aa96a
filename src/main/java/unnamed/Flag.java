/*
 * Defines four distinct Flag instances compared by identity, plus a helper that scales a holder's
 * order value with wrapping int multiplication.
 */
package unnamed;

public class Flag
{
	static final Flag SORT_BY_TIME;

	static final Flag SORT_BY_NAME;

	static final Flag DEFAULT;

	public static int getOrderValue(final IntArrayHolder holder)
	{
		return holder.orderValue * 607066081;
	}

	static final Flag SORT_BY_ID = new Flag();

	static
	{
		SORT_BY_NAME = new Flag();
		SORT_BY_TIME = new Flag();
		DEFAULT = new Flag();
	}

	Flag()
	{
	}
}
