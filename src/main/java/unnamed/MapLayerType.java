/*
 * Declares a fixed set of named map layer constants, each keeping a name and an id multiplied by a
 * constant, plus shared static holders and a helper that hands back the long array of an
 * IntLongObjArray.
 */
package unnamed;

public class MapLayerType {
	public static Archive3 configArchive;
	public static final MapLayerType details = new MapLayerType("details", 0);
	public static final MapLayerType compositeMap = new MapLayerType("compositemap", 1);
	public static final MapLayerType compositeTexture = new MapLayerType("compositetexture", 2);
	static final MapLayerType area = new MapLayerType("area", -1);
	public static final MapLayerType labels = new MapLayerType("labels", -1);

	public final String name;

	public final int id;

	public static long[] getPackedCoords(IntLongObjArray array) {
		return array.longData;
	}

	static final int maxCount = 13;

	static GameCanvas buttonSprite;

	MapLayerType(String name, int id) {
		this.name = name;
		// Readers must multiply id back by the matching constant; ids of 0 and -1 are scaled like
		// any other.
		this.id = -137735847 * id;
	}
}
