/*
 * Holds a slot count constant and a static getter for a definition's primary decoder.
 */
package unnamed;

public interface Slotted
{

    int SLOT_COUNT = 2;

    static DefinitionDecoder getSlot(final CompositeDefinition definition) {
        return definition.primary;
    }

}
