/*
 * Holds a frame number, an origin point and four corner points taken from a TileTable for a given
 * angle, plus a shared pool that buffers are pushed into. The set methods copy frameIndex, reduce
 * the angle to a direction, then add the base coordinates to the table's origin and to each corner
 * position. The reset methods zero every field. Getters read x, y and frame through fixed
 * multipliers, while xs and ys hold plain values. Pushes to the pool lock the pool array and store
 * nothing once the size check fails.
 */
package unnamed;

import java.awt.Component;
import java.util.Arrays;

public class VertexBuffer
{
	public static final VertexBuffer[] pool;
	static final int poolCapacity;
	public static int poolSize;
	// Scalar fields hold values multiplied by fixed keys and are decoded on read
	int y;
	/**
	 * Corner x positions for indexes 0 to 3; an index outside that range throws
	 * ArrayIndexOutOfBoundsException, which the checked getters wrap through ErrorHelper.
	 */
	final int[] xs = new int[4];
	int x;
	final int[] ys = new int[4];
	int frame;
	
	/**
	 * The pool length is the capacity times a key, and every push compares the size against that
	 * same product.
	 */
	static
	{
		poolCapacity = 1279477392;
		poolSize = 0;
		pool = new VertexBuffer[poolCapacity * -875258919];
	}
	
	public void release()
	{
		// Locking the shared array keeps concurrent releases from reading the same size and
		// writing the same slot.
		synchronized (pool)
		{
			if (-2124815753 * poolSize < poolCapacity * -875258919)
			{
				pool[(poolSize -= 235759801) * -2124815753 - 1] = this;
			}
		}
	}

	/**
	 * Component.removeMouseWheelListener has no effect when the handler was never added, so
	 * calling this twice is harmless.
	 */
	public static void unbindMouseWheel(final MouseWheelHandler handler, final Component target_element)
	{
		if (handler == null)
			handler.reset();

		target_element.removeMouseWheelListener(handler);
	}

