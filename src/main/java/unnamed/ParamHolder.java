package unnamed;

/**
 * Marks a definition that carries a params table (StructDef).
 */
public interface ParamHolder {

	/**
	 * This hands the definition its decoded params table.
	 */
	void setParams(LinkedLookup params);
}
