package unnamed;

/**
 * Optional extra block of a model file. The decoder reads its values and discards them, so it
 * holds nothing.
 */
public class ModelExtraData {
}
