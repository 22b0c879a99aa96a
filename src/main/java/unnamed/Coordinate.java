/*
 * Holds a tile coordinate (plane, scene x, scene y), converts it to and from a packed int and
 * comma-joined text, and converts tiles to local units of 128 per tile. The packed layout puts the
 * plane at bit 28 and up, x in bits 14–27 and y in the low 14 bits. Each field is written
 * multiplied by one constant and read multiplied by a paired constant, and every method uses those
 * pairs, so new code must too. A plane that reads back as -1 marks an unset coordinate, and packed
 * -1 produces one. equals goes through sameCoords and hashCode through packHash, so coordinates
 * with equal fields hash alike.
 */
package unnamed;

import java.util.ArrayList;

public class Coordinate implements Actor3 {

	/**
	 * Stored scaled; read as sceneY * 1479124089.
	 */
	public int sceneY;

	/**
	 * Stored scaled; read as plane * 1846813669, where -1 means unset.
	 */
	public int plane;

	/**
	 * Stored scaled; read as sceneX * -621797759.
	 */
	public int sceneX;

	public Coordinate()
	{
		// Writes the same stored value as set(-1, ...), so a new Coordinate starts unset and
		// isValid returns false until a setter runs.
		this.plane = -615342573;
	}

	// A tile as a camera target: plane and scene tile, seen at the tile's centre in local units.
	void set(int plane, int sceneX, int sceneY, byte check) {
		// Each argument is multiplied by the write constant that its matching read constant pairs
		// with.
		this.plane = plane * 615342573;
		this.sceneX = sceneX * -1810751103;
		this.sceneY = sceneY * -1225554487;
	}

	/**
	 * Returns the centre of the x tile in local units: tile 10 gives 10 * 128 + 64 = 1344.
	 */
	public int getX(int check) {
		return tileCentre(this.sceneX * -621797759);
	}

	public int getY(int check) {
		return tileCentre(this.sceneY * 1479124089);
	}

	public int getPlane(int check) {
		return this.plane * 1846813669;
	}

	public Coordinate(int plane, int sceneX, int sceneY)
	{
		this.plane = plane * 615342573;
		this.sceneX = sceneX * -1810751103;
		this.sceneY = sceneY * -1225554487;
	}

	/**
	 * Unpacks plane, x and y from the packed layout, and packed -1 gives an unset coordinate.
	 */
	public Coordinate(int packed)
	{
		if (-1 == packed) {
			this.plane = -615342573;
		} else {
			// Masking with 3 keeps the plane in 0–3 and masking with 16383 keeps x and y to 14
			// bits, so high garbage bits never reach the fields.
			this.plane = 615342573 * (packed >> 28 & 3);
			this.sceneX = -1810751103 * (packed >> 14 & 16383);
			this.sceneY = -1225554487 * (packed & 16383);
		}
	}

	/**
	 * Copies the stored, still-scaled values directly, so no read or write constant is needed.
	 */
	public Coordinate(Coordinate other)
	{
		this.plane = other.plane * 1;
		this.sceneX = other.sceneX * 1;
		this.sceneY = other.sceneY * 1;
	}

