package unnamed;

/**
 * Map element definitions kept by id; Trig.getCachedPc returns a filled slot and builds a fresh,
 * unstored definition for any other id.
 */
public class InterfacePlayerModel {

	/**
	 * Starts empty, so every id gets a fresh, unstored definition until slots is filled.
	 */
	static MapElementDefinition[] slots = new MapElementDefinition[0];
}
