/*
 * Declares drawing operations that each take a widget and return model data. Most image variants
 * also take an animation definition and a frame index, and some add a boolean, int or byte
 * argument. One static helper stores a scaled value into an actor's mask and can be called without
 * any implementation.
 */
package unnamed;

public interface DrawOps {

    ModelData2 getBounds(Widget2 widget);

    ModelData2 getWidthAt(Widget2 widget, int check);

    ModelData2 getHeightAt(Widget2 widget, int check);

    ModelData2 drawImage(Widget2 widget, AnimationDef animation, int frame, int check);

    ModelData2 drawImageFlip(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageScaled(Widget2 widget, AnimationDef animation, int frame, boolean flag, int check);

    ModelData2 drawImageOffset(Widget2 widget, AnimationDef animation, int frame, int check);

    ModelData2 drawImageTinted(Widget2 widget, AnimationDef animation, int frame, boolean flag, int check);

    ModelData2 clearImage(Widget2 widget);

    ModelData2 flipImage(Widget2 widget);

    ModelData2 drawImageAlpha(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    /**
     * The multiplication is done in 32-bit int arithmetic, so it wraps on overflow and only the
     * wrapped product is kept in actor.mask.value; a null actor or mask throws
     * NullPointerException.
     */
    static void setMaskValue(Actor2 actor, int value) {
       actor.mask.value = value * 1590123092;
    }

    ModelData2 resetImage(Widget2 widget);

    ModelData2 drawImageRaw(Widget2 widget, AnimationDef animation, int frame);

    ModelData2 copyImage(Widget2 widget);

    ModelData2 cropImage(Widget2 widget);

    ModelData2 releaseImage(Widget2 widget);

    ModelData2 drawImageSimple(Widget2 widget, AnimationDef animation, int frame);

    ModelData2 sizeOfImage(Widget2 widget);

    ModelData2 drawImageMasked(Widget2 widget, AnimationDef animation, int frame);

    ModelData2 drawImageBlend(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageShadow(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 getItemModel(Widget2 widget, int check);

    ModelData2 drawImageOutline(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageGlow(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageByte(Widget2 widget, AnimationDef animation, int frame, boolean flag, byte check);

    ModelData2 drawImageHue(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageSolid(Widget2 widget, AnimationDef animation, int frame, boolean flag);

    ModelData2 drawImageInvert(Widget2 widget, AnimationDef animation, int frame, boolean flag);

}
