/*
 * Reads typed column values out of a ByteBuffer and hands out stored values by column index. Each
 * read method takes a column index from the buffer and resolves it through the subclass's
 * findDescriptor. It then chooses the decoding from the descriptor's value class: Integer, Long,
 * String, or an ItemListener subtype that is instantiated and fed the buffer. The accessor methods
 * return a descriptor's fetched value only when ColumnDescriptor.isReadable accepts it. Every size
 * method derives its result from the inherited count field times the same fixed multiplier.
 */
package unnamed;

/**
 * Record set whose values are read from a ByteBuffer according to each column descriptor's value
 * class.
 */
public abstract class AbstractRecordSet extends AbstractStore implements IndexedAccessor
{
	final static int DEFAULT_TYPE = 6;

	/**
	 * Resolves a column index to its descriptor. The read methods use the result without a null
	 * check, while lookup and the getters treat null as an absent column.
	 */
	protected abstract ColumnDescriptor findDescriptor(int n, byte check);

	protected abstract ColumnDescriptor getDescriptor(int n);

	/**
	 * Returns count scaled by the same fixed multiplier that size and getLength use, so all three
	 * agree for one set.
	 */
	public static int lengthOf(AbstractRecordSet array)
	{
		return array.count * -1871618741;
	}

	public static int sizeOf(AbstractRecordSet array)
	{
		if (array == null)
		{
			return array.size();
		}
		return array.count * -1871618741;
	}

	protected AbstractRecordSet(StoreContext context, CollationStrength strength, int capacity)
	{
		super(context, strength, capacity);
	}

	public int size()
	{
		return count * -1871618741;
	}

	@Override
	public Object lookup(int id, int check)
	{
		try
		{
			ColumnDescriptor desc = findDescriptor(id, (byte) -1);
			if (null == desc)
			{
				return null;
			}
			else if (ColumnDescriptor.isReadable(desc, (byte) -77))
			{
				return desc.fetch(-1870035687);
			}
			else if (check <= 391574070)
			{
				throw new IllegalStateException();
			}
			else
			{
				return null;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "tq.az(" + ')');
		}
	}

