package unnamed;

/**
 * Axis-aligned box around the vertices of one attachment (a label group) of a lit model, kept in
 * a singly linked list on the model and found by key. It is stored as a centre (offsetX/Y/Z) and
 * half extents; the corners are centre minus and plus extent. Fields are kept multiplied.
 */
public class BoundingBox {

	int key;
	int offsetX;
	int offsetY;
	int offsetZ;
	int extentX;
	int extentY;
	int extentZ;
	BoundingBox next;

	BoundingBox(int key, int centerX, int centerY, int centerZ, int extentX, int extentY, int extentZ) {
		// Each field is stored multiplied, and the getters apply the matching multiplier, so set
		// fields only through this constructor.
		this.key = key * -37040017;
		this.offsetX = centerX * 1778377879;
		this.offsetY = centerY * 571502751;
		this.offsetZ = centerZ * -1345787039;
		this.extentX = extentX * -775261379;
		this.extentY = extentY * 1423155323;
		this.extentZ = extentZ * -835527139;
	}

	/**
	 * check is ignored.
	 */
	int minX(int check) {
		// Corners are the centre minus or plus the half extent: centre 10 with extent 4 gives 6 to
		// 14.
		return this.offsetX * -1776166105 - this.extentX * -2112914411;
	}

	int maxX(int check) {
		return this.offsetX * -1776166105 + this.extentX * -2112914411;
	}

	int minY(int check) {
		return this.offsetY * -1009472673 - this.extentY * -1481949517;
	}

	int maxY(byte check) {
		return this.offsetY * -1009472673 + this.extentY * -1481949517;
	}

	int minZ(short check) {
		return this.offsetZ * 23001249 - this.extentZ * 1999164469;
	}

	int maxZ(int check) {
		return this.offsetZ * 23001249 + this.extentZ * 1999164469;
	}
}
