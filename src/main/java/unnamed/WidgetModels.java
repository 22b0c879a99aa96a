/*
 * Every DrawOps request but the item one goes through modelOf, so all model-type widgets share one
 * lookup: check the type, load the geometry, light it, then pose it when an animation is passed.
 * The overrides differ only in whether they hand on the animation and frame. Their extra flag and
 * check arguments are never read.
 */
package unnamed;

/**
 * The models WidgetRenderer draws in model widgets: an item widget shows its item's model (with
 * its stack's variant), a widget of model type 1 the model modelId of the model archive, lit and
 * posed on the animation frame when it has one. The other model types (NPCs, players, heads) take
 * definitions this class is not given, so they draw nothing, like a model not loaded yet (null).
 */
public class WidgetModels implements DrawOps {

	/**
	 * The archive that modelOf reads geometry from; client.loadingStep builds this class over
	 * archive 7.
	 */
	final Archive3 models;

	WidgetModels(Archive3 models) {
		this.models = models;
	}

	/**
	 * modelType and modelId are stored encoded, and multiplying by the constants decodes them.
	 * Each call lights the geometry again and returns that result. When an animation is given,
	 * LinkNode2.buildWidget poses the lit model on the given frame, and the frame is passed on
	 * unchecked.
	 */
	ModelData2 modelOf(Widget2 widget, AnimationDef animation, int frame) {
		if (widget.modelType * -1233078613 != 1) {
			return null;
		}
		// A null here, for a model not loaded yet, is returned as is, so the widget gets no model
		// for this call.
		ModelGeometry geometry = ModelGeometry.loadModel(this.models, widget.modelId * 1577740823, 0);
		if (geometry == null) {
			return null;
		}
		ModelData2 model = geometry.light();
		return animation == null ? model : LinkNode2.buildWidget(animation, model, frame);
	}

	/**
	 * The overrides that take no animation pass null and 0, so their model comes back lit but
	 * unposed.
	 */
	@Override
	public ModelData2 getBounds(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 getWidthAt(Widget2 widget, int check) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 getHeightAt(Widget2 widget, int check) {
		return this.modelOf(widget, null, 0);
	}

	/**
	 * The overrides that take an animation pass it and the frame through, so the model is posed
	 * when an animation is given.
	 */
	@Override
	public ModelData2 drawImage(Widget2 widget, AnimationDef animation, int frame, int check) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageFlip(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageScaled(Widget2 widget, AnimationDef animation, int frame, boolean flag, int check) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageOffset(Widget2 widget, AnimationDef animation, int frame, int check) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageTinted(Widget2 widget, AnimationDef animation, int frame, boolean flag, int check) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 clearImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 flipImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 drawImageAlpha(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 resetImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 drawImageRaw(Widget2 widget, AnimationDef animation, int frame) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 copyImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 cropImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 releaseImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 drawImageSimple(Widget2 widget, AnimationDef animation, int frame) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 sizeOfImage(Widget2 widget) {
		return this.modelOf(widget, null, 0);
	}

	@Override
	public ModelData2 drawImageMasked(Widget2 widget, AnimationDef animation, int frame) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageBlend(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageShadow(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	/**
	 * The only override that skips modelOf, so it never checks modelType. The item's definition
	 * comes from itemId, and its model from the definition with itemQuantity, which picks the
	 * stack's variant.
	 */
	@Override
	public ModelData2 getItemModel(Widget2 widget, int check) {
		return LazyRef.loadModel(widget.itemId * 1243874365, -1752383175).getModel(widget.itemQuantity * -1632782049, (byte) 0);
	}

	@Override
	public ModelData2 drawImageOutline(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageGlow(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageByte(Widget2 widget, AnimationDef animation, int frame, boolean flag, byte check) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageHue(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	@Override
	public ModelData2 drawImageSolid(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}

	/**
	 * Like every override above it, this ignores its flag and gives the same result as
	 * drawImageRaw for the same widget, animation and frame.
	 */
	@Override
	public ModelData2 drawImageInvert(Widget2 widget, AnimationDef animation, int frame, boolean flag) {
		return this.modelOf(widget, animation, frame);
	}
}