	/**
	 * Same format as readValue, but each known type throws unless check exceeds the threshold. An
	 * index with no descriptor fails at desc.type.
	 */
	public ValueHolder readValueChecked(ByteBuffer p, int check)
	{
		try
		{
			// Read column index
			int index = p.readUShort(1615959243);

			// Read column type
			ColumnDescriptor desc = findDescriptor(index, (byte) -90);

			// Allocate value holder
			ValueHolder value = new ValueHolder(index);

			// Determine and read value
			Class<?> c = desc.type.type;
			// Any class outside the four handled ones throws regardless of check.
			if (c == Integer.class)
			{
				if (check <= 2140224544)
				{
					throw new IllegalStateException();
				}
				value.value = p.readInt((byte) -33);
			}
			else if (Long.class == c)
			{
				if (check <= 2140224544)
				{
					throw new IllegalStateException();
				}
				value.value = p.readLong(-1469718697);
			}
			else if (String.class == c)
			{
				if (check <= 2140224544)
				{
					throw new IllegalStateException();
				}
				value.value = p.readCString(-966787376);
			}
			else if (ItemListener.class.isAssignableFrom(c))
			{
				if (check <= 2140224544)
				{
					throw new IllegalStateException();
				}
				// The listener is built by its no-argument constructor and reads its own data from
				// the buffer. If construction fails, the exception is dropped and the holder is
				// returned without this method setting its value.
				try
				{
					ItemListener listener = (ItemListener) c.newInstance();
					listener.onItemEvent(p, 621095146);
					value.value = listener;
				}
				catch (InstantiationException | IllegalAccessException e)
				{
				}
			}
			else
			{
				throw new IllegalStateException();
			}

			return value;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "tq.av(" + ')');
		}
	}

	/**
	 * Reads one entry laid out as an unsigned short column index followed by the value in the form
	 * its descriptor's class selects: int, long, a string read by readCString, or listener-decoded
	 * data. An unknown index raises NullPointerException at desc.type.
	 */
	public ValueHolder readValue(ByteBuffer p)
	{
		// Read column index
		int index = p.readUShort(1879302353);

		// Read column type
		ColumnDescriptor desc = findDescriptor(index, (byte) -54);

		// Allocate value holder
		ValueHolder value = new ValueHolder(index);

		// Determine and read value
		Class<?> c = desc.type.type;
		if (c == Integer.class)
		{
			value.value = p.readInt((byte) -60);
		}
		else if (Long.class == c)
		{
			value.value = p.readLong(-531840553);
		}
		else if (String.class == c)
		{
			value.value = p.readCString(-827901013);
		}
		else if (ItemListener.class.isAssignableFrom(c))
		{
			try
			{
				ItemListener listener = (ItemListener) c.newInstance();
				listener.onItemEvent(p, 621095146);
				value.value = listener;
			}
			catch (InstantiationException | IllegalAccessException e)
			{
			}
		}
		else
		{
			throw new IllegalStateException();
		}

		return value;
	}

	/**
	 * Decodes exactly as readValue does, but against the descriptors of the given set.
	 */
	public static ValueHolder readValueFrom(AbstractRecordSet array, ByteBuffer p)
	{
		if (array == null)
		{
			return array.readValueDirect(p);
		}

		// Read column index
		int index = p.readUShort(1693883716);

		// Read column type
		ColumnDescriptor desc = array.findDescriptor(index, (byte) -6);

		// Allocate value holder
		ValueHolder value = new ValueHolder(index);

		// Determine and read value
		Class<?> c = desc.type.type;
		if (c == Integer.class)
		{
			value.value = p.readInt((byte) -99);
		}
		else if (Long.class == c)
		{
			value.value = p.readLong(-886322298);
		}
		else if (String.class == c)
		{
			value.value = p.readCString(-1988337463);
		}
		else if (ItemListener.class.isAssignableFrom(c))
		{
			try
			{
				ItemListener listener = (ItemListener) c.newInstance();
				listener.onItemEvent(p, 621095146);
				value.value = listener;
			}
			catch (InstantiationException | IllegalAccessException e)
			{
			}
		}
		else
		{
			throw new IllegalStateException();
		}

		return value;
	}

	/**
	 * Same dispatch as readValue with a different wire form: the index is read by readSmartNonNeg,
	 * Integer columns by readUByte and strings by readStringOrNull, so entries must be written in
	 * that form.
	 */
	public ValueHolder readValueDirect(ByteBuffer p)
	{
		// Read column index
		int index = p.readSmartNonNeg(1879302353);

		// Read column type
		ColumnDescriptor desc = findDescriptor(index, (byte) -54);

		// Allocate value holder
		ValueHolder value = new ValueHolder(index);

		// Determine and read value
		Class<?> c = desc.type.type;
		if (c == Integer.class)
		{
			value.value = p.readUByte((byte) -60);
		}
		else if (Long.class == c)
		{
			value.value = p.readLong(-531840553);
		}
		else if (String.class == c)
		{
			value.value = p.readStringOrNull(-827901013);
		}
		else if (ItemListener.class.isAssignableFrom(c))
		{
			try
			{
				ItemListener listener = (ItemListener) c.newInstance();
				listener.onItemEvent(p, 621095146);
				value.value = listener;
			}
			catch (InstantiationException | IllegalAccessException e)
			{
			}
		}
		else
		{
			throw new IllegalStateException();
		}

		return value;
	}

	@Override
	public Object getItem(int n)
	{
		ColumnDescriptor desc = findDescriptor(n, (byte) -9);
		if (null == desc)
		{
			return null;
		}
		else if (ColumnDescriptor.isReadable(desc, (byte) 32))
		{
			return desc.fetch(-1124541753);
		}
		return null;
	}

	@Override
	public Object getValue(int n)
	{
		ColumnDescriptor col = findDescriptor(n, (byte) -104);
		if (null == col)
		{
			return null;
		}
		else if (ColumnDescriptor.isReadable(col, (byte) -41))
		{
			return col.fetch(-861787852);
		}
		return null;
	}

	@Override
	public Object getSlot(int n)
	{
		ColumnDescriptor col = findDescriptor(n, (byte) -46);

		if (null == col)
		{
			return null;
		}
		else if (ColumnDescriptor.isReadable(col, (byte) 34))
		{
			return col.fetch(-1179389695);
		}

		return null;
	}

	public static boolean isFlagSet(ItemDefinition flag)
	{
		return flag.flagSet;
	}

	/**
	 * Ignores key and returns the same value as size, with any runtime failure rewrapped by
	 * ErrorHelper.
	 */
	public int getLength(int key)
	{
		try
		{
			return count * -1871618741;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "tq.ag(" + ')');
		}
	}
}
