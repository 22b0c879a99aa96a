/*
 * appendModel copies one model's faces, texture triangles and vertices onto the end of another
 * model. It offsets vertex indices by the target's vertex count as it stood before the merge.
 * growPolygons enlarges an IndexedPriorityQueue's heap array. The class cannot be instantiated.
 */
package unnamed;

import java.util.Arrays;

public class ModelUtil {

   public static final int INDEX_LIMIT = 73;
   public static final int SHIFT_ONE = 2;
   public static final int SHIFT_TWO = 6;
   public static final int SHIFT_THREE = 7;
   public static final int SHIFT_FOUR = 8;
   public static final int SHIFT_FIVE = 9;
   public static final int SHIFT_SIX = 21;
   public static final int SHIFT_SEVEN = 27;
   public static final int SHIFT_ZERO = 0;
   public static final int SHIFT_EIGHT = 71;
   public static final int SHIFT_NINE = 32;

   public static void appendModel(ModelData2 target, ModelData2 source) {
      if(target == null) {
         target.getFaceIndices2();
      }

      // A null source leaves the target unchanged.
      if(source == null) {
         return;
      }

      target.mergeFrom(source);

      int i;
      // No array is grown here, so every target array must already have room for the source's
      // entries after the current counts.
      for(i = 0; i < source.faceCount2; ++i) {
         // target.vertexCount still holds the pre-merge count, because vertices are copied last;
         // with 100 target vertices, a source face on vertex 3 becomes vertex 103.
         target.faceVertexA[target.faceCount2] = target.vertexCount + source.faceVertexA[i];
         target.faceVertexB[target.faceCount2] = target.vertexCount + source.faceVertexB[i];
         target.faceVertexC[target.faceCount2] = target.vertexCount + source.faceVertexC[i];
         target.faceColor[target.faceCount2] = source.faceColor[i];
         target.faceColors2[target.faceCount2] = source.faceColors2[i];
         target.faceTypes[target.faceCount2] = source.faceTypes[i];
         if(target.facePriorities != null) {
            // When the source has no priority array, each copied face gets source.defaultPriority.
            target.facePriorities[target.faceCount2] = source.facePriorities != null?source.facePriorities[i]:source.defaultPriority;
         }

         // Transparency and faceBias entries are written only when both models carry the array;
         // otherwise the target slot keeps its old value.
         if(target.faceTransparencies != null && source.faceTransparencies != null) {
            target.faceTransparencies[target.faceCount2] = source.faceTransparencies[i];
         }

         if(target.faceTextures != null) {
            // -1 is written when the source has no texture array.
            target.faceTextures[target.faceCount2] = source.faceTextures != null?source.faceTextures[i]:-1;
         }

         if(target.faceAlpha2 != null) {
            if(source.faceAlpha2 != null && source.faceAlpha2[i] != -1) {
               // Source entries other than -1 are offset by target.textureCount, which is still
               // the pre-merge count because texture entries are appended after the faces.
               target.faceAlpha2[target.faceCount2] = (byte)(target.textureCount + source.faceAlpha2[i]);
            } else {
               target.faceAlpha2[target.faceCount2] = -1;
            }
         }

         if(target.faceBias != null && source.faceBias != null) {
            target.faceBias[target.faceCount2] = source.faceBias[i];
         }

         ++target.faceCount2;
      }

      for(i = 0; i < source.textureCount; ++i) {
         // These entries are vertex indices too, so they receive the same vertexCount offset.
         target.faceBones[target.textureCount] = target.vertexCount + source.faceBones[i];
         target.texIndices2[target.textureCount] = target.vertexCount + source.texIndices2[i];
         target.faceGroups2[target.textureCount] = target.vertexCount + source.faceGroups2[i];
         ++target.textureCount;
      }

      for(i = 0; i < source.vertexCount; ++i) {
         // vertexCount advances only here, after both index-offsetting loops have used its old
         // value.
         target.verticesX[target.vertexCount] = source.verticesX[i];
         target.verticesY[target.vertexCount] = source.verticesY[i];
         target.verticesZ[target.vertexCount] = source.verticesZ[i];
         ++target.vertexCount;
      }

   }

   public static void growPolygons(IndexedPriorityQueue queue) {
      if(queue == null) {
         queue.takeHead();
      }

      // The new length is twice the old plus one, so 16 becomes 33; existing entries are kept and
      // the extra slots hold the element type's default.
      int doubledLength = queue.heap.length << 1;
      queue.heap = Arrays.copyOf(queue.heap, doubledLength + 1);
   }

   protected ModelUtil() throws Throwable {
      throw new Error();
   }
}
