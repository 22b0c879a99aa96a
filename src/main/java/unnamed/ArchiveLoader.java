package unnamed;

/**
 * Source of sprite arrays, textures and font-keyed renderers.
 */
public interface ArchiveLoader {
	GameCanvas[] loadModels(byte mode);

	Cache3 loadSprite(ConnectionHolder id, byte mode);

	Bitmap getTexture(int id);

	Cache3 loadAnimation(ConnectionHolder id);

	Cache3 loadFrames(ConnectionHolder id);

	GameCanvas[] listModels();
}
