/*
 * Defines five fixed layer constants, each built from an id and a code that the constructor stores
 * multiplied by constants. Every index getter returns the stored code times 858506829, and
 * readLayer returns an object composition's layerId scaled by its own constant.
 */
package unnamed;

public class LayerType implements Indexed {

	public final static int MAX_CODE = 64;
	public static final LayerType NONE;
	public static final LayerType WEST;
	public static final LayerType SOUTH;
	public static final LayerType EAST;
	public static final LayerType NORTH;

	static {
		NONE = new LayerType(2, 0);
		WEST = new LayerType(1, 1);
		SOUTH = new LayerType(0, 2);
		EAST = new LayerType(3, 3);
		NORTH = new LayerType(4, 4);
	}

	public final int id;
	final int code;

	@Override
	public int getIndex() {
		return this.code * 858506829;
	}

	public static int readLayer(ObjectComposition composition) {
		return (composition.layerId * 1604810459);
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return (858506829 * this.code);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ez.ag(" + ')');
		}
	}

	/**
	 * Both fields hold scaled values, so read code only through the index getters, never from the
	 * raw field.
	 */
	LayerType(int id, int code) {
		this.id = id * -152336583;
		this.code = code * -1761942907;
	}

	@Override
	public int getIndexAlt() {
		return (858506829 * this.code);
	}

	@Override
	public int getIndexAlt2() {
		return (858506829 * this.code);
	}
}
