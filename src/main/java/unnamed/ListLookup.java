/*
 * Fetches the list stored under a key in one layer of a lookup table, clamping a negative layer
 * index to zero.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ListLookup extends GridHelper
{
	static List lookupList(LookupTable table, Object key, int index)
	{
		if (table == null)
		{
			table.isPopulated();
		}

		if (index < 0)
		{
			index = 0;
		}

		Map m = (Map) table.layers.get(index);

		return (List) m.get(key);
	}
}
