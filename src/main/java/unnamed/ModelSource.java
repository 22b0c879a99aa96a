package unnamed;

/**
 * Supplies Sprite2 instances in four ways: a primary, one chosen by index, a fallback and an
 * alternate.
 */
public interface ModelSource
{
	Sprite2 getPrimary();

	Sprite2 getVariant(int index);

	Sprite2 getFallback();

	Sprite2 getAlternate();
}
