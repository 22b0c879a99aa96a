package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends ModelBase implements Model {

   public int faceCount2 = 0;
   int vertexCount = 0;
   int textureCount = 0;
   public float[] verticesX;
   public float[] verticesY;
   public float[] verticesZ;
   int[] faceBones;
   int[] texIndices2;
   int[] faceGroups2;
   int[] faceColor;
   short[] faceTextures;
   byte[] faceBias;
   byte defaultPriority = 0;
   byte[] textureCoords;
   byte[] facePriorities;
   public byte[] faceTransparencies;
   int[] faceColors2;
   int[] faceTypes;
   public short[] faceTextures2;
   public boolean hasAlphaFaces = false;
   int[][] vertexGroups3;
   int[][] faceGroups;
   static final int FACE_LIMIT = 2500;
   int[] faceVertexA;
   int[] faceVertexB;
   int[] faceVertexC;
   int bottomY;
   int boundingRadius;
   int boundsState; // 1 = prepared, 2 = sphere bounds
   BoundingBox attachments;
   static final int MAX_FACES_PER_BATCH = 50;
   static boolean assetsReady;
   static int[] colorPalette;
   static final int MAX_SORT_ENTRIES = 6000;
   static int[] screenX2;
   static int[] screenY2;
   static int[] vertexZ;
   static int[] vertexDepths;
   static float[] screenX;
   static float[] screenY;
   static float[] clipDepth;
   static float[] depthFloat;
   static boolean[] faceClipped = new boolean[6500];
   static boolean[] faceClipped2 = new boolean[6500];
   static boolean[] faceCulled;
   static final int MAX_DEPTH = 20;
   static Mat4 tempBufferB;
   static int[] clipDepth2;
   static int[] sinTable;
   static int[] cosTable;
   static int[] bucketCounts;
   static char[] bucketCounts2;
   static int centerX;
   static int centerY;
   static int centerZ;

   /**
    * Adds the curve sample, scaled from 0..1 to 0..255, to each face's alpha for every track of
    * entry key 5. Faces in groups at or past faceGroups.length are skipped.
    */
   public static void applyBrightness(ModelData2 model, MayaAnimation animation, int frame) {
      if(model == null) {
         model.getFaceIndices1();
      }

      IntTableData header = animation.header;

      for(int entry = 0; entry < header.entryCount * -1233104955; ++entry) {
         if(header.entryKeys[entry] == 5 && animation.secondaryTracks != null && animation.secondaryTracks[entry] != null && animation.secondaryTracks[entry][0] != null && model.faceGroups != null && model.faceTransparencies != null) {
            KeyframeCurve curve = animation.secondaryTracks[entry][0];

            for(int group : header.entryTables[entry]) {
               if(group < model.faceGroups.length) {
                  int[] faces = model.faceGroups[group];

                  for(int index = 0; index < faces.length; ++index) {
                     int face = faces[index];
                     // The & 255 reads the stored byte as 0..255. For example, 200 plus a sample
                     // of 0.5 gives 327, which the clamp below cuts to 255 before it is stored
                     // back as a byte.
                     int alpha = (int)((model.faceTransparencies[face] & 255) + curve.sampleAt(frame, 1037730495) * 255.0F);
                     if(alpha < 0) {
                        alpha = 0;
                     } else if(alpha > 255) {
                        alpha = 255;
                     }

                     model.faceTransparencies[face] = (byte)alpha;
                  }
               }
            }
         }
      }

   }

   /**
    * Bit 8 of client.renderFlags chooses which of the two drawing paths handles this call.
    */
   public void drawFacesRouted(ModelTable table, int type, int[] labels, int x, int y, int z) {
      if((client.renderFlags & 8) != 0) {
         this.applyColor(table, type, labels, x, y, z);
      } else {
         this.drawModelWithFlags(table, type, labels, x, y, z);
      }

   }

   /**
    * Reads screenX2, screenY2 and vertexZ for textured faces. Those are only filled when
    * faceTextures is non-null, so the projection must run first.
    */
   final void drawFace(int face, float y1, float y2, float y3, float x1, float x2, float x3, float z1, float z2, float z3, int color1, int color2, int color3) {
      if(this.faceTextures != null && this.faceTextures[face] != -1) {
         int vertexA;
         int vertexB;
         int vertexC;
         // A face with a texture coordinate index takes its three texture-space vertices from the
         // per-texture tables rather than from its own corners. The & 255 allows indices up to
         // 254, since byte -1 means none.
         if(this.textureCoords != null && this.textureCoords[face] != -1) {
            int coord = this.textureCoords[face] & 255;
            vertexA = this.faceBones[coord];
            vertexB = this.texIndices2[coord];
            vertexC = this.faceGroups2[coord];
         } else {
            vertexA = this.faceVertexA[face];
            vertexB = this.faceVertexB[face];
            vertexC = this.faceVertexC[face];
         }

         // A faceTypes value of -1 draws the face flat, so color1 is passed for all three corners.
         if(this.faceTypes[face] == -1) {
            Rasterizer.drawTextured(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color1, color1, screenX2[vertexA], screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC], vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], this.faceTextures[face]);
         } else {
            Rasterizer.drawTextured(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3, screenX2[vertexA], screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC], vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], this.faceTextures[face]);
         }
      } else {
         boolean textured = this.hasFaceTexture(face);
         if(this.faceTypes[face] == -1 && textured) {
            Rasterizer.drawShadedTriangleAlt(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColor[face]]);
         } else if(this.faceTypes[face] == -1) {
            Rasterizer.drawTriangle(y1, y2, y3, x1, x2, x3, z1, z2, z3, colorPalette[this.faceColor[face]]);
         } else if(textured) {
            Rasterizer.drawGouraud(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
         } else {
            Rasterizer.drawGouraudB(y1, y2, y3, x1, x2, x3, z1, z2, z3, color1, color2, color3);
         }
      }

   }

   /**
    * Rewrites the vertex positions in place. refreshGeometry must follow so that derived data
    * matches the new positions.
    */
   public void transform(Quaternion rotation) {
      Vector3 vector = Vector3.create(0.0F, 0.0F, 0.0F);

      for(int vertex = 0; vertex < this.vertexCount; ++vertex) {
         vector.setTo(this.verticesX[vertex], this.verticesY[vertex], this.verticesZ[vertex]);
         vector.applyTransform(rotation);
         this.verticesX[vertex] = vector.x;
         this.verticesY[vertex] = vector.y;
         this.verticesZ[vertex] = vector.z;
      }

      vector.recycleNow();
      this.refreshGeometry();
   }

   /**
    * Maps (x, z) to (-z, x). For example, x=10, z=3 becomes x=-3, z=10. z is truncated to int
    * before the swap.
    */
   public void rotate90() {
      for(int vertex = 0; vertex < this.vertexCount; ++vertex) {
         int z = (int)this.verticesZ[vertex];
         this.verticesZ[vertex] = this.verticesX[vertex];
         this.verticesX[vertex] = -z;
      }

      this.clearCaches();
   }

   /**
    * Needs the sphere bounds (boundsState 2). The results go into the static scratch arrays, which
    * all models share, so renderFaces must consume them before another model is projected.
    */
   public final void projectVertices(int rotationX, int rotationY, int rotationZ, int cameraPitch, int offsetX, int offsetY, int offsetZ) {
      try {
         if(this.boundsState != 2) {
            this.computeSphereBounds();
         }

         int originX = Rasterizer.getClipMinX();
         int originY = Rasterizer.getTargetStride();
         int sinX = sinTable[rotationX];
         int cosX = cosTable[rotationX];
         int sinY = sinTable[rotationY];
         int cosY = cosTable[rotationY];
         int sinZ = sinTable[rotationZ];
         int cosZ = cosTable[rotationZ];
         int sinPitch = sinTable[cameraPitch];
         int cosPitch = cosTable[cameraPitch];
         // The sin/cos tables are fixed-point with 16 fractional bits, so every product is shifted
         // right by 16. depthOffset is the pitched depth of the model origin, so vertexDepths end
         // up relative to it.
         int depthOffset = offsetY * sinPitch + offsetZ * cosPitch >> 16;

         for(int vertex = 0; vertex < this.vertexCount; ++vertex) {
            int x = (int)this.verticesX[vertex];
            int y = (int)this.verticesY[vertex];
            int z = (int)this.verticesZ[vertex];
            int temp;
            // Rotations run in Z, X, Y order, then the offset, then the camera pitch. Changing the
            // order changes the result. A zero angle skips its step.
            if(rotationZ != 0) {
               temp = y * sinZ + x * cosZ >> 16;
               y = y * cosZ - x * sinZ >> 16;
               x = temp;
            }

            if(rotationX != 0) {
               temp = y * cosX - z * sinX >> 16;
               z = y * sinX + z * cosX >> 16;
               y = temp;
            }

            if(rotationY != 0) {
               temp = z * sinY + x * cosY >> 16;
               z = z * cosY - x * sinY >> 16;
               x = temp;
            }

            int viewX = x + offsetX;
            int shiftedY = y + offsetY;
            int shiftedZ = z + offsetZ;
            int viewY = shiftedY * cosPitch - shiftedZ * sinPitch >> 16;
            int viewZ = shiftedY * sinPitch + shiftedZ * cosPitch >> 16;
            vertexDepths[vertex] = viewZ - depthOffset;
            screenX[vertex] = originX + viewX * Rasterizer.getRasterWidth() / viewZ;
            screenY[vertex] = originY + viewY * Rasterizer.getRasterWidth() / viewZ;
            depthFloat[vertex] = viewZ;
            if(this.faceTextures != null) {
               screenX2[vertex] = viewX;
               screenY2[vertex] = viewY;
               vertexZ[vertex] = viewZ;
            }
         }

         // Errors from face rendering are swallowed here. Errors from projection itself reach the
         // outer catch and are logged.
         try {
            this.renderFaces(false, false, false, 0L);
         } catch (Exception ignored) {
            ;
         }
      } catch (Exception e) {
         client.errorLog.debug("failed drawing model", e);
      }

   }

   public void renderAnimated(ModelTable table, MayaAnimation animation, int frame) {
      SlotArray extraData = animation.header.extraData;
      if(extraData != null) {
         extraData.sendFiltered(table, animation, frame, null, false);
         // Attachments are rendered from the same extra data right after it has been sent.
         this.renderAttachments(table, extraData, animation.frameCount * 1323923203);
      }

      if(animation.hasExtraTracks) {
         this.drawWithSprite(animation, frame);
      }

      this.refreshGeometry();
   }

   public static BoundingBox findLabelNode(ModelData2 model, int key) {
      for(BoundingBox node = model.attachments; node != null; node = node.next) {
         // The list is searched linearly and the first match wins. Returns null when no node
         // matches.
         if(node.key * 443635240 == key) {
            return node;
         }
      }

      return null;
   }

   /**
    * Appends the other model's faces, textures and vertices. The arrays must already have room for
    * the combined counts, because nothing here grows them.
    */
   void mergeModel(ModelData2 other) {
      if(other == null) {
         ;
      } else {
         this.mergeFrom(other);

         // Faces are copied before vertices. That way this.vertexCount still equals the number of
         // existing vertices and serves as the index offset for the appended faces.
         for(int face = 0; face < other.faceCount2; ++face) {
            this.faceVertexA[this.faceCount2] = other.faceVertexA[face] + this.vertexCount;
            this.faceVertexB[this.faceCount2] = other.faceVertexB[face] + this.vertexCount;
            this.faceVertexC[this.faceCount2] = other.faceVertexC[face] + this.vertexCount;
            this.faceColor[this.faceCount2] = other.faceColor[face];
            this.faceColors2[this.faceCount2] = other.faceColors2[face];
            this.faceTypes[this.faceCount2] = other.faceTypes[face];
            if(this.facePriorities != null) {
               // If this model keeps per-face priorities and the other does not, the other's
               // defaultPriority fills its faces.
               this.facePriorities[this.faceCount2] = other.facePriorities != null?other.facePriorities[face]:other.defaultPriority;
            }

            if(this.faceTransparencies != null && other.faceTransparencies != null) {
               this.faceTransparencies[this.faceCount2] = other.faceTransparencies[face];
            }

            if(this.faceTextures != null) {
               this.faceTextures[this.faceCount2] = other.faceTextures != null?other.faceTextures[face]:(short)-1;
            }

            if(this.textureCoords != null) {
               if(other.textureCoords != null && other.textureCoords[face] != -1) {
                  // Offset by textureCount before the texture loop raises it. Stored as a byte, so
                  // the combined index must stay below 255.
                  this.textureCoords[this.faceCount2] = (byte)(other.textureCoords[face] + this.textureCount);
               } else {
                  this.textureCoords[this.faceCount2] = -1;
               }
            }

            if(this.faceBias != null && other.faceBias != null) {
               this.faceBias[this.faceCount2] = other.faceBias[face];
            }

            ++this.faceCount2;
         }

         // Also offset by the vertex count from before this merge, because vertices are copied
         // last.
         for(int texture = 0; texture < other.textureCount; ++texture) {
            this.faceBones[this.textureCount] = other.faceBones[texture] + this.vertexCount;
            this.texIndices2[this.textureCount] = other.texIndices2[texture] + this.vertexCount;
            this.faceGroups2[this.textureCount] = other.faceGroups2[texture] + this.vertexCount;
            ++this.textureCount;
         }

         for(int vertex = 0; vertex < other.vertexCount; ++vertex) {
            this.verticesX[this.vertexCount] = other.verticesX[vertex];
            this.verticesY[this.vertexCount] = other.verticesY[vertex];
            this.verticesZ[this.vertexCount] = other.verticesZ[vertex];
            ++this.vertexCount;
         }

      }
   }

   /**
    * Does nothing without vertex groups or when frameIndex is -1.
    */
   public void renderWithAnimation(ModelTable table, FlagTable frameSet, int frameIndex, FlagTable nextFrameSet, int nextFrameIndex, int tick, int flags) {
      if(this.vertexGroups3 != null) {
         if(frameIndex != -1) {
            FrameTableReader frame = frameSet.frames[frameIndex];
            IntTableData info = frame.info;
            FrameTableReader nextFrame = null;
            if(nextFrameSet != null) {
               nextFrame = nextFrameSet.frames[nextFrameIndex];
               // The next frame is used for blending only if it shares the same frame info.
               // Otherwise the current frame is applied alone.
               if(nextFrame.info != info) {
                  nextFrame = null;
               }
            }

            table.offsetX = 0.0F;
            table.offsetY = 0.0F;
            table.offsetZ = 0.0F;
            // The integer tick plus FrameLimiter.progress gives a fractional position between
            // frames.
            this.animateFrame(table, info, frame, nextFrame, (float)tick + (float)FrameLimiter.progress, flags);
            this.refreshGeometry();
         }
      }
   }

   @Override
   void drawModelAt(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean interactive) {
      // Makes the position camera-relative before culling and projection.
      x -= cameraX;
      y -= cameraY;
      z -= cameraZ;
      this.drawModelInternal(orientation, pitch, yaw, x, y, z, tag);
   }

   /**
    * Culls using the bounding sphere in screen space before any vertex is projected. Needs the
    * prepared state (boundsState 1).
    */
   void drawModelInternal(int orientation, int pitch, int yaw, int x, int y, int z, long tag) {
      // In render mode 1, models without per-face transparency are skipped entirely.
      if(Rasterizer.renderState.renderMode == 1 && this.faceTransparencies == null) {
         ;
      } else {
         int sinPitch = Rasterizer.sinTable[pitch];
         int cosPitch = Rasterizer.cosTable[pitch];
         int sinYaw = Rasterizer.sinTable[yaw];
         int cosYaw = Rasterizer.cosTable[yaw];
         float sinPitchF = Rasterizer.sinTableF[pitch];
         float cosPitchF = Rasterizer.cosTableF[pitch];
         float sinYawF = Rasterizer.sinTableF[yaw];
         float cosYawF = Rasterizer.cosTableF[yaw];
         if(this.boundsState != 1) {
            this.prepare();
         }

         applyLighting(this, orientation);
         int rotatedZ = z * cosYaw - x * sinYaw >> 16;
         int depth = y * sinPitch + rotatedZ * cosPitch >> 16;
         int radiusDepth = this.boundingRadius * cosPitch >> 16;
         int farDepth = depth + radiusDepth;
         // 50 is the near-plane depth. The model is drawn only if its far side is past the near
         // plane.
         if(farDepth > 50 && depth < AbstractRenderer.getCurrentColor()) {
            int rotatedX = z * sinYaw + x * cosYaw >> 16;
            int leftEdge = (rotatedX - this.boundingRadius) * Rasterizer.getRasterWidth();
            // Each of the four tests returns early when the sphere lies entirely beyond one screen
            // edge. The edges are divided by farDepth, which places them where the sphere appears
            // largest.
            if(leftEdge / farDepth >= Rasterizer.getClipMaxX()) {
               return;
            }

            int rightEdge = (rotatedX + this.boundingRadius) * Rasterizer.getRasterWidth();
            if(rightEdge / farDepth <= Rasterizer.getClipMinY()) {
               return;
            }

            int rotatedY = y * cosPitch - rotatedZ * sinPitch >> 16;
            int radiusHeight = this.boundingRadius * sinPitch >> 16;
            int bottomEdge = (rotatedY + (radiusHeight + (this.bottomY * cosPitch >> 16))) * Rasterizer.getRasterWidth();
            if(bottomEdge / farDepth <= Rasterizer.getTargetWidthB()) {
               return;
            }

            int topEdge = (rotatedY - (radiusHeight + (this.height * -1271205903 * cosPitch >> 16))) * Rasterizer.getRasterWidth();
            if(topEdge / farDepth >= Rasterizer.getClipMaxY()) {
               return;
            }

            int nearExtent = radiusDepth + (this.height * -1271205903 * sinPitch >> 16);
            boolean clipped = false;
            byte nearClip;
            // If the sphere crosses the near plane, some vertices will be clipped. Their
            // view-space coordinates must then be kept for clipping.
            if(depth - nearExtent <= 50) {
               nearClip = 1;
            } else {
               nearClip = 0;
            }

            // Textured faces also need view-space coordinates (see drawFace), so they are kept in
            // that case too.
            boolean keepViewCoords = nearClip != 0 || this.faceTextures != null;
            int mouseX = MinimapRenderer.getPlaneIndex(-1221861927);
            int mouseY = ScaledRange.shiftLimit((byte)2);
            boolean checkHover = SortableEntry.isFlagSet(-561153052);
            boolean taggable = Opcode2.hasClearFlag19(tag);
            boolean hovered = false;
            if(taggable && checkHover) {
               boolean underMouse = false;
               if(assetsReady) {
                  underMouse = AnimationController.drawAnimatedModel(this, orientation, x, y, z, sinPitchF, cosPitchF, sinYawF, cosYawF, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), -1913656056);
               } else {
                  // Clamped to 50 so the divisions below never use a zero or negative depth.
                  int nearDepth = depth - radiusDepth;
                  if(nearDepth <= 50) {
                     nearDepth = 50;
                  }

                  int minX;
                  int maxX;
                  // On each axis, the edge away from the screen centre spreads farthest at the
                  // near depth. The nearer edge is divided by the far depth. This gives a box that
                  // covers the whole sphere.
                  if(rotatedX > 0) {
                     minX = leftEdge / farDepth;
                     maxX = rightEdge / nearDepth;
                  } else {
                     maxX = rightEdge / farDepth;
                     minX = leftEdge / nearDepth;
                  }

                  int minY;
                  int maxY;
                  if(rotatedY > 0) {
                     minY = topEdge / farDepth;
                     maxY = bottomEdge / nearDepth;
                  } else {
                     maxY = bottomEdge / farDepth;
                     minY = topEdge / nearDepth;
                  }

                  int relativeX = mouseX - Rasterizer.getClipMinX();
                  int relativeY = mouseY - Rasterizer.getTargetStride();
                  if(relativeX > minX && relativeX < maxX && relativeY > minY && relativeY < maxY) {
                     underMouse = true;
                  }
               }

               // With alpha faces, a hit value (offset by 32) is recorded for the tag instead of
               // flagging the model as hovered.
               if(underMouse) {
                  if(this.hasAlphaFaces) {
                     ShapeSetup.applyShape(sinPitchF, cosPitchF, sinYawF, cosYawF, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), -143990006);
                     int hitValue = HitTester.computeHitValue(x, y, z, -218757885 * HitTester.hitX, -1898870905 * AxisLimitX.limitX, ViewSpanY.spanValue * -1506382237, 729179861 * OffsetA.offsetValue, RsaHelper.keyValue * -1625136171, -2045274159 * ExtentHolder.extentValue, this.findAttachment(orientation), -1406694095);
                     hitValue += 32;
                     ArchiveCache.updateTimestamp(tag, hitValue, (byte)92);
                  } else {
                     hovered = true;
                  }
               }
            }

            int originX = Rasterizer.getClipMinX();
            int originY = Rasterizer.getTargetStride();
            float sinOrientation = 0.0F;
            float cosOrientation = 0.0F;
            if(orientation != 0) {
               sinOrientation = Rasterizer.sinTableF[orientation];
               cosOrientation = Rasterizer.cosTableF[orientation];
            }

            // The float positions are truncated to int first, which matches the integer paths.
            // Orientation is applied before translation and camera yaw/pitch.
            for(int vertex = 0; vertex < this.vertexCount; ++vertex) {
               float vertexX = (float)((int)this.verticesX[vertex]);
               float vertexY = (float)((int)this.verticesY[vertex]);
               float vertexZ = (float)((int)this.verticesZ[vertex]);
               float temp;
               if(orientation != 0) {
                  temp = vertexZ * sinOrientation + vertexX * cosOrientation;
                  vertexZ = vertexZ * cosOrientation - vertexX * sinOrientation;
                  vertexX = temp;
               }

               float worldX = vertexX + x;
               float worldY = vertexY + y;
               float worldZ = vertexZ + z;
               float cameraX = worldZ * sinYawF + worldX * cosYawF;
               float cameraZ = worldZ * cosYawF - worldX * sinYawF;
               clipped |= this.projectVertex2(vertex, cameraX, worldY * cosPitchF - cameraZ * sinPitchF, worldY * sinPitchF + cameraZ * cosPitchF, depth, originX, originY, keepViewCoords);
            }

            try {
               this.renderFaces(clipped, hovered, this.hasAlphaFaces, tag);
            } catch (Exception ignored) {
               ;
            }

         }
      }
   }

   /**
    * type 0 stores a pivot: the integer average of the listed groups' vertices plus (dx, dy, dz),
    * or just the offset when there are none. The pivot is kept in static fields, so types 2 and 3
    * use whatever the last type 0 call left there, from any model.
    */
   void applyTransform(int type, int[] labels, int dx, int dy, int dz) {
      int labelCount = labels.length;
      if(type == 0) {
         int count = 0;
         centerX = 0;
         centerY = 0;
         centerZ = 0;

         for(int index = 0; index < labelCount; ++index) {
            int label = labels[index];
            // Labels past vertexGroups3.length are ignored in every type.
            if(label < this.vertexGroups3.length) {
               int[] vertices = this.vertexGroups3[label];

               for(int slot = 0; slot < vertices.length; ++slot) {
                  int vertex = vertices[slot];
                  centerX += (int)this.verticesX[vertex];
                  centerY += (int)this.verticesY[vertex];
                  centerZ += (int)this.verticesZ[vertex];
                  ++count;
               }
            }
         }

         if(count > 0) {
            centerX = centerX / count + dx;
            centerY = centerY / count + dy;
            centerZ = centerZ / count + dz;
         } else {
            centerX = dx;
            centerY = dy;
            centerZ = dz;
         }
      } else if(type == 1) {
         for(int index = 0; index < labelCount; ++index) {
            int label = labels[index];
            if(label < this.vertexGroups3.length) {
               int[] vertices = this.vertexGroups3[label];

               for(int slot = 0; slot < vertices.length; ++slot) {
                  int vertex = vertices[slot];
                  this.verticesX[vertex] = (int)this.verticesX[vertex] + dx;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] + dy;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] + dz;
               }
            }
         }
      } else if(type == 2) {
         for(int index = 0; index < labelCount; ++index) {
            int label = labels[index];
            if(label < this.vertexGroups3.length) {
               int[] vertices = this.vertexGroups3[label];

               for(int slot = 0; slot < vertices.length; ++slot) {
                  int vertex = vertices[slot];
                  this.verticesX[vertex] = (int)this.verticesX[vertex] - centerX;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] - centerY;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] - centerZ;
                  // Angles are (d & 255) * 8, so they range from 0 to 2040. For example, dx=64
                  // gives index 512.
                  int angleX = (dx & 255) * 8;
                  int angleY = (dy & 255) * 8;
                  int angleZ = (dz & 255) * 8;
                  int sin;
                  int cos;
                  int temp;
                  // Same Z, X, Y rotation order as projectVertices. Each rotation is about the
                  // pivot.
                  if(angleZ != 0) {
                     sin = sinTable[angleZ];
                     cos = cosTable[angleZ];
                     temp = (int)this.verticesY[vertex] * sin + (int)this.verticesX[vertex] * cos >> 16;
                     this.verticesY[vertex] = (int)this.verticesY[vertex] * cos - (int)this.verticesX[vertex] * sin >> 16;
                     this.verticesX[vertex] = temp;
                  }

                  if(angleX != 0) {
                     sin = sinTable[angleX];
                     cos = cosTable[angleX];
                     temp = (int)this.verticesY[vertex] * cos - (int)this.verticesZ[vertex] * sin >> 16;
                     this.verticesZ[vertex] = (int)this.verticesY[vertex] * sin + (int)this.verticesZ[vertex] * cos >> 16;
                     this.verticesY[vertex] = temp;
                  }

                  if(angleY != 0) {
                     sin = sinTable[angleY];
                     cos = cosTable[angleY];
                     temp = (int)this.verticesZ[vertex] * sin + (int)this.verticesX[vertex] * cos >> 16;
                     this.verticesZ[vertex] = (int)this.verticesZ[vertex] * cos - (int)this.verticesX[vertex] * sin >> 16;
                     this.verticesX[vertex] = temp;
                  }

                  this.verticesX[vertex] = (int)this.verticesX[vertex] + centerX;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] + centerY;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] + centerZ;
               }
            }
         }
      } else if(type == 3) {
         for(int index = 0; index < labelCount; ++index) {
            int label = labels[index];
            if(label < this.vertexGroups3.length) {
               int[] vertices = this.vertexGroups3[label];

               for(int slot = 0; slot < vertices.length; ++slot) {
                  int vertex = vertices[slot];
                  this.verticesX[vertex] = (int)this.verticesX[vertex] - centerX;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] - centerY;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] - centerZ;
                  // 128 is unit scale. For example, dx=256 doubles the distance from the pivot and
                  // dx=64 halves it. Integer division truncates toward zero.
                  this.verticesX[vertex] = (int)this.verticesX[vertex] * dx / 128;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] * dy / 128;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] * dz / 128;
                  this.verticesX[vertex] = (int)this.verticesX[vertex] + centerX;
                  this.verticesY[vertex] = (int)this.verticesY[vertex] + centerY;
                  this.verticesZ[vertex] = (int)this.verticesZ[vertex] + centerZ;
               }
            }
         }
      } else if(type == 5 && this.faceGroups != null && this.faceTransparencies != null) {
         for(int index = 0; index < labelCount; ++index) {
            int label = labels[index];
            if(label < this.faceGroups.length) {
               int[] faces = this.faceGroups[label];

               for(int slot = 0; slot < faces.length; ++slot) {
                  int face = faces[slot];
                  // Each unit of dx changes alpha by 8. For example, 250 + 2*8 = 266, clamped to
                  // 255.
                  int alpha = (this.faceTransparencies[face] & 255) + dx * 8;
                  if(alpha < 0) {
                     alpha = 0;
                  } else if(alpha > 255) {
                     alpha = 255;
                  }

                  this.faceTransparencies[face] = (byte)alpha;
               }
            }
         }
      }

   }

   /**
    * Writes from index this.faceCount2 onward. It must run before mergeModel with the same model,
    * since the merge advances faceCount2 past those slots.
    */
   public void copyLabels(ModelData2 other) {
      if(other != null) {
         if(this.faceTextures2 != null) {
            if(other.faceTextures2 != null) {
               for(int face = 0; face < other.faceCount2; ++face) {
                  this.faceTextures2[this.faceCount2 + face] = other.faceTextures2[face];
               }

            }
         }
      }
   }

   /**
    * Always records depth. View-space coordinates are stored only when keepViewCoords is set.
    */
   boolean projectVertex2(int vertex, float x, float y, float z, int depthOffset, int originX, int originY, boolean keepViewCoords) {
      vertexDepths[vertex] = (int)z - depthOffset;
      if(keepViewCoords) {
         screenX2[vertex] = (int)x;
         screenY2[vertex] = (int)y;
         vertexZ[vertex] = (int)z;
      }

      // Vertices nearer than depth 50 are not projected. screenX is set to -5000, and true tells
      // the caller that clipping is needed.
      if(z >= 50.0F) {
         screenX[vertex] = originX + x * Rasterizer.getRasterWidth() / z;
         screenY[vertex] = originY + y * Rasterizer.getRasterWidth() / z;
         depthFloat[vertex] = z;
         return false;
      } else {
         screenX[vertex] = -5000.0F;
         return true;
      }
   }

   public BoundingBox getBounds(int key) {
      return this.findAttachment(key);
   }

}
