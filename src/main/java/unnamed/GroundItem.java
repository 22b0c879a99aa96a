/*
 * Represents an item lying on a scene tile: it implements the RuneLite TileItem view and supplies
 * ModelBase with the item's model. Each model accessor loads the ItemDefinition for the item id,
 * picks a model by modelKey if one is set or else by quantity, and, when transform differs from
 * Vector3.DOWN, returns a rotated copy. Scene coordinates start at -1, meaning unplaced; getTile
 * needs both coordinates set, and quantity events and first-placed recording need sceneX set.
 * Several int fields are kept in stored form and read back by multiplying, so any writer must use
 * the constant that matches its reader.
 */
package unnamed;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

public final class GroundItem extends ModelBase implements TileItem {
	public static final int MAX_OPACITY = 23;
	/**
	 * Item id in stored form; every reader multiplies by 500879017.
	 */
	int itemIndex;
	/**
	 * Quantity in stored form, read as countIndex * -1736653849; it also selects the model
	 * whenever modelKey is null.
	 */
	int countIndex;
	/**
	 * Set by recordFirstPlaced or onRemovedHook to the first placed item reaching them while it is
	 * null; nothing here clears it.
	 */
	public static GroundItem firstPlaced;
	int visibleTime;
	public int sceneX;
	public int sceneY;
	int despawnBase;
	int ownership;
	boolean privateOwned;
	public static final int MAX_STACK = 47;
	public int sceneId;
	/**
	 * When non-null, overrides the quantity-based model choice in every model accessor.
	 */
	ModelKey modelKey;
	/**
	 * Direction the model faces; Vector3.DOWN means no rotation, so accessors return the
	 * definition's model itself instead of a copy.
	 */
	Vector3 transform;
	public static final int MAX_HEIGHT = 27;
	/**
	 * Flag bits in stored form: setters multiply by 2044049453 and the bit tests multiply by
	 * 1861048229 before masking, so the two must stay paired.
	 */
	int flagBits;
	static final int FLAG_MASK = 31;
	static final int MAX_AGE = 100;
	public static final String ERROR_MESSAGE = "Please ensure all characters are populated.";
	public static final int DEFAULT_TIMEOUT = 1010;
	static final int MIN_LEVEL = 42;

