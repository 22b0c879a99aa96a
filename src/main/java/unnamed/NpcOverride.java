package unnamed;

/**
 * Model, recolour and retexture overrides the server sets on one npc (Menu.layer and
 * Menu.secondaryLayer), under an id unique to each override built.
 */
public class NpcOverride {
	/**
	 * The arrays are kept as passed, not copied, so callers must not change them afterwards.
	 */
	final long id;
	final int[] modelIds;
	final short[] recolors;
	final short[] retextures;
	final boolean flag;

	NpcOverride(long id, int[] modelIds, short[] recolors, short[] retextures, boolean flag) {
		this.id = id;
		this.modelIds = modelIds;
		this.recolors = recolors;
		this.retextures = retextures;
		this.flag = flag;
	}
}
