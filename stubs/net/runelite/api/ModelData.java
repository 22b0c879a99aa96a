// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface ModelData extends Mesh<ModelData>
{
	int getVerticesCount();
	float[] getVerticesX();
	float[] getVerticesY();
	float[] getVerticesZ();
	int getFaceCount();
	int[] getFaceIndices1();
	int[] getFaceIndices2();
	int[] getFaceIndices3();
	short[] getFaceColors();
	short[] getFaceTextures();
	byte[] getFaceTransparencies();
	ModelData shallowCopy();
	ModelData cloneVertices();
	ModelData cloneColors();
	ModelData cloneTextures();
	ModelData cloneTransparencies();
	ModelData cloneTransparencies(boolean clone);
	ModelData recolor(short oldColor, short newColor);
	ModelData retexture(short oldTexture, short newTexture);
	ModelData rotateY90Ccw();
	ModelData rotateY180Ccw();
	ModelData translate(int x, int y, int z);
	ModelData scale(int x, int y, int z);
	Model light();
	Model light(int ambient, int contrast, int x, int y, int z);
}
