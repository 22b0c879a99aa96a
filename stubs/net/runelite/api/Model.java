// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface Model extends Mesh<Model>
{
	int getVerticesCount();
	float[] getVerticesX();
	float[] getVerticesY();
	float[] getVerticesZ();
	int getFaceCount();
	int[] getFaceIndices1();
	int[] getFaceIndices3();
	int[] getFaceColors1();
	int[] getFaceColors2();
	int[] getFaceColors3();
	short[] getUnlitFaceColors();
	byte[] getFaceTransparencies();
	byte[] getFaceRenderPriorities();
	byte[] getFaceBias();
	short[] getFaceTextures();
	byte[] getTextureFaces();
	int[] getTexIndices1();
	int[] getTexIndices2();
	int[] getTexIndices3();
	int[] getVertexNormalsX();
	int[] getVertexNormalsY();
	int[] getVertexNormalsZ();
	byte getOverrideAmount();
	byte getOverrideHue();
	byte getOverrideSaturation();
	byte getOverrideLuminance();
	int getSceneId();
	void setSceneId(int sceneId);
	void setBufferOffset(int bufferOffset);
	void setUvBufferOffset(int offset);
	int getBottomY();
	int getRadius();
	int getDiameter();
	void calculateBoundsCylinder();
	void calculateExtreme(int orientation);
	boolean useBoundingBox();
	/** The bounds at the given orientation (the client's own type). */
	Object getAABB(int orientation);
	Model rotateY90Ccw();
	Model rotateY180Ccw();
	Model translate(int x, int y, int z);
	Model scale(int x, int y, int z);
	Model getUnskewedModel();
	void drawFrustum(int zero, int xRotate, int yRotate, int zRotate, int xCamera, int yCamera, int zCamera);
	void drawOrtho(int zero, int xRotate, int yRotate, int zRotate, int xCamera, int yCamera, int zCamera, int zoom);
}
