package unnamed;

/**
 * Vorbis floor (type 1) setup read by VorbisDecoder: partitions of classes with their
 * codebooks, the multiplier (resolution) and the x positions of the curve points. decodeFloor
 * reads one packet's y values into a WaveMixer, which renders the curve through renderSegment.
 */
public class Curve {
	/**
	 * Amplitude range per resolution 1 to 4.
	 */
	static final int[] scaleSteps = {256, 128, 86, 64};
	/**
	 * Linear gain of each floor value: 0 is about -139.5 dB, 255 is 1.0.
	 */
	static final float[] gains = new float[256];
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbooks;
	int[][] subclassBooks;
	int resolution;
	int[] points;

	static {
		for (int i = 0; i < 256; i++) {
			// Each step is 0.027344 in log10. i = 255 gives 10^0 = 1.0; i = 0 gives 10^-6.97,
			// about -139.5 dB.
			gains[i] = (float) Math.pow(10.0, (i - 255) * 0.027344);
		}
	}

	/**
	 * Fields are read in the setup's order, starting with the 16-bit floor type.
	 */
	Curve(BitBuffer stream) {
		// The 16-bit floor type is read only to move the stream past it.
		stream.readBits(16, 481890397);
		int partitions = stream.readBits(5, 481890397);
		int maxClass = -1;
		this.partitionClasses = new int[partitions];
		for (int i = 0; i < partitions; i++) {
			int cls = stream.readBits(4, 481890397);
			this.partitionClasses[i] = cls;
			if (cls > maxClass) {
				maxClass = cls;
			}
		}

		// Classes are numbered 0..maxClass. With no partitions, maxClass stays -1 and these arrays
		// are empty.
		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterbooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];
		for (int i = 0; i <= maxClass; i++) {
			this.classDimensions[i] = stream.readBits(3, 481890397) + 1;
			int subclasses = this.classSubclasses[i] = stream.readBits(2, 481890397);
			if (subclasses != 0) {
				this.classMasterbooks[i] = stream.readBits(8, 481890397);
			}
			// Each class has 2^subclasses books: 2 subclass bits give 4 books, 0 gives 1.
			int[] books = this.subclassBooks[i] = new int[1 << subclasses];
			for (int j = 0; j < books.length; j++) {
				// Book numbers are stored one higher than the index, so a stored 0 becomes -1,
				// meaning no book.
				books[j] = stream.readBits(8, 481890397) - 1;
			}
		}

		this.resolution = stream.readBits(2, 481890397) + 1;
		int rangeBits = stream.readBits(4, 481890397);
		// The two end points, plus one point per dimension of each partition's class.
		int count = 2;
		for (int i = 0; i < partitions; i++) {
			count += this.classDimensions[this.partitionClasses[i]];
		}
		this.points = new int[count];
		this.points[0] = 0;
		// The right end is 1 << rangeBits: rangeBits 8 puts it at x = 256.
		this.points[1] = 1 << rangeBits;
		int index = 2;
		for (int i = 0; i < partitions; i++) {
			int dimensions = this.classDimensions[this.partitionClasses[i]];
			for (int j = 0; j < dimensions; j++) {
				this.points[index++] = stream.readBits(rangeBits, 481890397);
			}
		}
	}

	/**
	 * Reads the floor of one packet. An unused floor (first bit clear) gives a WaveMixer that is
	 * not set; its points are left at 0.
	 */
	WaveMixer decodeFloor(BitBuffer stream, Codebook[] codebooks) {
		int count = this.points.length;
		int[] keys = new int[count];
		int[] values = new int[count];
		boolean[] flags = new boolean[count];
		System.arraycopy(this.points, 0, keys, 0, count);
		if (stream.readBit(1195540956) == 0) {
			return new WaveMixer(this, false, keys, values, flags);
		}

		int range = scaleSteps[this.resolution - 1];
		// The number of bits needed to hold range - 1. Resolution 1 gives 256 and 8 bits;
		// resolutions 2 and 3 give 128 and 86, both 7 bits.
		int bits = 32 - Integer.numberOfLeadingZeros(range - 1);
		values[0] = stream.readBits(bits, 481890397);
		values[1] = stream.readBits(bits, 481890397);
		int index = 2;
		for (int i = 0; i < this.partitionClasses.length; i++) {
			int cls = this.partitionClasses[i];
			int dimensions = this.classDimensions[cls];
			int subclassBits = this.classSubclasses[cls];
			int mask = (1 << subclassBits) - 1;
			int value = 0;
			if (subclassBits > 0) {
				value = codebooks[this.classMasterbooks[cls]].decodeSymbol(stream);
			}
			for (int j = 0; j < dimensions; j++) {
				int book = this.subclassBooks[cls][value & mask];
				// Each dimension uses the next subclassBits of the master value, lowest bits
				// first.
				value >>>= subclassBits;
				// A -1 book gives 0 without reading any bits from the stream.
				values[index++] = book >= 0 ? codebooks[book].decodeSymbol(stream) : 0;
			}
		}
		return new WaveMixer(this, true, keys, values, flags);
	}

	/**
	 * The point at x on the line from (x0, y0) to (x1, y1), rounded toward y0.
	 */
	int computeAmplitude(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		// x1 must differ from x0. The sign is applied after dividing, so dy -5 at 2 of 4 steps
		// gives offset 2 and returns y0 - 2.
		int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Multiplies buffer[x0] up to buffer[x1 - 1] (stopping at end) by the gains of the integer line
	 * from (x0, y0) to (x1, y1).
	 */
	void renderSegment(int x0, int y0, int x1, int y1, float[] buffer, int end) {
		int dy = y1 - y0;
		int dx = x1 - x0;
		// base truncates toward zero. step is one further from zero and is taken only when the
		// accumulated error reaches dx.
		int base = dy / dx;
		int step = dy < 0 ? base - 1 : base + 1;
		// Example: dy 7, dx 3 gives base 2, step 3 and remainder 1, so y rises by 2 until the
		// error reaches 3.
		int remainder = Math.abs(dy) - Math.abs(base) * dx;
		int error = 0;
		int y = y0;
		// Writes stop at end even when x1 lies beyond it; the entry at x1 itself is never written.
		int limit = x1 < end ? x1 : end;
		if (x0 < limit) {
			// gains has 256 entries, so every y on the line must stay within 0..255.
			buffer[x0] *= gains[y];
		}
		for (int x = x0 + 1; x < limit; x++) {
			error += remainder;
			if (error >= dx) {
				error -= dx;
				y += step;
			} else {
				y += base;
			}
			buffer[x] *= gains[y];
		}
	}

	/**
	 * Index of the nearest key below keys[index] among those before it.
	 */
	int findIndex(int[] keys, int index) {
		return Layer.findPreviousIndex(this, keys, index);
	}

	/**
	 * Index of the nearest key above keys[index] among those before it.
	 */
	static int findNextIndex(Curve curve, int[] keys, int index) {
		int key = keys[index];
		int found = -1;
		// found stays -1 when no earlier key is above keys[index]; later keys are never looked at.
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < index; i++) {
			int other = keys[i];
			if (other > key && other < best) {
				found = i;
				best = other;
			}
		}
		return found;
	}
}