	/**
	 * True only when a model exists and has vertex data; with no modelKey the quantity picks the
	 * model, so the answer depends on the current count.
	 */
	@Override
	protected boolean isModelReady() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = null == this.modelKey
				? holder.getModel(this.countIndex * -1736653849, (byte) -4)
				: holder.getModel(this.modelKey, 70979276);
		return null != model && null != model.verticesX;
	}

	void setFlags(int flags, int check) {
		try {
			this.flagBits = flags * 2044049453;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.ak(" + ')');
		}
	}

	/**
	 * Bits outside 0..4 are reported as set, so any out-of-range bit gives true; inside the range
	 * the bit is tested on the decoded value, e.g. decoded 5 (binary 101) gives true for bits 0
	 * and 2 and false for 1. A check of 340 throws IllegalStateException.
	 */
	boolean hasFlag(int bit, short check) {
		try {
			if (bit >= 0 && bit <= 4) {
				if (check == 340) {
					throw new IllegalStateException();
				} else {
					boolean result;
					if ((this.flagBits * 1861048229 & 1 << bit) != 0) {
						if (check == 340) {
							throw new IllegalStateException();
						}

						result = true;
					} else {
						result = false;
					}

					return result;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.ag(" + ')');
		}
	}

	void setTransform(Vector3 transform) {
		this.transform = transform;
	}

	@Override
	protected boolean isDrawable(byte check) {
		try {
			ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
			ModelData2 base;
			if (null == this.modelKey) {
				if (check == 20) {
					throw new IllegalStateException();
				}

				base = holder.getModel(-1736653849 * this.countIndex, (byte) -57);
			} else {
				base = holder.getModel(this.modelKey, 1147476473);
			}

			boolean result;
			if (null != base && base.verticesX != null) {
				if (check == 20) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.av(" + ')');
		}
	}

	ModelKey getModelKey(int check) {
		try {
			return this.modelKey;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.aw(" + ')');
		}
	}

	void clearModelKey(int check) {
		try {
			this.modelKey = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.as(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.itemIndex * 500879017;
	}

	/**
	 * On a non-null matrix it resets to identity and then writes the diagonal entries m0, m5 and
	 * m10, so (2, 3, 4) yields a pure scale with no rotation or translation.
	 */
	public static void applyScale(Matrix matrix, float scaleX, float scaleY, float scaleZ) {
		if (matrix == null) {
			matrix.setScale2(scaleX, scaleX, scaleX);
		} else {
			matrix.setIdentity(-922379233);
			matrix.m0 = scaleX;
			matrix.m5 = scaleY;
			matrix.m10 = scaleZ;
		}
	}

	void setTransformChecked(Vector3 transform, int check) {
		try {
			this.transform = transform;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.ar(" + ')');
		}
	}

	@Override
	public int getQuantity() {
		return this.countIndex * -1736653849;
	}

	void setTransformAlt(Vector3 transform) {
		this.transform = transform;
	}

	public int getSceneY() {
		return this.sceneY;
	}

	/**
	 * Builds a quaternion turning Vector3.DOWN toward direction: the axis comes from
	 * VarpStore.obtain on the two vectors and is normalized, and the angle is the arccosine of
	 * Actor2.angleBetween. The axis is recycled here, but the returned quaternion comes from
	 * ValueComparator's pool and is not released by this method.
	 */
	static Quaternion buildRotation(Vector3 direction) {
		Vector3 axis = VarpStore.obtain(Vector3.DOWN, direction, (byte) 29);
		axis.normalize(-1765521610);
		float angle = (float) Math.acos(Actor2.angleBetween(Vector3.DOWN, direction, (byte) -103));
		Quaternion rotation = ValueComparator.obtainFromPool((byte) 99);
		rotation.setFromAxisAngle(axis, angle, (byte) -112);
		axis.recycle(1958569668);
		return rotation;
	}

	@Override
	protected final ModelData2 getTransformedModel() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = this.modelKey == null
				? holder.getModel(this.countIndex * -1736653849, (byte) -7)
				: holder.getModel(this.modelKey, 2004383694);
		if (null == model) {
			return null;
		} else {
			ModelData2 transformed = null;
			if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
				Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
				Quaternion.normalizeInPlace(rotation, 1143308670);
				transformed = model.copyModel(false);
				transformed.transform(rotation);
				rotation.release(982835687);
			}

			return transformed == null ? model : transformed;
		}
	}

	@Override
	protected final ModelData2 getScaledModel() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = this.modelKey == null
				? holder.getModel(countIndex * -1736653849, (byte) -5)
				: holder.getModel(this.modelKey, -447034662);
		if (null == model) {
			return null;
		} else {
			ModelData2 transformed = null;
			if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
				Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
				Quaternion.normalizeInPlace(rotation, 1170931831);
				transformed = model.copyModel(false);
				transformed.transform(rotation);
				rotation.release(982835687);
			}

			return transformed == null ? model : transformed;
		}
	}

	@Override
	public boolean isPrivate() {
		return this.privateOwned;
	}

	void setModelKey(ModelKey modelKey) {
		this.modelKey = modelKey;
	}

	void setModelKeyAlt(ModelKey modelKey) {
		this.modelKey = modelKey;
	}

	/**
	 * Starts unplaced: coordinates of -1 make getTile return null and suppress quantity events and
	 * first-placed recording, and a DOWN transform means models are used unrotated.
	 */
	GroundItem() {
		this.sceneX = -1;
		this.sceneY = -1;
		this.flagBits = -1058976397;
		this.transform = Vector3.DOWN;
	}

	@Override
	protected final ModelData2 getRotatedModel() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = this.modelKey == null
				? holder.getModel(this.countIndex * -1736653849, (byte) -35)
				: holder.getModel(this.modelKey, 184160979);
		if (null == model) {
			return null;
		} else {
			ModelData2 transformed = null;
			if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
				Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
				Quaternion.normalizeInPlace(rotation, 693482065);
				transformed = model.copyModel(false);
				transformed.transform(rotation);
				rotation.release(982835687);
			}

			return transformed == null ? model : transformed;
		}
	}

	public void setSceneY(int sceneY) {
		this.sceneY = sceneY;
	}

	ModelKey peekModelKey() {
		return this.modelKey;
	}

	void setFlagBits(int flags) {
		this.flagBits = 2044049453 * flags;
	}

	/**
	 * Same bit test as hasFlag without the check argument: out-of-range bits report true.
	 */
	boolean hasFlagBit(int bit) {
		if (bit >= 0 && bit <= 4) {
			return (this.flagBits * 1861048229 & 1 << bit) != 0;
		} else {
			return true;
		}
	}

	@Override
	public int getOwnership() {
		return this.ownership * 178778081;
	}

	/**
	 * Same bit test as hasFlagBit.
	 */
	boolean hasFlagMask(int bit) {
		if (bit >= 0 && bit <= 4) {
			return (this.flagBits * 1861048229 & 1 << bit) != 0;
		} else {
			return true;
		}
	}

	public int getSceneX() {
		return this.sceneX;
	}

	@Override
	public int getDespawnTime() {
		// Decoded despawnBase minus decoded client.gameCycle plus client.gameTick; e.g. decoded
		// values 500 and 480 with a tick of 3 give 23.
		return this.despawnBase * 1756234301 - client.gameCycle * -601288915 + client.gameTick;
	}

	/**
	 * Same bit test as hasFlagBit.
	 */
	boolean hasFlagSlot(int bit) {
		if (bit >= 0 && bit <= 4) {
			return (this.flagBits * 1861048229 & 1 << bit) != 0;
		} else {
			return true;
		}
	}

	ModelKey getModelKeyRef() {
		return this.modelKey;
	}

	/**
	 * Same construction as buildRotation; the quaternion is again left to the caller.
	 */
	static Quaternion buildRotationAlt(Vector3 direction) {
		Vector3 axis = VarpStore.obtain(Vector3.DOWN, direction, (byte) 29);
		axis.normalize(-1765521610);
		float angle = (float) Math.acos(Actor2.angleBetween(Vector3.DOWN, direction, (byte) -60));
		Quaternion rotation = ValueComparator.obtainFromPool((byte) 7);
		rotation.setFromAxisAngle(axis, angle, (byte) -38);
		axis.recycle(1972667582);
		return rotation;
	}

	void setTransformDirect(Vector3 transform) {
		this.transform = transform;
	}

	@Override
	protected boolean isModelLoaded() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = null == this.modelKey
				? holder.getModel(this.countIndex * -1736653849, (byte) -69)
				: holder.getModel(this.modelKey, -607483739);
		return null != model && null != model.verticesX;
	}

	@Override
	public int getVisibleTime() {
		// Same arithmetic as getDespawnTime using visibleTime: decoded visibleTime 300, decoded
		// cycle 290 and tick 5 give 15.
		return this.visibleTime * -653769005 - client.gameCycle * -601288915 + client.gameTick;
	}

	/**
	 * Same construction as buildRotation.
	 */
	static Quaternion buildRotationAlt2(Vector3 direction) {
		Vector3 axis = VarpStore.obtain(Vector3.DOWN, direction, (byte) 29);
		axis.normalize(-1765521610);
		float angle = (float) Math.acos(Actor2.angleBetween(Vector3.DOWN, direction, (byte) -107));
		Quaternion rotation = ValueComparator.obtainFromPool((byte) 69);
		rotation.setFromAxisAngle(axis, angle, (byte) -111);
		axis.recycle(1588975443);
		return rotation;
	}

	@Override
	protected final ModelData2 getMirroredModel() {
		ItemDefinition holder = LazyRef.loadModel(500879017 * this.itemIndex, -1752383175);
		ModelData2 model = (modelKey == null)
				? holder.getModel(-1736653849 * this.countIndex, (byte) -51)
				: holder.getModel(this.modelKey, 561257653);
		if (null == model) {
			return null;
		} else {
			ModelData2 transformed = null;
			if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
				Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
				Quaternion.normalizeInPlace(rotation, 1565609130);
				transformed = model.copyModel(false);
				transformed.transform(rotation);
				rotation.release(982835687);
			}

			return transformed == null ? model : transformed;
		}
	}

	@Override
	protected final ModelData2 getModelForFlags(int check) {
		try {
			ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
			ModelData2 base;
			if (this.modelKey == null) {
				if (check >= 1118481) {
					throw new IllegalStateException();
				}

				base = holder.getModel(countIndex * -1736653849, (byte) -122);
			} else {
				base = holder.getModel(this.modelKey, -281282848);
			}

			if (null == base) {
				return null;
			} else {
				ModelData2 transformed = null;
				if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
					if (check >= 1118481) {
						throw new IllegalStateException();
					}

					Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
					Quaternion.normalizeInPlace(rotation, 1047787519);
					transformed = base.copyModel(false);
					transformed.transform(rotation);
					rotation.release(982835687);
				}

				ModelData2 result;
				if (transformed == null) {
					if (check >= 1118481) {
						throw new IllegalStateException();
					}

					result = base;
				} else {
					result = transformed;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.az(" + ')');
		}
	}

	@Override
	protected final ModelData2 getRecoloredModel() {
		ItemDefinition holder = LazyRef.loadModel(this.itemIndex * 500879017, -1752383175);
		ModelData2 model = this.modelKey == null
				? holder.getModel(-1736653849 * this.countIndex, (byte) -126)
				: holder.getModel(this.modelKey, 1252517138);
		if (null == model) {
			return null;
		} else {
			ModelData2 transformed = null;
			if (!Vector3.DOWN.equalsVec(this.transform, 1031758621)) {
				Quaternion rotation = ClipBox.computeAngleTransform(this.transform, (byte) 32);
				Quaternion.normalizeInPlace(rotation, 20111193);
				transformed = model.copyModel(false);
				transformed.transform(rotation);
				rotation.release(982835687);
			}

			return transformed == null ? model : transformed;
		}
	}

	@Override
	protected boolean isModelAvailable() {
		ItemDefinition holder = LazyRef.loadModel(itemIndex * 500879017, -1752383175);
		ModelData2 model = (modelKey == null)
				? holder.getModel(this.countIndex * -1736653849, (byte) -66)
				: holder.getModel(this.modelKey, 918585636);
		return null != model && null != model.verticesX;
	}

	public void setSceneX(int sceneX) {
		this.sceneX = sceneX;
	}

	/**
	 * Returns 181 and 402 unchanged and title-cases any other char, e.g. 'a' becomes 'A'; for any
	 * char other than 181 a check of -248030491 or more throws IllegalStateException before a
	 * result is returned.
	 */
	static char normalizeChar(char c, int check) {
		try {
			if (c != 181) {
				if (check >= -248030491) {
					throw new IllegalStateException();
				}

				if (402 != c) {
					return Character.toTitleCase(c);
				}

				if (check >= -248030491) {
					throw new IllegalStateException();
				}
			}

			return c;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.az(" + ')');
		}
	}

	/**
	 * Finds the scene registered under sceneId and indexes its tiles by that scene's current
	 * plane, then x, then y; returns null while either coordinate is -1 or when no scene is found.
	 */
	public SceneTile getTile() {
		int x = this.sceneX;
		int y = this.sceneY;
		CurveHelper scene = CurveHelper.findScene(this.sceneId);
		return x != -1 && y != -1 && scene != null
				? scene.getScene().getTiles()[scene.getPlane()][x][y]
				: null;
	}

	/**
	 * For a non-null item this writes modelKey directly, the same as setModelKeyChecked.
	 */
	public static void setModelKeyStatic(GroundItem item, ModelKey modelKey, int check) {
		if (item == null) {
			item.setModelKeyChecked(modelKey, check);
		} else {
			try {
				item.modelKey = modelKey;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "dw.ay(" + ')');
			}
		}
	}

	@Override
	public void onRemovedHook() {
		if (sceneX != -1 && firstPlaced == null) {
			firstPlaced = this;
		}
	}

	/**
	 * Logs and posts an ItemQuantityChanged whose old value is whatever getQuantity returns now
	 * and whose new value is the argument; countIndex itself is not changed here. Unplaced items
	 * post nothing.
	 */
	public void notifyQuantityChanged(int quantity) {
		if (this.sceneX != -1) {
			client.logger.debug("Item quantity changed: {} ({} -> {})", getId(), getQuantity(), quantity);
			ItemQuantityChanged changed = new ItemQuantityChanged(this, getTile(), this.getQuantity(), quantity);
			ClientHolder.instance.getCallbacks().post(changed);
		}
	}

	void setModelKeyChecked(ModelKey modelKey, int check) {
		try {
			this.modelKey = modelKey;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "dw.ay(" + ')');
		}
	}

	void recordFirstPlaced() {
		if (sceneX != -1 && firstPlaced == null) {
			firstPlaced = this;
		}
	}

	/**
	 * For a non-null item this stores index in the flag field's stored form, as setFlagBits does.
	 */
	public static void setWidgetIndex(GroundItem item, int index) {
		if (item == null) {
			item.recordFirstPlaced();
		}

		item.flagBits = 2044049453 * index;
	}
}
