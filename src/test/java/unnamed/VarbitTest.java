package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VarbitTest {

	@Test
	void varbitWritesItsBitsOnlyAndReadsThemBack() {
		// Varbit 700: bits 4..7 of varp 5 (opcode 1: ushort varp, low bit, high bit; 0 ends).
		Engine varbit = new Engine();
		varbit.decode(new ByteBuffer(new byte[] {1, 0, 5, 4, 7, 0}));
		Engine.cache.put(varbit, 700L);
		PackedBitSet.allocateStorage(8);
		// Bits outside 4..7 are set, so the test can see that they survive the write.
		SortableEntry.indexTable[5] = 0xF00F;
		SessionComparator.setVarbit(700, 9, 0);
		// Writing 9 into bits 4..7 of 0xF00F gives 0xF09F.
		assertEquals(0xF09F, SortableEntry.indexTable[5]);
		assertEquals(9, PackedBitSet.readFieldA(700));
		// A value wider than the range is stored as 0.
		SessionComparator.setVarbit(700, 16, 0);
		assertEquals(0xF00F, SortableEntry.indexTable[5]);
	}
}
