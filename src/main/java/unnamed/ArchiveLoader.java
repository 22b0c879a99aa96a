package unnamed;

/**
 * Source of sprite arrays, textures and font-keyed renderers.
 */
public interface ArchiveLoader {
	GameCanvas[] loadModels(byte mode);

	Cache3 loadSprite(FontId id, byte mode);

	Bitmap getTexture(int id);

	Cache3 loadAnimation(FontId id);

	Cache3 loadFrames(FontId id);

	GameCanvas[] listModels();
}
