package unnamed;

/**
 * A non-player character in a world view (the right-click menu and the minimap list it by this
 * type). Its definition is set by the npc update (null while the slot is being emptied); the
 * server may put a primary and a secondary model override on it, each tagged with an id drawn
 * from its own counter; levelOverride is the combat level shown (-1 the definition's, 0 none).
 */
public class Menu extends Actor2 {
	static int primaryOverrideCounter;
	static int secondaryOverrideCounter;

	IntArrayHolder definition;
	/** The npc's own eight (int, short) slots when the server set them; else its definition's. */
	KeyTable keyTable;
	NpcOverride layer;
	NpcOverride secondaryLayer;
	int levelOverride;
	int index;
	boolean pendingRemoval;

	Menu() {
		this.levelOverride = 1574452697;
	}

	Menu(int index) {
		this();
		this.index = index;
	}

	/**
	 * Called with the new definition while definition still holds the old one: overrides built
	 * against the old definition's colours and textures are dropped when it changes.
	 */
	void prepareDefinitionChange(IntArrayHolder next) {
		if (next != definition) {
			layer = null;
			secondaryLayer = null;
		}
	}

	void setDefinition(IntArrayHolder next) {
		prepareDefinitionChange(next);
	}

	void setPrimaryOverride(NpcOverride override, int check) {
		layer = override;
	}

	static void clearPrimaryOverride(Menu menu, int check) {
		menu.layer = null;
	}

	void setSecondaryOverride(NpcOverride override, int check) {
		secondaryLayer = override;
	}

	void clearSecondaryOverride(int check) {
		secondaryLayer = null;
	}

	boolean isVisible(int check) {
		return null != definition;
	}

	/**
	 * The name shown in menus: the definition's name, or empty without a definition.
	 */
	static String buildName(Menu menu, byte check) {
		return null == menu.definition ? "" : menu.definition.name;
	}

	public static int[] toIntArray(Menu menu) {
		return null != menu.keyTable ? KeyTable.intValuesOf(menu.keyTable, -929120066) : IntArrayHolder.intValuesOf(menu.definition, -2079987222);
	}
}
