package unnamed;

/**
 * The widget event of ClientEventHandler.onSpawn and onRegionChange: the widget's script target
 * runs with the slot and item packed in the first argument, like CharMap.sendInterfaceAction
 * without text.
 */
public class RegionLoader {
	/**
	 * packed holds the slot in its low 16 bits and the item in its high 16. For example, 196613
	 * (0x00030005) gives x 5 and y 3. The unsigned shift keeps a high item id from turning
	 * negative.
	 */
	static void load(int packed, int groupId, int childId, int op, byte guard) {
		Widget2 w = InterfaceCache.cache.getChild(groupId, childId, 429680137);
		// A missing widget, or one without a script target, is skipped without error.
		if (w != null && w.scriptTarget != null) {
			Dispatcher_Inbound.dispatch(Handle2.create(Vector3.wrapView(w, -1192019641).setArgsAlt4(w.scriptTarget, 2125813735)
					.setX(65535 & packed, -1509689627).setY(packed >>> 16, -1135016894), -554383950), 1310741160);
		}
	}
}
