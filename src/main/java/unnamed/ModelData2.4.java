package unnamed;
import java.util.Arrays;

import net.runelite.api.Model;

/**
 * Per-vertex and per-face scratch arrays are static and shared by every model, so only one model
 * can be projected and drawn at a time.
 */
public class ModelData2 extends ModelBase implements Model {

   int boundingRadius;
   int[][] faceGroups;
   int[] faceType;
   static int[] screenX2;
   static boolean[] faceClipped;
   /**
    * Sized for 6500 faces, so a drawn model's face count must stay within that.
    */
   static boolean[] faceCulled = new boolean[6500];
   int[] faceVertexA;
   static float[] screenX;
   static float[] screenY;
   int boundsType;
   static int[] vertexDepths;
   public int vertexCount = 0;
   static int[] screenY2;
   static int[] screenZ2;
   static char[][] bucketFaces2;
   public float[] verticesX;
   static int[][] bucketFaces;
   byte[] textureCoords;
   static boolean drawFlag;
   static int[] sinTable;
   static int[] cosTable;
   short overrideAmount;
   static float[] projectionScratch;
   static ModelData2 scratchA;
   static final int MAX_FACES_PER_BATCH = 50;
   static ModelData2 cachedModel;
   public int[] faceColors;
   byte[] faceAlphas;
   int diameter;
   static int centerX;
   static int centerY;
   static int centerZ;
   public float[] verticesY;
   public int faceCount2 = 0;
   static boolean[] faceVisible = new boolean[6500];
   int[] faceVertexC;
   int[] faceColor;
   int[] faceColors2;
   static byte[] byteBuffer;
   int[] faceVertexB;
   public byte[] faceTransparencies;
   short[] faceTextures;
   static final int MAX_SORT_ENTRIES = 6000;
   byte defaultPriority = 0;
   int textureCount = 0;
   int[] faceBones;
   int[] texIndices2;
   static final int FACE_LIMIT = 2500;
   static byte[] byteBufferB;
   byte[] faceRenderPriorities;
   public boolean hoverDepthEnabled = false;
   int[] faceGroups2;
   static float[] depthFloat;
   public float[] verticesZ;
   int boundRadius;
   int[][] vertexGroups;
   ColorOverride colorOverride = null;
   RenderMode shadingMode = RenderMode.DEFAULT;

   @Override
   void drawRelative(int rotationX, int rotationY, int rotationZ, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int extraA, int extraB, boolean extraFlag) {
      this.drawAt(rotationX, rotationY, rotationZ, x - cameraX, y - cameraY, z - cameraZ, tag);
   }