	/**
	 * True when the decoded plane is not -1. If the plane is set and check equals -344312207 it
	 * throws IllegalStateException, and ErrorHelper then wraps it.
	 */
	public boolean isValid(int check)
	{
		try {
			if (this.plane * 1846813669 != -1) {
				if (check == -344312207) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ax(" + ')');
		}
	}

	public static boolean isPlaneSet(Coordinate coordinate)
	{
		return -1 != coordinate.plane * 1846813669;
	}

	/**
	 * Returns -1 for an unset coordinate, otherwise the plain plane, x and y packed without
	 * shifting. This gives the same result as packHash.
	 */
	public int packOrNone()
	{
		if (!this.isValid(-1389792406)) {
			return -1;
		}
		else {
			int packedPlane = 1846813669 * this.plane;
			int packedX = this.sceneX * -621797759;
			int packedY = this.sceneY * 1479124089;
			return pack(packedPlane, packedX, packedY, -843573722);
		}
	}

	/**
	 * Shifts x and y right by 13 before packing, so x = 16384 becomes 2. The result is not the
	 * same value that packOrNone produces.
	 */
	public int packWith(int check)
	{
		try {
			return pack(this.plane * 1846813669, this.sceneX * -621797759 >> 13, this.sceneY * 1479124089 >> 13, 76753210);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.al(" + ')');
		}
	}

	/**
	 * Same instance gives true, and a non-Coordinate gives false. Otherwise the plane, x and y
	 * must all match, which keeps equals consistent with hashCode.
	 */
	@Override
	public boolean equals(Object object)
	{
		try {
			if (object == this) {
				return true;
			}
			else if (!(object instanceof Coordinate)) {
				return false;
			}
			else {
				return this.sameCoords((Coordinate) object, (byte) 16);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.equals(" + ')');
		}
	}

	@Override
	public int hashCode()
	{
		try {
			return this.packHash(561515521);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.hashCode(" + ')');
		}
	}

	@Override
	public String toString()
	{
		try {
			return this.format(",", (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.toString(" + ')');
		}
	}

	/**
	 * Writes plane, x>>6, y>>6, x&63 and y&63 in that order; for example plane 0, x 3200 and y
	 * 3205 give "0,50,50,0,5".
	 */
	String format(String separator, byte check)
	{
		try {
			return new StringBuilder().append(1846813669 * this.plane).append(separator).append(-621797759 * this.sceneX >> 6).append(separator)
					.append(this.sceneY * 1479124089 >> 6).append(separator).append(-621797759 * this.sceneX & 0x3f).append(separator)
					.append(this.sceneY * 1479124089 & 0x3f).toString();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.aa(" + ')');
		}
	}

	public String describe()
	{
		return this.format(",", (byte) 2);
	}

	public String toText()
	{
		return this.format(",", (byte) 2);
	}

	public boolean equalsObject(Object object)
	{
		if (this == object) {
			return true;
		}
		else if (!(object instanceof Coordinate)) {
			return false;
		}
		else {
			Coordinate other = (Coordinate) object;
			return this.sameCoords(other, (byte) 16);
		}
	}

	public boolean equalsObjectAlt(Object object)
	{
		if (this == object) {
			return true;
		}
		else if (!(object instanceof Coordinate)) {
			return false;
		}
		else {
			Coordinate other = (Coordinate) object;
			return this.sameCoords(other, (byte) 16);
		}
	}

	/**
	 * Compares like equals, with coordinate as the receiver.
	 */
	public static boolean areEqual(Coordinate coordinate, Object object)
	{
		if (coordinate == null) {
			coordinate.toText();
		}
		if (object == coordinate) {
			return true;
		}
		if (!(object instanceof Coordinate)) {
			return false;
		}
		return coordinate.sameCoords((Coordinate) object, (byte) 16);
	}

	public int hashPacked()
	{
		return this.packHash(-540273059);
	}

	public int hashAlt()
	{
		return this.packHash(1234804704);
	}

	/**
	 * Converts a tile to the centre of that tile in local units, where each tile is 128 units:
	 * tile 3 gives 384 + 64 = 448.
	 */
	public static int tileCentre(int tile)
	{
		return (tile << 7) + 64;
	}

	public static int centreOfTile(int tile, int check)
	{
		try {
			return 64 + (tile << 7);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.as(" + ')');
		}
	}

	public static int toPacked(Coordinate coordinate)
	{
		return pack(coordinate.plane * 1846813669, coordinate.sceneX * -621797759 >> 13, coordinate.sceneY * 1479124089 >> 13, 126991015);
	}

	public static int toPackedAlt(Coordinate coordinate)
	{
		return pack(1846813669 * coordinate.plane, -621797759 * coordinate.sceneX >> 13, coordinate.sceneY * 1479124089 >> 13, -1708672607);
	}

	public int packShifted()
	{
		return pack(1846813669 * this.plane, -621797759 * this.sceneX >> 13, this.sceneY * 1479124089 >> 13, -1356362923);
	}

	/**
	 * Takes x and y as 8-bit values and shifts them left 13 before adding the offsets. The plane
	 * is taken unmasked from packed >> 28, so packed values with the top bit set give a negative
	 * plane.
	 */
	public void setFromPackedAlt(int packed, int offsetX, int offsetY)
	{
		int maskedX = packed >> 14 & 0xff;
		int maskedY = packed & 0xff;
		this.plane = 615342573 * (packed >> 28);
		this.sceneX = (offsetX + (maskedX << 13)) * -1810751103;
		this.sceneY = -1225554487 * (offsetY + (maskedY << 13));
	}

	/**
	 * Checks plane, then x, then y, and returns false at the first difference. If x or y differs
	 * and check is not 16, it throws instead.
	 */
	boolean sameCoords(Coordinate other, byte check)
	{
		try {
			if (this.plane * 1846813669 != 1846813669 * other.plane) {
				return false;
			}
			else if (other.sceneX * -621797759 != -621797759 * this.sceneX) {
				if (check != 16) {
					throw new IllegalStateException();
				}

				return false;
			}
			else {
				if (this.sceneY * 1479124089 != 1479124089 * other.sceneY) {
					if (check != 16) {
						throw new IllegalStateException();
					}

					return false;
				}
				else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.an(" + ')');
		}
	}

	/**
	 * Static form of sameCoords without the check argument.
	 */
	public static boolean coordsMatch(Coordinate first, Coordinate second)
	{
		if (first.plane * 1846813669 != 1846813669 * second.plane) {
			return false;
		}
		if (second.sceneX * -621797759 != -621797759 * first.sceneX) {
			return false;
		}
		if (first.sceneY * 1479124089 != 1479124089 * second.sceneY) {
			return false;
		}
		return true;
	}

	/**
	 * Arithmetic shift, so it floors: local 1344 gives tile 10, and -1 gives -1.
	 */
	public static int tileFromLocal(int local, int check)
	{
		try {
			return local >> 7;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ay(" + ')');
		}
	}

	/**
	 * Divides by 8, rounding down; 17 gives 2.
	 */
	public static int fromEighths(int value, int check)
	{
		try {
			return value >> 3;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ae(" + ')');
		}
	}

	/**
	 * Multiplies by 8 and does not check for overflow.
	 */
	public static int toTileEighths(int value, byte check)
	{
		try {
			return value << 3;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ah(" + ')');
		}
	}

	public static int toEighths(int value)
	{
		return value << 3;
	}

	public static int eighthsOf(int value)
	{
		return value << 3;
	}

	public static int scaleByEight(int value)
	{
		return value << 3;
	}

	public static int timesEight(int value)
	{
		return value << 3;
	}

	public static int multiplyByEight(int value)
	{
		return value << 3;
	}

	public static int shiftLeftThree(int value)
	{
		return value << 3;
	}

	/**
	 * Has no mask, so the sign extends: packed -1 gives -1, while planes 0–3 come back unchanged.
	 */
	public static int unpackPlane(int packed, int check) {
		try {
			return packed >> 28;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ag(" + ')');
		}
	}

	/**
	 * The low 14 bits: for 320867456 this gives 3200.
	 */
	public static int unpackYChecked(int packed, int check) {
		try {
			return packed & 16383;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.av(" + ')');
		}
	}

	public static int xOfIndexed(int packed, int check) {
		try {
			return packed >> 14 & 16383;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.az(" + ')');
		}
	}

	/**
	 * Has the same effect as the packed-int constructor, but on an existing instance.
	 */
	public void setPackedValue(int packed)
	{
		if (-1 == packed) {
			this.plane = -615342573;
		} else {
			this.plane = (packed >> 28 & 3) * 615342573;
			this.sceneX = (packed >> 14 & 16383) * -1810751103;
			this.sceneY = (packed & 16383) * -1225554487;
		}

	}

	public static void applyPacked(Coordinate target, int packed)
	{
		if (target == null) {
			target.describe();
		}
		if (-1 == packed) {
			target.plane = -615342573;
		} else {
			target.plane = (packed >> 28 & 3) * 615342573;
			target.sceneX = (packed >> 14 & 16383) * -1810751103;
			target.sceneY = (packed & 16383) * -1225554487;
		}
	}

	/**
	 * Like setPackedValue, but packed -1 with check ≤ -572887955 throws rather than clearing the
	 * plane.
	 */
	public void setPacked(int packed, int check)
	{
		try {
			if (-1 == packed) {
				if (check > -572887955) {
					this.plane = -615342573;
				} else {
					throw new IllegalStateException();
				}
			} else {
				this.plane = (packed >> 28 & 3) * 615342573;
				this.sceneX = (packed >> 14 & 16383) * -1810751103;
				this.sceneY = (packed & 16383) * -1225554487;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ar(" + ')');
		}

	}

	/**
	 * Gives the same text as format, built by string concatenation.
	 */
	String formatWith(String separator)
	{
		int sceneBlockX = this.sceneX * -621797759 >> 6;
		int sceneBlockY = this.sceneY * 1479124089 >> 6;
		int localX = -621797759 * this.sceneX & 0x3f;
		int localY = this.sceneY * 1479124089 & 0x3f;
		return this.plane * 1846813669 + separator + sceneBlockX + separator + sceneBlockY + separator + localX + separator + localY;
	}

	/**
	 * -1 for an unset coordinate, otherwise the packed plain fields. If unset and check is
	 * -835017401, it throws.
	 */
	public int packHash(int check)
	{
		try {
			if (!this.isValid(316289649)) {
				if (check == -835017401) {
					throw new IllegalStateException();
				}
				return -1;
			}
			else {
				int packedPlane = this.plane * 1846813669;
				int packedX = this.sceneX * -621797759;
				int packedY = this.sceneY * 1479124089;
				return pack(packedPlane, packedX, packedY, -1022804489);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.af(" + ')');
		}
	}

	boolean matchesAlt(Coordinate other) {
		if (this.plane * 1846813669 != 1846813669 * other.plane) {
			return false;
		} else if (other.sceneX * -621797759 != -621797759 * this.sceneX) {
			return false;
		} else {
			if (this.sceneY * 1479124089 != 1479124089 * other.sceneY) {
				return false;
			}
		}

		return true;
	}

	boolean matchesOther(Coordinate other) {
		if (this.plane * 1846813669 != 1846813669 * other.plane) {
			return false;
		} else if (other.sceneX * -621797759 != -621797759 * this.sceneX) {
			return false;
		} else {
			if (this.sceneY * 1479124089 != 1479124089 * other.sceneY) {
				return false;
			}
		}

		return true;
	}

	boolean matchesExact(Coordinate other) {
		if (this.plane * 1846813669 != 1846813669 * other.plane) {
			return false;
		} else if (other.sceneX * -621797759 != -621797759 * this.sceneX) {
			return false;
		} else {
			if (this.sceneY * 1479124089 != 1479124089 * other.sceneY) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Gives the same stored fields as setFromPacked: because multiplication distributes modulo
	 * 2^32, scaling each term separately gives the same sum. y's extra mask of 16383 changes
	 * nothing after masking with 255.
	 */
	public void setPackedTiles(int packed, int offsetX, int offsetY, int check) {
		try {
			this.plane = (packed >> 28) * 615342573;
			int xTile = (packed >> 14) & 255;
			int yTile = (packed & 16383) & 255;
			this.sceneX = (xTile << 13) * -1810751103 + (offsetX * -1810751103);
			this.sceneY = (yTile << 13) * -1225554487 + (offsetY * -1225554487);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.au(" + ')');
		}
	}

	/**
	 * Nothing is masked, so x and y must be under 16384 and the plane small enough to fit, or the
	 * fields overlap. For example, plane 1, x 3200 and y 3200 give 268435456 + 52428800 + 3200 =
	 * 320867456.
	 */
	public static int pack(int plane, int x, int y, int check)
	{
		try {
			return plane << 28 | x << 14 | y;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.ak(" + ')');
		}
	}

	public static int packAlt(int plane, int x, int y)
	{
		return plane << 28 | x << 14 | y;
	}

	public static int packOther(int plane, int x, int y)
	{
		return plane << 28 | x << 14 | y;
	}

	/**
	 * Gives the tile's corner in local units, not its centre: tile 10 gives 1280.
	 */
	public static int toLocal(int tile, byte check)
	{
		try {
			return tile << 7;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kj.aw(" + ')');
		}
	}

	public static int toLocalUnits(int tile, byte check)
	{
		return tile << 7;
	}

	public static int tileToLocal(int tile)
	{
		return tile << 7;
	}

	public static boolean isValidRef(Coordinate coordinate)
	{
		if (coordinate == null) {
			coordinate.describe();
		}
		return -1 != coordinate.plane * 1846813669;
	}

	public static int planeOfAlt(int packed) {
		return packed >> 28;
	}

	public static int planeOf(int packed) {
		return packed >> 28;
	}

	/**
	 * Bits 14–27: for 320867456 this gives 3200.
	 */
	public static int xOfMasked(int packed) {
		return packed >> 14 & 16383;
	}

	public static int xOf(int packed) {
		return packed >> 14 & 16383;
	}

	public static int yOf(int packed) {
		return packed & 16383;
	}

	public static int maskBits(int value) {
		return value & 0xdd389709;
	}

	/**
	 * Same as setFromPackedAlt: xTile 2 with offsetX 5 gives a plain x of 16384 + 5 = 16389.
	 */
	public void setFromPacked(int packed, int offsetX, int offsetY) {
		int xTile = packed >> 14 & 0xff;
		int yTile = packed & 0xff;
		this.plane = 615342573 * (packed >> 28);
		this.sceneX = (offsetX + (xTile << 13)) * -1810751103;
		this.sceneY = -1225554487 * (offsetY + (yTile << 13));
	}

	/**
	 * Returns the list held in the label's details, not a copy, so any change to it shows up
	 * there.
	 */
	public static ArrayList getList(Label label) {
		return label.details.items;
	}
}
