package unnamed;

/**
 * The model of a shaped tile: its vertices in scene space and its triangles, each with three HSL
 * corner colours. clipData holds each triangle's texture (-1 for none), or is null when no
 * triangle is textured.
 *
 * A projection writes every vertex into the shared static arrays below, by vertex index, before
 * the triangles are drawn: outX/outY the screen position, scales the perspective scale, and, only
 * for models with clipData, screenX/Y/Z the view-space position the texture mapping anchors on.
 */
public class ModelVerts {
	/**
	 * The shared arrays have this fixed length, so a projected model's vertex indices must stay
	 * below 128.
	 */
	static final int MAX_VERTICES = 128;
	/**
	 * These arrays are shared by every instance. Projecting one model overwrites another's
	 * results, so each model is drawn before the next is projected.
	 */
	static int[] screenX = new int[MAX_VERTICES];
	static int[] screenY = new int[MAX_VERTICES];
	static int[] screenZ = new int[MAX_VERTICES];
	static float[] outX = new float[MAX_VERTICES];
	static float[] outY = new float[MAX_VERTICES];
	static float[] scales = new float[MAX_VERTICES];

	float[] vertX;
	float[] vertY;
	float[] vertZ;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	int[] colourA;
	int[] colourB;
	int[] colourC;
	/**
	 * This array is parallel to faceA..faceC and the colour arrays, one entry per triangle.
	 */
	int[] clipData;

	ModelVerts(float[] vertX, float[] vertY, float[] vertZ, int[] faceA, int[] faceB, int[] faceC, int[] colourA, int[] colourB, int[] colourC, int[] clipData) {
		this.vertX = vertX;
		this.vertY = vertY;
		this.vertZ = vertZ;
		this.faceA = faceA;
		this.faceB = faceB;
		this.faceC = faceC;
		this.colourA = colourA;
		this.colourB = colourB;
		this.colourC = colourC;
		this.clipData = clipData;
	}
}