   @Override
   void drawTransformed(int orientation, Matrix4 viewMatrix, int x, int y, int z, long tag) {
      // In mode 1 a model without a transparency array is skipped entirely.
      if(Rasterizer.settings.mode == 1 && this.faceTransparencies == null) {
         return;
      }

      if(this.boundsType != 1) {
         this.prepare();
      }

      applyOrientation(this, orientation);
      Transform transform = TransformPool.acquire((byte)7);
      // the orientation is in 2048 steps per turn; the factor turns it into radians
      QuaternionUtil.setEuler(transform.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, -662914819);
      VectorUtil.set(transform.scale, 1.0F, 1.0F, 1.0F, (byte)10);
      VectorUtil.set(transform.translation, x, y, z, (byte)80);
      Matrix4 modelMatrix = MatrixPool.acquire((byte)48);
      modelMatrix.setTransform(transform, (byte)39);
      Matrix4.multiply(modelMatrix, viewMatrix, -1225834635);
      int depth = (int)modelMatrix.transformDepth(0.0F, 0.0F, 0.0F, (byte)6);
      boolean visible = false;
      // True when the nearest point of the bounding sphere is within 50 of the origin depth, or
      // when the model is textured. For example, depth 300 with radius 260 gives 40, so the flag
      // is set.
      boolean nearOrTextured = depth - this.boundRadius <= 50 || this.faceTextures != null;
      boolean hoverable = TagUtil.isHoverable(tag);
      boolean hovered = false;
      // With hover depth enabled, the tag is queued with its pick depth (plus 32) instead of being
      // marked hovered for this draw.
      if(hoverable && MouseState.isActive(850165726) && ModelHitTest.containsMouse(this, orientation, x, y, z, viewMatrix, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), 34846645)) {
         if(this.hoverDepthEnabled) {
            int pickDepth = ModelPicker.getPickDepth(this, orientation, x, y, z, viewMatrix, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), (byte)19);
            pickDepth += 32;
            HoverList.add(tag, pickDepth, (byte)108);
         } else {
            hovered = true;
         }
      }

      int cx = Rasterizer.getClipMinX();
      int cy = Rasterizer.getTargetStride();
      // A single vertex reported visible makes the whole model go on to face rendering.
      for(int v = 0; v < this.vertexCount; ++v) {
         modelMatrix.transformPoint((int)this.verticesX[v], (int)this.verticesY[v], (int)this.verticesZ[v], projectionScratch, -449981689);
         visible |= this.projectVertex(v, projectionScratch[0], projectionScratch[1], projectionScratch[2], depth, cx, cy, nearOrTextured);
      }

      // The pooled transform and matrix go back to their pools here and must not be touched after
      // this point.
      Transform.release(transform, (byte)-89);
      modelMatrix.release(418412054);
      try {
         // Exceptions from face rendering are swallowed, so a failed pass ends the draw quietly
         // instead of propagating.
         this.renderFaces(visible, hovered, this.hoverDepthEnabled, tag);
      } catch (Exception e) {
      }

   }

   public void setColorOverride(ColorOverride override, short amount) {
      if(override == null) {
         this.clearColorOverride();
         return;
      }

      if(this.colorOverride == null) {
         this.colorOverride = new ColorOverride();
      }

      this.colorOverride.copyFrom(override);
      this.overrideAmount = amount;
   }

   @Override
   public int[] getTexIndices2() {
      return this.texIndices2;
   }

   @Override
   public int[] getFaceIndices3() {
      return this.faceVertexC;
   }

   @Override
   void drawTransformedCopy(int orientation, Matrix4 viewMatrix, int x, int y, int z, long tag) {
      if(Rasterizer.settings.mode == 1 && this.faceTransparencies == null) {
         return;
      }

      if(this.boundsType != 1) {
         this.prepare();
      }

      applyOrientation(this, orientation);
      Transform transform = TransformPool.acquire((byte)7);
      // the orientation is in 2048 steps per turn; the factor turns it into radians
      QuaternionUtil.setEuler(transform.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, -1372387453);
      VectorUtil.set(transform.scale, 1.0F, 1.0F, 1.0F, (byte)-96);
      VectorUtil.set(transform.translation, x, y, z, (byte)41);
      Matrix4 modelMatrix = MatrixPool.acquire((byte)-46);
      modelMatrix.setTransform(transform, (byte)112);
      Matrix4.multiply(modelMatrix, viewMatrix, -2066490410);
      int depth = (int)modelMatrix.transformDepth(0.0F, 0.0F, 0.0F, (byte)72);
      boolean visible = false;
      boolean nearOrTextured = depth - this.boundRadius <= 50 || this.faceTextures != null;
      boolean hoverable = TagUtil.isHoverable(tag);
      boolean hovered = false;
      if(hoverable && MouseState.isActive(1763673847) && ModelHitTest.containsMouse(this, orientation, x, y, z, viewMatrix, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), 43864445)) {
         if(this.hoverDepthEnabled) {
            int pickDepth = ModelPicker.getPickDepth(this, orientation, x, y, z, viewMatrix, Rasterizer.getClipMinX(), Rasterizer.getTargetStride(), Rasterizer.getRasterWidth(), (byte)32);
            pickDepth += 32;
            HoverList.add(tag, pickDepth, (byte)24);
         } else {
            hovered = true;
         }
      }

      int cx = Rasterizer.getClipMinX();
      int cy = Rasterizer.getTargetStride();
      for(int v = 0; v < this.vertexCount; ++v) {
         modelMatrix.transformPoint((int)this.verticesX[v], (int)this.verticesY[v], (int)this.verticesZ[v], projectionScratch, -1190106168);
         visible |= this.projectVertex(v, projectionScratch[0], projectionScratch[1], projectionScratch[2], depth, cx, cy, nearOrTextured);
      }

      Transform.release(transform, (byte)-54);
      modelMatrix.release(-998808185);
      try {
         this.renderFaces(visible, hovered, this.hoverDepthEnabled, tag);
      } catch (Exception e) {
      }

   }

   /**
    * Projects with a fixed zoom instead of per-vertex depth. Every angle must be a valid index
    * into the sin and cos tables, and zoom must be non-zero, or the integer division throws
    * outside the try.
    */
   public final void transformVertices(int pitch, int yaw, int roll, int cameraPitch, int offsetX, int offsetY, int offsetZ, int zoom) {
      if(this.boundsType != 2) {
         this.computeSphereBounds();
      }

      int cx = Rasterizer.getClipMinX();
      int cy = Rasterizer.getTargetStride();
      int sinPitch = sinTable[pitch];
      int cosPitch = cosTable[pitch];
      int sinYaw = sinTable[yaw];
      int cosYaw = cosTable[yaw];
      int sinRoll = sinTable[roll];
      int cosRoll = cosTable[roll];
      int sinCamera = sinTable[cameraPitch];
      int cosCamera = cosTable[cameraPitch];
      // Depth of the offset point alone, subtracted below so vertexDepths are relative to the
      // model origin. For example, with a camera sine of 0 and cosine of 65536 this is offsetZ,
      // and a vertex at z ends up with depth z.
      int baseDepth = offsetY * sinCamera + offsetZ * cosCamera >> 16;

      for(int v = 0; v < this.vertexCount; ++v) {
         int x = (int)this.verticesX[v];
         int y = (int)this.verticesY[v];
         int z = (int)this.verticesZ[v];
         // Table values carry 16 fraction bits, hence each shift by 16. Rotations run roll (x/y),
         // then pitch (y/z), then yaw (x/z), and each is skipped when its angle is 0. Changing
         // this order changes the result.
         if(roll != 0) {
            int tmp = y * sinRoll + x * cosRoll >> 16;
            y = y * cosRoll - x * sinRoll >> 16;
            x = tmp;
         }

         if(pitch != 0) {
            int tmp = y * cosPitch - z * sinPitch >> 16;
            z = y * sinPitch + z * cosPitch >> 16;
            y = tmp;
         }

         if(yaw != 0) {
            int tmp = z * sinYaw + x * cosYaw >> 16;
            z = z * cosYaw - x * sinYaw >> 16;
            x = tmp;
         }

         int viewX = x + offsetX;
         int movedY = y + offsetY;
         int movedZ = z + offsetZ;
         int rotatedY = movedY * cosCamera - movedZ * sinCamera >> 16;
         int viewZ = movedY * sinCamera + movedZ * cosCamera >> 16;
         int viewY = rotatedY;
         vertexDepths[v] = viewZ - baseDepth;
         // The product is done in int before dividing. For example, viewX 200 at width 512 and
         // zoom 1024 lands 100 pixels right of cx.
         screenX[v] = cx + viewX * Rasterizer.getRasterWidth() / zoom;
         screenY[v] = cy + viewY * Rasterizer.getRasterWidth() / zoom;
         depthFloat[v] = zoom;
         // Textured faces also need the camera-space coordinates, not only the screen ones.
         if(this.faceTextures != null) {
            screenX2[v] = viewX;
            screenY2[v] = viewY;
            screenZ2[v] = viewZ;
         }
      }

      try {
         this.renderFaces(false, false, false, 0L);
      } catch (Exception e) {
      }

   }

   /**
    * Vertex and face counts are left as they are. The three texture arrays are only replaced when
    * tCount is above 0.
    */
   void allocate(int vCount, int fCount, int tCount) {
      this.verticesX = new float[vCount];
      this.verticesY = new float[vCount];
      this.verticesZ = new float[vCount];
      this.faceVertexA = new int[fCount];
      this.faceVertexB = new int[fCount];
      this.faceVertexC = new int[fCount];
      this.faceColor = new int[fCount];
      this.faceColors2 = new int[fCount];
      this.faceType = new int[fCount];
      if(tCount > 0) {
         this.faceBones = new int[tCount];
         this.texIndices2 = new int[tCount];
         this.faceGroups2 = new int[tCount];
      }

   }

   void allocateArrays(int vCount, int fCount, int tCount) {
      this.verticesX = new float[vCount];
      this.verticesY = new float[vCount];
      this.verticesZ = new float[vCount];
      this.faceVertexA = new int[fCount];
      this.faceVertexB = new int[fCount];
      this.faceVertexC = new int[fCount];
      this.faceColor = new int[fCount];
      this.faceColors2 = new int[fCount];
      this.faceType = new int[fCount];
      if(tCount > 0) {
         this.faceBones = new int[tCount];
         this.texIndices2 = new int[tCount];
         this.faceGroups2 = new int[tCount];
      }

   }

   @Override
   public int getVerticesCount() {
      return this.vertexCount;
   }

   public void setRenderMode(RenderMode mode) {
      this.setShading(mode);
   }

   /**
    * Creates any attribute array that the other model has and this one lacks, sized to face
    * capacity (faceVertexA.length, not faceCount2). Each is filled with neutral values: the own
    * default priority, 0 transparency and alpha, and -1 texture and coordinates, so existing faces
    * keep their look.
    */
   void inheritAttributes(ModelData2 other) {
      int n = this.faceVertexA.length;
      // Priorities become per-face even when only the default priorities differ, since merged
      // faces may then carry different values.
      if(this.faceRenderPriorities == null && (other.faceRenderPriorities != null || this.defaultPriority != other.defaultPriority)) {
         this.faceRenderPriorities = new byte[n];
         Arrays.fill(this.faceRenderPriorities, this.defaultPriority);
      }

      if(this.faceTransparencies == null && other.faceTransparencies != null) {
         this.faceTransparencies = new byte[n];
         Arrays.fill(this.faceTransparencies, (byte)0);
      }

      if(this.faceTextures == null && other.faceTextures != null) {
         this.faceTextures = new short[n];
         Arrays.fill(this.faceTextures, (short)-1);
      }

      if(this.textureCoords == null && other.textureCoords != null) {
         this.textureCoords = new byte[n];
         Arrays.fill(this.textureCoords, (byte)-1);
      }

      if(this.faceAlphas == null && other.faceAlphas != null) {
         this.faceAlphas = new byte[n];
         Arrays.fill(this.faceAlphas, (byte)0);
      }

   }

   /**
    * Same steps as transformVertices.
    */
   public final void transformVerticesCopy(int pitch, int yaw, int roll, int cameraPitch, int offsetX, int offsetY, int offsetZ, int zoom) {
      if(this.boundsType != 2) {
         this.computeSphereBounds();
      }

      int cx = Rasterizer.getClipMinX();
      int cy = Rasterizer.getTargetStride();
      int sinPitch = sinTable[pitch];
      int cosPitch = cosTable[pitch];
      int sinYaw = sinTable[yaw];
      int cosYaw = cosTable[yaw];
      int sinRoll = sinTable[roll];
      int cosRoll = cosTable[roll];
      int sinCamera = sinTable[cameraPitch];
      int cosCamera = cosTable[cameraPitch];
      int baseDepth = offsetY * sinCamera + offsetZ * cosCamera >> 16;

      for(int v = 0; v < this.vertexCount; ++v) {
         int x = (int)this.verticesX[v];
         int y = (int)this.verticesY[v];
         int z = (int)this.verticesZ[v];
         if(roll != 0) {
            int tmp = y * sinRoll + x * cosRoll >> 16;
            y = y * cosRoll - x * sinRoll >> 16;
            x = tmp;
         }

         if(pitch != 0) {
            int tmp = y * cosPitch - z * sinPitch >> 16;
            z = y * sinPitch + z * cosPitch >> 16;
            y = tmp;
         }

         if(yaw != 0) {
            int tmp = z * sinYaw + x * cosYaw >> 16;
            z = z * cosYaw - x * sinYaw >> 16;
            x = tmp;
         }

         int viewX = x + offsetX;
         int movedY = y + offsetY;
         int movedZ = z + offsetZ;
         int rotatedY = movedY * cosCamera - movedZ * sinCamera >> 16;
         int viewZ = movedY * sinCamera + movedZ * cosCamera >> 16;
         int viewY = rotatedY;
         vertexDepths[v] = viewZ - baseDepth;
         screenX[v] = cx + viewX * Rasterizer.getRasterWidth() / zoom;
         screenY[v] = cy + viewY * Rasterizer.getRasterWidth() / zoom;
         depthFloat[v] = zoom;
         if(this.faceTextures != null) {
            screenX2[v] = viewX;
            screenY2[v] = viewY;
            screenZ2[v] = viewZ;
         }
      }

      try {
         this.renderFaces(false, false, false, 0L);
      } catch (Exception e) {
      }

   }

   /**
    * Same rules as inheritAttributes.
    */
   void inheritAttributesAlt(ModelData2 other) {
      int n = this.faceVertexA.length;
      if(this.faceRenderPriorities == null && (other.faceRenderPriorities != null || this.defaultPriority != other.defaultPriority)) {
         this.faceRenderPriorities = new byte[n];
         Arrays.fill(this.faceRenderPriorities, this.defaultPriority);
      }

      if(this.faceTransparencies == null && other.faceTransparencies != null) {
         this.faceTransparencies = new byte[n];
         Arrays.fill(this.faceTransparencies, (byte)0);
      }

      if(this.faceTextures == null && other.faceTextures != null) {
         this.faceTextures = new short[n];
         Arrays.fill(this.faceTextures, (short)-1);
      }

      if(this.textureCoords == null && other.textureCoords != null) {
         this.textureCoords = new byte[n];
         Arrays.fill(this.textureCoords, (byte)-1);
      }

      if(this.faceAlphas == null && other.faceAlphas != null) {
         this.faceAlphas = new byte[n];
         Arrays.fill(this.faceAlphas, (byte)0);
      }

   }

   /**
    * Merges two sorted index lists: both frames' indices must be ascending by group, or matches
    * are missed. A group absent from one frame takes 128 for type 3 and 0 otherwise.
    */
   public void animateFrame(ModelTable table, IntTableData base, FrameTableReader frame, FrameTableReader nextFrame, float progress, int frameLength) {
      // Without a next frame, or at zero progress, the current frame's values are applied as they
      // stand.
      if(nextFrame != null && progress != 0.0F) {
         int frameIndex = 0;
         int nextIndex = 0;
         for(int group = 0; group < base.entryCount * -1233104955; ++group) {
            int inFrame = 0;
            if(frameIndex < frame.count && frame.indices[frameIndex] == group) {
               inFrame = 1;
            }

            int inNext = 0;
            if(nextIndex < nextFrame.count && nextFrame.indices[nextIndex] == group) {
               inNext = 1;
            }

            if(inFrame != 0 || inNext != 0) {
               int defaultValue = 0;
               int type = base.entryKeys[group];
               if(type == 3) {
                  defaultValue = 128;
               }

               int fromX = defaultValue;
               int fromY = defaultValue;
               int fromZ = defaultValue;
               if(inFrame != 0) {
                  fromX = frame.flagsY[frameIndex];
                  fromY = frame.sizes[frameIndex];
                  fromZ = frame.offsets[frameIndex];
                  ++frameIndex;
               }

               int toX = defaultValue;
               int toY = defaultValue;
               int toZ = defaultValue;
               if(inNext != 0) {
                  toX = nextFrame.flagsY[nextIndex];
                  toY = nextFrame.sizes[nextIndex];
                  toZ = nextFrame.offsets[nextIndex];
                  ++nextIndex;
               }

               float valueX;
               float valueY;
               float valueZ;
               if(type == 2) {
                  // rotations wrap at 256, so take the shortest way round
                  int deltaX = toX - fromX & 255;
                  int deltaY = toY - fromY & 255;
                  int deltaZ = toZ - fromZ & 255;
                  if(deltaX >= 128) {
                     deltaX -= 256;
                  }

                  if(deltaY >= 128) {
                     deltaY -= 256;
                  }

                  if(deltaZ >= 128) {
                     deltaZ -= 256;
                  }

                  // frameLength must be non-zero; float division by zero yields infinity or NaN
                  // rather than an exception.
                  valueX = fromX + deltaX * progress / frameLength;
                  valueY = fromY + deltaY * progress / frameLength;
                  valueZ = fromZ + deltaZ * progress / frameLength;
               } else if(type == 5) {
                  valueX = fromX;
                  valueY = 0.0F;
                  valueZ = 0.0F;
               } else {
                  valueX = fromX + (toX - fromX) * progress / frameLength;
                  valueY = fromY + (toY - fromY) * progress / frameLength;
                  valueZ = fromZ + (toZ - fromZ) * progress / frameLength;
               }

               this.applyColor(table, type, base.entryTables[group], valueX, valueY, valueZ);
            }
         }
      } else {
         for(int k = 0; k < frame.count; ++k) {
            int group = frame.indices[k];
            this.applyColor(table, base.entryKeys[group], base.entryTables[group], frame.flagsY[k], frame.sizes[k], frame.offsets[k]);
         }
      }

   }

   @Override
   public ModelData2 scale(int x, int y, int z) {
      this.scaleVertices(x, y, z);
      return this;
   }

   /**
    * Target arrays must already have room for both models; nothing grows here. Faces and textures
    * are copied before vertices because their indices are shifted by the vertex count as it was
    * before this append.
    */
   void append(ModelData2 other) {
      if(other == null) {
         return;
      }

      this.mergeAttributes(other);
      for(int face = 0; face < other.faceCount2; ++face) {
         this.faceVertexA[this.faceCount2] = other.faceVertexA[face] + this.vertexCount;
         this.faceVertexB[this.faceCount2] = other.faceVertexB[face] + this.vertexCount;
         this.faceVertexC[this.faceCount2] = other.faceVertexC[face] + this.vertexCount;
         this.faceColor[this.faceCount2] = other.faceColor[face];
         this.faceColors2[this.faceCount2] = other.faceColors2[face];
         this.faceType[this.faceCount2] = other.faceType[face];
         if(this.faceRenderPriorities != null) {
            // When the other model has no per-face priorities, its default priority stands in.
            this.faceRenderPriorities[this.faceCount2] = other.faceRenderPriorities != null ? other.faceRenderPriorities[face] : other.defaultPriority;
         }

         // Without a source array, the target's transparency and alpha slots keep whatever they
         // held.
         if(this.faceTransparencies != null && other.faceTransparencies != null) {
            this.faceTransparencies[this.faceCount2] = other.faceTransparencies[face];
         }

         if(this.faceTextures != null) {
            this.faceTextures[this.faceCount2] = other.faceTextures != null ? other.faceTextures[face] : (short)-1;
         }

         if(this.textureCoords != null) {
            if(other.textureCoords != null && other.textureCoords[face] != -1) {
               // Texture indices are shifted by the texture count before this model's textures are
               // appended, and the result is narrowed to a byte, so the combined texture count
               // must fit in a byte. A -1 stays -1.
               this.textureCoords[this.faceCount2] = (byte)(other.textureCoords[face] + this.textureCount);
            } else {
               this.textureCoords[this.faceCount2] = -1;
            }
         }

         if(this.faceAlphas != null && other.faceAlphas != null) {
            this.faceAlphas[this.faceCount2] = other.faceAlphas[face];
         }

         ++this.faceCount2;
      }

      for(int texture = 0; texture < other.textureCount; ++texture) {
         this.faceBones[this.textureCount] = other.faceBones[texture] + this.vertexCount;
         this.texIndices2[this.textureCount] = other.texIndices2[texture] + this.vertexCount;
         this.faceGroups2[this.textureCount] = other.faceGroups2[texture] + this.vertexCount;
         ++this.textureCount;
      }

      for(int v = 0; v < other.vertexCount; ++v) {
         this.verticesX[this.vertexCount] = other.verticesX[v];
         this.verticesY[this.vertexCount] = other.verticesY[v];
         this.verticesZ[this.vertexCount] = other.verticesZ[v];
         ++this.vertexCount;
      }

   }

   /**
    * Does nothing for models without vertex groups or when frameId is -1.
    */
   public void applyFrame(FlagTableData21 frameSet, int frameId) {
      if(this.vertexGroups == null) {
         return;
      }

      if(frameId == -1) {
         return;
      }

      FrameTableReader frame = frameSet.frames[frameId];
      IntTableData base = frame.info;
      // The shared center is reset so this frame does not start from a value left by an earlier
      // call.
      centerX = 0;
      centerY = 0;
      centerZ = 0;

      for(int k = 0; k < frame.count; ++k) {
         int group = frame.indices[k];
         applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], frame.flagsY[k], frame.sizes[k], frame.offsets[k]);
      }

      // Vertices have moved, so cached derived data is dropped.
      this.clearCaches();
   }

   public ModelData2 duplicate(int[][] histogram, int minV, int maxV, int faceSkip, boolean dither, int clampMax) {
      return this.createDuplicate(histogram, minV, maxV, faceSkip, dither, clampMax);
   }

   public ModelData2 snapshot(boolean reuse) {
      // The shared buffer grows with 100 spare entries, so slightly larger models do not force
      // another allocation.
      if(!reuse && byteBuffer.length < this.faceCount2) {
         byteBuffer = new byte[this.faceCount2 + 100];
      }

      return this.buildCopy(reuse, cachedModel, byteBuffer);
   }

   /**
    * Same rules as inheritAttributes, applied from source to target.
    */
   public static void copyMissingAttributes(ModelData2 target, ModelData2 source) {
      int n = target.faceVertexA.length;
      if(target.faceRenderPriorities == null && (source.faceRenderPriorities != null || target.defaultPriority != source.defaultPriority)) {
         target.faceRenderPriorities = new byte[n];
         Arrays.fill(target.faceRenderPriorities, target.defaultPriority);
      }

      if(target.faceTransparencies == null && source.faceTransparencies != null) {
         target.faceTransparencies = new byte[n];
         Arrays.fill(target.faceTransparencies, (byte)0);
      }

      if(target.faceTextures == null && source.faceTextures != null) {
         target.faceTextures = new short[n];
         Arrays.fill(target.faceTextures, (short)-1);
      }

      if(target.textureCoords == null && source.textureCoords != null) {
         target.textureCoords = new byte[n];
         Arrays.fill(target.textureCoords, (byte)-1);
      }

      if(target.faceAlphas == null && source.faceAlphas != null) {
         target.faceAlphas = new byte[n];
         Arrays.fill(target.faceAlphas, (byte)0);
      }

   }

   public ModelData2 sharedCopyAlt(boolean shareLight) {
      if(!shareLight && byteBufferB.length < this.faceCount2) {
         byteBufferB = new byte[this.faceCount2 - 37147096];
      }

      return this.buildCopy(shareLight, scratchA, byteBufferB);
   }

   public ModelData2 sharedCopy(boolean shareLight) {
      if(!shareLight && byteBufferB.length < this.faceCount2) {
         byteBufferB = new byte[this.faceCount2 + 1748296602];
      }

      return this.buildCopy(shareLight, scratchA, byteBufferB);
   }

   @Override
   public int getFaceCount() {
      return this.faceCount2;
   }

   @Override
   public int getDiameter() {
      return this.diameter;
   }

   public int getVersion() {
      // prepare runs first so the returned radius reflects the current vertices.
      this.prepare();
      return this.boundingRadius;
   }

}
