package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends Renderable implements Model {

   int[] faceTypes;
   static int[] cameraX;
   static boolean[] faceCulled;
   /**
    * Per-face flags shared by every model, so faceCount2 must not exceed 6500. Because these
    * scratch arrays are static, only one model can be drawn at a time.
    */
   static boolean[] faceClipped = new boolean[6500];
   int[] faceVertexA;
   static float[] screenX;
   static float[] screenY;
   static int[] vertexDepths;
   int vertexCount = 0;
   static int[] cameraY;
   static int[] cameraZ;
   static char[] bucketCounts;
   static char[][] bucketFaces2;
   static int[] bucketSizes;
   public float[] verticesX;
   static int[][] bucketFaces;
   static int[] bucketCounts2;
   byte[] textureCoords;
   static int[] bucketWeights;
   public int uvBufferOffset;
   static int[] boundsCache;
   short faceCount;
   static int[] reciprocals;
   static float[] projectionScratch;
   int bottomY;
   public int[] faceColors;
   static Matrix sharedTransform;
   static int[] clippedColors;
   static int[] clippedY;
   byte[] faceBias;
   int diameter;
   static int[] clippedX;
   static int[] colorPalette;
   public float[] verticesY;
   public int faceCount2 = 0;
   static float[] clippedDepth;
   static boolean[] faceClipped2 = new boolean[6500];
   int[] faceVertexC;
   int[] faceColor;
   int[] faceColors2;
   int[] faceVertexB;
   public byte[] faceTransparencies;
   int[][] vertexGroups;
   short[] faceTextures;
   byte defaultPriority = 0;
   int[] texIndices1;
   int[] texIndices2;
   byte[] facePriorities;
   int[] texIndices3;
   static float[] clipDepth;
   public float[] verticesZ;
   int boundRadius;
   ByteQuad animation = null;
   ShadeMode shadingMode = ShadeMode.DEFAULT;
   public int bufferOffset;
   static int[] bucketIndices;

   void sortFaces2() {
      for (int bucket = 0; bucket < 12; bucket++) {
         bucketSizes[bucket] = 0;
         bucketWeights[bucket] = 0;
      }

      for (int depth = diameter - 1; depth >= 0; --depth) {
         int faces = bucketCounts[depth];
         if (faces > 0) {
            char[] depthFaces = bucketFaces2[depth];

            for (int j = 0; j < faces; ++j) {
               int face = depthFaces[j];
               int priority = this.facePriorities[face];
               int slot = bucketSizes[priority]++;
               bucketFaces[priority][slot] = face;
               if(priority < 10) {
                  bucketWeights[priority] += depth;
               } else if(priority == 10) {
                  bucketCounts2[slot] = depth;
               } else {
                  bucketIndices[slot] = depth;
               }
            }
         }
      }

      int average12 = 0;
      if(bucketSizes[1] > 0 || bucketSizes[2] > 0) {
         average12 = (bucketWeights[1] + bucketWeights[2]) / (bucketSizes[1] + bucketSizes[2]);
      }

      int average34 = 0;
      if(bucketSizes[3] > 0 || bucketSizes[4] > 0) {
         average34 = (bucketWeights[3] + bucketWeights[4]) / (bucketSizes[3] + bucketSizes[4]);
      }

      int average68 = 0;
      if(bucketSizes[6] > 0 || bucketSizes[8] > 0) {
         average68 = (bucketWeights[6] + bucketWeights[8]) / (bucketSizes[6] + bucketSizes[8]);
      }

      int position = 0;
      int count = bucketSizes[10];
      int[] faces = bucketFaces[10];
      int[] depths = bucketCounts2;
      int nextDepth;
      if(position == count) {
         position = 0;
         count = bucketSizes[11];
         faces = bucketFaces[11];
         depths = bucketIndices;
      }

      if(position < count) {
         nextDepth = depths[position];
      } else {
         nextDepth = 1524579060;
      }

      for (int priority = 0; priority < 10; ++priority) {
         while (priority == 0 && nextDepth > average12) {
            drawFace(faces[position++]);
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = 2122645245;
            }
         }

         while (priority == 3 && nextDepth > average34) {
            drawFace(faces[position++]);
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = -1135126128;
            }
         }

         while (priority == 5 && nextDepth > average68) {
            drawFace(faces[position++]);
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = -1000;
            }
         }

         int priorityCount = bucketSizes[priority];
         int[] priorityFaces = bucketFaces[priority];

         for (int j = 0; j < priorityCount; ++j) {
            drawFace(priorityFaces[j]);
         }
      }

      while (nextDepth != -1000) {
         drawFace(faces[position++]);
         if (position == count && faces != bucketFaces[11]) {
            position = 0;
            faces = bucketFaces[11];
            count = bucketSizes[11];
            depths = bucketIndices;
         }

         if (position < count) {
            nextDepth = depths[position];
         } else {
            nextDepth = -1000;
         }
      }
   }

   /**
    * Draws every face not culled in index order, with no depth sorting.
    */
   void drawFaces() {
      for (int i = 0; i < this.faceCount2; i++) {
         if(!faceCulled[i])
            this.drawFace(i);
      }
   }

   /**
    * A face's bucket is the mean of its three vertex depths plus boundRadius. Depths 10, 20 and 33
    * give 63 / 3 = 21, and with boundRadius 100 the bucket is 121. The result must lie in 0 to
    * diameter - 1. The bucket counts are only increased here, so they must be zero on entry.
    */
   void sortAndDrawFaces(boolean sortByPriority) {
      // The face index is stored as a char, so only indices up to 65535 fit.
      for (char face = 0; face < this.faceCount2; ++face) {
         if(!faceCulled[face]) {
            int depth = (vertexDepths[faceVertexA[face]] + vertexDepths[faceVertexB[face]] + vertexDepths[faceVertexC[face]]) / 3 + boundRadius;
            bucketFaces2[depth][bucketCounts[depth]++] = face;
         }
      }

      // Priority merging needs per-face priorities. Without them, or when not requested, faces are
      // drawn plainly far to near.
      if (this.facePriorities != null && sortByPriority) {
         sortModelFaces(this);
      } else {
         for (int depth = diameter - 1; depth >= 0; --depth) {
            int faces = bucketCounts[depth];
            if (faces > 0) {
               char[] depthFaces = bucketFaces2[depth];

               for (int j = 0; j < faces; ++j) {
                  drawFace(depthFaces[j]);
               }
            }
         }
      }

   }

   @Override
   public void calculateExtreme(int orientation) {
      applyLighting(this, orientation);
   }

   /**
    * Shade comes from the face's transparency, with -1 read as 253. Mode 1 draws only faces with
    * nonzero shade and mode 0 only faces with shade 0. So in a two-pass render each face lands in
    * just one pass.
    */
   final void drawFace(int face) {
      int mod;
      if (faceTransparencies == null) {
         RenderCore.renderState.shade = 0;
      } else {
         RenderCore.renderState.shade = (faceTransparencies[face] == -1 ? 253 : faceTransparencies[face]) & 255;
      }

      if( RenderCore.renderState.mode == 1 && RenderCore.renderState.shade == 0)
         return;
      if( RenderCore.renderState.mode == 0 && RenderCore.renderState.shade != 0)
         return;

      // Faces flagged here cross the near plane and go through the clipping path instead of the
      // projected screen points.
      if (faceClipped2[face]) {
         drawTexturedFace(face);
      } else {
         int vA = faceVertexA[face];
         int vB = faceVertexB[face];
         int vC = faceVertexC[face];

         RenderCore.renderState.clipped = faceClipped[face];

         // The bias is doubled and taken off the depth, pulling the face toward the camera. A bias
         // of 3 subtracts 6.
         mod = faceBias == null ? 0 : faceBias[face] * 2;

         float depthA = LoadContext.adjustDepth(clipDepth[vA] - mod, 1503028787);
         float depthB = LoadContext.adjustDepth(clipDepth[vB] - mod, 1198830948);
         float depthC = LoadContext.adjustDepth(clipDepth[vC] - mod, 1614305668);

         drawTriangle(face, screenY[vA], screenY[vB], screenY[vC], screenX[vA], screenX[vB], screenX[vC], depthA, depthB, depthC, faceColor[face], faceColors2[face], faceTypes[face]);
      }
   }

   /**
    * Faces below faceCount, as set by setOverrideFrame, take the override draw calls.
    */
   boolean isOverrideFace(int face) {
      return face < faceCount;
   }

   @Override
   public int[] getVertexNormalsZ() {
      return this.faceColors;
   }

   /**
    * colorB and colorC are used only when faceTypes is not -1. With -1, a textured face uses
    * colorA at all three corners and a flat face looks its colour up through colorPalette.
    */
   final void drawTriangle(int face, float yA, float yB, float yC, float xA, float xB, float xC, float depthA, float depthB,
         float depthC, int colorA, int colorB, int colorC) {
      if (faceTextures != null && faceTextures[face] != -1) {
         int texA;
         int texB;
         int texC;
         // A texture coordinate index selects its own three texture-space vertices. Without one,
         // the face's own vertices define the texture space.
         if (textureCoords != null && textureCoords[face] != -1) {
            int coord = textureCoords[face] & 0xff;
            texA = texIndices1[coord];
            texB = texIndices2[coord];
            texC = texIndices3[coord];
         } else {
            texA = faceVertexA[face];
            texB = faceVertexB[face];
            texC = faceVertexC[face];
         }
         if (faceTypes[face] == -1) {
            RenderCore.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorA, colorA, colorA,
                  cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                  cameraZ[texA], cameraZ[texB], cameraZ[texC], faceTextures[face]);
         } else {
            RenderCore.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorA, colorB, colorC,
                  cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                  cameraZ[texA], cameraZ[texB], cameraZ[texC], faceTextures[face]);
         }
      } else {
         boolean override = isOverrideFace(face);
         if (faceTypes[face] == -1 && override) {
            RenderCore.drawFlatOverrideTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorPalette[faceColor[face]]);
         } else if (faceTypes[face] == -1) {
            RenderCore.drawFlatTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorPalette[faceColor[face]]);
         } else if (override) {
            RenderCore.drawShadedOverrideTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorA, colorB, colorC);
         } else {
            RenderCore.drawShadedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, colorA, colorB, colorC);
         }
      }
   }

   // Clips the face against the near plane (z = 50) before drawing it as a triangle or a quad.
   final void drawTexturedFace(int face) {
      int centerX = RenderCore.getCenterX();
      int centerY = RenderCore.getCenterY();
      int count = 0;
      int vertexA = faceVertexA[face];
      int vertexB = faceVertexB[face];
      // faceColor, faceColors2 and faceTypes act as the colours of vertices A, B and C here.
      // faceTypes of -1 instead marks a flat face.
      int vertexC = faceVertexC[face];
      int zA = cameraZ[vertexA];
      int zB = cameraZ[vertexB];
      int zC = cameraZ[vertexC];
      if (faceTransparencies == null) {
         RenderCore.renderState.shade = 0;
      } else {
         RenderCore.renderState.shade = faceTransparencies[face] & 0xff;
      }
      if (zA >= 50) {
         clippedX[count] = (int) screenX[vertexA];
         clippedY[count] = (int) screenY[vertexA];
         clippedDepth[count] = clipDepth[vertexA];
         clippedColors[count++] = faceColor[face];
      } else {
         int x = cameraX[vertexA];
         int y = cameraY[vertexA];
         int color = faceColor[face];
         if (zC >= 50) {
            // The >> 16 treats scale as a 16.16 fixed-point fraction of the edge from A toward C,
            // and colour is interpolated by the same fraction.
            int scale = (50 - zA) * reciprocals[zC - zA];
            clippedX[count] = centerX + (x + ((cameraX[vertexC] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexC] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceTypes[face] - color) * scale >> 16);
         }
         if (zB >= 50) {
            int scale = (50 - zA) * reciprocals[zB - zA];
            clippedX[count] = centerX + (x + ((cameraX[vertexB] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexB] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceColors2[face] - color) * scale >> 16);
         }
      }
      if (zB >= 50) {
         clippedX[count] = (int) screenX[vertexB];
         clippedY[count] = (int) screenY[vertexB];
         clippedDepth[count] = clipDepth[vertexB];
         clippedColors[count++] = faceColors2[face];
      } else {
         int x = cameraX[vertexB];
         int y = cameraY[vertexB];
         int color = faceColors2[face];
         if (zA >= 50) {
            int scale = (50 - zB) * reciprocals[zA - zB];
            clippedX[count] = centerX + (x + ((cameraX[vertexA] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexA] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceColor[face] - color) * scale >> 16);
         }
         if (zC >= 50) {
            int scale = (50 - zB) * reciprocals[zC - zB];
            clippedX[count] = centerX + (x + ((cameraX[vertexC] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexC] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceTypes[face] - color) * scale >> 16);
         }
      }
      if (zC >= 50) {
         clippedX[count] = (int) screenX[vertexC];
         clippedY[count] = (int) screenY[vertexC];
         clippedDepth[count] = clipDepth[vertexC];
         clippedColors[count++] = faceTypes[face];
      } else {
         int x = cameraX[vertexC];
         int y = cameraY[vertexC];
         int color = faceTypes[face];
         if (zB >= 50) {
            int scale = (50 - zC) * reciprocals[zB - zC];
            clippedX[count] = centerX + (x + ((cameraX[vertexB] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexB] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceColors2[face] - color) * scale >> 16);
         }
         if (zA >= 50) {
            int scale = (50 - zC) * reciprocals[zA - zC];
            clippedX[count] = centerX + (x + ((cameraX[vertexA] - x) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedY[count] = centerY + (y + ((cameraY[vertexA] - y) * scale >> 16)) * RenderCore.getZoom() / 50;
            clippedDepth[count] = 50.0F;
            clippedColors[count++] = color + ((faceColor[face] - color) * scale >> 16);
         }
      }
      // Outcomes: no vertex in front gives count 0 and nothing is drawn. One or three in front
      // give 3 points. Two in front give 4.
      int xA = clippedX[0];
      int xB = clippedX[1];
      int xC = clippedX[2];
      int yA = clippedY[0];
      int yB = clippedY[1];
      int yC = clippedY[2];
      int bias = faceBias == null ? 0 : faceBias[face] * 2;
      float depthA = LoadContext.adjustDepth(clippedDepth[0] - bias, 1410821548);
      float depthB = LoadContext.adjustDepth(clippedDepth[1] - bias, 947171449);
      float depthC = LoadContext.adjustDepth(clippedDepth[2] - bias, 1312869170);
      RenderCore.renderState.clipped = false;
      int clipWidth = RenderCore.getClipWidth();
      // Only x is checked against the clip width. Any point outside it sets clipped so the
      // rasteriser clips per pixel.
      if (count == 3) {
         if (xA < 0 || xB < 0 || xC < 0 || xA > clipWidth || xB > clipWidth || xC > clipWidth) {
            RenderCore.renderState.clipped = true;
         }
         drawTriangle(face, yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, clippedColors[0], clippedColors[1], clippedColors[2]);
      }
      // The quad is drawn as two triangles fanned from point 0: (0, 1, 2) and (0, 2, 3).
      if (count == 4) {
         if (xA < 0 || xB < 0 || xC < 0 || xA > clipWidth || xB > clipWidth || xC > clipWidth || clippedX[3] < 0 || clippedX[3] > clipWidth) {
            RenderCore.renderState.clipped = true;
         }
         if (faceTextures != null && faceTextures[face] != -1) {
            int texA;
            int texC;
            int texB;
            if (textureCoords != null && textureCoords[face] != -1) {
               int coord = textureCoords[face] & 0xff;
               texA = texIndices1[coord];
               texB = texIndices2[coord];
               texC = texIndices3[coord];
            } else {
               texA = vertexA;
               texB = vertexB;
               texC = vertexC;
            }
            short texture = faceTextures[face];
            // Both halves reuse the same texture-space vertices, so the texture mapping lines up
            // across the split.
            if (faceTypes[face] == -1) {
               RenderCore.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, faceColor[face], faceColor[face], faceColor[face],
                     cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                     cameraZ[texA], cameraZ[texB], cameraZ[texC], texture);
               RenderCore.drawTexturedTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], faceColor[face], faceColor[face], faceColor[face],
                     cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                     cameraZ[texA], cameraZ[texB], cameraZ[texC], texture);
            } else {
               RenderCore.drawTexturedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, clippedColors[0], clippedColors[1], clippedColors[2],
                     cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                     cameraZ[texA], cameraZ[texB], cameraZ[texC], texture);
               RenderCore.drawTexturedTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], clippedColors[0], clippedColors[2], clippedColors[3],
                     cameraX[texA], cameraX[texB], cameraX[texC], cameraY[texA], cameraY[texB], cameraY[texC],
                     cameraZ[texA], cameraZ[texB], cameraZ[texC], texture);
            }
         } else {
            boolean override = isOverrideFace(face);
            if (faceTypes[face] == -1 && override) {
               int color = colorPalette[faceColor[face]];
               RenderCore.drawFlatOverrideTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, color);
               RenderCore.drawFlatOverrideTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], color);
            } else if (faceTypes[face] == -1) {
               int color = colorPalette[faceColor[face]];
               RenderCore.drawFlatTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, color);
               RenderCore.drawFlatTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], color);
            } else if (override) {
               RenderCore.drawShadedOverrideTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, clippedColors[0], clippedColors[1], clippedColors[2]);
               RenderCore.drawShadedOverrideTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], clippedColors[0], clippedColors[2], clippedColors[3]);
            } else {
               RenderCore.drawShadedTriangle(yA, yB, yC, xA, xB, xC, depthA, depthB, depthC, clippedColors[0], clippedColors[1], clippedColors[2]);
               RenderCore.drawShadedTriangle(yA, yC, clippedY[3], xA, xC, clippedX[3], depthA, depthC, clippedDepth[3], clippedColors[0], clippedColors[2], clippedColors[3]);
            }
         }
      }
   }

   /**
    * Y and Z are negated before the multiply and again after it, so the matrix works with those
    * axes flipped. m12 to m14 act as the translation since w is 1.
    */
   void setFaceTransform(int face, Matrix m) {
      float x = this.verticesX[face];
      float y = -this.verticesY[face];
      float z = -this.verticesZ[face];
      float w = 1.0F;
      this.verticesX[face] = m.m0 * x + m.m4 * y + m.m8 * z + m.m12 * w;
      this.verticesY[face] = -(m.m1 * x + m.m5 * y + m.m9 * z + m.m13 * w);
      this.verticesZ[face] = -(m.m2 * x + m.m6 * y + m.m10 * z + m.m14 * w);
   }

   public void applyAnimation(IntTableData tableData, SlotArray anim, int index, boolean[] slotMask, boolean skipFrame, boolean asset) {
      SlotBinding anim2 = IntTableData.getExtraOf(tableData, (byte) -12);
      if(anim2 != null) {
         anim2.sendToSlots(anim, index, slotMask, skipFrame, (byte) -46);
         if(asset)
            Attacher.attach(this, anim2, anim.getFrameCount(1070255250));
      }
      // The frame is skipped when asked to, and when the animation reports it is not animated.
      // Slot sending and attachment above still happen.
      if (!skipFrame && anim.isAnimated((byte) 61)) {
         applyAnimationFrame(anim, index);
      }
   }

   /**
    * A null quad clears the override. Otherwise the existing animation object is reused and
    * allocated only the first time.
    */
   public void setOverrideFrame(ByteQuad quad, short faceCount) {
      if (quad == null) {
         this.clearAnimation();
      } else {
         if (this.animation == null) {
            this.animation = new ByteQuad();
         }
         animation.copyFrom(quad);
         this.faceCount = faceCount;
      }
   }

   public void clearAnimation() {
      this.animation = null;
   }

   /**
    * Draws priority buckets 0 to 9 in order, slotting in priority 10 faces, then priority 11
    * faces, at three points. Before bucket 0 it draws them while their depth exceeds the mean
    * depth of buckets 1 and 2. Before bucket 3 the limit is the mean of buckets 3 and 4. Before
    * bucket 5 it is the mean of buckets 6 and 8. Any left over are drawn last.
    */
   public static void sortModelFaces(ModelData2 model) {
      if (model == null) {
         model.prepare();
         return;
      }

      for (int bucket = 0; bucket < 12; ++bucket) {
         bucketSizes[bucket] = 0;
         bucketWeights[bucket] = 0;
      }

      // Walking from the deepest bucket down leaves every priority list ordered far to near.
      // bucketCounts2 and bucketIndices keep each slot's depth alongside bucketFaces[10] and
      // bucketFaces[11].
      for (int depth = model.diameter - 1; depth >= 0; --depth) {
         int faces = bucketCounts[depth];
         if (faces > 0) {
            char[] depthFaces = bucketFaces2[depth];

            for (int j = 0; j < faces; ++j) {
               int face = depthFaces[j];
               // Priorities must lie in 0 to 11, the twelve buckets reset above; anything else
               // indexes past them.
               int priority = model.facePriorities[face];
               int slot = bucketSizes[priority]++;
               bucketFaces[priority][slot] = face;
               if (priority < 10) {
                  bucketWeights[priority] += depth;
               } else if (priority == 10) {
                  bucketCounts2[slot] = depth;
               } else {
                  bucketIndices[slot] = depth;
               }
            }
         }
      }

      // Integer mean of the two buckets' depths, left at 0 when both are empty so there is no
      // division by zero. Depth sums 300 and 200 over 2 and 3 faces give 500 / 5 = 100.
      int average12 = 0;
      if (bucketSizes[1] > 0 || bucketSizes[2] > 0) {
         average12 = (bucketWeights[1] + bucketWeights[2]) / (bucketSizes[1] + bucketSizes[2]);
      }

      int average34 = 0;
      if (bucketSizes[3] > 0 || bucketSizes[4] > 0) {
         average34 = (bucketWeights[3] + bucketWeights[4]) / (bucketSizes[3] + bucketSizes[4]);
      }

      int average68 = 0;
      if (bucketSizes[6] > 0 || bucketSizes[8] > 0) {
         average68 = (bucketWeights[6] + bucketWeights[8]) / (bucketSizes[6] + bucketSizes[8]);
      }

      int position = 0;
      int count = bucketSizes[10];
      int[] faces = bucketFaces[10];
      int[] depths = bucketCounts2;
      // With no priority 10 faces, merging starts straight on the priority 11 list.
      if (position == count) {
         position = 0;
         count = bucketSizes[11];
         faces = bucketFaces[11];
         depths = bucketIndices;
      }

      int nextDepth;
      if (position < count) {
         nextDepth = depths[position];
      } else {
         // -1000 marks both lists as used up. Real depths are bucket indices (0 or more), so this
         // value never beats an average.
         nextDepth = -1000;
      }

      for (int priority = 0; priority < 10; ++priority) {
         while (priority == 0 && nextDepth > average12) {
            model.drawFace(faces[position++]);
            // The switch to the priority 11 list happens once. The identity check stops it
            // repeating once that list also runs out.
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = -1000;
            }
         }

         while (priority == 3 && nextDepth > average34) {
            model.drawFace(faces[position++]);
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = -1000;
            }
         }

         while (priority == 5 && nextDepth > average68) {
            model.drawFace(faces[position++]);
            if (position == count && faces != bucketFaces[11]) {
               position = 0;
               count = bucketSizes[11];
               faces = bucketFaces[11];
               depths = bucketIndices;
            }

            if (position < count) {
               nextDepth = depths[position];
            } else {
               nextDepth = -1000;
            }
         }

         int priorityCount = bucketSizes[priority];
         int[] priorityFaces = bucketFaces[priority];

         for (int j = 0; j < priorityCount; ++j) {
            model.drawFace(priorityFaces[j]);
         }
      }

      // Draws whatever priority 10 or 11 faces were still deeper than no average, nearest last.
      while (nextDepth != -1000) {
         model.drawFace(faces[position++]);
         if (position == count && faces != bucketFaces[11]) {
            position = 0;
            faces = bucketFaces[11];
            count = bucketSizes[11];
            depths = bucketIndices;
         }

         if (position < count) {
            nextDepth = depths[position];
         } else {
            nextDepth = -1000;
         }
      }

   }

   void setShading(ShadeMode mode) {
      this.shadingMode = mode;
   }

   public void refreshGeometry() {
      this.clearCaches();
   }

   public static void translateModel(ModelData2 model, int dx, int dy, int dz) {
      if(model == null) {
         model.resetTransforms();
      }

      // Coordinates are truncated to int before the offset is added, so fractions are lost: 10.7
      // plus 5 becomes 15.0.
      for(int i = 0; i < model.vertexCount; i++) {
         model.verticesX[i] = (int) model.verticesX[i] + dx;
         model.verticesY[i] = (int) model.verticesY[i] + dy;
         model.verticesZ[i] = (int) model.verticesZ[i] + dz;
      }
      // Run after the vertices change.
      model.clearCaches();
   }

   @Override
   public ModelData2 rotateY90Ccw() {
      Opcode2.negateNormals(this);
      return this;
   }

   @Override
   void projectFace(int orientation, int pitchSin, int pitchCos, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int layer, int priority, boolean isPvm) {
      // The position is made relative to the camera before drawing.
      this.drawModelInternal(orientation, pitchSin, pitchCos, x - cameraX, y - cameraY, z - cameraZ, hash);
   }

   @Override
   void projectFaceAlt(int orientation, int pitchSin, int pitchCos, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long hash, int layer, int priority, boolean isPvm) {
      this.drawModelInternal(orientation, pitchSin, pitchCos, x - cameraX, y - cameraY, z - cameraZ, hash);
   }

}
