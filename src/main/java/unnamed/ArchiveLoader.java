package unnamed;

/**
 * Source of sprite arrays, textures and font-keyed renderers.
 */
public interface ArchiveLoader {
	GameCanvas[] loadModels(byte mode);

	ClippedRenderer loadSprite(ConnectionHolder id, byte mode);

	Bitmap getTexture(int id);

	ClippedRenderer loadAnimation(ConnectionHolder id);

	ClippedRenderer loadFrames(ConnectionHolder id);

	GameCanvas[] listModels();
}
