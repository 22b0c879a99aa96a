/*
 * Decodes a residue vector, split into fixed-size partitions, from a bit stream. The constructor
 * reads the setup, including the range, the partition size, the class count and, for each class,
 * which of eight passes has a book. Each decode zeroes the output, reads class numbers for all
 * partitions in pass 0 and reuses them, and in every pass adds vectors from the book chosen by
 * class and pass. decodeResidue and decodeResidueInto are identical.
 */
package unnamed;

public class ResidueDecoder {
    int blockEnd;
    int blockStart;
    int[] lookup;
    int mode;
    int classCount;
    int bookIndex;
    int partitionSize;

    void decodeResidue(float[] out, int n, boolean skip, BitBuffer bits, Codebook[] books) {
        // Entries outside the decoded range stay zero, and so do all of them when skip is set.
        for (int i = 0; i < n; i++) out[i] = 0.0F;
        if (skip) return;
        int dimensions = books[bookIndex].dimensions;
        // Clamping keeps start <= end <= n; e.g. blockStart 100, blockEnd 900, n 512 and
        // partitionSize 32 give 412 / 32 = 12 partitions, leaving the last 28 entries zero.
        int end = blockEnd < n ? blockEnd : n;
        int start = blockStart < end ? blockStart : end;
        int count = (end - start) / partitionSize;
        int[] classes = new int[count];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < count) {
                if (pass == 0) {
                    // One symbol packs dimensions class numbers in base classCount, with the first
                    // partition most significant; with classCount 3 and dimensions 2, code 7 gives
                    // classes 2 then 1. Digits for partitions past count are dropped.
                    int code = books[bookIndex].decodeSymbol(bits);
                    for (int j = dimensions - 1; j >= 0; j--) {
                        if (partition + j < count) classes[partition + j] = code % classCount;
                        code /= classCount;
                    }
                }
                // Each pass walks the partitions in groups of dimensions, matching the grouping of
                // the class symbols read in pass 0.
                for (int j = 0; j < dimensions; j++) {
                    int cls = classes[partition];
                    int book = lookup[cls * 8 + pass];
                    // A -1 entry means the class has no book for this pass, so nothing is read.
                    if (book >= 0 && book < books.length) {
                        int base = start + partition * partitionSize;
                        Codebook codebook = books[book];
                        if (this.mode == 0) {
                            // Interleaved layout: element m of the k-th vector lands at base + k +
                            // m * step; with partitionSize 8 and a two-dimension book, step is 4
                            // and the first vector fills offsets 0 and 4.
                            int step = partitionSize / codebook.dimensions;
                            for (int k = 0; k < step; k++) {
                                float[] vec = codebook.readVector(bits);
                                for (int m = 0; m < codebook.dimensions; m++) {
                                    out[base + k + m * step] += vec[m];
                                }
                            }
                        } else {
                            // Consecutive layout: vectors fill the partition in order, and any
                            // elements past its end are read but discarded.
                            int step = 0;
                            while (step < partitionSize) {
                                float[] vec = codebook.readVector(bits);
                                for (int k = 0; k < codebook.dimensions; k++) {
                                    if (step < partitionSize) out[base + step] += vec[k];
                                    step++;
                                }
                            }
                        }
                    }
                    partition++;
                    if (partition >= count) break;
                }
            }
        }
    }

    ResidueDecoder(BitBuffer bits) {
        // Fields follow the bit order; partitionSize and classCount are stored plus one, so they
        // are never zero and the divisions by them in decoding cannot be by zero.
        this.mode = bits.readBits(16, 1088262844);
        this.blockStart = bits.readBits(24, -1291668627);
        this.blockEnd = bits.readBits(24, 179027089);
        this.partitionSize = bits.readBits(24, -459635914) + 1;
        this.classCount = bits.readBits(6, -1828055687) + 1;
        this.bookIndex = bits.readBits(8, 697669982);
        int[] classes = new int[this.classCount];
        for (int i = 0; i < this.classCount; i++) {
            int high = 0;
            // Each class's 8-bit pass mask is 3 low bits plus, when a flag bit is set, 5 high
            // bits.
            int value = bits.readBits(3, -1381858557);
            if ((bits.readBit(1743885296) != 0)) high = bits.readBits(5, -1203332422);
            classes[i] = high << 3 | value;
        }
        this.lookup = new int[this.classCount * 8];
        for (int i = 0; i < this.classCount * 8; i++) {
            // Bit i & 7 of class i >> 3's mask decides whether an 8-bit book number is read; a
            // clear bit gives -1, so mask 5 sets books for passes 0 and 2 only.
            this.lookup[i] = (classes[i >> 3] & 1 << (i & 7)) != 0 ? bits.readBits(8, 1102130890) : -1;
        }
    }

    void decodeResidueInto(float[] out, int n, boolean skip, BitBuffer bits, Codebook[] books) {
        for (int i = 0; i < n; i++) out[i] = 0.0F;
        if (skip) return;
        int dimensions = books[bookIndex].dimensions;
        int end = blockEnd < n ? blockEnd : n;
        int start = blockStart < end ? blockStart : end;
        int count = (end - start) / partitionSize;
        int[] classes = new int[count];
        for (int pass = 0; pass < 8; pass++) {
            int partition = 0;
            while (partition < count) {
                if (pass == 0) {
                    int code = books[bookIndex].decodeSymbol(bits);
                    for (int j = dimensions - 1; j >= 0; j--) {
                        if (partition + j < count) classes[partition + j] = code % classCount;
                        code /= classCount;
                    }
                }
                for (int j = 0; j < dimensions; j++) {
                    int cls = classes[partition];
                    int book = lookup[cls * 8 + pass];
                    if (book >= 0 && book < books.length) {
                        int base = start + partition * partitionSize;
                        Codebook codebook = books[book];
                        if (this.mode == 0) {
                            int step = partitionSize / codebook.dimensions;
                            for (int k = 0; k < step; k++) {
                                float[] vec = codebook.readVector(bits);
                                for (int m = 0; m < codebook.dimensions; m++) {
                                    out[base + k + m * step] += vec[m];
                                }
                            }
                        } else {
                            int step = 0;
                            while (step < partitionSize) {
                                float[] vec = codebook.readVector(bits);
                                for (int k = 0; k < codebook.dimensions; k++) {
                                    if (step < partitionSize) out[base + step] += vec[k];
                                    step++;
                                }
                            }
                        }
                    }
                    partition++;
                    if (partition >= count) break;
                }
            }
        }
    }
}
