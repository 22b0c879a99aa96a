/*
 * Wraps a 64-by-64 int grid stored row by row at index x + y * 64. The grid is either supplied to
 * the constructor or allocated with CELL_COUNT cells, and four readers all do the same lookup into
 * it. Two unrelated static helpers submit a six-character numeric label and turn the gamma setting
 * into a percentage.
 */
package unnamed;

public final class TileFlags
{
	public static final int MAX_X = 63;

	final int[] data;

	static final int CELL_COUNT = 4096;

	static final int PLANES = 3;

	static final char DEFAULT_FLAG = 192;

	final int getFlags(int x, int y)
	{
		// Indices are not bounds-checked per axis: x 64, y 0 reads cell 64, which is x 0, y 1;
		// only an index outside the array throws.
		return data[x + y * 64];
	}

	TileFlags(int[] data)
	{
		this.data = data;
	}

	/**
	 * check is ignored. Index errors are rethrown wrapped.
	 */
	final int getFlagsChecked(int x, int y, int check)
	{
		try
		{
			return data[x + y * 64];
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hs.ak(").append(')').toString());
		}
	}

	public static void resetTarget(LogSink sink)
	{
		if (sink == null)
			sink.reset();

		sink.target = null;
	}

	TileFlags()
	{
		data = new int[CELL_COUNT];
	}

	final int getFlagsAt(int x, int y)
	{
		return data[x + y * 64];
	}

	static void submitNumericInput(int code)
	{
		try
		{
			BoundedArea.label = BoundedArea.label.trim();

			// Length is tested after trimming. A wrong length shows the error strings when code
			// exceeds 16711935 and throws otherwise.
			if (BoundedArea.label.length() != 6)
			{
				if (code > 16711935)
				{
					PlayerList.setScriptStrings(SoundTable.ERROR_TITLE, SoundTable.ERROR_MESSAGE, SoundTable.ERROR_BUTTON, 354080393);
				}
				else
					throw new IllegalStateException();
			}
			else
			{
				TableUtil.instanceCount = Integer.parseInt(BoundedArea.label) * 1431653037;
				BoundedArea.label = "";
				ClanChatSettings.updateClientMode(true, 1467933280);
				PlayerList.setScriptStrings(SoundTable.INFO_TITLE, SoundTable.INFO_MESSAGE, SoundTable.INFO_BUTTON, 1561045553);
				StateUtil.setState(20, (byte)-65);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hs.as(").append(')').toString());
		}
	}

	final int readFlags(int x, int y)
	{
		return data[x + y * 64];
	}

	static final int getVolumePercent(int check)
	{
		try
		{
			// A gamma of 1 gives 0 and a gamma of 0 gives 200; each 0.005 away from 0.5 moves the
			// result by one point in the opposite direction.
			return 100 - Math.round(200.0F * ((float)GameSettings.getGammaStatic(WorldViewManager.settings, -1822420087) - 0.5F));
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hs.go(").append(')').toString());
		}
	}
}
