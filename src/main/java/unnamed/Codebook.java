/*
 * Decodes a Vorbis-style codebook from a BitBuffer: a skipped 24-bit value, dimension and entry
 * counts, one code length per entry, and optional quantized vector values. buildTable turns the
 * lengths into prefix codes and stores them as a flat binary tree in table, where a negative slot
 * holds the bitwise complement of an entry number. decodeSymbol walks that tree one stream bit at
 * a time, and the vector methods return the decoded entry's row. The constructor fills table and
 * vectors, so it must finish before any decoding.
 */
package unnamed;

public class Codebook {
	/**
	 * Flat decode tree. A zero bit moves to the next slot, a one bit jumps to the index stored in
	 * the slot, and a negative slot ends the walk with entry ~value.
	 */
	int[] table;
	int dimensions;
	int count;
	/**
	 * Code length per entry; 0 marks an unused entry, which gets no code.
	 */
	int[] codeLengths;
	/**
	 * Allocated only when the lookup type is above zero; otherwise it stays null.
	 */
	float[][] vectors;
	int[] values;

	Codebook(BitBuffer stream) {
		// The first 24 bits are read and discarded.
		stream.readBits(24, -153385893);
		this.dimensions = stream.readBits(16, -1676559650);
		this.count = stream.readBits(24, -581944502);
		this.codeLengths = new int[this.count];

		boolean isOrdered = stream.readBit(1480410608) != 0;
		if (isOrdered) {
			int size = 0;
			// In ordered mode, lengths come in runs of rising length. With 5 entries starting at
			// length 3, runs of 2 and then 3 give lengths 3, 3, 4, 4, 4.
			int bitLength = stream.readBits(5, 407964288) + 1;

			while (size < this.count) {
				int entries = stream.readBits(ImageRenderer.log2(this.count - size, 962116914), 875372779);
				// A run longer than the entries still unfilled throws IllegalStateException.
				if (entries > this.count - size) {
					throw new IllegalStateException();
				}

				for (int j = 0; j < entries; j++) {
					this.codeLengths[size++] = bitLength;
				}

				bitLength++;
			}
		} else {
			boolean sparse = stream.readBit(1605547279) != 0;

			for (int i = 0; i < this.count; i++) {
				// In sparse mode a flag bit precedes each entry, and a clear flag leaves that
				// entry unused with length 0.
				if (!sparse || stream.readBit(1928504572) != 0) {
					this.codeLengths[i] = stream.readBits(5, -144848772) + 1;
				} else {
					this.codeLengths[i] = 0;
				}
			}
		}

		// buildTable reads only codeLengths, so it can run before the rest of the stream is
		// parsed.
		buildTable();
		int lookupType = stream.readBits(4, -213185551);
		if (lookupType > 0) {
			float minimumValue = VorbisDecoder.unpackVorbisFloat(stream.readBits(32, -1186074355));
			float deltaValue = VorbisDecoder.unpackVorbisFloat(stream.readBits(32, -684771319));
			int valueBits = stream.readBits(4, 761576003) + 1;

			boolean sequenceP = stream.readBit(2020580158) != 0;

			// The long product keeps count * dimensions from overflowing int before it sizes the
			// lookup array.
			if ((long) this.count * this.dimensions > Integer.MAX_VALUE) {
				throw new IllegalStateException();
			}

			int lookupValues;
			if (lookupType == 1) {
				// Lookup type 1 shares intRoot(count, dimensions) values across all dimensions;
				// for 100 entries in 2 dimensions that is 10.
				lookupValues = intRoot(this.count, this.dimensions);
			} else {
				lookupValues = this.count * this.dimensions;
			}

			this.values = new int[lookupValues];
			for (int i = 0; i < lookupValues; i++) {
				this.values[i] = stream.readBits(valueBits, -1871740994);
			}

			this.vectors = new float[this.count][this.dimensions];
			if (lookupType == 1) {
				for (int entry = 0; entry < this.count; entry++) {
					float last = 0.0F;
					int indexDivisor = 1;

					for (int i = 0; i < this.dimensions; i++) {
						// Each entry is read as digits in base lookupValues, one digit per
						// dimension. With 10 values, entry 37 uses value 7 and then value 3.
						int multiplicand = (entry / indexDivisor) % lookupValues;
						float val = this.values[multiplicand] * deltaValue + minimumValue + last;
						this.vectors[entry][i] = val;
						// With the sequence flag set, each component adds the previous one, which
						// gives a running sum.
						if (sequenceP) {
							last = val;
						}

						indexDivisor *= lookupValues;
					}
				}
			} else {
				for (int entry = 0; entry < this.count; entry++) {
					float last = 0.0F;

					// For other lookup types, each entry has its own run of values, dimensions
					// long.
					int lookupOffset = entry * this.dimensions;
					for (int i = 0; i < this.dimensions; i++) {
						float val = this.values[lookupOffset++] * deltaValue + minimumValue + last;
						this.vectors[entry][i] = val;
						if (sequenceP) {
							last = val;
						}
					}
				}
			}
		}
	}

