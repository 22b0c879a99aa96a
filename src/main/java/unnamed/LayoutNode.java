/*
 * Plays area and background sounds defined by a FieldVisitor, with four position and size ints
 * stored scaled by constants. Each overridden getter returns one of those four fields times a
 * constant, and several getters share a field. onStart, reset and update each resolve the current
 * definition through parent.transform. A null result marks the node finished. Otherwise the sounds
 * are replaced, and the node is also finished if that changes definition.size. The static helpers
 * forward settings and message refreshes to sound and message code.
 */
package unnamed;

public final class LayoutNode extends AmbientSoundSource {
   /**
    * Each of these four ints is stored as its constructor argument times one constant and read
    * back times another by the getters.
    */
   final int widthUnits;
   final FieldVisitor parent;
   final int xUnits;
   final int yUnits;
   final int heightUnits;

   static WidgetRenderer cachedRenderer;
   static final InterfaceCloser registry = new InterfaceCloser();

    static final int DEFAULT_HEIGHT = 34;

    /**
     * getChannel, getCount, getPriority and getTimer return the same xUnits product.
     */
    @Override
    int getChannel() {
      // xUnits is read by getChannel, getCount, getPriority and getTimer.
      return this.xUnits * 1753459933;
   }

   @Override
   int getSoundCount() {
      // widthUnits is read by getSoundCount, getLayer, getState and getVolume.
      return -1274586283 * this.widthUnits;
   }

   @Override
   int getCount() {
      return this.xUnits * 1753459933;
   }

   static final void refreshLayout(int check) {
      try {
         // Has no effect on this instance and only forwards the shared sound table to showMessage.
         CollationStrength.showMessage(SoundTable.table, 1905105030);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.az(" + ')');
      }
   }

    @Override
    int getPriority(byte check) {
      try {
         return this.xUnits * 1753459933;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.av(" + ')');
      }
   }

    @Override
    int getVariant(int check) {
      try {
         // heightUnits is read by getVariant, getFlags, getIndex and getKind.
         return 1281230585 * this.heightUnits;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.ae(" + ')');
      }
   }

    /**
     * Does nothing without a parent (a loc that never transforms). If the transform no longer
     * resolves, the node is marked finished.
     */
    @Override
    void onStart() {
      if(this.parent == null) {
         return;
      }

      FieldVisitor fieldVisitor = this.parent.transform((byte) 109);
      if(fieldVisitor == null) {
         this.finished = true;
         return;
      }

      // The sound effect id is sampled before setDefinition. If the new sounds change it, the node
      // is marked finished.
      int index = this.definition.size * 1077344343;
      this.setDefinition(fieldVisitor.areaSound, fieldVisitor.backgroundSounds, -1937441824);
      if(1077344343 * this.definition.size != index) {
         this.finished = true;
      }

   }

    @Override
    int getFlags() {
      return 1281230585 * this.heightUnits;
   }

    @Override
    int getLayer() {
      return -1274586283 * this.widthUnits;
   }

    @Override
    int getState() {
      return -1274586283 * this.widthUnits;
   }

   /**
    * parent (the loc definition) must be non-null because its sounds go to the super constructor.
    * It is kept only when it transforms, otherwise the node never changes its sounds.
    */
   LayoutNode(int i, int width, int x, int y, int height, FieldVisitor parent) {
      super(i, parent.areaSound, parent.backgroundSounds);
      this.widthUnits = width * 133286397;
      this.xUnits = x * -294745227;
      this.yUnits = y * -2034544601;
      this.heightUnits = height * 608295753;
      if(parent.transforms != null) {
         this.parent = parent;
      } else {
         this.parent = null;
      }

   }

    @Override
    int getSlotIndex() {
      // yUnits is read by getSlotIndex, getSlot, getDuration and getRange.
      return this.yUnits * -216457321;
   }

    @Override
    int getSlot() {
      return this.yUnits * -216457321;
   }

    @Override
    int getDuration() {
      return this.yUnits * -216457321;
   }

    @Override
    void reset() {
      // Runs the same transform-and-compare steps as onStart.
      if(this.parent == null) {
         return;
      }

      FieldVisitor fieldVisitor = this.parent.transform((byte) 85);
      if(fieldVisitor == null) {
         this.finished = true;
         return;
      }

      int index = this.definition.size * 1077344343;
      this.setDefinition(fieldVisitor.areaSound, fieldVisitor.backgroundSounds, -1937441824);
      if(1077344343 * this.definition.size != index) {
         this.finished = true;
      }

   }

   static final void reloadWidgets(int check) {
      try {
         // Reads the effects volume and UI scale from the shared settings and passes both to
         // setEffectsLevel.
         ConnectionHolder.soundLevels.setEffectsLevel(WorldViewManager.settings.getEffectsVolume((short) 375), GameSettings.getUiScaleStatic(WorldViewManager.settings, 465869533), 1580242623);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.gs(" + ')');
      }
   }

    @Override
    void update(int check) {
      try {
         if(this.parent == null) {
            return;
         }

         FieldVisitor fieldVisitor = this.parent.transform((byte) 95);
         if(fieldVisitor == null) {
            // When the transform fails, a check of -996111700 throws here, and any other value
            // marks the node finished as onStart and reset do.
            if(check == -996111700) {
               throw new IllegalStateException();
            } else {
               this.finished = true;
            }
         } else {
            // The size is sampled before setDefinition so that a change caused by the new sounds
            // can be detected.
            int index = this.definition.size * 1077344343;
            this.setDefinition(fieldVisitor.areaSound, fieldVisitor.backgroundSounds, -1937441824);
            if(1077344343 * this.definition.size != index) {
               this.finished = true;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.ak(" + ')');
      }
   }

    @Override
    int getIndex() {
      return 1281230585 * this.heightUnits;
   }

    @Override
    int getVolume(int check) {
      try {
         return -1274586283 * this.widthUnits;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.ag(" + ')');
      }
   }

    @Override
    int getKind() {
      return 1281230585 * this.heightUnits;
   }

    @Override
    int getRange(int check) {
      try {
         return this.yUnits * -216457321;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cd.az(" + ')');
      }
   }

   public static void clearPanel(StructDef str) {
      if(str == null) {
         str.reset();
      }

   }

    @Override
    int getTimer() {
      return this.xUnits * 1753459933;
   }

}
