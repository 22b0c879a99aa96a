package unnamed;

/**
 * Anything the scene draws: lit models, loc instances, ground items and spot animations. It keeps
 * the height of the model last drawn for it (used for overhead text, picking and contouring) and
 * hands its model to the scene when drawn.
 *
 * Subclasses supply their model through one of the model getters below. The defaults fall
 * through to getModel(), from there to getTransformedModel() and then createModel(), so whichever
 * getter a subclass overrides is the one drawn. A lit model (ModelData2) overrides draw itself.
 */
public abstract class ModelBase extends LinkedNode {

	/**
	 * Height of the model above its base; stored multiplied, read as height * -1271205903 and
	 * written as value * -1985470191.
	 */
	int height;

	/**
	 * The chain goes getModel, then getTransformedModel, then createModel. A subclass that
	 * overrides getModel bypasses the two below it.
	 */
	protected ModelData2 getModel() {
		return this.getTransformedModel();
	}

	protected ModelData2 getTransformedModel() {
		return this.createModel();
	}

	/**
	 * A null model means nothing is drawn, and the previous height is kept.
	 */
	protected ModelData2 createModel() {
		return null;
	}

	protected ModelData2 getScaledModel() {
		return this.getModel();
	}

	protected ModelData2 getRotatedModel() {
		return this.getModel();
	}

	protected ModelData2 getMirroredModel() {
		return this.getModel();
	}

	protected ModelData2 getRecoloredModel() {
		return this.getModel();
	}

	protected ModelData2 getModelForFlags(int check) {
		return this.getModel();
	}

	protected ModelData2 getModelAt(int check) {
		return this.getModel();
	}

	protected ModelData2 getFirstModel() {
		return this.getModel();
	}

	protected ModelData2 getSecondModel() {
		return this.getModel();
	}

	protected ModelData2 getThirdModel() {
		return this.getModel();
	}

	protected ModelData2 getFourthModel() {
		return this.getModel();
	}

	protected ModelData2 getFifthModel() {
		return this.getModel();
	}

	protected ModelData2 createModelAt(int n) {
		return this.getModel();
	}

	protected ModelData2 createModelVariantA() {
		return this.getModel();
	}

	protected ModelData2 createModelVariantB() {
		return this.getModel();
	}

	protected ModelData2 createModelVariantC() {
		return this.getModel();
	}

	protected ModelData2 createModelVariantD() {
		return this.getModel();
	}

	/**
	 * Whether the model can be built now (its files loaded). Nothing to load here, so true; the
	 * variants below all answer the same question.
	 */
	protected boolean isReady() {
		// Subclasses that must load files override this one method; every readiness check below
		// follows it.
		return true;
	}

	protected boolean isModelReady() {
		return this.isReady();
	}

	protected boolean isModelLoaded() {
		return this.isReady();
	}

	protected boolean isModelAvailable() {
		return this.isReady();
	}

	protected boolean hasLoadedModel() {
		return this.isReady();
	}

	protected boolean isModelPresent() {
		return this.isReady();
	}

	protected boolean isRenderReady() {
		return this.isReady();
	}

	protected boolean isAnimationReady() {
		return this.isReady();
	}

	protected boolean isDrawable(byte check) {
		return this.isReady();
	}

	protected boolean isRenderable(byte check) {
		return this.isReady();
	}

	protected boolean canRender(byte check) {
		return this.isReady();
	}

	/**
	 * Animation figures of an animated drawable; a still one has none.
	 */
	protected int getScale() {
		return 0;
	}

	protected int getSequenceLevel(byte check) {
		return 0;
	}

	protected int getSequenceScale() {
		return 0;
	}

	protected int getSequenceLength(byte check) {
		return 0;
	}

	protected int getFrameLength() {
		return 0;
	}

	protected int getFrameCount() {
		return 0;
	}

	/**
	 * Draws the model at scene position x, y, z turned by rotation, projected through the view
	 * matrix. The model's height is kept for later use.
	 */
	void draw(int rotation, Matrix projector, int x, int y, int z, long tag) {
		// getModel is called once per draw, and the height is taken from this call's model.
		ModelData2 model = this.getModel();
		if (model != null) {
			// The height is copied in its stored, multiplied form with no conversion. It is saved
			// before drawing so overhead text and picking use the model just drawn.
			this.height = model.height;
			model.draw(rotation, projector, x, y, z, tag);
		}
	}

	/**
	 * This alias and the four after it all route to draw, so overriding draw changes all of them.
	 */
	void drawModel(int rotation, Matrix projector, int x, int y, int z, long tag) {
		this.draw(rotation, projector, x, y, z, tag);
	}

	void renderWith(int rotation, Matrix projector, int x, int y, int z, long tag) {
		this.draw(rotation, projector, x, y, z, tag);
	}

	void drawTransformed(int rotation, Matrix projector, int x, int y, int z, long tag) {
		this.draw(rotation, projector, x, y, z, tag);
	}

	void drawTransformedCopy(int rotation, Matrix projector, int x, int y, int z, long tag) {
		this.draw(rotation, projector, x, y, z, tag);
	}

	void projectVertices(int rotation, Matrix projector, int x, int y, int z, long tag) {
		this.draw(rotation, projector, x, y, z, tag);
	}

	/**
	 * Draws with the older camera arguments (angles and camera position) instead of a matrix.
	 */
	void drawModelAt(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean interactive) {
		ModelData2 model = this.getModel();
		if (model != null) {
			this.height = model.height;
			model.drawModelAt(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, interactive);
		}
	}

	/**
	 * This alias and the two after it route to drawModelAt, so overriding that method changes all
	 * of them.
	 */
	void drawRelative(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean interactive) {
		this.drawModelAt(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, interactive);
	}

	void projectFace(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean interactive) {
		this.drawModelAt(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, interactive);
	}

	void projectFaceAlt(int orientation, int pitch, int yaw, int x, int y, int z, int cameraX, int cameraY, int cameraZ, long tag, int sceneX, int sceneY, boolean interactive) {
		this.drawModelAt(orientation, pitch, yaw, x, y, z, cameraX, cameraY, cameraZ, tag, sceneX, sceneY, interactive);
	}
}
