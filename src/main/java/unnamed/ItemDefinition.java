package unnamed;

/**
 * Item definition (config group 10), filled opcode by opcode by DefinitionDecoder.decodeProperty
 * and loaded and cached by LazyRef.loadModel. Every int field is stored scaled as the decoder
 * writes it; readers multiply by the matching constant.
 */
public class ItemDefinition extends LinkedNode {

	static LruCache cache = new LruCache(64);
	static LruCache spriteCache = new LruCache(100);

	int id;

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
	String[] extraTexts = new String[5];
	short[] opcode40From;
	short[] opcode40To;
	short[] opcode41From;
	short[] opcode41To;
	int opcode42Value;
	String[][] textTable;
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
	int secondaryModel = -2082767501;
	int tertiaryAlt = 316488611;
	int opcode149Value;
	LinkedLookup opcode249List;

	ItemDefinition() {
	}

	public int getId() {
		return this.id * -1211593881;
	}
}
