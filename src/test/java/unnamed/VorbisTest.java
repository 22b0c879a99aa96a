/*
 * Builds a minimal Vorbis setup and three identical audio packets bit by bit, decodes them to a
 * sound, and checks that the output repeats and clips to the 16-bit range.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class VorbisTest {

	/** Packs values least significant bit first, the order the decoder reads them. */
	static final class Bits {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int used;

		Bits put(int value, int count) {
			for (int i = 0; i < count; i++) {
				// Bit i of value goes to the next free bit of the current byte; put(6, 4) adds 0,
				// 1, 1, 0.
				current |= (value >>> i & 1) << used;
				if (++used == 8) {
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		byte[] bytes() {
			// A partial last byte is flushed with its high bits zero.
			if (used > 0) {
				out.write(current);
			}
			return out.toByteArray();
		}
	}

	static byte[] setup() {
		Bits b = new Bits().put(6, 4).put(6, 4).put(0, 8);
		b.put(0, 24).put(1, 16).put(2, 24).put(0, 1).put(0, 1).put(0, 5).put(0, 5);
		b.put(1, 4).put(0, 32).put(788 << 21 | 1, 32).put(2, 4).put(0, 1).put(0, 3).put(4, 3);
		b.put(0, 6).put(0, 16);
		b.put(0, 6).put(1, 16).put(0, 5).put(0, 2).put(5, 4);
		b.put(0, 6).put(1, 16).put(0, 24).put(32, 24).put(31, 24).put(0, 6).put(0, 8).put(1, 3).put(0, 1).put(0, 8);
		b.put(0, 6).put(0, 16).put(0, 1).put(0, 1).put(0, 2).put(0, 8).put(0, 8).put(0, 8);
		b.put(0, 6).put(0, 1).put(0, 16).put(0, 16).put(0, 8);
		return b.bytes();
	}

	static byte[] packet() {
		Bits b = new Bits().put(0, 1).put(1, 1).put(255, 8).put(255, 8).put(0, 1);
		return b.put(-1, 32).bytes();
	}

	@Test
	void repeatedPacketsGiveRepeatedBlocksClippedToSixteenBits() {
		VorbisDecoder.loadSetup(setup());
		ByteBuffer out = new ByteBuffer(200);
		out.writeInt(22050, 0);
		out.writeInt(64, 0);
		out.writeInt(0, 0);
		out.writeInt(64, 0);
		// The last header int, 3, matches the three length-prefixed packets written below.
		out.writeInt(3, 0);
		for (int i = 0; i < 3; i++) {
			byte[] p = packet();
			out.writeByte(p.length, 0);
			out.writeBytes(p, 0, p.length, 0);
		}
		// Keeps only the bytes written; the backing array is 200 long.
		byte[] data = java.util.Arrays.copyOf(out.data, out.offset * -661977895);
		Sprite sound = new VorbisDecoder(data).decodeToSound(null);
		short[] pcm = sound.samples;
		assertEquals(64, pcm.length);
		int max = 0;
		int min = 0;
		for (int i = 0; i < 32; i++) {
			// Identical packets must give identical halves, and the peaks reach both 16-bit
			// limits.
			assertEquals(pcm[i], pcm[i + 32]);
			max = Math.max(max, pcm[i]);
			min = Math.min(min, pcm[i]);
		}
		assertEquals(32767, max);
		assertEquals(-32768, min);
	}
}
