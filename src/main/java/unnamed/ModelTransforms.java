/*
 * Reads a count of base matrices from a ByteBuffer and derives three tables from each one:
 * rotation angles, inverse-rotation angles and translation. Other matrices are built lazily for
 * each index and cached: a work matrix, which is the base times the parent's matching matrix, and
 * the inverse of that work matrix. globalTransform is rebuilt while dirty is set, from the slot's
 * primaryNodes times the parent's global. combinedTransform is rebuilt while cacheValid is set,
 * from an index's matrix times the global. Setting the root raises both flags. The per-slot
 * TripleNodeBuffer matrices follow the same flag-gated pattern with flags of their own.
 */
package unnamed;

public class ModelTransforms
{
   static final int CAPACITY = 27;
   static final int STRIDE = 2;
   /**
    * Filled in the constructor. Index i means the same entry in every per-index array, and the
    * parent chain is walked with that same index.
    */
   final Matrix[] baseTransforms;
   /**
    * Filled lazily. Without a parent an entry is the base matrix object itself; with a parent it
    * is a separate product.
    */
   Matrix[] workTransforms;
   /**
    * Lazily built inverses of the work matrices; resetSlot leaves these entries in place.
    */
   Matrix[] cachedTransforms;
   Matrix globalTransform = new Matrix();
   /**
    * Rebuilt only while cacheValid is true. The index passed on the rebuilding call decides its
    * content, and calls with other indices get the same matrix until cacheValid is set again.
    */
   Matrix combinedTransform = new Matrix();
   float[][] inverseRotations;
   float[][] translations;
   float[][] rotations;
   public ModelTransforms parent;
   Matrix rootTransform = new Matrix();
   /**
    * True means globalTransform is recomputed on the next request; setting it touches only this
    * object, not a parent or child.
    */
   boolean dirty;
   public final int lodCount;
   public int slotIndex;
   /**
    * True means combinedTransform is recomputed on the next request; each rebuild clears it.
    */
   boolean cacheValid;

   float[] rotationAt(int index) {
       return this.rotations[index];
   }

   public Matrix getTransform(final int index) {
       return this.getWorkTransform(index, -1527885781);
   }

