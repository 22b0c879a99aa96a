// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface IndexedSprite
{
	byte[] getPixels();
	void setPixels(byte[] pixels);
	int[] getPalette();
	void setPalette(int[] palette);
	int getOffsetX();
	void setOffsetX(int offsetX);
	int getOffsetY();
	void setOffsetY(int offsetY);
	int getWidth();
	void setWidth(int width);
	int getHeight();
	void setHeight(int height);
	int getOriginalWidth();
	void setOriginalWidth(int originalWidth);
	int getOriginalHeight();
	void setOriginalHeight(int originalHeight);
}
