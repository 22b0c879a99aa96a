package unnamed;

/**
 * Source of sprite arrays, textures and font-keyed renderers.
 */
public interface ArchiveLoader {
	GameCanvas[] loadModels(byte mode);

	ClippedRenderer loadSprite(FontId id, byte mode);

	Bitmap getTexture(int id);

	ClippedRenderer loadAnimation(FontId id);

	ClippedRenderer loadFrames(FontId id);

	GameCanvas[] listModels();
}
