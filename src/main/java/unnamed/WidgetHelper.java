/*
 * Answers scene queries for widgets: isVisibleTarget scans the scene's index list for a camera
 * entry drawn this cycle that is not hidden and overlaps the menu slot, and checkLayout hands a
 * location to ArchiveCache.addLocation on the main view's scaled plane.
 */
package unnamed;

public class WidgetHelper {

	CacheLoader context;
	static final int DEFAULT_VALUE = 0;
	int hash;

	WidgetHelper(int i, CacheLoader root) {
		// Stores i multiplied by a constant, not i itself.
		this.hash = i * 1561230903;
		this.context = root;
	}

	/**
	 * Returns true only if the slot has attribute 180 set and a non-hidden scene entry whose owner
	 * definition index equals the scaled client.localIndex matches it. Any check other than 127 throws
	 * IllegalStateException.
	 */
	static boolean isVisibleTarget(Menu slot, byte check) {
		try {
			if (!slot.attributes.isSet((short) 180)) {
				if (check != 127) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			}
			// Each index is resolved through IntStack.getChecked into the table; missing entries
			// and those whose scene cycle differs from the scaled client.cycle are skipped, and
			// the first overlap returns true.
			for (int i = 0; i < SecureRandomLoader.scene.indexList.size((byte) 15); ++i) {
				if (check != 127) {
					throw new IllegalStateException();
				}
				Camera scene = (Camera) SecureRandomLoader.scene.table.get(IntStack.getChecked(SecureRandomLoader.scene.indexList, i, (byte) 47));
				if (null != scene) {
					if (-1675823537 * client.cycle == scene.view.scene.cycle) {
						if (check != 127) {
							throw new IllegalStateException();
						}
						if (!scene.isHidden(-1169938664) && OverlapTest.overlaps(scene, slot, 1397850182)) {
							if (check != 127) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "mp.co(" + ')');
		}
	}

	static boolean checkLayout(int i, int l, int tx, int ty, int width, int height, int z) {
		try {
			return ArchiveCache.addLocation(ScaleMode.mainView.plane * -457350413, i, l, tx, ty, width, height, 261173237);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "mp.ep(" + ')');
		}
	}
}
