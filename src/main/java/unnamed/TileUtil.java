package unnamed;

/**
 * A world-list type icon: the index of its sprite in the world-select sheet. Each type has a
 * plain and a highlighted sprite; TYPE_H is the plain world, drawn when a type's sprite is missing.
 */
public class TileUtil {

	/**
	 * Even indexes are plain sprites. Each one's highlighted sprite sits at the next index.
	 */
	static final TileUtil TYPE_H = new TileUtil(0);
	static final TileUtil TYPE_H_HIGHLIGHT = new TileUtil(1);
	static final TileUtil TYPE_A = new TileUtil(2);
	static final TileUtil TYPE_A_HIGHLIGHT = new TileUtil(3);
	static final TileUtil TYPE_B = new TileUtil(4);
	static final TileUtil TYPE_B_HIGHLIGHT = new TileUtil(5);
	static final TileUtil TYPE_C = new TileUtil(6);
	static final TileUtil TYPE_C_HIGHLIGHT = new TileUtil(7);
	static final TileUtil TYPE_D = new TileUtil(8);
	static final TileUtil TYPE_D_HIGHLIGHT = new TileUtil(9);
	static final TileUtil TYPE_E = new TileUtil(10);
	static final TileUtil TYPE_E_HIGHLIGHT = new TileUtil(11);
	static final TileUtil TYPE_F = new TileUtil(12);
	static final TileUtil TYPE_F_HIGHLIGHT = new TileUtil(13);
	static final TileUtil TYPE_G = new TileUtil(14);
	static final TileUtil TYPE_G_HIGHLIGHT = new TileUtil(15);

	final int index;

	TileUtil(int index) {
		// Stored multiplied, so the raw field is not the sheet index itself.
		this.index = index * 572325525;
	}
}
