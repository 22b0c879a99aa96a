package unnamed;

/**
 * The children of a layer widget as script op 217 walks them: the ones in the parent's children
 * whose parentIndex is the layer's childIndex, in array order (op 208 gives their count).
 */
public class ContainerView {

	/**
	 * The layer's child at position index among its children, or null when there is none there
	 * (also when the parent has no children array).
	 */
	static Widget2 findChild(int index, Widget2 parent, Widget2 layer, byte check) {
		try {
			// A negative index can never match a position, so it returns null at once.
			if (parent.children == null || index < 0) {
				return null;
			}
			int position = 0;
			for (int i = 0; i < parent.children.length; ++i) {
				Widget2 child = parent.children[i];
				// parentIndex and childIndex are both stored multiplied; each is multiplied back
				// before they are compared.
				if (child != null && child.parentIndex * -1661012943 == layer.childIndex * -2140649577) {
					if (position == index) {
						return child;
					}
					// position counts only the layer's own children, so other widgets in the array
					// do not use up an index.
					++position;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "cv.ak(" + ')');
		}
	}
}
