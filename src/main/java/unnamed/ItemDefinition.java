package unnamed;

/**
 * Item definition (config group 10), filled opcode by opcode by DefinitionDecoder.decodeProperty
 * and loaded and cached by LazyRef.loadModel. Every int field is stored scaled as the decoder
 * writes it; readers multiply by the matching constant.
 */
public class ItemDefinition extends LinkedNode {

	static LruCache cache = new LruCache(64);

	static OptionSet getOptionSet(ItemDefinition definition, int guard) {
		return definition.rangeDecoder;
	}
	static LruCache modelCache = new LruCache(64);
	static LruCache spriteCache = new LruCache(100);

	int id;
	String name;
	String title;
	String description;
	boolean hidden;
	boolean locked;
	boolean flagSet;
	boolean restricted;
	boolean enabled;
	boolean membersOnly;
	boolean tradeable;
	/** The ground options (opcodes 30 to 34), filled by DefinitionDecoder. */
	OptionSet rangeDecoder = new OptionSet();
	int stackable;
	int baseValue;
	int category;
	int flagsB;
	int scrollY;
	int angleX2d;
	int offsetX2d;
	int idB;
	int idC;
	int altA;
	int altC;
	int[] stackVariantIds;
	int[] stackVariantAmounts;
	/** Links to other items; no link is -1 (readers compare -1 against the scaled value). */
	int noteTemplateId = 1130309671;
	int noteLinkedId = -151288263;
	int overlayLinkedId = 1760298085;
	int underlayTemplateId = 1668555649;

	String opcode2Text;
	String opcode3Text;
	int zoom2d;
	int opcode5Value;
	int angleY2d;
	int opcode7Value;
	int offsetY2d;
	int opcode11Value;
	int opcode12Value;
	int opcode13Value;
	int modelId;
	/** Opcode 15 clears it, so it starts set. */
	boolean opcode15Flag = true;
	boolean opcode16Flag;
	int rank;
	String[] options = new String[5];
	String[] groundOptions = new String[5];
	short[] opcode40From;
	short[] opcode40To;
	short[] opcode41From;
	short[] opcode41To;
	int opcode42Value;
	String[][] subOptions;
	int opcode44Value;
	int idA;
	int opcode45Extra;
	int opcode46Value;
	int opcode47Value;
	int opcode48Value;
	int opcode48Extra;
	int altB;
	int opcode50Value;
	int opcode51Value;
	int opcode52Value;
	int opcode53Value;
	int opcode54Value;
	boolean opcode65Primary;
	boolean opcode65Secondary;
	int displayIndex;
	int weight;
	int angleZ2d;
	int opcode97Value;
	int opcode98Value;
	int[] opcode100Keys;
	int[] opcode100Values;
	int opcode110Value;
	int opcode111Value;
	int opcode112Value;
	int opcode113Value;
	int opcode114Value;
	int opcode115Value;
	int opcode139Value;
	/** No link is -1; readers compare -1 against the scaled value. */
	int overlayTemplateId = -2082767501;
	int underlayLinkedId = 316488611;
	int opcode149Value;
	/** The params table (int, long and string values by param id). */
	LinkedLookup lookup;

	ItemDefinition() {
	}

	// Post-decode step: nothing in the tree derives further fields from the decoded ones.
	static void initialize(ItemDefinition definition, int check) {
	}

	/** A noted item: the template's look, the linked item's name, members flag and value, always stackable. */
	void setModels(ItemDefinition template, ItemDefinition linked, byte check) {
		// The recolour and retexture arrays are shared with the template, not copied, so changing
		// them changes the template too.
		this.copyLook(template);
		this.copyIdentity(linked);
		this.stackable = 504177375;
	}

	/** An item drawn through the overlay template: its look, with the linked item's name, members flag and value. */
	void setSecondary(ItemDefinition template, ItemDefinition linked, int check) {
		this.copyLook(template);
		this.copyIdentity(linked);
	}

	/** An item drawn through the underlay template: its look, with the linked item's name, members flag and value. */
	static void linkModels(ItemDefinition definition, ItemDefinition template, ItemDefinition linked, byte check) {
		definition.copyLook(template);
		definition.copyIdentity(linked);
	}

	void copyLook(ItemDefinition template) {
		this.modelId = template.modelId;
		this.zoom2d = template.zoom2d;
		this.angleX2d = template.angleX2d;
		this.angleY2d = template.angleY2d;
		this.angleZ2d = template.angleZ2d;
		this.offsetX2d = template.offsetX2d;
		this.offsetY2d = template.offsetY2d;
		this.opcode40From = template.opcode40From;
		this.opcode40To = template.opcode40To;
		this.opcode41From = template.opcode41From;
		this.opcode41To = template.opcode41To;
	}

	void copyIdentity(ItemDefinition linked) {
		this.name = linked.name;
		this.membersOnly = linked.membersOnly;
		this.baseValue = linked.baseValue;
	}

	/**
	 * id is stored scaled; this gives the plain id, which keys modelCache.
	 */
	public int getId() {
		return this.id * -1211593881;
	}

