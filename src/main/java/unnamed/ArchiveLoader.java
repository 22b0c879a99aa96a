/*
 * Declares what an archive source must supply: scrollbar sprite arrays, three font lookups keyed
 * by a ConnectionHolder, and textures by number.
 */
package unnamed;

public interface ArchiveLoader {
	GameCanvas[] loadScrollbarSprites(byte check);

	Cache3 getFont(ConnectionHolder id, byte check);

	Bitmap getTexture(int check);

	Cache3 getFontAlt(ConnectionHolder id);

	Cache3 getFontAlt2(ConnectionHolder id);

	GameCanvas[] listScrollbarSprites();
}
