package unnamed;

/**
 * A way of projecting the scene onto the screen. A subclass transforms tile corners and tile model
 * vertices into view space; the drawing of the projected tiles and tile models is shared here.
 * Every view-space point handed in is at depth 50 or more.
 */
public abstract class SceneProjection {

	abstract void drawTile(ModelBase model, int rotation, int x, int y, int z, long modelTag);

	abstract void renderTile(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY, int guard);

	abstract void projectModelVertices(CollisionMap map, ModelVerts verts, int x, int y, byte guard);

	abstract void drawTagged(ModelBase model, int rotation, int x, int y, int z, long modelTag);

	abstract void projectVertices(CollisionMap map, ModelVerts verts, int x, int y);

	abstract void renderTileQuad(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY);

	abstract void drawTaggedModel(ModelBase model, int rotation, int x, int y, int z, long modelTag);

	abstract void projectModelVerts(CollisionMap map, ModelVerts verts, int x, int y);

	public abstract void renderTileAt(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY);

	public abstract void projectModel(CollisionMap map, ModelVerts verts, int x, int y);

	/**
	 * Draws a plain tile from its four corners in view space (order 00, 10, 11, 01) as the two
	 * triangles 00-10-01 and 11-01-10, gouraud from the corner colours or textured when the paint
	 * has a texture, which is then anchored on corners 00, 10 and 01.
	 */
	static void renderQuad(SceneProjection projection, CollisionMap map, Attacher attacher, int tileX, int tileY, float x0, float x1, float x2, float x3, float y0, float y1, float y2, float y3, float depth0, float depth1, float depth2, float depth3, int guard) {
		try {
			int zoom = RenderCore.getScaleAlt3();
			int centreX = RenderCore.getOriginXAlt();
			int centreY = RenderCore.getOriginYAlt2();
			// Perspective divide: screen = centre + view * zoom / depth. A depth of 50 or more
			// keeps it finite and positive. For example, x 100, zoom 512, depth 256 and centre 256
			// give 456.
			float screenX0 = centreX + x0 * zoom / depth0;
			float screenX1 = centreX + x1 * zoom / depth1;
			float screenX2 = centreX + x2 * zoom / depth2;
			float screenX3 = centreX + x3 * zoom / depth3;
			float screenY0 = centreY + y0 * zoom / depth0;
			float screenY1 = centreY + y1 * zoom / depth1;
			float screenY2 = centreY + y2 * zoom / depth2;
			float screenY3 = centreY + y3 * zoom / depth3;
			// A texture of -1 means plain gouraud shading.
			if (attacher.texture == -1) {
				RenderCore.drawGouraudB(screenY0, screenY1, screenY3, screenX0, screenX1, screenX3, depth0, depth1, depth3, attacher.colour00, attacher.colour10, attacher.colour01);
				// The second triangle, 11-01-10, shares the 10-01 edge with the first, so the two
				// cover the quad without a gap.
				RenderCore.drawGouraudB(screenY2, screenY3, screenY1, screenX2, screenX3, screenX1, depth2, depth3, depth1, attacher.colour11, attacher.colour01, attacher.colour10);
			} else {
				RenderCore.drawTexturedTriangle(screenY0, screenY1, screenY3, screenX0, screenX1, screenX3, depth0, depth1, depth3, attacher.colour00, attacher.colour10, attacher.colour01, (int)x0, (int)x1, (int)x3, (int)y0, (int)y1, (int)y3, (int)depth0, (int)depth1, (int)depth3, attacher.texture);
				// Both halves take the same anchor (corners 00, 10, 01), so the texture runs on
				// unbroken across the diagonal.
				RenderCore.drawTexturedTriangle(screenY2, screenY3, screenY1, screenX2, screenX3, screenX1, depth2, depth3, depth1, attacher.colour11, attacher.colour01, attacher.colour10, (int)x0, (int)x1, (int)x3, (int)y0, (int)y1, (int)y3, (int)depth0, (int)depth1, (int)depth3, attacher.texture);
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "sp.ab(" + ')');
		}
	}

	/**
	 * Draws the triangles of a tile model whose vertices were all projected into ModelVerts' static
	 * arrays. The depth of each corner comes back from its perspective scale; a textured triangle
	 * is anchored on its own three view-space corners.
	 */
	void finishProjection(CollisionMap map, ModelVerts verts, int x, int y, int guard) {
		try {
			int zoom = RenderCore.getScaleAlt3();
			// Faces are drawn in the order stored.
			for (int face = 0; face < verts.faceA.length; ++face) {
				int a = verts.faceA[face];
				int b = verts.faceB[face];
				int c = verts.faceC[face];
				// scales holds zoom / depth for each vertex, so zoom / scale gives the depth back.
				// Zoom 512 with scale 2 gives depth 256.
				float depthA = zoom / ModelVerts.scales[a];
				float depthB = zoom / ModelVerts.scales[b];
				float depthC = zoom / ModelVerts.scales[c];
				// No clip data, or -1 for this face, means gouraud; any other value is the face's
				// texture.
				if (verts.clipData == null || verts.clipData[face] == -1) {
					RenderCore.drawGouraudB(ModelVerts.outY[a], ModelVerts.outY[b], ModelVerts.outY[c], ModelVerts.outX[a], ModelVerts.outX[b], ModelVerts.outX[c], depthA, depthB, depthC, verts.colourA[face], verts.colourB[face], verts.colourC[face]);
				} else {
					RenderCore.drawTexturedTriangle(ModelVerts.outY[a], ModelVerts.outY[b], ModelVerts.outY[c], ModelVerts.outX[a], ModelVerts.outX[b], ModelVerts.outX[c], depthA, depthB, depthC, verts.colourA[face], verts.colourB[face], verts.colourC[face], ModelVerts.screenX[a], ModelVerts.screenX[b], ModelVerts.screenX[c], ModelVerts.screenY[a], ModelVerts.screenY[b], ModelVerts.screenY[c], ModelVerts.screenZ[a], ModelVerts.screenZ[b], ModelVerts.screenZ[c], verts.clipData[face]);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "sp.ah(" + ')');
		}
	}
}
