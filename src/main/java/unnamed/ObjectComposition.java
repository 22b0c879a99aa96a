package unnamed;

/**
 * An object's name and layer id (stored scaled, read through LayerType.readLayer).
 */
public class ObjectComposition {
	String name;
	/**
	 * The id is stored scaled, so reading the field directly does not give the id.
	 */
	int layerId;
}
