package unnamed;

public class PathSegment
{
	public Coordinate end;

	public Coordinate start;

	public int length;

	static int[] tableCache;

	static final int MAX_DEPTH = 5;

	static final int MAX_SIZE = 49;

	static final int MIN_SIZE = 30;

	/**
	 * Returns (c*b - d*a) >> 16, and check is unused. The products are int, so large operands overflow
	 * before the shift.
	 */
	static final int fixedPointCross(int a, int b, int c, int d, int check)
	{
		try
		{
			return c * b - d * a >> 16;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, new StringBuilder().append("hv.ag(").append(')').toString());
		}
	}

	public PathSegment(int length, Coordinate start, Coordinate end)
	{
		this.length = length * -1362390751;
		this.start = start;
		this.end = end;
	}
}
