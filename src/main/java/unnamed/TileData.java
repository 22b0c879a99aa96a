/*
 * Extends CameraFocusableEntity with getters for size, bounds, level, scale and rotation; its
 * default methods forward fixed arguments to getValueOf, getInfo and getValueAt.
 */
package unnamed;

import net.runelite.api.CameraFocusableEntity;

public interface TileData
	extends CameraFocusableEntity
{
	int getHeight();

	default int getHealthOffset()
	{
		return getValueOf(527100376);
	}

	int getValueAt(int check);

	int getInfo(int check);

	default int getDefaultInfo()
	{
		return getInfo(-1615592074);
	}

	float getScale();

	int getMinX();

	int getMinY();

	int getMaxX();

	int getMaxY();

	int getWidthUnits();

	float getRotation();

	default int getDefaultValue()
	{
		return getValueAt(189745805);
	}

	int getValueOf(int check);

	/**
	 * Returns the editor's active field as it stands.
	 */
	static boolean isModelVisible(TextEditor editor)
	{
		return editor.active;
	}

	int getSize();

	int getLevel();

	int getFlags();
}
