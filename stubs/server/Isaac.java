// Stand-in for the game's servers, which cannot be had: the packet-opcode cipher, the same
// generator as the client's NodeState (its multiplied fields read plainly), so that both ends
// agree on every opcode byte.
package server;

/**
 * Seeded from up to 256 words (NodeState(int[]): the seed fills the output block, the pool is
 * built from it in two passes, then one block of 256 outputs is made and read from the top
 * down).
 */
final class Isaac
{
	private final int[] pool = new int[256];
	private final int[] out = new int[256];
	private int state;
	private int last;
	private int round;
	private int left;

	Isaac(int[] seed)
	{
		System.arraycopy(seed, 0, out, 0, seed.length);
		int[] v = new int[8];
		java.util.Arrays.fill(v, 0x9E3779B9);
		for (int i = 0; i < 4; i++) {
			scramble(v);
		}
		for (int pass = 0; pass < 2; pass++) {
			int[] from = pass == 0 ? out : pool;
			for (int i = 0; i < 256; i += 8) {
				for (int j = 0; j < 8; j++) {
					v[j] += from[i + j];
				}
				scramble(v);
				System.arraycopy(v, 0, pool, i, 8);
			}
		}
		refill();
		left = 256;
	}

	/**
	 * The eight words in the order NodeState holds them (h, g, f, e, d, c, b, a).
	 */
	private static void scramble(int[] v)
	{
		v[0] ^= v[1] << 11;
		v[3] += v[0];
		v[1] += v[2];
		v[1] ^= v[2] >>> 2;
		v[4] += v[1];
		v[2] += v[3];
		v[2] ^= v[3] << 8;
		v[5] += v[2];
		v[3] += v[4];
		v[3] ^= v[4] >>> 16;
		v[6] += v[3];
		v[4] += v[5];
		v[4] ^= v[5] << 10;
		v[7] += v[4];
		v[5] += v[6];
		v[5] ^= v[6] >>> 4;
		v[0] += v[5];
		v[6] += v[7];
		v[6] ^= v[7] << 8;
		v[1] += v[6];
		v[7] += v[0];
		v[7] ^= v[0] >>> 9;
		v[2] += v[7];
		v[0] += v[1];
	}

	private void refill()
	{
		last += ++round;
		for (int i = 0; i < 256; i++) {
			int prev = pool[i];
			switch (i & 3) {
				case 0: state ^= state << 13; break;
				case 1: state ^= state >>> 6; break;
				case 2: state ^= state << 2; break;
				default: state ^= state >>> 16; break;
			}
			state += pool[(i + 128) & 0xFF];
			int next = state + pool[(prev & 1020) >> 2] + last;
			pool[i] = next;
			out[i] = last = pool[((next >> 8) & 1020) >> 2] + prev;
		}
	}

	int next()
	{
		if (left == 0) {
			refill();
			left = 256;
		}
		return out[--left];
	}
}
