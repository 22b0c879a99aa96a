package unnamed;

/**
 * An axis-aligned rectangle (x, y, width, height). The rotated footprints of world entities are
 * taken from a shared pool of fixed size and given back with release; the pool array is the lock.
 * Bounds are inclusive, so getMaxX is x + width - 1.
 */
public class Area
{
	public static final Area[] pool;
	public static int poolCount;
	// Scalar fields hold values multiplied by fixed keys and are decoded on read
	public int x;
	public int y;
	public int width;
	public int height;

	static
	{
		poolCount = 0;
		// The pool holds at most 16 rectangles; release drops any beyond that.
		pool = new Area[16];
	}

	public Area(int width, int height)
	{
		this(0, 0, width, height);
	}

	public Area(int x, int y, int width, int height)
	{
		this.setPosition(x, y, 0);
		this.setSize(width, height, 0);
	}

	public void setPosition(int x, int y, int check)
	{
		// Each field is multiplied by its key here and decoded by another key in the getters, so
		// both sides must change together.
		this.x = x * -851676681;
		this.y = y * 2114962721;
	}

	public void setSize(int width, int height, int check)
	{
		this.width = width * -44126579;
		this.height = height * -21019971;
	}

	public int getMinX(int check)
	{
		return this.x * 2145230791;
	}

	public int getMaxX(int check)
	{
		// Width 10 at x 5 gives a maximum of 14.
		return this.x * 2145230791 + this.width * -1460419515 - 1;
	}

	public int getMinY(byte check)
	{
		return this.y * 804126433;
	}

	public int getMaxY(byte check)
	{
		return this.y * 804126433 + this.height * 714950805 - 1;
	}

	/**
	 * Writes into out the part of this rectangle inside other; an empty overlap gives a width or
	 * height of 0.
	 */
	public void intersect(Area other, Area out, int check)
	{
		int left = Math.max(this.getMinX(0), other.getMinX(0));
		int top = Math.max(this.getMinY((byte) 0), other.getMinY((byte) 0));
		// The +1 turns the inclusive maximum back into an edge. Ranges 0..9 and 5..14 give left 5
		// and right 10, so a width of 5.
		int right = Math.min(this.getMaxX(0), other.getMaxX(0)) + 1;
		int bottom = Math.min(this.getMaxY((byte) 0), other.getMaxY((byte) 0)) + 1;
		out.setPosition(left, top, check);
		out.setSize(Math.max(0, right - left), Math.max(0, bottom - top), check);
	}

	/**
	 * The bounds are closed intervals, so rectangles whose edges only touch intersect.
	 */
	public static boolean intersects(Area first, Area second, int check)
	{
		return first.getMinX(0) <= second.getMaxX(0) && second.getMinX(0) <= first.getMaxX(0)
			&& first.getMinY((byte) 0) <= second.getMaxY((byte) 0) && second.getMinY((byte) 0) <= first.getMaxY((byte) 0);
	}

	/**
	 * Gives this rectangle back to the pool unless the pool is full; the count is raised after
	 * the slot is written, so getRotatedBounds takes the last one released first.
	 */
	public void release(int check)
	{
		synchronized (pool)
		{
			// The count is encoded too; the bound test, the slot index and the increment must keep
			// matching keys.
			if (poolCount * -618950195 < pool.length)
			{
				pool[poolCount * -618950195] = this;
				poolCount += 251904773;
			}
		}
	}
}