	/**Builds the prefix code lookup table from the code lengths.*/
	void buildTable() {
		// Codes are assigned in entry order, and currentLength[n] holds the next free n-bit code,
		// left-aligned in the int. For lengths 1, 2, 2 the codes come out as 0, 10 and 11.
		int[] codeWords = new int[this.count];
		int[] currentLength = new int[33];
		for (int orderIndex = 0; orderIndex < this.count; orderIndex++) {
			int codeLength = this.codeLengths[orderIndex];
			if (codeLength != 0) {
				int bit = 1 << 32 - codeLength;
				int word = currentLength[codeLength];
				codeWords[orderIndex] = word;

				int nextWord;
				if ((word & bit) == 0) {
					nextWord = word | bit;

					// Shorter lengths whose next free code equals this word are moved on, so no
					// later code can be a prefix of this one.
					for (int i = codeLength - 1; i >= 1; i--) {
						int cl = currentLength[i];
						if (cl != word) {
							break;
						}

						int bitI = 1 << 32 - i;
						if ((cl & bitI) != 0) {
							currentLength[i] = currentLength[i - 1];
							break;
						}

						currentLength[i] = cl | bitI;
					}
				} else {
					nextWord = currentLength[codeLength - 1];
				}

				currentLength[codeLength] = nextWord;

				// Longer lengths that were waiting on the same word move to the next free word
				// too.
				for (int i = codeLength + 1; i <= 32; i++) {
					if (currentLength[i] == word) {
						currentLength[i] = nextWord;
					}
				}
			}
		}

		// The table starts with 8 slots and doubles whenever an insertion reaches its end.
		this.table = new int[8];
		int insertIndex = 0;
		for (int orderIndex = 0; orderIndex < this.count; orderIndex++) {
			int codeLength = this.codeLengths[orderIndex];
			if (codeLength != 0) {
				int codeWord = codeWords[orderIndex];
				int insertOffset = 0;

				for (int i = 0; i < codeLength; i++) {
					int mask = 0x80000000 >>> i;
					if ((codeWord & mask) != 0) {
						// 0 means that no one-branch exists yet. Slot 0 is the root and is never a
						// jump target, so 0 is free to mean unset.
						if (this.table[insertOffset] == 0) {
							this.table[insertOffset] = insertIndex;
						}

						insertOffset = this.table[insertOffset];
					} else {
						insertOffset++;
					}

					if (insertOffset >= this.table.length) {
						int[] temp = new int[this.table.length * 2];
						for (int v = 0; v < this.table.length; v++) {
							temp[v] = this.table[v];
						}

						this.table = temp;
					}

					mask >>>= 1;
				}

				// For lengths 1, 2, 2 this yields table[0]=2, table[1]=~0, table[2]=4, table[3]=~1
				// and table[4]=~2.
				this.table[insertOffset] = ~orderIndex;
				if (insertOffset >= insertIndex) {
					insertIndex = insertOffset + 1;
				}
			}
		}
	}

	static int ceilRoot(int value, int power) {
		// Returns the largest result whose power-th power does not exceed value. The start is one
		// above the Math.pow estimate, and the loop counts down, so a rounded estimate is
		// corrected.
		int result = (int) Math.pow(value, 1.0 / power) + 1;

		while (true) {
			int count = power;
			int base = result;
			int product = 1;

			// Square-and-multiply raises result to the power; for power 2 and result 11 it gives
			// 121.
			while (count > 1) {
				if ((count & 1) != 0) {
					product *= base;
				}

				base *= base;
				count >>= 1;
			}

			if (1 == count) {
				product *= base;
			}

			if (product <= value) {
				return result;
			}

			result--;
		}
	}