   /**
    * For each base matrix this stores the Euler angles of its inverse, its translation from m12,
    * m13 and m14, and its own Euler angles. With at least one entry, a check of -502866077 returns
    * on the first pass and leaves all three tables filled with zeros.
    */
   void buildAngleTables(final int check) {
       try {
           this.inverseRotations = new float[this.baseTransforms.length][3];
           this.translations = new float[this.baseTransforms.length][3];
           this.rotations = new float[this.baseTransforms.length][3];
           // A pooled scratch matrix takes the inversion, so the base matrix is never inverted in
           // place.
           final Matrix scratch = ExperienceTable.acquirePooled((byte) 86);
           for (int i = 0; i < this.baseTransforms.length; ++i) {
               if (check == -502866077) {
                   return;
               }
               final Matrix base = this.getBaseTransform(i, 1926700263);
               scratch.copyFrom(base, (byte)(-94));
               scratch.invert(-1501756174);
               this.inverseRotations[i] = scratch.toEulerAngles((byte) 101);
               this.translations[i][0] = base.m12;
               this.translations[i][1] = base.m13;
               this.translations[i][2] = base.m14;
               this.rotations[i] = base.toEulerAngles((byte) 86);
           }
           scratch.releaseToPool(175497433);
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ak(" + ')');
       }
   }

   Matrix getBaseTransform(final int index, final int check) {
       try {
           return this.baseTransforms[index];
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ag(" + ')');
       }
   }

   public float[] getTranslation(final int index) {
       return this.fetchTranslation(index, 1498573967);
   }

   /**
    * Built once per index and reused. buildWorkTransformOf fills the same array with
    * multiplyStatic instead of combine, so whichever runs first for an index decides the stored
    * matrix.
    */
   Matrix getWorkTransform(final int index, final int check) {
       if (this.workTransforms[index] == null) {
           Matrix copy = this.baseTransform(index);
           if (this.parent != null) {
               // Works on a new Matrix so that the product is not written into the base entry.
               copy = new Matrix(copy);
               // Uses the parent's work matrix at the same index, so the parent must have at least
               // index + 1 entries.
               copy.multiply(this.parent.getTransform(index));
           }
           this.workTransforms[index] = copy;
       }
       return this.workTransforms[index];
   }

   public static float[] inverseRotationOf(final ModelTransforms transforms, final int index) {
       return transforms.inverseRotations[index];
   }

   /**
    * Shares cachedTransforms with getCachedTransform and inverseWorkTransform, which invert with
    * invert or invert4; whichever runs first for an index fixes the stored inverse.
    */
   public static Matrix inverseWorkTransformOf(final ModelTransforms transforms, final int index) {
       if (null == transforms.cachedTransforms[index]) {
           transforms.cachedTransforms[index] = new Matrix(transforms.getWorkTransform(index, -1284985191));
           transforms.cachedTransforms[index].invert(-571716639);
       }
       return transforms.cachedTransforms[index];
   }

   public Matrix baseTransform(final int index) {
       return this.getBaseTransform(index, 1926700263);
   }

   /**
    * getTransform returns the work matrix, so the stored entry is its inverse, computed here with
    * invert4.
    */
   Matrix getCachedTransform(final int index, final int check) {
       if (this.cachedTransforms[index] == null) {
           final Matrix setterMatrix = new Matrix(this.getTransform(index));
           setterMatrix.invert4();
           this.cachedTransforms[index] = setterMatrix;
       }
       return this.cachedTransforms[index];
   }

   public static Matrix rootTransformOf(final ModelTransforms transforms) {
       return transforms.rootTransform;
   }

   /**
    * Reads the primaryNodes of the TripleNodeBuffer at slotIndex in Opcodes.active; the check
    * argument plays no part.
    */
   public Matrix getSlotTransform(final byte check) {
       return Opcodes.active.buffers[this.slotIndex].primaryNodes;
   }

   /**
    * Takes the slot matrix first and then multiplies in the parent's global, whose own dirty flag
    * decides whether the parent recomputes before returning.
    */
   Matrix getGlobalTransform(final int check) {
       try {
           if (this.dirty) {
               // While dirty, a check of 1023101539 or more throws.
               if (check >= 1023101539) {
                   throw new IllegalStateException();
               }
               this.globalTransform.copyFrom(this.getSlotTransform((byte)(125)), (byte)(-83));
               if (null != this.parent) {
                   if (check >= 1023101539) {
                       throw new IllegalStateException();
                   }
                   Matrix.multiplyStatic(this.globalTransform, this.parent.getGlobalTransform(-2038010076), -671942689);
               }
               this.dirty = false;
           }

           return this.globalTransform;
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.aw(" + ')');
       }
   }

   public void resetSlot(final int index) {
       this.baseTransforms[index] = null;
       this.workTransforms[index] = null;
   }

   public void initialize() {
       this.buildAngleTables(247193863);
   }

   /**
    * Both flags start true, so the first global and combined requests build their matrices.
    * initialize must run after the loop because the angle tables read every base matrix.
    */
   public ModelTransforms(int count, final ByteBuffer buffer, final boolean option) {
       this.cacheValid = true;
       this.dirty = true;
       // The read short is multiplied by a constant in wrapping int arithmetic.
       this.lodCount = buffer.readSignedShortAlt() * -221826643;
       this.baseTransforms = new Matrix[count];
       this.workTransforms = new Matrix[count];
       this.cachedTransforms = new Matrix[count];
       for (int i = 0; i < count; ++i) {
           this.baseTransforms[i] = new Matrix(buffer, option);
           // three floats follow each matrix and are skipped
           buffer.readFloat();
           buffer.readFloat();
           buffer.readFloat();
       }
       this.initialize();
   }

   public void setRootTransform(final Matrix matrix) {
      this.applyRoot(matrix, 1610924092);
   }

   float[] getRotations(final int index, final int check) {
       try {
           return this.rotations[index];
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.af(" + ')');
       }
   }

   public float[] inverseRotation(final int index) {
       return getInverseRotation(this, index, -93679380);
   }

   /**
    * Does the same per-entry work as buildAngleTables but takes no check, so every entry is
    * filled.
    */
   void rebuildAngleTables() {
       this.inverseRotations = new float[this.baseTransforms.length][3];
       this.translations = new float[this.baseTransforms.length][3];
       this.rotations = new float[this.baseTransforms.length][3];
       final Matrix scratch = ExperienceTable.acquirePooled((byte) -3);
       for (int i = 0; i < this.baseTransforms.length; ++i) {
           final Matrix base = this.getBaseTransform(i, 2031994075);
           scratch.copyFrom(base, (byte)(-125));
           scratch.invert(1739335550);
           this.inverseRotations[i] = scratch.toEulerAngles((byte) 93);
           this.translations[i][0] = base.m12;
           this.translations[i][1] = base.m13;
           this.translations[i][2] = base.m14;
           this.rotations[i] = base.toEulerAngles((byte) 44);
       }
       scratch.releaseToPool(-1113095954);
   }

   public Matrix getRootTransform() {
       return this.rootTransform;
   }

   public Matrix cachedTransform(final int index) {
       return this.getCachedTransform(index, 448031588);
   }

   void prepareStep(final int index) {
       this.getTransform(index);
   }

   void applyStep(final int index) {
       this.cachedTransform(index);
   }

   public static Matrix baseTransformOf(final ModelTransforms transforms, final int index) {
       if (transforms == null) {
           transforms.updateAndGetRoot(index, index);
       }
       return transforms.baseTransforms[index];
   }

   /**
    * Gated by the buffer's own dirty flag: secondaryNodes becomes primaryNodes times the parent's
    * secondary for the same Opcodes, resolved recursively up the chain.
    */
   public Matrix getSecondaryTransform(final Opcodes opcodes) {
       final TripleNodeBuffer tripleNodeBuffer = opcodes.buffers[this.slotIndex];
       if (tripleNodeBuffer.dirty) {
           tripleNodeBuffer.secondaryNodes.copyFrom2(tripleNodeBuffer.primaryNodes);
           if (this.parent != null) {
               tripleNodeBuffer.secondaryNodes.multiply(this.parent.getSecondaryTransform(opcodes));
           }
           tripleNodeBuffer.dirty = false;
       }
       return tripleNodeBuffer.secondaryNodes;
   }

   /**
    * While cacheValid is set, combined becomes the inverse work matrix for index times the global
    * matrix, and the flag is then cleared.
    */
   public static Matrix combinedTransformOf(final ModelTransforms transforms, final int index) {
       if (transforms == null) {
           return transforms.refreshFromBase(index);
       }
       if (transforms.cacheValid) {
           transforms.combinedTransform.copyFrom(transforms.getCachedTransform(index, 1739704120), (byte)(-34));
           Matrix.multiplyStatic(transforms.combinedTransform, transforms.getGlobalTransform(-164896964), -836985556);
           transforms.cacheValid = false;
       }
       return transforms.combinedTransform;
   }

   Matrix inverseWorkTransform(final int index) {
       if (null == this.cachedTransforms[index]) {
           this.cachedTransforms[index] = new Matrix(this.getWorkTransform(index, -1322890225));
           this.cachedTransforms[index].invert(-835024888);
       }

       return this.cachedTransforms[index];
   }

   float[] fetchTranslation(final int index, final int check) {
       try {
           return this.translations[index];
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ar(" + ')');
       }
   }

   /**
    * Performs the same rebuild as combinedTransformOf and passes check values that keep
    * getGlobalTransform below its throwing threshold.
    */
   public static Matrix checkedCombinedTransformOf(final ModelTransforms transforms, final int index, final int check) {
       if (transforms == null) {
           return transforms.updateAndGetRoot(index, index);
       }
       try {
           if (transforms.cacheValid) {
               // When a rebuild is due, check must be below -982125955 or the call throws.
               if (check >= -982125955) {
                   throw new IllegalStateException();
               }
               transforms.combinedTransform.copyFrom(transforms.getCachedTransform(index, 448031588), (byte)(-107));
               Matrix.multiplyStatic(transforms.combinedTransform, transforms.getGlobalTransform(750919899), -1723398685);
               transforms.cacheValid = false;
           }
           return transforms.combinedTransform;
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ay(" + ')');
       }
   }

   /**
    * Copies the matrix into rootTransform and sets both flags, so the next global and combined
    * requests rebuild; child objects are not flagged.
    */
   void setRoot(final Matrix setterMatrix) {
       this.rootTransform.copyFrom(setterMatrix, (byte) 2);
       this.dirty = true;
       this.cacheValid = true;
   }

   public static boolean isMuted(final GameSettings audioDevice) {
       return audioDevice.muted;
   }

   void refreshAngleTables() {
       this.inverseRotations = new float[this.baseTransforms.length][3];
       this.translations = new float[this.baseTransforms.length][3];
       this.rotations = new float[this.baseTransforms.length][3];
       final Matrix scratch = ExperienceTable.acquirePooled((byte) -28);
       for (int i = 0; i < this.baseTransforms.length; ++i) {
           final Matrix base = this.getBaseTransform(i, 2049440742);
           scratch.copyFrom(base, (byte)(-109));
           scratch.invert(1626202373);
           this.inverseRotations[i] = scratch.toEulerAngles((byte) -49);
           this.translations[i][0] = base.m12;
           this.translations[i][1] = base.m13;
           this.translations[i][2] = base.m14;
           this.rotations[i] = base.toEulerAngles((byte) 39);
       }
       scratch.releaseToPool(290855629);
   }

   public static Matrix buildWorkTransformOf(final ModelTransforms transforms, final int index) {
       if (null == transforms.workTransforms[index]) {
           Matrix matrix = transforms.getBaseTransform(index, 1680034489);
           if (null != transforms.parent) {
               matrix = new Matrix(matrix);
               Matrix.multiplyStatic(matrix, transforms.parent.getWorkTransform(index, -1529545915), -1492904342);
           }
           transforms.workTransforms[index] = matrix;
       }
       return transforms.workTransforms[index];
   }

   /**
    * Same effect as setRoot, with failures rethrown wrapped.
    */
   void applyRoot(final Matrix matrix, final int check) {
       try {
           this.rootTransform.copyFrom(matrix, (byte)(-37));
           this.dirty = true;
           this.cacheValid = true;
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ah(" + ')');
       }
   }

   public float[] getRotation(final int index) {
       return this.getRotations(index, -1707389238);
   }

   float[] inverseRotationAt(final int index) {
      return this.inverseRotations[index];
   }

   float[] translationAt(int index) {
      return this.translations[index];
   }

   /**
    * Rebuilt only while the buffer's loaded flag is set: the inverse work matrix for index times
    * the secondary matrix; the flag is cleared afterwards.
    */
   public Matrix getTertiaryTransform(final Opcodes opcodes, final int index) {
       final TripleNodeBuffer tripleNodeBuffer = opcodes.buffers[this.slotIndex];
       if (tripleNodeBuffer.loaded) {
           tripleNodeBuffer.tertiaryNodes.copyFrom2(this.cachedTransform(index));
           tripleNodeBuffer.tertiaryNodes.multiply(this.getSecondaryTransform(opcodes));
           tripleNodeBuffer.loaded = false;
       }
       return tripleNodeBuffer.tertiaryNodes;
   }

   /**
    * Same dirty-gated rebuild as getGlobalTransform, but without a check argument.
    */
   Matrix computeGlobalTransform() {
      if(this.dirty) {
         this.globalTransform.copyFrom(this.getSlotTransform((byte) 71), (byte)(-3));
         if(null != this.parent) {
            Matrix.multiplyStatic(this.globalTransform, this.parent.getGlobalTransform(-1919259184), -1640535756);
         }

         this.dirty = false;
      }

      return this.globalTransform;
   }

   /**
    * Like checkedCombinedTransformOf, but it multiplies the work matrix itself, not its inverse,
    * with the global matrix; check must also be below -982125955 when a rebuild is due.
    */
   public Matrix updateAndGetRoot(final int index, final int check) {
       try {
           if (this.cacheValid) {
               if (check >= -982125955) {
                   throw new IllegalStateException();
               }
               this.combinedTransform.copyFrom(this.getWorkTransform(index, 448031588), (byte)(-107));
               Matrix.multiplyStatic(this.combinedTransform, this.getGlobalTransform(750919899), -1723398685);
               this.cacheValid = false;
           }
           return this.combinedTransform;
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.ay(" + ')');
       }
   }

   public static float[] translationOf(final ModelTransforms transforms, final int index) {
       return transforms.translations[index];
   }

   public static float[] getInverseRotation(final ModelTransforms transforms, final int index, final int check) {
       if (transforms == null) {
           return transforms.fetchRotations(index, index);
       }
       try {
           return transforms.inverseRotations[index];
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.as(" + ')');
       }
   }

   float[] fetchRotations(final int index, final int seed) {
       try {
           return this.rotations[index];
       }
       catch (final RuntimeException ex) {
           throw ErrorHelper.wrapException(ex, "si.as(" + ')');
       }
   }

   /**
    * Static form of the same dirty-gated global rebuild.
    */
   public static Matrix globalTransformOf(final ModelTransforms transforms) {
       if (transforms.dirty) {
           transforms.globalTransform.copyFrom(transforms.getSlotTransform((byte) 115), (byte)(-92));
           if (null != transforms.parent) {
               Matrix.multiplyStatic(transforms.globalTransform, transforms.parent.getGlobalTransform(196856726), -2141358273);
           }
           transforms.dirty = false;
       }
       return transforms.globalTransform;
   }

   /**
    * While dirty, rebuilds combinedTransform as the base matrix times the global matrix, and the
    * call to getGlobalTransform clears dirty along the way. The matrix returned is rootTransform.
    */
   public Matrix refreshFromBase(final int index) {
       if (this.dirty) {
           this.combinedTransform.copyFrom(this.getBaseTransform(index, 1739704120), (byte)(-34));
           Matrix.multiplyStatic(this.combinedTransform, this.getGlobalTransform(-164896964), -836985556);
           this.cacheValid = false;
       }
       return this.rootTransform;
   }
}
