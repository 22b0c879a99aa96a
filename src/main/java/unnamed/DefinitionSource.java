/*
 * Supplies HslColour definitions by id to the colour resolvers in ClientUtil2.
 */
package unnamed;

public interface DefinitionSource {
	static void handleNullArgument(ZoneMap map) {
		if(map == null) {
			map.reset();
		}
	}

	HslColour lookupDefinition(int id, int check);

	HslColour findDefinition(int id);
}