	static int intRoot(int base, int power) {
		// Same search as ceilRoot. For base 100 and power 2 it starts at 11, rejects 121, and
		// returns 10.
		int approxRoot = (int) Math.pow(base, 1.0 / power) + 1;
		while (true) {
			int count = power;
			int value = approxRoot;
			int result = 1;
			while (count > 1) {
				if ((count & 1) != 0) {
					result *= value;
				}
				value *= value;
				count >>= 1;
			}
			if (1 == count) {
				result *= value;
			}
			if (result <= base) {
				return approxRoot;
			}
			approxRoot--;
		}
	}
	/**Builds the prefix codes of the given codebook.*/
	public static void buildCodes(Codebook codebook) {
		// Same algorithm as buildTable, applied to the given codebook's lengths and table.
		int[] codeWords = new int[codebook.count];
		int[] currentLength = new int[33];
		for (int orderIndex = 0; orderIndex < codebook.count; orderIndex++) {
			int codeLength = codebook.codeLengths[orderIndex];
			if (codeLength != 0) {
				int bit = 1 << 32 - codeLength;
				int word = currentLength[codeLength];
				codeWords[orderIndex] = word;

				int nextWord;
				if ((word & bit) == 0) {
					nextWord = word | bit;

					for (int i = codeLength - 1; i >= 1; i--) {
						int cl = currentLength[i];
						if (cl != word) {
							break;
						}

						int bitI = 1 << 32 - i;
						if ((cl & bitI) != 0) {
							currentLength[i] = currentLength[i - 1];
							break;
						}

						currentLength[i] = cl | bitI;
					}
				} else {
					nextWord = currentLength[codeLength - 1];
				}

				currentLength[codeLength] = nextWord;

				for (int i = codeLength + 1; i <= 32; i++) {
					if (currentLength[i] == word) {
						currentLength[i] = nextWord;
					}
				}
			}
		}

		codebook.table = new int[8];
		int insertIndex = 0;
		for (int orderIndex = 0; orderIndex < codebook.count; orderIndex++) {
			int codeLength = codebook.codeLengths[orderIndex];
			if (codeLength != 0) {
				int codeWord = codeWords[orderIndex];
				int insertOffset = 0;

				for (int i = 0; i < codeLength; i++) {
					int mask = 0x80000000 >>> i;
					if ((codeWord & mask) != 0) {
						if (codebook.table[insertOffset] == 0) {
							codebook.table[insertOffset] = insertIndex;
						}
						insertOffset = codebook.table[insertOffset];
					} else {
						insertOffset++;
					}
					if (insertOffset >= codebook.table.length) {
						int[] temp = new int[codebook.table.length * 2];
						for (int v = 0; v < codebook.table.length; v++) {
							temp[v] = codebook.table[v];
						}
						codebook.table = temp;
					}

					mask >>>= 1;
				}

				codebook.table[insertOffset] = ~orderIndex;
				if (insertOffset >= insertIndex) {
					insertIndex = insertOffset + 1;
				}
			}
		}
	}

	float[] vectorFor(BitBuffer stream) {
		// Works only when vectors was built, which needs a lookup type above zero.
		return vectors[this.decodeSymbol(stream)];
	}

	float[] readVector(BitBuffer stream) {
		return vectors[this.decodeSymbol(stream)];
	}

	int decodeSymbol(BitBuffer stream) {
		int offset = 0;

		// Using the table built from lengths 1, 2, 2, the bits 1 1 move from slot 0 to 2 to 4 and
		// return entry 2.
		while (table[offset] >= 0) {
			int bit = stream.readBit(1888678958);
			if (bit != 0) {
				offset = table[offset];
			} else {
				offset++;
			}
		}

		return ~table[offset];
	}
	
	float[] readVectorAlt(BitBuffer stream) {
		return vectors[this.decodeSymbol(stream)];
	}

	int decodeSymbolAlt(BitBuffer stream) {
		return this.decodeSymbol(stream);
	}
}
