package unnamed;

/**
 * A named entry of a social list with the world it is on (0 when offline), its rank and its
 * place in the order the server gave (sortKey). The three are stored scaled; read them back
 * with 1107825689, 964405635 and -981389945.
 */
public class Component2 extends NameableEntity {
	int world;
	int rank;
	int sortKey;

	Component2() {
	}

	public final int getWorld(int check) {
		// Multiplies the stored field back to the plain world number, 0 when offline.
		return 1107825689 * this.world;
	}

	/**
	 * Only world and sortKey change here; rank keeps whatever was stored before.
	 */
	final void setWorld(int world, int sortKey, int check) {
		this.world = world * -1355544535;
		this.sortKey = sortKey * -967505865;
	}

	// Client script operations of this band are not handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, int check) {
		return 2;
	}
}
