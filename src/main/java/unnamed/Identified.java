package unnamed;

/**
 * Marker for objects known by a numeric id (client packet opcodes).
 */
public interface Identified {
}
