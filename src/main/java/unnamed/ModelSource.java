package unnamed;

/**
 * Supplies Bitmap instances in four ways: a primary, one chosen by index, a fallback and an
 * alternate.
 */
public interface ModelSource
{
	Bitmap getPrimary();

	Bitmap getVariant(int index);

	Bitmap getFallback();

	Bitmap getAlternate();
}
