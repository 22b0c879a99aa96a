/*
 * Wraps a LevelSource and returns the size of one of its entries; two shared instances are built
 * at class load. Static helpers also turn a Position's x into a tile coordinate and store a level
 * into a Position.
 */
package unnamed;

public class SizeLookup
{

	public static final SizeLookup DEFAULT;
	public static final SizeLookup FALLBACK;

	static {
		DEFAULT = new SizeLookup(new DefaultProvider());
		FALLBACK = new SizeLookup(new SpriteLoader());
	}

	public final LevelSource backend;

	public static int getSizeStatic(SizeLookup lookup, short check)
	{
		if(lookup == null)
			return lookup.getSize(check);

		try {
			return lookup.backend.getByIndex(-481710513).size * 1278114781;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wa.ak(" + ')');
		}
	}

	SizeLookup(final LevelSource backend)
	{
		this.backend = backend;
	}

	public static int getTileX(final Position pos)
	{
		// The shift divides the product by 128 and rounds toward negative infinity, so 300 gives 2
		// and -1 gives -1.
		return -889401323 * pos.x >> 7;
	}

	public static void setTileLevel(final Position pos, final int level)
	{
		if (pos == null)
			pos.getZRaw();

		pos.y = level * 1170491563;
	}

	public static int readSize(final SizeLookup lookup)
	{
		return lookup.backend.getByIndex(-605228756).size * 1278114781;
	}

	public int getSize(short check)
	{
		try {
			return this.backend.getByIndex(-481710513).size * 1278114781;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wa.ak(" + ')');
		}
	}
}