	/**
	 * Decodes opcodes until a zero terminator.
	 */
	void readFrom(ByteBuffer buffer, int check) {
		try {
			while (true) {
				// Each opcode is an unsigned byte. 0 ends the definition, and DefinitionDecoder
				// reads each other opcode's fields.
				int opcode = buffer.readUByte((byte) -39);
				if (0 == opcode) {
					return;
				}
				DefinitionDecoder.decodeProperty(this, buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ik.ak(" + ')');
		}
	}

	/**
	 * The option index opcode 42 set (0-based; -1 when none), which script op 4213 reports.
	 */
	int getSelectedOption(int check) {
		return this.opcode42Value * 922203719;
	}

	/**
	 * The int param stored under id, or fallback when the item has none.
	 */
	public static int getIntParam(ItemDefinition definition, int id, int fallback, int check) {
		return Archive2.lookupInt(definition.lookup, id, fallback, (byte) -14);
	}

	public String getStringParam(int id, String fallback, byte check) {
		return PairBlock.lookupString(this.lookup, id, fallback, -2115410796);
	}

	public long getLongParam(int id, long fallback) {
		// Without a params table, every id gives fallback.
		if (this.lookup == null) {
			return fallback;
		}
		LongNode entry = (LongNode) this.lookup.get(id);
		return entry == null ? fallback : entry.value;
	}

	/**
	 * The lit ground model for a stack of count: the stack variant the count reaches (the last of
	 * the nonzero amounts it reaches, as ZoomLevel picks it) when there is one, else the item's
	 * own model, recoloured, retextured and resized as decoded, cached by item id. Null while the
	 * model is not loaded.
	 */
	final ModelData2 getModel(int count, byte check) {
		// A count of 0 or 1 always uses the item's own model.
		if (null != this.stackVariantIds && count > 1) {
			int variantId = -1;
			// Both arrays must hold ten entries when set. A later amount that is reached wins:
			// with amounts {2, 5, 0, ...}, a count of 7 takes the second variant and a count of 3
			// the first. Amounts of 0 are skipped.
			for (int i = 0; i < 10; ++i) {
				if (count >= this.stackVariantAmounts[i] && 0 != this.stackVariantAmounts[i]) {
					variantId = this.stackVariantIds[i];
				}
			}
			if (variantId != -1) {
				// The variant's model is asked for with count 1, so its own stack variants are
				// never followed.
				return LazyRef.loadModel(variantId, -1752383175).getModel(1, check);
			}
		}
		// Cached by item id after the variant check, so stacks that use no variant share one
		// model.
		ModelData2 model = (ModelData2) modelCache.get(this.getId());
		if (null != model) {
			return model;
		}
		ModelGeometry geometry = this.loadGeometry();
		if (null == geometry) {
			return null;
		}
		if (null != this.opcode40From) {
			for (int i = 0; i < this.opcode40From.length; ++i) {
				// From and to arrays pair by index, so the to array must be at least as long as
				// the from array.
				geometry.replaceColor(this.opcode40From[i], this.opcode40To[i]);
			}
		}
		if (null != this.opcode41From) {
			for (int i = 0; i < this.opcode41From.length; ++i) {
				geometry.replaceTexture(this.opcode41From[i], this.opcode41To[i]);
			}
		}
		// The opcode 113 and 114 values are added to bases 64 and 768. The last three arguments
		// are fixed.
		model = geometry.light(64 + this.opcode113Value * 1494177205, 768 + this.opcode114Value * 1531699515, -50, -10, -50);
		// Only a lit model is cached. A missing geometry caches nothing, so the load is tried
		// again on the next call.
		modelCache.put(model, this.getId());
		return model;
	}

	/**
	 * The ground model with the key's recolours and retextures in place of the definition's own
	 * targets. It is kept on the key until the key drops it (a new hash from the server).
	 * Null while the model is not loaded.
	 */
	final ModelData2 getModel(ModelKey key, int check) {
		// This model is kept on the key, not in modelCache, so keys with different colours never
		// share one.
		if (null != key.cache) {
			return (ModelData2) key.cache;
		}
		ModelGeometry geometry = this.loadGeometry();
		if (null == geometry) {
			return null;
		}
		if (null != this.opcode40From && null != key.slots) {
			// Pairs stop at the shorter array. Targets past the key's length keep their original
			// colour.
			for (int i = 0; i < this.opcode40From.length && i < key.slots.length; ++i) {
				geometry.replaceColor(this.opcode40From[i], key.slots[i]);
			}
		}
		if (null != this.opcode41From && null != key.bits) {
			for (int i = 0; i < this.opcode41From.length && i < key.bits.length; ++i) {
				geometry.replaceTexture(this.opcode41From[i], key.bits[i]);
			}
		}
		ModelData2 model = geometry.light(64 + this.opcode113Value * 1494177205, 768 + this.opcode114Value * 1531699515, -50, -10, -50);
		key.cache = model;
		return model;
	}

	/**
	 * The item's model as decoded, resized when the definition sets a scale (128 is 1:1 on each
	 * axis). Null while it is not loaded.
	 */
	ModelGeometry loadGeometry() {
		ModelGeometry geometry = ModelGeometry.loadModel(StringSizer.modelArchive, this.modelId * 681741211, 0);
		if (null == geometry) {
			return null;
		}
		int scaleX = this.opcode110Value * 23642229;
		int scaleY = this.opcode111Value * -1550174935;
		int scaleZ = this.opcode112Value * -1802909481;
		// Only an axis left at 0 becomes 128, so scale 256 on x alone doubles only the width.
		if (scaleX != 0 || scaleY != 0 || scaleZ != 0) {
			geometry.resize(0 == scaleX ? 128 : scaleX, 0 == scaleY ? 128 : scaleY, 0 == scaleZ ? 128 : scaleZ);
		}
		return geometry;
	}

	boolean slotsReady(int plane, ModelKey modelKey) {
		return ScriptHashResolver.matchesSlots(this, plane, modelKey);
	}
}