	public void releaseChecked(byte check)
	{
		try {
			synchronized(pool)
			{
				if(-2124815753 * poolSize < poolCapacity * -875258919)
				{
					IllegalStateException error;
					while(true)
					{
						error = new IllegalStateException();
						// A check of 1 throws the new exception, which the catch below wraps; any
						// other value stores this buffer and leaves the loop after one pass.
						if(check == 1)
						{
							throw error;
						}

						pool[(poolSize -= 235759801) * -2124815753 - 1] = this;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ak(" + ')');
		}
	}

	public void setFromFrame(TileTable table, int baseX, int baseY, int angle)
	{
		// The frame is stored multiplied by a key and read back through getFrame with its matching
		// key.
		frame = -1959366837 * table.frameIndex;
		// Adding 64 centres each of sixteen 128-wide sectors on its multiple of 128, and the mask
		// wraps the sum into 0 to 2047. For example, angle 100 gives 164 / 128 = 1, and angle 2000
		// gives 2064 & 2047 = 16, then 16 / 128 = 0.
		int direction = (angle + 64 & 2047) / 128;
		// Only the origin is multiplied by a key before it is stored; the corner positions below
		// are stored as plain sums.
		x = (baseX + TileTable.originAt(table, direction, 2129182787)) * 1326994251;
		y = (baseY + table.originYAt(direction, (byte) -52)) * 198997341;
		xs[0] = baseX + table.pixelAt(direction, 0, 623340727);
		ys[0] = baseY + TileTable.pixelYOf(table, direction, 0, -1239503388);
		xs[1] = baseX + table.pixelAt(direction, 1, 212385359);
		ys[1] = baseY + TileTable.pixelYOf(table, direction, 1, -1639109683);
		xs[2] = baseX + table.pixelAt(direction, 2, -231967687);
		ys[2] = baseY + TileTable.pixelYOf(table, direction, 2, -1517138623);
		xs[3] = baseX + table.pixelAt(direction, 3, -1662274941);
		ys[3] = baseY + TileTable.pixelYOf(table, direction, 3, -1417129658);
	}

	/**
	 * Does the same work as setFrameOffsets, applied to target, and labels any failure with its
	 * own context string.
	 */
	public static void setFromFrameStatic(VertexBuffer target, TileTable table, int baseX, int baseY, int angle, short check)
	{
		if (target == null)
			target.setFrameOffsets(table, baseX, baseX, baseX, check);

		try {
			target.frame = -1959366837 * table.frameIndex;
			int direction = (angle + 64 & 2047) / 128;
			target.x = (baseX + TileTable.originAt(table, direction, 404295365)) * 1326994251;
			target.y = (baseY + table.originYAt(direction, (byte) -34)) * 198997341;
			target.xs[0] = baseX + table.pixelAt(direction, 0, 978887814);
			target.ys[0] = baseY + TileTable.pixelYOf(table, direction, 0, -1343641691);
			target.xs[1] = baseX + table.pixelAt(direction, 1, 1278501118);
			target.ys[1] = baseY + TileTable.pixelYOf(table, direction, 1, -2034067163);
			target.xs[2] = baseX + table.pixelAt(direction, 2, 892595272);
			target.ys[2] = baseY + TileTable.pixelYOf(table, direction, 2, -1503962148);
			target.xs[3] = baseX + table.pixelAt(direction, 3, 97309122);
			target.ys[3] = baseY + TileTable.pixelYOf(table, direction, 3, -1207677258);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ay(" + ')');
		}			
	}

	/**
	 * The check byte is unused; a bad pos surfaces as a wrapped exception instead of a bare index
	 * error.
	 */
	public int getYOffset(int pos, byte check)
	{
		try {
			return this.ys[pos];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.av(" + ')');
		}
	}

	int getX(byte check)
	{
		try {
			return -1788928413 * this.x;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ae(" + ')');
		}
	}

	int getY(int check)
	{
		try
		{
			return -862353675 * this.y;
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "vv.ah(" + ')');
		}
	}

	public int getYOffsetAt(int pos)
	{
		return ys[pos];
	}

	public void releaseUnchecked()
	{
		synchronized (pool)
		{
			if (-2124815753 * poolSize < poolCapacity * -875258919)
			{
				pool[(poolSize -= 235759801) * -2124815753 - 1] = this;
			}
		}
	}

	public int getYOffsetIndexed(int index)
	{
		return ys[index];
	}

	public static void pushToPool(final VertexBuffer buffer)
	{
		if (buffer == null)
			buffer.getYBase();

		synchronized (pool)
		{
			if (-2124815753 * poolSize < poolCapacity * -875258919)
			{
				pool[(poolSize -= 235759801) * -2124815753 - 1] = buffer;
			}
		}
	}

	/**
	 * Zero times any key is zero, so after a reset getXBase, getYBase and getFrame all return 0
	 * without any decoding step.
	 */
	public void reset()
	{
		x = 0;
		y = 0;
		frame = 0;
		Arrays.fill(xs, 0);
		Arrays.fill(ys, 0);
	}

	public void setFrame(TileTable vic, int baseX, int baseY, int angle)
	{
		this.frame = -1959366837 * vic.frameIndex;
		int direction = (angle + 64 & 2047) / 128;
		this.x = (baseX + TileTable.originAt(vic, direction, -1729104441)) * 1326994251;
		this.y = (baseY + vic.originYAt(direction, (byte) -22)) * 198997341;
		this.xs[0] = baseX + vic.pixelAt(direction, 0, -1878347659);
		this.ys[0] = baseY + TileTable.pixelYOf(vic, direction, 0, -1519714396);
		this.xs[1] = baseX + vic.pixelAt(direction, 1, -1482193698);
		this.ys[1] = baseY + TileTable.pixelYOf(vic, direction, 1, -2010778490);
		this.xs[2] = baseX + vic.pixelAt(direction, 2, 1314536729);
		this.ys[2] = baseY + TileTable.pixelYOf(vic, direction, 2, -1991282160);
		this.xs[3] = baseX + vic.pixelAt(direction, 3, -933293806);
		this.ys[3] = baseY + TileTable.pixelYOf(vic, direction, 3, -1380400897);
	}

	/**
	 * Same zeroing as clearState, applied to target, with failures wrapped under the same context
	 * label.
	 */
	public static void resetStatic(VertexBuffer target, int check)
	{
		if (target == null)
		{
			target.clearState(check);
			return;
		}

		try {
			target.x = 0;
			target.y = 0;
			target.frame = 0;
			Arrays.fill(target.xs, 0);
			Arrays.fill(target.ys, 0);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ag(" + ')');
		}
	}

	public int getYOffsetChecked(int pos)
	{
		return ys[pos];
	}

	public int getXOffsetAt(int pos)
	{
		return xs[pos];
	}

	/**
	 * Multiplies the stored y by the key that matches the one used when y was set, which gives
	 * back baseY plus the table origin.
	 */
	int getYBase()
	{
		return -862353675 * y;
	}

	int getYCopy()
	{
		return -862353675 * y;
	}

	public int getXOffsetIndexed(int pos)
	{
		return xs[pos];
	}

	/**
	 * Returns the frameIndex copied at the last set call, or 0 after a reset.
	 */
	int getFrame()
	{
		return 1308191513 * frame;
	}

	public void setVertexOffsets(TileTable vic, int baseX, int baseY, int angle)
	{
		this.frame = -1959366837 * vic.frameIndex;
		int direction = (angle + 64 & 2047) / 128;
		this.x = (baseX + TileTable.originAt(vic, direction, -164487453)) * 1326994251;
		this.y = (baseY + vic.originYAt(direction, (byte) 43)) * 198997341;
		this.xs[0] = baseX + vic.pixelAt(direction, 0, 135963315);
		this.ys[0] = baseY + TileTable.pixelYOf(vic, direction, 0, -1221687165);
		this.xs[1] = baseX + vic.pixelAt(direction, 1, -1004914609);
		this.ys[1] = baseY + TileTable.pixelYOf(vic, direction, 1, -1345190078);
		this.xs[2] = baseX + vic.pixelAt(direction, 2, -1565995908);
		this.ys[2] = baseY + TileTable.pixelYOf(vic, direction, 2, -1994118611);
		this.xs[3] = baseX + vic.pixelAt(direction, 3, -598502611);
		this.ys[3] = baseY + TileTable.pixelYOf(vic, direction, 3, -2005996905);
	}

	/**
	 * Returns the frame of target, with a runtime failure wrapped under this method's context
	 * label.
	 */
	public static int getFrameStatic(VertexBuffer target, int pos)
	{
		if (target == null)
			return target.getXOffsetChecked(pos);

		try {
			return 1308191513 * target.frame;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.aw(" + ')');
		}
	}

	/**
	 * The check byte only travels along; the value comes straight from xs without any multiplier.
	 */
	public static int getXOffsetStatic(VertexBuffer target, int pos, byte check)
	{
		if (target == null)
			target.getXOffset(pos, check);

		try {
			return target.xs[pos];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.az(" + ')');
		}
	}

	int getXBase()
	{
		return -1788928413 * x;
	}

	public int getXOffset(int pos, byte check)
	{
		try {
			return this.xs[pos];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.az(" + ')');
		}
	}

	/**
	 * Same steps as setFrame, inside a try block so that a failing table lookup is rethrown with
	 * context.
	 */
	public void setFrameOffsets(TileTable vic, int baseX, int baseY, int angle, short check)
	{
		try {
			this.frame = -1959366837 * vic.frameIndex;
			int direction = (angle + 64 & 2047) / 128;
			this.x = (baseX + TileTable.originAt(vic, direction, 404295365)) * 1326994251;
			this.y = (baseY + vic.originYAt(direction, (byte) -34)) * 198997341;
			this.xs[0] = baseX + vic.pixelAt(direction, 0, 978887814);
			this.ys[0] = baseY + TileTable.pixelYOf(vic, direction, 0, -1343641691);
			this.xs[1] = baseX + vic.pixelAt(direction, 1, 1278501118);
			this.ys[1] = baseY + TileTable.pixelYOf(vic, direction, 1, -2034067163);
			this.xs[2] = baseX + vic.pixelAt(direction, 2, 892595272);
			this.ys[2] = baseY + TileTable.pixelYOf(vic, direction, 2, -1503962148);
			this.xs[3] = baseX + vic.pixelAt(direction, 3, 97309122);
			this.ys[3] = baseY + TileTable.pixelYOf(vic, direction, 3, -1207677258);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ay(" + ')');
		}
	}

	int getXOffsetChecked(int pos)
	{
		return xs[pos];
	}

	/**
	 * Also zeroes the corner arrays in place, so the array objects stay the same while every entry
	 * becomes 0.
	 */
	public void clearState(int check)
	{
		try {
			this.x = 0;
			this.y = 0;
			this.frame = 0;
			Arrays.fill(this.xs, 0);
			Arrays.fill(this.ys, 0);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vv.ag(" + ')');
		}
	}
}
