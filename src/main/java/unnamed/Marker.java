package unnamed;

/**
 * Marker super-interface of StateHelpers, the interface that holds shared static helpers; it
 * declares nothing.
 */
public interface Marker {
}
