/*
 * For a non-null animation, builds a rotated model from the base model, group and frame, passing
 * ModelTable.FLAG_EXTRA.
 */
package unnamed;

public interface SelectableIterable extends Iterable
{
	static ModelData2 selectFrom(AnimationDef animation, ModelData2 mb, int groupID, int frameID, byte priority)
	{
		if (animation == null)
		{
			return animation.applyFrameGroup(mb, groupID, groupID, priority);
		}
		else
		{
			return animation.buildRotatedModel(ModelTable.FLAG_EXTRA, mb, groupID, frameID);
		}
	}
}
