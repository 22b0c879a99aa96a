package unnamed;

/**
 * Working values of a frame transform applied to a model's label groups: the pivot that rotations
 * and scales turn about (the centre of the groups of the last type 0 transform, as floats or as
 * whole numbers by the path that set it) and the accumulated translation. Each animate call resets
 * what it uses before reading it, so the shared instances below carry nothing from one model to
 * the next.
 */
public class ModelTable {

	/**
	 * The shared table of frame and skeletal animation; the other names are the same table.
	 */
	static final ModelTable defaultTable = new ModelTable();
	/**
	 * These names alias one instance, so state written through any of them is seen through all.
	 * Only one animation may use it at a time.
	 */
	static final ModelTable DEFAULT = defaultTable;
	static final ModelTable PRIMARY = defaultTable;
	static final ModelTable FLAG_EXTRA = defaultTable;

	float pivotX;
	float pivotY;
	float pivotZ;
	int x;
	int y;
	int z;
	float offsetX;
	float offsetY;
	float offsetZ;

	/**
	 * The copy an animation is applied to and the transparency buffer it may take, reused from one
	 * animated model to the next (ModelData2.copyWithBuffer grows the buffer as needed).
	 */
	ModelData2 model = new ModelData2();
	/**
	 * The buffer starts at one byte and copyWithBuffer grows it, so its length is not a face
	 * count.
	 */
	byte[] faceBuffer = new byte[1];
}
