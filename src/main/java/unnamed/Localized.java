package unnamed;

/**
 * Marks a helper that looks up localized text (TextLookup reads it from a struct's params).
 */
public interface Localized {
}
