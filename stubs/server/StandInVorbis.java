// Stand-in for the game's servers, which cannot be had: a small Vorbis encoder of its own, in the
// layout the client's VorbisDecoder and SoundDecoder read, for the stand-in cache's one Vorbis
// sound. The sound (a steady tone) is made up here.
package server;

import java.io.ByteArrayOutputStream;

/**
 * The client's Vorbis data comes in two parts, both read bit by bit, lowest bit first:
 * <ul>
 * <li>the setup (VorbisDecoder.loadSetup): the two block sizes as 4-bit exponents, then the
 * codebooks, time entries, floors, residues, mappings and modes, each list led by its count less
 * one, each entry as the Vorbis setup header lays it out (Codebook, Curve, ResidueDecoder,
 * SampleHeader);</li>
 * <li>a sound (VorbisDecoder.parseHeader): five big-endian ints (the first the sample rate, the
 * second the sample count, the third and fourth the loop start and end, the fifth the packet
 * count), then each packet's length as bytes of 255 ending with one below it, then its bytes.</li>
 * </ul>
 * This encoder's setup: blocks of 256 samples (one mode, short blocks), one codebook of two
 * one-bit entries whose values are 0 and {@link #LEVEL}, a floor 1 of two points (0 and 128, the
 * whole half block) with no partitions, one residue of type 1 over the 128 coefficients in one
 * partition, and one mapping naming them. Each packet is the same: the floor's two points at 255
 * (a gain of 1) and one coefficient, {@link #BIN}, at the codebook's level, the others 0, which
 * the decoder's inverse transform and overlap make into a steady tone of half of full scale
 * (its samples repeat every half block: 3 cycles, about 517 Hz at 22050 Hz).
 */
final class StandInVorbis
{
	static final int RATE = 22050;
	static final int BLOCK_BITS = 8;
	static final int HALF = 1 << BLOCK_BITS - 1;
	static final int BIN = 6;
	// 0.5 as a Vorbis packed float: mantissa 1, exponent 788 - 1.
	static final int LEVEL = 787 << 21 | 1;

	/**
	 * Bits lowest first, as the client's BitBuffer reads them.
	 */
	static final class Bits
	{
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private int current;
		private int used;

		Bits put(int value, int width)
		{
			for (int i = 0; i < width; i++) {
				current |= (value >>> i & 1) << used;
				if (++used == 8) {
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		byte[] bytes()
		{
			if (used > 0) {
				out.write(current);
				current = 0;
				used = 0;
			}
			return out.toByteArray();
		}
	}

	static byte[] setup()
	{
		Bits bits = new Bits().put(BLOCK_BITS, 4).put(BLOCK_BITS, 4);
		// One codebook: sync, 1 dimension, 2 entries, unordered and dense, lengths 1 and 1 (stored
		// less one), lookup type 1: minimum 0, delta LEVEL, 1-bit values 0 and 1, no sequence.
		bits.put(0, 8).put(0x564342, 24).put(1, 16).put(2, 24).put(0, 1).put(0, 1).put(0, 5).put(0, 5);
		bits.put(1, 4).put(0, 32).put(LEVEL, 32).put(0, 4).put(0, 1).put(0, 1).put(1, 1);
		// One time entry.
		bits.put(0, 6).put(0, 16);
		// One floor: type 1, no partitions, resolution 1, 7 range bits (points 0 and 128).
		bits.put(0, 6).put(1, 16).put(0, 5).put(0, 2).put(BLOCK_BITS - 1, 4);
		// One residue: type 1 over 0..128 in partitions of 128, one class (its book the codebook,
		// which also classifies), whose first pass reads the codebook.
		bits.put(0, 6).put(1, 16).put(0, 24).put(HALF, 24).put(HALF - 1, 24).put(0, 6).put(0, 8);
		bits.put(1, 3).put(0, 1).put(0, 8);
		// One mapping: one submap, no coupling, its time, floor and residue entries 0.
		bits.put(0, 6).put(0, 16).put(0, 1).put(0, 1).put(0, 2).put(0, 8).put(0, 8).put(0, 8);
		// One mode: short blocks, mapping 0.
		bits.put(0, 6).put(0, 1).put(0, 16).put(0, 16).put(0, 8);
		return bits.bytes();
	}

	/**
	 * One block: an audio packet, mode 0 (no bits: one mode), the floor used with both points
	 * at 255, the residue's class (entry 0) and its 128 coefficients, BIN at the level.
	 */
	static byte[] packet()
	{
		Bits bits = new Bits().put(0, 1).put(1, 1).put(255, 8).put(255, 8).put(0, 1);
		for (int i = 0; i < HALF; i++) {
			bits.put(i == BIN ? 1 : 0, 1);
		}
		return bits.bytes();
	}

	/**
	 * A tone of the given number of blocks: each packet after the first gives HALF samples.
	 */
	static byte[] sound(int packets)
	{
		return StandInCache.bytes(out -> {
			out.writeInt(RATE);
			out.writeInt((packets - 1) * HALF);
			out.writeInt(0);
			out.writeInt(0);
			out.writeInt(packets);
			for (int i = 0; i < packets; i++) {
				byte[] packet = packet();
				for (int length = packet.length; ; length -= 255) {
					out.writeByte(Math.min(length, 255));
					if (length < 255) {
						break;
					}
				}
				out.write(packet);
			}
		});
	}

	/**
	 * A sound effect in its Vorbis form (SoundEffect, file 1 of its group): the setup's length as
	 * an int, the setup, then the sound.
	 */
	static byte[] effect(int packets)
	{
		byte[] setup = setup();
		byte[] sound = sound(packets);
		return StandInCache.bytes(out -> {
			out.writeInt(setup.length);
			out.write(setup);
			out.write(sound);
		});
	}
}
